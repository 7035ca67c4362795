package com.cyrara.app.view.flight.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.cyrara.app.NavGraphDirections
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.flight.PassengersItem
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.discountLabel
import com.cyrara.app.utils.findApplicableDiscount
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.flight.adapters.AddOnTripAdapter
import com.cyrara.app.view.flight.adapters.DiscountAdapter
import com.cyrara.app.view.flight.adapters.DiscountListener
import com.cyrara.app.view.flight.adapters.InsuranceListAdapter
import com.cyrara.app.view.flight.adapters.RewardCouponAdapter
import com.segment.analytics.Properties
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import helpers.LiveDataHelper
import app.ui.binding.MainScreenBinding2
import app.ui.binding.SummaryBinding3
import kotlin.math.ceil
import lifecycle.ViewLifecycleFinder
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import pricing.InsurancePriceCalculator
import tooltip.TooltipClickListener

class FlightFareSummaryFragment : BaseFragment(), View.OnClickListener, DiscountListener {

  private var _binding: MainScreenBinding2? = null
  /**
   * This throws once _binding is null after onDestroyView. Observers are bound to
   * viewLifecycleOwner so they stop before that happens.
   */
  private val binding get() = _binding!!
  private val viewModel: FlightViewModel by sharedStateViewModel()
  val args by navArgs<FlightFareSummaryFragmentArgs>()
  /**
   * The second argument comes back as the filter in onDiscountSelected, and these values must stay
   * equal to the branches there.
   */
  private val hotDealAdapter = DiscountAdapter(this, 13456)
  private val couponAdapter = DiscountAdapter(this, 435)
  private val addOnTripAdapter = AddOnTripAdapter()
  private val insuranceAdapter = InsuranceListAdapter()
  private lateinit var rewardCouponAdapter: RewardCouponAdapter
  private lateinit var flightResultItem: FlightResultsItem

  private fun handleDiscountList(offers: ArrayList<Discount>?) {
    offers?.let {
      // A null list and an empty list both reset the hot deal section.
      if (it.size == 0) {
        resetHotDealSection()
      } else {
        showHotDealSection()
        hotDealAdapter.updateData(it, viewModel.chosenDiscount.value, null, null)
      }
    } ?: resetHotDealSection()
  }

  private fun onHotDealChanged(hotDeal: Discount?) {
    hotDeal?.let {
      showFullBreakDown()
      viewModel.applyCoupon(hotDeal)
    } ?: showFullBreakDown()
  }

  private fun onHotDealSelected(hotDeal: Discount?) {
    hotDeal?.let {
      // When no hot deal list exists yet, a one-item list with the chosen deal is posted so the
      // adapter has something to show.
      if (viewModel.hotDealList.value.isNullOrEmpty()) {
        viewModel.hotDealListData.postValue(arrayListOf(hotDeal))
      }

      val properties = Properties()
        .putValue("productSubCategory", viewModel.searchParams?.tripType)
        .putValue("searchId", viewModel.searchId)
        .putValue("productCategory", "Flight")
        .putValue("clickedCampaignCode", hotDeal.discountCode)
      AnalyticsTracker.trackHotDealClicked(properties)

      showFullBreakDown()
    } ?: showFullBreakDown()
  }

  private fun onRewardCouponChanged(rewardCoupon: Discount?) {
    rewardCoupon?.let {
      // A null isCoupon counts as a hot deal, the same as in onCouponStateChanged.
      if (rewardCoupon.isCoupon == true) {
        viewModel.setSelectedCoupon(rewardCoupon)
      } else {
        viewModel.setSelectedHotDeal(rewardCoupon)
      }
      with(binding) {
        rewardCouponAppliedLayout.root.isVisible = true
        (rewardCouponAppliedLayout.tvCouponTitle as AppCompatTextView).text = rewardCoupon.title
        (rewardCouponAppliedLayout.tvCouponDescription as AppCompatTextView).text = rewardCoupon.description
      }
      rewardCouponAdapter.submitList(
        viewModel.rewardCoupons.map {
          // Copies are made so that only the coupon whose couponId equals the selected one is
          // flagged for the adapter.
          it.copy(selected = it.couponId == viewModel.selectedRewardCoupon.value?.couponId)
        }
      )
    } ?: run {
      binding.rewardCouponAppliedLayout.root.isVisible = false
      rewardCouponAdapter.submitList(viewModel.rewardCoupons)
    }
  }

