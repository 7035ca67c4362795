/*
 * A dialog that shows two lists from the shared flight view model: covered events in the top list
 * and exclusions in the bottom one, each through its own adapter of the same type. The close
 * button navigates back.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.flight.adapters.FareRuleSectionAdapter
import app.ui.binding.ListPairBinding
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class RefundProtectionBottomSheetFragment : BaseDialogFragment(), View.OnClickListener {

  private val viewModel by sharedStateViewModel<FlightViewModel>()

  private var binding: ListPairBinding? = null

  private val fareAdapter = FareRuleSectionAdapter()

  private val protectionAdapter = FareRuleSectionAdapter()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Kept in a field so onClick can compare against the close button's id later.
    binding = ListPairBinding.inflate(inflater, container)
    return binding!!.rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.apply {
      listTop.apply {
        adapter = fareAdapter
        // With nested scrolling off and no fixed size, each list grows to its full content instead
        // of scrolling on its own.
        setHasFixedSize(false)
        isNestedScrollingEnabled = false
      }
      // The lists are read once, when the view is created, so later changes in the view model are
      // not shown.
      fareAdapter.submitList(viewModel.coveredEvents)

      listBottom.apply {
        adapter = protectionAdapter
        setHasFixedSize(false)
        isNestedScrollingEnabled = false
      }
      protectionAdapter.submitList(viewModel.exclusions)

      closeButton.setOnClickListener(this@RefundProtectionBottomSheetFragment)
    }
  }

  override fun onClick(v: View) {
    val binding = binding!!
    when (v.id) {
      binding.closeButton.id ->
        ViewUtils.navigateBack(
          NavHostFragment.findNavController(this),
          requireActivity()
        )
    }
  }
}
