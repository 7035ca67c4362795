/*
 * Lists the loyalty program's info sections from the shared LoyaltyViewModel in a RecyclerView.
 * onViewCreated sets up the list and fills the adapter once from viewModel.infoSections. The
 * binding lives only between onCreateView and onDestroyView.
 */
package com.cyrara.app.view.loyalty_program.fragments

import app.ui.binding.ListBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrara.app.view.loyalty_program.adapters.CategoryListAdapter
import loyalty.LoyaltyViewModel
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class LoyaltyProgramHowItWorksFragment : Fragment() {

    private var binding: ListBinding? = null
    private val viewModel: LoyaltyViewModel by sharedStateViewModel()
    /**
     * Created with the fragment, so it outlives view recreation and is reattached to each new
     * list.
     */
    private val adapter = CategoryListAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Forces a fresh layout pass each time the fragment resumes.
        binding!!.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.list.apply {
            adapter = this@LoyaltyProgramHowItWorksFragment.adapter
            setHasFixedSize(false)
            // The list does not take part in nested scrolling.
            isNestedScrollingEnabled = false
        }
        adapter.apply {
            // infoSections is read once per view creation and is not observed, so later changes
            // show up only after the view is rebuilt.
            updateCategories(viewModel.infoSections)
        }
    }

}
