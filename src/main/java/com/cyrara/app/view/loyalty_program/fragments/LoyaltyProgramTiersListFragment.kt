/*
 * Shows the loyalty tier settings as a sorted list with a shimmer placeholder, plus a close button
 * that navigates up. Each internetMonitor emission calls observeTiers, which fetches tier settings
 * when connected. renderTiersState then hands each unconsumed result straight to the adapter. The
 * fragment is its own click listener, and onClick dispatches on the view id.
 */
package com.cyrara.app.view.loyalty_program.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.loyalty_program.TierSettingsResult
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.navigateUp
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.loyalty_program.adapters.TierSettingsAdapter
import app.ui.binding.FragmentTierInfoListBinding
import loyalty.LoyaltyViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoyaltyProgramTiersListFragment : BaseFragment(), View.OnClickListener {

    /**
     * The binding is non-null only between onCreateView and onDestroyView, which the binding!!
     * calls depend on.
     */
    private var binding: FragmentTierInfoListBinding? = null
    private val viewModel: LoyaltyViewModel by sharedViewModel()
    /**
     * The adapter is created once per fragment rather than per view, so it survives view
     * recreation and is re-attached in onViewCreated.
     */
    private val tierSettingsAdapter = TierSettingsAdapter()
    private val internetMonitor: InternetMonitor by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTierInfoListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            with(itemList) {
                layoutManager = LinearLayoutManager(context)
                adapter = tierSettingsAdapter
            }
            closeButton.setOnClickListener(this@LoyaltyProgramTiersListFragment)
        }
        // The emitted value is not used. observeTiers checks connectivity itself before fetching.
        internetMonitor.observe(viewLifecycleOwner, Observer { observeTiers() })
    }

    private fun renderTiersState(state: DataState?) {
        when {
            state?.isInProgress == true -> {
                binding!!.shimmerLayout.startShimmer()
                binding!!.shimmerLayout.visibility = View.VISIBLE
            }
            state!!.data != null -> {
                binding!!.shimmerLayout.hide()
                binding!!.shimmerLayout.stopShimmer()

                // Only unconsumed data is submitted, so a state delivered again does not resubmit
                // the list.
                if (!state.data.isConsumed) {
                    @Suppress("UNCHECKED_CAST")
                    val tiers = state.data.consume() as ArrayList<TierSettingsResult>
                    // An empty list returns from renderTiersState, leaving the adapter's current
                    // list in place. The shimmer has already been hidden above.
                    if (tiers.isNullOrEmpty()) return
                    // A sorted copy is submitted, ordered by TierSettingsComparator.
                    tierSettingsAdapter.submitList(tiers.sortedWith(TierSettingsComparator<Any>()))
                }
            }
            state.error != null -> {
                binding!!.shimmerLayout.hide()
                binding!!.shimmerLayout.stopShimmer()
                // consume returns the error only the first time, so it is shown
                // once.
                state.error.consume()?.let { error -> networkHelper.showAuthError(requireContext(), error, false) }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The close button is the only view handled. Any other id falls through the when and
            // does nothing.
            binding!!.closeButton.id -> findNavController().navigateUp(requireActivity())
        }
    }
    /**
     * The fetch happens only when analyticsTracker.isConnected() is true; otherwise the result is
     * Unit. Each call adds another observer to the LiveData that fetchTierSettings returns.
     */
    fun observeTiers() =
        if (analyticsTracker.isConnected()) viewModel.fetchTierSettings().observe(viewLifecycleOwner, Observer { renderTiersState(it) }) else Unit
}
