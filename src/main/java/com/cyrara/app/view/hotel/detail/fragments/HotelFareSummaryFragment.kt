package com.cyrara.app.view.hotel.detail.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import binding.MainScreenBinding
import com.cyrara.app.NavGraphDirections
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.local.RewardCouponItem
import com.cyrara.app.data.models.responses.bus.Seat
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.findDiscountWithSameKey
import com.cyrara.app.utils.getDealLabel
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.hideKeyboard
import com.cyrara.app.utils.hideKeyboardOnTouch
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setCurrency
import com.cyrara.app.utils.showKeyboard
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.adapters.DiscountAdapter
import com.cyrara.app.view.flight.adapters.DiscountListener
import com.cyrara.app.view.flight.adapters.RewardCouponAdapter
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel
import com.segment.analytics.Properties
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import fare.FareCalculator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.pricing.RateCalculator
import tooltip.TooltipListener
import viewowner.ViewOwners

class HotelFareSummaryFragment : BaseFragment(), View.OnClickListener, DiscountListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding!! calls in the handlers hold
     * because every observer is bound to viewLifecycleOwner.
     */
    private var binding: MainScreenBinding? = null
    /**
     * Assigned in onAttach from the host. The host must implement DiscountCallback, or the cast
     * throws ClassCastException.
     */
    lateinit var disChangeListener: DiscountCallback
    /**
     * sharedViewModel scopes this to the activity. The applied deal, coupon, seats and rooms
     * therefore outlive the fragment, which is why onDestroyView resets the per-visit lists.
     */
    private val viewModel: HotelDetailViewModel by sharedViewModel()
    private val args: HotelFareSummaryFragmentArgs by navArgs()

    private var discountAdapter: DiscountAdapter? = null
    private var couponAdapter: DiscountAdapter? = null
    /**
     * Created in onViewCreated after the reward observer is registered. LiveData delivers to that
     * observer only once the view lifecycle is started, which is after the adapter exists.
     */
    private lateinit var rewardCouponAdapter: RewardCouponAdapter


    /**
     * Bus flow only; a hotel flow call does nothing. It first hides the hotel-only rows (rack
     * rate, hotel offer, VAT). Then it fills the subtotal, fee, total, savings, insurance, deal
     * and coupon rows from the seat list.
     */
    private fun bindSeatSummary(list: ArrayList<Seat>) {
        if (!isHotelFlow()) {
            binding!!.apply {
                hide(
                    listOf(
                        tvHotelOfferTitle, rackBdt, tvRackRate, tvRackTitle, offerBdt,
                        tvHotelOffer, tvOfferPercentage, tvHotVatTitle, tvVat, tvVatBdt
                    ),
                    View.GONE
                )
                // The seat fare is taken without insurance (null), and the insurance total is
                // added next. Example: seats 1000 plus insurance 50 give a subtotal of 1050.
                val rackRate = FareCalculator.getSeatFare(list, null)
                val totalRackRate =
                    RateCalculator.getInsuranceTotal(viewModel.addOnInsurances.value) + rackRate
                subTotalView.text = PriceFormatter.formatPrice(totalRackRate)

                // When an EMI tenure is selected, the fee row also carries the EMI charge. That
                // charge depends on the applied deal, coupon and insurance.
                val barRate = if (viewModel.selectedTenureOption != null) {
                    FareCalculator.getServiceCharge(list) + (FareCalculator.getConvenienceFee(
                        list,
                        viewModel.addOnInsurances.value
                    ) + FareCalculator.getEmiCharge(
                        list,
                        viewModel.appliedDeal.value,
                        viewModel.appliedCoupon.value,
                        viewModel.addOnInsurances.value,
                        viewModel.selectedTenureOption
                    ))
                } else {
                    FareCalculator.getConvenienceFee(
                        list,
                        viewModel.addOnInsurances.value
                    ) + FareCalculator.getServiceCharge(list)
                }

                convenienceFeeView.text = PriceFormatter.formatPrice(barRate)
                // This uses the same tenure test as the fee row: the EMI payable when a tenure is
                // chosen, the plain payable otherwise.
                totalAmountView.text =
                    PriceFormatter.formatPrice(
                        if (viewModel.selectedTenureOption != null) {
                            FareCalculator.getPayableWithEmi(
                                list,
                                viewModel.appliedDeal.value,
                                viewModel.appliedCoupon.value,
                                viewModel.addOnInsurances.value,
                                viewModel.selectedTenureOption
                            )
                        } else {
                            FareCalculator.getPayable(
                                list,
                                viewModel.appliedDeal.value,
                                viewModel.appliedCoupon.value,
                                viewModel.addOnInsurances.value
                            )
                        }
                    )


                // Savings are service charge plus convenience fee plus subtotal, minus the non-EMI
                // payable, whether or not a tenure is set. Example: 30 + 20 + 1050 − 1000 shows
                // 100 saved.
                val otaFare = FareCalculator.getServiceCharge(list) +
                        (FareCalculator.getConvenienceFee(
                            list,
                            viewModel.addOnInsurances.value
                        ) + totalRackRate) - FareCalculator.getPayable(
                    list,
                    viewModel.appliedDeal.value,
                    viewModel.appliedCoupon.value,
                    viewModel.addOnInsurances.value
                )

                // Zero or negative savings hide the "you save" rows.
                if (otaFare <= 0f) {
                    hide(listOf(tvSaveAmount, textView69, tvYouSaveBdt), View.GONE)
                } else {
                    hide(listOf(tvSaveAmount, textView69, tvYouSaveBdt), View.VISIBLE)
                    tvSaveAmount.text = PriceFormatter.formatPrice(otaFare)
                }

                if (!viewModel.addOnInsurances.value.isNullOrEmpty()) {
                    hide(
                        listOf(authorView, priceView, insuranceBdt, insuranceAmountView),
                        View.VISIBLE
                    )
                    // The count comes from selectedSeats, not from the list argument.
                    priceView.text = getString(
                        R.string.price_view_name,
                        viewModel.selectedSeats.value?.size
                    )
                    insuranceAmountView.text = PriceFormatter.formatPrice(
                        RateCalculator.getInsuranceTotal(viewModel.addOnInsurances.value)
                    )
                } else {
                    hide(
                        listOf(authorView, priceView, insuranceBdt, insuranceAmountView),
                        View.GONE
                    )
                }


                if (viewModel.appliedDeal.value != null) {
                    val discount = viewModel.appliedDeal.value!!
                    tvDiscountCode.text = getDealLabel(discount)
                    // The deal amount is based on the seat fare including insurance. The coupon
                    // amount below uses the seat fare without it.
                    tvHotDeal.text = PriceFormatter.formatPrice(
                        PriceFormatter
                            .calculateDiscount(
                                FareCalculator.getSeatFare(
                                    list,
                                    viewModel.addOnInsurances.value
                                ),
                                discount,
                                list.size
                            )
                    )
                    tvDiscountCode.visibility = View.VISIBLE
                    tvHdBdt.visibility = View.VISIBLE
                    tvHotDeal.visibility = View.VISIBLE
                    tvHotDealTitle.visibility = View.VISIBLE
                } else {
                    tvDiscountCode.visibility = View.GONE
                    tvHdBdt.visibility = View.GONE
                    tvHotDeal.visibility = View.GONE
                    tvHotDealTitle.visibility = View.GONE
                }


                if (viewModel.appliedCoupon.value != null) {
                    val couponValue = viewModel.appliedCoupon.value!!
                    tvCouponPrice.text = PriceFormatter
                        .calculateDiscount(
                            FareCalculator.getSeatFare(list, null),
                            couponValue,
                            list.size
                        ).toString()
                    tvCouponCode.text = getDealLabel(couponValue)
                    tvCouponPrice.visibility = View.VISIBLE
                    tvCouponBdt.visibility = View.VISIBLE
                    textView59.visibility = View.VISIBLE
                    tvCouponCode.visibility = View.VISIBLE
                } else {
                    tvCouponPrice.visibility = View.GONE
                    tvCouponBdt.visibility = View.GONE
                    textView59.visibility = View.GONE
                    tvCouponCode.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Hotel flow only; a bus flow call does nothing. i is the hotel source, and every caller
     * passes viewModel.hotelSource. Source 4 gets its own subtotal and due-at-property rows.
     * Sources 3 and 4 show the rack rate and hotel offer rows. Every other source hides them.
     */
    private fun bindRateSummary(i: Int, list: ArrayList<RateOptionsItem>) {
        if (isHotelFlow()) {
            binding!!.apply {

                when (i) {
                    // Source 4 reads list.first(), so an empty rate list throws
                    // NoSuchElementException here.
                    4 -> {
                        val rackRate = RateCalculator.getFirstRateFee(list)
                        roomRateTitle.text = "Room Rate"
                        subTotalView.text = PriceFormatter.formatPrice(rackRate)
                        val mandatoryFee = list.first().propertyFees
                        if (mandatoryFee != null) {
                            val meFee = mandatoryFee.toFloat()
                            // Only a positive propertyFees value shows the due-at-property rows
                            // and sets the grand total. Zero or null hides them.
                            if (meFee > 0f) {
                                hide(
                                    listOf(
                                        dueAtPropertyView,
                                        dueAtPropertyBdt,
                                        tvDueatpropertyLabel,
                                        dueAtPropertyTitle
                                    ),
                                    View.VISIBLE
                                )
                                hide(listOf(loadingLayout), View.VISIBLE)
                                dueAtPropertyView.text = PriceFormatter.formatPrice(meFee)
                                // The grand total is the property fee plus the same payable
                                // computed for the total row below. For example, a fee of 500 and
                                // a payable of 8000 show 8500.
                                val payable = if (viewModel.selectedTenureOption != null) {
                                    RateCalculator.getTotalPayableWithEmi(
                                        viewModel.appliedDeal.value,
                                        viewModel.appliedCoupon.value,
                                        list,
                                        PrefManager.hotelSource,
                                        viewModel.addOnInsurances.value,
                                        viewModel.hotelTaxRate ?: 1.265f,
                                        viewModel.selectedTenureOption
                                    )
                                } else {
                                    val totalPayable = RateCalculator.getTotalPayable(
                                        viewModel.appliedDeal.value,
                                        viewModel.appliedCoupon.value,
                                        list,
                                        args.isWithOutCF,
                                        PrefManager.hotelSource,
                                        viewModel.addOnInsurances.value,
                                        viewModel.hotelTaxRate ?: 1.265f,
                                        args.cf
                                    )
                                    // VAT is added on top only when the convenience fee is
                                    // excluded (isWithOutCF) and PrefManager.hotelSource is 3.
                                    // Otherwise 0 is added. This reads the stored preference, not
                                    // viewModel.hotelSource.
                                    val vat = if (args.isWithOutCF && PrefManager.hotelSource == 3) RateCalculator.getVat(
                                        list,
                                        viewModel.hotelTaxRate ?: 1.265f
                                    ) else 0
                                    totalPayable + vat
                                }
                                grandTotalView.text = PriceFormatter.formatPrice(meFee + payable)

                            } else {
                                hide(
                                    listOf(
                                        dueAtPropertyView,
                                        dueAtPropertyBdt,
                                        tvDueatpropertyLabel,
                                        dueAtPropertyTitle
                                    ),
                                    View.GONE
                                )
                                hide(listOf(loadingLayout), View.GONE)
                            }
                        } else {
                            hide(
                                listOf(
                                    dueAtPropertyView,
                                    dueAtPropertyBdt,
                                    tvDueatpropertyLabel,
                                    dueAtPropertyTitle
                                ),
                                View.GONE
                            )
                            hide(listOf(loadingLayout), View.GONE)
                        }
                    }
                    else -> {
                        val barRate =
                            RateCalculator.getBarRate(list, viewModel.hotelTaxRate ?: 1.265f)
                        val otaFare =
                            RateCalculator.getInsuranceTotal(viewModel.addOnInsurances.value) + barRate
                        subTotalView.text = PriceFormatter.formatPrice(otaFare)
                    }
                }

                // With an EMI tenure selected, the fee row uses the EMI variant of the convenience
                // fee. Both variants receive the source as i.
                val offeredPriceBDT = if (viewModel.selectedTenureOption != null) RateCalculator.getConvenienceFeeWithEmi(
                    viewModel.appliedDeal.value,
                    viewModel.appliedCoupon.value,
                    list,
                    i,
                    viewModel.addOnInsurances.value,
                    viewModel.hotelTaxRate ?: 1.265f,
                    viewModel.selectedTenureOption
                ) else RateCalculator.getConvenienceFee(
                    viewModel.appliedDeal.value,
                    viewModel.appliedCoupon.value,
                    list,
                    i,
                    viewModel.addOnInsurances.value,
                    viewModel.hotelTaxRate ?: 1.265f,
                    args.cf
                )

                // The test uses the integer part, so a fee of 0.6 is hidden as well. This re-shows
                // or re-hides the fee rows that onViewCreated first set from isWithOutCF.
                if (offeredPriceBDT.toInt() <= 0)
                    hide(
                        listOf(
                            convenienceFeeView,
                            publisherView,
                            textView62
                        ), View.GONE
                    )
                else {
                    hide(
                        listOf(
                            convenienceFeeView,
                            publisherView,
                            textView62
                        ), View.VISIBLE
                    )
                    convenienceFeeView.text = PriceFormatter.formatPrice(offeredPriceBDT)
                }

                // The total row uses the same tenure and isWithOutCF rules as the source 4 grand
                // total above. The loyalty points are computed from this value too.
                val otaFare = if (viewModel.selectedTenureOption != null) {
                    RateCalculator.getTotalPayableWithEmi(
                        viewModel.appliedDeal.value,
                        viewModel.appliedCoupon.value,
                        list,
                        PrefManager.hotelSource,
                        viewModel.addOnInsurances.value,
                        viewModel.hotelTaxRate ?: 1.265f,
                        viewModel.selectedTenureOption
                    )
                } else {
                    val totalPayable = RateCalculator.getTotalPayable(
                        viewModel.appliedDeal.value,
                        viewModel.appliedCoupon.value,
                        list,
                        args.isWithOutCF,
                        PrefManager.hotelSource,
                        viewModel.addOnInsurances.value,
                        viewModel.hotelTaxRate ?: 1.265f,
                        args.cf
                    )
                    val vat = if (args.isWithOutCF && PrefManager.hotelSource == 3) RateCalculator.getVat(
                        list,
                        viewModel.hotelTaxRate ?: 1.265f
                    ) else 0
                    totalPayable + vat
                }

                // Loyalty points are shown only in the BD region. The tier ratio is parsed with
                // toFloatOrNull, so a missing profile, tier or unparsable ratio hides the row.
                // Example: a ratio of 0.01 on a payable of 8000 shows 80 points.
                if (region == Region.BD) {
                    val rate =
                        PrefManager
                            .userProfile
                            ?.userRewardPoint
                            ?.tier
                            ?.ratio?.toFloatOrNull()
                    if (rate == null) {
                        clLoyaltyPoints.visibility = View.GONE
                    } else {
                        val points = rate * otaFare
                        loyaltyPointsView.text = getString(
                            R.string.reward_point_message,
                            PriceFormatter.formatPrice(points)
                        )
                        clLoyaltyPoints.visibility = View.VISIBLE
                    }
                } else {
                    clLoyaltyPoints.visibility = View.GONE
                }

                totalAmountView.text = PriceFormatter.formatPrice(otaFare)

                if (viewModel.appliedDeal.value != null) {
                    val discount = viewModel.appliedDeal.value!!
                    tvDiscountCode.text = getDealLabel(discount)
                    tvHotDeal.text =
                        PriceFormatter.formatPrice(
                            RateCalculator.getDiscountAmount(
                                discount,
                                list,
                                viewModel.hotelTaxRate ?: 1.265f
                            )
                        )
                    tvDiscountCode.visibility = View.VISIBLE
                    tvHdBdt.visibility = View.VISIBLE
                    tvHotDeal.visibility = View.VISIBLE
                    tvHotDealTitle.visibility = View.VISIBLE

                } else {
                    tvDiscountCode.visibility = View.GONE
                    tvHdBdt.visibility = View.GONE
                    tvHotDeal.visibility = View.GONE
                    tvHotDealTitle.visibility = View.GONE
                }


                if (viewModel.appliedCoupon.value != null) {
                    val coupon = viewModel.appliedCoupon.value!!
                    tvCouponPrice.text = PriceFormatter.formatPrice(
                        RateCalculator.getDiscountAmount(
                            viewModel.appliedCoupon.value,
                            list,
                            viewModel.hotelTaxRate ?: 1.265f
                        )
                    )
                    tvCouponCode.text = getDealLabel(coupon)
                    tvCouponPrice.visibility = View.VISIBLE
                    tvCouponBdt.visibility = View.VISIBLE
                    textView59.visibility = View.VISIBLE
                    tvCouponCode.visibility = View.VISIBLE
                } else {
                    tvCouponCode.visibility = View.GONE
                    tvCouponPrice.visibility = View.GONE
                    tvCouponBdt.visibility = View.GONE
                    textView59.visibility = View.GONE
                }
                tvVat.text = PriceFormatter.formatPrice(
                    RateCalculator.getVat(
                        list,
                        viewModel.hotelTaxRate ?: 1.265f
                    ).toFloat()
                )

                RateCalculator.getOfferValue(
                    viewModel.appliedDeal.value,
                    viewModel.appliedCoupon.value,
                    list,
                    viewModel.hotelSource,
                    viewModel.hotelTaxRate ?: 1.265f
                )
                // The savings rows are always hidden in the hotel flow. Only the bus flow fills
                // them.
                tvSaveAmount.visibility = View.GONE
                tvYouSaveBdt.visibility = View.GONE
                textView69.visibility = View.GONE
                if (!viewModel.addOnInsurances.value.isNullOrEmpty()) {
                    hide(
                        listOf(authorView, priceView, insuranceBdt, insuranceAmountView),
                        View.VISIBLE
                    )
                    priceView.text = getString(
                        R.string.price_view_name,
                        viewModel
                            .hotelDetail
                            ?.searchParams
                            ?.totalGuests
                    )
                    insuranceAmountView.text = PriceFormatter.formatPrice(
                        RateCalculator.getInsuranceTotal(viewModel.addOnInsurances.value)
                    )
                } else {
                    hide(
                        listOf(authorView, priceView, insuranceBdt, insuranceAmountView),
                        View.GONE
                    )
                }


                when (i) {

                    3 -> {
                        tvRackRate.text = PriceFormatter.formatPrice(
                            RateCalculator.getRackRate(
                                list,
                                viewModel.hotelTaxRate ?: 1.265f
                            )
                        )

                        val otaOffer =
                            RateCalculator.getOtaOffer(list, viewModel.hotelTaxRate ?: 1.265f)


                        // The offer amount and percentage are truncated to whole numbers before
                        // formatting. For example, 12.7 is shown as the formatted 12 plus " %".
                        // The visibility test uses the same truncated value, so an offer under 1%
                        // hides the rows.
                        tvHotelOffer.text = PriceFormatter.formatPrice(otaOffer.first.toInt().toFloat())
                        val offerValue = PriceFormatter.formatPrice(otaOffer.second.toInt().toFloat()) + " %"
                        tvOfferPercentage.text = offerValue
                        if (otaOffer.second.toInt() > 0) {

                            tvHotelOfferTitle.visibility = View.VISIBLE
                            tvHotelOffer.visibility = View.VISIBLE
                            tvOfferPercentage.visibility = View.VISIBLE
                            offerBdt.visibility = View.VISIBLE
                        } else {
                            tvHotelOfferTitle.visibility = View.GONE
                            tvHotelOffer.visibility = View.GONE
                            tvOfferPercentage.visibility = View.GONE
                            offerBdt.visibility = View.GONE
                        }
                    }
                    4 -> {
                        // For source 4, the rack rate rows are hidden when the rate is not
                        // positive.
                        if (RateCalculator.getRackRate(
                                list,
                                viewModel.hotelTaxRate ?: 1.265f
                            ) > 0f
                        ) {
                            tvRackRate.text =
                                PriceFormatter.formatPrice(
                                    RateCalculator.getRackRate(
                                        list,
                                        viewModel.hotelTaxRate ?: 1.265f
                                    )
                                )
                        } else {
                            tvRackRate.visibility = View.GONE
                            tvRackTitle.visibility = View.GONE
                            rackBdt.visibility = View.GONE
                        }

                        val otaOffer =
                            RateCalculator.getOtaOffer(list, viewModel.hotelTaxRate ?: 1.265f)
                        tvHotelOffer.text = PriceFormatter.formatPrice(otaOffer.first.toInt().toFloat())
                        val offerValue =
                            PriceFormatter.formatPrice(otaOffer.second.toInt().toFloat()) + " %"
                        tvOfferPercentage.text = offerValue

                        if (otaOffer.second.toInt() > 0) {
                            tvHotelOfferTitle.visibility = View.VISIBLE
                            tvHotelOffer.visibility = View.VISIBLE
                            tvOfferPercentage.visibility = View.VISIBLE
                            offerBdt.visibility = View.VISIBLE
                        } else {
                            tvHotelOfferTitle.visibility = View.GONE
                            tvHotelOffer.visibility = View.GONE
                            tvOfferPercentage.visibility = View.GONE
                            offerBdt.visibility = View.GONE

                        }
                    }
                    else -> {
                        tvHotelOfferTitle.visibility = View.GONE
                        tvHotelOffer.visibility = View.GONE
                        tvOfferPercentage.visibility = View.GONE
                        offerBdt.visibility = View.GONE
                        tvRackRate.visibility = View.GONE
                        tvRackTitle.visibility = View.GONE
                        rackBdt.visibility = View.GONE
                    }

                }

                totalLayout.backgroundTintList = ContextCompat.d(
                    R.color.black_trans_10,
                    requireContext()
                )

                totalAmountView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                textView65.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                totalBdt.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                tvTotalTraveler.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )


                // In the hotel flow, the traveler count set in onViewCreated is hidden after every
                // bind.
                tvTotalTraveler.visibility = View.GONE
            }
        }
    }

    /**
     * When no deals are loaded, the deal grid is collapsed before the shimmer is hidden.
     */
    private fun hideShimmer() {
        binding!!.apply {
            if (viewModel.discounts.value.isNullOrEmpty()) updateRewardVisibility()
            shimmer.visibility = View.GONE
        }
    }

    /**
     * Routes taps by view id. Every id handled here gets its listener in onViewCreated.
     */
    override fun onClick(p0: View) {
        binding!!.apply {
            when (p0.id) {
                // The coupon result is cleared both live and in saved state, so a later visit does
                // not show it again.
                backButton.id -> {
                    viewModel.couponResult.postValue(null)
                    viewModel.saveCouponResultState(null)
                    AnalyticsTracker.trackFareSummaryBack(
                        Properties().putValue(
                            "searchId",
                            if (isHotelFlow()) viewModel.hotelDetail?.searchId ?: "" else ""
                        )
                    )
                    navigateBack(findNavController(), requireActivity())
                }
                couponLayout.root.id -> {
                    showCouponInput()
                }
                couponLayout.btnCoupon.id -> {
                    // Empty input shows a toast, and guests get a login prompt. Otherwise the code
                    // is sent to the view model and the field is cleared.
                    if (couponLayout.etCoupon.text.isNullOrEmpty()) dialogHelper.showToast(
                        requireContext(),
                        "Please enter coupon code and try again",
                        false
                    ) else {
                        if (PrefManager.isLoggedIn.not()) {
                            dialogHelper.showAlertDialog(
                                "TripNest",
                                "Please, login for applying your promo",
                                requireActivity(),
                                true
                            )
                            hideKeyboard()
                        } else {
                            viewModel.setCampaignCode(couponLayout.etCoupon.text.toString())
                            AnalyticsTracker.trackCouponApplied(
                                Properties()
                                    .putValue(
                                        "productSubCategory",
                                        if (isHotelFlow()) RateCalculator.getProductSubCategory(
                                            viewModel.hotelSource
                                        ) else ""
                                    )
                                    .putValue(
                                        "searchId",
                                        if (isHotelFlow()) viewModel.hotelDetail?.searchId ?: "" else ""
                                    )
                                    .putValue(
                                        "productCategory",
                                        if (isHotelFlow()) "Hotel" else "Bus"
                                    )
                                    .putValue(
                                        "couponName",
                                        couponLayout.etCoupon.text.toString()
                                    )
                            )
                            hideKeyboard()
                            // The field must be cleared only after the analytics call, which reads
                            // the same text.
                            couponLayout.etCoupon.text?.clear()
                        }
                    }
                }
                // All four tooltips use the same builder chain; only the anchor and the text
                // differ. The text is set on R.id.text_view after Balloon.K is called with the
                // anchor.
                tvHotVatTitle.id -> {
                    val balloon = Balloon.Builder(requireContext()).apply {
                        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        setLayout(R.layout.item_gz_balloon)
                        setWidthRatio(0.95f)
                        setMarginHorizontal(32)
                        setCornerRadius(8.0f)
                        setBackgroundColorResource(R.color.black)
                        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                        setLifecycleOwner(ViewOwners.lifecycleOwner(tvHotVatTitle))
                        setOnBalloonDismissListener(TooltipListener())
                    }.build()
                    balloon.showAlignBottom(tvHotVatTitle)
                    val textView =
                        balloon.getContentView().findViewById<TextView>(R.id.text_view)
                    textView.setText(getString(R.string.save_this_tooltip))
                }
                textView62.id -> {
                    val balloon = Balloon.Builder(requireContext()).apply {
                        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        setLayout(R.layout.item_gz_balloon)
                        setWidthRatio(0.95f)
                        setMarginHorizontal(32)
                        setCornerRadius(8.0f)
                        setBackgroundColorResource(R.color.black)
                        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                        setLifecycleOwner(ViewOwners.lifecycleOwner(textView62))
                        setOnBalloonDismissListener(TooltipListener())
                    }.build()

                    balloon.showAlignBottom(textView62)
                    val textView =
                        balloon.getContentView().findViewById<TextView>(R.id.text_view)
                    // The PK region gets its own tax text.
                    textView.setText(getString(if (region == Region.PK) (R.string.price_tax_information_pak) else (R.string.price_tax_information)))
                }
                textView65.id -> {
                    val balloon = Balloon.Builder(requireContext()).apply {
                        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        setLayout(R.layout.item_gz_balloon)
                        setWidthRatio(0.95f)
                        setMarginHorizontal(32)
                        setCornerRadius(8.0f)
                        setBackgroundColorResource(R.color.black)
                        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                        setLifecycleOwner(ViewOwners.lifecycleOwner(textView65))
                        setOnBalloonDismissListener(TooltipListener())
                    }.build()

                    balloon.showAlignBottom(textView65)
                    val textView =
                        balloon.getContentView().findViewById<TextView>(R.id.text_view)
                    textView.setText(getString(R.string.cleverTripRateTax))
                }
                tvDueatpropertyLabel.id -> {
                    val balloon = Balloon.Builder(requireContext()).apply {
                        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        setLayout(R.layout.item_gz_balloon)
                        setWidthRatio(0.95f)
                        setMarginHorizontal(32)
                        setCornerRadius(8.0f)
                        setBackgroundColorResource(R.color.black)
                        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                        setLifecycleOwner(ViewOwners.lifecycleOwner(tvDueatpropertyLabel))
                        setOnBalloonDismissListener(TooltipListener())
                    }.build()
                    balloon.showAlignBottom(tvDueatpropertyLabel)
                    val textView =
                        balloon.getContentView().findViewById<TextView>(R.id.text_view)
                    textView.setText(getString(R.string.cleverTripCF))
                }
                // The reward is removed from the slot it filled, using the same aggregate rule as
                // handleRewardCoupons. Posting null to the result then re-renders through
                // handleRewardCoupons(null).
                rewardCouponAppliedLayout.removeButton.id -> {
                    viewModel.selectedRewardCouponResult.value?.apply {
                        if (aggregate != true) {
                            viewModel.setAppliedDeal(null)
                        } else {
                            viewModel.setAppliedCoupon(null)
                        }
                    }
                    viewModel.selectedRewardCouponResult.postValue(null)
                    viewModel.selectedRewardCoupon.postValue(null)
                }
                rewardCouponAppliedLayout.termsText.id -> {
                    findNavController().navigate(
                        NavGraphDirections.actionGlobalWebView(getString(R.string.terms_and_condition))
                    )
                }
            }
        }
    }

    /**
     * Pushes the nav args into the activity-scoped view model before inflating, so the observers
     * registered in onViewCreated see them. The hotel origin requires hotelDetails, rateOptions
     * and selectedRooms, and !! throws if any is null. Every other origin requires
     * selectedBusSeatList.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        viewModel.setAppliedDeal(args.discount)
        viewModel.setAppliedCoupon(args.coupon)
        // A null add-on list becomes an empty list. postValue applies it later on the main thread,
        // not immediately.
        viewModel.addOnInsurances.postValue(
            args.addonsList?.list ?: arrayListOf()
        )

        args.coupon?.let {
            viewModel.setAppliedCoupon(it)
        }

        viewModel.setOrigin(args.origin)
        viewModel.setSelectedTenureOption(args.selectedTenureOption)

        when {
            // The origin is matched case-insensitively, the same as isHotelFlow().
            args.origin.equals("hotel", true) -> {
                viewModel.setHotelSource(args.hotelSource)
                viewModel.setHotelDetail(args.hotelDetails!!)
                viewModel.setRateOptions(args.rateOptions!!.list)
                viewModel.setSelectedRooms(args.selectedRooms!!.list)
                viewModel.setHotelTax(args.hotelDetails?.availability?.taxRate)
            }
            else -> {
                viewModel.setCartId(args.busCartId)
                viewModel.setBusDetail(args.busDetail)
                viewModel.setSelectedSeats(args.selectedBusSeatList!!.list)
            }
        }

        // Hotel details are written to saved state whenever the args carry them, whatever the
        // origin.
        args.hotelDetails?.let {
            viewModel.saveHotelDetailState(it)
        }

        binding = MainScreenBinding.inflate(layoutInflater, group, false)
        binding!!.root.hideKeyboardOnTouch(requireActivity())
        return binding!!.root
    }

    /**
     * Clears the per-visit coupon and deal lists, selected rooms and seats, and the coupon result
     * in the shared view model. This makes the next open of the summary start empty. The binding
     * is dropped here as well.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.apply {
            couponsToShow.value?.clear()
            discountsToShow.value?.clear()
            saveCouponToShowState(arrayListOf())
            setSelectedRooms(arrayListOf())
            setSelectedSeats(arrayListOf())
            binding = null
            couponResult.postValue(null)
            saveDiscountToShowState(arrayListOf())
        }
    }

    /**
     * Mirrors the live values into saved state under the keys onViewStateRestored reads back. Only
     * non-null values are written, so a null value leaves the earlier saved entry in place.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.hotelDetail?.let { viewModel.saveHotelDetailState(it) }
        viewModel.hotelDiscount.value?.let { viewModel.saveHotelDiscountState(it) }
        viewModel.hotelCoupon.value?.let { viewModel.saveHotelCouponState(it) }
        viewModel.selectedHotelRooms.value?.let { viewModel.saveSelectedHotelRoomsState(it) }
        viewModel.discountsToShow.value?.let { viewModel.saveDiscountToShowState(it) }
        viewModel.couponsToShow.value?.let { viewModel.saveCouponToShowState(it) }
        viewModel.discountListBody.value?.let { viewModel.saveDiscountListBodyState(it) }
        viewModel.couponResult.value?.let { viewModel.saveCouponResultState(it) }
    }

    /**
     * With hideDeals set, none of the deal, coupon, rate or reward observers in this branch are
     * registered. Only couponCheckState and selectedSeats are observed below.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (args.hideDeals) {
            binding!!.dealsLayout.visibility = View.GONE
        } else {
            // Guest users have the incoming deal re-applied through updateDeal.
            if (PrefManager.isLoggedIn.not()) {
                viewModel.appliedDeal.value?.apply {
                    viewModel.updateDeal(this)
                }
            }
            viewModel.discountListState.observe(viewLifecycleOwner, Observer {
                handleDiscountState(it)
            })
            viewModel.discounts.observe(viewLifecycleOwner, Observer {
                handleDiscountList(it)
            })
            viewModel.coupons.observe(viewLifecycleOwner, Observer {
                handleSeatOffers(it)
            })
            viewModel.selectedRates.observe(viewLifecycleOwner, Observer {
                handleRateOptions(it)
            })
            viewModel.appliedCoupon.observe(viewLifecycleOwner, Observer {
                handleDiscountSelection(discount = it)
            })
            viewModel.appliedDeal.observe(viewLifecycleOwner, Observer {
                handleDealSelection(it)
            })
            viewModel.selectedRewardCouponResult.observe(viewLifecycleOwner, Observer {
                handleRewardCoupons(it)
            })
        }
        // The two DiscountAdapter ids decide how onDiscountSelected routes a pick.
        binding!!.apply {
            // 13456 marks the deal list, 435 the coupon list
            discountAdapter = DiscountAdapter(this@HotelFareSummaryFragment, 13456)
            gridView.adapter = discountAdapter

            couponAdapter = DiscountAdapter(this@HotelFareSummaryFragment, 435)
            listView.adapter = couponAdapter

            rewardCouponAdapter = RewardCouponAdapter(
                { item: RewardCouponItem -> viewModel.redeemRewardCoupon(item) },
                { item: RewardCouponItem -> viewModel.selectedRewardCoupon.postValue(item) }
            )
            historyView.isNestedScrollingEnabled = true
            historyView.adapter = rewardCouponAdapter
            // The reward list starts with no item marked as selected. handleRewardCoupons replaces
            // it once a reward is applied.
            rewardCouponAdapter.submitList(viewModel.rewardCoupons)
            clRewardLayout.clipToOutline = true

            if (isHotelFlow()) {
                viewModel.hotelDetail?.searchParams?.occupancies?.let {
                    tvTotalTraveler.text =
                        "(For ${RateCalculator.getGuestCount(it).second.toInt()} Travelers)"
                }
            } else
                showTravelerCount()

            // Hotel source 2 hides the VAT rows. The analytics event also reports 0 tax, rack rate
            // and offer for source 2.
            if (viewModel.hotelSource == 2) {
                tvVat.visibility = View.GONE
                tvVatBdt.visibility = View.GONE
                tvHotVatTitle.visibility = View.GONE
            } else {
                tvVat.visibility = View.VISIBLE
                tvVatBdt.visibility = View.VISIBLE
                tvHotVatTitle.visibility = View.VISIBLE
            }

            // isWithOutCF hides the fee rows at first, and bindRateSummary later decides them
            // again from the fee amount.
            if (args.isWithOutCF) hide(
                listOf(
                    convenienceFeeView, publisherView, textView62
                ), View.GONE
            ) else hide(
                listOf(
                    convenienceFeeView, publisherView, textView62
                ), View.VISIBLE
            )

            // In the hotel flow, rateOptions.first() throws when there are no rate options.
            if (isHotelFlow()) tvHotVatTitle.text = RateCalculator.getVatTitle(viewModel.rateOptions.first())
            val priceList = listOf(
                insuranceBdt, tvVatBdt, offerBdt, rackBdt,
                tvHdBdt, dueAtPropertyBdt, subTotalBdt, grandTotalBdt,
                tvCouponBdt, publisherView, totalBdt, tvYouSaveBdt
            )



            // The currency comes from the hotel availability or the bus detail, falling back to
            // the stored preference. It is applied to every price label in priceList.
            val currency = if (isHotelFlow()) viewModel.hotelDetail
                ?.availability?.currency
                ?: PrefManager.currency else viewModel
                .busDetail
                ?.currency
                ?: PrefManager.currency

            setCurrency(currency, priceList)

            if (region == Region.PK) {
                textView62.text =
                    getString(R.string.price_description_pak)
            } else {
                textView62.text =
                    getString(R.string.price_tax_description)
            }

            // The reward section shows only for logged-in users in the BD or PK region, and never
            // when hideReward is set.
            if (args.hideReward.not() && PrefManager.isLoggedIn) {
                if (region == Region.BD || region == Region.PK)
                    clRewardLayout.visibility = View.VISIBLE
                else
                    clRewardLayout.visibility = View.GONE
            } else {
                clRewardLayout.visibility = View.GONE
                rewardCouponAppliedLayout.root.visibility = View.GONE
            }



            backButton.setOnClickListener(this@HotelFareSummaryFragment)
            couponLayout.btnCoupon.setOnClickListener(this@HotelFareSummaryFragment)
            couponLayout.root.setOnClickListener(this@HotelFareSummaryFragment)
            tvHotVatTitle.setOnClickListener(this@HotelFareSummaryFragment)
            textView62.setOnClickListener(this@HotelFareSummaryFragment)
            tvDueatpropertyLabel.setOnClickListener(this@HotelFareSummaryFragment)
            textView65.setOnClickListener(this@HotelFareSummaryFragment)
            rewardCouponAppliedLayout.removeButton.setOnClickListener(this@HotelFareSummaryFragment)
            rewardCouponAppliedLayout.termsText.setOnClickListener(
                this@HotelFareSummaryFragment
            )


            // A hotel with no availability discount collapses the deal grid. In the bus flow, a
            // cartId of 0 hides the coupon input, and hides the deals section too when there is no
            // hotel discount.
            if (isHotelFlow() && viewModel.hotelDetail?.availability?.discount == null) updateRewardVisibility()
            if (isHotelFlow().not() && viewModel.cartId == 0) {
                couponLayout.root.visibility = View.GONE
                if (viewModel.hotelDiscount.value == null) dealsLayout.visibility =
                    View.GONE
            }
        }

        viewModel.couponCheckState.observe(viewLifecycleOwner, Observer {
            handleCouponState(it)
        })
        viewModel.selectedSeats.observe(viewLifecycleOwner, Observer {
            handleTravelerList(it)
        })


        // The coupon input opens with the keyboard unless the user arrived from deals.
        if (args.fromDeals.not()) {
            showCouponInput()
        }
        // Tied to viewLifecycleOwner, so the back callback is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, FareSummaryBackCallback(this@HotelFareSummaryFragment))

        // The customerPayable value here always assumes isWithOutCF is false. It takes the tax
        // rate from the args rather than the view model.
        if (isHotelFlow()) AnalyticsTracker
            .trackFareSummaryViewed(
                Properties()
                    .putValue(
                        "productCategory",
                        "Hotel"
                    )
                    .putValue(
                        "taxAndServiceCharge",
                        if (viewModel.hotelSource == 2) 0 else PriceFormatter.formatPrice(
                            RateCalculator.getVat(
                                viewModel.rateOptions,
                                viewModel.hotelTaxRate ?: 1.265f
                            ).toFloat()
                        )
                    )
                    .putValue(
                        "searchId", if (isHotelFlow()) viewModel.hotelDetail?.searchId
                            ?: "" else ""
                    )
                    .putValue("searchId", viewModel.hotelDetail?.searchId ?: "")
                    .putValue(
                        "totalBarRate",
                        RateCalculator.getBarRate(
                            viewModel.rateOptions, RateCalculator.getVat(
                                viewModel.rateOptions,
                                viewModel.hotelTaxRate ?: 1.265f
                            ).toFloat()
                        )
                    )
                    .putValue(
                        "totalRackRate", when (viewModel.hotelSource) {
                            2 -> 0f
                            else -> RateCalculator.getRackRate(
                                viewModel.rateOptions,
                                viewModel.hotelTaxRate ?: 1.265f
                            )
                        }
                    )
                    .putValue(
                        "travelInsurancePrice",
                        RateCalculator.getInsuranceTotal(args.addonsList?.list)
                    )
                    .putValue(
                        "hotDealName", getDealLabel(args.discount) ?: ""
                    )
                    .putValue(
                        "hotelOffer", when (viewModel.hotelSource) {
                            2 -> 0f
                            else -> RateCalculator.getOtaOffer(
                                viewModel.rateOptions,
                                viewModel.hotelTaxRate ?: 1.265f
                            ).second.toInt().toFloat()
                        }
                    )
                    .putValue(
                        "subTotal",
                        RateCalculator.getInsuranceTotal(
                            args.addonsList?.list
                        ) + RateCalculator.getBarRate(
                            viewModel.rateOptions,
                            viewModel.hotelTaxRate ?: 1.265f
                        )
                    )
                    .putValue(
                        "customerPayable",
                        RateCalculator.getTotalPayable(
                            args.discount, args.coupon,
                            viewModel.rateOptions, false,
                            viewModel.hotelSource,
                            args.addonsList?.list,
                            args.hotelDetails?.availability?.taxRate ?: 1.265f,
                            args.cf
                        ).toString()
                    )
                    .putValue(
                        "productSubCategory",
                        RateCalculator.getProductSubCategory(viewModel.hotelSource)
                    )
                    .putValue(
                        "convenienceFee", RateCalculator.getConvenienceFee(
                            args.discount, args.coupon,
                            viewModel.rateOptions, viewModel.hotelSource,
                            args.addonsList?.list,
                            viewModel.hotelTaxRate ?: 1.265f,
                            args.cf
                        )
                    )
            )
        else    AnalyticsTracker
            .trackFareSummaryViewed(
                Properties()
                    .putValue(
                        "productCategory",
                        "Bus"
                    )
                    .putValue(
                        "travelInsurancePrice",
                        RateCalculator.getInsuranceTotal(args.addonsList?.list)
                    )
                    .putValue(
                        "searchId", ""
                    )
                    .putValue(
                        "hotDealName", getDealLabel(args.discount) ?: ""
                    )
                    .putValue(
                        "subTotal",
                        RateCalculator.getInsuranceTotal(
                            args.addonsList?.list
                        ) + FareCalculator.getSeatFare(
                            args.selectedBusSeatList?.list,
                            null
                        )
                    )
                    .putValue(
                        "customerPayable", when (val seats = args.selectedBusSeatList?.list) {
                            // With no seat list, the payable is reported as an empty string and
                            // the fee as 0.
                            null -> ""
                            else -> FareCalculator.getPayable(
                                seats,
                                args.discount, args.coupon,
                                args.addonsList?.list
                            ).toString()
                        }
                    )
                    .putValue(
                        "convenienceFee", when (val seats = args.selectedBusSeatList?.list) {
                            null -> 0f
                            else -> FareCalculator.getServiceCharge(seats) +
                                    FareCalculator.getConvenienceFee(
                                        seats,
                                        args.addonsList?.list
                                    )
                        }
                    )
            )
    }


    /**
     * Each value is restored only when its key is present. The key strings, including the
     * capitalised reward coupon keys, must match the save* methods exactly.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (viewModel.savedStateHandle.contains("hotelDetailState")) {
            viewModel.setHotelDetail(viewModel.hotelDetailState.value)
        }
        if (viewModel.savedStateHandle.contains("hotelDiscountState")) {
            viewModel.hotelDiscount.postValue(viewModel.hotelDiscountState.value)
        }
        if (viewModel.savedStateHandle.contains("hotelCouponState")) {
            viewModel.hotelCoupon.postValue(viewModel.hotelCouponState.value)
        }
        if (viewModel.savedStateHandle.contains("discountToShowState")) {
            viewModel.discountsToShow.postValue(viewModel.discountToShowState.value)
        }
        if (viewModel.savedStateHandle.contains("couponToShowState")) {
            viewModel.couponsToShow.postValue(viewModel.couponToShowState.value)
        }
        if (viewModel.savedStateHandle.contains("discountListBodyState")) {
            viewModel.discountListBody.postValue(viewModel.discountListBodyState.value)
        }
        if (viewModel.savedStateHandle.contains("couponResultState")) {
            viewModel.couponResult.postValue(viewModel.couponResultState.value)
        }
        if (viewModel.savedStateHandle.contains("selectedHotelRoomsState")) {
            viewModel.selectedHotelRooms.postValue(viewModel.selectedHotelRoomsState.value)
        }

        if (viewModel.savedStateHandle.contains("SelectedRewardCouponState")) {
            viewModel.selectedRewardCoupon.postValue(viewModel.selectedRewardCouponState.value)
        }
        if (viewModel.savedStateHandle.contains("SelectedRewardCouponResultState")) {
            viewModel.selectedRewardCouponResult.postValue(viewModel.selectedRewardCouponResultState.value)
        }
    }

    /**
     * Id 13456 (the deal grid) applies the pick as a deal. Any other id, such as 435 for the
     * coupon list, applies it as a coupon. The host is notified either way.
     */
    override fun onDiscountSelected(discount: Discount?, adapterId: Int) {
        when (adapterId) {
            13456 -> {
                viewModel.setAppliedDeal(discount)
                disChangeListener.onDealChanged(discount)

            }
            else -> {
                viewModel.setAppliedCoupon(discount)
                disChangeListener.onCouponChanged(discount)
            }
        }
    }

    /**
     * Fills the coupon list. When the list is empty or null, or the adapter is not yet created,
     * the list is collapsed instead.
     */
    private fun handleSeatOffers(it: ArrayList<Discount>?) {
        binding!!.apply {
            when {
                it.isNullOrEmpty().not() -> {
                    hide(
                        listOf(
                            dealsTitle, dividerView, footerDivider,
                            listView
                        ), View.VISIBLE
                    )
                    couponAdapter?.updateData(it!!, viewModel.appliedCoupon.value, null, null)
                        ?: updateSeatsVisibility()
                }
                else -> updateSeatsVisibility()
            }
        }
    }

    /**
     * Seat updates are ignored in the hotel flow. In the bus flow, discounts are fetched only for
     * a logged-in user with a non-zero cartId and at least one seat.
     */
    private fun handleTravelerList(it: ArrayList<Seat>?) {
        it?.apply {
            when (isHotelFlow()) {
                true -> {
                }
                else -> {
                    bindSeatSummary(
                        this
                    )
                    if (PrefManager.isLoggedIn && viewModel.cartId != 0
                        && it.isEmpty().not()
                    ) viewModel.fetchDiscounts()

                    showTravelerCount()
                }
            }
        }

    }

    /**
     * Observed on appliedCoupon, and also called with null. The summary is rebound first, then the
     * discount is routed by aggregate. A discount whose aggregate is not true is treated as a
     * deal: setting it as appliedDeal also fires handleDealSelection. An aggregate discount goes
     * to updateCoupon. The host is told either way.
     */
    private fun handleDiscountSelection(discount: Discount?) {
        discount?.apply {
            if (isHotelFlow())
                bindRateSummary(viewModel.hotelSource, viewModel.rateOptions)
            else
                viewModel.selectedSeats.value?.apply { bindSeatSummary(this) }
            // A null aggregate counts as a deal here, because the test is != true.
            if (aggregate != true) {
                viewModel.setAppliedDeal(this)
                viewModel.updateDeal(this)
                disChangeListener.onDealChanged(this)
            } else {
                viewModel.updateCoupon(this)
                disChangeListener.onCouponChanged(this)
            }
        } ?: run {
            when (isHotelFlow()) {
                true -> bindRateSummary(viewModel.hotelSource, viewModel.rateOptions)
                else -> viewModel.selectedSeats.value?.apply { bindSeatSummary(this) }
            }
        }
    }

    /**
     * When no deals are loaded, the selected deal is shown on its own. The summary is rebound even
     * when the deal is null. For the bus flow, the deal amount falls back to a seat count of 1
     * when the args carry no seats.
     */
    private fun handleDealSelection(discount: Discount?) {
        discount?.apply {
            if (viewModel.discounts.value.isNullOrEmpty()) {
                viewModel.discountsToShow.postValue(arrayListOf(this))
            }
            AnalyticsTracker.trackHotDealSelected(
                Properties()
                    .putValue(
                        "productSubCategory",
                        if (isHotelFlow()) RateCalculator.getProductSubCategory(viewModel.hotelSource) else ""
                    )
                    .putValue("productCategory", if (isHotelFlow()) "Hotel" else "Bus")
                    .putValue("clickedCampaignCode", code)
                    .putValue(
                        "searchId",
                        if (isHotelFlow()) viewModel.hotelDetail?.searchId ?: "" else ""
                    )
                    .putValue(
                        "hotDealAmount",
                        if (isHotelFlow()) RateCalculator.getDiscountAmount(
                            this,
                            viewModel.rateOptions,
                            viewModel.hotelTaxRate ?: 1.265f
                        ) else PriceFormatter.calculateDiscount(
                            FareCalculator.getSeatFare(
                                args.selectedBusSeatList?.list,
                                viewModel.addOnInsurances.value
                            ),
                            this,
                            args.selectedBusSeatList?.list?.size ?: 1
                        )
                    )
            )
        }
        when (isHotelFlow()) {
            true -> bindRateSummary(viewModel.hotelSource, viewModel.rateOptions)
            else -> viewModel.selectedSeats.value?.apply { bindSeatSummary(this) }
        }
    }

    /**
     * Binds from viewModel.rateOptions, not from the observed list. Discounts are fetched only for
     * logged-in users with a non-empty list.
     */
    private fun handleRateOptions(list: ArrayList<RateOptionsItem>?) {
        list?.let {
            if (PrefManager.isLoggedIn
                && isHotelFlow() && list.isEmpty().not()
            ) viewModel.fetchDiscounts()
            bindRateSummary(viewModel.hotelSource, viewModel.rateOptions)
        }
    }

    /**
     * A null or empty deal list collapses the deal grid.
     */
    private fun handleDiscountList(list: ArrayList<Discount>?) {
        list?.let {
            when {
                list.isEmpty() -> updateRewardVisibility()
                else -> {
                    showDealsLayout()
                    discountAdapter?.updateData(
                        it,
                        viewModel.appliedDeal.value, null, null
                    )
                }
            }
        } ?: run {
            updateRewardVisibility()
        }
    }

    /**
     * Handles the state of the deal list fetch. While it is in progress, the shimmer runs and the
     * section header shows. An error or a result stops the shimmer. A result is processed only
     * while hasBeenHandled is false, and peekContent reads it without marking it handled.
     */
    private fun handleDiscountState(it: DataState<*>?) {
        binding!!.apply {
            it?.apply {
                val result = data
                if (isInProgress) {
                    shimmer.startShimmer()
                    hide(
                        listOf(
                            dealsTitle, dividerView, footerDivider,
                            shimmer
                        ), View.VISIBLE
                    )
                } else if (error != null) {
                    shimmer.stopShimmer()
                    hideShimmer()
                } else if (result != null) {
                    shimmer.stopShimmer()
                    hideShimmer()
                    if (!result.hasBeenHandled) {
                        @Suppress("UNCHECKED_CAST")
                        val coupons: ArrayList<Discount> = result.peekContent() as ArrayList<Discount>
                        if (coupons.size == 0) {
                            updateRewardVisibility()
                        } else {
                            showDealsLayout()
                            // The applied deal is matched by key against the fetched list. A match
                            // becomes hotelDiscount, and if it is a coupon it is appended to the
                            // fetched list before that list is posted for display. No match shows
                            // a toast naming the code and clears hotelDiscount.
                            viewModel.appliedDeal.value?.apply {
                                findDiscountWithSameKey(this, coupons)
                                    ?.let { targetCoupon ->
                                        viewModel.hotelDiscount.postValue(targetCoupon)
                                        if (targetCoupon.isCoupon)
                                            coupons.add(targetCoupon)
                                    } ?: run {
                                    showToast(
                                        requireContext(),
                                        "$code was not applicable. Please try different discount"
                                    )
                                    viewModel.hotelDiscount.postValue(null)
                                }
                            }
                            viewModel.discountsToShow.postValue(coupons)
                        }

                    }
                }
            }
        }
    }

    /**
     * Recomputed from the view model currency on every read.
     */
    private val region: Region
        get() = Currency.getRegionForCurrency(viewModel.currency)

    private fun showTravelerCount() = binding!!
        .tvTotalTraveler.setText(
            "(For ${viewModel.selectedSeats.value?.size} Travelers)"
        )


    private fun isHotelFlow() = viewModel.origin.equals(
        "hotel", true
    )

    private fun showDealsLayout() = binding!!.apply {
        hide(
            listOf(
                dealsTitle, dividerView, footerDivider,
                gridView
            ), View.VISIBLE
        )
    }

    /**
     * While in progress, the apply button is blanked and disabled and the progress view shows. A
     * result collapses the input to tvCoupon. Its discount is routed by aggregate, and then the
     * campaign code is cleared.
     */
    private fun handleCouponState(it: DataState<*>?) {
        if (it == null) return
        binding!!.apply {
            val result = it.data
            val error = it.error
            if (it.isInProgress) {
                couponLayout.btnCoupon.text = ""
                couponLayout.btnCoupon.isEnabled = false
                couponLayout.vProgress.visibility = View.VISIBLE
            } else if (result != null) {
                hideCouponProgress()
                hide(listOf(couponLayout.etCoupon, couponLayout.btnCoupon), View.GONE)
                couponLayout.tvCoupon.visibility = View.VISIBLE
                hideKeyboard()
                if (!result.hasBeenHandled) {
                    (result.peekContent() as Discount).apply {
                        if (this.aggregate != true) {
                            viewModel.setAppliedDeal(this)
                            viewModel.updateDeal(this)
                            disChangeListener.onDealChanged(this)
                        } else {
                            viewModel.setAppliedCoupon(this)
                            viewModel.updateCoupon(this)
                            disChangeListener.onCouponChanged(this)
                        }
                    }

                    viewModel.setCampaignCode(null)
                }
            } else if (error != null) {
                hideCouponProgress()
                // An error message starting with "Guest", matched case-insensitively, becomes the
                // login prompt. Any other message is shown as is.
                if (!error.hasBeenHandled) {
                    viewModel.couponResult.postValue(null)
                    (error.peekContent() as String?)?.apply {
                        when {
                            startsWith("Guest", true) -> {
                                dialogHelper
                                    .showAlertDialog(
                                        "TripNest",
                                        "Please, login for applying your promo",
                                        requireActivity(),
                                        true
                                    )
                                hideKeyboard()
                            }
                            else -> {
                                dialogHelper.showAlertDialog(
                                    "TripNest",
                                    this,
                                    requireActivity()
                                )
                                hideKeyboard()
                            }
                        }

                    }
                }
            }
        }
    }

    private fun hideCouponProgress() {
        binding!!.couponLayout.btnCoupon.text =
            getString(R.string.apply)
        binding!!.couponLayout.btnCoupon.isEnabled =
            true
        binding!!.couponLayout.vProgress.gone()
    }

    /**
     * Opens the coupon field, focuses it and raises the keyboard.
     */
    private fun showCouponInput() = binding!!.apply {
        hide(
            listOf(
                couponLayout.etCoupon,
                couponLayout.btnCoupon
            ),
            View.VISIBLE
        )
        couponLayout.tvCoupon.visibility = View.GONE
        couponLayout.etCoupon.requestFocus()
        showKeyboard()
    }

    /**
     * Collapses the coupon list. The section header stays while the deal list is non-empty or
     * still null, because the test is != true.
     */
    private fun updateSeatsVisibility() {
        binding!!.apply {
            hide(
                listOf(
                    dealsTitle, dividerView, footerDivider, listView
                ), View.GONE
            )
            if (viewModel.discounts
                    .value
                    ?.isEmpty() != true
            ) hide(
                listOf(
                    dealsTitle, footerDivider, dividerView
                ), View.VISIBLE
            )
        }
    }

    /**
     * Mirror of updateSeatsVisibility for the deal grid: the header stays while the coupon list is
     * non-empty or null.
     */
    private fun updateRewardVisibility() {
        binding!!.apply {
            hide(
                listOf(
                    dealsTitle, dividerView, footerDivider, gridView
                ), View.GONE
            )
            if (viewModel.coupons
                    .value
                    ?.isEmpty() != true
            ) hide(
                listOf(
                    dealsTitle, footerDivider, dividerView
                ), View.VISIBLE
            )
        }
    }

    /**
     * Null hides the applied panel and restores the unselected list. Otherwise the reward is
     * applied as a deal or coupon by aggregate. The list is rebuilt so that items whose type
     * matches selectedRewardCoupon are marked selected.
     */
    private fun handleRewardCoupons(reward: Discount?) {
        when (reward) {
            null -> binding!!.apply {
                rewardCouponAppliedLayout.apply {
                    root.visibility = View.GONE
                    rewardCouponAdapter.submitList(viewModel.rewardCoupons)
                }
            }
            else -> {
                if (reward.aggregate != true) viewModel.setAppliedDeal(reward)
                else viewModel.setAppliedCoupon(reward)
                binding!!.apply {
                    rewardCouponAppliedLayout.apply {
                        root.visibility = View.VISIBLE
                        promoCodeText.text = reward.discountPromoCode
                        nameText.text = reward.discountName
                        val list = viewModel.rewardCoupons.map { rewardCouponItem ->
                            RewardCouponItem.copyWithSelection(
                                rewardCouponItem,
                                rewardCouponItem.type == viewModel.selectedRewardCoupon.value?.type
                            )
                        }
                        rewardCouponAdapter.submitList(list)
                    }
                }
            }
        }
    }

    /**
     * The host must implement DiscountCallback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        disChangeListener = context as DiscountCallback
    }

    /**
     * When the host is an Activity, AndroidX Fragment.onAttach(Context) also calls this overload,
     * so the same host is assigned twice.
     */
    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        disChangeListener = activity as DiscountCallback
    }

}