  private fun onCouponStateChanged(dataState: DataState<*>?) {
    dataState?.let {
      if (it.isLoading) {
        with(binding.couponLayout) {
          (btnCoupon as MaterialButton).text = ""
          (btnCoupon as MaterialButton).isEnabled = false
          vProgress.isVisible = true
        }
      } else if (it.success != null) {
        hideProgress()
        with(binding) {
          ViewUtils.setVisibility(
            listOf(
              couponLayout.etCoupon,
              couponLayout.btnCoupon
            ), View.GONE
          )
          couponLayout.tvCoupon.isVisible = true
        }
        ViewUtils.hideKeyboard(this)
        // Discounts with isCoupon false or null go the hot deal way; only an explicit true is
        // treated as a coupon.
        if (!it.success.isConsumed) {
          val discount = it.success.value as Discount
          if (discount.isCoupon != true) {
            viewModel.setSelectedHotDeal(discount)
            viewModel.applyHotDeal(discount)
          } else {
            viewModel.setSelectedCoupon(discount)
            viewModel.applyCoupon(discount)
          }
          // A null code is sent after the result is consumed, on both the success path and the
          // error path.
          viewModel.applyCouponCode(null, flightResultItem)
        }
      } else if (it.error != null) {
        hideProgress()

        if (!it.error.isConsumed) {
          viewModel.applyCouponCode(null, flightResultItem)
          (it.error.value as String?)?.let { errorMessage ->
            if (errorMessage.equals("Guest", true)) {
              dialogHelper.showDialog(
                "FlyAway",
                "Please, login for applying your promo",
                requireActivity(),
                true
              )
              ViewUtils.hideKeyboard(this)
            } else {
              dialogHelper.showDialog(
                "FlyAway",
                errorMessage,
                requireActivity()
              )
              ViewUtils.hideKeyboard(this)
            }
          }
        }
      }
    }
  }

  private fun onDiscountsStateChanged(dataState: DataState<*>?) {
    dataState?.let {
      if (it.isLoading) {
        binding.shimmer.startShimmer()
        ViewUtils.setVisibility(
          listOf(
            binding.tvOffersTitle,
            binding.innerView,
            binding.viewOffersDivider,
            binding.shimmer
          ), View.VISIBLE
        )
      } else if (it.error != null) {
        hideShimmer()
        binding.shimmer.stopShimmer()
      } else if (it.success != null) {
        hideShimmer()
        binding.shimmer.stopShimmer()

        // Only unhandled results are applied. A state that was already handled still updates the
        // shimmer and sections but does not post lists again.
        if (!it.success.isConsumed) {
          @Suppress("UNCHECKED_CAST")
          val offers = it.success.value as ArrayList<Discount>
          if (offers.size == 0) {
            resetHotDealSection()
          } else {
            showHotDealSection()
            // A discount chosen earlier is kept only if findApplicableDiscount finds it among the
            // new offers. Otherwise the user gets a toast and the choice is cleared.
            viewModel.chosenDiscount.value?.let { discount ->
              findApplicableDiscount(discount, offers)?.let { retainDiscount ->
                viewModel.chosenDiscountData.postValue(retainDiscount)

                // This adds to the list taken from the state. A retained private discount then
                // appears in the posted offers, so it stays visible and selectable.
                if (retainDiscount.isPrivate) offers.add(retainDiscount)
              } ?: run {
                val message = "${discount.discountCode} was not applicable. Please try different discount"
                showToast(requireContext(), message)
                viewModel.chosenDiscountData.postValue(null)
              }
            }
            viewModel.hotDealListData.postValue(offers)
          }
        }
      }
    }
  }

