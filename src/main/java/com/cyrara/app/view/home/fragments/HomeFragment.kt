/*
 * Runs the home screen: it inflates the layout and connects its lists and pagers to adapters. It
 * fills them from two activity-scoped view models: HomeViewModel for region, feature ads and
 * adverts, and OfferViewModel for hot deals and special offers. Each remote section follows the
 * same path. An observe method subscribes to a DataState LiveData while online, and a handle
 * method switches shimmer placeholders, consumes the result once and passes it to an adapter.
 * Boolean flags on HomeViewModel mark sections still waiting to load, and refreshHomeSections,
 * driven by the internet monitor, re-subscribes only those.
 */
package com.cyrara.app.view.home.fragments

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.material.tabs.TabLayoutMediator
import com.cyrara.app.NavActions2
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.DiscountCampaign
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.local.home.PopularDestination
import com.cyrara.app.data.models.responses.home.Advert
import com.cyrara.app.data.models.responses.home.HomeFeatureAds
import com.cyrara.app.data.models.responses.home.HomeSpecialOfferItem
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.NetworkChecker
import com.cyrara.app.utils.TwoFlagCallback
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.setClickListeners
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.bus.BusActivity
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.home.adapters.AdvertAdapter
import com.cyrara.app.view.home.adapters.DestinationAdapter
import com.cyrara.app.view.home.adapters.DealCampaignAdapter
import com.cyrara.app.view.home.adapters.FeatureAdsAdapter
import com.cyrara.app.view.home.adapters.FilterAdapter
import com.cyrara.app.view.home.adapters.ImageDetailAdapter
import com.cyrara.app.view.home.adapters.OnDestinationClickListener
import com.cyrara.app.view.home.adapters.OnDismissListener
import com.cyrara.app.view.home.adapters.OnIndexSelectedListener
import com.cyrara.app.view.home.adapters.OnPageChangeListener
import com.cyrara.app.view.home.adapters.OnQuantityChangeListener
import com.cyrara.app.view.home.adapters.OnRefreshListener
import com.cyrara.app.view.home.adapters.OnSelectionListener
import com.cyrara.app.view.home.adapters.OnSpecialOfferClickListener
import com.cyrara.app.view.home.adapters.PhotoListAdapter
import com.cyrara.app.view.home.adapters.ProductAdapter
import com.cyrara.app.view.home.adapters.SpecialOfferAdapter
import com.segment.analytics.Properties
import app.ui.binding.MainScreenBinding6
import extensions.safeNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodels.HomeViewModel
import app.viewmodels.OfferViewModel
import java.util.Timer

/**
 * Every listener interface is implemented by the fragment itself, so adapters are built with this
 * and their taps arrive in the override methods below.
 */
