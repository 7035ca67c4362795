package com.cyrara.app.view.home

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import com.adjust.sdk.Adjust
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.messaging.FirebaseMessaging
import com.cyrara.app.BuildConfig
import com.cyrara.app.NavActions2
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import com.cyrara.app.data.models.bodies.auth.FirebaseTokenBody
import com.cyrara.app.data.models.bodies.bus.BusSearchBody
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.data.models.bodies.flight.TripsItem
import com.cyrara.app.data.models.bodies.hotel.HotelDetailRequestBody
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.bodies.hotel.LocationObject
import com.cyrara.app.data.models.bodies.hotel.RoomParams
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.user_profile.UserAccountResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.TravelDefaults
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.dateFormatterForApi
import com.cyrara.app.utils.getRegionName
import com.cyrara.app.utils.getSelectedCurrency
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.view.auth.AuthActivity
import com.cyrara.app.view.base.BaseActivity
import com.cyrara.app.view.bus.BusActivity
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.home.fragments.LoanNavigation
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.cyrara.app.view.hotel.search.HotelActivity
import com.cyrara.app.view.loyalty_program.LoyaltyProgramActivity
import com.segment.analytics.Properties
import app.ui.binding.NavigationDrawerBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import app.viewmodels.HomeViewModel
import app.viewmodels.OfferViewModel
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Registers itself as the listener for nav destination changes, drawer menu item clicks and header
 * view clicks, so each of those events is dispatched by id inside one of the three override
 * methods below.
 */