  private fun onCouponListChanged(coupons: ArrayList<Discount>?) {
    with(binding) {
      coupons?.let {
        if (coupons.isNotEmpty()) {
          couponAdapter.updateData(coupons, viewModel.chosenCoupon.value, null, null)
          ViewUtils.setVisibility(
            listOf(
              tvOffersTitle,
              innerView,
              viewOffersDivider,
              couponRv
            ), View.VISIBLE
          )
        } else {
          resetCouponSection()
        }
      } ?: resetCouponSection()
    }
  }

  private fun resetCouponSection() {
    ViewUtils.setVisibility(
      listOf(
        binding.tvOffersTitle,
        binding.innerView,
        binding.viewOffersDivider,
        binding.couponRv
      ), View.GONE
    )
    // takeIf keeps the list only when it is non-null and empty, so the header rows are shown again
    // when the hot deal list is null or has items. They stay gone only when there is also no hot
    // deal to show.
    viewModel.hotDealList.value.takeIf {
      it?.size == 0
    } ?: ViewUtils.setVisibility(
      listOf(
        binding.tvOffersTitle,
        binding.viewOffersDivider,
        binding.innerView
      ), View.VISIBLE
    )
  }

  private fun resetHotDealSection() {
    ViewUtils.setVisibility(
      listOf(
        binding.tvOffersTitle,
        binding.innerView,
        binding.viewOffersDivider,
        binding.hotDealRv
      ), View.GONE
    )
    // Same rule as resetCouponSection: the header rows come back unless the coupon list is
    // non-null and empty. A null coupon list still re-shows them.
    viewModel.couponList.value.takeIf { it?.size == 0 }
      ?: ViewUtils.setVisibility(
        listOf(
          binding.tvOffersTitle,
          binding.innerView,
          binding.viewOffersDivider
        ), View.VISIBLE
      )
  }

  private fun hideShimmer() {
    with(binding) {
      // Once loading ends, the hot deal rows are reset unless some hot deals are already held.
      if (viewModel.hotDealList.value.isNullOrEmpty()) {
        resetHotDealSection()
      }
      shimmer.isVisible = false
    }
  }

  private fun showHotDealSection() {
    ViewUtils.setVisibility(
      listOf(
        binding.tvOffersTitle,
        binding.innerView,
        binding.viewOffersDivider,
        binding.hotDealRv
      ), View.VISIBLE
    )
  }

  private fun hideProgress() {
    with(binding.couponLayout) {
      (btnCoupon as MaterialButton).text = getString(2131886164)
      (btnCoupon as MaterialButton).isEnabled = true
      ViewUtils.hide(vProgress)
    }
  }

  private fun sendAddFareAnalytics() {
    AnalyticsTracker.trackFareSummaryViewed(
      Properties()
        .putValue("productCategory", "Flight")
        .putValue("baseFare", flightResultItem.baseFare)
        .putValue("tax", flightResultItem.tax)
        .putValue("subTotal", viewModel.subTotal(flightResultItem))
        .putValue("productSubCategory", viewModel.searchParams?.tripType ?: "")
        .putValue("searchId", viewModel.searchId)
        .putValue(
          "customerPayable",
          viewModel.totalPayable(
            flightResultItem,
            false
          ).toString()
        )
        .putValue(
          "convenienceFee",
          viewModel.convenienceFee(flightResultItem)
        )
        .putValue(
          "travelInsurancePrice",
          InsurancePriceCalculator.totalPrice(viewModel.insuranceAddons.value)
        )
        .putValue(
          "hotDealName", discountLabel(viewModel.chosenDiscount.value) ?: ""
        )
    )
  }

