package com.cyrara.app.view.flight.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import tooltip.BalloonDismissListener
import bindings.BaggageProtectionLayoutBinding
import app.ui.binding.FragmentFlightReviewBinding
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.cyrara.app.R
import com.cyrara.app.NavActions
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.AddOnInsuranceBody
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.addon.AddonItem
import com.cyrara.app.data.models.bodies.addon.CovidAddOn
import com.cyrara.app.data.models.bodies.flight.FlightPriceCheckBody
import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.addon.LostBaggageProtectionItem
import com.cyrara.app.data.models.responses.addon.TripAddProductsDetails
import com.cyrara.app.data.models.responses.addon.TripAddSearchItem
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightCheckPriceResult
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyTireStettingResultItem
import com.cyrara.app.data.models.responses.user_profile.UserAccountResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.BooleanCallback
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.RefreshCallback
import com.cyrara.app.utils.TwoFlagCallback
import com.cyrara.app.utils.dpToPx
import com.cyrara.app.utils.findDiscountWithSameKey
import com.cyrara.app.utils.fromHtml
import com.cyrara.app.utils.getSupportPhone
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.makeGone
import com.cyrara.app.utils.makeVisible
import com.cyrara.app.utils.popBackStackOrFinish
import com.cyrara.app.utils.setCurrency
import com.cyrara.app.utils.setViewEnabled
import com.cyrara.app.utils.setVisibilityOf
import com.cyrara.app.utils.setupWithActivity
import com.cyrara.app.view.auth.AuthActivity
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.bus.adapters.CauseListAdapter
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.flight.adapters.AddProductsListener
import com.cyrara.app.view.flight.adapters.CovidAddOnAdapter
import com.cyrara.app.view.flight.adapters.CovidAddOnListener
import com.cyrara.app.view.flight.adapters.FlightsAdapter2
import com.cyrara.app.view.flight.adapters.InsuranceOptionAdapter
import com.cyrara.app.view.flight.adapters.InsuranceReasonAdapter
import com.cyrara.app.view.flight.adapters.PassengerAdapter2
import com.cyrara.app.view.flight.adapters.PaxItemListener
import com.cyrara.app.view.flight.adapters.ProtectionAdapter
import com.cyrara.app.view.flight.adapters.TripAddAdapter
import com.segment.analytics.Properties
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.E_2
import kotlinx.coroutines.launch
import com.cyrara.app.utils.notifyObserver
import extensions.safeNavController
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import views.ViewPositions

/**
 * Serves as the callback target for its adapters and dialogs: travelerAdapter reports passenger
 * taps through the PaxItemListener methods, and the covid and trip add adapters report selections.
 * The dialogs opened here are handed this fragment, and its onToggle, onResult and refresh methods
 * then decide the next step.
 */
