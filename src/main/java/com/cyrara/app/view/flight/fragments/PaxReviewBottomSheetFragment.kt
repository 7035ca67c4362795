/*
 * Shows a bottom sheet of passengers to review, with buttons to confirm, go back to edit, or
 * close. onCreateView inflates the layout and builds the binding by hand. onViewCreated wires the
 * clicks and the list adapter. onResume fills the adapter from the passenger list in the view
 * model shared with the activity, and onStart expands the sheet. Confirming writes to that shared
 * view model so its observers can act on it.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.cyrara.app.R
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.flight.adapters.PassengerAdapter
import com.segment.analytics.Properties
import app.ui.binding.PaxReviewSheetBinding
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class PaxReviewBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

  /**
   * Null until onCreateView succeeds; the later callbacks assert it with !!, so they rely on the
   * view already existing.
   */
  private var binding: PaxReviewSheetBinding? = null
  private val viewModel by sharedStateViewModel<FlightViewModel>()
  /**
   * Created with the fragment rather than the view, so the same adapter instance is attached each
   * time the view is built.
   */
  private val paxAdapter = PassengerAdapter()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val root = inflater.inflate(R.layout.footer, container, false)
    // Id of the view being looked up, reported if it is missing
    var missingId = R.id.confirmButton
    val confirmButton: MaterialButton? = ViewBindings.findChildViewById(root, R.id.confirmButton)
    if (confirmButton != null) {
      missingId = R.id.saveButton
      val saveButton: MaterialButton? = ViewBindings.findChildViewById(root, R.id.saveButton)
      if (saveButton != null) {
        missingId = R.id.footer
        // footer and footerCardInner must exist for the binding to be built, even though the
        // binding does not keep them.
        val footer: ConstraintLayout? = ViewBindings.findChildViewById(root, R.id.footer)
        if (footer != null) {
          missingId = R.id.footerCardInner
          val footerCard: ConstraintLayout? = ViewBindings.findChildViewById(root, R.id.footerCardInner)
          if (footerCard != null) {
            missingId = R.id.header
            val header: RelativeLayout? = ViewBindings.findChildViewById(root, R.id.header)
            if (header != null) {
              missingId = R.id.closeButton
              val closeButton: AppCompatImageButton? = ViewBindings.findChildViewById(root, R.id.closeButton)
              if (closeButton != null) {
                missingId = R.id.paxList
                val paxList: RecyclerView? = ViewBindings.findChildViewById(root, R.id.paxList)
                if (paxList != null) {
                  missingId = R.id.fareBreakupTitle
                  val fareBreakupTitle: AppCompatTextView? =
                    ViewBindings.findChildViewById(root, R.id.fareBreakupTitle)
                  if (fareBreakupTitle != null) {
                    missingId = R.id.sourceDestination
                    val sourceDestination: AppCompatTextView? =
                      ViewBindings.findChildViewById(root, R.id.sourceDestination)
                    if (sourceDestination != null) {
                      missingId = R.id.title
                      val title: AppCompatTextView? = ViewBindings.findChildViewById(root, R.id.title)
                      if (title != null) {
                        val binding = PaxReviewSheetBinding(
                          root as CoordinatorLayout,
                          confirmButton,
                          saveButton,
                          closeButton,
                          paxList,
                          fareBreakupTitle,
                          sourceDestination,
                          title
                        )
                        this.binding = binding
                        return binding.root
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding!!
    binding.confirmButton.setOnClickListener(this)
    binding.saveButton.setOnClickListener(this)
    binding.closeButton.setOnClickListener(this)
    binding.paxList.apply {
      setHasFixedSize(true)
      adapter = paxAdapter
    }
  }

  override fun onResume() {
    super.onResume()
    binding!!
    // Nothing is set while the list is null; without search parameters, the adapter is told the
    // trip is not domestic.
    viewModel.paxList.value?.also { pax ->
      paxAdapter.setPassengers(pax, viewModel.searchParams?.isDomestic() ?: false)
    }
  }

  override fun onClick(view: View?) {
    val binding = binding!!
    when (view?.id) {
      binding.confirmButton.id -> {
        // Written through the shared view model so observers of this LiveData learn the passengers
        // were confirmed.
        viewModel.otpSuccessLiveData.value = true
        dismiss()
      }
      binding.saveButton.id -> {
        // Records the edit-details event with the product category and the search's subcategory,
        // which is null without search parameters.
        AnalyticsTracker.trackEditBookingDetailsClicked(
          Properties().putValue("productCategory", "Flight")
            .putValue("productSubCategory", viewModel.searchParams?.getCategory())
        )
        dismiss()
      }
      binding.closeButton.id -> dismiss()
    }
  }

  override fun onStart() {
    super.onStart()
    // The sheet container holding this view carries the BottomSheetBehavior. Setting EXPANDED
    // opens the sheet at full height rather than its collapsed peek height.
    BottomSheetBehavior.from(requireView().parent as View).state =
      BottomSheetBehavior.STATE_EXPANDED
  }
}