  private fun showFullBreakDown() {
    showLoyaltyPoints()
    with(binding) {
      flightResultItem.passengers?.let { passengerItems ->
        for (passengerItem in passengerItems) {
          // Only ADT, CNN and INF passengers are shown, and any other paxType is skipped. Each
          // type fills its own layout, so a repeated type overwrites the earlier one.
          when (passengerItem.paxType) {
            "ADT" -> {
              assignPrice(passengerItem, adultLayout, "Adult")
            }
            "CNN" -> {
              assignPrice(passengerItem, childLayout, "Children")
            }
            "INF" -> {
              assignPrice(passengerItem, infantLayout, "Infant")
            }
          }
        }
      }
      tvForBreakDown.text = "(For ${viewModel.getTravelerCount()} Travelers)"

      // The add-ons header shows when at least one of insurance, meal, baggage or trip add-on
      // products is present.
      if (viewModel.insuranceAddons.value.isNullOrEmpty()
        && viewModel.selectedMeal.value == null
        && viewModel.selectedBaggage.value == null
        && viewModel.tripAddProducts.value.isNullOrEmpty()
      ) {
        tvAddOnsLabel.isVisible = false
        viewAddon.isVisible = false
      } else {
        tvAddOnsLabel.isVisible = true
        viewAddon.isVisible = true
      }

      if (viewModel.insuranceAddons.value.isNullOrEmpty()) {
        rvInsuranceAddon.isVisible = false
      } else {
        rvInsuranceAddon.isVisible = true
        insuranceAdapter.submitList(viewModel.insuranceAddons.value)
      }

      if (viewModel.selectedBaggage.value != null) {
        ViewUtils.setVisibility(
          listOf(
            tvBaggageValue,
            tvBaggageTitle,
            tvBaggageBdt
          ), View.VISIBLE
        )
        // ceil rounds up before formatting, so 1234.2 shows as 1235. Meal, subtotal and other
        // amounts use the same rounding.
        tvBaggageValue.text = PriceFormatter.formatPrice(ceil(viewModel.baggagePrice.toDouble()).toFloat())
      } else {
        ViewUtils.setVisibility(
          listOf(
            tvBaggageValue,
            tvBaggageTitle,
            tvBaggageBdt
          ), View.GONE
        )
      }

      if (viewModel.selectedMeal.value != null) {
        ViewUtils.setVisibility(
          listOf(
            tvMealValue,
            tvMealDetails,
            tvMealBdt
          ), View.VISIBLE
        )
        tvMealDetails.text =
          resources.getString(
            2131886336,
            "${viewModel.selectedMeal.value!!.title}, ${viewModel.selectedMeal.value!!.detail}",
            viewModel.getTravelerCount()
          )
        tvMealValue.text = PriceFormatter.formatPrice(ceil(viewModel.mealPrice.toDouble()).toFloat())
      } else {
        ViewUtils.setVisibility(
          listOf(
            tvMealValue,
            tvMealDetails,
            tvMealBdt
          ), View.GONE
        )
      }

      // The currency falls back to the user's saved currency when the flight result has none.
      if (!viewModel.tripAddProducts.value.isNullOrEmpty()) {
        rvTripaddAddon.isVisible = true
        addOnTripAdapter.submitList(
          viewModel.tripAddProducts.value!!,
          viewModel.tripAddPassengerCount,
          viewModel.isTripAddEnabled,
          flightResultItem.currency ?: PrefManager.getCurrency()
        )
      } else {
        rvTripaddAddon.isVisible = false
      }

      tvAmountPayable.text =
        PriceFormatter.formatPrice(ceil(viewModel.subTotal(flightResultItem).toDouble()).toFloat())

      viewModel.chosenDiscount.value?.let {
        tvHotDeal.isVisible = true
        tvHotDealTitle.isVisible = true
        tvDiscountCode.isVisible = true
        tvHdBdt.isVisible = true
        // baseFare must be non-null whenever a discount or coupon is chosen, or the !! throws
        // here.
        tvHotDeal.text = PriceFormatter.formatPrice(
          PriceFormatter.calculateDiscount(flightResultItem.baseFare!!.toFloat(), it, viewModel.getTravelerCount())
        )
        tvDiscountCode.text = discountLabel(it)
      } ?: run {
        // With no discount chosen, guests also lose the hot deal section. Signed-in users keep
        // theirs.
        if (!PrefManager.isLoggedIn()) resetHotDealSection()
        tvHotDealTitle.isVisible = false
        tvHotDeal.isVisible = false
        tvHdBdt.isVisible = false
        tvDiscountCode.isVisible = false
      }

      viewModel.chosenCoupon.value?.let {
        tvCouponPrice.isVisible = true
        textView59.isVisible = true
        tvCouponBdt.isVisible = true
        tvCouponCode.isVisible = true
        tvCouponPrice.text = PriceFormatter.formatPrice(
          PriceFormatter.calculateDiscount(flightResultItem.baseFare!!.toFloat(), it, viewModel.getTravelerCount())
        )
        tvCouponCode.text = discountLabel(it)
      }
        ?: run {
          tvCouponCode.isVisible = false
          tvCouponPrice.isVisible = false
          textView59.isVisible = false
          tvCouponBdt.isVisible = false
        }

      // The savings row shows only for a total strictly above zero.
      viewModel.totalSavings(flightResultItem).let {
        if (it > 0f) {
          tvSaveAmount.isVisible = true
          textView69.isVisible = true
          tvYouSaveBdt.isVisible = true
          tvSaveAmount.text =
            PriceFormatter.formatPrice(it)
        } else {
          tvSaveAmount.isVisible = false
          textView69.isVisible = false
          tvYouSaveBdt.isVisible = false
        }
      }

      val should = viewModel.selectedEmiTenure.value?.let {
        viewModel.emiConvenienceFee(flightResultItem)
      } ?: viewModel.convenienceFee(flightResultItem)
      // The fee row needs a fee above zero after toInt truncation (0.6 becomes 0 and hides it) and
      // hideConvenienceFee off. excludeConvenienceFee only hides it when no EMI tenure is chosen.
      if (
        should.toInt() > 0
        && args.hideConvenienceFee
        .not()
        && (viewModel.selectedEmiTenure.value != null || args.excludeConvenienceFee.not())
      ) {
        ViewUtils.setVisibility(
          listOf(
            tvSurchargeValue,
            tvSurchargeBdt,
            textView62,
          ), View.VISIBLE
        )
        tvSurchargeValue.text = PriceFormatter.formatPrice(
          should
        )
      } else {
        ViewUtils.setVisibility(
          listOf(
            tvSurchargeValue,
            tvSurchargeBdt,
            textView62
          ), View.GONE
        )
      }

      // With an EMI tenure the EMI total is shown. Otherwise the fee is left out of the total when
      // either hide or exclude is set, matching the surcharge row above.
      tvTotal.text = PriceFormatter.formatPrice(
        viewModel.selectedEmiTenure.value?.let {
          viewModel.emiTotalPayable(flightResultItem)
        } ?: viewModel.totalPayable(
          flightResultItem,
          args.hideConvenienceFee || args.excludeConvenienceFee
        )
      )
    }
  }