class HomeFragment : BaseFragment(), OnPageChangeListener, OnSelectionListener,
    View.OnClickListener, OnRefreshListener, OnQuantityChangeListener, OnDismissListener,
    OnIndexSelectedListener, OnDestinationClickListener, TwoFlagCallback, OnSpecialOfferClickListener,
    AdvertAdapter.AdvertClickListener {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    private lateinit var goSafeAdapter: ImageDetailAdapter
    /**
     * Timer that drives advert auto-scrolling. It is replaced each time a list of more than one
     * advert arrives and cancelled in onDestroy.
     */
    private var adTimer: Timer? = null
    /**
     * Main-looper handler; here it is only used to remove the pending auto-scroll runnable.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * The first destination list shows popular hotels and the second popular tours. Both are
     * seeded in onViewCreated and seeded again for Region.PK.
     */
    private val popularAdapterOne = DestinationAdapter(this)
    private val popularAdapterTwo = DestinationAdapter(this)
    private val adAdapter = AdvertAdapter(this)
    private lateinit var viewPager2: ViewPager2
    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws outside that
     * window, so late callbacks must go through _binding?. as the tab layout updates in
     * handleAdvertState do.
     */
    var _binding: MainScreenBinding6? = null
    private val binding get() = _binding!!
    private lateinit var productAdapter: ProductAdapter
    private var hotDealsAdapter: DealCampaignAdapter? = null
    private var hotDealsTitleAdapter: FilterAdapter? = null
    /**
     * Keeps the BD ad-viewed event to at most once per fragment instance; onDestroy resets it.
     */
    private var bdEventTracked: Boolean = false
    private val specialOfferAdapter = SpecialOfferAdapter(this)
    /**
     * Special-offer tag chips use their own listener, while the fragment's onSelected serves the
     * hot-deal tags. A tap at position p selects specialOfferTags[p], redraws the chips with that
     * selection, refilters the offers and shows the filtered list, so p must index
     * specialOfferTags.
     */
    private val specialOfferTitleAdapter = FilterAdapter(object : OnSelectionListener {
        override fun onSelected(position: Int) {
            offerViewModel.selectedSpecialTag = offerViewModel.specialOfferTags[position]
            updateSpecialOfferTitles(
                offerViewModel.specialOfferTags,
                offerViewModel.selectedSpecialTag
            )
            offerViewModel.filterSpecialOffersByTag(offerViewModel.selectedSpecialTag)
            updateSpecialOffers(offerViewModel.filteredSpecialOffers)
        }
    })
    private val featureAdapter = FeatureAdsAdapter(this)
    private var navController: NavController? = null
    /**
     * Both view models come from the activity, so cached offers, selected tags and loading flags
     * outlive this fragment's view and are shared with other fragments of the same activity.
     */
    private val viewModel: HomeViewModel by sharedViewModel()
    private val offerViewModel: OfferViewModel by sharedViewModel()
    private val internetMonitor: InternetMonitor by inject()


    /**
     * Runnable bound to the ad pager. It is recreated with each multi-advert list, and its pending
     * posts are removed before replacement and on teardown.
     */
    var autoScrollTask: AutoScrollRunnable? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container; the root view is returned as the fragment's view.
        _binding = MainScreenBinding6.inflate(inflater)
        binding.avatar.fitsSystemWindows = true
        ViewUtils.setStatusBarColor(requireActivity(), R.color.main_bg)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept for most navigation here. The flight and hotel branches of onClick call
        // findNavController directly instead.
        navController = findNavController()

        // Each connectivity emission runs refreshHomeSections, which retries only the sections
        // whose pending flag is set.
        internetMonitor.observe(viewLifecycleOwner) {
            refreshHomeSections()
        }
        val activity = activity as? HomeActivity
        activity?.let {
            val arguments = it.intent?.extras
            arguments?.let {
                // A true showCurrencyFragment extra on the launching HomeActivity intent navigates
                // straight away with boolFlagAction(false).
                val isFirstTime = it.getBoolean("showCurrencyFragment", false)
                if (isFirstTime) {
                    val gotoIntro = NavActions2.boolFlagAction(false)
                    navController?.navigate(gotoIntro)

                }
            }
        }

        // The banner visibility comes from the saved region preference, while the ad pager below
        // checks AnalyticsTracker.region instead.
        if (PrefManager.getRegion() == Region.PK) {
            binding.ivOvcBanner.visibility = View.GONE
        } else {
            binding.ivOvcBanner.visibility = View.VISIBLE
        }

        hotDealsAdapter = DealCampaignAdapter(this)
        binding.trendList.apply {
            adapter = hotDealsAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        // The trending-tag chips pass this fragment as listener, so their taps land in onSelected.
        hotDealsTitleAdapter = FilterAdapter(this)
        binding.categoryList.apply {
            adapter = hotDealsTitleAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        productAdapter = ProductAdapter(this)
        binding.newsList.adapter = productAdapter

        // All five views share onClick, which dispatches on view id.
        setClickListeners(
            listOf(
                binding.tvHotDealSeeAll,
                binding.btnTour,
                binding.btnBus,
                binding.ivOvcBanner,
                binding.btnVisa
            ), this
        )
        binding.bannerList.adapter = specialOfferAdapter
        binding.tagList.adapter = specialOfferTitleAdapter

        goSafeAdapter = ImageDetailAdapter(this)
        binding.detailPager.adapter = goSafeAdapter

        // viewPager2 is only initialised in the else branch, so for region "PK" it stays unset and
        // must not be read.
        if (AnalyticsTracker.region == "PK") {
            binding.adPager.visibility = View.GONE
        } else {
            binding.adPager.visibility = View.VISIBLE
            viewPager2 = binding.adPager
            val tabLayout = binding.tabLayout
            viewPager2.adapter = adAdapter
            // The empty tab configurator leaves the tabs unlabelled, so the tab layout only marks
            // the current ad page.
            TabLayoutMediator(tabLayout, viewPager2) { _, _ -> }.attach()
        }

        // Seeds the detail pager with a single item titled with the app name.
        goSafeAdapter.setItems(listOf(""), listOf(getString(R.string.app_name)))
        binding.productList.setHasFixedSize(true)
        binding.productList.adapter = popularAdapterOne
        binding.productList.layoutManager =
            LinearLayoutManager(binding.productList.context, LinearLayoutManager.HORIZONTAL, false)
        popularAdapterOne.setDestinations(HomeViewModel.popularHotels())
        binding.reviewList.setHasFixedSize(true)
        binding.reviewList.adapter = popularAdapterTwo
        binding.reviewList.layoutManager =
            LinearLayoutManager(binding.reviewList.context, LinearLayoutManager.HORIZONTAL, false)
        popularAdapterTwo.setDestinations(HomeViewModel.popularTours())

        // regions is posted in onResume and drives section visibility. homeFeatureAds is written
        // by handleFeatureState and drives the feature list.
        viewModel.regions.observe(viewLifecycleOwner) { handleRegionChange(it) }
        viewModel.homeFeatureAds.observe(viewLifecycleOwner) { handleFeatureList(it) }
        // In onClick, popularSection opens flights and favoritesSection opens hotels.
        binding.popularSection.setOnClickListener(this)
        binding.favoritesSection.setOnClickListener(this)
        val adapter1 = PhotoListAdapter(this)
        val adapter2 = DestinationAdapter(this)

        val dummyList = ArrayList<String>()
        dummyList.add("dhgfhj")

        // The photo list gets a single fixed entry, and the third destination adapter receives no
        // data in this method.
        binding.commentList.adapter = adapter1
        binding.recipeList.adapter = featureAdapter
        binding.chipList.adapter = adapter2

        adapter1.setUrls(dummyList)
        // Hot deals have three states. Null offers means never loaded, so the fragment fetches
        // when online or marks the section pending for refreshHomeSections. An empty list hides
        // the section. Otherwise the cached list is filtered by selectedSort and shown without a
        // network call, and onResume repeats the same branch.
        if (offerViewModel.offers == null) {
            if (analyticsTracker.isConnected())
                observeHotDeals()
            else {
                viewModel.setRegionsLoaded(true)
            }
        } else if (offerViewModel.offers?.size == 0) {
            binding.llHotDeals.visibility = View.GONE
        } else {
            hideHotDealsShimmer()
            binding.llHotDeals.visibility = View.VISIBLE
            offerViewModel.filterOffersByTag(offerViewModel.selectedSort)
            hotDealsAdapter?.updateDeals(offerViewModel.filteredOffers)
            offerViewModel.filterOffersByTag(offerViewModel.selectedSort)
            // Tags are only collected when none are cached, so a restored view keeps the earlier
            // tag list and selection.
            if (offerViewModel.trendingTags.isNullOrEmpty()) {
                offerViewModel.collectTrendingTags()
            }
            hotDealsTitleAdapter?.setFilters(
                offerViewModel.trendingTags,
                offerViewModel.selectedSort
            )
        }
    }

    /**
     * position indexes filteredOffers, the list last given to hotDealsAdapter. The offer and its
     * id string go to the details action with "home" as the first argument.
     */
    override fun onPageChanged(position: Int) {
        val action = NavActions2.offerDetailsAction(
            "home",
            offerViewModel.filteredOffers[position],
            offerViewModel.filteredOffers[position].id.toString()
        )
        navController?.navigate(action)
    }

    override fun onQuantityChanged(position: Int) {
        // Matching is case-insensitive and credit card is tested first. For example, a type such
        // as "Credit Card Loan" opens the credit-card page, and a type containing neither phrase
        // does nothing.
        if (viewModel.getLoanTypes()[position].contains("credit card", ignoreCase = true)) {
            val title = resources.getString(R.string.get_credit_card)
            openWebPage("https://www.travelapp.example/offers/creditcard", title)
        } else if (viewModel.getLoanTypes()[position].contains("loan", ignoreCase = true)) {
            val title = resources.getString(R.string.travel_loan)
            openWebPage("https://www.travelapp.example/travelloan", title)
        }
    }

    override fun onDismissed() {

    }

    override fun onIndexSelected(position: Int) {
        // Reads the current feature ads rather than an adapter copy, so position must be below
        // that list's size.
        val safeList = viewModel.homeFeatureAds.value
        if (safeList.isNullOrEmpty()) return

        val item = safeList[position]
        // A missing or empty redirectUrl ignores the tap. A missing name becomes an empty title.
        item.redirectUrl?.let {
            if (it.isNotEmpty()) {
                val title = item.name.orEmpty()
                openWebPage(it, title)
            }
        }
    }

    override fun onSpecialOfferClick(offer: HomeSpecialOfferItem) {
        // Hands the offer id to the special-offer screen through the shared view model before
        // navigating.
        offerViewModel.specialTagInput.value = offer.id.toString()
        val properties = Properties().apply {
            putValue("offerName", offer.offerTitle)
            putValue("productCategory", offer.productCategory)
        }
        AnalyticsTracker.trackSpecialOffersExplored(properties)
        // If safeNavController returns null, the analytics event is still sent but no navigation
        // happens.
        safeNavController()?.navigate(ActionOnlyNavDirections(R.id.special_action))
    }

    override fun onAdvertClicked(advert: Advert) {
        // Adverts without a redirect URL are neither tracked nor opened.
        advert.redirectUrl?.let { url ->
            AnalyticsTracker.trackAdClicked(url, Properties())
            openUrl(url)
        }
    }

    override fun onDestinationClick(destination: PopularDestination) {
        when (destination.type) {
            "tour" -> {

            }

            "hotel" -> {

            }
        }
    }

    /**
     * Called with the user's answer to the update prompt.
     */
    override fun onResult(shouldUpdate: Boolean, neverAskAgain: Boolean) {
        if (shouldUpdate) {
            val appPackageName = requireActivity().packageName
            val marketIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
            if (marketIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(marketIntent)
            } else {
                SnackbarUtils.showSnackbar(requireContext(), "Unable to find app")
            }
        }
        // Stored whatever shouldUpdate is, so the user can open the store and opt out in the same
        // answer.
        if (neverAskAgain) {
            PrefManager.setNeverAskAgain(true)
        }
    }

    override fun onClick(view: View?) {
        // Ids are compared against the live binding, so this only works while the view exists.
        // Flight, hotel and bus each pass the offers tagged with their product, wrapped in
        // DiscountCampaignList, to the next screen.
        when (view?.id) {
            binding.tvHotDealSeeAll.id -> {
                navController?.navigate(R.id.searchFragment, null, null)
            }

            binding.btnBus.id -> {
                val properties = Properties().putValue("productCategory", "Bus")
                AnalyticsTracker.trackProductSelected(properties)
                val intent = Intent(requireContext(), BusActivity::class.java)
                // The bus screen reads the deals from the "hotDeals" extra.
                intent.putExtra("hotDeals", DiscountCampaignList(offerViewModel.getOffersByTag("bus")))
                startActivity(intent)
            }

            binding.popularSection.id -> {
                val properties = Properties().putValue("productCategory", "Flight")
                AnalyticsTracker.trackProductSelected(properties)
                val action =
                    NavActions2.flightActivityAction(DiscountCampaignList(offerViewModel.getOffersByTag("flight")))
                findNavController().navigate(action)
            }

            binding.favoritesSection.id -> {
                val properties = Properties().putValue("productCategory", "Hotel")
                AnalyticsTracker.trackProductSelected(properties)
                val action = NavActions2.hotelActivityAction(
                    DiscountCampaignList(offerViewModel.getOffersByTag("hotel")),
                    false,
                    null
                )
                findNavController().navigate(action)
            }

            // Tour, visa and the banner open an external browser through openUrl, not the in-app
            // web view.
            binding.btnTour.id -> {
                val properties = Properties().putValue("productCategory", "Tour")
                AnalyticsTracker.trackProductSelected(properties)
                openUrl("https://www.travelapp.example/?search=tour&source=app")
            }

            binding.btnVisa.id -> {
                openUrl("https://www.travelapp.example/?search=visa&source=app")
            }

            binding.ivOvcBanner.id -> {
                openUrl("https://travelapp.example/campaign/seasonoftravel")
            }
        }
    }

    /**
     * Runs after onDestroyView. The runnable removal is repeated, and the timer, which fires on
     * its own thread, is only cancelled here.
     */
    override fun onDestroy() {
        super.onDestroy()
        autoScrollTask?.let {
            handler.removeCallbacks(it)
        }
        bdEventTracked = false
        // Clears the shared offer state when this fragment instance ends.
        offerViewModel.clearData()
        adTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        autoScrollTask?.let { handler.removeCallbacks(it) }
        // Dropping the binding here means later calls to binding throw, and resetData runs once
        // per view teardown.
        _binding = null
        viewModel.resetData()
    }


    private fun updateSpecialOffers(offers: ArrayList<HomeSpecialOfferItem>) {
        specialOfferAdapter.setOffers(offers)
    }

    private fun updateSpecialOfferTitles(filters: ArrayList<String>, selected: String) {
        specialOfferTitleAdapter.setFilters(filters, selected)
    }

    /**
     * Feature ads arrive through homeFeatureImage. handleFeatureState copies a non-empty result
     * into homeFeatureAds, whose observer renders it. When offline, the user flag is set so a
     * later refresh retries.
     */
    private fun observeProducts() {
        if (NetworkChecker(requireContext()).isConnected()) {
            viewModel.homeFeatureImage.observe(viewLifecycleOwner) { handleFeatureState(it) }
        } else {
            viewModel.setUserLoaded(true)
        }
    }

    /**
     * Does nothing offline. Callers set the regions flag themselves in that case.
     */
    private fun observeHotDeals() {
        if (NetworkChecker(requireContext()).isConnected()) {
            offerViewModel.dataState.observe(viewLifecycleOwner) { handleHotDealsState(it) }
        }
    }

    private fun observeSpecialOffers() {
        if (NetworkChecker(requireContext()).isConnected()) {
            // fetchSpecialOffers returns the LiveData that handleSpecialOfferState listens to.
            offerViewModel.fetchSpecialOffers().observe(viewLifecycleOwner) { handleSpecialOfferState(it) }
        }
    }

    /**
     * The ads flag takes the current connectivity and gates all retries. Each other flag is true
     * while its section still needs loading: regions for hot deals, currency for special offers
     * and user for feature ads. For example, if the app starts offline, hot deals set regions to
     * true; when the monitor reports online, observeHotDeals subscribes.
     */
    private fun refreshHomeSections() {
        viewModel.setAdsLoaded(analyticsTracker.isConnected())
        if (viewModel.isAdsLoaded()) {
            if (viewModel.isRegionsLoaded()) {
                observeHotDeals()
            }
            if (viewModel.isCurrencyLoaded()) {
                observeSpecialOffers()
            }
            if (viewModel.isUserLoaded()) {
                observeProducts()
            }
        }
    }

    private fun openWebPage(url: String, title: String) {
        // CookieManager.getInstance throws when no WebView implementation is available.
        // runCatching turns that into null so the dialog can be shown instead.
        val cookieManager: CookieManager? = runCatching {
            CookieManager.getInstance()
        }.getOrNull()
        if (cookieManager == null) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setCancelable(true)
            builder.setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
            // Both buttons only dismiss the dialog; neither opens anything.
            builder.setPositiveButton(
                "OK"
            ) { dialog, id ->
                dialog.cancel()
            }
            builder.setNegativeButton(
                "NO"
            ) { dialog, id ->
                dialog.cancel()
            }

            val alert = builder.create()
            alert.setTitle("TravelApp")
            alert.show()

            // Button colours are set after show() because AlertDialog.getButton returns null until
            // the dialog is shown.
            val positiveColor = ContextCompat.getColor(requireActivity().applicationContext, R.color.text_active)
            val negativeColor = ContextCompat.getColor(requireActivity().applicationContext, R.color.text_active)
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveColor)
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(negativeColor)
        } else {
            // With a working WebView, the page opens inside the app under the given title.
            val gotoIntro = NavActions2.policyWebViewAction(url, title)
            navController?.navigate(gotoIntro)
        }
    }

    fun openUrl(url: String) {
        val defaultBrowser = Intent(Intent.ACTION_VIEW)
        val pm = requireActivity().packageManager
        defaultBrowser.addCategory(Intent.CATEGORY_DEFAULT)
        defaultBrowser.data = Uri.parse(url)
        activity?.let {
            try {
                // The browser is only started when some activity resolves the URI and the default
                // match is exported. A failed check and any exception both end in the same
                // no-browser message.
                if (defaultBrowser.resolveActivity(pm) != null && defaultBrowser.resolveActivityInfo(pm, PackageManager.MATCH_DEFAULT_ONLY)?.exported == true) {
                    startActivity(defaultBrowser)
                } else {
                    showNoBrowserMessage()
                }
            } catch (e: Exception) {
                showNoBrowserMessage()
            }
        }
    }

    private fun hideHotDealsShimmer() {
        binding.llHotDealsShimmer.let { view ->
            ViewUtils.hide(view)
        }
    }

    private fun hideSpecialOfferShimmer() {
        binding.llSpecialOfferShimmer.let { view ->
            ViewUtils.hide(view)
        }
    }

    override fun onRefresh() {
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity() as HomeActivity
        // The first resume in region "BD" sends one ad-viewed event, and the flag stops repeats
        // until onDestroy.
        if (!bdEventTracked && AnalyticsTracker.region == "BD") {
            val properties = Properties()
            AnalyticsTracker.trackAdViewed(properties)
            bdEventTracked = true
        }
        Adjust.trackEvent(AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"))

        // Reposting the saved region on each resume makes handleRegionChange reapply section
        // visibility after returning from other screens.
        viewModel.regions.postValue(PrefManager.getRegion())
        binding.toolbar.apply {
            // The condition checks fullName but the greeting shows firstName. A logged-in user
            // with a non-blank fullName sees their first name, and everyone else sees "Hello,
            // Traveler".
            title = if (PrefManager.isLoggedIn && PrefManager.fullName
                    .isBlank().not()
            ) "Hello, ${PrefManager.firstName}" else "Hello, Traveler"
            navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.avatar_icon)
            setNavigationOnClickListener { }
        }
        // Feature ads only reload when none are cached. When offline, the user flag marks them for
        // retry.
        if (viewModel.homeFeatureAds.value.isNullOrEmpty() == true) {
            if (analyticsTracker.isConnected()) observeProducts()
            else viewModel.setUserLoaded(true)
        }

        if (offerViewModel.offers == null) {
            if (analyticsTracker.isConnected()) observeHotDeals()
            else viewModel.setRegionsLoaded(true)
        } else if (offerViewModel.offers?.size == 0) binding.llHotDeals.visibility = View.GONE
        else {
            hideHotDealsShimmer()
            binding.llHotDeals.visibility = View.VISIBLE
            offerViewModel.filterOffersByTag(offerViewModel.selectedSort)
            hotDealsAdapter?.updateDeals(offerViewModel.filteredOffers)
            offerViewModel.filterOffersByTag(offerViewModel.selectedSort)
            if (offerViewModel.trendingTags.isNullOrEmpty()) {
                offerViewModel.collectTrendingTags()
            }
            hotDealsTitleAdapter?.setFilters(
                offerViewModel.trendingTags,
                offerViewModel.selectedSort
            )
        }

        // Null or empty special offers are fetched when online, or marked pending through the
        // currency flag when offline. A cached list is rendered directly, with tags collected only
        // if missing and offers filtered by selectedSpecialTag.
        if (offerViewModel.specialOffers.isNullOrEmpty()) {
            if (analyticsTracker.isConnected())
                observeSpecialOffers()
            else {
                viewModel.setCurrencyLoaded(true)
            }
        } else if (offerViewModel.specialOffers?.size == 0) {
            binding.llSpecialOffer.visibility = View.GONE
        } else {
            hideSpecialOfferShimmer()
            binding.llSpecialOffer.visibility = View.VISIBLE
            if (offerViewModel.specialOfferTags.isNullOrEmpty()) {
                offerViewModel.collectSpecialOfferTags()
            }
            offerViewModel.filterSpecialOffersByTag(offerViewModel.selectedSpecialTag)
            specialOfferAdapter.setOffers(offerViewModel.filteredSpecialOffers)
            specialOfferTitleAdapter.setFilters(
                offerViewModel.specialOfferTags,
                offerViewModel.selectedSpecialTag
            )
        }

        // Adverts are observed on each online resume and have no pending flag for offline retry.
        if (NetworkChecker(requireContext()).isConnected()) {
            viewModel.homeAdSpace.observe(viewLifecycleOwner) { handleAdvertState(it) }
        }
        // The cast above requires the host activity to be HomeActivity, otherwise resume throws.
        activity.showBottomNav()
    }

    override fun onSelected(position: Int) {
        // position indexes trendingTags. The chips are redrawn with the new selection before the
        // deals are refiltered and replaced.
        offerViewModel.selectedSort = offerViewModel.trendingTags[position]
        hotDealsTitleAdapter?.setFilters(
            offerViewModel.trendingTags,
            offerViewModel.selectedSort
        )
        offerViewModel.filterOffersByTag(offerViewModel.selectedSort)
        hotDealsAdapter?.updateDeals(offerViewModel.filteredOffers)
    }

    //region Observers
    private fun handleFeatureState(state: DataState) {
        // While loading, the feature section is hidden and its shimmer runs.
        if (state.isInProgress) { binding.loadingShimmer.startShimmer(); binding.llFeature.visibility = View.GONE; binding.llFeatureShimmer.visibility = View.VISIBLE }
        state.data?.let {
            // The data event is only applied the first time, so a redelivered state does not
            // rewrite homeFeatureAds.
            if (it.isConsumed.not()) {
                val productList = it.consume() as ArrayList<HomeFeatureAds>
                // An empty result only removes the shimmer, and the section stays hidden.
                if (productList.size == 0) ViewUtils.hide(binding.llFeatureShimmer)
                else viewModel.homeFeatureAds.value = productList
            }
            // Any data arrival clears the user flag, even when the event was already consumed.
            viewModel.setUserLoaded(false)
        }
        state.error?.let {
            ViewUtils.hide(binding.llFeatureShimmer)
            binding.loadingShimmer.stopShimmer(); binding.llFeature.visibility = View.GONE
            // The error text is shown once, and the user flag is set so the next connectivity
            // change retries.
            it.consume()?.let { signal: String ->
                networkHelper.showAuthError(requireContext(), signal, false)
            }
            viewModel.setUserLoaded(true)
        }
    }

    /**
     * A null or empty list hides the section. A non-empty one replaces the shimmer with the
     * adapter contents.
     */
    private fun handleFeatureList(list: ArrayList<HomeFeatureAds>?) {
        if (!list.isNullOrEmpty()) {
            ViewUtils.hide(binding.llFeatureShimmer)
            featureAdapter.setFeatureAds(list)
            binding.llFeature.visibility = View.VISIBLE
        } else {
            binding.llFeature.visibility = View.GONE
        }
    }

    private fun handleHotDealsState(state: DataState) {
        // While loading, the deals section is swapped for its shimmer.
        if (state.isInProgress) { binding.llHotDeals.visibility = View.GONE; binding.llHotDealsShimmer.visibility = View.VISIBLE; binding.contentShimmer.startShimmer() }
        state.data?.let { rpc ->
            if (rpc.isConsumed.not()) {
                hideHotDealsShimmer()
                binding.contentShimmer.stopShimmer()
                // The cast assumes the hot-deal payload is an ArrayList of DiscountCampaign.
                val list = rpc.consume() as ArrayList<DiscountCampaign>
                if (list.size == 0) binding.llHotDeals.visibility = View.GONE
                else {
                    hideHotDealsShimmer()
                    binding.llHotDeals.visibility = View.VISIBLE
                    // The offers are stored first, because collectTrendingTags and
                    // filterOffersByTag work from offerViewModel.offers.
                    offerViewModel.offers = list
                    offerViewModel.collectTrendingTags()
                    offerViewModel.filterOffersByTag(offerViewModel.selectedSort)
                    val filteredOffers = offerViewModel.filteredOffers
                    hotDealsAdapter?.updateDeals(filteredOffers)
                    hotDealsTitleAdapter?.setFilters(
                        offerViewModel.trendingTags,
                        offerViewModel.selectedSort
                    )
                    // A campaign id held by the activity opens that offer's details once deals
                    // have loaded. For example, id 42 navigates with "42" and a null offer, while
                    // 0 or null stays here. resetCampaignId stops it from repeating.
                    val campaignId: Int? = (activity as? HomeActivity)?.getCampaignId()
                    if (campaignId?.equals(0) == true.not()) {
                        val action =
                            NavActions2.offerDetailsAction("home", null, campaignId.toString())
                        navController?.navigate(action)
                        (activity as? HomeActivity)?.resetCampaignId()
                    }
                }
            }
            // The regions flag is cleared on any data arrival and set again on error.
            viewModel.setRegionsLoaded(false)
        }
        state.error?.let {
            hideHotDealsShimmer()
            binding.contentShimmer.stopShimmer(); binding.llHotDeals.visibility = View.GONE
            it.consume()?.let { signature: String ->
                networkHelper.showAuthError(requireContext(), signature, false)
            }
            viewModel.setRegionsLoaded(true)
        }
    }

    /**
     * Visibility follows the region: popularSection means flights, favoritesSection hotels, and
     * btnTour and btnVisa open the browser. BD shows all four but hides bus, tags and footer; PK
     * shows all four and hides bus; GLOBAL shows only flights and hotels; any other region matches
     * PK without reseeding. A null region changes nothing.
     */
    private fun handleRegionChange(region: Region?) {
        region?.let {
            when (it) {
                Region.BD -> {
                    ViewUtils.setVisibilities(
                        listOf(
                            binding.popularSection,
                            binding.favoritesSection,
                            binding.btnTour,
                            binding.btnVisa
                        ), View.VISIBLE
                    )
                    ViewUtils.setVisibilities(
                        listOf(
                            binding.btnBus,
                            binding.tagsSection,
                            binding.footerSection
                        ), View.GONE
                    )
                }

                Region.PK -> {
                    ViewUtils.setVisibilities(
                        listOf(
                            binding.favoritesSection,
                            binding.btnTour,
                            binding.popularSection,
                            binding.btnVisa
                        ), View.VISIBLE
                    )
                    ViewUtils.setVisibilities(listOf(binding.btnBus), View.GONE)
                    val listPopularAdapter = ArrayList<PopularDestination>()
                    // For PK the popular lists are reseeded with the same static hotel and tour
                    // data used in onViewCreated.
                    popularAdapterOne.setDestinations(HomeViewModel.popularHotels())
                    popularAdapterTwo.setDestinations(HomeViewModel.popularTours())
                }

                Region.GLOBAL -> {
                    ViewUtils.setVisibilities(
                        listOf(
                            binding.popularSection,
                            binding.favoritesSection
                        ), View.VISIBLE
                    )
                    ViewUtils.setVisibilities(
                        listOf(
                            binding.tagsSection,
                            binding.footerSection,
                            binding.btnBus,
                            binding.btnTour,
                            binding.btnVisa
                        ), View.GONE
                    )

                    val listPopularAdapter = ArrayList<PopularDestination>()
                }

                else -> {
                    ViewUtils.setVisibilities(
                        listOf(
                            binding.popularSection,
                            binding.favoritesSection,
                            binding.btnTour,
                            binding.btnVisa
                        ), View.VISIBLE
                    )
                    ViewUtils.setVisibilities(listOf(binding.btnBus), View.GONE)
                }
            }
        }
    }

    /**
     * Follows the same pattern as hot deals, using the footer shimmer and the currency flag.
     */
    private fun handleSpecialOfferState(state: DataState) {
        if (state.isInProgress) { binding.llSpecialOffer.visibility = View.GONE; binding.llSpecialOfferShimmer.visibility = View.VISIBLE; binding.footerShimmer.startShimmer() }
        state.data?.let { rpc ->
            if (rpc.isConsumed.not()) {
                hideSpecialOfferShimmer()
                binding.footerShimmer.stopShimmer()
                val list = rpc.consume() as ArrayList<HomeSpecialOfferItem>
                if (list.size == 0) binding.llSpecialOffer.visibility = View.GONE
                else {
                    hideSpecialOfferShimmer()
                    binding.llSpecialOffer.visibility = View.VISIBLE
                    // The offers are stored before the tags are collected and filtered, because
                    // both steps read offerViewModel.specialOffers.
                    offerViewModel.specialOffers = list
                    offerViewModel.collectSpecialOfferTags()
                    offerViewModel.filterSpecialOffersByTag(offerViewModel.selectedSpecialTag)
                    val filteredOffer = offerViewModel.filteredSpecialOffers
                    specialOfferAdapter.setOffers(filteredOffer)
                    specialOfferTitleAdapter.setFilters(
                        offerViewModel.specialOfferTags,
                        offerViewModel.selectedSpecialTag
                    )
                }
            }
            viewModel.setCurrencyLoaded(false)
        }
        state.error?.let {
            hideSpecialOfferShimmer()
            binding.footerShimmer.stopShimmer(); binding.llSpecialOffer.visibility = View.GONE
            it.consume()?.let { signature: String ->
                networkHelper.showAuthError(requireContext(), signature, false)
            }
            // An error marks special offers pending, so refreshHomeSections retries them on the
            // next connectivity change.
            viewModel.setCurrencyLoaded(true)
        }
    }

    private fun handleAdvertState(state: DataState) {

        // Errors hide the whole ad space before showing the message once.
        state.error?.let { binding.adSpaceView.visibility = View.GONE
            it.consume()?.let { message: String ->
                networkHelper.showAuthError(
                    requireContext(),
                    message,
                    false
                )
            }
        }

        state.data?.let {
            // This path has no consumed check. A payload that is not an advert list ends the block
            // without changing the views.
            val ads = it.consume() as? ArrayList<Advert> ?: return@let
            if (ads.isNotEmpty()) {
                // Adverts are ordered by AdvertComparator before reaching the pager.
                val comparator = AdvertComparator<Advert>()
                adAdapter.submitAdverts(ads.sortedWith(comparator))
                binding.adSpaceView.visibility = View.VISIBLE

                // Auto-scroll and the page indicator only run with two or more adverts. For
                // example, three adverts start a fresh timer whose task runs at once and then
                // every 10000 ms, after the old runnable and timer are dropped.
                if (ads.size > 1) {
                    autoScrollTask?.let { task -> handler.removeCallbacks(task) }
                    autoScrollTask = AutoScrollRunnable(_binding?.adPager, this)
                    adTimer?.cancel()
                    adTimer = Timer()
                    adTimer?.schedule(AutoScrollTask(this), 0L, 10000L)
                    _binding?.tabLayout?.visibility = View.VISIBLE
                } else {
                    _binding?.tabLayout?.visibility = View.GONE
                }
            } else {
                // An empty list hides the indicator but leaves the ad space visibility unchanged.
                _binding?.tabLayout?.visibility = View.GONE
            }
        }
    }
//endregion
}
