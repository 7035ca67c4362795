/*
 * Shows the coupon templates a member can redeem, in a RecyclerView with a shimmer placeholder.
 * Each internetMonitor emission calls observeRewards, which fetches templates.
 * renderCouponTemplates drives the shimmer and posts the result to viewModel.couponTemplates. The
 * adapter itself is filled only from combinedCoupons, which pairs templates with an Int balance.
 * Tapping a template records an analytics event and navigates with its five values.
 * observeViewModel runs on both view creation and resume, and it drops earlier observers before
 * adding new ones.
 */
package com.cyrara.app.view.loyalty_program.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cyrara.app.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.cyrara.app.CouponCollectionDirections
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.loyalty_program.CouponTemplatesResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.hide
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.loyalty_program.adapters.CouponTemplatesAdapter
import com.segment.analytics.Properties
import app.ui.binding.FragmentLoyaltyProgramRedemptionListBinding
import loyalty.LoyaltyViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoyaltyProgramRewardsFragment : BaseFragment() {

    /**
     * The binding is set in onCreateView and cleared in onDestroyView, so it is non-null only
     * while the view exists. Every binding!! below relies on that.
     */
    private var binding: FragmentLoyaltyProgramRedemptionListBinding? = null
    /**
     * sharedViewModel scopes the LoyaltyViewModel to the host activity, so other fragments in that
     * activity see the same instance and its LiveData.
     */
    private val viewModel: LoyaltyViewModel by sharedViewModel()
    private val internetMonitor: InternetMonitor by inject()
    /**
     * This is assigned in onViewCreated, before any observer that calls submitCouponTemplates is
     * registered.
     */
    private lateinit var couponTemplatesAdapter: CouponTemplatesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Required children are looked up one at a time, and missingId is updated before each
        // lookup. As a result, the exception names the first view that is absent.
        val view = inflater.inflate(R.layout.fragment_loyalty_program_rewards, container, false)
        // Id of the child view looked up last, reported if it is missing
        var missingId = R.id.recyclerView_0769
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView_0769)
        if (recyclerView != null) {
            missingId = R.id.shimmerLayout
            val shimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmerLayout)
            if (shimmer != null) {
                binding = FragmentLoyaltyProgramRedemptionListBinding(view as ConstraintLayout, recyclerView, shimmer, 0)
                return binding!!.root
            }
        }
        // For example, if the RecyclerView is found but shimmerLayout is not, missingId still
        // holds R.id.shimmerLayout, and the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        binding!!.root.requestLayout()
        // This can run after onViewCreated already registered observers. observeViewModel removes
        // those first, so each LiveData keeps a single observer from this view.
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback's five values go, in the same order, into the navigation action. The
        // analytics event is sent before navigating.
        couponTemplatesAdapter = CouponTemplatesAdapter { templateId, currency, redeemAmount, pointAmount, displayName ->
            AnalyticsTracker.trackPointRedemptionInitiated(displayName, Properties())
            findNavController().navigate(
                CouponCollectionDirections.createCouponCollectionAction(
                    templateId,
                    currency,
                    redeemAmount,
                    pointAmount,
                    displayName
                )
            )
        }
        with(binding!!) {
            with(firstView as RecyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = couponTemplatesAdapter
            }
        }
        // The emitted value is ignored. Any emission triggers observeRewards, which checks
        // connectivity itself.
        internetMonitor.observe(viewLifecycleOwner, Observer { observeRewards() })
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.combinedCoupons.removeObservers(viewLifecycleOwner)
        viewModel.redeemLoading.removeObservers(viewLifecycleOwner)
        viewModel.combinedCoupons.observe(viewLifecycleOwner, Observer { submitCouponTemplates(it) })
        viewModel.redeemLoading.observe(viewLifecycleOwner, Observer { handleConnectivity(it) })
    }

    /**
     * This receives redeemLoading values. On true, it refetches and then posts false, so the same
     * true does not trigger another fetch. postValue updates the LiveData asynchronously.
     */
    private fun handleConnectivity(connected: Boolean?) {
        if (connected == true) {
            observeRewards()
            viewModel.redeemLoading.postValue(false)
        }
    }

    /**
     * The pair holds the templates first and the balance second. If the balance is null or the
     * list is null or empty, the adapter keeps its current list. For example, 3 templates with
     * balance 500 become 3 (template, 500) pairs, sorted by CouponTemplatesComparator.
     */
    private fun submitCouponTemplates(pair: Pair<ArrayList<CouponTemplatesResult>?, Int?>) {
        val templates = pair.first
        val balance = pair.second ?: return
        if (templates.isNullOrEmpty()) return
        couponTemplatesAdapter.submitList(templates
            .map { it to balance }
            .sortedWith(CouponTemplatesComparator<Any>())
        )
    }

    private fun renderCouponTemplates(state: DataState?) {
        when {
            // While loading, the shimmer is started and made visible over the list.
            state?.isInProgress == true -> {
                (binding!!.secondView as ShimmerFrameLayout).startShimmer()
                (binding!!.secondView as ShimmerFrameLayout).visibility = View.VISIBLE
            }
            state!!.data != null -> {
                (binding!!.secondView as ShimmerFrameLayout).hide()
                (binding!!.secondView as ShimmerFrameLayout).stopShimmer()

                // The data is consumed only if not already consumed, so a state delivered again
                // does not post the same templates twice.
                if (!state.data.isConsumed) {
                    @Suppress("UNCHECKED_CAST")
                    val templates = state.data.consume() as ArrayList<CouponTemplatesResult>
                    viewModel.couponTemplates.postValue(templates)
                }
            }
            // On error, the shimmer stops and the error is shown through networkHelper with false
            // as the last argument.
            state.error != null -> {
                (binding!!.secondView as ShimmerFrameLayout).hide()
                (binding!!.secondView as ShimmerFrameLayout).stopShimmer()
                state.error.consume()?.let { error -> networkHelper.showAuthError(requireContext(), error, false) }
            }
        }
    }
    /**
     * The fetch happens only when analyticsTracker.isConnected() is true; otherwise the expression
     * evaluates to Unit. Each fetch registers a new observer on the LiveData that
     * fetchCouponTemplates returns.
     */
    fun observeRewards() =
        if (analyticsTracker.isConnected()) viewModel.fetchCouponTemplates().observe(viewLifecycleOwner, Observer { renderCouponTemplates(it) }) else Unit
}