  private fun showLoyaltyPoints() {
    with(binding) {
      if (getRegion() == Region.BD) {
        val tierSettings = viewModel.loyaltyTierSettings.value
        // Guests see the first tier's rate, members their own tier's rate
        val multiplier = if (!PrefManager.isLoggedIn() && !tierSettings.isNullOrEmpty()) {
          // The tier name is matched ignoring case. Only the first match is used, and a multiplier
          // that does not parse hides the card.
          tierSettings.filter { it.tierName.equals("TIER1", true) }
            .firstOrNull()?.pointsMultiplier?.toFloatOrNull()
        } else {
          PrefManager.getUserAccount()?.rewardPoint?.tier?.multiplier?.toFloatOrNull()
        }
        // If there is no tier rate, or the user is signed in without a tier multiplier, the points
        // card is hidden.
        if (multiplier == null) {
          clLoyaltyPoints.isVisible = false
        } else {
          // The points are the multiplier times the payable total with the fee included. For
          // example, multiplier 0.5 and payable 10000 give 5000 points.
          val points = PriceFormatter.formatPrice(
            multiplier * viewModel.totalPayable(flightResultItem, false)
          )
          tvLoyaltyPoints.text = getString(2131886711, points)
          clLoyaltyPoints.isVisible = true
        }
      } else {
        clLoyaltyPoints.isVisible = false
      }
    }
  }

  private fun getRegion(): Region {
    return flightResultItem.region
  }

