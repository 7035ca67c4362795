/*
 * Shows the details of one discount campaign, fetched by the id in the navigation arguments
 * whenever the connectivity monitor reports a change while connected. Each DataState from the view
 * model goes to renderState, which shows a shimmer, fills the screen from the payload, or shows an
 * empty layout on error. The payload is stored in the activity-scoped view model, and the
 * campaignDetails getter reads it back, so it must be stored before any field is read. All view
 * access uses binding, which is only non-null between onCreateView and onDestroyView. A single
 * onClick handles close, coupon copy and book-now by view id.
 */
package com.cyrara.app.view.home.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.NavActions2
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.DiscountCampaign
import com.cyrara.app.data.models.bodies.DiscountCampaignDetails
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.applyWindowInsets
import com.cyrara.app.utils.buildBulletList
import com.cyrara.app.utils.hideView
import com.cyrara.app.utils.navigateUp
import com.cyrara.app.utils.setVisibilityAll
import com.cyrara.app.utils.showView
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.bus.BusActivity
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.home.adapters.FaqAdapter
import com.cyrara.app.view.home.adapters.StepsAdapter
import app.ui.binding.ShimmerListBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodels.OfferViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One shared onClick serves every clickable view here, telling them apart by comparing view ids
 * against the binding's views.
 */
class OfferDetailsFragment : BaseFragment(R.layout.shimmer_list), View.OnClickListener {
    /**
     * Non-null only from onCreateView until onDestroyView, so every binding!! below must run
     * inside that window.
     */
    private var binding: ShimmerListBinding? = null
    private var stepsAdapter: StepsAdapter? = null
    private var faqAdapter: FaqAdapter? = null
    /**
     * Assigned in onViewCreated; onClick uses a safe call, so a close click before then does
     * nothing.
     */
    private var navController: NavController? = null

    /**
     * sharedViewModel scopes this to the host activity, so campaignDetails and selectedCampaign
     * written here stay visible to other fragments of that activity.
     */
    private val viewModel: OfferViewModel by sharedViewModel()
    private val args: OfferDetailsFragmentArgs by navArgs()
    private val internetMonitor: InternetMonitor by inject()

    /**
     * Runs on every emission from internetMonitor. When connected it observes the LiveData for
     * args.offerId, tied to the view lifecycle. Otherwise it stops the shimmer and shows the
     * snackbar instead of loading.
     */
    fun onInternetStateChanged() {
        when {
            analyticsTracker.isConnected() -> {
                viewModel.fetchOfferById(args.offerId).observe(
                    viewLifecycleOwner
                ) { dataState: DataState ->
                    renderState(dataState)
                }
            }
            else -> {
                hideView(binding!!.shimmer)
                binding!!.shimmer.stopShimmer()
                toastHelper.showResourceSnackbar(requireContext())
            }
        }
    }

