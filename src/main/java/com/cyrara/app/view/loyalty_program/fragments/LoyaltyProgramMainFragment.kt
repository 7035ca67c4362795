/*
 * Builds the loyalty balance screen: a tier header with icon, point totals and a two-part progress
 * bar above a tabbed pager. Once tabs are set up, connectivity changes call observeBalance, which
 * fetches the balance and routes each DataState to handleBalanceState. That method toggles the
 * shimmer and posts fresh results to the shared view model, whose balanceCheckResult observer and
 * handleBalanceState both call bindBalanceResult. The binding exists only between onCreateView and
 * onDestroyView, and every binding!! access relies on being called inside that window.
 */
package com.cyrara.app.view.loyalty_program.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.ActionOnlyNavDirections
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyBalanceCheckResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.formatAmountCeil
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.visible
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.loyalty_program.adapters.LoyaltyTabsAdapter
import com.segment.analytics.Properties
import app.ui.binding.LoyaltyScreenBinding
import app.ui.binding.TextViewBinding
import loyalty.LoyaltyViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.math.min

internal class LoyaltyProgramMainFragment : BaseFragment(), View.OnClickListener {
    private var binding: LoyaltyScreenBinding? = null

    private val viewModel by sharedViewModel<LoyaltyViewModel>()

    private val internetMonitor by inject<InternetMonitor>()

    /**
     * Keyed by the tier's display name, not its internal name; a display name not listed here
     * yields a null resource id.
     */
    private val tierIconMap = mapOf(
        "Bronze" to R.drawable.ic_bronze_title,
        "Silver" to R.drawable.ic_silver_title,
        "Gold" to R.drawable.ic_gold_title,
        "Diamond" to R.drawable.ic_diamond_title,
        "Limitless" to R.drawable.ic_limitless_title
    )

    /**
     * Every field falls back to null text or 0, so a missing tier or point value still binds
     * without throwing.
     */
    private fun bindBalanceResult(it: LoyaltyBalanceCheckResult?) {
        binding!!.apply {
            val amount = it?.usablePoint?.toString()?.formatAmountCeil()
            tertiaryText.setText(amount)
            titleText.setText(it?.tier?.displayName)
            val resId = tierIconMap[it?.tier?.displayName]
            Glide.with(requireContext())
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon)

            // DEFAULT_VALUE (0) is both the fallback and the signal to leave the progress bar
            // untouched, which also avoids dividing by a zero limit below.
            val budget = it?.tier?.upperLimit ?: DEFAULT_VALUE
            val earnedPoint = it?.earnedPoint ?: DEFAULT_VALUE
            val pendingPoint = it?.pendingPoint ?: DEFAULT_VALUE

            if (budget != DEFAULT_VALUE) {
                // Earned points are capped at the limit and scaled to 0..100; for limit 1000 and
                // earned 250 this gives 25.
                val totalProgress =
                    min(
                        budget, earnedPoint
                    ).toFloat().div(budget)
                        .times(PROGRESS_MAX)

                // Pending progress fills only the room the earned part leaves; with limit 1000,
                // earned 250 and pending 100, the cap is 750 and the result is 10.
                val pendingMax = budget - earnedPoint
                val pendingProgress =
                    min(
                        pendingMax, pendingPoint
                    ).toFloat().div(budget)
                        .times(PROGRESS_MAX)

                progressBar.setProgress(totalProgress, pendingProgress)
            }

            // These formatted values feed the header string for both the top tier and the other
            // tiers.
            val totalEarnedRemaining = it?.earnedPoint?.toString()?.formatAmountCeil()
            val budgetRemaining = it?.tier?.upperLimit?.toString()?.formatAmountCeil()

            // The top tier shows only the accumulated points, without progress to a next tier
            if (it?.tier?.name.equals("TIER5", true)) {
                groupProgressbarAndPointCircle.visibility = View.GONE
                tvTierUseSuggestion.gone()
                primaryText.setText(
                    getString(
                        R.string.feature_loyalty_program_you_accumulated_points_so_far,
                        totalEarnedRemaining
                    )
                )
                (primaryText.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    resources.getDimensionPixelSize(R.dimen.spacing_36)
                (tvPointsPending.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.spacing_12_5)
            } else {
                // Both views are made visible again so a view previously bound to the top tier is
                // restored.
                groupProgressbarAndPointCircle.visibility = View.VISIBLE
                tvTierUseSuggestion.visibility = View.VISIBLE
                primaryText.setText(
                    getString(
                        R.string.feature_loyalty_program_you_have_points_to_reach_title_tier,
                        totalEarnedRemaining,
                        budgetRemaining
                    )
                )
            }

            // Pending points hide these views when absent and show them otherwise, and the
            // pending text is still set below.
            if (pendingPoint <= DEFAULT_VALUE) {
                tvPointsPending.gone()
                ivPendingPointCircle.gone()
            } else {
                tvPointsPending.visible()
                ivPendingPointCircle.visible()
            }

            val remaining = it?.pendingPoint?.toString()?.formatAmountCeil()
            tvPointsPending.setText(
                getString(
                    R.string._points_is_still_to_be_confirmed_when_the_transaction_gets_completed,
                    remaining
                )
            )
        }
    }

    private fun showContent() {
        // The top section is shown only after the shimmer is hidden, so the placeholder and the
        // content never overlap.
        binding!!.shimmer.hide()
        binding!!.clLoyaltyProgramTop.visible()
    }

