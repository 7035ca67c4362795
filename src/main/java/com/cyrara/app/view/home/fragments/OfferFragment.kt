/*
 * Shows discount campaigns in a vertical list, with a horizontal row of tag filters above it,
 * using state held in shared view models. On resume it reuses offers already stored in
 * OfferViewModel. If there are none and HomeViewModel reports a connection, it starts observing
 * OfferViewModel.dataState, and each update switches between shimmer, the empty-state layout and
 * the two lists. InternetMonitor updates are written into HomeViewModel and trigger a reload only
 * while its regions-loaded flag is set. Tapping a tag refilters the offers, and tapping a campaign
 * opens its details.
 */
package com.cyrara.app.view.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.DualListBinding
import com.cyrara.app.NavActions2
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.DiscountCampaign
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.home.adapters.OfferCampaignAdapter
import com.cyrara.app.view.home.adapters.OfferFilterAdapter
import com.cyrara.app.view.home.adapters.OnCountSelectListener
import com.cyrara.app.view.home.adapters.OnPositionChangeListener
import app.viewmodels.HomeViewModel
import app.viewmodels.OfferViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OfferFragment :
    BaseFragment(R.layout.dual_list),
    View.OnClickListener,
    OnPositionChangeListener,
    OnCountSelectListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! access assumes the
     * view currently exists.
     */
    private var binding: DualListBinding? = null
    private var navController: NavController? = null
    private var offerFilterAdapter: OfferFilterAdapter? = null
    private var discountAdapter: OfferCampaignAdapter? = null
    /**
     * Shared view models outlive this fragment's view, so offers, tags and the selected tag are
     * still there when the view is recreated and onResume can reuse them.
     */
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private val offerViewModel: OfferViewModel by sharedViewModel()
    private val internetMonitor: InternetMonitor by inject()

    /**
     * Stores the connection state through setAdsLoaded, which onResume reads to decide whether to
     * load. A reconnect reloads only while the regions-loaded flag is true; the error branch and
     * the offline path in onResume set that flag, and a successful data state clears it.
     */
    private fun onInternetStatusChanged(isConnected: Boolean) {
        homeViewModel.setAdsLoaded(isConnected)
        if (isConnected && homeViewModel.isRegionsLoaded()) loadOffers()
    }

    /**
     * The in-progress, data and error checks are independent, so a single state can run more than
     * one branch, in this order.
     */
    private fun handleDataState(state: DataState) {
        if (state.isInProgress) {
            binding!!.shimmer.startShimmer()
            showLoading()
            ViewUtils.hideRecyclerView(binding!!.rvDiscount)
            ViewUtils.hideRecyclerView(binding!!.rvProduct)
        }
        state.data?.let {
            hideShimmer()
            binding!!.shimmer.stopShimmer()
            // Consumed content is not applied again; the shimmer is still hidden and the regions
            // flag still cleared.
            if (!it.isConsumed) {
                val offers = it.consume() as ArrayList<DiscountCampaign>
                if (offers.isEmpty()) {
                    binding!!.noResultLayout.visibility = View.VISIBLE
                } else {
                    binding!!.rvDiscount.visibility = View.VISIBLE
                    binding!!.rvProduct.visibility = View.VISIBLE
                    offerViewModel.offers = offers
                    offerViewModel.collectCampaignTags()
                    // Filters by the stored selectedTag so a reload keeps the tag the user had
                    // picked.
                    offerViewModel.filterOffersByTag(offerViewModel.selectedTag)
                    discountAdapter?.updateOffers(offerViewModel.filteredOffers)
                    offerFilterAdapter?.updateFilters(
                        offerViewModel.campaignTags,
                        offerViewModel.selectedTag
                    )
                }
            }
            // Clearing the flag stops later reconnects from reloading offers that already arrived.
            homeViewModel.setRegionsLoaded(false)
        }
        state.error?.let {
            hideShimmer()
            binding!!.shimmer.stopShimmer()
            it.consume()?.let { error -> networkHelper.showAuthError(requireContext(), error, false) }
            // Setting the flag lets the next reconnect in onInternetStatusChanged retry the load.
            homeViewModel.setRegionsLoaded(true)
        }
    }

    private fun hideShimmer() {
        ViewUtils.hideView(binding!!.shimmer)
    }

    private fun loadOffers() {
        offerViewModel.clearData()
        // Removing existing observers first keeps repeated calls from stacking several observers
        // that would each handle every state.
        offerViewModel.dataState.removeObservers(viewLifecycleOwner)
        offerViewModel.dataState.observe(viewLifecycleOwner) { handleDataState(it) }
    }

    private fun showLoading() {
        ViewUtils.hideView(binding!!.noResultLayout)
        ViewUtils.showView(binding!!.shimmer)
    }

    /**
     * position indexes filteredOffers, so it refers to the currently shown, filtered list, not to
     * the full offers list.
     */
    override fun onCountSelected(position: Int) {
        val action = NavActions2.offerDetailsAction(
            "offers", offerViewModel.filteredOffers[position],
            offerViewModel.filteredOffers[position].id.toString()
        )
        navController?.navigate(action)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The listener is registered only on backButton, so this is the only branch that acts.
            binding!!.backButton.id -> {
                navController?.let { ViewUtils.navigateUp(it, requireActivity()) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DualListBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyWindowInsets(view, requireActivity())
        navController = findNavController()

        offerFilterAdapter = OfferFilterAdapter(this, requireContext())
        binding!!.rvProduct.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = offerFilterAdapter
        }

        discountAdapter = OfferCampaignAdapter(this)
        binding!!.rvDiscount.apply {
            setHasFixedSize(true)
            layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            adapter = discountAdapter
        }

        binding!!.backButton.setOnClickListener(this)
        // Tied to the view lifecycle, so the callback stops when the view is destroyed and cannot
        // touch a null binding.
        internetMonitor.observe(viewLifecycleOwner) { onInternetStatusChanged(it) }
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts in the loading look; the branches below then replace it with
        // content, the empty layout or the no-internet message.
        ViewUtils.hideRecyclerView(binding!!.rvDiscount)
        ViewUtils.hideRecyclerView(binding!!.rvProduct)
        binding!!.shimmer.startShimmer()
        showLoading()
        (requireActivity() as HomeActivity).showBottomNav()
        // Null offers means nothing has loaded yet. An empty list means a load returned no
        // campaigns, which shows noResultLayout instead of reloading.
        if (offerViewModel.offers == null) {
            if (homeViewModel.isAdsLoaded()) loadOffers()
            else {
                hideShimmer()
                binding!!.shimmer.stopShimmer()
                showNoInternetMessage()
                homeViewModel.setRegionsLoaded(true)
            }
        } else {
            hideShimmer()
            binding!!.shimmer.stopShimmer()
            if (offerViewModel.offers?.isEmpty() == true) {
                binding!!.noResultLayout.visibility = View.VISIBLE
            } else {
                binding!!.rvDiscount.visibility = View.VISIBLE
                binding!!.rvProduct.visibility = View.VISIBLE
                // Cached offers may arrive without tags, so tags are collected only when the list
                // is empty.
                if (offerViewModel.campaignTags.isEmpty()) offerViewModel.collectCampaignTags()
                offerFilterAdapter?.updateFilters(
                    offerViewModel.campaignTags,
                    offerViewModel.selectedTag
                )
                offerViewModel.filterOffersByTag(offerViewModel.selectedTag)
                offerViewModel.filterOffersByTag(offerViewModel.selectedTag)
                discountAdapter?.updateOffers(offerViewModel.filteredOffers)
            }
        }
    }

    /**
     * position indexes campaignTags. selectedTag is stored before refiltering so that onResume and
     * handleDataState reapply it later.
     */
    override fun onPositionChanged(position: Int) {
        offerViewModel.selectedTag = offerViewModel.campaignTags[position]
        offerFilterAdapter?.updateFilters(offerViewModel.campaignTags, offerViewModel.selectedTag)
        offerViewModel.filterOffersByTag(offerViewModel.campaignTags[position])
        discountAdapter?.updateOffers(offerViewModel.filteredOffers)
    }

}