  @SuppressLint("SetTextI18n")
  private fun assignPrice(
    passengerItem: PassengersItem,
    summaryBinding: SummaryBinding3,
    text: String,
  ) {
    summaryBinding.root.isVisible = true
    ViewUtils.setCurrency(
      flightResultItem.currency ?: PrefManager.getCurrency(),
      listOf(
        summaryBinding.baseFareValue,
        summaryBinding.baseFareTitle
      )
    )
    // A missing price is formatted as "0" instead of being left blank.
    summaryBinding.unitPrice.text =
      PriceFormatter.formatPriceText(passengerItem.unitPrice ?: "0")
    summaryBinding.priceTotal.text =
      PriceFormatter.formatPriceText(passengerItem.totalPrice ?: "0")
    summaryBinding.tvFirstSubTotal.text =
      "$text (${passengerItem.quantity} traveler)"
  }

  private fun processCoupon() {
    with(binding) {
      ViewUtils.setVisibility(
        listOf(
          couponLayout.etCoupon,
          couponLayout.btnCoupon
        ), View.VISIBLE
      )
      couponLayout.tvCoupon.isVisible = false
      couponLayout.etCoupon.requestFocus()
      ViewUtils.showKeyboard(this@FlightFareSummaryFragment)
    }

  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = MainScreenBinding2.inflate(layoutInflater, container)
    ViewUtils.applyWindowInsets(binding.root, requireActivity())
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
    // The view model is shared and outlives this view, so its deal and coupon list data is cleared
    // along with the view.
    LiveDataHelper.clear(viewModel.hotDealListData)
    LiveDataHelper.clear(viewModel.couponListData)
  }

  override fun onResume() {
    super.onResume()
    showLoyaltyPoints()
    if (!args.hideDeals) {
      // A bare "Token " means no user is signed in
      if (PrefManager.getToken() == "Token ") {
        // Guests get the discount bundled with the flight result, and signed-in users fetch
        // theirs. For guests, onViewCreated also applies the same discount.
        flightResultItem.discount?.let { viewModel.applyHotDeal(it) }
      } else {
        viewModel.requestDiscountList(
          flightResultItem
        )
      }
    }
  }