    override fun onClick(v: View?) {
        // A null view matches neither branch, so the click is ignored.
        when (v?.id) {
            binding!!.button.id -> {
                NavHostFragment.findNavController(this).navigateBack(requireActivity())
            }

            binding!!.titleText.id -> {
                // The analytics event is sent before navigating to the tiers screen.
                AnalyticsTracker.trackClubLimitlessTiersExplored(Properties())
                NavHostFragment.findNavController(this).navigate(
                    ActionOnlyNavDirections(R.id.loyalty_tiers_fragment)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoyaltyScreenBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Clearing the binding after the view is destroyed keeps the fragment from holding a destroyed
     * view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = LoyaltyTabsAdapter(requireActivity())
        // The click listeners route both views to onClick, which tells them apart by id.
        binding!!.viewPager.adapter = adapter
        binding!!.button.setOnClickListener(this)
        binding!!.titleText.setOnClickListener(this)
        binding!!.apply {
            // Each tab carries its title in a TextView of id text, which the typeface code reads.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.customView = TextView(requireContext()).apply {
                    id = R.id.text
                    setText(TAB_TITLES[position])
                }
            }.attach()

            // The regular face marks unselected tabs and the medium face marks the selected one.
            val loto = ResourcesCompat.getFont(requireContext(), R.font.paysage_trial_regular)
            val lato = ResourcesCompat.getFont(requireContext(), R.font.paysage_trial_medium)

            // This must run after attach(), which creates the custom views; otherwise customView
            // would be null here.
            tabLayout.getTabAt(tabLayout.selectedTabPosition)?.let { selectedTab ->
                TextViewBinding.bind(selectedTab.customView!!).root.typeface = lato
            }

            tabLayout.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        val tabTitle = tab?.customView?.findViewById<TextView>(R.id.text)
                        tabTitle?.typeface = lato
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        val tabTitle = tab?.customView?.findViewById<TextView>(R.id.text)
                        tabTitle?.typeface = loto
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                }
            )
        }
        // Every connectivity update triggers a fresh balance fetch through observeBalance.
        internetMonitor.observe(viewLifecycleOwner) { observeBalance(this) }
        // A null result is dropped, so the screen keeps its last bound values.
        viewModel.balanceCheckResult.observe(viewLifecycleOwner) { handleBalanceResult(this, it) }
        // When redeemLoading becomes true, connectivity is observed again and the flag is reset.
        viewModel.redeemLoading.observe(viewLifecycleOwner) { handleInternetStatus(this, it) }
    }

    companion object {
        /**
         * Zero serves both as the default for missing values and as the no-limit case for the
         * progress bar.
         */
        private const val DEFAULT_VALUE = 0
        private const val PROGRESS_MAX = 100f
        /**
         * Array order sets the tab order: position 0 is rewards, 1 history and 2 how it works.
         */
        private val TAB_TITLES = intArrayOf(
            R.string.loyalty_tab_rewards,
            R.string.loyalty_tab_history,
            R.string.loyalty_tab_how_it_works
        )

        /**
         * The companion functions take the fragment explicitly and reach its view model, binding
         * and injected helpers through it.
         */
        private fun observeBalance(fragment: LoyaltyProgramMainFragment) {
            // The balance is only fetched while the network is up. Each call observes a new
            // LiveData from fetchUserBalance.
            if (fragment.analyticsTracker.isConnected()) {
                fragment.viewModel
                    .fetchUserBalance().observe(
                        fragment.viewLifecycleOwner
                    ) { handleBalanceState(fragment, it) }
            }
        }

        private fun handleBalanceResult(
            fragment: LoyaltyProgramMainFragment,
            data: LoyaltyBalanceCheckResult?
        ) {
            data ?: return
            fragment.bindBalanceResult(data)
        }

        private fun handleInternetStatus(
            fragment: LoyaltyProgramMainFragment,
            isConnected: Boolean?
        ) {
            if (isConnected == true) {
                // An extra observer is added each time this branch runs, so later connectivity
                // updates can trigger more than one fetch.
                fragment.internetMonitor.observe(
                    fragment.viewLifecycleOwner
                ) { observeBalance(fragment) }
                // Posting false resets the flag, so this branch runs once for each true value.
                fragment.viewModel.redeemLoading.postValue(false)
            }
        }

        private fun handleBalanceState(
            fragment: LoyaltyProgramMainFragment,
            state: DataState?
        ) {
            // While loading, the shimmer runs and the top section is hidden, so partial values
            // never show.
            if (state?.isInProgress == true) {
                fragment.binding!!.shimmer.startShimmer()
                fragment.binding!!.shimmer.visibility = View.VISIBLE
                fragment.binding!!.clLoyaltyProgramTop.gone()
            } else if (state!!.data != null) {
                // Content is shown and the shimmer stopped on success whether or not the data was
                // already consumed.
                fragment.showContent()
                fragment.binding!!.shimmer.stopShimmer()
                // Consumption is one-shot: a state delivered again after its data was consumed
                // does nothing, so the result is not posted or bound twice.
                state.data?.isConsumed?.let {
                    if (!it) {
                        val result = state.data?.consume() as LoyaltyBalanceCheckResult
                        // Posting the result also wakes the balanceCheckResult observer, which
                        // binds the same values a second time.
                        fragment.viewModel.balanceCheckResult.postValue(result)
                        // The usable point count, or 0 when absent, is posted to pageNumber.
                        fragment.viewModel.pageNumber.postValue(result.usablePoint ?: DEFAULT_VALUE)
                        fragment.bindBalanceResult(result)
                    }
                }
            } else if (state.error != null) {
                // An error still reveals the content, so the screen leaves the shimmer even
                // without fresh data.
                fragment.showContent()
                fragment.binding!!.shimmer.stopShimmer()

                (state.error?.consume() as String?)?.let {
                    // The error is shown only when it yields a non-null string on first
                    // consumption.
                    fragment.networkHelper.showAuthError(fragment.requireContext(), it, false)
                }
            }
        }
    }
}
