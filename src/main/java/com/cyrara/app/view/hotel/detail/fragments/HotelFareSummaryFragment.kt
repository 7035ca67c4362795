/*
 * Shows a fare summary screen for either a hotel booking or a bus seat booking. It works out and
 * displays the subtotal, fees, deals, coupons, insurance, VAT, savings, loyalty points and the
 * payable total. onCreateView loads the shared view model from the navigation args, taking the
 * hotel or bus branch by origin. onViewCreated then observes that view model's LiveData, so any
 * change to rate options, seats, the selected deal, the applied coupon, a discount-list fetch, a
 * coupon check or a reward coupon re-runs bindRateSummary or bindSeatSummary. Each deal or coupon
 * that is taken is also reported to the host through DiscountCallback. binding exists only between
 * onCreateView and onDestroyView, and most helpers dereference it with !!, so they may run only
 * while the view exists.
 */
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
import com.cyrara.app.AppNavActions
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
import com.cyrara.app.utils.changeVisibility
import com.cyrara.app.utils.hideKeyboard
import com.cyrara.app.utils.hideKeyboardOnTouch
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setCurrencyText
import com.cyrara.app.utils.showKeyboard
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.adapters.DiscountAdapter
import com.cyrara.app.view.flight.adapters.DiscountListener
import com.cyrara.app.view.flight.adapters.RewardCouponAdapter
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel2
import com.segment.analytics.Properties
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import fare.FareCalculator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.pricing.RateCalculator
import tooltip.BalloonDismissListener
import views.ViewPositions

/**
 * One onClick method serves every clickable view here and branches on the clicked view's id. Both
 * discount adapters call back into onDiscountSelected through DiscountListener.
 */
class HotelFareSummaryFragment : BaseFragment(), View.OnClickListener, DiscountListener {

    /**
     * Assigned in onCreateView and set to null in onDestroyView. Outside that window, every
     * binding!! in this class throws.
     */
    var binding: MainScreenBinding? = null
    /**
     * Assigned in onAttach by casting the host, so the host Activity must implement
     * DiscountCallback. Every deal or coupon that is taken is forwarded through it.
     */
    lateinit var disChangeListener: DiscountCallback
    /**
     * Koin's sharedViewModel scopes this to the Activity, so its state outlives this fragment's
     * view. That is why onDestroyView empties its lists by hand.
     */
    private val viewModel: HotelDetailViewModel2 by sharedViewModel()
    private val args: HotelFareSummaryFragmentArgs by navArgs()

    /**
     * The deal grid and the coupon list use the same adapter class. They are told apart only by
     * the id given at construction, which comes back to onDiscountSelected as adapterId.
     */
    private var discountAdapter: DiscountAdapter? = null
    private var couponAdapter: DiscountAdapter? = null
    /**
     * Created in onViewCreated after the reward observer is registered. This works because
     * LiveData observers bound to viewLifecycleOwner do not deliver until that lifecycle reaches
     * STARTED.
     */
    private lateinit var rewardCouponAdapter: RewardCouponAdapter


