/*
 * A payment-step dialog for a hotel or bus booking. It checks whether the discounts already held
 * in the shared view model still apply to the chosen payment option and BIN result, lets the user
 * pick other deals or enter a coupon, and then opens the payment screen for that option. Taps on
 * either adapter reach onDiscountSelected, which saves the slot's previous value, applies the new
 * discount and recomputes totals by service type. Observers registered in onViewCreated keep the
 * deal lists, the coupon row and the totals in step with the view model, and the host is told of
 * applied coupons through the DiscountCallback set in onAttach. Leaving without pressing continue
 * makes onDestroy write the saved slot values back, so only a confirmed pick outlives the dialog.
 */
package com.cyrara.app.view.payment_hotel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.MfsName
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.bus.Seat
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.findDiscountWithSameKey
import com.cyrara.app.utils.getPaymentOptionLabel
import com.cyrara.app.utils.isDiscountApplicable
import com.cyrara.app.utils.toHtmlSpanned
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.flight.adapters.DiscountAdapter
import com.cyrara.app.view.flight.adapters.DiscountListener
import com.cyrara.app.view.hotel.detail.fragments.DiscountCallback
import com.segment.analytics.Properties
import app.ui.binding.LayoutDiscountValidationBinding
import app.ui.binding.ViewWrapper
import fare.FareCalculator
import app.util.AppHelpers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.pricing.RateCalculator

/**
 * Implements DiscountListener so both discount adapters report taps here, and View.OnClickListener
 * so a single onClick serves the continue button, the coupon row and the coupon submit button.
 */
class HotelDiscountValidationFragment : BaseDialogFragment(), DiscountListener, View.OnClickListener {

    /**
     * Set in onCreateView. Its tag carries the LayoutDiscountValidationBinding that every method
     * casts back to, and each binding!! read throws while this is still null.
     */
    private var binding: ViewWrapper? = null
    /**
     * The first slot's value from just before the latest pick in the first list. onDestroy writes
     * it back when restoreFirstDiscount is true.
     */
    private var savedDiscount: Discount? = null
    /**
     * The second slot's value from just before the latest pick in the second list. onDestroy
     * writes it back when restoreSecondDiscount is true.
     */
    private var savedSecondDiscount: Discount? = null
    /**
     * When it is true and args.isFromBinValidationResult is set, onDestroy raises the view model's
     * loading flag. Every path that calls selectDiscountAndNavigate clears it first.
     */
    private var resetOnDestroy: Boolean = true
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the discount slots, seats and
     * lists it holds are not lost when this dialog is destroyed.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()
    /**
     * Shows second-slot deals in searchBar. Created with id 435, which onDiscountSelected maps to
     * the second slot.
     */
    private var searchAdapter: DiscountAdapter? = null
    /**
     * Shows first-slot deals in recycler. Created with id 13456, which onDiscountSelected maps to
     * the first slot.
     */
    private var listAdapter: DiscountAdapter? = null
    private val args: HotelDiscountValidationFragmentArgs by navArgs()
    /**
     * Set to true by a pick from the second list and to false by continue. onDestroy tests it with
     * == true, so null would behave as false.
     */
    private var restoreSecondDiscount: Boolean? = false
    /**
     * Set to true by a pick from the first list and to false by continue. onDestroy checks it the
     * same way.
     */
    private var restoreFirstDiscount: Boolean? = false

