/*
 * Shows a dialog that checks the flight's selected deal and coupon against the chosen payment
 * option and card BIN result. It also lists the available deals and coupons and accepts a typed
 * promo code. On view creation it reads the selection from the shared FlightViewModel. If nothing
 * selected is inapplicable, it proceeds at once to the next payment step; otherwise it clears the
 * failing discounts, stashes them and explains why. Companion handlers react to the view model's
 * LiveData (lists, loading states, coupon-check results) and refresh visibility, adapters and the
 * savings panel. onDestroy restores stashed discounts unless the user proceeded through the pay
 * button.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import com.cyrara.app.NavActions
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.MfsName
import com.cyrara.app.data.models.local.PaymentOption.*
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.findDiscountWithSameKey
import com.cyrara.app.utils.isDiscountApplicable
import com.cyrara.app.utils.toHtmlSpanned
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.flight.adapters.DiscountAdapter
import com.cyrara.app.view.flight.adapters.DiscountListener
import app.ui.binding.FragmentSearchBarWithProfileCardBinding
import app.ui.binding.LayoutDiscountValidationBinding
import app.util.AppHelpers
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

/**
 * Implements DiscountListener so both adapters report taps to onDiscountSelected, and
 * View.OnClickListener so every clickable view is routed through one onClick keyed by view id.
 */
class FlightDiscountValidationFragment : BaseDialogFragment(), DiscountListener, View.OnClickListener {
    /**
     * Built by hand in onCreateView and never cleared here; every later access uses !!, so
     * handlers and helpers may only run while this binding has been set.
     */
    private var binding: FragmentSearchBarWithProfileCardBinding? = null
    /**
     * Coupon taken out of the view model because it failed the applicability check; onDestroy
     * reselects it when couponSelected is true.
     */
    private var savedCouponDiscount: Discount? = null
    /**
     * Deal counterpart of savedCouponDiscount; onDestroy reselects it when dealSelected is true.
     */
    private var savedDealDiscount: Discount? = null
    private lateinit var flightResultItem: FlightResultsItem
    private lateinit var flightBookingResult: FlightBookingResult

    private val args: FlightDiscountValidationFragmentArgs by navArgs()
    /**
     * Nullable, but it is only ever compared with == true, so null and false both mean no restore
     * in onDestroy.
     */
    private var couponSelected: Boolean? = false
    private var dealSelected: Boolean? = false
    private val viewModel by sharedStateViewModel<FlightViewModel>()

    /**
     * Cleared whenever this screen proceeds to payment; while still true, onDestroy flags a
     * refresh through the view model for the BIN-validation flow.
     */
    private var shouldRefreshOnDestroy = true

    /**
     * The second constructor argument is a view-type tag that the adapter hands back to
     * onDiscountSelected, which is how taps from the two lists are told apart.
     */
    private val dealsAdapter = DiscountAdapter(this, DISCOUNT_DEALS_VIEW)

