/*
 * Shows one special offer held in the activity-shared OfferViewModel, driven by two observers set
 * up in onViewCreated. The tagsData observer handles the load: a shimmer placeholder while it is
 * in progress, and an info panel on error. When fresh data arrives, that observer moves the item
 * into specialOfferLiveData. A second observer on specialOfferLiveData fills the screen through
 * bindOfferDetails. onClick either clears the offer state and goes back, or routes the action
 * button by the content of buttonLink to flight, hotel or bus search, or to an external viewer.
 */
package com.cyrara.app.view.home.fragments

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.binding.DetailHeaderBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.NavActions2
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import com.cyrara.app.data.models.responses.home.HomeSpecialOfferItem
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.applyInsets
import com.cyrara.app.utils.hideView
import com.cyrara.app.utils.navigateUp
import com.cyrara.app.utils.setClickListeners
import com.cyrara.app.utils.toHtmlSpanned
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.bus.BusActivity
import com.segment.analytics.Properties
import extensions.findNavControllerOrNull
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodels.OfferViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SpecialOfferDetailsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to the host activity, so clearing or setting offer state here is seen by other
     * fragments using the same view model.
     */
    private val viewModel: OfferViewModel by sharedViewModel()
    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! below relies on being
     * called inside that window.
     */
    private var binding: DetailHeaderBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DetailHeaderBinding.inflate(inflater, container)
        binding?.root?.applyInsets(requireActivity())
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.let { view ->
            bindBackButton(view.closeButton)
            // Both buttons share onClick, which tells them apart by view id.
            setClickListeners(listOf(view.closeButton, view.actionButton), this)


            // The three checks are separate ifs, not a chain, so one state carrying both progress
            // and data runs both blocks in order.
            viewModel.tagsData.observe(viewLifecycleOwner, { state ->
                binding!!.let { view ->
                    if (state.isInProgress) {
                        view.shimmerLayout.run {
                            startShimmer()
                            hideView(view.contentLayout)
                            view.infoContainer.visibility = View.GONE
                            visibility = View.VISIBLE
                        }
                    }
                    if (state.data != null) {
                        view.shimmerLayout.run {
                            hideView(this)
                            stopShimmer()
                            // LiveData re-delivers the last state when the view is recreated; the
                            // isConsumed check stops the same result from being pushed into
                            // specialOfferLiveData again.
                            if (!state.data!!.isConsumed) {
                                viewModel.specialTagInput.value = null
                                // Assumes the wrapped value is a HomeSpecialOfferItem; any other
                                // type throws ClassCastException here.
                                val data = state.data!!.value as HomeSpecialOfferItem
                                viewModel.specialOfferLiveData?.value = data
                                view.contentLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                    if (state.error != null) {
                        view.shimmerLayout.run {
                            hideView(this)
                            stopShimmer()
                        }
                        view.contentLayout.visibility = View.GONE
                        // The info panel appears only when consume() returns non-null, while the
                        // shimmer and content are hidden for every error state.
                        if (state.error?.consume() != null)
                            view.infoContainer.visibility = View.VISIBLE

                    }
                }
            })

            viewModel.specialOfferLiveData?.observe(viewLifecycleOwner, { item ->
                bindOfferDetails(item)
            })
        }
    }

    private fun bindOfferDetails(item: HomeSpecialOfferItem?) {


        // A null item, as set by the close button, leaves the views unchanged.
        item?.let {
            binding!!.let { view ->

                Glide.with(requireContext()).load(it.getOfferImageAppOriginalUrl())
                    .placeholder(R.drawable.defult_space_black)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(view.coverImage)


                view.priceText.text = it.offerTitle

                // Reformats the ISO timestamp with English month names, e.g.
                // "2021-01-31T23:59:59+0000" becomes "31 January 2021". A null offerValidity sets
                // the title text to null.
                view.titleText.text = it.offerValidity?.let { validity ->
                    val locale = Locale.ENGLISH
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale)
                    val outputFormat = SimpleDateFormat("dd MMMM yyyy", locale)
                    val date = inputFormat.parse(validity) as Date
                    outputFormat.format(date)
                }

                view.subtitleText.text = it.offerDetails.toHtmlSpanned
                view.footerText.text = it.termsAndConditions.toHtmlSpanned

                // Decides on the rendered text, not the raw field, so terms that render to nothing
                // also hide their heading row.
                if (view.footerText.text.toString().isEmpty()) {
                    view.ratingText.visibility = View.GONE
                    view.footerText.visibility = View.GONE
                } else {
                    view.ratingText.visibility = View.VISIBLE
                    view.footerText.visibility = View.VISIBLE
                }

                // Visibility depends on buttonLinkText, while onClick routes on buttonLink.
                if (it.buttonLinkText.isNullOrEmpty())
                    view.actionButton.visibility = View.GONE
                else view.actionButton.visibility = View.VISIBLE
            }

        }
    }

    override fun onClick(v: View?) {
        binding!!.let { view ->
            when (v?.id) {
                view.closeButton.id -> {
                    // Clears both shared values before leaving, so a later visit does not show
                    // this offer again.
                    viewModel.specialTagInput.value = null
                    viewModel.specialOfferLiveData.value = null
                    findNavControllerOrNull()?.let { navController -> navController.navigateUp(requireActivity()) }
                }
                view.actionButton.id -> {
                    // Fires for every action-button click, before any routing branch is chosen.
                    AnalyticsTracker.trackSpecialOffersSearchInitiated(
                        Properties()
                            .putValue("offerName", viewModel.specialOfferLiveData.value?.offerTitle)
                            .putValue("productCategory", viewModel.specialOfferLiveData.value?.productCategory)
                    )
                    // The first match wins, and matching ignores case. A link containing
                    // "search=Hotel" goes to hotel search, and one with both "search=flight" and
                    // "search=hotel" goes to flight search.
                    when {
                        viewModel.specialOfferLiveData.value?.buttonLink?.contains("search=flight", true) == true ->
                            findNavController().navigate(
                                NavActions2.flightActivityAction(
                                    DiscountCampaignList(viewModel.getOffersByTag("flight"))
                                )
                            )
                        viewModel.specialOfferLiveData.value?.buttonLink?.contains("search=hotel", true) == true ->
                            findNavController().navigate(
                                NavActions2.hotelActivityAction(
                                    DiscountCampaignList(viewModel.getOffersByTag("hotel")),
                                    false,
                                    null
                                )
                            )
                        viewModel.specialOfferLiveData.value?.buttonLink?.contains("search=bus", true) == true -> {
                            // Bus search uses an explicit Intent with the filtered offers under
                            // the "hotDeals" extra, not a navigation action.
                            val i = Intent(requireContext(), BusActivity::class.java)
                            i.putExtra("hotDeals", DiscountCampaignList(viewModel.getOffersByTag("bus")))
                            startActivity(i)
                        }
                        else ->
                            viewModel.specialOfferLiveData.value?.buttonLink?.let {
                                val intent = Intent(Intent.ACTION_VIEW)
                                val pm = requireActivity().packageManager

                                intent.addCategory(Intent.CATEGORY_DEFAULT)
                                intent.data = Uri.parse(it)

                                if (activity != null) {
                                    // Only open the link in an exported activity that can handle it
                                    try {
                                        // The link opens only if some activity resolves it and the
                                        // default match is exported. Otherwise, or if resolving or
                                        // starting throws, showNoBrowserMessage runs instead.
                                        if (intent.resolveActivity(pm) == null || !intent.resolveActivityInfo(
                                                pm, PackageManager.MATCH_DEFAULT_ONLY
                                            ).exported
                                        )
                                            showNoBrowserMessage()
                                        else startActivity(intent)
                                    } catch (ex: Exception) {
                                        showNoBrowserMessage()
                                    }
                                }
                            }

                    }

                }
            }

        }

    }


}