  // 435: coupon list, 13456: hot deal list
  override fun onDiscountSelected(discount: Discount?, filter: Int) {
    when (filter) {
      435 -> viewModel.setSelectedCoupon(discount)
      13456 -> viewModel.setSelectedHotDeal(discount)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // flightResultItem is lateinit, so it must be set here before the breakdown, the region checks
    // or the click handlers read it.
    flightResultItem = args.flightResultItem

    // With hideDeals set, none of these observers is registered, so the deal, coupon and reward
    // handlers never run for this screen.
    if (args.hideDeals) {
      binding.dealsLayout.isVisible = false
    } else {
      if (!PrefManager.isLoggedIn()) {
        flightResultItem.discount?.run {
          viewModel.applyHotDeal(
            this
          )
        }
      }
      with(viewModel) {
        hotDealsState.observe(viewLifecycleOwner) { onDiscountsStateChanged(it) }
        hotDealList.observe(viewLifecycleOwner) { handleDiscountList(it) }
        couponState.observe(viewLifecycleOwner) { onCouponStateChanged(it) }
        couponList.observe(viewLifecycleOwner) { onCouponListChanged(it) }
        // Coupon changes go to onHotDealChanged, which applies the coupon, and discount changes go
        // to onHotDealSelected. Both redraw the breakdown, with or without a value.
        chosenCoupon.observe(viewLifecycleOwner) { onHotDealChanged(it) }
        chosenDiscount.observe(viewLifecycleOwner) { onHotDealSelected(it) }
        appliedRewardDiscount.observe(viewLifecycleOwner) { onRewardCouponChanged(it) }
      }
    }

    // The callback is tied to the view lifecycle, so it is removed together with the view.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      FareSummaryBackPressedCallback(this)
    )

    with(binding) {
      ViewUtils.setCurrency(
        flightResultItem.currency ?: PrefManager.getCurrency(),
        listOf(
          tvCouponBdt,
          tvMealBdt,
          tvHdBdt,
          tvSubTotalBdt,
          tvTotalBdt,
          tvYouSaveBdt,
          tvSurchargeBdt,
          tvBaggageBdt
        )
      )

      couponRv.setNestedScrollingEnabled(true)
      couponRv.setAdapter(couponAdapter)
      hotDealRv.setNestedScrollingEnabled(true)
      hotDealRv.setAdapter(hotDealAdapter)
      rvTripaddAddon.setAdapter(addOnTripAdapter)
      rvInsuranceAddon.setAdapter(insuranceAdapter)
      ivProceedToPay.setOnClickListener(this@FlightFareSummaryFragment)
      couponLayout.btnCoupon.setOnClickListener(this@FlightFareSummaryFragment)
      ivRemoveCoupon.setOnClickListener(this@FlightFareSummaryFragment)
      removeCoupon.setOnClickListener(this@FlightFareSummaryFragment)
      couponLayout.root.setOnClickListener(this@FlightFareSummaryFragment)
      textView62.setOnClickListener(this@FlightFareSummaryFragment)
      rewardCouponAppliedLayout.tvRemove.setOnClickListener(this@FlightFareSummaryFragment)
      rewardCouponAppliedLayout.tvTermsConditions.setOnClickListener(this@FlightFareSummaryFragment)

      // The surcharge label uses different wording for the PK region.
      if (getRegion() == Region.PK) {
        textView62.text = getString(2131886650)
      } else {
        textView62.text = getString(2131886322)
      }

      // Rewards appear only for signed-in users in the BD or PK regions and only when hideRewards
      // is off.
      if (!args.hideRewards && PrefManager.isLoggedIn()) {
        if (getRegion() != Region.BD && getRegion() != Region.PK) {
          clRewardLayout.isVisible = false
        } else {
          clRewardLayout.isVisible = true
        }
      } else {
        clRewardLayout.isVisible = false
        rewardCouponAppliedLayout.root.isVisible = false
      }

      // The first lambda opens the terms page and the second opens details for the tapped coupon.
      rewardCouponAdapter = RewardCouponAdapter(
        {
          findNavController().navigate(
            NavGraphDirections.actionGlobalWebView(
              "https://www.flyaway.example/terms?source=app",
              getString(R.string.terms_and_condition)
            )
          )
        }
      ) { newCoupon ->
        findNavController().navigate(
          NavGraphDirections.actionGlobalRewardCouponDetails(
            flightResultItem, newCoupon
          )
        )
      }
      // Reward Coupons Recycler View
      rewardCouponRv.setNestedScrollingEnabled(true)
      rewardCouponRv.setAdapter(rewardCouponAdapter)
      rewardCouponAdapter.submitList(viewModel.rewardCoupons)

      clRewardLayout.clipToOutline = true

      // openCoupon starts the screen with the code field focused and the keyboard up.
      if (args.openCoupon) {
        processCoupon()
      }

      showFullBreakDown()

      // Send Analytics Data
      sendAddFareAnalytics()

      // This block runs after showFullBreakDown, so on first display its visibility replaces the
      // one set there. It compares the fee as a float and does not look at excludeConvenienceFee.
      tvSurchargeValue
        .takeIf {
          args.hideConvenienceFee
        }?.let {
          ViewUtils.setVisibility(
            listOf(
              tvSurchargeValue,
              tvSurchargeBdt,
              textView62
            ), View.GONE
          )
        } ?: let {
        val should = viewModel.selectedEmiTenure.value?.let {
          viewModel.emiConvenienceFee(flightResultItem)
        } ?: viewModel.convenienceFee(flightResultItem)
        if (
          should <= 0f
        ) {
          ViewUtils.setVisibility(
            listOf(tvSurchargeValue, tvSurchargeBdt, textView62),
            View.GONE
          )
        } else {
          ViewUtils.setVisibility(
            listOf(tvSurchargeValue, tvSurchargeBdt, textView62),
            View.VISIBLE
          )
        }
      }
    }
  }