    private val couponsAdapter = DiscountAdapter(this, DISCOUNT_COUPONS_VIEW)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates the layout and assembles the binding manually rather than through a generated
        // inflate call.
        val view = inflater.inflate(R.layout.fragment_flight_discount_validation, container, false)
        // contentView must be a direct or nested child of the inflated root; if it is missing, the
        // exception message names the absent resource.
        val contentView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.contentView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.contentView)
            )
        // The root is cast to ConstraintLayout, so a layout whose root is another view type fails
        // here with a ClassCastException.
        binding = FragmentSearchBarWithProfileCardBinding(
            view as ConstraintLayout,
            LayoutDiscountValidationBinding.bind(contentView),
            0
        )
        return requireNotNull(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lateinit fields must be set before any observer or updateSavings runs, since both
        // read flightResultItem.
        flightResultItem = args.flightResultItem
        flightBookingResult = args.flightBookingResult

        // LiveData dispatches these once the view lifecycle is started, and always with the latest
        // value. discountOne, availableDiscounts and multiDiscounts each have two observers here,
        // which run in registration order on every change.
        viewModel.discountOne.observe(viewLifecycleOwner) { onDealSelected(this, it) }
        viewModel.discountTwo.observe(viewLifecycleOwner) { onCouponSelected(this, it) }
        viewModel.discountListTransform.observe(viewLifecycleOwner) { onShimmerState(this, it) }
        viewModel.availableDiscounts.observe(viewLifecycleOwner) { onDealsList(this, it) }
        viewModel.discountOne.observe(viewLifecycleOwner) { onDealsState(this) }
        viewModel.couponCheckTransform.observe(viewLifecycleOwner) { onCouponState(this, it) }
        viewModel.availableDiscounts.observe(viewLifecycleOwner) { onDealState(this) }
        viewModel.multiDiscounts.observe(viewLifecycleOwner) { onCouponsState(this) }
        viewModel.multiDiscounts.observe(viewLifecycleOwner) { onCouponsList(this, it) }

        // Currency labels follow the flight's converted currency, so the savings and detail labels
        // match the amounts formatted in updateSavings.
        binding!!.rootView.apply {
            ViewUtils.setCurrencyLabels(
                flightResultItem.convertedCurrencyOrDefault,
                listOf(sideBinding.tvSaveBdt, sideBinding.detailView)
            )

            // The coupons adapter feeds recycler and the deals adapter feeds searchBar; the show
            // and hide helpers below toggle those same views.
            recycler.isNestedScrollingEnabled = true
            recycler.adapter = couponsAdapter
            searchBar.isNestedScrollingEnabled = true
            searchBar.adapter = dealsAdapter

            // All four views share this fragment as listener; onClick tells them apart by
            // comparing ids.
            couponLayout.btnCoupon.setOnClickListener(this@FlightDiscountValidationFragment)
            contentPanel.setOnClickListener(this@FlightDiscountValidationFragment)
            couponLayout.root.setOnClickListener(this@FlightDiscountValidationFragment)
            sideBinding.button.setOnClickListener(this@FlightDiscountValidationFragment)
        }

        // Snapshots taken synchronously: discountTwo is treated as the selected coupon and
        // discountOne as the selected deal throughout the branching below.
        val hasSelectedCoupon = viewModel.discountTwo.value
        val hasSelectedDeal = viewModel.discountOne.value
        val paymentOptionLabel = getPaymentOptionLabel()
        // Counts only discounts that pass the check for this payment option and BIN result; a null
        // list counts as 0.
        val totalAvailableDiscounts = viewModel.availableDiscounts.value?.count {
            it.isDiscountApplicable(args.selectedPaymentOption, args.binValidationResult)
        } ?: 0

        // With no selection, the user is either prompted to pick an offer or, when nothing
        // applies, sent straight on. For example, 3 applicable discounts show the prompt; 0
        // proceeds without logging and skips the refresh in onDestroy.
        when {
            hasSelectedCoupon == null && hasSelectedDeal == null -> {
                if (totalAvailableDiscounts > 0) {
                    binding!!.rootView.apply {
                        errorView.text = getString(
                            R.string.description_select_only_one_offer,
                            paymentOptionLabel
                        )
                        // The secondary message is hidden because there is no cleared offer to
                        // describe.
                        tvMessage.visibility = View.GONE
                    }
                } else {
                    shouldRefreshOnDestroy = false
                    proceedWithPayment(logPaymentMethod = false)
                }
            }

            else -> {
                // A missing discount counts as applicable through ?: true, so only a discount that
                // is selected and fails the check drives a branch. For example, an inapplicable
                // coupon with no deal gives couponApplicable false and dealApplicable true, which
                // selects the coupon-only branch.
                val couponApplicable =
                    hasSelectedCoupon?.isDiscountApplicable(
                        args.selectedPaymentOption,
                        args.binValidationResult
                    ) ?: true
                val dealApplicable =
                    hasSelectedDeal?.isDiscountApplicable(
                        args.selectedPaymentOption,
                        args.binValidationResult
                    ) ?: true

                when {
                    // Both discounts are not applicable.
                    !couponApplicable && !dealApplicable -> {
                        // Both values are stashed and both flags are set before clearing, so
                        // onDestroy can put them back if the user leaves without paying.
                        savedCouponDiscount = viewModel.discountTwo.value
                        savedDealDiscount = viewModel.discountOne.value

                        couponSelected = true
                        dealSelected = true

                        viewModel.selectCoupon(null)
                        viewModel.selectPromo(null)

                        // The bold tags around each inserted value are turned into styled text by
                        // toHtmlSpanned after formatting.
                        binding!!.rootView.apply {
                            errorView.text = getString(
                                R.string.description_selected_offers_not_applicable_multiple,
                                hasSelectedCoupon?.couponCode,
                                hasSelectedDeal?.couponCode
                            )
                            tvMessage.text = getString(
                                R.string.description_proceed_with_multiple,
                                StringBuilder().apply {
                                    append("<b>")
                                    append(hasSelectedCoupon?.couponCode)
                                    append("</b>")
                                }.toString(),
                                StringBuilder().apply {
                                    append("<b>")
                                    append(hasSelectedDeal?.couponCode ?: null)
                                    append("</b>")
                                }.toString(),
                                StringBuilder().apply {
                                    append("<b>")
                                    append(paymentOptionLabel)
                                    append("</b>")
                                }.toString()
                            ).toHtmlSpanned
                        }
                    }

                    // Coupon is not applicable.
                    !couponApplicable -> {
                        // Only the coupon is stashed and cleared; the deal stays selected.
                        savedCouponDiscount = viewModel.discountTwo.value

                        couponSelected = true

                        viewModel.selectCoupon(null)

                        binding!!.rootView.apply {
                            errorView.text = getString(
                                R.string.description_selected_offers_not_applicable_single,
                                hasSelectedCoupon?.couponCode
                            )

                            // The BIN-validation variant of the message takes only the coupon code
                            // and no payment label.
                            if (args.isFromBinValidationResult) {
                                tvMessage.text = getString(
                                    R.string.description_proceed_without_coupon_from_bin,
                                    StringBuilder().apply {
                                        append("<b>")
                                        append(hasSelectedCoupon?.couponCode ?: null)
                                        append("</b>")
                                    }.toString()
                                ).toHtmlSpanned
                            } else {
                                tvMessage.text = getString(
                                    R.string.description_proceed_without_coupon,
                                    StringBuilder().apply {
                                        append("<b>")
                                        append(hasSelectedCoupon?.couponCode ?: null)
                                        append("</b>")
                                    }.toString(),
                                    StringBuilder().apply {
                                        append("<b>")
                                        append(paymentOptionLabel)
                                        append("</b>")
                                    }.toString()
                                ).toHtmlSpanned
                            }
                        }
                    }

                    // Deal is not applicable.
                    !dealApplicable -> {
                        // Only the deal is stashed and cleared; the coupon stays selected.
                        savedDealDiscount = viewModel.discountOne.value
                        dealSelected = true

                        viewModel.selectPromo(null)

                        binding!!.rootView.apply {
                            errorView.text = getString(
                                R.string.description_selected_offer_not_applicable,
                                hasSelectedDeal?.couponCode
                            )

                            tvMessage.text = getString(
                                R.string.description_proceed_without_deal,
                                StringBuilder().apply {
                                    append("<b>")
                                    append(hasSelectedDeal?.couponCode ?: null)
                                    append("</b>")
                                }.toString(),
                                StringBuilder().apply {
                                    append("<b>")
                                    append(paymentOptionLabel)
                                    append("</b>")
                                }.toString()
                            ).toHtmlSpanned
                        }
                    }

                    else -> {
                        // Both selected discounts apply, so the dialog moves on at once without
                        // logging, and onDestroy will not request a refresh.
                        shouldRefreshOnDestroy = false
                        proceedWithPayment(logPaymentMethod = false)
                    }
                }
            }
        }

        // Runs after the branching, so the title is set even when proceedWithPayment has already
        // navigated. An unmatched payment option yields an empty label.
        binding!!.rootView.tvDealTitle.text = buildString {
            append("Select from available deals for ")
            append(getPaymentOptionLabel())
        }
    }

    /**
     * The refresh flag is handled first, then the coupon and the deal are reselected in that
     * order. A flag that was set by onDiscountSelected reselects whatever is stashed, which is
     * null if nothing was stashed.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (shouldRefreshOnDestroy && args.isFromBinValidationResult) {
            // Set only when the dialog was opened from the BIN-validation result and closed
            // without going through proceedWithPayment.
            viewModel.hotelSearchState.value = true
        }

        if (couponSelected == true) {
            viewModel.selectCoupon(savedCouponDiscount)
        }

        if (dealSelected == true) {
            viewModel.selectPromo(savedDealDiscount)
        }
    }

    override fun onPause() {
        super.onPause()
        // The view model sees the payment option only while this screen is resumed; it is set
        // again in onResume.
        viewModel.paymentOptionSelected = null
    }

    override fun onResume() {
        super.onResume()
        // Set before updateSavings, so the totals computed by the view model can take the current
        // option into account.
        viewModel.paymentOptionSelected = args.selectedPaymentOption
        updateSavings()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The pay button clears both restore flags first, so discounts kept by
            // proceedWithPayment are not overwritten in onDestroy.
            binding!!.rootView.sideBinding.button.id -> {
                shouldRefreshOnDestroy = false
                dealSelected = false
                couponSelected = false
                proceedWithPayment(logPaymentMethod = true)
            }
            binding!!.rootView.couponLayout.btnCoupon.id -> {
                // An empty field shows an alert; a non-empty code requires a logged-in user before
                // any request is sent.
                if (binding!!.rootView.couponLayout.etCoupon.text?.isNotEmpty() == true) {
                    if (!PrefManager.isLoggedIn()) {
                        preferencesHelper.showAlertDialog(
                            "CyraRa",
                            "Please, login for applying your promo",
                            requireActivity(),
                            true
                        )
                        ViewUtils.hideKeyboard(this)
                    } else {
                        // The result comes back through couponCheckTransform into onCouponState.
                        // The field is cleared only after the text has been passed on.
                        viewModel.requestCouponCheck(
                            binding!!.rootView.couponLayout.etCoupon.text.toString(),
                            flightResultItem
                        )
                        ViewUtils.hideKeyboard(this)
                        binding!!.rootView.couponLayout.etCoupon.text?.clear()
                    }
                } else {
                    preferencesHelper.showAlertDialog(
                        "CyraRa",
                        "Please enter a coupon code",
                        requireActivity()
                    )
                }
            }
            // Tapping the coupon row swaps the label for the input and button. Focus is requested
            // before the keyboard is shown so the keyboard attaches to the field.
            binding!!.rootView.couponLayout.root.id -> {
                ViewUtils.setVisibility(
                    listOf(
                        binding!!.rootView.couponLayout.etCoupon,
                        binding!!.rootView.couponLayout.btnCoupon
                    ), View.VISIBLE
                )

                binding!!.rootView.couponLayout.tvCoupon.visibility = View.GONE

                binding!!.rootView.couponLayout.etCoupon.requestFocus()
                ViewUtils.showKeyboard(this)
            }
        }
    }

    /**
     * The COUPONS tag sets the deal flag and calls selectPromo, while the DEALS tag sets the
     * coupon flag and calls selectCoupon. The totals are refreshed whichever tag arrives.
     */
    override fun onDiscountSelected(discount: Discount?, viewType: Int) {
        when (viewType) {
            DISCOUNT_COUPONS_VIEW -> {
                dealSelected = true
                viewModel.selectPromo(discount)
            }
            DISCOUNT_DEALS_VIEW -> {
                couponSelected = true
                viewModel.selectCoupon(discount)
            }
        }
        updateSavings()
    }

    /**
     * Maps each payment option to its display string; any other value gives an empty string, which
     * then shows up in the title and messages.
     */
    private fun getPaymentOptionLabel(): String = when (args.selectedPaymentOption) {
        PAYMENT_OPTION_CARD -> getString(R.string.payment_option_card)
        PAYMENT_OPTION_BKASH -> getString(R.string.payment_option_bksh)
        PAYMENT_OPTION_ROCKET -> getString(R.string.payment_option_rocket)
        PAYMENT_OPTION_UPAY -> getString(R.string.payment_option_upay)
        PAYMENT_OPTION_NAGAD -> getString(R.string.payment_option_nagad)
        PAYMENT_OPTION_TAP -> getString(R.string.payment_option_tap)
        PAYMENT_OPTION_NET -> getString(R.string.payment_option_net)
        PAYMENT_OPTION_EMI -> getString(R.string.payment_option_emi)
        PAYMENT_OPTION_BANK_TRANSFER -> getString(R.string.payment_option_bank_transfer)
        PAYMENT_OPTION_INTERNATIONAL_PAYMENT -> getString(R.string.payment_option_international_payment)
        PAYMENT_OPTION_PAY_IN_CASH -> getString(R.string.payment_option_pay_in_cash)
        PAYMENT_OPTION_JAZZCASH -> getString(R.string.payment_option_jazzcash)
        else -> ""
    }

    /**
     * Sends the invoice update with the grand total passed through toInt, so a fractional total
     * such as 1234.9 is sent as 1234.
     */
    private fun logPaymentEvent(initiatedMethod: String, initiatedSource: String) {
        viewModel.requestInvoiceUpdate(
            initiatedMethod,
            initiatedSource,
            viewModel.getGrandTotal(flightResultItem, false).toInt()
        )
    }

    /** Keeps only applicable discounts, optionally logs the chosen method, then leaves this screen. */
    private fun proceedWithPayment(logPaymentMethod: Boolean) {
        // Reads the view model's current values, so any clearing done in onViewCreated already
        // applies; a discount that fails the check is replaced by null.
        viewModel.selectCoupon(
            viewModel.discountTwo.value
                ?.takeIf {
                    it.isDiscountApplicable(args.selectedPaymentOption, args.binValidationResult)
                }
        )

        viewModel.selectPromo(
            viewModel.discountOne.value
                ?.takeIf {
                    it.isDiscountApplicable(args.selectedPaymentOption, args.binValidationResult)
                }
        )

        // The option is stored before navigating so that later screens reading the view model see
        // it.
        viewModel.updatePaymentOption(args.selectedPaymentOption)

        // The when is used as an expression and has no else, so a new payment option will not
        // compile until it is given a destination here.
        val navDirections: NavDirections = when (args.selectedPaymentOption) {
            PAYMENT_OPTION_CARD -> {
                NavActions.flightBookingAction(flightResultItem, flightBookingResult)
            }

            PAYMENT_OPTION_BKASH,
            PAYMENT_OPTION_ROCKET,
            PAYMENT_OPTION_UPAY,
            PAYMENT_OPTION_NAGAD,
            PAYMENT_OPTION_TAP -> {
                NavActions.flightBaggageAction(flightResultItem, flightBookingResult)
            }

            PAYMENT_OPTION_NET -> {
                NavActions.flightInsuranceAction(flightResultItem, flightBookingResult)
            }

            PAYMENT_OPTION_EMI -> {
                NavActions.flightDetailAction(flightResultItem, flightBookingResult)
            }

            PAYMENT_OPTION_BANK_TRANSFER -> {
                NavActions.flightFareAction(flightResultItem, flightBookingResult)
            }

            PAYMENT_OPTION_INTERNATIONAL_PAYMENT -> {
                NavActions.flightSeatAction(flightResultItem, flightBookingResult)
            }

            PAYMENT_OPTION_PAY_IN_CASH -> {
                NavActions.flightTravelerAction(flightResultItem, flightBookingResult)
            }

            PAYMENT_OPTION_JAZZCASH -> {
                NavActions.flightReviewAction(flightResultItem, flightBookingResult)
            }
        }

        // Logging runs only when the pay button was pressed. The mobile-wallet options pass an
        // MfsName constant's name as the source, and internet banking picks its source string by
        // whether the flight's region is PK.
        if (logPaymentMethod) {
            when (args.selectedPaymentOption) {
                PAYMENT_OPTION_CARD -> logPaymentEvent("CARDS", "")
                PAYMENT_OPTION_BKASH -> logPaymentEvent("MFS", MfsName.UBKASH.name)
                PAYMENT_OPTION_ROCKET -> logPaymentEvent("MFS", MfsName.ROCKET.name)
                PAYMENT_OPTION_UPAY -> logPaymentEvent("MFS", MfsName.UPAY.name)
                PAYMENT_OPTION_NAGAD -> logPaymentEvent("MFS", MfsName.NAGAD.name)
                PAYMENT_OPTION_TAP -> logPaymentEvent("MFS", MfsName.UTAP.name)
                PAYMENT_OPTION_NET -> logPaymentEvent(
                    "INTERNET_BANKING",
                    if (flightResultItem.region == Region.PK) "NIFT" else "SSLCOMMERZ"
                )
                PAYMENT_OPTION_EMI -> logPaymentEvent("EMI", "SSLCOMMERZ")
                PAYMENT_OPTION_BANK_TRANSFER -> logPaymentEvent("BANK_TRANSFER", "")
                PAYMENT_OPTION_INTERNATIONAL_PAYMENT -> logPaymentEvent("INT_PAYMENT", "CHECKOUT")
                PAYMENT_OPTION_PAY_IN_CASH -> logPaymentEvent("CASH", "CASH")
                PAYMENT_OPTION_JAZZCASH -> logPaymentEvent("MFS", "JAZZCASH")
            }
        }

        // In the BIN-validation flow the dialog just pops back, and the computed navDirections go
        // unused; otherwise it navigates to the option's destination. A missing NavController
        // skips both silently.
        if (args.isFromBinValidationResult) {
            AppHelpers.findNavControllerOrNull(this)?.popBackStack()
        } else {
            AppHelpers.findNavControllerOrNull(this)?.navigate(navDirections)
        }
    }

    /**
     * Emptiness is judged from multiDiscounts, not from the deals list, before the empty deals
     * state is shown. The shimmer view is hidden in every case.
     */
    private fun hideDealsLoading() {
        binding!!.rootView.apply {
            if (viewModel.multiDiscounts.value.isNullOrEmpty()) {
                showEmptyDealsState()
            }
            shimmer.visibility = View.GONE
        }
    }

    /**
     * Hides the title, dividers and deals list, then shows the title and dividers again unless the
     * list is non-null and empty. A null list therefore keeps the headers, an empty list hides
     * them, and a non-empty list keeps the headers with searchBar hidden.
     */
    private fun showEmptyDealsState() {
        binding!!.rootView.apply {
            ViewUtils.setVisibility(listOf(tvDealTitle, div124, view234, searchBar), View.GONE)
            val dealsList = viewModel.availableDiscounts.value
            if (!(dealsList != null && dealsList.size == 0)) {
                ViewUtils.setVisibility(listOf(tvDealTitle, div124, view234), View.VISIBLE)
            }
        }
    }

    private fun showDealsList() {
        binding!!.rootView.apply {
            ViewUtils.setVisibility(listOf(tvDealTitle, div124, view234, searchBar), View.VISIBLE)
        }
    }

    /**
     * Same rule as showEmptyDealsState, but keyed on multiDiscounts and hiding recycler instead of
     * searchBar.
     */
    private fun showEmptyCouponsState() {
        binding!!.rootView.apply {
            ViewUtils.setVisibility(listOf(tvDealTitle, div124, view234, recycler), View.GONE)
            val couponsList = viewModel.multiDiscounts.value
            if (!(couponsList != null && couponsList.size == 0)) {
                ViewUtils.setVisibility(listOf(tvDealTitle, view234, div124), View.VISIBLE)
            }
        }
    }

    /**
     * Undoes the in-progress look set by onCouponState, restoring the button label, enabling the
     * button and hiding the spinner.
     */
    private fun resetCouponButton() {
        binding!!.rootView.couponLayout.apply {
            btnCoupon.text = getString(R.string.title_get_promo_code)
            btnCoupon.isEnabled = true
            ViewUtils.hide(vProgress)
        }
    }

    /**
     * The savings row appears only for a discount strictly greater than 0; 0 or less hides all
     * three labels.
     */
    private fun updateSavings() {
        binding!!.rootView.sideBinding.apply {
            val savingAmount = viewModel.getTotalDiscount(flightResultItem)
            if (savingAmount > 0f) {
                tvSaveAmount.visibility = View.VISIBLE
                tvYouSave.visibility = View.VISIBLE
                tvSaveBdt.visibility = View.VISIBLE
                tvSaveAmount.text = PriceFormatter.formatWholeAmount(savingAmount)
            } else {
                tvSaveAmount.visibility = View.GONE
                tvYouSave.visibility = View.GONE
                tvSaveBdt.visibility = View.GONE
            }

            // With an EMI tenure set, the headline shows the total payable; otherwise it shows the
            // grand total computed with false.
            if (viewModel.emiTenureLiveData.value != null) {
                titleView.text = PriceFormatter.formatWholeAmount(
                    viewModel.getTotalPayable(flightResultItem)
                )
            } else {
                titleView.text = PriceFormatter.formatWholeAmount(
                    viewModel.getGrandTotal(flightResultItem, false)
                )
            }
        }
    }

    /**
     * The handlers are static and take the fragment explicitly, and they reach its private members
     * through that parameter; each assumes binding is set.
     */
    companion object {
        /**
         * Tags only compared with each other in onDiscountSelected; any two distinct values would
         * do.
         */
        private const val DISCOUNT_DEALS_VIEW = 13456
        private const val DISCOUNT_COUPONS_VIEW = 435

        /**
         * Progress is checked first, then error, then data, so a state that has both an error and
         * data is treated as an error. Both the error and data cases stop the shimmer.
         */
        @JvmStatic
        fun onShimmerState(fragment: FlightDiscountValidationFragment, shimmerState: DataState?) {
            shimmerState?.also {
                when {
                    it.isInProgress -> {
                        fragment.binding!!.rootView.shimmer.startShimmer()
                        fragment.binding!!.rootView.apply {
                            ViewUtils.setVisibility(
                                listOf(tvDealTitle, div124, view234, shimmer),
                                View.VISIBLE
                            )
                        }
                    }

                    it.error != null -> {
                        fragment.hideDealsLoading()
                        fragment.binding!!.rootView.shimmer.stopShimmer()
                    }

                    it.data != null -> {
                        fragment.hideDealsLoading()
                        fragment.binding!!.rootView.shimmer.stopShimmer()

                        // Consumed data is ignored so the list is handled once. The value is cast
                        // to ArrayList<Discount>, and any other type throws here.
                        if (!it.data.isConsumed) {
                            @Suppress("UNCHECKED_CAST")
                            val list = it.data.value as ArrayList<Discount>

                            if (list.size == 0) {
                                fragment.showEmptyDealsState()
                            } else {
                                fragment.showDealsList()

                                // When a coupon is selected, its same-key match in the new list is
                                // posted as the deal. With no match, a snackbar names the coupon
                                // code and the deal is cleared.
                                fragment.viewModel.discountTwo.value?.also { selectedDiscount ->
                                    selectedDiscount.findDiscountWithSameKey(list)?.also { discount ->
                                        fragment.viewModel.discountOneLiveData.postValue(discount)

                                        // Only a match flagged isCoupon == true and not already in
                                        // the list is appended to the list before it is posted.
                                        if (discount.isCoupon == true && discount !in list) {
                                            list.add(discount)
                                        }
                                    } ?: run {
                                        SnackbarUtils.showSnackbar(
                                            fragment.requireContext(),
                                            StringBuilder()
                                                .append(selectedDiscount.couponCode)
                                                .append(" was not applicable. Please try different discount")
                                                .toString()
                                        )

                                        fragment.viewModel.discountOneLiveData.postValue(null)
                                    }
                                }
                                // Posting the list triggers onDealsList and onDealState through
                                // the observers. postValue delivers on the main thread later, and
                                // only the last value posted before delivery is seen.
                                fragment.viewModel.availableDiscounts.postValue(list)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Applicability is checked here with a null BIN result, unlike onViewCreated. A passing
         * coupon refreshes the totals and is then added through addDiscount; any other case only
         * refreshes the totals.
         */
        @JvmStatic
        fun onCouponSelected(fragment: FlightDiscountValidationFragment, coupon: Discount?) {
            coupon?.takeIf {
                it.isDiscountApplicable(fragment.args.selectedPaymentOption, null)
            }?.also {
                fragment.updateSavings()
                fragment.viewModel.addDiscount(it)
            } ?: run {
                fragment.updateSavings()
            }
        }

        /**
         * A passing deal is posted as a one-item deals list only when there is no coupon list yet;
         * that post then runs onDealsList. The totals are refreshed in every case.
         */
        @JvmStatic
        fun onDealSelected(fragment: FlightDiscountValidationFragment, deal: Discount?) {
            deal?.takeIf {
                it.isDiscountApplicable(fragment.args.selectedPaymentOption, null)
            }?.also {
                if (fragment.viewModel.multiDiscounts.value.isNullOrEmpty()) {
                    fragment.viewModel.availableDiscounts.postValue(arrayListOf(it))
                }
                fragment.updateSavings()
            } ?: run {
                fragment.updateSavings()
            }
        }

        /**
         * While a check is running, the button shows no text and is disabled, and a spinner
         * appears in its place.
         */
        @JvmStatic
        fun onCouponState(fragment: FlightDiscountValidationFragment, couponState: DataState?) {
            couponState?.also {
                when {
                    it.isInProgress -> {
                        fragment.binding!!.rootView.couponLayout.apply {
                            btnCoupon.text = ""
                            btnCoupon.isEnabled = false
                            vProgress.visibility = View.VISIBLE
                        }
                    }

                    // A success collapses the input back into the coupon label and hides the
                    // keyboard, even when the data was already consumed.
                    it.data != null -> {
                        fragment.resetCouponButton()

                        fragment.binding!!.rootView.apply {
                            ViewUtils.setVisibility(
                                listOf(couponLayout.etCoupon, couponLayout.btnCoupon),
                                View.GONE
                            )

                            couponLayout.tvCoupon.visibility = View.VISIBLE
                        }

                        ViewUtils.hideKeyboard(fragment)

                        if (!it.data.isConsumed) {
                            val discount = it.data.value as Discount

                            // aggregate false or null selects the result as the coupon and adds it
                            // as an available discount; aggregate true selects it as the deal and
                            // adds it through addDiscount.
                            if (discount.aggregate != true) {
                                fragment.viewModel.selectCoupon(discount)
                                fragment.viewModel.addAvailableDiscount(discount)
                            } else {
                                fragment.viewModel.selectPromo(discount)
                                fragment.viewModel.addDiscount(discount)
                            }

                            // After handling the result, requestCouponCheck is called again with a
                            // null code.
                            fragment.viewModel.requestCouponCheck(null, fragment.flightResultItem)
                        }
                    }

                    it.error != null -> {
                        fragment.resetCouponButton()

                        // Consumed errors are ignored. The value is cast to String?; a null
                        // message shows nothing, and a message starting with Guest (any case) gets
                        // the login prompt instead of the raw text.
                        if (!it.error.isConsumed) {
                            fragment.viewModel.requestCouponCheck(null, fragment.flightResultItem)

                            (it.error.value as String?)?.also { error ->
                                when {
                                    error.startsWith("Guest", true) -> {
                                        fragment.preferencesHelper.showAlertDialog(
                                            "CyraRa",
                                            "Please, login for applying your promo",
                                            fragment.requireActivity(),
                                            true
                                        )

                                        ViewUtils.hideKeyboard(fragment)
                                    }

                                    else -> {
                                        fragment.preferencesHelper.showAlertDialog(
                                            "CyraRa",
                                            error,
                                            fragment.requireActivity()
                                        )

                                        ViewUtils.hideKeyboard(fragment)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Runs on every availableDiscounts change to keep the totals current.
         */
        @JvmStatic
        fun onDealState(fragment: FlightDiscountValidationFragment) {
            fragment.updateSavings()
        }

        /**
         * An empty list shows the empty state; otherwise the deals adapter gets the list together
         * with the currently selected coupon, payment option and BIN result. A null list only
         * shows the empty state.
         */
        @JvmStatic
        fun onDealsList(fragment: FlightDiscountValidationFragment, deals: ArrayList<Discount>?) {
            deals?.also {
                if (it.size == 0) {
                    fragment.showEmptyDealsState()
                } else {
                    fragment.showDealsList()
                    fragment.dealsAdapter.updateData(
                        it,
                        fragment.viewModel.discountTwo.value,
                        fragment.args.selectedPaymentOption,
                        fragment.args.binValidationResult
                    )
                }
                // This count runs after the step above, so an empty list (count 0) also hides the
                // headers and the discount row. The coupon row's top padding drops to 0 when
                // nothing applies and is 16 otherwise.
                val applicableCount = it.count { discount ->
                    discount.isDiscountApplicable(
                        fragment.args.selectedPaymentOption,
                        fragment.args.binValidationResult
                    )
                }

                if (applicableCount == 0) {
                    with(fragment.binding!!.rootView) {
                        tvDealTitle.visibility = View.GONE
                        div124.visibility = View.GONE
                        llDiscount.visibility = View.GONE
                        view234.visibility = View.GONE
                        ViewUtils.setTopPadding(couponLayout.root, 0)
                    }
                } else {
                    with(fragment.binding!!.rootView) {
                        tvDealTitle.visibility = View.VISIBLE
                        div124.visibility = View.VISIBLE
                        llDiscount.visibility = View.VISIBLE
                        view234.visibility = View.VISIBLE
                        ViewUtils.setTopPadding(couponLayout.root, 16)
                    }
                }
            } ?: run {
                fragment.showEmptyDealsState()
            }
        }

        /**
         * Runs on every multiDiscounts change to keep the totals current.
         */
        @JvmStatic
        fun onCouponsState(fragment: FlightDiscountValidationFragment) {
            fragment.updateSavings()
        }

        @JvmStatic
        fun onCouponsList(fragment: FlightDiscountValidationFragment, coupons: ArrayList<Discount>?) {
            // Dereferenced up front so a missing binding fails before any list handling.
            fragment.binding!!
            coupons?.also {
                // A non-empty list goes to the coupons adapter along with the selected deal, and
                // the headers and recycler are shown; an empty or null list shows the empty
                // coupons state.
                if (it.isNotEmpty()) {
                    fragment.couponsAdapter.updateData(
                        it,
                        fragment.viewModel.discountOne.value,
                        fragment.args.selectedPaymentOption,
                        fragment.args.binValidationResult
                    )

                    fragment.binding!!.rootView.run {
                        ViewUtils.setVisibility(listOf(tvDealTitle, div124, view234, recycler), View.VISIBLE)
                    }
                } else {
                    fragment.showEmptyCouponsState()
                }
            } ?: run {
                fragment.showEmptyCouponsState()
            }
        }

        /**
         * Runs on every discountOne change, after onDealSelected, to keep the totals current.
         */
        @JvmStatic
        fun onDealsState(fragment: FlightDiscountValidationFragment) {
            fragment.updateSavings()
        }
    }
}