    /**
     * The progress, data and error checks are separate ifs, not a chain, so one state carrying
     * several of them runs each block in this order, and a later block can undo what an earlier
     * one showed.
     */
    private fun renderState(state: DataState) {
        if (state.isInProgress) {
            binding!!.shimmer.startShimmer()
            listOf<View>(binding!!.mainLayout).showView(View.VISIBLE)
            binding!!.noResultLayout.visibility = View.GONE
            binding!!.shimmer.visibility = View.VISIBLE
        }
        val data = state.data
        if (data != null) {
            hideView(binding!!.shimmer)
            binding!!.shimmer.stopShimmer()
            when {
                // Content is only rendered once
                !data.isConsumed -> {
                    // The cast assumes the payload is always a DiscountCampaignDetails; any other
                    // type throws ClassCastException.
                    val details = data.value as DiscountCampaignDetails
                    // Must be set before the first read of campaignDetails below, because that
                    // getter uses !! on this field.
                    viewModel.campaignDetails = details
                    // A reduced copy used later by navigateToCampaignTag; null tags are dropped
                    // here, so that loop sees no null entries.
                    viewModel.selectedCampaign =
                        DiscountCampaign(
                            campaignCode = details.campaignCode,
                            campaignDescription = details.campaignDescription,
                            campaignImage = details.campaignImage,
                            campaignName = details.campaignName,
                            campaignTags = details.campaignTags?.filterNotNull(),
                            campaignUrl = details.campaignUrl,
                            id = details.id
                        )

                    // New adapters are built on each unconsumed payload, replacing any previous
                    // ones on the recycler view and the FAQ list.
                    stepsAdapter = StepsAdapter(requireContext())
                    binding!!.recyclerView.setHasFixedSize(true)
                    binding!!.recyclerView.layoutManager = LinearLayoutManager(binding!!.recyclerView.context)
                    binding!!.recyclerView.adapter = stepsAdapter
                    faqAdapter = FaqAdapter(requireContext())
                    binding!!.elvFaq.setAdapter(faqAdapter)
                    // With steps present, they are sorted in place and handed to the adapter. With
                    // none, the whole steps section, including its label and dividers, is hidden.
                    if (campaignDetails.steps.isNullOrEmpty().not()) {
                        val steps = campaignDetails.steps
                        steps?.let {
                            if (it.count() > 1) {
                                // sortWith mutates the list held by the details object in the view
                                // model, so the sorted order persists there.
                                it.sortWith(StepsComparator<Any>())
                            }
                            stepsAdapter?.setSteps(it)
                        }
                    } else {
                        listOf(
                            binding!!.dayText,
                            binding!!.divider,
                            binding!!.recyclerView,
                            binding!!.bottomDivider
                        ).setVisibilityAll(View.GONE)
                    }
                    // The copy container is shown only for coupons; a null isCoupon counts as not
                    // a coupon.
                    if (campaignDetails.isCoupon == true) {
                        binding!!.clCopy.visibility = View.VISIBLE
                    } else {
                        binding!!.clCopy.visibility = View.GONE
                    }
                    if (campaignDetails.termsAndConditions.isNullOrEmpty().not()) {
                        // Each newline starts a new bullet, so "A\nB" renders as two bullet items
                        // coloured with colorDark.
                        binding!!.statusText.text = buildBulletList(campaignDetails.termsAndConditions?.split("\n")!!,
                            requireContext(), R.color.colorDark)
                    } else {
                        listOf(
                            binding!!.statusText,
                            binding!!.amountText
                        ).setVisibilityAll(View.GONE)
                    }
                    if (campaignDetails.faq.isNullOrEmpty().not()) {
                        val faqs = campaignDetails.faq
                        faqs?.let {
                            if (it.count() > 1)
                                it.sortWith(FaqComparator<Any>())
                            faqAdapter?.setFaqs(it)
                        }
                    } else {
                        listOf(binding!!.tvFaq, binding!!.elvFaq).setVisibilityAll(View.GONE)
                    }
                    // The header's height follows its width ("H," in the dimension ratio). A
                    // displayImage is preferred and gets 2:1. Otherwise a campaignImage gets 4:3.
                    // With neither, no image loads and the default 2:3 stays.
                    binding!!.headerLayout.layoutParams =
                        (binding!!.headerLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                            var dimensionRatio = "H,2:3"
                            when {
                                campaignDetails.displayImage.isNullOrEmpty().not() -> {
                                    loadHeaderImage(campaignDetails.displayImage!!)
                                    dimensionRatio = "H,2:1"
                                }
                                campaignDetails.campaignImage.isNullOrEmpty().not() -> {
                                    loadHeaderImage(campaignDetails.campaignImage!!)
                                    dimensionRatio = "H,4:3"
                                }
                            }
                            this.dimensionRatio = dimensionRatio
                        }

                    // For coupons the title shows the campaign code, which the copy action later
                    // reads from titleText; a coupon with a null code throws here.
                    if (campaignDetails.isCoupon == true) {
                        binding!!.titleText.text = campaignDetails.campaignCode!!
                        binding!!.tvCouponCopy.visibility = View.VISIBLE
                    } else {
                        binding!!.tvCouponCopy.visibility = View.GONE
                    }
                    // An empty description leaves priceText with whatever the layout already
                    // holds.
                    if (campaignDetails.campaignDescription.isNullOrEmpty().not()) {
                        binding!!.priceText.text = campaignDetails.campaignDescription
                    }
                    // The end date is parsed with a numeric zone-offset pattern and reformatted as
                    // day, full English month name and year. A null endDate clears the text, and a
                    // non-matching string throws ParseException.
                    binding!!.dateText.text = campaignDetails.endDate?.let {
                        "Valid till ${
                            SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ssZ",
                                Locale.ENGLISH
                            ).parse(
                                it
                            )!!.let { date -> SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(date) }
                        }"
                    }

                    // The button's visibility depends only on whether bookUrl is present; the URL
                    // itself is not opened, since the click is routed by args.source.
                    if (campaignDetails.bookUrl.isNullOrEmpty()) {
                        binding!!.btBookNow.visibility = View.GONE
                    } else {
                        binding!!.btBookNow.visibility = View.VISIBLE
                    }
                    // These listeners are attached only after content renders, so copy and
                    // book-now stay inert while loading or after an error.
                    binding!!.tvCouponCopy.setOnClickListener(this)
                    binding!!.btBookNow.setOnClickListener(this)
                    binding!!.mainLayout.visibility = View.VISIBLE
                }
            }
        }
        // On error the content is hidden; the no-result layout appears only when the error carries
        // a value, otherwise the screen is left blank.
        state.error?.let {
            hideView(binding!!.shimmer)
            binding!!.shimmer.stopShimmer()
            binding!!.mainLayout.visibility = View.GONE
            if (it.value != null) {
                binding!!.noResultLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Loads into headerLayout as the Glide target, showing ic_placeholder until the image arrives;
     * DiskCacheStrategy.ALL caches both the source and the transformed result.
     */
    private fun loadHeaderImage(imageUrl: String) {
        Glide.with(requireContext())
            .load(imageUrl)
            .placeholder(R.drawable.ic_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding!!.headerLayout)
    }

    /**
     * Walks the selected campaign's tags in order and navigates for the first one that is flight,
     * hotel or bus, ignoring case. Each branch returns at once, so later tags never trigger a
     * second navigation. Requires selectedCampaign and its tags to be non-null.
     */
    private fun navigateToCampaignTag() {
        viewModel.selectedCampaign?.campaignTags!!.forEach {
            when {
                it.tagName?.equals("flight", true) == true -> {
                    findNavController().navigate(
                        NavActions2.flightActivityAction(
                            DiscountCampaignList(
                                viewModel.getOffersByTag(
                                    "flight"
                                )
                            )
                        )
                    )
                    return
                }
                it.tagName?.equals("hotel", true) == true -> {
                    findNavController().navigate(
                        NavActions2.hotelActivityAction(
                            DiscountCampaignList(
                                viewModel.getOffersByTag(
                                    "hotel"
                                )
                            ),
                            false,
                            null
                        )
                    )
                    return
                }
                it.tagName?.equals("bus", true) == true -> {
                    // The bus flow starts BusActivity directly with an explicit intent, passing
                    // the bus offers under the "hotDeals" extra instead of using a nav action.
                    Intent(requireContext(), BusActivity::class.java).also {
                        it.putExtra("hotDeals", DiscountCampaignList(viewModel.getOffersByTag("bus")))
                        startActivity(it)
                    }
                    return
                }
            }
        }
    }

    /**
     * A null view or an unmatched id falls through every branch and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding!!.closeButton.id -> navController?.navigateUp(requireActivity())
            binding!!.tvCouponCopy.id -> {
                val clipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies titleText, which holds the campaign code only for coupons, matching when
                // tvCouponCopy is visible.
                val clipData = ClipData.newPlainText("Copied Text", binding!!.titleText.text.toString())
                clipboardManager.setPrimaryClip(clipData)

                Toast.makeText(
                    requireContext(), "Copied to Clipboard", Toast.LENGTH_LONG
                ).show()
            }
            binding!!.btBookNow.id -> {
                // For the flight, hotel and bus sources, book-now simulates a close click and
                // returns to the previous screen. For offers and home it navigates by campaign
                // tag. Any other source does nothing.
                when (args.source) {
                    "flight" -> {
                        binding!!.closeButton.performClick()
                    }
                    "hotel" -> {
                        binding!!.closeButton.performClick()
                    }
                    "bus" -> {
                        binding!!.closeButton.performClick()
                    }
                    "offers" -> {
                        navigateToCampaignTag()
                    }
                    "home" -> {
                        navigateToCampaignTag()
                    }
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the binding is kept so later callbacks can reach the views.
        binding = ShimmerListBinding.inflate(inflater)
        applyWindowInsets(binding!!.root, requireActivity())
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // hideBottomNav only exists on HomeActivity, so the cast is attempted and any failure is
        // swallowed.
        try {
            (requireActivity() as HomeActivity).hideBottomNav()
        } catch (ex: Exception) {
            // Host activity is not always HomeActivity
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed view hierarchy, which is why
        // later callbacks must not run after this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so connectivity changes stop triggering fetches once the
        // view is destroyed.
        internetMonitor.observe(viewLifecycleOwner) {
            onInternetStateChanged()
        }
        navController = findNavController()
        binding!!.closeButton.setOnClickListener(this)
    }

    /**
     * Reads from the view model rather than a local field; reading it before renderState stores
     * the details throws.
     */
    private val campaignDetails: DiscountCampaignDetails
        get() = viewModel.campaignDetails!!
}