class FlightReviewFragment : BaseFragment(), View.OnClickListener, PaxItemListener,
    TwoFlagCallback, RefreshCallback, CovidAddOnListener, AddProductsListener, BooleanCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding!! reads throw if they run
     * after the view is gone, and registering every observer with viewLifecycleOwner keeps
     * observers from running then.
     */
    private var binding: FragmentFlightReviewBinding? = null
    private var tripAddAdapter: TripAddAdapter? = null
    private var covidAdapter: CovidAddOnAdapter? = null
    /**
     * Set to true when a price check is sent or a booking is being created. The back-press
     * callback does nothing while it is set. The error and success paths of both responses reset
     * it to false.
     */
    private var isBookingInProgress = false
    /**
     * The three lateinit adapters are built in onViewCreated before any observer that uses them is
     * registered; bindAddOnResults would throw UninitializedPropertyAccessException if it ran
     * before they exist.
     */
    private lateinit var refundProtectionAdapter: InsuranceReasonAdapter
    private lateinit var insuranceOptionAdapter: InsuranceOptionAdapter
    private lateinit var refundProtectionOptionAdapter: InsuranceOptionAdapter
    /**
     * Built once per fragment instance and attached again to the new RecyclerViews each time the
     * view is recreated; travelerAdapter reports taps back through this fragment's PaxItemListener
     * methods.
     */
    private val passengerAdapter: FlightsAdapter2 = FlightsAdapter2()
    private val travelerAdapter: PassengerAdapter2 = PassengerAdapter2(this)
    /**
     * sharedStateViewModel resolves the view model from the hosting activity. Search params, pax
     * list, add-on choices and discounts therefore survive moving to the passenger form, OTP or
     * details screens and coming back.
     */
    internal val viewModel: FlightViewModel by sharedStateViewModel()
    private val navArgs by navArgs<FlightReviewFragmentArgs>()
    private val causesAdapter = CauseListAdapter()
    private val baggageAdapter = ProtectionAdapter()

    // Id of the baggage protection radio button that was checked last
    private var lastCheckedPosition = -1
    /**
     * Read lazily from the navigation arguments on first use, which only works once the fragment
     * has its arguments; every later read returns the same instance.
     */
    private val flightResultItem by lazy { navArgs.flightResultItem }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFlightReviewBinding.inflate(layoutInflater, container, false)
        setupWithActivity(binding!!.root, requireActivity())
        return binding!!.root
    }

    /**
     * Runs only when the fragment itself is destroyed, not when just its view is torn down for a
     * forward navigation. A half-built booking in the view model therefore survives a trip to the
     * passenger form.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearBooking()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the last price-check body when the view goes away, so the next view starts
        // without a pending request. The binding is dropped so the old view hierarchy is not held.
        viewModel.priceCheckLiveData.postValue(null)
        binding = null
    }

    /**
     * Re-evaluates everything tied to login on each resume, because the user may come back from
     * AuthActivity signed in. Each add-on section either restores its saved expand state from
     * cached view model data, or collapses and asks for the data; the result arrives through the
     * observers set in onViewCreated.
     */
    override fun onResume() {
        super.onResume()

        if (!PrefManager.isLoggedIn()) {
            binding!!.llTestSignIn.visibility = View.VISIBLE
        } else {
            binding!!.llTestSignIn.visibility = View.GONE
        }

        // Add-ons are flagged as enabled exactly when the user is logged in.
        viewModel.isAddOnEnabled = PrefManager.isLoggedIn()
        if (PrefManager.isLoggedIn()) {
            setVisibilityOf(listOf<View>(binding!!.baggageProtectionLayout.root), View.VISIBLE)
            // With options already loaded, only the expand state is restored. Refund protection
            // follows the insurance flag because it keeps no expanded flag of its own.
            if (viewModel.addOnInsuranceOptions.value != null) {
                if (viewModel.isInsuranceExpanded()) {
                    expandInsurance(false)
                    expandRefundProtection(false)
                } else {
                    collapseInsurance()
                    collapseRefundProtection()
                }
            } else {
                collapseInsurance()
                collapseRefundProtection()
                // Posting the body is the request. The answer comes back through
                // addOnInsuranceTransform, which fills addOnInsuranceOptions.
                viewModel.addOnInsuranceLiveData.postValue(
                    AddOnInsuranceBody(
                        viewModel.searchParams?.getCategory(),
                        viewModel.getTravelerCount(),
                        "FLIGHT"
                    )
                )
            }
            // Same cache-or-request pattern for lost-baggage protection, keyed on
            // lostBaggageAlternate.
            if (viewModel.lostBaggageAlternate.value != null) {
                if (viewModel.isBaggageExpanded()) {
                    expandBaggageOptions(false)
                } else {
                    collapseBaggageOptions()
                }
            } else {
                collapseBaggageOptions()
                // The carrier name comes from the first flight's plating carrier. When any link of
                // that chain is null, toString() on null sends the text "null".
                viewModel.requestLostBaggageProtection(
                    navArgs.flightResultItem.flights?.firstOrNull()?.platingCarrier?.name.toString(),
                    viewModel.searchParams?.flightType ?: ""
                )
            }
            // The trip add section stays hidden until a search item is cached. Its visibility is
            // then driven by tripAddTransform and tripAddSearchItemLiveData.
            if (viewModel.tripAddSearchItemLiveData.value != null) {
                binding!!.tripaddLayout.root.visibility = View.VISIBLE
                if (viewModel.isTripAddExpanded()) {
                    expandTripAdd(false)
                } else {
                    collapseTripAdd()
                }
            } else {
                binding!!.tripaddLayout.root.visibility = View.GONE
                collapseTripAdd()
                viewModel.requestTripAddSearch(flightResultItem)
            }
            // Loyalty points and the insurance and refund protection sections apply only when the
            // region is Region.BD.
            if (PrefManager.getRegion() == Region.BD) {
                // With no saved profile, the email is handed to the view model. With a profile,
                // points are computed at once from the saved tier ratio.
                if (PrefManager.userProfile == null) {
                    viewModel.setEmail(PrefManager.getEmail())
                } else {
                    updateLoyaltyPoints()
                }
                setVisibilityOf(
                    listOf<View>(
                        binding!!.tvAddOns,
                        binding!!.insuranceLayout.root,
                        binding!!.refundProtectionLayout.root
                    ), View.VISIBLE
                )
            } else {
                setVisibilityOf(
                    listOf<View>(
                        binding!!.tvAddOns,
                        binding!!.insuranceLayout.root,
                        binding!!.refundProtectionLayout.root
                    ), View.GONE
                )
            }
        } else {
            // Logged-out users still see loyalty points from the tier settings. These are fetched
            // once when not yet loaded, and the loyaltySettingResult observer stores them.
            if (viewModel.loyaltyLiveData.value.isNullOrEmpty()) {
                viewModel.setLoyaltyTrigger("get")
            }
            // Add-ons are only offered to logged in users
            setVisibilityOf(
                listOf<View>(
                    binding!!.insuranceLayout.root,
                    binding!!.refundProtectionLayout.root,
                    binding!!.tvAddOns,
                    binding!!.baggageProtectionLayout.root,
                    binding!!.tripaddLayout.root
                ), View.GONE
            )
        }
        // Shows how many travellers have been filled in against the searched count. For example,
        // two entered of three searched gives "2/3 Added"; a null list counts as 0.
        binding!!.tvTravelerCount.text =
            "${viewModel.paxList.value?.size ?: 0}/${viewModel.getTravelerCount()} Added"

        // Discounts are requested again on every resume for logged-in users, so the
        // discountListTransform observer checks a discount applied earlier against the fresh list.
        if (PrefManager.isLoggedIn()) {
            viewModel.requestDiscountList(flightResultItem)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses are routed to the ivBack click, so the same reset and pop logic runs. While
        // a request is in flight, the enabled callback consumes the press and nothing happens.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isBookingInProgress) {
                    binding!!.ivBack.performClick()
                }
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view adds exactly one new one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        val searchId = viewModel.searchId
        val flightId = flightResultItem.id.toString()
        // The Firebase event is skipped when no analytics instance is available.
        val analytics = AnalyticsTracker.getFirebaseAnalytics()
        if (analytics != null) {
            val builder = ParametersBuilder()
            builder.param("search_id", searchId)
            builder.param("flight_id", flightId)
            builder.param("region", PrefManager.getRegion().toString())
            builder.param("currency", PrefManager.getCurrency())
            analytics.logEvent("flight_review_page_event", builder.bundle)
        }
        viewModel.saveCurrentFragment("FlightReviewFragment")
        // The field outlives the view, so a rebuilt view starts unlocked.
        isBookingInProgress = false

        // Recreated with each view and attached to the new RecyclerViews below; covidAdapter is
        // attached only when the covid section is shown.
        covidAdapter = CovidAddOnAdapter(this)
        tripAddAdapter = TripAddAdapter(this)

        binding!!.run {
            // The flight's converted currency wins; the saved currency is used only when the
            // result has none.
            setCurrency(
                flightResultItem.convertedCurrency ?: PrefManager.getCurrency(),
                listOf<TextView>(priceLayout.tvCurrency, insuranceLayout.tvCurrency, refundProtectionLayout.tvCurrency)
            )
            loadingBar.hide()
            ivBack.setOnClickListener(this@FlightReviewFragment)
            llTestSignIn.setOnClickListener(this@FlightReviewFragment)
            rvFlights.apply {
                isNestedScrollingEnabled = true
                adapter = passengerAdapter
            }
            rvTravelers.apply {
                isNestedScrollingEnabled = true
                adapter = travelerAdapter
            }

            insuranceLayout.ivArrow.setOnClickListener(this@FlightReviewFragment)
            insuranceLayout.clHeader.setOnClickListener(this@FlightReviewFragment)
            refundProtectionLayout.ibArrow.setOnClickListener(this@FlightReviewFragment)
            refundProtectionLayout.clHeader.setOnClickListener(this@FlightReviewFragment)
            baggageProtectionLayout.ivExpand.setOnClickListener(this@FlightReviewFragment)
            baggageProtectionLayout.clHeader.setOnClickListener(this@FlightReviewFragment)

            tripaddLayout.ivArrow.setOnClickListener(this@FlightReviewFragment)
            tripaddLayout.clHeader.setOnClickListener(this@FlightReviewFragment)
            tripaddLayout.tvTerms.setOnClickListener(this@FlightReviewFragment)
            tripaddLayout.ibTermsAndCons.setOnClickListener(this@FlightReviewFragment)
            tripaddLayout.cbSelectAll.setOnClickListener(this@FlightReviewFragment)
            tripaddLayout.tvTerms.setOnClickListener(this@FlightReviewFragment)
            tripaddLayout.rvProducts.adapter = tripAddAdapter

            tvOffers.setOnClickListener(this@FlightReviewFragment)
            priceLayout.tvDiscount.setOnClickListener(this@FlightReviewFragment)
            priceLayout.btnNext.setOnClickListener(this@FlightReviewFragment)
            tvFlightDetails.setOnClickListener(this@FlightReviewFragment)
            priceLayout.clDiscount.setOnClickListener(this@FlightReviewFragment)
        }

        // Each of the three policy texts gets a clickable span from a fixed character offset to
        // the end of its string resource. setSpan throws IndexOutOfBoundsException if a resource
        // is ever shorter than that offset.
        val insurancePolicyText = resources.getString(R.string.addons_insurance_policy)
        // LinkMovementMethod lets the ClickableSpan receive taps. BufferType.SPANNABLE makes the
        // stored text a Spannable, so the cast two lines down succeeds.
        binding!!.insuranceLayout.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding!!.insuranceLayout.tvPolicy.setText(insurancePolicyText, TextView.BufferType.SPANNABLE)
        val insuranceSpannable = binding!!.insuranceLayout.tvPolicy.text as Spannable
        insuranceSpannable.setSpan(
            TermsClickableSpan(this),
            52,
            insurancePolicyText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Same setup for the refund policy text, with RefundProtectionSpan in place of
        // TermsClickableSpan and a start offset one character later.
        val refundTermsText = resources.getString(R.string.addons_refund_policy)
        binding!!.refundProtectionLayout.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding!!.refundProtectionLayout.tvPolicy.setText(refundTermsText, TextView.BufferType.SPANNABLE)
        val refundSpannable = binding!!.refundProtectionLayout.tvPolicy.text as Spannable
        refundSpannable.setSpan(
            RefundProtectionSpan(this),
            53,
            refundTermsText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val baggageTermsAndConditionsText = resources.getString(R.string.addons_baggage_protection_policy)
        binding!!.baggageProtectionLayout.tvTermsCondition.apply {
            visibility = View.VISIBLE
            movementMethod = LinkMovementMethod.getInstance()
            setText(baggageTermsAndConditionsText, TextView.BufferType.SPANNABLE)
            val baggageSpannable = text as Spannable
            // Here the span stops one character short of the end, so the final character is not
            // part of the link.
            baggageSpannable.setSpan(
                TermsAndConditionsSpan(this@FlightReviewFragment),
                53,
                baggageTermsAndConditionsText.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Covid test add-ons are only offered on outbound flights in Bangladesh
        if (viewModel.searchParams?.isOutbound() == true &&
            PrefManager.getRegion() == Region.BD
        ) {
            // The adapter receives the traveller count and a copy of the view model's covid
            // add-ons, whose isSelected flags carry the user's earlier choice into the new view.
            covidAdapter?.setAddOnsWithSelection(
                viewModel.getTravelerCount(),
                ArrayList(viewModel.covidAddOns)
            )
            binding!!.covidLayout.rvCovidAddOns.adapter = covidAdapter
        } else {
            binding!!.covidLayout.root.visibility = View.GONE
        }

        // Selecting an option writes it to the view model. The selectedInsurance observer then
        // shows its price.
        // The last row declines the insurance. Any choice replaces the previous one in the
        // add-on list that is charged and booked.
        insuranceOptionAdapter = InsuranceOptionAdapter { option, isDecline ->
            viewModel.removeSelectedAddOnInsurance()
            // Removing first keeps at most one insurance option in the charged list at a time. The
            // selected value is stored before addSelectedAddOnInsurance runs, so the add runs with
            // the new choice already in place.
            viewModel.addOnInsuranceResultSelected.value = if (isDecline) null else option
            if (!isDecline) viewModel.addSelectedAddOnInsurance()
        }
        binding!!.insuranceLayout.rvOptions.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = insuranceOptionAdapter
        }
        // Mirror of the insurance adapter for refund protection, using the view model's alternate
        // selection slot and its own add and remove calls.
        refundProtectionOptionAdapter = InsuranceOptionAdapter { option, isDecline ->
            viewModel.removeAlternateAddOnInsurance()
            viewModel.addOnInsuranceAlternateSelected.value = if (isDecline) null else option
            if (!isDecline) viewModel.addAlternateAddOnInsurance()
        }
        binding!!.refundProtectionLayout.rvOptions.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = refundProtectionOptionAdapter
        }
        // Any change in the reason chips refreshes the price summary.
        refundProtectionAdapter = InsuranceReasonAdapter { refreshPriceSummary() }
        binding!!.refundProtectionLayout.rvReasons.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = refundProtectionAdapter
        }

        flightResultItem.flights?.let {
            passengerAdapter.setFlights(it)
        }

        // Travellers are redrawn only when search params are available. The last argument is true
        // only when isDomestic() returns false, so a null searchParams counts as domestic.
        viewModel.paxList.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                val searchParams = viewModel.searchParamsLiveData.value
                if (searchParams != null) {
                    travelerAdapter.updateData(
                        searchParams,
                        list,
                        viewModel.searchParams?.isDomestic() == false
                    )
                }
            }
        }

        // A successful OTP step reports through this LiveData and starts the booking.
        viewModel.otpSuccessLiveData.observe(viewLifecycleOwner) { proceed ->
            onProceedToBooking(proceed)
        }

        // Each new discount list is consumed once and used to re-check the hot deal already
        // applied. For example, with hot deal X applied, a list that still holds a discount with
        // X's key replaces X with that fresh entry. A list without it shows a "not applicable"
        // message and clears discountOne, whose observer then recalculates the total.
        viewModel.discountListTransform.observe(viewLifecycleOwner) { state ->
            if (state != null && !state.isInProgress && state.error == null) {
                val success = state.data
                if (success != null && !success.isConsumed) {
                    @Suppress("UNCHECKED_CAST")
                    val list = success.consume() as ArrayList<Discount>
                    val hotDeal = viewModel.discountOne.value
                    if (hotDeal != null) {
                        val discount = hotDeal.findDiscountWithSameKey(list)
                        if (discount != null) {
                            viewModel.discountOne.postValue(discount)
                            // A matching discount of coupon type is appended to the list handed on
                            // to discountLiveDataTwo.
                            if (discount.isCoupon) {
                                list.add(discount)
                            }
                        } else {
                            showMessage(
                                requireContext(),
                                "${hotDeal.discountName} was not applicable. Please try different discount"
                            )
                            viewModel.discountOne.postValue(null)
                        }
                    }
                    // Published after the check, so the list passed on already reflects the hot
                    // deal handling above.
                    viewModel.discountLiveDataTwo.postValue(list)
                }
            }
        }

        viewModel.searchParamsLiveData.observe(viewLifecycleOwner) { params ->
            if (params != null) {
                refreshPriceSummary()
            }
        }

        // The label combines both discounts, so each observer reads the other one's current value;
        // the total is refreshed either way.
        viewModel.discountOne.observe(viewLifecycleOwner) { hotDeal ->
            refreshPriceSummary()
            binding!!.priceLayout.tvDiscount.text =
                getCombinedDealLabel(viewModel.discountTwo.value, hotDeal)
        }

        viewModel.discountTwo.observe(viewLifecycleOwner) { coupon ->
            refreshPriceSummary()
            binding!!.priceLayout.tvDiscount.text =
                getCombinedDealLabel(coupon, viewModel.discountOne.value)
        }

        // Both the insurance list and the covid add-on item feed into the grand total, so each
        // change redraws the summary.
        viewModel.addOnInsuranceList.observe(viewLifecycleOwner) {
            refreshPriceSummary()
        }

        viewModel.addOnItemLiveData.observe(viewLifecycleOwner) {
            refreshPriceSummary()
        }

        // Insurance options arrive in two steps. The one-shot result is copied into
        // addOnInsuranceOptions, which stays cached in the view model, so onResume can skip
        // refetching after the view is rebuilt. Errors only show a toast.
        viewModel.addOnInsuranceTransform.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                val error = state.error
                val success = state.data
                if (error != null) {
                    if (!error.isConsumed) {
                        val message = error.consume() as String
                        showErrorToast(requireContext(), message)
                    }
                } else if (success != null && !success.isConsumed) {
                    @Suppress("UNCHECKED_CAST")
                    val list = success.consume() as ArrayList<AddOnInsuranceResult>
                    viewModel.addOnInsuranceOptions.postValue(list)
                }
            }
        }

        // Renders the cached options; a null or empty list hides both insurance sections.
        viewModel.addOnInsuranceOptions.observe(viewLifecycleOwner) { data ->
            bindAddOnResults(data)
        }

        // A non-null choice shows its price. A decline sets null and leaves the price views as
        // they were.
        viewModel.addOnInsuranceResultSelected.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                binding!!.insuranceLayout.run {
                    setVisibilityOf(listOf<View>(tvCurrency, tvPrice, tvPerTraveler), View.VISIBLE)
                }
                result.price?.let { updateInsurancePrice(it) }
            }
        }

        // Every price-check state, including in-progress, goes through onPriceCheckResponse.
        viewModel.flightPriceCheckResult().observe(viewLifecycleOwner) { state ->
            onPriceCheckResponse(state)
        }

        // Same as the insurance selection, for refund protection.
        viewModel.addOnInsuranceAlternateSelected.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                binding!!.refundProtectionLayout.run {
                    setVisibilityOf(listOf<View>(tvCurrency, tvPrice, tvPerTraveler), View.VISIBLE)
                }
                result.price?.let { updateRefundProtectionPrice(it) }
            }
        }

        // The baggage result is stored only when it carries a code. An error, or a result without
        // a code, hides the whole section. A stored item is rendered by the lostBaggageAlternate
        // observer below.
        viewModel.lostBaggageTransform.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                val error = state.error
                val success = state.data
                if (error != null) {
                    if (!error.isConsumed) {
                        val message = error.consume() as String
                        makeGone(binding!!.baggageProtectionLayout.root)
                    }
                } else if (success != null && !success.isConsumed) {
                    val item = success.consume() as LostBaggageProtectionItem?
                    if (item?.code != null) {
                        makeVisible(binding!!.baggageProtectionLayout.root)
                        viewModel.lostBaggageAlternate.postValue(item)
                    } else {
                        makeGone(binding!!.baggageProtectionLayout.root)
                    }
                }
            }
        }

        // Fires for a cached item too, so a rebuilt view redraws the offer without a new request.
        viewModel.lostBaggageAlternate.observe(viewLifecycleOwner) { item ->
            bindBaggageProtection(item)
        }

        // Same rules for trip add, keyed on the item's id instead of a code.
        viewModel.tripAddTransform.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                val error = state.error
                val success = state.data
                if (error != null) {
                    if (!error.isConsumed) {
                        val message = error.consume() as String
                        makeGone(binding!!.tripaddLayout.root)
                    }
                } else if (success != null && !success.isConsumed) {
                    val item = success.consume() as TripAddSearchItem?
                    if (item?.id != null) {
                        makeVisible(binding!!.tripaddLayout.root)
                        viewModel.tripAddSearchItemLiveData.postValue(item)
                    } else {
                        makeGone(binding!!.tripaddLayout.root)
                    }
                }
            }
        }

        // A search item with products fills the adapter and opens the section without scrolling.
        // The view model's alternate-price flag is passed along, so a select-all choice is kept.
        viewModel.tripAddSearchItemLiveData.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                val products = item.tripAddProducts
                if (products != null) {
                    tripAddAdapter?.setProducts(ArrayList(products), viewModel.useAlternatePrice)
                    makeVisible(binding!!.tripaddLayout.root)
                    expandTripAdd(false)
                    bindTripAddPrices(item)
                }
            }
        }

        // Null means the selection was cleared. The adapter is deselected and the value replaced
        // by an empty list, which makes this observer fire again with the non-null list, so the
        // total is refreshed twice.
        viewModel.tripAddProductsLiveData.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                refreshPriceSummary()
            } else {
                tripAddAdapter?.deselectAll()
                viewModel.tripAddProductsLiveData.value = ArrayList()
                refreshPriceSummary()
            }
        }

        // Restores the radio selection when the view model already holds a baggage choice, such as
        // after the view is rebuilt. The group's listener is attached at the end of this method,
        // before LiveData first delivers in onStart, so check() also runs handleBaggageOption.
        viewModel.lostBaggageSelected.observe(viewLifecycleOwner) { item ->
            refreshPriceSummary()
            val baggageLayout = binding!!.baggageProtectionLayout
            // The id test avoids re-checking a button that is already on.
            if (item != null && baggageLayout.rgBaggageProtection.checkedRadioButtonId != R.id.rbAddBaggageProtection) {
                baggageLayout.rgBaggageProtection.check(R.id.rbAddBaggageProtection)
            }
        }

        // Observed with the view as owner. A success stores the profile before refreshing points.
        viewModel.userAccountResult.observe(viewLifecycleOwner) { state ->
            val success = state.data
            if (success != null && !success.isConsumed) {
                val result = success.consume() as UserAccountResult
                PrefManager.saveUserProfile(result)
                updateLoyaltyPoints()
            }
            val error = state.error
            // An error carrying a value still refreshes the points, using whatever profile was
            // saved before.
            if (error != null && error.value != null) {
                updateLoyaltyPoints()
            }
        }

        viewModel.loyaltyLiveData.observe(viewLifecycleOwner) {
            updateLoyaltyPoints()
        }

        // On success, the tier settings are stored once. On error, an empty list is stored on
        // first consumption. In both cases the trigger is cleared, and setting loyaltyLiveData
        // makes its observer recompute the points.
        viewModel.loyaltySettingResult.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                val success = state.data
                val error = state.error
                if (success != null) {
                    if (!success.isConsumed) {
                        @Suppress("UNCHECKED_CAST")
                        val list = success.consume() as List<LoyaltyTireStettingResultItem>
                        viewModel.loyaltyLiveData.value = list
                        viewModel.setLoyaltyTrigger(null)
                    }
                } else if (error != null) {
                    viewModel.setLoyaltyTrigger(null)
                    if (!error.isConsumed) {
                        viewModel.loyaltyLiveData.value = ArrayList()
                    }
                }
            }
        }

        viewModel.bookingTransform.observe(viewLifecycleOwner) { state ->
            onBookingResponse(state)
        }

        viewModel.timerLiveData.observe(viewLifecycleOwner) { text ->
            binding!!.tvTimer.text = text
        }

        // causesAdapter shows the insurance benefit causes that bindAddOnResults sets.
        binding!!.insuranceLayout.rvCauses.adapter = causesAdapter
        binding!!.refundProtectionLayout.rvReasons.adapter = refundProtectionAdapter
        // The benefit list starts from the view model's coverage amounts, with nulls shown as
        // empty strings. bindBaggageProtection later overwrites the first entry with the real
        // coverage.
        baggageAdapter.setItems(ArrayList(viewModel.insuranceCoverageAmounts.map { it.orEmpty() }), viewModel.baggageProtectionFeatures)
        binding!!.baggageProtectionLayout.rvBaggageBenefits.adapter = baggageAdapter

        val baggageLayout = binding!!.baggageProtectionLayout
        // Every radio change, whether by the user or by the check() call in the
        // lostBaggageSelected observer, goes through handleBaggageOption.
        baggageLayout.rgBaggageProtection.setOnCheckedChangeListener { _, checkedId ->
            handleBaggageOption(checkedId, baggageLayout)
        }
    }

    /**
     * Acts only on true. When logged out, it unlocks the controls and opens sign-in. When logged
     * in without a verified email, it unlocks the controls and shows the verification dialog. For
     * a verified user, it locks Next and back, has the view model build the booking body and sends
     * the booking-initiated event.
     */
    private fun onProceedToBooking(proceed: Boolean?) {
        if (proceed == true) {
            // Reset at once, so a later delivery of the same true value to a new observer does not
            // start a second booking.
            viewModel.otpSuccessLiveData.value = false
            if (PrefManager.isLoggedIn()) {
                if (!PrefManager.isEmailVerified()) {
                    viewModel.isBookingFlow = false
                    isBookingInProgress = false
                    binding?.priceLayout?.btnNext?.let { setViewEnabled(it, true) }
                    binding?.ivBack?.let { setViewEnabled(it, true) }
                    showEmailVerificationDialog()
                } else {
                    viewModel.isBookingFlow = true
                    isBookingInProgress = true
                    binding?.priceLayout?.btnNext?.let { setViewEnabled(it, false) }
                    binding?.ivBack?.let { setViewEnabled(it, false) }
                    viewModel.createBookingBody(flightResultItem)
                    val params = viewModel.searchParams
                    if (params != null) {
                        val baseFare = flightResultItem.totalBasePrice
                        val tax = flightResultItem.totalTaxes
                        // Null counts become 0. For example, 2 adults, 1 child and null infants
                        // give numberOfPeople 3. numberOfAdults is sent as a string, while the
                        // other counts are numbers.
                        val adults = params.adult ?: 0
                        val children = params.child ?: 0
                        val infants = params.infant ?: 0
                        // Fares are strings converted with toFloat(), and a null fare is treated
                        // as "0". A non-numeric fare would throw NumberFormatException here.
                        val properties = Properties().putValue("productSubCategory", params.getCategory())
                            .putValue("customerSelection", "Yes").putValue("productCategory", "Flight")
                            .putValue("flightType", flightResultItem.tripType)
                            .putValue("searchId", viewModel.searchId)
                            .putValue("flightClass", params.cabinClass)
                            .putValue("carrierName", flightResultItem.platingCarriers)
                            .putValue("journeyDate", (viewModel.searchParams)?.trips?.firstOrNull()?.preferredTime)
                            .putValue("baseFare", (baseFare ?: "0").toFloat())
                            .putValue("tax", (tax ?: "0").toFloat())
                            .putValue("numberOfAdults", adults.toString())
                            .putValue("numberOfPeople", adults + children + infants)
                            .putValue("numberOfInfants", infants)
                            .putValue("numberOfChildren", children)
                        AnalyticsTracker.trackBookingInitiated(properties)
                    }
                }
            } else {
                // Everything is unlocked before the sign-in screen opens, so the user can try
                // again after returning.
                viewModel.isBookingFlow = false
                binding?.loadingBar?.hide()
                binding?.priceLayout?.btnNext?.let { setViewEnabled(it, true) }
                binding?.ivBack?.let { setViewEnabled(it, true) }
                isBookingInProgress = false
                startActivity(Intent(requireContext(), AuthActivity::class.java))
            }
        }
    }

    /**
     * Splits the options by insuranceType into refund protection and health insurance, sorts each
     * by id and appends a decline row with id -1 last. For example, refund options with ids 3 and
     * 1 become [1, 3, -1]. The first real option's price is shown as the default, and its coverage
     * decides the benefit list. The section opens without scrolling, and a type with no options
     * hides its section.
     */
    private fun bindAddOnResults(data: ArrayList<AddOnInsuranceResult>?) {
        if (!data.isNullOrEmpty()) {
            // The second toMutableList() is needed because sortedBy returns a read-only list and
            // the decline row is added to it.
            val refundOptions = data.filter { it.insuranceType == "REFUND_PROTECTION" }
                .toMutableList().sortedBy { it.id }.toMutableList()
            if (refundOptions.isEmpty()) {
                binding!!.refundProtectionLayout.root.visibility = View.GONE
            } else {
                binding!!.refundProtectionLayout.root.visibility = View.VISIBLE
                // The decline row gets the "no thanks" text only when the first option carries
                // coverage; otherwise its title is null.
                val noneTitle = if (refundOptions.first().coverage != null) getString(R.string.no_thanks) else null
                val type = refundOptions.first().insuranceType
                // Extra entry that lets the user decline the protection
                refundOptions.add(AddOnInsuranceResult(id = -1, insuranceType = type, title = noneTitle))
                refundOptions.first().price?.let { updateRefundProtectionPrice(it) }
                if (refundOptions.first().coverage != null) {
                    refundProtectionAdapter.submitList(viewModel.refundProtectionBenefitsExtended)
                } else {
                    refundProtectionAdapter.submitList(viewModel.refundProtectionBenefits)
                }
                expandRefundProtection(false)
                refundProtectionOptionAdapter.submitList(refundOptions)
            }

            val insuranceOptions = data.filter { it.insuranceType == "HEALTH_INSURANCE" }
                .toMutableList().sortedBy { it.id }.toMutableList()
            if (insuranceOptions.isEmpty()) {
                binding!!.insuranceLayout.root.visibility = View.GONE
            } else {
                binding!!.insuranceLayout.root.visibility = View.VISIBLE
                val noneTitle = if (insuranceOptions.first().coverage != null) getString(R.string.no_thanks) else null
                val type = insuranceOptions.first().insuranceType
                insuranceOptions.add(AddOnInsuranceResult(id = -1, insuranceType = type, title = noneTitle))
                insuranceOptions.first().price?.let { updateInsurancePrice(it) }
                // The starting-from text uses the lowest-id option's price rounded up by
                // formatAmountCeil, prefixed with the saved currency.
                insuranceOptions.firstOrNull()?.price?.let { startingPrice ->
                    val formattedPrice = PriceFormatter.formatAmountCeil(startingPrice)
                    binding!!.insuranceLayout.tvStartingFrom.text = getString(
                        R.string.insurance_price_per_traveler,
                        PrefManager.getCurrency() + " " + formattedPrice
                    )
                }
                // insuranceBenefitsUsd or insuranceBenefitsBdt is chosen by whether the first
                // option has coverage.
                if (insuranceOptions.first().coverage != null) {
                    causesAdapter.setCauses(viewModel.insuranceBenefitsUsd)
                } else {
                    causesAdapter.setCauses(viewModel.insuranceBenefitsBdt)
                }
                expandInsurance(false)
                insuranceOptionAdapter.submitList(insuranceOptions)
            }
        } else {
            // Null or empty data hides both sections at once.
            setVisibilityOf(
                listOf<View>(binding!!.insuranceLayout.root, binding!!.refundProtectionLayout.root),
                View.GONE
            )
        }
    }

    /**
     * Renders the lost-baggage offer. The first entry of the view model's coverage list is
     * overwritten with the formatted coverage, so the change survives view recreation. Price,
     * currency, description and traveller count are then filled in. Without a price, those texts
     * keep their previous values, and any non-null item opens the section.
     */
    private fun bindBaggageProtection(item: LostBaggageProtectionItem?) {
        if (item != null) {
            val claimAmount = item.bagCoverage
            if (claimAmount != null) {
                val coverageAmount = item.bagCoverage
                if (coverageAmount != null) {
                    val points = viewModel.insuranceCoverageAmounts
                    // Index 0 must exist in insuranceCoverageAmounts. The currency falls back to
                    // the saved one when the item has no code.
                    points[0] = "${item.currencyCode ?: PrefManager.getCurrency()} ${PriceFormatter.formatAmountCeil(coverageAmount)}"
                    baggageAdapter.setItems(ArrayList(viewModel.insuranceCoverageAmounts.map { it.orEmpty() }), viewModel.baggageProtectionFeatures)
                    val price = item.price
                    if (price != null) {
                        val currency = item.currencyCode ?: PrefManager.getCurrency()
                        binding!!.baggageProtectionLayout.run {
                            tvBaggageProtectionAmount.text = PriceFormatter.formatAmountCeil(price)
                            setCurrency(currency, listOf<TextView>(tvBdtBaggage))
                            tvDescription.text = fromHtml(
                                resources.getString(
                                    R.string.baggage_protection_description,
                                    "<b>$currency ${PriceFormatter.formatAmountCeil(coverageAmount)}</b>",
                                    "$currency ${PriceFormatter.formatAmountCeil(claimAmount)}"
                                )
                            )
                            tvNoOfTravelerBaggage.text = resources.getString(
                                R.string.for_n_travelers,
                                viewModel.searchParams?.getTotalPassengers() ?: 0
                            )
                        }
                    }
                }
            }
            // Opened without scrolling, so an automatic render does not move the page.
            expandBaggageOptions(false)
        }
    }

    /**
     * Handles each price-check state. In progress shows the loader and marks the booking flow,
     * which blocks navigateTo and the back-button reset. An error unlocks the controls and, on
     * first consumption, shows a login prompt for "401" or the price-failed dialog otherwise. A
     * success is stored in the view model and routed by its isRevalidated and hasPriceChanged
     * flags.
     */
    fun onPriceCheckResponse(state: com.cyrara.app.data.models.DataState?) {
        if (state == null) return
        if (state.isInProgress) {
            binding?.loadingBar?.show()
            viewModel.isBookingFlow = true
            return
        }
        val error = state.error
        val success = state.data
        if (error != null) {
            binding?.loadingBar?.hide()
            if (!error.isConsumed) {
                viewModel.isBookingFlow = false
                val message = error.consume() as String
                // Only an exact "401" message takes the login path; any other text, including
                // longer messages containing 401, gets the price-failed dialog.
                if (message == "401") {
                    showToast(requireContext(), message)
                    networkHelper.showAlertDialog(
                        "SkyVoyage",
                        "Please, login to proceed with your booking.",
                        requireActivity(),
                        true
                    )
                } else {
                    DialogHelper.showPriceFailedDialog(requireActivity(), this)
                }
            }
            // Unlocking happens on every error delivery, whether already consumed or not.
            binding?.priceLayout?.btnNext?.let { setViewEnabled(it, true) }
            binding?.ivBack?.let { setViewEnabled(it, true) }
            isBookingInProgress = false
        } else if (success != null) {
            if (!success.isConsumed) {
                // Stored in the view model before branching; the back handler in onClick later
                // clears it.
                val result = success.consume() as FlightCheckPriceResult
                viewModel.checkPriceResult = result
                var handled = false
                val checkedResult = viewModel.checkPriceResult
                if (checkedResult != null) {
                    viewModel.isBookingFlow = false
                    binding?.loadingBar?.hide()
                    binding?.priceLayout?.btnNext?.let { setViewEnabled(it, true) }
                    binding?.ivBack?.let { setViewEnabled(it, true) }
                    isBookingInProgress = false
                    // There are three outcomes. Revalidated at the old price goes to the booking
                    // summary; revalidated with a new price shows the price-changed dialog; not
                    // revalidated (false or null) shows the not-available dialog. Each dialog gets
                    // its title and subtitle through bundle keys.
                    if (checkedResult.isRevalidated == true) {
                        if (checkedResult.hasPriceChanged == true) {
                            val title = getString(R.string.app_name)
                            val subtitle = getString(R.string.flight_price_changed)
                            val bundle = Bundle()
                            bundle.putString("CyraRa", title)
                            bundle.putString("KEY_SUBTITLE", subtitle)
                            val fragment = FlightErrorDialogFragment()
                            fragment.arguments = bundle
                            fragment.show(requireActivity().supportFragmentManager, "FlightErrorDialogFragment")
                            handled = true
                        } else {
                            val controller = safeNavController()
                            if (controller != null) {
                                val action = ActionOnlyNavDirections(R.id.action_flightReviewFragment_to_bookingSummaryFragment)
                                // Navigates only while the review screen is on top, so a duplicate
                                // result cannot push the summary twice. handled is set even when
                                // this check skips navigation.
                                if (controller.currentDestination?.id == R.id.flightReviewFragment) {
                                    controller.navigate(action)
                                }
                                handled = true
                            }
                        }
                    } else {
                        val title = getString(R.string.app_name)
                        val subtitle = getString(R.string.flight_not_available_warning)
                        val bundle = Bundle()
                        bundle.putString("CyraRa", title)
                        bundle.putString("KEY_SUBTITLE", subtitle)
                        val fragment = FlightErrorDialogFragment()
                        fragment.arguments = bundle
                        fragment.show(requireActivity().supportFragmentManager, "FlightErrorDialogFragment")
                        handled = true
                    }
                }
                // handled stays false when, for example, no nav controller could be found; the
                // price-failed dialog is then shown.
                if (!handled) {
                    viewModel.isBookingFlow = false
                    binding?.loadingBar?.hide()
                    binding?.priceLayout?.btnNext?.let { setViewEnabled(it, true) }
                    binding?.ivBack?.let { setViewEnabled(it, true) }
                    isBookingInProgress = false
                    DialogHelper.showPriceFailedDialog(requireActivity(), this)
                }
            }
        } else {
            // A state with no data, no error and no progress only hides the loader and leaves the
            // controls as they were.
            Log.d("ContentValues", "handleLiveData: Something wrong")
            binding?.loadingBar?.hide()
        }
    }

    /**
     * Handles the booking result. Data is checked before error and progress, so a state with data
     * always takes the success path. On first consumption, a success stores the invoice, clears
     * the pax list and email, stops the activity timer, moves to payment if still on the review
     * screen and sends the confirmed event. Every success delivery logs the API call and unlocks
     * the controls.
     */
    private fun onBookingResponse(state: com.cyrara.app.data.models.DataState?) {
        if (state == null) return
        val success = state.data
        val error = state.error
        if (success != null) {
            if (!success.isConsumed) {
                viewModel.isRetryFlow = false
                val result = success.consume() as FlightBookingResult
                viewModel.invoiceId = result.invoiceId
                // Cleared before navigating, so a later review starts with no travellers and no
                // email set.
                viewModel.clearPaxList()
                viewModel.setEmail(null)
                val action = ActionFlightReviewToPaymentHome(flightResultItem, result)
                (activity as? FlightActivity)?.timer?.cancel()
                // clearBooking runs only when the navigation to payment actually happened.
                if (safeNavController()?.currentDestination?.id == R.id.flightReviewFragment) {
                    safeNavController()?.navigate(action)
                    viewModel.clearBooking()
                }
                // The event carries the discount names, with an empty string when none was
                // applied, and the payable total from getGrandTotal.
                val hotDeal = viewModel.discountOne.value
                val coupon = viewModel.discountTwo.value
                val properties = Properties().putValue("bookingId", result.bookingId)
                    .putValue("baseFare", flightResultItem.totalBasePrice).putValue("tax", flightResultItem.totalTaxes)
                    .putValue("numberOfStops", flightResultItem.totalOptionAmount)
                    .putValue("journeyDuration", flightResultItem.formattedTotalTime)
                    .putValue("flightType", flightResultItem.tripType)
                    .putValue("flightClass", viewModel.searchParams?.cabinClass)
                    .putValue("departureDate", viewModel.searchParams?.trips?.first()?.preferredTime)
                    .putValue("searchId", viewModel.searchId)
                    .putValue("departureCity", viewModel.searchParams?.getOriginNames())
                    .putValue(
                        "dateDiff",
                        E_2.f(
                            E_2.r(),
                            (viewModel.searchParams ?: viewModel.searchParamsLiveData.value)?.trips?.firstOrNull()?.preferredTime
                        )
                    )
                    .putValue("departureAirport", viewModel.searchParams?.getOrigins())
                    .putValue("arrivalCity", viewModel.searchParams?.getFirstDestinationName())
                    .putValue("arrivalAirport", viewModel.searchParams?.getFirstDestination())
                    .putValue("numberOfAdults", viewModel.searchParams?.adult)
                    .putValue("numberOfChildren", viewModel.searchParams?.child)
                    .putValue("numberOfInfants", viewModel.searchParams?.infant)
                    .putValue("hotDealName", if (hotDeal != null) hotDeal.discountName else "")
                    .putValue("couponName", if (coupon != null) coupon.discountName else "")
                    .putValue("customerPayable", viewModel.getGrandTotal(flightResultItem, false).toString())
                    .putValue("productSubCategory", viewModel.searchParams?.getCategory())
                    .putValue("productCategory", "Flight")
                    .putValue("carrierName", flightResultItem.platingCarriers)
                    .putValue("journeyDate", viewModel.searchParams?.trips?.first()?.preferredTime)
                AnalyticsTracker.trackBookingConfirmed(properties)
            }
            // Runs on every success delivery, including deliveries of an already consumed result.
            app.util2.AnalyticsTracker.logFlightBookApi(flightResultItem.id.toString(), true)
            viewModel.isBookingFlow = false
            binding!!.loadingBar.hide()
            setViewEnabled(binding!!.priceLayout.btnNext, true)
            setViewEnabled(binding!!.ivBack, true)
            isBookingInProgress = false
        } else if (error != null) {
            // The API log and the failed event are sent on every error delivery; the dialogs below
            // appear only on first consumption.
            app.util2.AnalyticsTracker.logFlightBookApi(flightResultItem.id.toString(), false)
            val hotDeal = viewModel.discountOne.value
            val coupon = viewModel.discountTwo.value
            val properties = Properties().putValue("baseFare", flightResultItem.totalBasePrice)
                .putValue("tax", flightResultItem.totalTaxes)
                .putValue("numberOfStops", flightResultItem.totalOptionAmount)
                .putValue("journeyDuration", flightResultItem.formattedTotalTime)
                .putValue("flightType", flightResultItem.tripType)
                .putValue("flightClass", viewModel.searchParams?.cabinClass)
                .putValue("departureDate", viewModel.searchParams?.trips?.first()?.preferredTime)
                .putValue("searchId", viewModel.searchId)
                .putValue("departureCity", viewModel.searchParams?.getOriginNames())
                .putValue("departureAirport", viewModel.searchParams?.getOrigins())
                .putValue("arrivalCity", viewModel.searchParams?.getFirstDestinationName())
                .putValue("arrivalAirport", viewModel.searchParams?.getFirstDestination())
                .putValue("numberOfAdults", viewModel.searchParams?.adult)
                .putValue("numberOfChildren", viewModel.searchParams?.child)
                .putValue("numberOfInfants", viewModel.searchParams?.infant)
                .putValue("hotDealName", if (hotDeal != null) hotDeal.discountName else "")
                .putValue("couponName", if (coupon != null) coupon.discountName else "")
                .putValue("customerPayable", viewModel.getGrandTotal(flightResultItem, false).toString())
                .putValue("productSubCategory", viewModel.searchParams?.getCategory())
                .putValue("productCategory", "Flight")
                .putValue("carrierName", flightResultItem.platingCarriers)
                .putValue("journeyDate", viewModel.searchParams?.trips?.first()?.preferredTime)
            AnalyticsTracker.trackBookingFailed(properties)
            if (!error.isConsumed) {
                viewModel.isBookingFlow = false
                val message = error.consume() as String
                // Checked in order, so a message holding both "500" and "401" gets the contact
                // dialog. The user-not-verified text matches regardless of case.
                if (message.contains("User is not verified.", true)) {
                    showEmailVerificationDialog()
                } else if (message.contains("500", true)) {
                    DialogHelper.showSearchAgainDialog(
                        "Something went wrong. Kindly contact us for further assistance. Call us at ${getSupportPhone(null)}",
                        requireActivity(),
                        this
                    )
                } else if (message.contains("401", false)) {
                    // A 401 clears the saved session before asking the user to log in again.
                    PrefManager.clearSession()
                    networkHelper.showAlertDialog(
                        "SkyVoyage",
                        "Please, login to proceed with your booking.",
                        requireActivity(),
                        true
                    )
                } else {
                    DialogHelper.showSearchAgainDialog(
                        "Unfortunately your booking has failed. Kindly contact us for further assistance. Call us at ${getSupportPhone(null)}",
                        requireActivity(),
                        this
                    )
                }
            }
            binding!!.loadingBar.hide()
            setViewEnabled(binding!!.priceLayout.btnNext, true)
            setViewEnabled(binding!!.ivBack, true)
            isBookingInProgress = false
        } else if (state.isInProgress) {
            binding!!.loadingBar.show()
            viewModel.isBookingFlow = true
        } else {
            Log.d("ContentValues", "handleLiveData: Something wrong")
            binding!!.loadingBar.hide()
        }
    }

    // For checking the selected option in the baggage protection section
    private fun handleBaggageOption(
        checkedId: Int,
        baggageLayout: BaggageProtectionLayoutBinding
    ) {
        // Reacts to the baggage radio group. Choosing none hides the price views and clears the
        // protection in the view model. Choosing add shows them, scrolls down when add was not the
        // last checked id, and selects the protection. Both send the selection event with the
        // traveller count (1 when unknown) and the current offer price ("" when none).
        with(baggageLayout) {
            when (checkedId) {
                R.id.rbNoBaggageProtection -> {
                    val properties = Properties().putValue("productCategory", "Flight")
                        .putValue("productSubCategory", viewModel.searchParams?.getCategory())
                        .putValue("baggageProtectionCount", viewModel.searchParams?.getTotalPassengers() ?: 1)
                        .putValue("baggageProtectionPrice", viewModel.lostBaggageAlternate.value?.price ?: "")
                        .putValue("optionSelected", false)
                    AnalyticsTracker.trackBaggageProtectionSelected(properties)
                    setVisibilityOf(
                        listOf<View>(
                            ivBdtIconBaggage,
                            tvBdtBaggage,
                            tvBaggageProtectionAmount,
                            tvNoOfTravelerBaggage,
                            tvTermsCondition
                        ), View.GONE
                    )
                    viewModel.clearLostBaggageProtection()
                }

                R.id.rbAddBaggageProtection -> {
                    val properties = Properties().putValue("productCategory", "Flight")
                        .putValue("productSubCategory", viewModel.searchParams?.getCategory())
                        .putValue("baggageProtectionCount", viewModel.searchParams?.getTotalPassengers() ?: 1)
                        .putValue("baggageProtectionPrice", viewModel.lostBaggageAlternate.value?.price ?: "")
                        .putValue("optionSelected", true)
                    AnalyticsTracker.trackBaggageProtectionSelected(properties)
                    setVisibilityOf(
                        listOf<View>(
                            ivBdtIconBaggage,
                            tvBdtBaggage,
                            tvBaggageProtectionAmount,
                            tvNoOfTravelerBaggage,
                            tvTermsCondition
                        ), View.VISIBLE
                    )
                    // Avoids scrolling again when the same button is checked again, such as by the
                    // restore in the lostBaggageSelected observer after the user chose it earlier.
                    if (checkedId != lastCheckedPosition) {
                        binding!!.scrollView.post { scrollToBottom() }
                    }
                    viewModel.selectLostBaggageProtection()
                }
            }
        }
        // Stored for any id the group reports, including -1 when the group is cleared.
        lastCheckedPosition = checkedId
    }

    /**
     * Shows the points a booking would earn, only in Region.BD. A logged-out user with tier
     * settings loaded uses the TIER1 ratio; every other case, including a logged-out user without
     * tiers, uses the ratio in the saved profile. Points are ratio times grand total: a ratio of
     * 0.01 on a total of 12500 gives 125 before formatting. A missing or non-numeric ratio hides
     * the block.
     */
    private fun updateLoyaltyPoints() {
        if (PrefManager.getRegion() == Region.BD) {
            val tiers = viewModel.loyaltyLiveData.value
            var loyaltyPoint: Float? = null
            if (!PrefManager.isLoggedIn() && !tiers.isNullOrEmpty()) {
                val list = tiers.filter { it.name.equals("TIER1", true) }
                loyaltyPoint = list.firstOrNull()?.ratio?.toFloatOrNull()
            } else {
                loyaltyPoint = PrefManager.userProfile?.userRewardPoint?.tier?.ratio?.toFloatOrNull()
            }
            if (loyaltyPoint == null) {
                binding!!.clLoyaltyPoints.visibility = View.GONE
            } else {
                val amount = viewModel.getGrandTotal(flightResultItem, false)
                binding!!.tvLoyaltyPoints.text = getString(
                    R.string.loyalty_earn_description,
                    PriceFormatter.formatWholeAmount(loyaltyPoint * amount)
                )
                binding!!.clLoyaltyPoints.visibility = View.VISIBLE
            }
        } else {
            binding!!.clLoyaltyPoints.visibility = View.GONE
        }
    }

    /**
     * Only sets the section's visibility; inside this method, the parameter shadows the fragment's
     * flightResultItem.
     */
    @SuppressLint("SetTextI18n")
    private fun bindTripAddPrices(flightResultItem: TripAddSearchItem) {
        val tripAddproducts = flightResultItem.tripAddProducts ?: ArrayList()

        if (tripAddproducts.isEmpty()) {
            binding!!.tripaddLayout.root.visibility = View.GONE
        } else {
            // Showing the section is dispatched through Dispatchers.Main, so it runs after the
            // current main-thread work; binding?. covers a view destroyed by then.
            CoroutineScope(Dispatchers.Main).launch {
                binding?.tripaddLayout?.root?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Prices are rounded up by formatAmountCeil and labelled with the searched traveller count.
     */
    private fun updateInsurancePrice(price: String) {
        binding!!.insuranceLayout.run {
            tvPrice.text = PriceFormatter.formatAmountCeil(price)
            tvPerTraveler.text = resources.getString(R.string.for_n_travelers, viewModel.getTravelerCount())
        }
    }

    private fun updateRefundProtectionPrice(price: String) {
        binding!!.refundProtectionLayout.run {
            tvPrice.text = PriceFormatter.formatAmountCeil(price)
            tvPerTraveler.text = resources.getString(R.string.for_n_travelers, viewModel.getTravelerCount())
        }
    }

    /**
     * Builds the price-check body and starts the check, doing nothing while the fragment is not
     * attached. Pax names are sorted by their index, and option ids are gathered from every option
     * of every flight. When online, the controls are locked before the body is written to
     * priceCheckLiveData. Offline, only a message is shown and nothing is locked.
     */
    private fun checkPriceAndProceed() {
        if (isAdded) {
            val paxNames = ArrayList(viewModel.paxList.value?.sortedBy { it.index }?.map { it.getFullName() } ?: ArrayList())
            val optionIds = ArrayList<String>()
            // A null option or a null option id throws NullPointerException through the !!
            // operators.
            flightResultItem.flights?.forEach { flight ->
                flight.options?.forEach { option ->
                    optionIds.add(option!!.id!!)
                }
            }
            val body = FlightPriceCheckBody(
                flightResultItem.id,
                optionIds,
                viewModel.searchId,
                paxNames,
                flightResultItem
            )
            if (analyticsTracker.isConnected()) {
                isBookingInProgress = true
                setViewEnabled(binding!!.priceLayout.btnNext, false)
                setViewEnabled(binding!!.ivBack, false)
                viewModel.priceCheckLiveData.value = body
            } else {
                showNoInternetMessage()
            }
        }
    }

    /**
     * Called after every change that can move the total; loyalty points come first since they
     * depend on the same total. The traveller label is singular only for one: "for 1 Traveler" but
     * "for 3 Travelers".
     */
    private fun refreshPriceSummary() {
        updateLoyaltyPoints()
        binding!!.priceLayout.run {
            tvTotalAmount.text = PriceFormatter.formatWholeAmount(viewModel.getGrandTotal(flightResultItem, false))
            tvTravelerCount.text =
                "for ${viewModel.getTravelerCount()} ${if (viewModel.getTravelerCount() > 1) "Travelers" else "Traveler"}"
        }
    }

    /**
     * Opens the passenger form for an existing traveller; the last argument is false here and true
     * in onPaxPositionSelected.
     */
    override fun onPaxItemChanged(paxItem: PaxItemFlightBooking) {
        navigateTo(ActionFlightReviewToPaxForm(flightResultItem, paxItem, paxItem.index, false))
    }

    /**
     * Builds a fresh passenger list from the search params, takes the entry at the tapped index
     * and stamps the index on it before opening the form.
     */
    override fun onPaxPositionSelected(index: Int) {
        // get(index) throws when the index is outside that list; with no search params, the form
        // receives null.
        val paxItem = viewModel.searchParamsLiveData.value?.createPassengers()?.get(index)
        paxItem?.index = index
        navigateTo(ActionFlightReviewToPaxForm(flightResultItem, paxItem, index, true))
    }

    /**
     * A true answer runs checkPriceAndProceed; false does nothing.
     */
    override fun onToggle(selected: Boolean) {
        if (selected) {
            checkPriceAndProceed()
        }
    }

    /**
     * A positive answer opens the OTP screen through navigateTo, so it is ignored during a booking
     * or when another screen is on top.
     */
    override fun onResult(action: Boolean, isLoggedIn: Boolean) {
        if (action) {
            navigateTo(ActionReviewToOtpFragment())
        }
    }

    /**
     * Dispatches the clicks registered in onViewCreated by view id; ids not listed fall through to
     * the empty else.
     */
    override fun onClick(v: View) {
        binding!!.run {
            when (v.id) {
                // Ignored while a request runs. Otherwise every add-on choice in the shared view
                // model is reset, so the next review starts clean, and then the screen is popped
                // or the activity finished.
                ivBack.id -> {
                    if (!viewModel.isBookingFlow) {
                        // Values set with postValue are applied after this handler returns, while
                        // those assigned to value change at once.
                        viewModel.addOnInsuranceLiveData.postValue(null)
                        notifyObserver(viewModel.addOnInsuranceList)
                        viewModel.addOnInsuranceAlternateSelected.value = null
                        viewModel.lostBaggageAlternate.value = null
                        viewModel.addOnInsuranceResultSelected.postValue(null)
                        viewModel.addOnInsuranceOptions.postValue(null)
                        viewModel.addOnItemLiveData.postValue(null)
                        viewModel.addOnInsuranceList.postValue(null)
                        viewModel.lostBaggageSelected.postValue(null)
                        tripAddAdapter?.deselectAll()
                        viewModel.tripAddProductsLiveData.value = ArrayList()
                        viewModel.useAlternatePrice = false
                        viewModel.tripAddSearchItemLiveData.value = null
                        for (covidAddOn in viewModel.covidAddOns) {
                            covidAddOn.isSelected = false
                        }
                        // The stored price-check result is dropped too, before leaving.
                        viewModel.checkPriceResult = null
                        safeNavController()?.let { controller ->
                            popBackStackOrFinish(controller, requireActivity())
                        }
                    }
                }

                // The selection indicator doubles as the expanded flag. Without options yet, a tap
                // requests them and keeps the section collapsed until bindAddOnResults opens it.
                insuranceLayout.ivArrow.id,
                insuranceLayout.clHeader.id -> {
                    if (viewModel.addOnInsuranceOptions.value != null) {
                        if (binding!!.insuranceLayout.ivSelectionIndicator.isSelected) {
                            collapseInsurance()
                        } else {
                            expandInsurance(false)
                        }
                    } else {
                        collapseInsurance()
                        viewModel.addOnInsuranceLiveData.postValue(
                            AddOnInsuranceBody(
                                viewModel.searchParams?.getCategory(),
                                viewModel.getTravelerCount(),
                                "FLIGHT"
                            )
                        )
                    }
                }

                // Same as insurance, with ibIcon as the expanded flag.
                refundProtectionLayout.ibArrow.id,
                refundProtectionLayout.clHeader.id -> {
                    if (viewModel.addOnInsuranceOptions.value != null) {
                        if (binding!!.refundProtectionLayout.ibIcon.isSelected) {
                            collapseRefundProtection()
                        } else {
                            expandRefundProtection(false)
                        }
                    } else {
                        collapseRefundProtection()
                        viewModel.addOnInsuranceLiveData.postValue(
                            AddOnInsuranceBody(
                                viewModel.searchParams?.getCategory(),
                                viewModel.getTravelerCount(),
                                "FLIGHT"
                            )
                        )
                    }
                }

                // ivExpand holds the expanded state, and a tap expands with scrolling. Without an
                // offer yet, the request is sent again.
                baggageProtectionLayout.ivExpand.id,
                baggageProtectionLayout.clHeader.id -> {
                    if (viewModel.lostBaggageAlternate.value != null) {
                        if (baggageProtectionLayout.ivExpand.isSelected) {
                            collapseBaggageOptions()
                        } else {
                            expandBaggageOptions(true)
                        }
                    } else {
                        collapseBaggageOptions()
                        viewModel.requestLostBaggageProtection(
                            navArgs.flightResultItem.flights?.firstOrNull()?.platingCarrier?.name.toString(),
                            viewModel.searchParams?.flightType ?: ""
                        )
                    }
                }

                // Only collapses: when the arrow is marked selected, it hides the details and
                // restores the down arrow.
                covidLayout.ibArrow.id,
                covidLayout.clHeader.id -> {
                    if (covidLayout.ibArrow.isSelected) {
                        val covid = binding!!.covidLayout
                        setVisibilityOf(listOf<View>(covid.divider, covid.tvDescription, covid.rvCovidAddOns), View.GONE)
                        covid.ibArrow.isSelected = false
                        covid.ibArrow.setImageDrawable(
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_down)
                        )
                    }
                }

                // Same cache-or-request pattern as the other sections, with ivArrow as the
                // expanded flag and scrolling on expand.
                tripaddLayout.ivArrow.id,
                tripaddLayout.clHeader.id -> {
                    if (viewModel.tripAddSearchItemLiveData.value != null) {
                        if (tripaddLayout.ivArrow.isSelected) {
                            collapseTripAdd()
                        } else {
                            expandTripAdd(true)
                        }
                    } else {
                        collapseTripAdd()
                        viewModel.requestTripAddSearch(flightResultItem)
                    }
                }

                // Copies the checkbox state onto every product, switches the alternate price flag
                // with it, and sets the selected list to all products or to none. The
                // tripAddProductsLiveData observer then refreshes the total.
                tripaddLayout.cbSelectAll.id -> {
                    val products = viewModel.tripAddSearchItemLiveData.value?.tripAddProducts ?: ArrayList()
                    if (tripaddLayout.cbSelectAll.isChecked) {
                        for (product in products) {
                            product.isSelected = true
                        }
                        tripAddAdapter?.selectAll()
                        viewModel.useAlternatePrice = true
                        viewModel.tripAddProductsLiveData.value = ArrayList(products)
                        viewModel.tripAddSearchItemLiveData.value?.tripAddProducts = products
                    } else {
                        for (product in products) {
                            product.isSelected = false
                        }
                        tripAddAdapter?.deselectAll()
                        viewModel.useAlternatePrice = false
                        viewModel.tripAddProductsLiveData.value = ArrayList()
                        viewModel.tripAddSearchItemLiveData.value?.tripAddProducts = products
                    }
                    // The search item must be loaded here, since it is read with !!.
                    bindTripAddPrices(viewModel.tripAddSearchItemLiveData.value!!)
                }

                // Opens the terms page in the web view only when no booking is running and the
                // review screen is on top. The fixed fallback address is used when the item has no
                // terms URL.
                tripaddLayout.tvTerms.id -> {
                    if (!viewModel.isBookingFlow &&
                        safeNavController()?.currentDestination?.id == R.id.flightReviewFragment
                    ) {
                        val url = viewModel.tripAddSearchItemLiveData.value?.termsURL
                            ?: "https://www.skyvoyage.example/terms?source=app"
                        val title = resources.getString(R.string.tripadd_terms_and_conditions)
                        val action = NavActions.policyWebViewAction(url, title)
                        safeNavController()?.navigate(action)
                    }
                }

                // Shows a balloon tooltip under the info button, 20% of the screen wide. Its text
                // is set after showing, through the content view of the built balloon.
                tripaddLayout.ibTermsAndCons.id -> {
                    val builder = Balloon.Builder(requireContext())
                    builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    builder.setLayout(R.layout.layout_popup_price_review)
                    builder.setWidthRatio(0.2f)
                    builder.setMarginHorizontal(32)
                    builder.setCornerRadius(8.0f)
                    builder.setBackgroundColorResource(R.color.orange_50)
                    builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                    builder.setLifecycleOwner(ViewPositions.fromView(tripaddLayout.ibTermsAndCons))
                    builder.setOnBalloonDismissListener(BalloonDismissListener())
                    val balloon = builder.build()
                    balloon.showAlignBottom(tripaddLayout.ibTermsAndCons)
                    balloon.getContentView().findViewById<TextView>(R.id.tvContent).text =
                        getString(R.string.tripadd_info)
                }

                // The event and the navigation both sit inside let, so without search params
                // neither happens.
                tvFlightDetails.id -> {
                    val action = ActionFlightReviewToFlightResultDetail(flightResultItem)
                    viewModel.searchParams?.let { params ->
                        val properties = Properties().putValue("productSubCategory", params.getCategory())
                            .putValue("productCategory", "Flight")
                            .putValue("flightType", flightResultItem.tripType)
                            .putValue("flightClass", params.cabinClass)
                            .putValue("departureAirport", params.getOrigins())
                            .putValue("arrivalAirport", params.getFirstDestination())
                            .putValue("journeyDuration", flightResultItem.formattedTotalTime)
                            .putValue("numberOfStops", flightResultItem.totalOptionAmount)
                            .putValue("carrierName", flightResultItem.platingCarriers)
                            .putValue("searchId", viewModel.searchId)
                            .putValue("departureDate", (viewModel.searchParams)?.trips?.firstOrNull()?.preferredTime)
                            .putValue("emailAddress", PrefManager.getEmail())
                        AnalyticsTracker.trackFlightDetailsViewed(properties)
                        navigateTo(action)
                    }
                }

                // The offers link and the discount label open the same filter screen and differ
                // only in the first argument, which is true here.
                tvOffers.id -> {
                    navigateTo(NavActions.flightFilterAction(true, flightResultItem, false, false, false, false))
                }

                priceLayout.tvDiscount.id -> {
                    navigateTo(NavActions.flightFilterAction(false, flightResultItem, false, false, false, false))
                }

                // The discount row forwards to the label's click.
                priceLayout.clDiscount.id -> {
                    priceLayout.tvDiscount.performClick()
                }

                llTestSignIn.id -> {
                    startActivity(Intent(requireContext(), AuthActivity::class.java))
                }

                // Requires one filled passenger per searched traveller; 2 of 3, for example, shows
                // the toast and stops. The click events are then sent, and only a logged-in user
                // with a verified email goes on to the price check.
                priceLayout.btnNext.id -> {
                    val paxList = viewModel.paxList.value
                    if (paxList != null && paxList.size == viewModel.getTravelerCount()) {
                        val bookingData = flightResultItem.id.toString()
                        val analytics = AnalyticsTracker.getFirebaseAnalytics()
                        if (analytics != null) {
                            val builder = ParametersBuilder()
                            builder.param("booking_data", bookingData)
                            builder.param("region", PrefManager.getRegion().toString())
                            builder.param("currency", PrefManager.getCurrency())
                            analytics.logEvent("flight_book_click_event", builder.bundle)
                        }
                        val properties = Properties().putValue("numberOfStops", flightResultItem.totalOptionAmount)
                            .putValue("journeyDuration", flightResultItem.formattedTotalTime)
                            .putValue("flightType", flightResultItem.tripType)
                            .putValue("flightClass", viewModel.searchParams?.cabinClass)
                            .putValue("numberOfAdults", viewModel.searchParams?.adult)
                            .putValue("numberOfChildren", viewModel.searchParams?.child)
                            .putValue("productSubCategory", viewModel.searchParams?.getCategory())
                            .putValue("searchId", viewModel.searchId)
                            .putValue("productCategory", "Flight")
                            .putValue("carrierName", flightResultItem.platingCarriers)
                            .putValue("journeyDate", viewModel.searchParams?.trips?.first()?.preferredTime)
                        AnalyticsTracker.trackBookingClicked(properties)
                        if (PrefManager.isLoggedIn()) {
                            if (!PrefManager.isEmailVerified()) {
                                showEmailVerificationDialog()
                            } else {
                                checkPriceAndProceed()
                            }
                        } else {
                            startActivity(Intent(requireContext(), AuthActivity::class.java))
                        }
                    } else {
                        showToast(requireContext(), "Please provide pax data")
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * The verification alert gets this fragment as its callback and false as its fourth argument,
     * unlike the login alerts, which pass true.
     */
    private fun showEmailVerificationDialog() {
        networkHelper.showAlertDialog(
            "Email is not verified",
            "To proceed with booking verify your email.",
            requireActivity(),
            false,
            this
        )
    }

    /**
     * The expanded state is saved in the view model, so onResume reopens the section. shouldScroll
     * separates user taps, which scroll the section into view, from automatic opens.
     */
    private fun expandTripAdd(shouldScroll: Boolean) {
        val layout = binding!!.tripaddLayout
        layout.clExpandedViewTripadd.visibility = View.VISIBLE
        layout.ivArrow.isSelected = true
        viewModel.setTripAddExpanded(true)
        layout.ivArrow.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_collapse))
        if (shouldScroll) {
            scrollToView(binding!!.tripaddLayout.root)
        }
    }

    private fun collapseTripAdd() {
        val layout = binding!!.tripaddLayout
        makeGone(layout.clExpandedViewTripadd)
        layout.ivArrow.isSelected = false
        viewModel.setTripAddExpanded(false)
        layout.ivArrow.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_down))
    }

    /**
     * Same pattern as trip add, with ivSelectionIndicator as the expanded marker and the insurance
     * flag in the view model.
     */
    private fun expandInsurance(shouldScroll: Boolean) {
        val layout = binding!!.insuranceLayout
        layout.clContent.visibility = View.VISIBLE
        layout.ivArrow.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_up))
        layout.ivSelectionIndicator.isSelected = true
        viewModel.setInsuranceExpanded(true)
        if (shouldScroll) {
            scrollToView(binding!!.insuranceLayout.root)
        }
    }

    private fun collapseInsurance() {
        val layout = binding!!.insuranceLayout
        layout.clContent.visibility = View.GONE
        layout.ivSelectionIndicator.isSelected = false
        layout.ivArrow.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_down))
        viewModel.setInsuranceExpanded(false)
    }

    /**
     * Refund protection saves no expanded flag in the view model; onResume restores it from the
     * insurance flag.
     */
    private fun expandRefundProtection(shouldScroll: Boolean) {
        val layout = binding!!.refundProtectionLayout
        layout.clContent.visibility = View.VISIBLE
        layout.ibArrow.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_up))
        layout.ibIcon.isSelected = true
        if (shouldScroll) {
            scrollToView(binding!!.refundProtectionLayout.root)
        }
    }

    private fun collapseRefundProtection() {
        val layout = binding!!.refundProtectionLayout
        layout.clContent.visibility = View.GONE
        layout.ibIcon.isSelected = false
        layout.ibArrow.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_down))
    }

    /**
     * Expanding adds 16dp of bottom padding to the header, and collapsing sets it back to 0. The
     * price views appear only when the add option is checked. The scroll is posted so it runs
     * after the new views are laid out.
     */
    private fun expandBaggageOptions(shouldScroll: Boolean) {
        val layout = binding!!.baggageProtectionLayout
        layout.clHeader.setPadding(
            layout.clHeader.paddingStart,
            layout.clHeader.paddingTop,
            layout.clHeader.paddingRight,
            dpToPx(16.0f, resources)
        )
        setVisibilityOf(
            listOf<View>(
                layout.divider,
                layout.tvDescription,
                layout.rvBaggageBenefits,
                layout.rgBaggageProtection
            ), View.VISIBLE
        )

        if (layout.rgBaggageProtection.checkedRadioButtonId == R.id.rbAddBaggageProtection) {
            setVisibilityOf(
                listOf<View>(
                    layout.ivBdtIconBaggage,
                    layout.tvBdtBaggage,
                    layout.tvBaggageProtectionAmount,
                    layout.tvNoOfTravelerBaggage,
                    layout.tvTermsCondition
                ), View.VISIBLE
            )
        } else {
            layout.tvTermsCondition.visibility = View.GONE
        }

        layout.ivExpand.isSelected = true
        viewModel.setBaggageExpanded(true)
        if (shouldScroll) {
            binding!!.scrollView.post { scrollToBottom() }
        }
    }

    /**
     * Hides every part below the header, including the price views, whatever the radio choice.
     */
    private fun collapseBaggageOptions() {
        val layout = binding!!.baggageProtectionLayout
        layout.clHeader.setPadding(
            layout.clHeader.paddingStart,
            layout.clHeader.paddingTop,
            layout.clHeader.paddingRight,
            0
        )
        setVisibilityOf(
            listOf<View>(
                layout.divider,
                layout.tvDescription,
                layout.rvBaggageBenefits,
                layout.rgBaggageProtection,
                layout.ivBdtIconBaggage,
                layout.tvBdtBaggage,
                layout.tvBaggageProtectionAmount,
                layout.tvNoOfTravelerBaggage,
                layout.tvTermsCondition
            ), View.GONE
        )
        layout.ivExpand.isSelected = false
        viewModel.setBaggageExpanded(false)
    }

    /**
     * fullScroll moves focus to the bottom view; clearing it afterwards keeps that view from
     * holding focus.
     */
    private fun scrollToBottom() {
        binding!!.scrollView.fullScroll(View.FOCUS_DOWN)
        binding!!.scrollView.clearFocus()
    }

    // Navigates only while this screen is the current destination and no booking request is running
    internal fun navigateTo(action: NavDirections) {
        // Both checks matter. Navigating from a destination that does not own the action would
        // throw in the Navigation component, and the booking flag stops the user leaving
        // mid-request.
        if (!viewModel.isBookingFlow) {
            val isOnReviewScreen =
                safeNavController()?.currentDestination?.id == R.id.flightReviewFragment
            if (isOnReviewScreen) {
                safeNavController()?.navigate(action)
            }
        }
    }

    /**
     * Posted so the scroll happens after the pending layout pass, when the target view's position
     * is known.
     */
    private fun scrollToView(view: ConstraintLayout) {
        val scrollView = binding!!.scrollView
        scrollView.post(ScrollToViewRunnable(scrollView, view))
    }

    /**
     * Restarts the host activity with its current intent, which rebuilds every screen from
     * scratch.
     */
    override fun refresh() {
        val intent = requireActivity().intent
        requireActivity().finish()
        requireActivity().startActivity(intent)
    }

    /**
     * Covid tests are a single choice. Tapping the selected test deselects it and clears the
     * add-on item. Tapping another clears all flags, selects that one, posts an AddonItem built
     * from its fields and the traveller count, and sends the selection event. Taps are ignored
     * during a booking, and the adapter always receives a fresh copy of the list.
     */
    override fun onCovidAddOnSelected(addon: CovidAddOn, position: Int) {
        if (viewModel.isBookingFlow) return
        if (viewModel.covidAddOns[position].isSelected) {
            viewModel.covidAddOns[position].isSelected = false
            viewModel.addOnItemLiveData.postValue(null)
        } else {
            for (covidAddOn in viewModel.covidAddOns) {
                covidAddOn.isSelected = false
            }
            viewModel.covidAddOns[position].isSelected = true
            val addOnItem = AddonItem(
                "Covid-19 Test",
                viewModel.covidAddOns[position].name,
                viewModel.covidAddOns[position].addressInfo,
                viewModel.covidAddOns[position].price?.toInt(),
                viewModel.getTravelerCount(),
                viewModel.covidAddOns[position].price?.toInt(),
                viewModel.covidAddOns[position].shortName,
                1,
                viewModel.covidAddOns[position].typeReference
            )
            viewModel.addOnItemLiveData.postValue(addOnItem)
            val properties = Properties()
                .putValue("productSubCategory", viewModel.searchParams?.getCategory())
                .putValue("searchId", viewModel.searchId)
                .putValue("productCategory", "Flight")
            AnalyticsTracker.trackCovidTestSelected(properties)
        }
        covidAdapter?.setAddOns(ArrayList(viewModel.covidAddOns))
    }

    /**
     * Shows a product's name and description in a dialog; either one being null throws through !!.
     * setCancelable(false) blocks back presses and outside taps, so only ivClose dismisses it.
     */
    override fun onProductSelected(tripAddProductsDetails: TripAddProductsDetails) {
        val context = requireContext()
        val title = tripAddProductsDetails.name!!
        val description = tripAddProductsDetails.description!!
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_tripadd_details)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvDescription = dialog.findViewById<TextView>(R.id.tvDescription)
        val ivClose = dialog.findViewById<View>(R.id.ivClose)
        tvTitle.text = title
        tvDescription.text = description
        ivClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Toggles one trip add product and then syncs select-all, ignoring taps during a booking. The
     * selected list is the one the LiveData holds when present, so it is changed in place before
     * being posted. An out-of-range position only notifies observers again.
     */
    override fun onProductPositionClicked(tripAddProductsDetails: TripAddProductsDetails, position: Int) {
        if (viewModel.isBookingFlow) return
        val products = viewModel.tripAddSearchItemLiveData.value?.tripAddProducts ?: ArrayList()
        val selected = viewModel.tripAddProductsLiveData.value ?: ArrayList()
        if (position in products.indices) {
            val product = products[position]
            if (product.isSelected) {
                product.isSelected = false
                selected.remove(product)
            } else {
                product.isSelected = true
                selected.add(product)
            }
            viewModel.tripAddSearchItemLiveData.value?.tripAddProducts = products
            viewModel.tripAddProductsLiveData.postValue(selected)
        } else {
            notifyObserver(viewModel.tripAddProductsLiveData)
        }
        // Read right after postValue, which has not applied yet. When the LiveData already held a
        // list, the count still reflects the toggle, because selected is that same list object.
        val selectedCount = viewModel.tripAddProductsLiveData.value?.size ?: 0
        // Select-all is checked, with alternate pricing, only when every product is selected and
        // there is more than one, such as 3 of 3. A single selected product leaves it unchecked.
        if (selectedCount == products.size) {
            if (selectedCount > 1) {
                binding!!.tripaddLayout.cbSelectAll.isChecked = true
                tripAddAdapter?.setProductsWithSelection(ArrayList(products), true)
                viewModel.useAlternatePrice = true
            } else {
                binding!!.tripaddLayout.cbSelectAll.isChecked = false
                tripAddAdapter?.setProductsWithSelection(ArrayList(products), false)
                viewModel.useAlternatePrice = false
            }
        } else {
            binding!!.tripaddLayout.cbSelectAll.isChecked = false
            tripAddAdapter?.setProductsWithSelection(ArrayList(products), false)
            viewModel.useAlternatePrice = false
        }
        // The search item is read with !!, so it must be present; the total is refreshed directly
        // rather than waiting for the posted value.
        bindTripAddPrices(viewModel.tripAddSearchItemLiveData.value!!)
        refreshPriceSummary()
    }
}