  override fun onClick(v: View?) {
    with(binding) {
      if (v?.id == ivProceedToPay.id) {
        with(
          Properties()
            .putValue("flightClass", viewModel.searchParams?.cabinClass ?: "")
            .putValue("searchId", viewModel.searchId)
            .putValue("carrierName", flightResultItem.getCarrierNameForSegment())
        ) {
          AnalyticsTracker.trackFareSummaryContinue(this)
        }
        ViewUtils.navigateToPayment(
          findNavController(),
          requireActivity()
        )
      } else if (v?.id == couponLayout.root.id) {
        processCoupon()
      } else if (v?.id == textView62.id) {
        val builder = Balloon.Builder(requireContext())
        builder.s0()
        builder.h0()
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.a0()
        builder.k0(2131558460)
        builder.Y(0.95f)
        builder.m0()
        builder.n0(32)
        builder.d0(8.0f)
        builder.b0(2131099781)
        builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT)
        builder.g0()
        // The tooltip follows the lifecycle of the owner found for its anchor. Its text is then
        // set on the built tooltip's view, using the PK wording in that region.
        builder.setLifecycleOwner(ViewLifecycleFinder.findLifecycleOwner(textView62))
        builder.j0()
        builder.o0()
        builder.p0()
        builder.q0()
        builder.r0(TooltipClickListener())
        val tooltip = builder.build()
        Balloon.K(tooltip, textView62)
        tooltip.E().findViewById<TextView>(2131364807).text =
          getString(
            if (getRegion() == Region.PK) {
              2131886652
            } else {
              2131886324
            }
          )
      } else if (v?.id == couponLayout.btnCoupon.id) {
        // An empty field gets a prompt and guests get the login dialog. Only a signed-in user with
        // text triggers a request.
        if ((couponLayout.etCoupon as AppCompatEditText).text?.isNotEmpty() == true) {
          if (PrefManager.isLoggedIn().not()) {
            dialogHelper.showDialog(
              "FlyAway",
              "Please, login for applying your promo",
              requireActivity(),
              true
            )
            ViewUtils.hideKeyboard(this@FlightFareSummaryFragment)
          } else {
            viewModel.applyCouponCode(
              (couponLayout.etCoupon as AppCompatEditText).text.toString(),
              flightResultItem
            )
            // The field is read again here for tracking, so this must stay before it is cleared
            // below.
            val properties = Properties()
              .putValue("productSubCategory", viewModel.searchParams?.tripType)
              .putValue("searchId", viewModel.searchId)
              .putValue("productCategory", "Flight")
              .putValue("couponName", (couponLayout.etCoupon as AppCompatEditText).text.toString())
            AnalyticsTracker.trackCouponApplied(properties)
            ViewUtils.hideKeyboard(this@FlightFareSummaryFragment)
            (couponLayout.etCoupon as AppCompatEditText).text?.clear()
          }
        } else {
          dialogHelper.showDialog(
            "FlyAway",
            "Please enter a coupon code",
            requireActivity()
          )
        }
      } else if (v?.id == ivRemoveCoupon.id || v?.id == removeCoupon.id) {
        // These remove controls only hide the keyboard here.
        ViewUtils.hideKeyboard(this@FlightFareSummaryFragment)
      } else if (v?.id == rewardCouponAppliedLayout.tvRemove.id) {
        // The matching coupon or hot deal selection is cleared first. Then both reward values are
        // posted as null, and that arrives asynchronously.
        viewModel.appliedRewardDiscount.value?.let {
          if (it.isCoupon == true) {
            viewModel.setSelectedCoupon(null)
          } else {
            viewModel.setSelectedHotDeal(null)
          }
        }

        viewModel.appliedRewardDiscount.postValue(null)
        viewModel.selectedRewardCoupon.postValue(null)
      } else if (v?.id == rewardCouponAppliedLayout.tvTermsConditions.id) {
        findNavController().navigate(
          NavGraphDirections.actionGlobalWebView(
            "https://www.flyaway.example/terms?source=app",
            getString(R.string.terms_and_condition)
          )
        )
      }
    }
  }
}
