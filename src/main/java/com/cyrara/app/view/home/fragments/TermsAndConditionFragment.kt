/*
 * Shows a fixed set of offer questions with their answers as a vertical list, with the text built
 * in place in onViewCreated. While the fragment is visible it keeps HomeActivity's bottom
 * navigation hidden. It also feeds each connectivity update from InternetMonitor into
 * HomeViewModel.setAdsLoaded. The back button returns to the previous destination.
 */
package com.cyrara.app.view.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SearchScreenBinding3
import com.cyrara.app.R
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.applyInsets
import com.cyrara.app.utils.navigateUp
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.home.adapters.TextPairAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodels.HomeViewModel

class TermsAndConditionFragment : BaseFragment(R.layout.search_screen), View.OnClickListener {

    private var binding: SearchScreenBinding3? = null
    private lateinit var termsAndConditionAdapter: TextPairAdapter
    private val viewModel by sharedViewModel<HomeViewModel>()
    private val internetMonitor: InternetMonitor by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SearchScreenBinding3.inflate(layoutInflater)
        return binding?.root
    }

    /**
     * Runs on every resume, so the bottom navigation is hidden again after returning from another
     * screen. The cast requires the host to be HomeActivity.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as HomeActivity).hideBottomNav()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyInsets(requireActivity())
        // Observing with viewLifecycleOwner stops the forwarding when the view is destroyed, so no
        // observer outlives the binding.
        internetMonitor.observe(viewLifecycleOwner) { viewModel.setAdsLoaded(it) }
        // The questions and answers are given as two lists of equal length in matching order, with
        // entry one paired to entry one and so on.
        termsAndConditionAdapter = TextPairAdapter().also { adapter ->
            adapter.setItems(
                arrayListOf(
                    "1. How long is the offer valid?",
                    "2. What is the travel period of this offer?"
                ),
                arrayListOf(
                    "The offer is valid from 05 November 2020 to 31 January 2021.",
                    "There is no specific travel period for this offer. Customers can buy tickets at promotional fare during the offer period for any available travel date."
                )
            )
        }

        binding!!.let {
            it.recyclerView.apply {
                // The list content never changes after setup, so a fixed size fits.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = termsAndConditionAdapter
            }
            it.btnBack.setOnClickListener(this)
        }
    }

    /**
     * btnBack is the only view registered with this listener, so any click here means go back.
     */
    override fun onClick(viewId: View?) {
        findNavController().navigateUp(requireActivity())
    }

}