class HomeActivity : BaseActivity(), NavController.OnDestinationChangedListener, MenuItem.OnMenuItemClickListener,
    View.OnClickListener {

    private val homeViewModel: HomeViewModel by viewModel()
    /**
     * Supplies the offers filtered by tag ("flight", "hotel", "bus") that are wrapped in
     * DiscountCampaignList and handed to the matching screen.
     */
    private val campaignViewModel: OfferViewModel by viewModel()
    /**
     * Emits connectivity changes that onCreate forwards to the home view model and uses to start a
     * user account load.
     */
    private val internetMonitor: InternetMonitor by inject()

    /**
     * Reassigned in every onResume from the nav host; as lateinit it throws if read before the
     * first resume, and its users are the click, menu, destination and up-navigation callbacks.
     */
    private lateinit var navController: NavController
    private lateinit var binding: NavigationDrawerBinding
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * These header and drawer references are assigned once in onCreate, from the drawer's first
     * header view and its menu, and reused by the observers and state helpers.
     */
    lateinit var clUserInfo: ConstraintLayout
    lateinit var tvProfile: TextView
    lateinit var tvLoyaltyProgram: TextView

    lateinit var ivLoyaltyProgram: ImageView
    lateinit var clLoyaltyProgram: ConstraintLayout
    lateinit var tvEmail: TextView
    lateinit var tvVerifyEmail: TextView

    lateinit var tvUserName: TextView
    lateinit var ivProfile: ImageView
    lateinit var header: View
    lateinit var menuFlight: MenuItem
    lateinit var menuLoyalty: MenuItem
    lateinit var menuHotel: MenuItem
    lateinit var menuBus: MenuItem
    lateinit var menuTour: MenuItem
    lateinit var menuVisa: MenuItem
    lateinit var menuTravelLoan: MenuItem
    lateinit var menuRegionCurrency: MenuItem

    /**
     * Text view inside the region/currency menu item's action view; updateRegionCurrencyMenu
     * rewrites its label and icon.
     */
    lateinit var menuTextViewRegionCurrency: TextView

    /**
     * Holds the id from the last campaign link handled by handleCampaignLink; NO_VALUE (0) means
     * none is pending. It lives only in memory, so a recreated activity starts at NO_VALUE again.
     */
    private var campaignId = NO_VALUE

    /**
     * Registered as a property initializer because launchers must be registered before the
     * activity reaches STARTED; the callback is empty, so a denied notification permission changes
     * nothing here.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }


    /**
     * The value stays set until resetCampaignId clears it, so every read before that returns the
     * same campaign id.
     */
    fun getCampaignId(): Int {
        return campaignId
    }

    fun resetCampaignId() {
        campaignId = NO_VALUE
    }

    private fun closeDrawerLayout() {
        binding.root.close()
    }

    fun setUnselectedOffer() {
        campaignViewModel.offers = null
    }

    /**
     * Hides the bottom bar for screens that need it; onResume makes it visible again on every
     * resume.
     */
    fun hideBottomNav() {
        ViewUtils.hide(binding.bottomNav)
    }

    fun showBottomNav() {
        ViewUtils.show(binding.bottomNav)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent because the root view itself is the DrawerLayout later given to
        // setContentView.
        val rootView = layoutInflater.inflate(R.layout.activity_home, null, false)
        // Each required child is looked up in the inflated tree; if any is absent, the branch
        // below picks the first missing one in the order bottomNav, contentFragment, navDrawer,
        // footerView and fails at once with that view's resource name.
        val bottomNav = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottomNav) as BottomNavigationView?
        val contentFragment =
            androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.contentFragment) as FragmentContainerView?
        val navDrawer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.navDrawer) as NavigationView?
        val footerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.footerView) as NavigationView?
        if (bottomNav == null || contentFragment == null || navDrawer == null || footerView == null) {
            val missingId = when {
                bottomNav == null -> R.id.bottomNav
                contentFragment == null -> R.id.contentFragment
                navDrawer == null -> R.id.navDrawer
                else -> R.id.footerView
            }
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
        }
        // The cast requires the layout root to be a DrawerLayout; the same instance is passed in
        // two constructor slots, and binding.root is used later for isOpen, open and close.
        val drawerLayout = rootView as DrawerLayout
        binding = NavigationDrawerBinding(
            drawerLayout, bottomNav, drawerLayout, contentFragment, navDrawer, footerView
        )
        // Runs on every connectivity change: the view model records the state, and an account
        // request is observed only when online and shouldLoadUserAccount allows it. Each request
        // adds a fresh observer, and its states go to onUserAccountState.
        internetMonitor.observe(this) { isConnected ->
            homeViewModel.setInternetAvailable(isConnected)
            if (isConnected && homeViewModel.shouldLoadUserAccount())
                homeViewModel.loadUserAccount().observe(this) { onUserAccountState(it) }
        }
        setContentView(binding.root)
        // Header views come from the drawer's first header view, so the header layout must contain
        // every id read below.
        header = binding.navDrawer.getHeaderView(0)
        clUserInfo = header.findViewById<View>(R.id.cl_user_info) as ConstraintLayout
        tvProfile = header.findViewById<View>(R.id.tv_profile) as TextView
        tvLoyaltyProgram = header.findViewById(R.id.tv_loyalty_program)
        ivLoyaltyProgram = header.findViewById(R.id.iv_loyalty)
        clLoyaltyProgram = header.findViewById(R.id.cl_loyalty)
        tvEmail = header.findViewById(R.id.tv_user_email)
        tvUserName = header.findViewById(R.id.tv_user_name)
        ivProfile = header.findViewById(R.id.iv_user)
        tvVerifyEmail = header.findViewById(R.id.tv_verify_email)
        // Menu items are kept as fields so the region observer can toggle their visibility later.
        menuFlight = binding.navDrawer.menu.findItem(R.id.flightActivity)
        menuLoyalty = binding.navDrawer.menu.findItem(R.id.loyaltyProgram)
        menuHotel = binding.navDrawer.menu.findItem(R.id.hotelActivity)
        menuBus = binding.navDrawer.menu.findItem(R.id.drawerBus)
        menuTour = binding.navDrawer.menu.findItem(R.id.drawerTour)
        menuVisa = binding.navDrawer.menu.findItem(R.id.drawerVisa)
        menuTravelLoan = binding.navDrawer.menu.findItem(R.id.drawerTravelLoan)
        menuRegionCurrency = binding.navDrawer.menu.findItem(R.id.drawerRegionCurrency)
        menuRegionCurrency.setOnMenuItemClickListener(this)
        // Without the action view the footer menu is cleared and the cast fails
        menuTextViewRegionCurrency =
            (menuRegionCurrency.actionView?.findViewById<TextView>(R.id.txt_region_currency)
                ?: (binding.footerView as NavigationView).menu.clear()) as TextView
        (binding.footerView as NavigationView).menu.add("App Version: 1.1.15")
        // Every entry registered below routes to onMenuItemClick. Because that method always
        // returns true, these clicks are consumed before the drawer's NavigationUI listener, set
        // up in onResume, can navigate by item id.
        binding.navDrawer.menu.findItem(R.id.hotelActivity)
            .setOnMenuItemClickListener(this)
        binding.navDrawer.menu.findItem(R.id.flightActivity)
            .setOnMenuItemClickListener(this)
        binding.navDrawer.menu.findItem(R.id.drawerBus)
            .setOnMenuItemClickListener(this)
        binding.navDrawer.menu.findItem(R.id.drawerTour)
            .setOnMenuItemClickListener(this)
        binding.navDrawer.menu.findItem(R.id.drawerVisa)
            .setOnMenuItemClickListener(this)
        binding.navDrawer.menu.findItem(R.id.drawerTravelLoan)
            .setOnMenuItemClickListener(this)
        binding.navDrawer.menu.findItem(R.id.bookingLookUpFragment)
            .setOnMenuItemClickListener(this)
        binding.navDrawer.menu.findItem(R.id.loyaltyProgram)
            .setOnMenuItemClickListener(this)
        binding.navDrawer.menu.findItem(R.id.supportFragment)
            .setOnMenuItemClickListener(this)
        binding.navDrawer.menu.findItem(R.id.menu_rate_us)
            .setOnMenuItemClickListener(this)
        binding.navDrawer.menu.findItem(R.id.wishListFragment)
            .setOnMenuItemClickListener(this)
        // Both profile targets, the verify-email link and the loyalty card all route to onClick,
        // which tells them apart by view id.
        clUserInfo.setOnClickListener(this)
        tvProfile.setOnClickListener(this)
        tvVerifyEmail.setOnClickListener(this)
        clLoyaltyProgram.setOnClickListener(this)
        // The observer body is empty; onResume adds another such observer each time it runs.
        homeViewModel.tokenResult.observe(this) { }
        // Fetches the messaging token asynchronously. On success with a non-null token it posts a
        // body whose previousToken is set only if a stored token is non-empty; a failed task or
        // null result posts nothing, and the stored token is not updated here.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful)
                task.result?.let { token ->
                    val tokenBody = FirebaseTokenBody(newToken = token)
                    if (
                        PrefManager.fcmToken.isNotEmpty()
                    ) tokenBody.previousToken = PrefManager.fcmToken
                    homeViewModel.postToken(tokenBody)
                }
        }
        // Fills the header from the loaded account: a blank or missing full name falls back to the
        // default string, and first and last names are saved only when non-null and different from
        // the stored ones. showLoggedInUser then rewrites the email and name from PrefManager, so
        // the final text is whatever PrefManager holds.
        homeViewModel.userAccount.observe(this) { result ->
            result?.let {
                loadProfileImage(ivProfile, result.primaryTraveler?.profileImage)
                tvEmail.visibility = View.VISIBLE
                tvEmail.text = result.email
                if (result.primaryTraveler?.fullName.isNullOrBlank())
                    tvUserName.text = getString(R.string.user_default_name)
                else
                    tvUserName.text = result.primaryTraveler?.fullName
                tvProfile.text = getString(R.string.logged_in)
                val firstName = result.primaryTraveler?.firstName
                if (firstName != null && firstName != PrefManager.firstName)
                    PrefManager.saveFirstName(firstName)
                val lastName = result.primaryTraveler?.lastName
                if (lastName != null && lastName != PrefManager.lastName)
                    PrefManager.saveLastName(lastName)
                showLoggedInUser()
                updateLoyaltyCard()
            }
        }
        homeViewModel.regions.observe(this) { region ->
            region?.let {
                // Drawer entries per region: flight and hotel are shown and bus and travel loan
                // hidden in every case; tour and visa are hidden only for GLOBAL; loyalty is shown
                // only for BD. PK and any other region get the same set.
                when (region) {
                    Region.BD -> {
                        menuFlight.setVisible(true)
                        menuHotel.setVisible(true)
                        menuBus.setVisible(false)
                        menuTour.setVisible(true)
                        menuVisa.setVisible(true)
                        menuTravelLoan.setVisible(false)
                        menuLoyalty.setVisible(true)
                    }

                    Region.GLOBAL -> {
                        menuFlight.setVisible(true)
                        menuHotel.setVisible(true)
                        menuBus.setVisible(false)
                        menuTour.setVisible(false)
                        menuVisa.setVisible(false)
                        menuTravelLoan.setVisible(false)
                        menuLoyalty.setVisible(false)
                    }

                    Region.PK -> {
                        menuFlight.setVisible(true)
                        menuHotel.setVisible(true)
                        menuBus.setVisible(false)
                        menuTour.setVisible(true)
                        menuVisa.setVisible(true)
                        menuTravelLoan.setVisible(false)
                        menuLoyalty.setVisible(false)
                    }

                    else -> {
                        menuFlight.setVisible(true)
                        menuHotel.setVisible(true)
                        menuBus.setVisible(false)
                        menuTour.setVisible(true)
                        menuVisa.setVisible(true)
                        menuTravelLoan.setVisible(false)
                        menuLoyalty.setVisible(false)
                    }
                }
                // Both helpers read the region from PrefManager rather than the emitted value;
                // onResume posts PrefManager's own region, so the two match on that path.
                updateRegionCurrencyMenu()
                updateLoyaltyCard()

            }
        }
        // The emitted currency is ignored; the label and loyalty card are rebuilt from
        // PrefManager.
        homeViewModel.currencies.observe(this) {
            updateRegionCurrencyMenu()
            updateLoyaltyCard()
        }

        // Resolves a dynamic link carried by the launch intent. A success with no link does
        // nothing in updateDynamicLinkUi, and a failure only prints a line. Both listeners are
        // tied to this activity, so they are removed when it stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(
            this
        ) { linkData ->
            updateDynamicLinkUi(linkData)
        }.addOnFailureListener(this) {
            println("problem while receiving link")
        }

        //region notification request
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                PackageManager.PERMISSION_GRANTED -> {}
                else -> permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        //endregion
        val appLinkData = intent.data
        // Adjust receives the intent URI before the null check, so it is called on every launch,
        // with null when the intent has no data.
        Adjust.appWillOpenUrl(appLinkData, applicationContext)
        appLinkData?.let {
            // Each value is decoded as it is stored, so encoded commas in trips, rooms and child
            // ages split correctly and "%20" reads as a space.
            val urlString = it.toString()
            // Everything after the first '?' is treated as the query; with no '?', substringAfter
            // returns the whole URL and the pattern below runs over all of it.
            val splitBy = "?"
            val deeplinkData = urlString.substringAfter(splitBy)
            // Each key runs up to '=' and each value up to the next '&'; a segment without '=' is
            // skipped and a repeated key keeps its last value. For example "a=1&c&a=2" gives only
            // a -> 2.
            val pattern: Pattern = Pattern.compile("([^&=]+)=([^&]*)")
            val matches: Matcher = pattern.matcher(deeplinkData)
            val queryParams = HashMap<String, String>()
            while (matches.find())
                queryParams[matches.group(1)!!] = Uri.decode(matches.group(2)!!)
            Log.d("Adjust101", "type value is $queryParams")

            // Routing uses substring checks in this order, so a URL containing more than one path
            // goes to the first match. Flight links run only for the BD region, and this path has
            // no bus branch, unlike routeDynamicLink.
            if (urlString.contains("/hotel/list"))
                handleHotelListLink(queryParams = queryParams)
            else if (urlString.contains("/flight/list")) {
                if (PrefManager.getRegion() == Region.BD) {
                    handleFlightLink(queryParams = queryParams)
                } else {
                    Log.d("Adjust101", "unhandled $queryParams")
                }
            } else if (urlString.contains("/campaign"))
                handleCampaignLink(queryParams = queryParams)
            else if (urlString.contains("/hotel/details"))
                handleHotelDetailsLink(queryParams = queryParams)
            else {
                Log.d("Adjust101", "unhandled $queryParams")
            }
        }
    }

    companion object {
        const val NO_VALUE = 0
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (destination.id) {
            R.id.homeFragment -> {
                // The flag is set back to false before navigating, so later returns to home do not
                // reopen booking lookup.
                if (intent.extras?.getBoolean("openbooking", false) == true) {
                    intent.putExtra("openbooking", false)
                    navController.navigate(
                        R.id.bookingLookUpFragment, null, null,
                    )
                }
                if (intent.extras?.getBoolean("redirect_to_hotel_from_home", false) == true) {
                    intent.putExtra("redirect_to_hotel_from_home", false)
                    // The extra is read as Serializable; when it is missing, casting null to the
                    // non-null HotelSearchBody throws, the catch yields null, and no navigation
                    // happens. A value of another type ends the same way.
                    val hotelSearchBody = try {
                        intent.extras?.getSerializable("cross_sell_hotel_extra_key") as HotelSearchBody
                    } catch (e: Exception) {
                        null
                    }
                    hotelSearchBody?.let {
                        val action = NavActions2.hotelActivityAction(
                            DiscountCampaignList(campaignViewModel.getOffersByTag("hotel")),
                            true,
                            it
                        )
                        navController.navigate(action)
                    }
                }
                // Cleared before use like the other flags, then opens hotel search without a
                // prefilled body.
                if (intent.extras?.getBoolean("openhotelsearch", false) == true) {
                    intent.putExtra("openhotelsearch", false)
                    navigateToHotelSearch()
                }

                if (intent.extras?.getBoolean("opensavedwishlist", false) == true) {
                    navController.navigate(
                        R.id.wishListFragment, null, null,
                    )
                }
            }

            R.id.flightDiscountListFragment,
            R.id.bookingLookUpFragment,
            R.id.accountDetailsFragment,
            R.id.wishListFragment,
            -> {
                // Account-only destinations: for a signed-out user the back stack is popped first
                // and the sign-in activity started on top.
                if (!PrefManager.isLoggedIn()) {
                    ViewUtils.popBackStack(controller, this)
                    startActivity(Intent(this, AuthActivity::class.java))
                }
            }
        }
    }

    override fun onBackPressed() {
        // An open drawer absorbs the back press; only a closed drawer lets the default back
        // handling run.
        if (binding.root.isOpen) {
            closeDrawerLayout()
            return
        }
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        when {
            (view?.id == tvProfile.id) || (view?.id == clUserInfo.id) -> {
                if (!PrefManager.isLoggedIn()) {
                    navController.navigate(
                        R.id.authenticationFragment, null, null,
                    )
                } else if (navController.currentDestination?.id != R.id.accountDetailsFragment) {
                    navController.navigate(R.id.accountDetailsFragment, null, null)
                }
                closeDrawerLayout()
            }

            view?.id == tvVerifyEmail.id -> {
                // Skips navigating when already on the verify-email destination, so repeated taps
                // do not stack it.
                if (navController.currentDestination?.id != R.id.verifyEmailFragment) {
                    val action = NavActions2.verifyEmailAction()
                    navController.navigate(action)
                }
                closeDrawerLayout()
            }

            view?.id == clLoyaltyProgram.id -> {
                // The loyalty card opens the loyalty activity without a login check, unlike the
                // drawer entry; the card itself is shown only when a profile is stored.
                AnalyticsTracker.trackClubLimitlessExplored(Properties())
                val intent = Intent(this, LoyaltyProgramActivity::class.java)
                startActivity(intent)
                closeDrawerLayout()
            }
        }
    }

    private fun loadProfileImage(
        view: ImageView, url: String?
    ) {
        // Uses the application context, so the request is not bound to this activity's lifecycle;
        // RESOURCE caching stores only the decoded, transformed image on disk.
        Glide.with(applicationContext)
            .load(url ?: "")
            .placeholder(R.drawable.ic_profile_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(view)
    }

    private fun updateLoyaltyCard() {
        // The card appears only in the BD region with a stored profile; its tier name and logo
        // come from that profile's reward point tier. It is refreshed by the account, region and
        // currency observers and on every resume.
        if (
            PrefManager.getRegion() == Region.BD
            &&
            PrefManager.userProfile != null
        ) {
            clLoyaltyProgram.visibility = View.VISIBLE
            tvLoyaltyProgram.text = PrefManager.userProfile?.userRewardPoint?.tier?.displayName
            Glide.with(applicationContext)
                .load(PrefManager.userProfile?.userRewardPoint?.tier?.logoUrl)
                .into(ivLoyaltyProgram)
        } else
            clLoyaltyProgram.visibility = View.GONE
    }

    fun updateVerifyEmailVisibility() {
        // Shown only to a signed-in user whose email is not yet verified.
        if (PrefManager.isLoggedIn() && !PrefManager.isEmailVerified()) {
            tvVerifyEmail.visibility = View.VISIBLE
        } else {
            tvVerifyEmail.visibility = View.GONE
        }
    }

    /**
     * Restores the signed-out header; the loyalty card is left to updateLoyaltyCard.
     */
    fun showLoggedOutState() {
        tvEmail.visibility = View.GONE
        tvUserName.text = getString(R.string.user_default_name)
        tvProfile.text = getString(R.string.login_signup_text)
        ivProfile.setImageResource(R.drawable.ic_profile_default_bg)
        tvVerifyEmail.visibility = View.GONE
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returns true for every item, including unregistered ones, which only close the drawer.
        // Entries that open other activities pass tag-filtered offers or check login first;
        // in-graph entries go through navController.
        when (item.itemId) {
            R.id.drawerBus -> {
                val intent = Intent(this, BusActivity::class.java)
                intent.putExtra(
                    "hotDeals", DiscountCampaignList(
                        campaignViewModel.getOffersByTag(
                            "bus"
                        )
                    )
                )
                startActivity(intent)
                closeDrawerLayout()
            }

            R.id.menu_rate_us -> {
                closeDrawerLayout()
                // The market scheme resolves only when a store app can handle it; otherwise a
                // snackbar reports it and nothing starts.
                val uri = Uri.parse("market://details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                if (goToMarket.resolveActivity(packageManager) != null) {
                    startActivity(goToMarket)
                } else {
                    SnackbarUtils.showSnackbar(this, "Unable to find app")
                }
                closeDrawerLayout()
            }
            // region and currency
            R.id.drawerRegionCurrency -> {
                // Navigates to the region screen with a true flag unless it is already the current
                // destination.
                if (navController.currentDestination?.id != R.id.regionFragment) {
                    val action = NavActions2.boolFlagAction(true)
                    navController.navigate(action)
                }
                closeDrawerLayout()
            }

            R.id.drawerTour -> {
                openInBrowser("https://www.travel.example/?search=tour&source=app")
                closeDrawerLayout()
            }

            R.id.drawerTravelLoan -> {
                val url = resources.getString(R.string.travel_loan)
                // CookieManager.getInstance throws when the system WebView is missing or disabled,
                // so a failure here serves as the check before opening the loan screen with the
                // travel_loan URL; on failure a dialog whose two buttons only dismiss it is shown.
                kotlin.runCatching { CookieManager.getInstance() }.also {
                    if (it.isSuccess) {
                        val loanAction = LoanNavigation.actionToTravelLoan(url)
                        navController.navigate(loanAction)
                    } else {
                        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
                        builder.setCancelable(false)
                        builder.setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
                        builder.setCancelable(false)
                        builder.setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                        builder.setNegativeButton("NO") { dialog, _ -> dialog.dismiss() }
                        builder.create().apply {
                            setTitle("TravelApp")
                            show()
                            // getButton returns null until the dialog is shown, so the button
                            // colours are set after show().
                            getButton(DialogInterface.BUTTON_POSITIVE)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        applicationContext, R.color.colorPrimary500
                                    )
                                )
                            getButton(DialogInterface.BUTTON_NEGATIVE)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        applicationContext, R.color.colorPrimary500
                                    )
                                )
                        }
                    }
                }
                closeDrawerLayout()
            }

            R.id.drawerVisa -> {
                openInBrowser("https://www.travel.example/?search=visa&source=app")
                closeDrawerLayout()
            }

            R.id.flightActivity -> {
                // Flight-tagged offers are passed into the flight screen's action.
                val action = NavActions2.flightActivityAction(
                    DiscountCampaignList(
                        campaignViewModel.getOffersByTag(
                            "flight"
                        )
                    )
                )
                navController.navigate(action)
                closeDrawerLayout()
            }

            R.id.hotelActivity -> {
                navigateToHotelSearch()
                closeDrawerLayout()
            }
            // loyalty program
            R.id.loyaltyProgram -> {
                closeDrawerLayout()
                // Signed-out users are sent to the sign-in activity instead of the loyalty screen.
                if (PrefManager.isLoggedIn()) {
                    AnalyticsTracker.trackClubLimitlessExplored(Properties())
                    val intent = Intent(this, LoyaltyProgramActivity::class.java)
                    startActivity(intent)
                } else {
                    startActivity(Intent(this, AuthActivity::class.java))
                }
            }
            // orders
            R.id.bookingLookUpFragment -> {
                navController.navigate(
                    R.id.bookingLookUpFragment, null, null
                )
                closeDrawerLayout()
            }
            // wishlist
            R.id.wishListFragment -> {
                // Uses the global action id rather than the destination id that
                // onDestinationChanged matches.
                val action = ActionOnlyNavDirections(R.id.action_global_wishListFragment)
                navController.navigate(action)
                closeDrawerLayout()
            }

            R.id.supportFragment -> {
                navController.navigate(R.id.supportFragment, null, null)
                closeDrawerLayout()
            }

            else -> closeDrawerLayout()
        }
        return true
    }

    private fun updateRegionCurrencyMenu() {
        // The label joins the region name from getRegionName with the currency code, uppercased
        // with Locale.ROOT so device casing rules cannot change it; a stored "usd" shows as "USD".
        menuTextViewRegionCurrency.text =
            "${getRegionName()} - ${
                PrefManager.getCurrency().uppercase(
                    Locale.ROOT
                )
            }"
        // Only BD, GLOBAL and PK set an icon; any other region keeps whatever icon the view
        // already has.
        when (PrefManager.getRegion()) {
            Region.BD -> menuTextViewRegionCurrency.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_landmark_bd
                ), null, null, null
            )

            Region.GLOBAL -> menuTextViewRegionCurrency.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.ic_goldcoins_global
                ), null, null, null
            )

            Region.PK -> menuTextViewRegionCurrency.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_crest_pk
                ), null, null, null
            )

            else -> {}
        }

    }

    /**
     * Flips the drawer from outside this class; binding.root is the DrawerLayout, so its open
     * state decides the direction.
     */
    fun toggleDrawer() {
        if (binding.root.isOpen) binding.root.close()
        else
            binding.root.open()

    }

    /**
     * Tries the pinned browser package first; if it is not installed, startActivity throws and the
     * same URL is retried without a package so any handler can open it. Only when that also fails
     * is the no-browser snackbar shown.
     */
    fun openVideoGuideInChrome() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.youtube.com/playlist?list=PLAYLIST_ID")
        intent.setPackage("com.android.chrome")
        try {
            startActivity(intent)
        } catch (e: Exception) {
            try {
                val fallbackIntent = Intent(Intent.ACTION_VIEW)
                fallbackIntent.data = Uri.parse("https://www.youtube.com/playlist?list=PLAYLIST_ID")
                startActivity(fallbackIntent)
            } catch (e: Exception) {
                SnackbarUtils.showSnackbar(this, getString(R.string.no_browser))
            }
        }
    }

    /**
     * Pinned to one app package with no fallback; if that app is absent the no-app snackbar is
     * shown.
     */
    fun openVideoGuideInYoutube() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.youtube.com/playlist?list=PLAYLIST_ID")
        intent.setPackage("com.google.android.youtube")
        try {
            startActivity(intent)
        } catch (e: Exception) {
            SnackbarUtils.showSnackbar(this, getString(R.string.no_youtube_app))
        }
    }

    private fun openInBrowser(url: String) {
        val regionSwitchIntent = Intent(Intent.ACTION_VIEW)
        val packageManager = packageManager
        regionSwitchIntent.addCategory(Intent.CATEGORY_DEFAULT)
        regionSwitchIntent.data = Uri.parse(url)
        try {
            // Starts the view intent only when a handler resolves and the default-only match is
            // exported. If resolveActivityInfo returns null, reading exported throws and the catch
            // shows the same snackbar as the else branch.
            if (regionSwitchIntent.resolveActivity(packageManager) != null
                && regionSwitchIntent.resolveActivityInfo(
                    packageManager,
                    PackageManager.MATCH_DEFAULT_ONLY
                ).exported
            ) startActivity(regionSwitchIntent)
            else SnackbarUtils.showSnackbar(
                this, getString(R.string.no_browser)
            )
        } catch (e: Exception) {
            SnackbarUtils.showSnackbar(
                this, getString(R.string.no_browser)
            )
        }
    }

    /**
     * Fills the header from PrefManager rather than the account object, then refreshes the
     * verify-email link; it runs from the account observer and from onResume.
     */
    private fun showLoggedInUser() {
        tvEmail.visibility = View.VISIBLE
        tvEmail.text = PrefManager.getEmail()
        if (PrefManager.fullName.isBlank())
            tvUserName.text = getString(R.string.user_default_name)
        else
            tvUserName.text = PrefManager.fullName
        tvProfile.text = getString(R.string.logged_in)
        updateVerifyEmailVisibility()
    }

    /**
     * Opens hotel search with hotel-tagged offers, a false flag and no body, unlike the cross-sell
     * path in onDestinationChanged, which passes true and a body.
     */
    private fun navigateToHotelSearch() {
        val action = NavActions2.hotelActivityAction(
            DiscountCampaignList(campaignViewModel.getOffersByTag("hotel")),
            false,
            null
        )
        navController.navigate(action)
    }

    private fun parseQueryParams(urlString: String): HashMap<String, String>? {
        // Uses Uri's own query parsing, which returns decoded values and, for a repeated key, the
        // first one. Returns null rather than an empty map, so callers treat a URL without
        // parameters like no parameters at all.
        val uri = Uri.parse(urlString)
        val queryParams = HashMap<String, String>()
        uri.queryParameterNames.forEach { key ->
            key?.let {
                uri.getQueryParameter(it)?.let { value -> queryParams[it] = value }
            }
        }
        return if (queryParams.isEmpty()) null else queryParams
    }

    private fun handleHotelDetailsLink(input: String = "", queryParams: HashMap<String, String>? = null) {
        // A stored service list gates the link by its hotel flag and shows an error otherwise;
        // with no stored list the link opens unchecked. Pre-parsed params take priority over the
        // raw string.
        PrefManager.serviceList?.let {
            if (it.isHotelSearchAndroid()) {
                if (queryParams != null) openHotelDetails(queryParams = queryParams)
                else
                    openHotelDetails(input)
            } else
                showMessage(
                    this, getString(R.string.hotel_service_error)
                )
        } ?: run {
            if (queryParams != null) openHotelDetails(queryParams = queryParams)
            else
                openHotelDetails(input)
        }
    }

    private fun handleFlightLink(input: String = "", queryParams: HashMap<String, String>? = null) {
        // Same gating as the hotel handlers, using the flight flag and the flight error string.
        PrefManager.serviceList?.let {
            if (it.isFlightSearchAndroid()) {
                if (queryParams != null) openFlightSearch(queryParams = queryParams)
                else
                    openFlightSearch(input)
            } else
                showMessage(
                    this, getString(R.string.flight_service_error)
                )
        } ?: run {
            if (queryParams != null) openFlightSearch(queryParams = queryParams)
            else
                openFlightSearch(input)
        }
    }

    private fun openHotelDetails(input: String = "", queryParams: HashMap<String, String>? = null) {
        // The link needs hotelId or searchId as a key, and hotelId itself must be non-empty, else
        // nothing opens.
        val params = queryParams ?: parseQueryParams(input)
        if (params != null && (params.containsKey("hotelId") || params.containsKey("searchId"))) {
            if (params["hotelId"].isNullOrEmpty()) return
            var hotelId = 0
            var searchId = 0
            try {
                // Anything from a '?' inside hotelId is dropped, so "123?ref=1" gives 123; a
                // non-numeric id falls back to 0 and still opens the detail screen.
                hotelId = params["hotelId"]?.split("?")?.get(0)?.toInt() ?: hotelId
            } catch (e: Exception) {
                hotelId = 0
            }

            try {
                // A missing or non-numeric searchId leaves it at 0.
                searchId = params["searchId"]?.toInt() ?: searchId
            } catch (e: Exception) {
            }

            val hotelDetailRequestBody = HotelDetailRequestBody(hotelId, searchId)
            val intent = Intent(this, HotelDetailActivity::class.java)
            intent.putExtra("hotelDetailsBody", hotelDetailRequestBody)
            startActivity(intent)
        }
    }

    private fun startHotelSearch(
        params: HashMap<String, String>, roomList: ArrayList<RoomParams>, isOverDays: Boolean = false
    ) {
        // The non-null assertions rely on the caller: openHotelSearch only calls this with
        // location, checkin and checkout set. location is parsed as an integer id.
        val checkIn = params["checkin"]!!
        val checkOut = params["checkout"]!!
        val search = params["search"] ?: ""
        val location = params["location"]!!
        val hotelSearchBody = HotelSearchBody(
            checkInDate = checkIn,
            occupancies = roomList,
            searchString = search,
            locationObject = LocationObject(id = location.toInt()),
            checkOutDate = checkOut
        )
        val intent = Intent(this, HotelActivity::class.java)
        intent.putExtra("hotelSearchBody", hotelSearchBody)
        // The extra tells the hotel screen that the link's dates were replaced.
        if (isOverDays) intent.putExtra("isPastDateDynamicLink", true)
        startActivity(intent)
    }

    private fun handleHotelListLink(input: String = "", queryParams: HashMap<String, String>? = null) {
        // Same service-list gating as hotel details, applied to the hotel list link.
        PrefManager.serviceList?.let {
            if (it.isHotelSearchAndroid()) {
                if (queryParams != null) openHotelSearch(queryParams = queryParams)
                else
                    openHotelSearch(input)
            } else
                showMessage(
                    this, getString(R.string.hotel_service_error)
                )
        } ?: run {
            if (queryParams != null) openHotelSearch(queryParams = queryParams)
            else
                openHotelSearch(input)
        }
    }

    private fun openHotelSearch(input: String = "", queryParams: HashMap<String, String>? = null) {
        val params = queryParams ?: parseQueryParams(input) ?: return
        val roomList = arrayListOf<RoomParams>()
        val roomsString = params["rooms"]
        if (roomsString != null) {
            if (roomsString.isEmpty()) return
            // Every room is encoded as three digits
            val formatString = roomsString.replace(",", "", ignoreCase = true)
            // Commas are dropped and the digits cut into groups of three; leftover digits that do
            // not fill a group are ignored. For "1,0,2,1,0,0" the digits "102100" give the groups
            // "102" and "100".
            val roomsParamsList = (0 until formatString.length / 3).map { i ->
                formatString.substring(i * 3, (i + 1) * 3)
            }

            var childrenAgesList = arrayListOf<Int>()
            val ages = params["child_ages"]
            if (ages != null && ages.isNotEmpty())
                // Child ages form one flat list shared by all rooms; each room takes the next
                // childCount entries from it. Without a child_ages value every room gets an empty
                // age list.
                childrenAgesList = ArrayList(ages.split(",").map { age -> age.toInt() })

            var roomsParamsListIndex = 0
            for (roomsParamsSubString in roomsParamsList) {
                val room = roomsParamsSubString[0].digitToInt()
                val adult = roomsParamsSubString[2].digitToInt()
                val childCount = roomsParamsSubString[2].digitToInt()

                val childAges = if (childrenAgesList.isEmpty()) arrayListOf()
                else
                    ArrayList((roomsParamsListIndex until roomsParamsListIndex + childCount).map { index ->
                        childrenAgesList[index]
                    })
                val infant = roomsParamsSubString[1].digitToInt()
                roomList.add(RoomParams(room, adult, childAges, infant))
                // The running index advances by each room's childCount, so the next room starts
                // after the ages already taken.
                roomsParamsListIndex += childCount
            }
        }

        // A link without a location, or whose rooms value is missing or yields no group, opens
        // nothing.
        if (params["location"].isNullOrEmpty() || roomList.isEmpty()) return
        if (!params["checkin"].isNullOrEmpty() && !params["checkout"].isNullOrEmpty()) {
            // The API format is tried first, then a pattern that also accepts single-digit days.
            val hotelCheckInDate = try {
                LocalDate.parse(
                    params["checkin"], dateFormatterForApi
                )
            } catch (e: Exception) {
                LocalDate.parse(
                    params["checkin"],
                    DateTimeFormatter.ofPattern("yyyy-MM-d")
                )
            }
            // Check-in today: when a stored service list disallows same-day hotels, dates move to
            // five and six days ahead and the screen is told they changed; with same-day allowed
            // or no stored list, the link's dates stay.
            if (LocalDate.now().equals(hotelCheckInDate)) {
                if (PrefManager.serviceList?.let { !it.isSameDayHotel() } ?: false) {
                    params["checkin"] = dateFormatterForApi.format(LocalDate.now().plusDays(5))
                    params["checkout"] = dateFormatterForApi.format(LocalDate.now().plusDays(6))
                    startHotelSearch(params, roomList, true)
                    return
                }
                startHotelSearch(params, roomList, false)
                return
            }
            // A past check-in always moves to five and six days ahead with the change flag; the
            // link's checkout is replaced along with it.
            if (LocalDate.now().isAfter(hotelCheckInDate)) {
                params["checkin"] = dateFormatterForApi.format(LocalDate.now().plusDays(5))
                params["checkout"] = dateFormatterForApi.format(LocalDate.now().plusDays(6))
                startHotelSearch(params, roomList, true)
                return
            }
            startHotelSearch(params, roomList, false)
            return
        }
        // With either date missing both are set to five and six days ahead, without the change
        // flag.
        params["checkin"] = dateFormatterForApi.format(LocalDate.now().plusDays(5))
        params["checkout"] = dateFormatterForApi.format(LocalDate.now().plusDays(6))
        startHotelSearch(params, roomList, false)
    }

    private fun handleCampaignLink(input: String = "", queryParams: HashMap<String, String>? = null) {
        // A campaign-id parameter wins and ends the method; otherwise the id comes from the last
        // path segment of input, so ".../campaign/42" sets 42. getCampaignId then returns it until
        // resetCampaignId.
        queryParams?.let { params ->
            params["campaign-id"]?.let {
                campaignId = it.toInt()
                return
            }
        }
        val uri = Uri.parse(input)
        uri.lastPathSegment?.let { campaignId = it.toInt() }
    }

    private fun openFlightSearch(input: String = "", queryParams: HashMap<String, String>? = null) {
        val queryParamsMap = queryParams ?: parseQueryParams(input)
        queryParamsMap?.let { params ->
            val listOfTripsItems = arrayListOf<TripsItem>()
            var childAges = listOf<Int>()
            var hasPastDate = false
            params["trips"]?.let {
                if (it.isEmpty()) return
                // Each trip is "from,to,date"; without a date all trips start in five days
                val trips = it.split(",").chunked(3)
                var date: Pair<String, Boolean> = Pair("", false)
                var today = ""
                // Only the first chunk's size is tested: a value like "X,Y" gives a two-item
                // chunk, so today holds the five-days-ahead date used for every trip instead of a
                // parsed one.
                if (trips[0].size % 3 != 0)
                    today = dateFormatterForApi.format(LocalDate.now().plusDays(5))

                trips.forEachIndexed { iterIndex, strings ->

                    date = if (today.isEmpty()) {
                        val tripDate = strings[2]
                        // The trip date is parsed with the API format, then with a
                        // single-digit-day pattern; failing both yields an empty date, which ends
                        // the method below.
                        val inputDate = try {
                            LocalDate.parse(tripDate, dateFormatterForApi)
                        } catch (e: Exception) {
                            try {
                                LocalDate.parse(tripDate, DateTimeFormatter.ofPattern("yyyy-MM-d"))
                            } catch (e: Exception) {
                                null
                            }
                        }
                        if (inputDate == null) Pair("", false)
                        else when {
                            // A trip dated today keeps its date when the stored service list
                            // allows same-day flights or no list is stored; otherwise it moves to
                            // 5 + index days ahead and is flagged.
                            LocalDate.now().equals(inputDate) -> {
                                PrefManager.serviceList?.let { sa ->
                                    if (sa.isSameDayFlight()) Pair(tripDate, false)
                                    else Pair(
                                        dateFormatterForApi.format(
                                            LocalDate.now().plusDays((5 + iterIndex).toLong())
                                        ), true
                                    )
                                } ?: Pair(tripDate, false)
                            }

                            // A past date moves to 5 + index days ahead, so the trips keep their
                            // order: the first goes five days out, the second six, and so on.
                            LocalDate.now().isAfter(inputDate) -> {
                                Pair(
                                    dateFormatterForApi.format(
                                        LocalDate.now().plusDays((5 + iterIndex).toLong())
                                    ), true
                                )
                            }

                            else -> Pair(tripDate, false)
                        }
                    } else Pair(today, false)
                    // An empty date returns from the whole method, so one unreadable trip date
                    // cancels the entire search.
                    if (date.first.isEmpty()) return
                    listOfTripsItems.add(TripsItem(date.first, strings[0], strings[1]))
                }
                // hasPastDate is taken from the date of the last trip processed.
                hasPastDate = date.second
                // Child ages are read only when child_age is non-empty and child is above zero;
                // they sit inside the trips block, so a link without trips gets none.
                params["child_age"]?.let { ages ->
                    if (ages.length > 0)
                        if ((params["child"]?.toInt() ?: 0) > 0)
                            childAges = ages.split(",").map { ageString ->
                                ageString.toInt()
                            }
                }
            }
            if (listOfTripsItems.isEmpty()) return
            // Missing fields default to one adult, no children or infants, and the Economy cabin.
            val flightSearchBody = SearchParams(
                trips = listOfTripsItems,
                adult = params["adult"]?.toInt() ?: 1,
                child = params["child"]?.toInt() ?: 0,
                infant = params["infant"]?.toInt() ?: 0,
                cabinClass = params["cabin_class"] ?: "Economy",
                childAge = childAges
            )
            val intent = Intent(this, FlightActivity::class.java)
            intent.putExtra("flightSearchBody", flightSearchBody)
            if (hasPastDate) intent.putExtra("isPastDateDynamicLink", true)
            startActivity(intent)
        }
    }

    private fun handleBusLink(input: String) {
        // Reached only from routeDynamicLink in the BD region; a stored service list gates it by
        // the bus flag, and with none stored the search opens unchecked.
        PrefManager.serviceList?.let {
            if (it.isBusSearchAndroid()) openBusSearch(input)
            else
                showMessage(
                    this, getString(R.string.bus_service_error)
                )
        } ?: run { openBusSearch(input) }
    }

    private fun openBusSearch(input: String) {
        // Only dynamic links reach this, so the whole URL string is parsed here; from and to must
        // be present and non-empty.
        val queryParams = parseQueryParams(input)
        queryParams?.let { params ->
            if (
                !params.containsKey("from") || !params.containsKey("to")
            ) return
            var showDateChangeAlert = false
            if (params["from"].isNullOrEmpty() || params["to"].isNullOrEmpty()) return
            // A missing date becomes five days ahead without the alert flag. A date of today moves
            // to five days ahead with the flag only when a stored service list disallows same-day
            // buses; a past date always moves and sets the flag.
            if (params["date"].isNullOrEmpty()) {
                params["date"] = dateFormatterForApi.format(LocalDate.now().plusDays(5))
            } else {
                val localDate = try {
                    LocalDate.parse(
                        params["date"], dateFormatterForApi
                    )
                } catch (e: Exception) {
                    LocalDate.parse(
                        params["date"],
                        DateTimeFormatter.ofPattern("yyyy-MM-d")
                    )
                }
                if (LocalDate.now().equals(localDate)) {
                    if (PrefManager.serviceList?.let { !it.isSameDayBus() } ?: false) {
                        params["date"] = dateFormatterForApi.format(LocalDate.now().plusDays(5))
                        showDateChangeAlert = true
                    }
                } else if (LocalDate.now().isAfter(localDate)) {
                    params["date"] = dateFormatterForApi.format(LocalDate.now().plusDays(5))
                    showDateChangeAlert = true
                }
            }
            // from and to are parsed as integer station ids.
            val busSearchBody = BusSearchBody(
                params["date"],
                params["from"]?.toInt() ?: TravelDefaults.getDhakaStation().id,
                params["to"]?.toInt() ?: TravelDefaults.getChittagongStation().id
            )
            val intent = Intent(this, BusActivity::class.java)
            intent.putExtra("busSearchBody", busSearchBody)
            if (showDateChangeAlert) intent.putExtra("isPastDateDynamicLink", true)
            startActivity(intent)
        }
    }

    private fun routeDynamicLink(urlString: String) {
        // Checks run in this order on the full URL: hotel list, any path containing "/flight",
        // campaign, hotel details, bus list. Flight and bus need the BD region; anything unmatched
        // is only logged.
        if (urlString.contains("/hotel/list")) handleHotelListLink(urlString)
        else if (urlString.contains("/flight")) {
            if (PrefManager.getRegion() == Region.BD) {
                handleFlightLink(urlString)
            } else {
                Log.d("Dynamic101", "unhandled $urlString")
            }
        } else if (urlString.contains("/campaign")) handleCampaignLink(urlString)
        else if (urlString.contains("/hotel/details")) handleHotelDetailsLink(urlString)
        else if (urlString.contains("/bus/list")) {
            if (PrefManager.getRegion() == Region.BD) {
                handleBusLink(urlString)
            } else {
                Log.d("Dynamic101", "unhandled $urlString")
            }
        } else Log.d("Dynamic101", "unhandled $urlString")
    }

    private fun updateDynamicLinkUi(linkData: PendingDynamicLinkData?) {
        val deepLink = linkData?.link
        deepLink?.let {
            val urlString = it.toString()
            // Links of test environments are only handled on test builds, and the other way round
            if (
                !urlString.contains("dev")
                && !urlString.contains("uat")
                && !urlString.contains("staging")
            ) {
                // A link without test markers is routed only on a build whose BASE_URL contains
                // "production"; a link with a marker is routed only when BASE_URL contains "dev"
                // or "stage". A "uat" link on a "stage" build is therefore routed, while the same
                // link on a production build is only logged.
                if (BuildConfig.BASE_URL.contains("production")) {
                    routeDynamicLink(urlString)
                } else {
                    Log.d(
                        "Dynamic101",
                        "this is a prod version dynamic link on dev build $urlString"
                    )
                }
            } else if (!BuildConfig.BASE_URL.contains("dev")
                && !BuildConfig.BASE_URL.contains("stage")
            ) {
                Log.d(
                    "Dynamic101",
                    "this is a dev version dynamic link on prod build $urlString"
                )
            } else {
                routeDynamicLink(urlString)
            }
        }
    }

    private fun onUserAccountState(state: DataState) {
        // Account data is processed only while not yet consumed; a consumed state skips straight
        // to setting the regions flag.
        val data = state.data
        if (data != null) {
            // Stores the user key, the phone code if present and the whole profile, identifies the
            // user for analytics with empty strings for missing fields, then posts the account to
            // userAccount, whose observer in onCreate redraws the header.
            if (!data.isConsumed) {
                val accountResult = data.value as UserAccountResult
                PrefManager.saveUserKey(accountResult.id)
                accountResult.phoneCode?.let { phoneCode ->
                    PrefManager.savePhoneCode(phoneCode)
                }
                PrefManager.saveUserProfile(accountResult)
                AnalyticsTracker.identifyUser(
                    accountResult.id.orEmpty(),
                    accountResult.email.orEmpty(),
                    accountResult.phoneNumber.orEmpty(),
                    accountResult.phoneCode.orEmpty()
                )
                homeViewModel.userAccount.postValue(accountResult)
            }
            // Any data, consumed or not, sets the regions flag to false; an error whose value is a
            // non-null string sets it to true. A state carrying both runs both, ending true.
            homeViewModel.setRegionsLoaded(false)
        }
        val error = state.error
        if (error != null && error.value as String? != null)
            homeViewModel.setRegionsLoaded(true)
    }

    override fun onPause() {
        // Removed here and re-added in onResume, so the listener is never registered twice and
        // destination handling stops while paused.
        navController.removeOnDestinationChangedListener(this)
        super.onPause()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Falls back to the default up handling when the controller cannot navigate up.
     */
    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()

    override fun onResume() {
        super.onResume()
        // Posting PrefManager's region and currency makes the observers rebuild the drawer menu,
        // label and loyalty card, so changes made elsewhere show on return.
        updateLoyaltyCard()
        updateVerifyEmailVisibility()
        homeViewModel.regions.postValue(PrefManager.getRegion())
        homeViewModel.currencies.postValue(getSelectedCurrency())
        // Looked up here, after setContentView has created the nav host; the destination listener
        // is attached on each resume.
        navController = Navigation.findNavController(this, R.id.contentFragment)
        navController.addOnDestinationChangedListener(this)
        // The profile image is reloaded only when a cached account has a non-empty image; the
        // header text comes from PrefManager either way.
        if (PrefManager.isLoggedIn()) {
            if (
                homeViewModel.userAccount.value != null &&
                !homeViewModel.userAccount.value?.primaryTraveler?.profileImage.isNullOrEmpty()
            )
                loadProfileImage(
                    ivProfile,
                    homeViewModel.userAccount.value?.primaryTraveler?.profileImage
                )
            showLoggedInUser()
        } else showLoggedOutState()

        // Both the bottom bar and the drawer are linked to the controller on every resume, since
        // the controller is fetched again; a null tint list keeps drawer icons in their own
        // colours.
        NavigationUI.setupWithNavController(binding.bottomNav, navController)
        binding.navDrawer.itemIconTintList = null
        NavigationUI.setupWithNavController(binding.navDrawer, navController)
        binding.bottomNav.visibility = View.VISIBLE

        // Another empty observer on tokenResult is added on every resume.
        homeViewModel.tokenResult.observe(this) { }
        if (
            homeViewModel.userAccount.value == null
        ) {
            // With no cached account, isAdsLoaded decides: true starts an account load, observed
            // through onUserAccountState, and sets the regions flag false; false only sets it
            // true.
            if (homeViewModel.isAdsLoaded()) {
                homeViewModel.loadUserAccount().observe(this) { onUserAccountState(it) }
                homeViewModel.setRegionsLoaded(false)
            } else
                homeViewModel.setRegionsLoaded(true)
        }
    }

}