    /**
     * Fills the bus-flow price rows and does nothing in the hotel flow. Subtotal is seat fare plus
     * insurance. The fee row is service charge plus convenience fee, plus the EMI charge when a
     * tenure is set. Savings is fees plus subtotal minus the non-EMI total. Each deal and coupon
     * row is shown only when its LiveData holds a value.
     */
    private fun bindSeatSummary(list: ArrayList<Seat>) {
        if (!isHotelFlow()) {
            binding!!.apply {
                // These rows are filled only by bindRateSummary. They are hidden here so a bus
                // summary never shows rack rate, hotel offer or VAT.
                listOf(
                        tvHotelOfferTitle, rackBdt, tvRackRate, tvRackTitle, offerBdt,
                        tvHotelOffer, tvOfferPercentage, tvHotVatTitle, tvVat, tvVatBdt
                    ).changeVisibility(View.GONE)
                // null means no insurance, so this is the bare seat fare. Insurance is added
                // separately on the next line.
                val rackRate = FareCalculator.calculateSeatsFare(list, null)
                val totalRackRate =
                    RateCalculator.sumInsurancePrices(viewModel.addOnInsurance.value) + rackRate
                subTotalView.text = PriceFormatter.formatWholeAmount(totalRackRate)

                // The EMI branch adds the EMI charge, which depends on the deal, the coupon, the
                // insurance and the tenure. Without a tenure, only the service and convenience
                // charges remain.
                val barRate = if (viewModel.emiTenure != null) {
                    FareCalculator.getServiceCharge(list) + (FareCalculator.getConvenienceFee(
                        list,
                        viewModel.addOnInsurance.value
                    ) + FareCalculator.getEmiCharge(
                        list,
                        viewModel.selectedDiscount.value,
                        viewModel.appliedDiscount.value,
                        viewModel.addOnInsurance.value,
                        viewModel.emiTenure
                    ))
                } else {
                    FareCalculator.getConvenienceFee(
                        list,
                        viewModel.addOnInsurance.value
                    ) + FareCalculator.getServiceCharge(list)
                }

                convenienceFeeView.text = PriceFormatter.formatWholeAmount(barRate)
                // With a tenure the EMI-aware total is shown; otherwise the plain total after deal
                // and coupon.
                totalAmountView.text =
                    PriceFormatter.formatWholeAmount(
                        if (viewModel.emiTenure != null) {
                            FareCalculator.calculateTotalWithEmi(
                                list,
                                viewModel.selectedDiscount.value,
                                viewModel.appliedDiscount.value,
                                viewModel.addOnInsurance.value,
                                viewModel.emiTenure
                            )
                        } else {
                            FareCalculator.calculateTotal(
                                list,
                                viewModel.selectedDiscount.value,
                                viewModel.appliedDiscount.value,
                                viewModel.addOnInsurance.value
                            )
                        }
                    )


                // Example: seat fare 1000, insurance 50, service charge 20, convenience fee 30 and
                // a total of 950 give 20 + 30 + 1050 − 950 = 150. That 150 is shown as the amount
                // saved.
                val otaFare = FareCalculator.getServiceCharge(list) +
                        (FareCalculator.getConvenienceFee(
                            list,
                            viewModel.addOnInsurance.value
                        ) + totalRackRate) - FareCalculator.calculateTotal(
                    list,
                    viewModel.selectedDiscount.value,
                    viewModel.appliedDiscount.value,
                    viewModel.addOnInsurance.value
                )

                // Zero or a negative result hides all three savings views, so no saving of 0 or
                // less is ever displayed.
                if (otaFare <= 0f) {
                    listOf(tvSaveAmount, textView69, tvYouSaveBdt).changeVisibility(View.GONE)
                } else {
                    listOf(tvSaveAmount, textView69, tvYouSaveBdt).changeVisibility(View.VISIBLE)
                    tvSaveAmount.text = PriceFormatter.formatWholeAmount(otaFare)
                }

                if (!viewModel.addOnInsurance.value.isNullOrEmpty()) {
                    listOf(authorView, priceView, insuranceBdt, insuranceAmountView).changeVisibility(View.VISIBLE)
                    // The label is formatted with the number of selected seats from the view
                    // model, not the size of the list passed in.
                    priceView.text = getString(
                        R.string.price_view_name,
                        viewModel.seats.value?.size
                    )
                    insuranceAmountView.text = PriceFormatter.formatWholeAmount(
                        RateCalculator.sumInsurancePrices(viewModel.addOnInsurance.value)
                    )
                } else {
                    listOf(authorView, priceView, insuranceBdt, insuranceAmountView).changeVisibility(View.GONE)
                }


                // The deal amount is worked out on the seat fare including insurance, with the
                // seat count as the third argument. The coupon below uses the fare without
                // insurance.
                if (viewModel.selectedDiscount.value != null) {
                    val discount = viewModel.selectedDiscount.value!!
                    tvDiscountCode.text = getDealLabel(discount)
                    tvHotDeal.text = PriceFormatter.formatWholeAmount(
                        PriceFormatter
                            .calculateDiscount(
                                FareCalculator.calculateSeatsFare(
                                    list,
                                    viewModel.addOnInsurance.value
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


                if (viewModel.appliedDiscount.value != null) {
                    val couponValue = viewModel.appliedDiscount.value!!
                    // Unlike the other amounts, this one is shown as the raw number's string and
                    // is not passed through formatWholeAmount.
                    tvCouponPrice.text = PriceFormatter
                        .calculateDiscount(
                            FareCalculator.calculateSeatsFare(list, null),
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
     * Fills the hotel-flow price rows and does nothing in the bus flow. Every caller passes
     * viewModel.hotelSource as i and viewModel.rateOptions as list. The value 4 takes a separate
     * subtotal and due-at-property path, and 3 and 4 show rack rate and hotel offer. Wherever
     * viewModel.amountFactor is null, 1.265f is used in its place.
     */
    private fun bindRateSummary(i: Int, list: ArrayList<RateOptionsItem>) {
        if (isHotelFlow()) {
            binding!!.apply {

                when (i) {
                    4 -> {
                        // In the i == 4 branch, the subtotal is the fee taken from the rate
                        // options rather than the base fare, and the title is set to "Room Rate".
                        val rackRate = RateCalculator.getFirstRateFee(list)
                        roomRateTitle.text = "Room Rate"
                        subTotalView.text = PriceFormatter.formatWholeAmount(rackRate)
                        // list.first() throws NoSuchElementException on an empty list, so this
                        // branch needs at least one rate option. Only the first option's property
                        // fees are used.
                        val mandatoryFee = list.first().propertyFees
                        if (mandatoryFee != null) {
                            val meFee = mandatoryFee.toFloat()
                            // A fee of zero or less hides the whole due-at-property block and
                            // loadingLayout, exactly as a null fee does.
                            if (meFee > 0f) {
                                listOf(
                                        dueAtPropertyView,
                                        dueAtPropertyBdt,
                                        tvDueatpropertyLabel,
                                        dueAtPropertyTitle
                                    ).changeVisibility(View.VISIBLE)
                                listOf(loadingLayout).changeVisibility(View.VISIBLE)
                                dueAtPropertyView.text = PriceFormatter.formatWholeAmount(meFee)
                                // The same formula as otaFare further down: the EMI total when a
                                // tenure is set, otherwise the payable amount plus VAT under the
                                // condition below.
                                val payable = if (viewModel.emiTenure != null) {
                                    RateCalculator.calculateTotalWithEmi(
                                        viewModel.selectedDiscount.value,
                                        viewModel.appliedDiscount.value,
                                        list,
                                        PrefManager.hotelSource,
                                        viewModel.addOnInsurance.value,
                                        viewModel.amountFactor ?: 1.265f,
                                        viewModel.emiTenure
                                    )
                                } else {
                                    val totalPayable = RateCalculator.calculatePayableAmount(
                                        viewModel.selectedDiscount.value,
                                        viewModel.appliedDiscount.value,
                                        list,
                                        args.isWithOutCF,
                                        PrefManager.hotelSource,
                                        viewModel.addOnInsurance.value,
                                        viewModel.amountFactor ?: 1.265f,
                                        args.cf
                                    )
                                    // VAT is added only when the screen was opened without
                                    // convenience fee and PrefManager.hotelSource is 3. That is
                                    // the stored preference, not viewModel.hotelSource.
                                    val vat = if (args.isWithOutCF && PrefManager.hotelSource == 3) RateCalculator.calculateTaxAmount(
                                        list,
                                        viewModel.amountFactor ?: 1.265f
                                    ) else 0
                                    totalPayable + vat
                                }
                                // Example: a property fee of 500 and a payable of 10000 show a
                                // grand total of 10500.
                                grandTotalView.text = PriceFormatter.formatWholeAmount(meFee + payable)

                            } else {
                                listOf(
                                        dueAtPropertyView,
                                        dueAtPropertyBdt,
                                        tvDueatpropertyLabel,
                                        dueAtPropertyTitle
                                    ).changeVisibility(View.GONE)
                                listOf(loadingLayout).changeVisibility(View.GONE)
                            }
                        } else {
                            listOf(
                                    dueAtPropertyView,
                                    dueAtPropertyBdt,
                                    tvDueatpropertyLabel,
                                    dueAtPropertyTitle
                                ).changeVisibility(View.GONE)
                            listOf(loadingLayout).changeVisibility(View.GONE)
                        }
                    }
                    else -> {
                        // For every source other than 4, the subtotal is the base fare at the
                        // amount factor plus insurance. Example: base fare 8000 and insurance 200
                        // show 8200.
                        val barRate =
                            RateCalculator.calculateBaseFare(list, viewModel.amountFactor ?: 1.265f)
                        val otaFare =
                            RateCalculator.sumInsurancePrices(viewModel.addOnInsurance.value) + barRate
                        subTotalView.text = PriceFormatter.formatWholeAmount(otaFare)
                    }
                }

                // The value for the fee row. It is EMI interest when a tenure is set, otherwise
                // calculateTotalPrice, which also receives i.
                val offeredPriceBDT = if (viewModel.emiTenure != null) RateCalculator.calculateEmiInterest(
                    viewModel.selectedDiscount.value,
                    viewModel.appliedDiscount.value,
                    list,
                    i,
                    viewModel.addOnInsurance.value,
                    viewModel.amountFactor ?: 1.265f,
                    viewModel.emiTenure
                ) else RateCalculator.calculateTotalPrice(
                    viewModel.selectedDiscount.value,
                    viewModel.appliedDiscount.value,
                    list,
                    i,
                    viewModel.addOnInsurance.value,
                    viewModel.amountFactor ?: 1.265f,
                    args.cf
                ).toFloat()

                // The test is on the truncated integer, so a value of 0.6 becomes 0 and the row is
                // hidden. Only 1 or more shows it.
                if (offeredPriceBDT.toInt() <= 0)
                    listOf(
                            convenienceFeeView,
                            publisherView,
                            textView62
                        ).changeVisibility(View.GONE)
                else {
                    listOf(
                            convenienceFeeView,
                            publisherView,
                            textView62
                        ).changeVisibility(View.VISIBLE)
                    convenienceFeeView.text = PriceFormatter.formatWholeAmount(offeredPriceBDT)
                }

                // The customer total shown in totalAmountView. It is also the base for the loyalty
                // points below.
                val otaFare = if (viewModel.emiTenure != null) {
                    RateCalculator.calculateTotalWithEmi(
                        viewModel.selectedDiscount.value,
                        viewModel.appliedDiscount.value,
                        list,
                        PrefManager.hotelSource,
                        viewModel.addOnInsurance.value,
                        viewModel.amountFactor ?: 1.265f,
                        viewModel.emiTenure
                    )
                } else {
                    val totalPayable = RateCalculator.calculatePayableAmount(
                        viewModel.selectedDiscount.value,
                        viewModel.appliedDiscount.value,
                        list,
                        args.isWithOutCF,
                        PrefManager.hotelSource,
                        viewModel.addOnInsurance.value,
                        viewModel.amountFactor ?: 1.265f,
                        args.cf
                    )
                    val vat = if (args.isWithOutCF && PrefManager.hotelSource == 3) RateCalculator.calculateTaxAmount(
                        list,
                        viewModel.amountFactor ?: 1.265f
                    ) else 0
                    totalPayable + vat
                }

                // Loyalty points are shown only in the BD region. The ratio comes from the
                // logged-in user's reward tier, stored as text.
                if (region == Region.BD) {
                    val rate =
                        PrefManager
                            .userProfile
                            ?.userRewardPoint
                            ?.tier
                            ?.ratio?.toFloatOrNull()
                    // A missing profile, tier or ratio, or text that toFloatOrNull cannot parse,
                    // hides the points block.
                    if (rate == null) {
                        clLoyaltyPoints.visibility = View.GONE
                    } else {
                        // Example: ratio "0.01" and a total of 12000 give 120 points in the
                        // message.
                        val points = rate * otaFare
                        loyaltyPointsView.text = getString(
                            R.string.reward_point_message,
                            PriceFormatter.formatWholeAmount(points)
                        )
                        clLoyaltyPoints.visibility = View.VISIBLE
                    }
                } else {
                    clLoyaltyPoints.visibility = View.GONE
                }

                totalAmountView.text = PriceFormatter.formatWholeAmount(otaFare)

                // The deal amount comes from calculateDiscountAmount on the rate options. The four
                // deal views are shown or hidden together.
                if (viewModel.selectedDiscount.value != null) {
                    val discount = viewModel.selectedDiscount.value!!
                    tvDiscountCode.text = getDealLabel(discount)
                    tvHotDeal.text =
                        PriceFormatter.formatWholeAmount(
                            RateCalculator.calculateDiscountAmount(
                                discount,
                                list,
                                viewModel.amountFactor ?: 1.265f
                            ).toFloat()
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


                // The coupon row uses the same calculation as the deal row, but applies it to the
                // applied coupon.
                if (viewModel.appliedDiscount.value != null) {
                    val coupon = viewModel.appliedDiscount.value!!
                    tvCouponPrice.text = PriceFormatter.formatWholeAmount(
                        RateCalculator.calculateDiscountAmount(
                            viewModel.appliedDiscount.value,
                            list,
                            viewModel.amountFactor ?: 1.265f
                        ).toFloat()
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
                // The VAT text is always set. Whether it is visible is decided in onViewCreated by
                // hotelSource.
                tvVat.text = PriceFormatter.formatWholeAmount(
                    RateCalculator.calculateTaxAmount(
                        list,
                        viewModel.amountFactor ?: 1.265f
                    ).toFloat()
                )

                RateCalculator.calculateDiscount(
                    viewModel.selectedDiscount.value,
                    viewModel.appliedDiscount.value,
                    list,
                    viewModel.hotelSource,
                    viewModel.amountFactor ?: 1.265f
                )
                // The savings row is never shown in the hotel flow, whatever the figures.
                tvSaveAmount.visibility = View.GONE
                tvYouSaveBdt.visibility = View.GONE
                textView69.visibility = View.GONE
                // In the hotel flow, the insurance label counts total guests from the search
                // params, not seats.
                if (!viewModel.addOnInsurance.value.isNullOrEmpty()) {
                    listOf(authorView, priceView, insuranceBdt, insuranceAmountView).changeVisibility(View.VISIBLE)
                    priceView.text = getString(
                        R.string.price_view_name,
                        viewModel
                            .hotelDetail
                            ?.searchParams?.getTotalGuests()
                    )
                    insuranceAmountView.text = PriceFormatter.formatWholeAmount(
                        RateCalculator.sumInsurancePrices(viewModel.addOnInsurance.value)
                    )
                } else {
                    listOf(authorView, priceView, insuranceBdt, insuranceAmountView).changeVisibility(View.GONE)
                }


                // Source 3 always shows the rack rate. The offer rows appear only when the savings
                // percentage is above zero once truncated.
                when (i) {

                    3 -> {
                        tvRackRate.text = PriceFormatter.formatWholeAmount(
                            RateCalculator.calculateGrossPrice(
                                list,
                                viewModel.amountFactor ?: 1.265f
                            )
                        )

                        // A pair of values: first is formatted as the offer amount, second as the
                        // percentage. Both are cut to integers first, so 12.7 shows as 12 with "
                        // %" appended.
                        val otaOffer =
                            RateCalculator.calculateSavings(list, viewModel.amountFactor ?: 1.265f)


                        tvHotelOffer.text = PriceFormatter.formatWholeAmount(otaOffer.first.toInt().toFloat())
                        val offerValue = PriceFormatter.formatWholeAmount(otaOffer.second.toInt().toFloat()) + " %"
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
                    // For source 4, the rack rate shows only when the gross price is positive, and
                    // is otherwise hidden with its title and currency label. The offer rows follow
                    // the same percentage rule as source 3.
                    4 -> {
                        if (RateCalculator.calculateGrossPrice(
                                list,
                                viewModel.amountFactor ?: 1.265f
                            ) > 0f
                        ) {
                            tvRackRate.text =
                                PriceFormatter.formatWholeAmount(
                                    RateCalculator.calculateGrossPrice(
                                        list,
                                        viewModel.amountFactor ?: 1.265f
                                    )
                                )
                        } else {
                            tvRackRate.visibility = View.GONE
                            tvRackTitle.visibility = View.GONE
                            rackBdt.visibility = View.GONE
                        }

                        val otaOffer =
                            RateCalculator.calculateSavings(list, viewModel.amountFactor ?: 1.265f)
                        tvHotelOffer.text = PriceFormatter.formatWholeAmount(otaOffer.first.toInt().toFloat())
                        val offerValue =
                            PriceFormatter.formatWholeAmount(otaOffer.second.toInt().toFloat()) + " %"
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
                        // Any other source hides both the hotel offer rows and the rack rate rows.
                        tvHotelOfferTitle.visibility = View.GONE
                        tvHotelOffer.visibility = View.GONE
                        tvOfferPercentage.visibility = View.GONE
                        offerBdt.visibility = View.GONE
                        tvRackRate.visibility = View.GONE
                        tvRackTitle.visibility = View.GONE
                        rackBdt.visibility = View.GONE
                    }

                }

                // The total row and its texts are restyled on every hotel bind, and the traveler
                // count under the total is hidden.
                totalLayout.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.black_trans_10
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


                tvTotalTraveler.visibility = View.GONE
            }
        }
    }

    /**
     * Hides the loading shimmer. When no deals are listed, it also runs updateRewardVisibility so
     * the empty deal grid is not left showing.
     */
    private fun hideShimmer() {
        binding!!.apply {
            if (viewModel.discountsToShow.value.isNullOrEmpty()) updateRewardVisibility()
            shimmer.visibility = View.GONE
        }
    }

    /**
     * Branches on the clicked view's id, compared with the ids of the bound views. onViewCreated
     * registers exactly these views as click targets.
     */
    override fun onClick(p0: View) {
        binding!!.apply {
            when (p0.id) {
                backButton.id -> {
                    // The pending coupon check and its saved copy are cleared before leaving. The
                    // close event's searchId is empty in the bus flow.
                    viewModel.couponCheckRequest.postValue(null)
                    viewModel.saveCouponResult(null)
                    AnalyticsTracker.trackFareSummaryClosed(
                        Properties().putValue(
                            "searchId",
                            if (isHotelFlow()) viewModel.hotelDetail?.searchId ?: "" else ""
                        )
                    )
                    findNavController().navigateBack(requireActivity())
                }
                // Tapping the coupon box re-opens the input field, focuses it and shows the
                // keyboard.
                couponLayout.root.id -> {
                    showCouponInput()
                }
                couponLayout.btnCoupon.id -> {
                    // An empty field shows a toast. A logged-out user gets a login dialog.
                    // Otherwise the code is sent to the view model, and its result comes back
                    // through the couponCheckResult observer into handleCouponState.
                    if (couponLayout.etCoupon.text.isNullOrEmpty()) showToast(requireContext(), "Please enter coupon code and try again") else {
                        if (PrefManager.isLoggedIn.not()) {
                            networkHelper.showAlertDialog(
                                "TripNest",
                                "Please, login for applying your promo",
                                requireActivity(),
                                true
                            )
                            hideKeyboard()
                        } else {
                            viewModel.applyCouponCode(couponLayout.etCoupon.text.toString())
                            AnalyticsTracker.trackCouponApplied(
                                Properties()
                                    .putValue(
                                        "productSubCategory",
                                        if (isHotelFlow()) RateCalculator.getRoomTypeLabel(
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
                            // The field is cleared straight after the request is sent, so the
                            // tracked couponName is read before this line.
                            couponLayout.etCoupon.text?.clear()
                        }
                    }
                }
                // All four tooltip branches build the same balloon and differ only in anchor and
                // text. The text goes into R.id.text_view of the inflated layout, after the
                // balloon is shown.
                tvHotVatTitle.id -> {
                    val balloon = Balloon.Builder(requireContext()).apply {
                        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        setLayout(R.layout.item_gz_balloon)
                        setWidthRatio(0.95f)
                        setMarginHorizontal(32)
                        setCornerRadius(8.0f)
                        setBackgroundColorResource(R.color.black)
                        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                        setLifecycleOwner(ViewPositions.fromView(tvHotVatTitle))
                        setOnBalloonDismissListener(BalloonDismissListener())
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
                        setLifecycleOwner(ViewPositions.fromView(textView62))
                        setOnBalloonDismissListener(BalloonDismissListener())
                    }.build()

                    balloon.showAlignBottom(textView62)
                    val textView =
                        balloon.getContentView().findViewById<TextView>(R.id.text_view)
                    // The PK region gets its own tax text; every other region shares one.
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
                        setLifecycleOwner(ViewPositions.fromView(textView65))
                        setOnBalloonDismissListener(BalloonDismissListener())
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
                        setLifecycleOwner(ViewPositions.fromView(tvDueatpropertyLabel))
                        setOnBalloonDismissListener(BalloonDismissListener())
                    }.build()
                    balloon.showAlignBottom(tvDueatpropertyLabel)
                    val textView =
                        balloon.getContentView().findViewById<TextView>(R.id.text_view)
                    textView.setText(getString(R.string.cleverTripCF))
                }
                // Undoes a reward coupon. A result whose aggregate is not true, null included, was
                // taken as a deal, so the deal is cleared; otherwise the coupon is cleared.
                rewardCouponAppliedLayout.removeButton.id -> {
                    viewModel.selectedRewardCouponResult.value?.apply {
                        if (aggregate != true) {
                            viewModel.selectDiscount(null)
                        } else {
                            viewModel.selectCoupon(null)
                        }
                    }
                    // Posting null makes handleRewardCoupons hide the applied-reward layout and
                    // reload the unselected reward list.
                    viewModel.selectedRewardCouponResult.postValue(null)
                    viewModel.rewardCouponSelected.postValue(null)
                }
                rewardCouponAppliedLayout.termsText.id -> {
                    findNavController().navigate(
                        AppNavActions.termsWebViewAction(getString(R.string.terms_and_condition))
                    )
                }
            }
        }
    }

    /**
     * Loads the shared view model from the args before inflating, so that the observers registered
     * in onViewCreated find the right state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        viewModel.selectDiscount(args.discount)
        viewModel.selectCoupon(args.coupon)
        // A missing add-on list becomes an empty list. postValue delivers it on the main thread
        // later, not immediately.
        viewModel.addOnInsurance.postValue(
            args.addonsList?.addOnList ?: arrayListOf()
        )

        args.coupon?.let {
            viewModel.selectCoupon(it)
        }

        // serviceType is what isHotelFlow reads, so it must be set before any method that branches
        // on hotel or bus.
        viewModel.serviceType = args.origin ?: ""
        viewModel.emiTenure = args.selectedTenureOption

        when {
            // The match is case-insensitive. The hotel branch requires hotelDetails, rateOptions
            // and selectedRooms to be non-null, because !! throws otherwise. The bus branch
            // requires selectedBusSeatList in the same way.
            args.origin.equals("hotel", true) -> {
                viewModel.hotelSource = args.hotelSource
                viewModel.hotelDetail = args.hotelDetails!!
                viewModel.setRateOptions(args.rateOptions!!.list)
                viewModel.setSelectedRooms(args.selectedRooms!!.list)
                // The tax rate can be null. That is why every read of amountFactor falls back to
                // 1.265f.
                viewModel.amountFactor = args.hotelDetails?.availability?.taxRate
            }
            else -> {
                viewModel.busId = args.busCartId
                viewModel.coachDetail = args.busDetail
                viewModel.setSeats(args.selectedBusSeatList!!.list)
            }
        }

        args.hotelDetails?.let {
            viewModel.saveHotelDetail(it)
        }

        // Inflated without attaching to the parent; the fragment framework attaches the returned
        // root.
        binding = MainScreenBinding.inflate(layoutInflater, group, false)
        binding!!.root.hideKeyboardOnTouch(requireActivity())
        return binding!!.root
    }

    /**
     * The view model is Activity-scoped, so deal, coupon, room and seat lists are emptied here for
     * the next opening. clear() empties the lists in place without notifying observers; the save
     * calls then store empty lists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.apply {
            couponsToShow.value?.clear()
            discountsToShow.value?.clear()
            saveCouponsToShow(arrayListOf())
            setSelectedRooms(arrayListOf())
            setSeats(arrayListOf())
            binding = null
            couponCheckRequest.postValue(null)
            saveDiscountsToShow(arrayListOf())
        }
    }

    /**
     * Copies each non-null piece of current state into the view model's saved state.
     * onViewStateRestored reads it back by key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.hotelDetail?.let { viewModel.saveHotelDetail(it) }
        viewModel.selectedDiscount.value?.let { viewModel.saveHotelDiscount(it) }
        viewModel.appliedDiscount.value?.let { viewModel.saveHotelCoupon(it) }
        viewModel.selectedRooms.value?.let { viewModel.saveSelectedHotelRooms(it) }
        viewModel.discountsToShow.value?.let { viewModel.saveDiscountsToShow(it) }
        viewModel.couponsToShow.value?.let { viewModel.saveCouponsToShow(it) }
        viewModel.discountListRequest.value?.let { viewModel.saveDiscountListBody(it) }
        viewModel.couponCheckRequest.value?.let { viewModel.saveCouponResult(it) }
    }

    /**
     * With hideDeals, the deals section is hidden and none of the deal, coupon or rate observers
     * below are registered. In the hotel flow, no observer then calls bindRateSummary; the bus
     * flow still binds through the seats observer further down.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (args.hideDeals) {
            binding!!.dealsLayout.visibility = View.GONE
        } else {
            // A logged-out user cannot fetch a deal list, so a deal passed in is added directly to
            // the list to be shown.
            if (PrefManager.isLoggedIn.not()) {
                viewModel.selectedDiscount.value?.apply {
                    viewModel.addDiscount(this)
                }
            }
            viewModel.dataState.observe(viewLifecycleOwner, Observer {
                handleDiscountState(it)
            })
            viewModel.discountsToShow.observe(viewLifecycleOwner, Observer {
                handleDiscountList(it)
            })
            viewModel.couponsToShow.observe(viewLifecycleOwner, Observer {
                handleSeatOffers(it)
            })
            viewModel.selectedRates.observe(viewLifecycleOwner, Observer {
                handleRateOptions(it)
            })
            viewModel.appliedDiscount.observe(viewLifecycleOwner, Observer {
                handleDiscountSelection(discount = it)
            })
            viewModel.selectedDiscount.observe(viewLifecycleOwner, Observer {
                handleDealSelection(it)
            })
            viewModel.selectedRewardCouponResult.observe(viewLifecycleOwner, Observer {
                handleRewardCoupons(it)
            })
        }
        binding!!.apply {
            // 13456 marks the deal list, 435 the coupon list
            discountAdapter = DiscountAdapter(this@HotelFareSummaryFragment, 13456)
            gridView.adapter = discountAdapter

            couponAdapter = DiscountAdapter(this@HotelFareSummaryFragment, 435)
            listView.adapter = couponAdapter

            rewardCouponAdapter = RewardCouponAdapter(
                TermsAndConditionsClickHandler(this@HotelFareSummaryFragment),
                RewardCouponClickHandler(this@HotelFareSummaryFragment)
            )
            // Nested scrolling is turned on for the reward coupon list, which starts with the
            // region's reward coupons.
            historyView.isNestedScrollingEnabled = true
            historyView.adapter = rewardCouponAdapter
            rewardCouponAdapter.submitList(viewModel.rewardCouponsForRegion())
            clRewardLayout.clipToOutline = true

            // The hotel count is the second value of countRoomsAndTotal over the occupancies, cut
            // to an integer. The bus count is the number of selected seats.
            if (isHotelFlow()) {
                viewModel.hotelDetail?.searchParams?.occupancies?.let {
                    tvTotalTraveler.text =
                        "(For ${RateCalculator.countRoomsAndTotal(it.toMutableList()).second.toInt()} Travelers)"
                }
            } else
                showTravelerCount()

            // hotelSource 2 hides the three VAT views, and every other value shows them.
            if (viewModel.hotelSource == 2) {
                tvVat.visibility = View.GONE
                tvVatBdt.visibility = View.GONE
                tvHotVatTitle.visibility = View.GONE
            } else {
                tvVat.visibility = View.VISIBLE
                tvVatBdt.visibility = View.VISIBLE
                tvHotVatTitle.visibility = View.VISIBLE
            }

            // This first pass follows isWithOutCF. A later bindRateSummary sets the same three
            // views again from the computed fee.
            if (args.isWithOutCF) listOf(
                    convenienceFeeView, publisherView, textView62
                ).changeVisibility(View.GONE) else listOf(
                    convenienceFeeView, publisherView, textView62
                ).changeVisibility(View.VISIBLE)

            // rateOptions.first() throws on an empty list, so the hotel flow needs at least one
            // rate option here.
            if (isHotelFlow()) tvHotVatTitle.text = RateCalculator.getTaxLabel(viewModel.rateOptions.first())
            val priceList = listOf(
                insuranceBdt, tvVatBdt, offerBdt, rackBdt,
                tvHdBdt, dueAtPropertyBdt, subTotalBdt, grandTotalBdt,
                tvCouponBdt, publisherView, totalBdt, tvYouSaveBdt
            )



            // The currency comes from the hotel's availability or the coach detail, depending on
            // the flow. If that is null, it falls back to the stored preference, and the result
            // labels every amount view in priceList.
            val currency = if (isHotelFlow()) viewModel.hotelDetail
                ?.availability?.currency
                ?: PrefManager.currency else viewModel.coachDetail
                ?.currency
                ?: PrefManager.currency

            setCurrencyText(currency, priceList)

            if (region == Region.PK) {
                textView62.text =
                    getString(R.string.price_description_pak)
            } else {
                textView62.text =
                    getString(R.string.price_tax_description)
            }

            // The reward section needs a logged-in user, rewards not hidden by args, and the BD or
            // PK region. When rewards are hidden or the user is logged out, the applied-reward
            // layout is hidden as well.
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


            // A hotel with no availability discount has its deal grid hidden at once, without
            // waiting for a discount list.
            if (isHotelFlow() && viewModel.hotelDetail?.availability?.discount == null) updateRewardVisibility()
            // A bus cart id of 0 removes the coupon input. The deals section stays only if a deal
            // was already selected; handleTravelerList also skips the discount request in this
            // case.
            if (isHotelFlow().not() && viewModel.busId == 0) {
                couponLayout.root.visibility = View.GONE
                if (viewModel.selectedDiscount.value == null) dealsLayout.visibility =
                    View.GONE
            }
        }

        // Unlike the observers above, these two are registered even when hideDeals is set.
        viewModel.couponCheckResult.observe(viewLifecycleOwner, Observer {
            handleCouponState(it)
        })
        viewModel.seats.observe(viewLifecycleOwner, Observer {
            handleTravelerList(it)
        })


        // Unless opened from deals, the screen starts with the coupon field focused and the
        // keyboard up.
        if (args.fromDeals.not()) {
            showCouponInput()
        }
        // Registered with viewLifecycleOwner, so the callback is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, FareSummaryBackCallback(this@HotelFareSummaryFragment))

        // The hotel open event uses the view model's rate options, and the bus event uses the
        // args' seat list. taxAndServiceCharge, totalRackRate and hotelOffer are 0 for hotelSource
        // 2. customerPayable is always computed with isWithOutCF set to false and the tax rate
        // from the args.
        if (isHotelFlow()) AnalyticsTracker
            .trackFareSummaryOpened(
                Properties()
                    .putValue(
                        "productCategory",
                        "Hotel"
                    )
                    .putValue(
                        "taxAndServiceCharge",
                        if (viewModel.hotelSource == 2) 0 else PriceFormatter.formatWholeAmount(
                            RateCalculator.calculateTaxAmount(
                                viewModel.rateOptions,
                                viewModel.amountFactor ?: 1.265f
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
                        RateCalculator.calculateBaseFare(
                            viewModel.rateOptions,
                            viewModel.amountFactor ?: 1.265f
                        )
                    )
                    .putValue(
                        "totalRackRate", when (viewModel.hotelSource) {
                            2 -> 0f
                            else -> RateCalculator.calculateGrossPrice(
                                viewModel.rateOptions,
                                viewModel.amountFactor ?: 1.265f
                            )
                        }
                    )
                    .putValue(
                        "travelInsurancePrice",
                        RateCalculator.sumInsurancePrices(args.addonsList?.addOnList)
                    )
                    .putValue(
                        "hotDealName", getDealLabel(args.discount) ?: ""
                    )
                    .putValue(
                        "hotelOffer", when (viewModel.hotelSource) {
                            2 -> 0f
                            else -> RateCalculator.calculateSavings(
                                viewModel.rateOptions,
                                viewModel.amountFactor ?: 1.265f
                            ).second.toInt().toFloat()
                        }
                    )
                    .putValue(
                        "subTotal",
                        RateCalculator.sumInsurancePrices(
                            args.addonsList?.addOnList
                        ) + RateCalculator.calculateBaseFare(
                            viewModel.rateOptions,
                            viewModel.amountFactor ?: 1.265f
                        )
                    )
                    .putValue(
                        "customerPayable",
                        RateCalculator.calculatePayableAmount(
                            args.discount, args.coupon,
                            viewModel.rateOptions, false,
                            viewModel.hotelSource,
                            args.addonsList?.addOnList,
                            args.hotelDetails?.availability?.taxRate ?: 1.265f,
                            args.cf
                        ).toString()
                    )
                    .putValue(
                        "productSubCategory",
                        RateCalculator.getRoomTypeLabel(viewModel.hotelSource)
                    )
                    .putValue(
                        "convenienceFee", RateCalculator.calculateTotalPrice(
                            args.discount, args.coupon,
                            viewModel.rateOptions, viewModel.hotelSource,
                            args.addonsList?.addOnList,
                            viewModel.amountFactor ?: 1.265f,
                            args.cf
                        ).toFloat()
                    )
            )
        else    AnalyticsTracker
            .trackFareSummaryOpened(
                Properties()
                    .putValue(
                        "productCategory",
                        "Bus"
                    )
                    .putValue(
                        "travelInsurancePrice",
                        RateCalculator.sumInsurancePrices(args.addonsList?.addOnList)
                    )
                    .putValue(
                        "searchId", ""
                    )
                    .putValue(
                        "hotDealName", getDealLabel(args.discount) ?: ""
                    )
                    .putValue(
                        "subTotal",
                        RateCalculator.sumInsurancePrices(
                            args.addonsList?.addOnList
                        ) + FareCalculator.calculateSeatsFare(
                            args.selectedBusSeatList?.list,
                            null
                        )
                    )
                    .putValue(
                        "customerPayable", when (val seats = args.selectedBusSeatList?.list) {
                            // With no seat list, customerPayable is sent as an empty string and
                            // convenienceFee as 0f.
                            null -> ""
                            else -> FareCalculator.calculateTotal(
                                seats,
                                args.discount, args.coupon,
                                args.addonsList?.addOnList
                            ).toString()
                        }
                    )
                    .putValue(
                        "convenienceFee", when (val seats = args.selectedBusSeatList?.list) {
                            null -> 0f
                            else -> FareCalculator.getServiceCharge(seats) +
                                    FareCalculator.getConvenienceFee(
                                        seats,
                                        args.addonsList?.addOnList
                                    )
                        }
                    )
            )
    }


    /**
     * Each branch checks a key in savedStateHandleFare and reposts the matching saved value.
     * postValue delivers to observers later, which re-runs the handlers and rebinds the summary.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (viewModel.savedStateHandleFare.contains("hotelDetailState")) {
            viewModel.hotelDetail = viewModel.hotelDetailState.value
        }
        if (viewModel.savedStateHandleFare.contains("hotelDiscountState")) {
            viewModel.selectedDiscount.postValue(viewModel.hotelDiscountState.value)
        }
        if (viewModel.savedStateHandleFare.contains("hotelCouponState")) {
            viewModel.appliedDiscount.postValue(viewModel.hotelCouponState.value)
        }
        if (viewModel.savedStateHandleFare.contains("discountToShowState")) {
            viewModel.discountsToShow.postValue(viewModel.discountToShowState.value)
        }
        if (viewModel.savedStateHandleFare.contains("couponToShowState")) {
            viewModel.couponsToShow.postValue(viewModel.couponToShowState.value)
        }
        if (viewModel.savedStateHandleFare.contains("discountListBodyState")) {
            viewModel.discountListRequest.postValue(viewModel.discountListBodyState.value)
        }
        if (viewModel.savedStateHandleFare.contains("couponResultState")) {
            viewModel.couponCheckRequest.postValue(viewModel.couponResultState.value)
        }
        if (viewModel.savedStateHandleFare.contains("selectedHotelRoomsState")) {
            viewModel.selectedRooms.postValue(viewModel.selectedHotelRoomsState.value)
        }

        if (viewModel.savedStateHandleFare.contains("SelectedRewardCouponState")) {
            viewModel.rewardCouponSelected.postValue(viewModel.selectedRewardCouponState.value)
        }
        if (viewModel.savedStateHandleFare.contains("SelectedRewardCouponResultState")) {
            viewModel.selectedRewardCouponResult.postValue(viewModel.selectedRewardCouponResultState.value)
        }
    }

    /**
     * Adapter id 13456 selects a deal; any other id, coupons included, goes to the coupon path. In
     * both paths the host is told through disChangeListener.
     */
    override fun onDiscountSelected(discount: Discount?, adapterId: Int) {
        when (adapterId) {
            13456 -> {
                viewModel.selectDiscount(discount)
                disChangeListener.onDiscountRemoved(discount)

            }
            else -> {
                viewModel.selectCoupon(discount)
                disChangeListener.onDiscountApplied(discount)
            }
        }
    }

    /**
     * Observes the coupon list. A non-empty list shows the coupon section and refreshes the
     * adapter, marking the applied coupon. An empty or null list, or a missing adapter, falls back
     * to updateSeatsVisibility.
     */
    private fun handleSeatOffers(it: ArrayList<Discount>?) {
        binding!!.apply {
            when {
                it.isNullOrEmpty().not() -> {
                    listOf(
                            dealsTitle, dividerView, footerDivider,
                            listView
                        ).changeVisibility(View.VISIBLE)
                    couponAdapter?.updateData(it!!, viewModel.appliedDiscount.value, null, null)
                        ?: updateSeatsVisibility()
                }
                else -> updateSeatsVisibility()
            }
        }
    }

    /**
     * Observes seats. The hotel flow ignores them. The bus flow rebinds the summary and asks for a
     * discount list only when logged in, with a non-zero cart id and at least one seat.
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
                    if (PrefManager.isLoggedIn && viewModel.busId != 0
                        && it.isEmpty().not()
                    ) viewModel.requestDiscountList()

                    showTravelerCount()
                }
            }
        }

    }

    /**
     * Observes the applied coupon. A non-null value first rebinds the summary, then is routed by
     * aggregate: anything but true is taken as a deal, true as a coupon. A null value only
     * rebinds.
     */
    private fun handleDiscountSelection(discount: Discount?) {
        discount?.apply {
            if (isHotelFlow())
                bindRateSummary(viewModel.hotelSource, viewModel.rateOptions)
            else
                viewModel.seats.value?.apply { bindSeatSummary(this) }
            if (aggregate != true) {
                viewModel.selectDiscount(this)
                viewModel.addDiscount(this)
                disChangeListener.onDiscountRemoved(this)
            } else {
                viewModel.addCoupon(this)
                disChangeListener.onDiscountApplied(this)
            }
        } ?: run {
            when (isHotelFlow()) {
                true -> bindRateSummary(viewModel.hotelSource, viewModel.rateOptions)
                else -> viewModel.seats.value?.apply { bindSeatSummary(this) }
            }
        }
    }

    /**
     * Observes the selected deal. A deal with no list to show is posted as a one-item list so the
     * grid can display it. The selection is tracked, and the summary is rebound even when the deal
     * is null.
     */
    private fun handleDealSelection(discount: Discount?) {
        discount?.apply {
            if (viewModel.discountsToShow.value.isNullOrEmpty()) {
                viewModel.discountsToShow.postValue(arrayListOf(this))
            }
            AnalyticsTracker.trackHotDealSelected(
                Properties()
                    .putValue(
                        "productSubCategory",
                        if (isHotelFlow()) RateCalculator.getRoomTypeLabel(viewModel.hotelSource) else ""
                    )
                    .putValue("productCategory", if (isHotelFlow()) "Hotel" else "Bus")
                    .putValue("clickedCampaignCode", discountPromoCode)
                    .putValue(
                        "searchId",
                        if (isHotelFlow()) viewModel.hotelDetail?.searchId ?: "" else ""
                    )
                    .putValue(
                        "hotDealAmount",
                        if (isHotelFlow()) RateCalculator.calculateDiscountAmount(
                            this,
                            viewModel.rateOptions,
                            viewModel.amountFactor ?: 1.265f
                        ).toFloat() else PriceFormatter.calculateDiscount(
                            FareCalculator.calculateSeatsFare(
                                args.selectedBusSeatList?.list,
                                viewModel.addOnInsurance.value
                            ),
                            this,
                            args.selectedBusSeatList?.list?.size ?: 1
                        )
                    )
            )
        }
        when (isHotelFlow()) {
            true -> bindRateSummary(viewModel.hotelSource, viewModel.rateOptions)
            else -> viewModel.seats.value?.apply { bindSeatSummary(this) }
        }
    }

    /**
     * Observes the selected rates. The summary is always bound from viewModel.rateOptions, not
     * from the list delivered here.
     */
    private fun handleRateOptions(list: ArrayList<RateOptionsItem>?) {
        list?.let {
            if (PrefManager.isLoggedIn
                && isHotelFlow() && list.isEmpty().not()
            ) viewModel.requestDiscountList()
            bindRateSummary(viewModel.hotelSource, viewModel.rateOptions)
        }
    }

    /**
     * A null or empty list hides the deal grid through updateRewardVisibility. Otherwise the grid
     * is shown and filled, with the selected deal marked.
     */
    private fun handleDiscountList(list: ArrayList<Discount>?) {
        list?.let {
            when {
                list.isEmpty() -> updateRewardVisibility()
                else -> {
                    showDealsLayout()
                    discountAdapter?.updateData(
                        it,
                        viewModel.selectedDiscount.value, null, null
                    )
                }
            }
        } ?: run {
            updateRewardVisibility()
        }
    }

    /**
     * Tracks the discount-list fetch. While loading, the shimmer and deal headers show. An error
     * only stops the shimmer. Data already marked consumed is skipped, so each fetched list is
     * handled once.
     */
    private fun handleDiscountState(it: DataState?) {
        binding!!.apply {
            it?.apply {
                val result = data
                if (isInProgress) {
                    shimmer.startShimmer()
                    listOf(
                            dealsTitle, dividerView, footerDivider,
                            shimmer
                        ).changeVisibility(View.VISIBLE)
                } else if (error != null) {
                    shimmer.stopShimmer()
                    hideShimmer()
                } else if (result != null) {
                    shimmer.stopShimmer()
                    hideShimmer()
                    if (!result.isConsumed) {
                        @Suppress("UNCHECKED_CAST")
                        val coupons: ArrayList<Discount> = result.value as ArrayList<Discount>
                        // An empty fetch hides the deal grid. A non-empty one shows it and posts
                        // the list after the applied deal has been checked against it.
                        if (coupons.size == 0) {
                            updateRewardVisibility()
                        } else {
                            showDealsLayout()
                            // The applied deal is matched by key against the fetched list. A match
                            // becomes hotelDiscount, and a coupon not yet in the list is appended to the
                            // fetched list before that list is posted for display. No match shows
                            // a toast naming the code and clears hotelDiscount.
                            viewModel.selectedDiscount.value?.apply {
                                findDiscountWithSameKey(coupons)
                                    ?.let { targetCoupon ->
                                        viewModel.selectedDiscount.postValue(targetCoupon)
                                        if (targetCoupon.isCoupon && targetCoupon !in coupons)
                                            coupons.add(targetCoupon)
                                    } ?: run {
                                    showToast(
                                        requireContext(),
                                        "$discountName was not applicable. Please try different discount"
                                    )
                                    viewModel.selectedDiscount.postValue(null)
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
     * Recomputed from the service id on every read, so it always follows the view model's current
     * service.
     */
    private val region: Region
        get() = Currency.getRegionForCurrency(viewModel.getServiceId())

    private fun showTravelerCount() = binding!!
        .tvTotalTraveler.setText(
            "(For ${viewModel.seats.value?.size} Travelers)"
        )


    /**
     * The case-insensitive match means "Hotel" and "HOTEL" count as the hotel flow as well.
     */
    private fun isHotelFlow() = viewModel.serviceType.equals(
        "hotel", true
    )

    private fun showDealsLayout() = binding!!.apply {
        listOf(
                dealsTitle, dividerView, footerDivider,
                gridView
            ).changeVisibility(View.VISIBLE)
    }

    /**
     * Follows the coupon-check request. While in progress the button is blanked and disabled
     * behind a spinner. On success the input is replaced by tvCoupon and the result is routed by
     * aggregate, as a deal or as a coupon. Either result that has not been consumed is handled
     * once.
     */
    private fun handleCouponState(it: DataState?) {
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
                listOf(couponLayout.etCoupon, couponLayout.btnCoupon).changeVisibility(View.GONE)
                couponLayout.tvCoupon.visibility = View.VISIBLE
                hideKeyboard()
                if (!result.isConsumed) {
                    (result.value as Discount).apply {
                        if (this.aggregate != true) {
                            viewModel.selectDiscount(this)
                            viewModel.addDiscount(this)
                            disChangeListener.onDiscountRemoved(this)
                        } else {
                            viewModel.selectCoupon(this)
                            viewModel.addCoupon(this)
                            disChangeListener.onDiscountApplied(this)
                        }
                    }

                    // The pending code is reset once the result has been taken.
                    viewModel.applyCouponCode(null)
                }
            } else if (error != null) {
                // On error, the request is cleared and the message is shown in a dialog. A message
                // starting with "Guest", in any case, gets the login prompt instead of its own
                // text.
                hideCouponProgress()
                if (!error.isConsumed) {
                    viewModel.couponCheckRequest.postValue(null)
                    (error.value as String?)?.apply {
                        when {
                            startsWith("Guest", true) -> {
                                networkHelper
                                    .showAlertDialog(
                                        "TripNest",
                                        "Please, login for applying your promo",
                                        requireActivity(),
                                        true
                                    )
                                hideKeyboard()
                            }
                            else -> {
                                networkHelper.showAlertDialog(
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

    /**
     * Undoes the in-progress look set by handleCouponState: the button text and enabled state come
     * back and the spinner is hidden.
     */
    private fun hideCouponProgress() {
        binding!!.couponLayout.btnCoupon.text =
            getString(R.string.apply)
        binding!!.couponLayout.btnCoupon.isEnabled =
            true
        binding!!.couponLayout.vProgress.gone()
    }

    private fun showCouponInput() = binding!!.apply {
        listOf(
                couponLayout.etCoupon,
                couponLayout.btnCoupon
            ).changeVisibility(View.VISIBLE)
        couponLayout.tvCoupon.visibility = View.GONE
        couponLayout.etCoupon.requestFocus()
        showKeyboard()
    }

    /**
     * Hides the coupon list. The shared headers come back unless the deal list is known to be
     * empty: a null value counts as not empty, so the headers show.
     */
    private fun updateSeatsVisibility() {
        binding!!.apply {
            listOf(
                    dealsTitle, dividerView, footerDivider, listView
                ).changeVisibility(View.GONE)
            if (viewModel.discountsToShow
                    .value
                    ?.isEmpty() != true
            ) listOf(
                    dealsTitle, footerDivider, dividerView
                ).changeVisibility(View.VISIBLE)
        }
    }

    /**
     * The mirror of updateSeatsVisibility for the deal grid. The headers stay when the coupon list
     * is null or non-empty.
     */
    private fun updateRewardVisibility() {
        binding!!.apply {
            listOf(
                    dealsTitle, dividerView, footerDivider, gridView
                ).changeVisibility(View.GONE)
            if (viewModel.couponsToShow
                    .value
                    ?.isEmpty() != true
            ) listOf(
                    dealsTitle, footerDivider, dividerView
                ).changeVisibility(View.VISIBLE)
        }
    }

    /**
     * Observes the chosen reward coupon. Null hides the applied-reward layout and reloads the
     * unselected list. A reward is routed by aggregate, like a coupon-check result, then shown
     * with its code and name.
     */
    private fun handleRewardCoupons(reward: Discount?) {
        when (reward) {
            null -> binding!!.apply {
                rewardCouponAppliedLayout.apply {
                    root.visibility = View.GONE
                    rewardCouponAdapter.submitList(viewModel.rewardCouponsForRegion())
                }
            }
            else -> {
                // The host is told, as for a deal or coupon, so the booking takes the reward too.
                if (reward.aggregate != true) {
                    viewModel.selectDiscount(reward)
                    disChangeListener.onDiscountRemoved(reward)
                } else {
                    viewModel.selectCoupon(reward)
                    disChangeListener.onDiscountApplied(reward)
                }
                binding!!.apply {
                    rewardCouponAppliedLayout.apply {
                        root.visibility = View.VISIBLE
                        promoCodeText.text = reward.discountPromoCode
                        nameText.text = reward.discountName
                        // Items are copied with isSelected set where their type matches the
                        // selected reward's type. With no selection, the comparison is against
                        // null.
                        val list = viewModel.rewardCouponsForRegion().map { rewardCouponItem ->
                            rewardCouponItem.copy(
                                isSelected = rewardCouponItem.type == viewModel.rewardCouponSelected.value?.type
                            )
                        }
                        rewardCouponAdapter.submitList(list)
                    }
                }
            }
        }
    }

    /**
     * Both attach overloads assign the callback, whichever one the framework calls. A host that is
     * not a DiscountCallback makes the cast throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        disChangeListener = context as DiscountCallback
    }

    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        disChangeListener = activity as DiscountCallback
    }

}
