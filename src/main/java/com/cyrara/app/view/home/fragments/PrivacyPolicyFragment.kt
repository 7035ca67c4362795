/*
 * Shows a fixed list of question and answer texts in a RecyclerView, with a button that navigates
 * back up. While the view exists, it also observes connectivity through InternetMonitor and passes
 * each status to the shared HomeViewModel as its ads-loaded flag. The binding is created in
 * onCreateView, used in onViewCreated and cleared in onDestroyView.
 */
package com.cyrara.app.view.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.cyrara.app.R
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.home.adapters.DualTextAdapter

import app.ui.binding.RecyclerScreenBinding2

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import app.viewmodels.HomeViewModel

class PrivacyPolicyFragment : BaseFragment(R.layout.recycler_screen), View.OnClickListener {

    private val viewModel by sharedViewModel<HomeViewModel>()
    private val internetMonitor by inject<InternetMonitor>()
    private var binding: RecyclerScreenBinding2? = null
    private lateinit var privacyPolicyAdapter: DualTextAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the container's layout params are not applied to the root at
        // this point.
        binding = RecyclerScreenBinding2.inflate(inflater)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as HomeActivity).hideBottomNav()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared when the view is destroyed; any binding!! after this point would throw until a
        // new view is created.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyInsets(view, requireActivity())
        // Registered with the view's lifecycle owner rather than the fragment's, so the
        // observation is bounded by the view's lifecycle.
        internetMonitor.observe(viewLifecycleOwner) { onInternetStatusChanged(it) }

        // Two lists of two entries each, in matching order: each numbered heading in the first
        // list is followed by its text at the same index in the second.
        privacyPolicyAdapter = DualTextAdapter().apply {
            updateLists(
                arrayListOf(
                    "1. Effective date: july 1, 2020",
                    "2. What is the travel period of this offer?"
                ),
                arrayListOf(
                    "The offer is valid from 05 November 2020 to 31 January 2021.",
                    "There is no specific travel period for this offer. Customers can buy tickets at promotional fare during the offer period for any available travel date."
                )
            )
        }
        binding!!.recyclerView.let {
            // Promises that item changes never resize the RecyclerView itself.
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = privacyPolicyAdapter
        }

        binding!!.button.setOnClickListener(this)
    }

    private fun onInternetStatusChanged(isOnline: Boolean) {
        // Being online is what marks ads as loaded in the shared view model; going offline sets
        // the flag to false.
        viewModel.setAdsLoaded(isOnline)
    }

    override fun onClick(view: View?) {
        // No id check is needed here, because only the button registers this listener.
        ViewUtils.navigateUp(findNavController(), requireActivity())
    }
}