    // The host activity, told of every discount applied here; assigned in onAttach
    lateinit var disChangeListener: DiscountCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement DiscountCallback. Any other host makes this cast throw
        // ClassCastException as soon as the dialog attaches.
        disChangeListener = context as DiscountCallback
    }


    /**
     * Each adapter passes back the id it was built with. The slot's current value is captured
     * before the new discount is applied, so onDestroy can undo the pick unless continue is
     * pressed. An id matching neither branch changes no slot but still refreshes the totals.
     */
    override fun onDiscountSelected(discount: Discount, adapterID: Int) {
        // 13456 identifies the first discount list, 435 the second one
        when (adapterID) {
            13456 -> {
                // This must be read before applyFirstDiscount runs. Reading it afterwards would
                // save the new pick, and the restore in onDestroy would change nothing.
                savedDiscount = viewModel.firstDiscount.value
                restoreFirstDiscount = true
                viewModel.applyFirstDiscount(discount)

            }

            435 -> {
                // Same order as the first slot: save first, then apply, so the earlier second
                // discount can be put back.
                savedSecondDiscount = viewModel.secondDiscount.value
                restoreSecondDiscount = true
                viewModel.applySecondDiscount(discount)
            }
        }
        // Bus bookings are priced per seat. With no seat list loaded yet, the bus totals are not
        // redrawn.
        if (isBusService()) {
            viewModel.selectedSeats.value?.let {
                updateSeatTotals(it)
            }
        } else {
            updateFareSummary()
        }
    }

    /**
     * Shows the bus total and the saving. The total reads viewModel.selectedSeats and uses only
     * the discounts that pass isDiscountApplicable for the option and BIN result. The saving
     * compares the gross fare of the seats argument with a total built from the unfiltered
     * firstDiscount and secondDiscount values.
     */
    fun updateSeatTotals(seats: ArrayList<Seat>) {
        val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
        val sideBinding = profileBinding.sideBinding
        val total = sideBinding.titleView
        val searchText = sideBinding.tvSaveAmount
        val footerView = sideBinding.tvYouSave
        val savings = sideBinding.tvSaveBdt
        var firstDiscount = viewModel.firstDiscountLiveData.value
        // A discount that does not fit the selected option or BIN result is dropped here, so it
        // adds nothing to the displayed total.
        firstDiscount =
            if (firstDiscount != null && firstDiscount.isDiscountApplicable(args.selectedPaymentOption,
                args.binValidationResult
                )
            ) firstDiscount else null
        var secondDiscount = viewModel.secondDiscountLiveData.value
        // The second slot gets the same filter, using the same option and BIN result.
        secondDiscount =
            if (secondDiscount != null && secondDiscount.isDiscountApplicable(args.selectedPaymentOption,
                args.binValidationResult
                )
            ) secondDiscount else null
        total.text = PriceFormatter.formatWholeAmount(
            FareCalculator.calculateTotal(
                viewModel.selectedSeats.value, firstDiscount, secondDiscount,
                viewModel.insuranceOptions.value
            )
        )

        // Gross: the seats' fare plus the chosen insurances, before any discount.
        val grossTotal = FareCalculator.calculateSeatsFare(seats, viewModel.insuranceOptions.value)
        val discountedAmount = FareCalculator.calculateTotal(
            seats,
            viewModel.firstDiscount.value, viewModel.secondDiscount.value,
            viewModel.insuranceOptions.value
        )
        // For example, a gross of 1000 and a discounted total of 850 give 150, which is shown in
        // tvSaveAmount. A gross of 1000 and a discounted total of 1000 give 0, which hides the
        // three saving views, and a negative difference hides them as well.
        val totalDiff = grossTotal - discountedAmount
        if (totalDiff <= 0f) {
            ViewUtils.setViewsVisibility(listOf(savings, searchText, footerView), View.GONE)
        } else {
            ViewUtils.setViewsVisibility(listOf(savings, searchText, footerView), View.VISIBLE)
            searchText.text = PriceFormatter.formatWholeAmount(totalDiff)
        }
    }

    /**
     * Dispatches on the clicked view's id, checking the branches in order. A null view, or an id
     * that matches none of the three views, changes nothing.
     */
    override fun onClick(v: View?) {
        val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
        val formLayoutBinding = profileBinding.couponLayout
        val sideBinding = profileBinding.sideBinding
        val viewId = v?.id
        when {
            // Continue. Clearing both restore flags and resetOnDestroy keeps the current picks
            // when the dialog is destroyed. Passing true also updates the invoice before
            // navigating.
            viewId == sideBinding.button.id -> {
                resetOnDestroy = false
                restoreSecondDiscount = false
                restoreFirstDiscount = false
                selectDiscountAndNavigate(true)
            }

            // Tapping the collapsed coupon row swaps its label for the input and submit button,
            // focuses the input and opens the keyboard.
            viewId == formLayoutBinding.root.id -> {
                ViewUtils.setViewsVisibility(
                    listOf(
                        formLayoutBinding.etCoupon,
                        formLayoutBinding.btnCoupon
                    ), View.VISIBLE
                )
                formLayoutBinding.tvCoupon.visibility = View.GONE
                formLayoutBinding.etCoupon.requestFocus()
                ViewUtils.showKeyboard(this@HotelDiscountValidationFragment)
            }

            // Submit coupon. Nothing is sent unless there is text and the user is logged in.
            viewId == formLayoutBinding.btnCoupon.id -> {
                val messageText = formLayoutBinding.etCoupon.text
                if (messageText != null && messageText.isNotEmpty()) {
                    // Guests get a login prompt and the keyboard closes. No coupon check is
                    // requested, and the typed code stays in the field.
                    if (!PrefManager.isLoggedIn) {
                        val activity = requireActivity()
                        preferencesHelper.showAlertDialog(
                            "Tripvela",
                            "Please, login for applying your promo",
                            activity,
                            true
                        )
                        ViewUtils.hideKeyboard(this@HotelDiscountValidationFragment)
                    } else {
                        // The result of the check arrives through couponCheckResult, observed in
                        // onViewCreated. The analytics event below is sent now, before that
                        // result, so it records an attempt whatever the outcome.
                        viewModel.checkCoupon(formLayoutBinding.etCoupon.text.toString())
                        val properties = Properties()
                            .putValue(
                                "productSubCategory",
                                if (isBusService()) "" else {
                                    // For hotels, the sub-category label comes from the hotel
                                    // detail's source, with 2 used when there is no detail or no
                                    // source. Bus bookings send empty strings for both hotel-only
                                    // fields.
                                    RateCalculator.getRoomTypeLabel(viewModel.hotelDetail?.source ?: 2)
                                }
                            ).putValue(
                                "searchId",
                                if (isBusService()) "" else {
                                    viewModel.hotelDetail?.searchId ?: ""
                                }
                            ).putValue(
                                "productCategory",
                                if (isBusService()) "Bus" else {
                                    "Hotel"
                                }
                            )
                            .putValue(
                                "couponName",
                                formLayoutBinding.etCoupon.text.toString()
                            )
                        AnalyticsTracker.trackCouponApplied(properties)
                        ViewUtils.hideKeyboard(this@HotelDiscountValidationFragment)
                        // The field is cleared only after the request and the event have both read
                        // its text.
                        formLayoutBinding.etCoupon.text?.clear()
                    }
                } else {
                    // An empty or null code shows an error message, and no request or event is
                    // sent.
                    preferencesHelper.showAuthError(
                        requireContext(),
                        "Please enter coupon code and try again",
                        false
                    )
                }
            }
        }
    }

    /**
     * A missing contentView fails here with its resource name instead of later on a null.
     * Every other method reaches views through binding.tag, so binding must be set before
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment layout is inflated unattached. Its contentView child holds the views that
        // LayoutDiscountValidationBinding binds.
        val inflate = inflater.inflate(R.layout.fragment_flight_discount_validation, container, false)
        val profileBinding = inflate.findViewById<View>(R.id.contentView)
        if (profileBinding == null) {
            val resourceName = inflate.resources.getResourceName(R.id.contentView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val profileBinding1 =
            LayoutDiscountValidationBinding.bind(profileBinding)
        // The inner binding is passed into ViewWrapper, which exposes it as the tag that
        // binding!!.tag is cast back to everywhere else. The returned root must be the
        // ConstraintLayout this cast expects.
        val binding =
            ViewWrapper(1, inflate as ConstraintLayout, profileBinding1)
        this.binding = binding
        val constraintLayout = binding.getConstraintLayout()
        return constraintLayout
    }

    /**
     * Runs when the fragment itself is destroyed, not merely its view. For example, if the first
     * slot held A and the user tapped B and then dismissed the dialog, firstDiscountLiveData is
     * set back to A. After continue, both flags are false and nothing is restored.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The loading flag is raised only when the dialog was opened from a BIN validation result
        // and closed without continuing.
        if (resetOnDestroy && args.isFromBinValidationResult) {
            viewModel.isLoading.value = true
        }
        if (restoreFirstDiscount == true) {
            viewModel.firstDiscountLiveData.value = savedDiscount
        }
        if (restoreSecondDiscount == true) {
            viewModel.secondDiscountLiveData.value = savedSecondDiscount
        }
    }

    override fun onPause() {
        super.onPause()
        // Together with onResume, this means the view model holds this dialog's payment option
        // only while the dialog is in front.
        viewModel.selectedPaymentOption = null
    }

    override fun onResume() {
        super.onResume()
        // Puts the option back and redraws the totals for the service type, so values changed
        // while the dialog was paused are shown.
        viewModel.selectedPaymentOption = args.selectedPaymentOption
        if (isBusService()) {
            viewModel.selectedSeats.value?.let {
                updateSeatTotals(it)
            }
        } else {
            updateFareSummary()
        }
    }

    /**
     * Builds the adapters and click listeners, then registers observers tied to viewLifecycleOwner
     * so they stop when the view is destroyed. It then checks the current slot values once, to
     * decide whether to explain which applied codes do not fit this payment option or to continue
     * straight away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listAdapter = DiscountAdapter(this, 13456)
        val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
        profileBinding.recycler.adapter = listAdapter

        searchAdapter = DiscountAdapter(this, 435)
        profileBinding.searchBar.adapter = searchAdapter
        profileBinding.searchBar.isNestedScrollingEnabled = true
        profileBinding.searchBar.adapter = searchAdapter
        profileBinding.recycler.isNestedScrollingEnabled = true
        profileBinding.recycler.adapter = listAdapter
        val sideBinding = profileBinding.sideBinding
        // The resolved currency labels the saving and detail text, and a null currency shows empty
        // text.
        ViewUtils.setTextViews(
            viewModel.resolveCurrency().orEmpty(),
            listOf(sideBinding.tvSaveBdt, sideBinding.detailView)
        )

        val formLayoutBinding = profileBinding.couponLayout
        // The fragment is the listener for all three clickable views, and onClick tells them apart
        // by id.
        sideBinding.button.setOnClickListener(this)
        formLayoutBinding.btnCoupon.setOnClickListener(this)
        formLayoutBinding.root.setOnClickListener(this)
        // The second-slot check passes null as the BIN result, unlike the totals, which pass
        // args.binValidationResult. A non-aggregate discount is written to the second live slot
        // and reported as applied; an aggregate one is reported through onDiscountRemoved, which
        // fills the host's second slot. Neither writes a slot that already holds the discount:
        // the second slot is this same live data, and writing it from its own observer would
        // redeliver forever.
        viewModel.secondDiscount.observe(viewLifecycleOwner) { value ->
            val discount = value?.takeIf {
                it.isDiscountApplicable(args.selectedPaymentOption,
                    null
                )
            }
            if (isBusService()) {
                viewModel.selectedSeats.value?.let {
                    updateSeatTotals(it)
                }
            } else {
                updateFareSummary()
            }
            if (discount != null) {
                if (discount.aggregate != true) {
                    if (viewModel.secondDiscountLiveData.value != discount) {
                        viewModel.secondDiscountLiveData.value = discount
                    }
                    disChangeListener.onDiscountApplied(discount)
                } else if (viewModel.secondDiscountLiveData.value != discount) {
                    disChangeListener.onDiscountRemoved(discount)
                }
            }
        }
        // Redraws the totals on every change, whether or not the value fits. A value that fits the
        // option also seeds appliedDiscountList with that single discount when appliedDiscounts is
        // null or empty, so the first list is not blank.
        viewModel.firstDiscount.observe(viewLifecycleOwner) { value ->
            var firstDiscount = value
            // This check passes null as the BIN result, like the second-slot observer, whereas the
            // totals use args.binValidationResult.
            firstDiscount =
                if (firstDiscount != null && firstDiscount.isDiscountApplicable(args.selectedPaymentOption,
                        null
                    )
                ) firstDiscount else null
            if (firstDiscount != null) {
                if (viewModel.appliedDiscounts.value.isNullOrEmpty()) {
                    viewModel.appliedDiscountList.postValue(arrayListOf(firstDiscount))
                }
                if (isBusService()) {
                    viewModel.selectedSeats.value?.let {
                        updateSeatTotals(it)
                    }
                } else {
                    updateFareSummary()
                }
            } else {
                if (isBusService()) {
                    viewModel.selectedSeats.value?.let {
                        updateSeatTotals(it)
                    }
                } else {
                    updateFareSummary()
                }
            }
        }
        // While the fetch is in progress, the shimmer and deal headers show. An error or a data
        // result stops the shimmer. A null state is ignored.
        viewModel.discountListResult.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            when {
                state.isInProgress -> {
                    val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
                    profileBinding.shimmer.startShimmer()
                    ViewUtils.setViewsVisibility(
                        listOf(
                            profileBinding.tvDealTitle,
                            profileBinding.div124,
                            profileBinding.view234,
                            profileBinding.shimmer
                        ), View.VISIBLE
                    )
                }

                state.error != null -> {
                    val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
                    profileBinding.shimmer.stopShimmer()
                    hideShimmerAndDeals()
                }

                state.data != null -> {
                    val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
                    profileBinding.shimmer.stopShimmer()
                    hideShimmerAndDeals()
                    // The payload is handed out once. A redelivery, such as the replay a LiveData
                    // gives a new view, therefore stops here and leaves the lists untouched.
                    if (state.data!!.isConsumed) {
                        return@observe
                    }
                    // The payload is cast to a mutable list because a matched coupon may be
                    // appended below. An empty list hides the first-deal views and skips the
                    // rematch.
                    val discounts = state.data!!.consume() as ArrayList<Discount>
                    if (discounts.size == 0) {
                        hideDealViews()
                        return@observe
                    } else {
                        showDealViews()
                    }
                    // The current first discount is matched by key against the fresh list. A match
                    // replaces the slot with the list's copy, and a miss clears the slot. When the
                    // slot is empty, the list is posted as it is.
                    viewModel.firstDiscount.value?.let { firstDiscount ->
                        val matchedDiscount = firstDiscount.findDiscountWithSameKey(discounts)
                        if (matchedDiscount != null) {
                            viewModel.firstDiscountLiveData.postValue(matchedDiscount)
                            if (matchedDiscount.isCoupon) {
                                discounts.add(matchedDiscount)
                            }
                        } else {
                            viewModel.firstDiscountLiveData.postValue(null)
                        }
                    }
                    // Posting the new list feeds appliedDiscounts, whose observer refills
                    // listAdapter and works out the visibility of the headers.
                    viewModel.appliedDiscountList.postValue(discounts)
                }
            }
        }
        // Second-slot deals. A null or empty list goes to hideSecondDealViews. Otherwise the
        // headers and searchBar show, and the adapter receives the list along with the current
        // second discount, option and BIN result.
        viewModel.cartDiscounts.observe(viewLifecycleOwner) { list ->
            val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
            list?.let {
                if (it.size == 0) {
                    hideSecondDealViews()
                } else {
                    ViewUtils.setViewsVisibility(
                        listOf(
                            profileBinding.tvDealTitle,
                            profileBinding.div124,
                            profileBinding.view234,
                            profileBinding.searchBar
                        ), View.VISIBLE
                    )
                    searchAdapter?.updateData(
                        it,
                        viewModel.secondDiscount.value,
                        args.selectedPaymentOption,
                        args.binValidationResult
                    )
                }
            } ?: hideSecondDealViews()
        }
        // While the check is in progress, the submit button is blanked and disabled and the
        // progress view shows. A data or error result calls resetCouponButton to undo this. A null
        // state is ignored.
        viewModel.couponCheckResult.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            when {
                state.isInProgress -> {
                    val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
                    val formLayoutBinding = profileBinding.couponLayout
                    formLayoutBinding.btnCoupon.text = ""
                    formLayoutBinding.btnCoupon.isEnabled = false
                    formLayoutBinding.vProgress.visibility = View.VISIBLE
                }

                state.data != null -> {
                    resetCouponButton()
                    val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
                    val formLayoutBinding = profileBinding.couponLayout
                    // The UI collapses back to the coupon label before the consumed check, so a
                    // redelivered result still leaves the row closed. Only a fresh result changes
                    // a slot.
                    ViewUtils.setViewsVisibility(
                        listOf(
                            formLayoutBinding.etCoupon,
                            formLayoutBinding.btnCoupon
                        ), View.GONE
                    )
                    formLayoutBinding.tvCoupon.visibility = View.VISIBLE
                    ViewUtils.hideKeyboard(this@HotelDiscountValidationFragment)
                    if (state.data!!.isConsumed) return@observe
                    val discount = state.data!!.consume() as Discount
                    // A non-aggregate coupon takes the first slot and is reported as applied. An
                    // aggregate one takes the second slot and is reported through
                    // onDiscountRemoved, as the second-slot observer does.
                    if (discount.aggregate != true) {
                        viewModel.firstDiscountLiveData.value = discount
                        disChangeListener.onDiscountApplied(discount)
                    } else {
                        viewModel.secondDiscountLiveData.value = discount
                        disChangeListener.onDiscountRemoved(discount)
                    }
                }

                state.error != null -> {
                    resetCouponButton()
                    // The error is consumed once, and the pending request is cleared first so it
                    // is not resent. A null message shows nothing.
                    if (!state.error!!.isConsumed) {
                        viewModel.couponCheckRequest.postValue(null)
                        (state.error!!.consume() as String?)?.let {
                            // A message containing "Guest", in any case, gets the login prompt
                            // instead of the raw text. Any other message is shown as the server
                            // sent it.
                            if (it.contains("Guest", ignoreCase = true)) {
                                val activity = requireActivity()
                                preferencesHelper.showAlertDialog(
                                    "Tripvela", "Please, login for applying your promo",
                                    activity,
                                    true
                                )
                                ViewUtils.hideKeyboard(this@HotelDiscountValidationFragment)
                            } else {
                                val activity = requireActivity()
                                preferencesHelper.showAlertDialog("Tripvela", it, activity)
                                ViewUtils.hideKeyboard(this@HotelDiscountValidationFragment)
                            }
                        }
                    }
                }
            }
        }
        // A null list hides the first-deal views. An empty list hides them through the same call.
        // Otherwise the adapter is refilled with the current first discount, option and BIN
        // result.
        viewModel.appliedDiscounts.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                if (list.size == 0) {
                    hideDealViews()
                } else {
                    showDealViews()
                    listAdapter?.updateData(
                        list,
                        viewModel.firstDiscount.value,
                        args.selectedPaymentOption,
                        args.binValidationResult
                    )
                }

                // Counted with the BIN result, unlike the observers above. For example, three
                // deals of which none fit give 0, which hides the title, dividers and llDiscount
                // and sets the coupon row's top margin to 0. One that fits shows them again with a
                // margin of 16.
                val applicableCount = list.count { discount ->
                    discount.isDiscountApplicable(args.selectedPaymentOption,
                        args.binValidationResult
                    )
                }
                val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
                if (applicableCount == 0) {
                    profileBinding.tvDealTitle.visibility = View.GONE
                    profileBinding.div124.visibility = View.GONE
                    profileBinding.llDiscount.visibility = View.GONE
                    profileBinding.view234.visibility = View.GONE
                    profileBinding.couponLayout.root
                        .let { ViewUtils.setTopMargin(it, 0) }
                } else {
                    profileBinding.tvDealTitle.visibility = View.VISIBLE
                    profileBinding.div124.visibility = View.VISIBLE
                    profileBinding.llDiscount.visibility = View.VISIBLE
                    profileBinding.view234.visibility = View.VISIBLE
                    profileBinding.couponLayout.root
                        .let { ViewUtils.setTopMargin(it, 16) }
                }
                return@observe
            }
            hideDealViews()
        }
        // This check uses the slot values as they are when the view is created, before any
        // observer has run.
        val savedDiscount = viewModel.firstDiscount.value
        val appliedDiscount = viewModel.secondDiscount.value
        val paymentOption = args.selectedPaymentOption
        val paymentOptionLabel = getPaymentOptionLabel(
            paymentOption,
            requireContext()
        )
        // Counts the entries of appliedDiscountList that fit this option and BIN result. A null
        // list leaves the count at 0.
        var applicableCount = 0
        viewModel.appliedDiscountList.value?.forEach { discount ->
            if (discount.isDiscountApplicable(args.selectedPaymentOption,
                    args.binValidationResult
                )
            ) {
                applicableCount++
            }
        }
        // When both slots are empty, at least one fitting deal leads to a prompt to choose one.
        // With none, the dialog continues at once without updating the invoice, because
        // sendPaymentType is false.
        if (savedDiscount == null && appliedDiscount == null) {
            if (applicableCount > 0) {
                profileBinding.errorView.text =
                    getString(R.string.your_promo_code_available_selected_method, paymentOptionLabel)
                profileBinding.tvMessage.visibility = View.GONE
            } else {
                resetOnDestroy = false
                selectDiscountAndNavigate(false)
            }
        } else {
            // A null slot counts as fitting, so only a discount that is present and does not fit
            // produces a message. For example, a first code that fails and an empty second slot
            // give false and true, which selects the you_applied_promo_code branch.
            val areSavedDiscountsApplicable = savedDiscount?.let {
                it.isDiscountApplicable(args.selectedPaymentOption,
                    args.binValidationResult
                )
            } ?: true
            val areAppliedDiscountsApplicable = appliedDiscount?.let {
                it.isDiscountApplicable(args.selectedPaymentOption,
                    args.binValidationResult
                )
            } ?: true
            // When both codes fail, both are named. The message wraps each code and the option
            // label in bold HTML before it is turned into spanned text.
            if (!areSavedDiscountsApplicable && !areAppliedDiscountsApplicable) {
                profileBinding.errorView.text =
                    getString(R.string.both_promo_code_applied, savedDiscount?.couponCode, appliedDiscount?.couponCode)
                profileBinding.tvMessage.text = getString(
                    R.string.your_selected_promo_codes_available_selected_method,
                    "<b>${savedDiscount?.couponCode}</b>",
                    "<b>${appliedDiscount?.couponCode}</b>",
                    "<b>$paymentOptionLabel</b>"
                ).toHtmlSpanned
            } else if (!areSavedDiscountsApplicable) {
                profileBinding.errorView.text =
                    getString(R.string.you_applied_promo_code, savedDiscount?.couponCode)
                // When the dialog came from a BIN validation result, the message leaves out the
                // payment option label.
                if (args.isFromBinValidationResult) {
                    profileBinding.tvMessage.text = getString(
                        R.string.your_selected_promo_codes_available_proceed,
                        "<b>${savedDiscount?.couponCode}</b>"
                    ).toHtmlSpanned
                } else {
                    profileBinding.tvMessage.text = getString(
                        R.string.your_selected_promo_code_available_selected_method,
                        "<b>${savedDiscount?.couponCode}</b>",
                        "<b>$paymentOptionLabel</b>"
                    ).toHtmlSpanned
                }
            } else if (!areAppliedDiscountsApplicable) {
                profileBinding.errorView.text =
                    getString(R.string.you_applied_coupon_code, appliedDiscount?.couponCode)
                profileBinding.tvMessage.text = getString(
                    R.string.your_selected_coupon_code_available_selected_method,
                    "<b>${appliedDiscount?.couponCode}</b>",
                    "<b>$paymentOptionLabel</b>"
                ).toHtmlSpanned
            } else {
                // Every present discount fits this option, so there is nothing to warn about and
                // the dialog continues without an invoice update.
                resetOnDestroy = false
                selectDiscountAndNavigate(false)
            }
        }
        // This is set after every branch, including those that have already popped or navigated.
        profileBinding.tvDealTitle.text = "Select from available deals for " + getPaymentOptionLabel(
            args.selectedPaymentOption,
            requireContext()
        )
    }

    /**
     * Compares with "bus" ignoring case. Any other service type is priced as a hotel.
     */
    private fun isBusService(): Boolean = viewModel.serviceType.equals("bus", ignoreCase = true)

    /**
     * The hotel counterpart of updateSeatTotals. The payable total uses slot values filtered by
     * isDiscountApplicable with the option and BIN result. The saving uses the unfiltered
     * firstDiscount and secondDiscount values and is worked out only when the hotel detail has a
     * source.
     */
    private fun updateFareSummary() {
        val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
        val sideBinding = profileBinding.sideBinding
        val total = sideBinding.titleView
        val subtitle = sideBinding.tvSaveAmount
        val footerView = sideBinding.tvYouSave
        val savings = sideBinding.tvSaveBdt

        var savedDiscount: Discount? = viewModel.firstDiscountLiveData.value
        savedDiscount =
            if (savedDiscount != null && savedDiscount.isDiscountApplicable(args.selectedPaymentOption,
                args.binValidationResult
                )
            ) savedDiscount else null
        var appliedDiscount: Discount? = viewModel.secondDiscountLiveData.value
        appliedDiscount =
            if (appliedDiscount != null && appliedDiscount.isDiscountApplicable(args.selectedPaymentOption,
                args.binValidationResult
                )
            ) appliedDiscount else null
        // 1.265f is the fallback when no convenience charge is set
        total.text = PriceFormatter.formatWholeAmount(
            RateCalculator.calculatePayableAmount(
                savedDiscount,
                appliedDiscount,
                viewModel.rateOptions,
                false,
                PrefManager.getHotelSource(),
                viewModel.insuranceOptions.value,
                viewModel.convenienceCharge ?: 1.265f,
                viewModel.convenienceFee
            )
        )

        val roomTypeId = viewModel.hotelDetail?.source
        // With no hotel detail or source, no saving is computed and the saving views are hidden.
        val savings2 = if (roomTypeId != null) {
            RateCalculator.calculateDiscount(
                viewModel.firstDiscount.value,
                viewModel.secondDiscount.value,
                viewModel.rateOptions,
                roomTypeId,
                viewModel.convenienceCharge
                    ?: 1.265f
            )
        } else {
            null
        }
        // A saving of 0 or less also hides the three views. A positive saving is converted to
        // Float and formatted as a whole amount.
        if (savings2 != null && savings2 > 0) {
            subtitle.visibility = View.VISIBLE
            footerView.visibility = View.VISIBLE
            savings.visibility = View.VISIBLE
            subtitle.text = PriceFormatter.formatWholeAmount(savings2.toFloat())
        } else {
            hideSavingsViews()
        }
    }

    private fun hideSavingsViews() {
        val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
        val sideBinding = profileBinding.sideBinding
        ViewUtils.hide(sideBinding.tvSaveAmount)
        ViewUtils.hide(sideBinding.tvSaveBdt)
        ViewUtils.hide(sideBinding.tvYouSave)
    }

    /**
     * Undoes the in-progress state of the coupon check: restores the submit label, enables the
     * button and hides the progress view.
     */
    private fun resetCouponButton() {
        val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
        val formLayoutBinding = profileBinding.couponLayout
        formLayoutBinding.btnCoupon.text = getString(R.string.submit)
        formLayoutBinding.btnCoupon.isEnabled = true
        ViewUtils.hide(formLayoutBinding.vProgress)
    }

    /**
     * Hides the second list and the shared headers, then shows the headers again unless
     * appliedDiscounts is known to be empty. A null applied list counts as not empty, so in that
     * case the headers return while searchBar stays hidden.
     */
    private fun hideSecondDealViews() {
        val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
        ViewUtils.setViewsVisibility(
            listOf(
                profileBinding.tvDealTitle,
                profileBinding.div124,
                profileBinding.view234,
                profileBinding.searchBar
            ), View.GONE
        )

        val isAppliedListEmpty = viewModel.appliedDiscounts.value?.size == 0
        if (!isAppliedListEmpty) {
            ViewUtils.setViewsVisibility(
                listOf(
                    profileBinding.tvDealTitle,
                    profileBinding.view234,
                    profileBinding.div124
                ), View.VISIBLE
            )
        }
    }

    /**
     * Mirrors hideSecondDealViews for the first list. The recycler always hides, and the shared
     * headers come back unless cartDiscounts is known to be empty.
     */
    private fun hideDealViews() {
        val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
        ViewUtils.setViewsVisibility(
            listOf(
                profileBinding.tvDealTitle,
                profileBinding.div124,
                profileBinding.view234,
                profileBinding.recycler
            ), View.GONE
        )
        val isCartListEmpty = viewModel.cartDiscounts.value?.size == 0
        if (!isCartListEmpty) {
            ViewUtils.setViewsVisibility(
                listOf(
                    profileBinding.tvDealTitle,
                    profileBinding.view234,
                    profileBinding.div124
                ), View.VISIBLE
            )
        }
    }

    /**
     * The deal views are hidden only when appliedDiscounts is null or empty, so an already loaded
     * first list outlasts a failed or finished fetch. The shimmer always hides.
     */
    private fun hideShimmerAndDeals() {
        val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
        if (viewModel.appliedDiscounts.value.isNullOrEmpty()) {
            hideDealViews()
        }
        profileBinding.shimmer.visibility = View.GONE
    }

    /**
     * Shows the shared headers together with the first list. The second list's searchBar is left
     * as it was.
     */
    private fun showDealViews() {
        val profileBinding = binding!!.tag as LayoutDiscountValidationBinding
        ViewUtils.setViewsVisibility(
            listOf(
                profileBinding.tvDealTitle,
                profileBinding.div124,
                profileBinding.view234,
                profileBinding.recycler
            ), View.VISIBLE
        )
    }

    /**
     * Commits the current picks. Each slot's live data keeps its discount only if it fits the
     * option and BIN result, and otherwise becomes null. The option is then selected in the view
     * model, the invoice is updated if sendPaymentType is true, and the dialog either pops or
     * navigates.
     */
    private fun selectDiscountAndNavigate(sendPaymentType: Boolean) {
        viewModel.firstDiscountLiveData.value =
            viewModel.firstDiscount.value?.takeIf {
                it.isDiscountApplicable(args.selectedPaymentOption,
                    args.binValidationResult
                )
            }
        viewModel.secondDiscountLiveData.value =
            viewModel.secondDiscount.value?.takeIf {
                it.isDiscountApplicable(args.selectedPaymentOption,
                args.binValidationResult
                )
            }
        viewModel.selectPaymentOption(args.selectedPaymentOption)
        // An exhaustive when over PaymentOption, so a new option will not compile until it has a
        // destination. Five wallet options share the mfs payment destination.
        val navAction = when (args.selectedPaymentOption) {
            PaymentOption.PAYMENT_OPTION_CARD -> R.id.action_hotelDiscountValFragment_to_cardPaymentFragment
            PaymentOption.PAYMENT_OPTION_BKASH, PaymentOption.PAYMENT_OPTION_ROCKET, PaymentOption.PAYMENT_OPTION_UPAY, PaymentOption.PAYMENT_OPTION_NAGAD, PaymentOption.PAYMENT_OPTION_TAP -> R.id.action_hotelDiscountValFragment_to_mfsPaymentFragment
            PaymentOption.PAYMENT_OPTION_NET -> R.id.action_hotelDiscountValFragment_to_internetBankingPaymentFragment
            PaymentOption.PAYMENT_OPTION_EMI -> R.id.action_hotelDiscountValFragment_to_emiPaymentFragment
            PaymentOption.PAYMENT_OPTION_BANK_TRANSFER -> R.id.action_hotelDiscountValFragment_to_bankTransferPaymentFragment
            PaymentOption.PAYMENT_OPTION_INTERNATIONAL_PAYMENT -> R.id.action_hotelDiscountValFragment_to_intPaymentFragment
            PaymentOption.PAYMENT_OPTION_PAY_IN_CASH -> R.id.action_hotelDiscountValFragment_to_cashPaymentFragment
            PaymentOption.PAYMENT_OPTION_JAZZCASH -> R.id.action_hotelDiscountValFragment_to_jazzCashPaymentFragment
        }
        if (sendPaymentType) {
            // The invoice payment type. Each wallet option maps to MFS, and the other options map
            // to their own labels.
            val type = when (args.selectedPaymentOption) {
                PaymentOption.PAYMENT_OPTION_CARD -> "CARDS"
                PaymentOption.PAYMENT_OPTION_BKASH -> "MFS"
                PaymentOption.PAYMENT_OPTION_ROCKET -> "MFS"
                PaymentOption.PAYMENT_OPTION_NET -> {
                    "INTERNET_BANKING"
                }

                PaymentOption.PAYMENT_OPTION_EMI -> {
                    "EMI"
                }

                PaymentOption.PAYMENT_OPTION_BANK_TRANSFER -> {
                    "BANK_TRANSFER"
                }

                PaymentOption.PAYMENT_OPTION_INTERNATIONAL_PAYMENT -> {
                    "INT_PAYMENT"
                }

                PaymentOption.PAYMENT_OPTION_JAZZCASH -> "MFS"
                PaymentOption.PAYMENT_OPTION_PAY_IN_CASH -> "CASH"
                PaymentOption.PAYMENT_OPTION_UPAY -> "MFS"
                PaymentOption.PAYMENT_OPTION_NAGAD -> "MFS"
                PaymentOption.PAYMENT_OPTION_TAP -> "MFS"
            }

            // The gateway name sent with the invoice. For net banking it depends on whether the
            // resolved currency's region is PK. Card and bank transfer send empty strings.
            val types = when (args.selectedPaymentOption) {
                PaymentOption.PAYMENT_OPTION_CARD -> ""
                PaymentOption.PAYMENT_OPTION_BKASH -> MfsName.UBKASH.name
                PaymentOption.PAYMENT_OPTION_ROCKET -> MfsName.ROCKET.name
                PaymentOption.PAYMENT_OPTION_NET -> {
                    if (Currency.getRegionForCurrency(viewModel.resolveCurrency()) == Region.PK) "NIFT" else "SSLCOMMERZ"
                }

                PaymentOption.PAYMENT_OPTION_EMI -> {
                    "SSLCOMMERZ"
                }

                PaymentOption.PAYMENT_OPTION_BANK_TRANSFER -> {
                    ""
                }

                PaymentOption.PAYMENT_OPTION_INTERNATIONAL_PAYMENT -> {
                    "CHECKOUT"
                }

                PaymentOption.PAYMENT_OPTION_JAZZCASH -> "JAZZCASH"
                PaymentOption.PAYMENT_OPTION_PAY_IN_CASH -> "CASH"
                PaymentOption.PAYMENT_OPTION_UPAY -> MfsName.UPAY.name
                PaymentOption.PAYMENT_OPTION_NAGAD -> MfsName.NAGAD.name
                PaymentOption.PAYMENT_OPTION_TAP -> MfsName.UTAP.name
            }
            // The amount is computed in submitPayment from the slots that were filtered just
            // above.
            submitPayment(type, types)
        }
        // From a BIN validation result the dialog pops itself instead of taking the payment route. If no nav
        // controller is found, nothing happens.
        if (args.isFromBinValidationResult) {
            AppHelpers.findNavControllerOrNull(this)?.popBackStack()
        } else {
            AppHelpers.findNavControllerOrNull(this)?.navigate(ActionOnlyNavDirections(navAction))
        }
    }

    /**
     * Reads the committed live-data slots rather than the raw values, so the invoice amount
     * matches the total shown for the confirmed discounts. Hotels use RateCalculator with the same
     * arguments as updateFareSummary. Bus bookings use the selected seats.
     */
    private fun submitPayment(paymentType: String, paymentMethod: String) {
        val amount: Float = if (!isBusService()) {
            RateCalculator.calculatePayableAmount(
                viewModel.firstDiscountLiveData.value,
                viewModel.secondDiscountLiveData.value,
                viewModel.rateOptions,
                false,
                PrefManager.getHotelSource(),
                viewModel.insuranceOptions.value,
                viewModel.convenienceCharge ?: 1.265f,
                viewModel.convenienceFee
            )
        } else {
            FareCalculator.calculateTotal(
                viewModel.selectedSeats.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.secondDiscountLiveData.value,
                viewModel.insuranceOptions.value
            )
        }
        // toInt truncates toward zero, so 1234.9 is sent as 1234.
        viewModel.updateInvoice(paymentMethod = paymentType, amount = amount.toInt(), gateWay = paymentMethod)
    }

}
