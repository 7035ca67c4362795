/*
 * Shows a flight's fare breakdown and lets the traveller apply hot deals, typed coupons and reward
 * coupons before going on to pay. The flight item comes from the navigation arguments in
 * onViewCreated. Prices and selections are read from a FlightViewModel shared with the host
 * activity. Each LiveData observer updates its own section and most of them end in
 * showFullBreakDown, which rebuilds every price row from the view model's current state. The
 * binding and flightResultItem are only usable between onCreateView/onViewCreated and
 * onDestroyView, and every observer is tied to viewLifecycleOwner so callbacks stop with the view.
 */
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
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.cyrara.app.NavActions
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
import com.cyrara.app.utils.findDiscountWithSameKey
import com.cyrara.app.utils.getDealLabel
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
import app.ui.binding.FlightFareSummaryBinding
import kotlin.math.ceil
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import pricing.InsurancePriceCalculator
import tooltip.BalloonDismissListener

/**
 * Acts as its own click listener for every clickable view and as the DiscountListener for both
 * discount adapters, so selections from either list come back through onDiscountSelected.
 */
class FlightFareSummaryFragment : BaseFragment(), View.OnClickListener, DiscountListener {

  /**
   * Holds the binding from onCreateView until it is set back to null, and binding's getter throws
   * a NullPointerException outside that window.
   */
  private var _binding: FlightFareSummaryBinding? = null
  val binding get() = _binding!!
  /**
   * The view model is obtained from the activity scope, so selections made here are read and
   * written in the same instance the rest of the flight flow uses.
   */
  private val viewModel: FlightViewModel by sharedStateViewModel()
  val args by navArgs<FlightFareSummaryFragmentArgs>()
  /**
   * The integer passed to each adapter is handed back as the filter argument of
   * onDiscountSelected, which routes it to selectPromo or selectCoupon.
   */
  private val hotDealAdapter = DiscountAdapter(this, 13456)
  private val couponAdapter = DiscountAdapter(this, 435)
  private val addOnTripAdapter = AddOnTripAdapter()
  private val insuranceAdapter = InsuranceListAdapter()
  /**
   * Built in onViewCreated because its callbacks need the nav controller and flightResultItem;
   * LiveData delivers values only once the view lifecycle is started, after onViewCreated returns,
   * so onRewardCouponChanged finds it assigned.
   */
  private lateinit var rewardCouponAdapter: RewardCouponAdapter
  /**
   * Assigned from the navigation arguments at the start of onViewCreated, and every price, region
   * and analytics method reads it.
   */
  private lateinit var flightResultItem: FlightResultsItem

  /**
   * A null or empty list collapses the hot deal section; otherwise the section is shown and the
   * adapter is refreshed with discountOne as the currently marked entry.
   */
  private fun handleDiscountList(offers: ArrayList<Discount>?) {
    offers?.let {
      if (it.size == 0) {
        resetHotDealSection()
      } else {
        showHotDealSection()
        hotDealAdapter.updateData(it, viewModel.discountOne.value, null, null)
      }
    } ?: resetHotDealSection()
  }

  /**
   * Called for every discountTwo change; the breakdown is redrawn in both branches, and only a
   * non-null value is also handed to addDiscount.
   */
  private fun onHotDealChanged(hotDeal: Discount?) {
    hotDeal?.let {
      showFullBreakDown()
      viewModel.addDiscount(hotDeal)
    } ?: showFullBreakDown()
  }

  /**
   * Called for every discountOne change; the chosen deal seeds discountLiveDataTwo only when that
   * list is null or empty, so an already loaded offer list is not replaced by the single deal.
   */
  private fun onHotDealSelected(hotDeal: Discount?) {
    hotDeal?.let {
      if (viewModel.discountLiveDataTwo.value.isNullOrEmpty()) {
        viewModel.discountLiveDataTwo.postValue(arrayListOf(hotDeal))
      }

      val properties = Properties()
        .putValue("productSubCategory", viewModel.searchParams?.tripType)
        .putValue("searchId", viewModel.searchId)
        .putValue("productCategory", "Flight")
        .putValue("clickedCampaignCode", hotDeal.discountPromoCode)
      AnalyticsTracker.trackHotDealSelected(properties)

      showFullBreakDown()
    } ?: showFullBreakDown()
  }

  /**
   * A reward coupon whose isCoupon is true goes through selectCoupon, and any other goes through
   * selectPromo; the applied card then shows its name and description, and the reward list is
   * resubmitted with selection flags.
   */
  private fun onRewardCouponChanged(rewardCoupon: Discount?) {
    rewardCoupon?.let {
      if (rewardCoupon.isCoupon == true) {
        viewModel.selectCoupon(rewardCoupon)
      } else {
        viewModel.selectPromo(rewardCoupon)
      }
      with(binding) {
        rewardCouponAppliedLayout.root.isVisible = true
        (rewardCouponAppliedLayout.tvCouponTitle as AppCompatTextView).text = rewardCoupon.discountName
        (rewardCouponAppliedLayout.tvCouponDescription as AppCompatTextView).text = rewardCoupon.discountDescription
      }
      rewardCouponAdapter.submitList(
        viewModel.getRewardCoupons().map {
          // Each coupon is flagged by comparing its type with the selected one; while
          // rewardCouponSelected is null, only coupons whose own type is null compare equal.
          it.copy(isSelected = it.type == viewModel.rewardCouponSelected.value?.type)
        }
      )
    } ?: run {
      binding.rewardCouponAppliedLayout.root.isVisible = false
      rewardCouponAdapter.submitList(viewModel.getRewardCoupons())
    }
  }

  /**
   * Reacts to the coupon check state in three exclusive cases, in progress, data and error,
   * checked in that order; a state carrying none of them changes nothing.
   */
  private fun onCouponStateChanged(dataState: DataState?) {
    dataState?.let {
      // While the check runs, the apply button is blanked and disabled and the spinner is shown so
      // the same code cannot be sent twice.
      if (it.isInProgress) {
        with(binding.couponLayout) {
          (btnCoupon as MaterialButton).text = ""
          (btnCoupon as MaterialButton).isEnabled = false
          vProgress.isVisible = true
        }
      } else if (it.data != null) {
        hideProgress()
        // On success the input field and button are hidden and the tvCoupon label is shown in
        // their place.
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
        // The discount is applied only while the result is not marked consumed.
        if (!it.data.isConsumed) {
          val discount = it.data.value as Discount
          // A result whose isCoupon is not true is stored as the promo and added to the available
          // list; a coupon is selected and passed to addDiscount.
          if (discount.isCoupon != true) {
            viewModel.selectPromo(discount)
            viewModel.addAvailableDiscount(discount)
          } else {
            viewModel.selectCoupon(discount)
            viewModel.addDiscount(discount)
          }
          viewModel.requestCouponCheck(null, flightResultItem)
        }
      } else if (it.error != null) {
        hideProgress()

        if (!it.error.isConsumed) {
          viewModel.requestCouponCheck(null, flightResultItem)
          (it.error.value as String?)?.let { errorMessage ->
            if (errorMessage.equals("Guest", true)) {
              networkHelper.showAlertDialog(
                "FlyAway",
                "Please, login for applying your promo",
                requireActivity(),
                true
              )
              ViewUtils.hideKeyboard(this)
            } else {
              networkHelper.showAlertDialog(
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

  /**
   * Progress starts the shimmer and shows the offers header; error or data hides it again, and
   * only data that is not marked consumed is processed further.
   */
  private fun onDiscountsStateChanged(dataState: DataState?) {
    dataState?.let {
      if (it.isInProgress) {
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
      } else if (it.data != null) {
        hideShimmer()
        binding.shimmer.stopShimmer()

        if (!it.data.isConsumed) {
          @Suppress("UNCHECKED_CAST")
          val offers = it.data.value as ArrayList<Discount>
          // With a non-empty list, a previously chosen discountOne is kept only if
          // findDiscountWithSameKey finds a match in the new offers, and the matched object from
          // the list replaces it. For example, if promo X was chosen and the new list lacks X, the
          // user sees "X was not applicable" and discountOne is cleared.
          if (offers.size == 0) {
            resetHotDealSection()
          } else {
            showHotDealSection()
            viewModel.discountOne.value?.let { discount ->
              discount.findDiscountWithSameKey(offers)?.let { retainDiscount ->
                viewModel.discountOne.postValue(retainDiscount)

                // A retained discount flagged as a coupon that is not among the offers is appended
                // so it stays listed.
                if (retainDiscount.isCoupon && retainDiscount !in offers) offers.add(retainDiscount)
              } ?: run {
                val message = "${discount.discountPromoCode} was not applicable. Please try different discount"
                showToast(requireContext(), message)
                viewModel.discountOne.postValue(null)
              }
            }
            // Posting the offers triggers the handleDiscountList observer, which fills the hot
            // deal list.
            viewModel.discountLiveDataTwo.postValue(offers)
          }
        }
      }
    }
  }

  /**
   * Fed by discountLiveDataMulti; a non-empty list is shown in the coupon list with discountTwo as
   * the marked entry, while null or empty resets the section.
   */
  private fun onCouponListChanged(coupons: ArrayList<Discount>?) {
    with(binding) {
      coupons?.let {
        if (coupons.isNotEmpty()) {
          couponAdapter.updateData(coupons, viewModel.discountTwo.value, null, null)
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

  /**
   * Hides the coupon list together with the shared offers header.
   */
  private fun resetCouponSection() {
    ViewUtils.setVisibility(
      listOf(
        binding.tvOffersTitle,
        binding.innerView,
        binding.viewOffersDivider,
        binding.couponRv
      ), View.GONE
    )
    // takeIf keeps the value only when it is an empty list; for a null or non-empty hot deal list
    // the elvis branch runs and the header and divider are shown again, so they disappear only
    // when the hot deal list is exactly empty.
    viewModel.discountLiveDataTwo.value.takeIf {
      it?.size == 0
    } ?: ViewUtils.setVisibility(
      listOf(
        binding.tvOffersTitle,
        binding.viewOffersDivider,
        binding.innerView
      ), View.VISIBLE
    )
  }

  /**
   * Mirror of resetCouponSection: hides the hot deal list and header, then restores the header
   * unless the coupon list in discountLiveDataMulti is exactly an empty list.
   */
  private fun resetHotDealSection() {
    ViewUtils.setVisibility(
      listOf(
        binding.tvOffersTitle,
        binding.innerView,
        binding.viewOffersDivider,
        binding.hotDealRv
      ), View.GONE
    )
    viewModel.discountLiveDataMulti.value.takeIf { it?.size == 0 }
      ?: ViewUtils.setVisibility(
        listOf(
          binding.tvOffersTitle,
          binding.innerView,
          binding.viewOffersDivider
        ), View.VISIBLE
      )
  }

  /**
   * Before hiding the placeholder, the hot deal section is collapsed when no hot deals are loaded,
   * so an empty header is not left behind.
   */
  private fun hideShimmer() {
    with(binding) {
      if (viewModel.discountLiveDataTwo.value.isNullOrEmpty()) {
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

  /**
   * Restores the apply button label and enables it again after a coupon check finishes with data
   * or an error.
   */
  private fun hideProgress() {
    with(binding.couponLayout) {
      (btnCoupon as MaterialButton).text = getString(R.string.apply_coupon)
      (btnCoupon as MaterialButton).isEnabled = true
      ViewUtils.hide(vProgress)
    }
  }

  /**
   * Reports the fare when the screen opens; customerPayable is the grand total computed with false
   * as the second argument and is sent as a string.
   */
  private fun sendAddFareAnalytics() {
    AnalyticsTracker.trackFareSummaryOpened(
      Properties()
        .putValue("productCategory", "Flight")
        .putValue("baseFare", flightResultItem.totalBasePrice)
        .putValue("tax", flightResultItem.totalTaxes)
        .putValue("subTotal", viewModel.getTotalFare(flightResultItem))
        .putValue("productSubCategory", viewModel.searchParams?.tripType ?: "")
        .putValue("searchId", viewModel.searchId)
        .putValue(
          "customerPayable",
          viewModel.getGrandTotal(
            flightResultItem,
            false
          ).toString()
        )
        .putValue(
          "convenienceFee",
          viewModel.getPayableBase(flightResultItem)
        )
        .putValue(
          "travelInsurancePrice",
          InsurancePriceCalculator.totalPrice(viewModel.addOnInsuranceList.value)
        )
        .putValue(
          "hotDealName", getDealLabel(viewModel.discountOne.value) ?: ""
        )
    )
  }

  /**
   * Rebuilds the whole price panel from view model state on every call, so it can be called again
   * after any selection changes without tracking earlier state.
   */
  private fun showFullBreakDown() {
    showLoyaltyPoints()
    with(binding) {
      flightResultItem.passengers?.let { passengerItems ->
        for (passengerItem in passengerItems) {
          // Passenger codes ADT, CNN and INF fill the adult, child and infant rows; any other code
          // is skipped, and rows with no matching passenger keep the visibility they already have.
          when (passengerItem.code) {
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

      // The add-ons heading and divider are shown when at least one of insurance, meal, lost
      // baggage or trip add products is present.
      if (viewModel.addOnInsuranceList.value.isNullOrEmpty()
        && viewModel.addOnItemLiveData.value == null
        && viewModel.lostBaggageSelected.value == null
        && viewModel.tripAddProductsLiveData.value.isNullOrEmpty()
      ) {
        tvAddOnsLabel.isVisible = false
        viewAddon.isVisible = false
      } else {
        tvAddOnsLabel.isVisible = true
        viewAddon.isVisible = true
      }

      if (viewModel.addOnInsuranceList.value.isNullOrEmpty()) {
        rvInsuranceAddon.isVisible = false
      } else {
        rvInsuranceAddon.isVisible = true
        insuranceAdapter.submitList(viewModel.addOnInsuranceList.value)
      }

      if (viewModel.lostBaggageSelected.value != null) {
        ViewUtils.setVisibility(
          listOf(
            tvBaggageValue,
            tvBaggageTitle,
            tvBaggageBdt
          ), View.VISIBLE
        )
        // The baggage charge is rounded up to a whole amount before formatting, so 149.2 is shown
        // as 150.
        tvBaggageValue.text = PriceFormatter.formatWholeAmount(ceil(viewModel.getLostBaggageCharge().toDouble()).toFloat())
      } else {
        ViewUtils.setVisibility(
          listOf(
            tvBaggageValue,
            tvBaggageTitle,
            tvBaggageBdt
          ), View.GONE
        )
      }

      if (viewModel.addOnItemLiveData.value != null) {
        ViewUtils.setVisibility(
          listOf(
            tvMealValue,
            tvMealDetails,
            tvMealBdt
          ), View.VISIBLE
        )
        // Uses the non-null assertion on addOnItemLiveData.value, which holds because this branch
        // runs only after the null check above.
        tvMealDetails.text =
          resources.getString(
            R.string.meal_details_for_travelers,
            "${viewModel.addOnItemLiveData.value!!.category}, ${viewModel.addOnItemLiveData.value!!.from}",
            viewModel.getTravelerCount()
          )
        tvMealValue.text = PriceFormatter.formatWholeAmount(ceil(viewModel.getAddOnInsurancePrice().toDouble()).toFloat())
      } else {
        ViewUtils.setVisibility(
          listOf(
            tvMealValue,
            tvMealDetails,
            tvMealBdt
          ), View.GONE
        )
      }

      // The trip add-on adapter gets the traveler count, the alternate-price flag and the
      // converted currency, so it can price each product itself.
      if (!viewModel.tripAddProductsLiveData.value.isNullOrEmpty()) {
        rvTripaddAddon.isVisible = true
        addOnTripAdapter.updateItems(
          viewModel.tripAddProductsLiveData.value!!,
          viewModel.getTravelerCount(),
          viewModel.useAlternatePrice,
          flightResultItem.convertedCurrencyOrDefault
        )
      } else {
        rvTripaddAddon.isVisible = false
      }

      // The subtotal from getTotalFare is rounded up the same way as the add-ons.
      tvAmountPayable.text =
        PriceFormatter.formatWholeAmount(ceil(viewModel.getTotalFare(flightResultItem).toDouble()).toFloat())

      // With a hot deal chosen, its amount is computed from the flight's total base price and the
      // traveler count; totalBasePrice is force-unwrapped, so a null base price throws here.
      viewModel.discountOne.value?.let {
        tvHotDeal.isVisible = true
        tvHotDealTitle.isVisible = true
        tvDiscountCode.isVisible = true
        tvHdBdt.isVisible = true
        tvHotDeal.text = PriceFormatter.formatWholeAmount(
          PriceFormatter.calculateDiscount(flightResultItem.totalBasePrice!!.toFloat(), it, viewModel.getTravelerCount())
        )
        tvDiscountCode.text = getDealLabel(it)
      } ?: run {
        // With no hot deal chosen, a user who is not signed in also gets the hot deal section
        // collapsed.
        if (!PrefManager.isLoggedIn()) resetHotDealSection()
        tvHotDealTitle.isVisible = false
        tvHotDeal.isVisible = false
        tvHdBdt.isVisible = false
        tvDiscountCode.isVisible = false
      }

      // The coupon row follows the same rule for discountTwo, with the same force-unwrapped base
      // price.
      viewModel.discountTwo.value?.let {
        tvCouponPrice.isVisible = true
        textView59.isVisible = true
        tvCouponBdt.isVisible = true
        tvCouponCode.isVisible = true
        tvCouponPrice.text = PriceFormatter.formatWholeAmount(
          PriceFormatter.calculateDiscount(flightResultItem.totalBasePrice!!.toFloat(), it, viewModel.getTravelerCount())
        )
        tvCouponCode.text = getDealLabel(it)
      }
        ?: run {
          tvCouponCode.isVisible = false
          tvCouponPrice.isVisible = false
          textView59.isVisible = false
          tvCouponBdt.isVisible = false
        }

      // The savings row is shown only when the total discount is above zero.
      viewModel.getTotalDiscount(flightResultItem).let {
        if (it > 0f) {
          tvSaveAmount.isVisible = true
          textView69.isVisible = true
          tvYouSaveBdt.isVisible = true
          tvSaveAmount.text =
            PriceFormatter.formatWholeAmount(it)
        } else {
          tvSaveAmount.isVisible = false
          textView69.isVisible = false
          tvYouSaveBdt.isVisible = false
        }
      }

      // The fee shown is the EMI charge when an EMI tenure is chosen, otherwise the payable base
      // from the view model.
      val should = viewModel.emiTenureLiveData.value?.let {
        viewModel.getEmiCharge(flightResultItem)
      } ?: viewModel.getPayableBase(flightResultItem)
      // The fee row needs an integer part above zero, removeCF to be false, and either a chosen
      // tenure or an arrival not marked comingFromEmi. For example, a fee of 0.6 has toInt() 0 and
      // is hidden.
      if (
        should.toInt() > 0
        && args.removeCF
        .not()
        && (viewModel.emiTenureLiveData.value != null || args.comingFromEmi.not())
      ) {
        ViewUtils.setVisibility(
          listOf(
            tvSurchargeValue,
            tvSurchargeBdt,
            textView62,
          ), View.VISIBLE
        )
        tvSurchargeValue.text = PriceFormatter.formatWholeAmount(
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

      // With a tenure chosen, the total is getTotalPayable; otherwise it is the grand total,
      // computed with removeCF || comingFromEmi as the flag.
      tvTotal.text = PriceFormatter.formatWholeAmount(
        viewModel.emiTenureLiveData.value?.let {
          viewModel.getTotalPayable(flightResultItem)
        } ?: viewModel.getGrandTotal(
          flightResultItem,
          args.removeCF || args.comingFromEmi
        )
      )
    }
  }

  /**
   * Points are shown only in the BD region and only when a ratio parses as a number, and they
   * equal the ratio times the grand total computed with false. For example, a ratio of "0.01" on a
   * total of 12000 gives 120.
   */
  private fun showLoyaltyPoints() {
    with(binding) {
      if (getRegion() == Region.BD) {
        val tierSettings = viewModel.loyaltyLiveData.value
        // Guests see the first tier's rate, members their own tier's rate
        val multiplier = if (!PrefManager.isLoggedIn() && !tierSettings.isNullOrEmpty()) {
          // When several tiers match the name, only the first is used.
          tierSettings.filter { it.name.equals("TIER1", true) }
            .firstOrNull()?.ratio?.toFloatOrNull()
        } else {
          // This branch also serves a guest when tier settings are null or empty, and then depends
          // on whatever profile is stored.
          PrefManager.userProfile?.userRewardPoint?.tier?.ratio?.toFloatOrNull()
        }
        if (multiplier == null) {
          clLoyaltyPoints.isVisible = false
        } else {
          val points = PriceFormatter.formatWholeAmount(
            multiplier * viewModel.getGrandTotal(flightResultItem, false)
          )
          tvLoyaltyPoints.text = getString(R.string.earn_loyalty_points, points)
          clLoyaltyPoints.isVisible = true
        }
      } else {
        clLoyaltyPoints.isVisible = false
      }
    }
  }

  /**
   * The flight's own region takes precedence, and the stored preference is used only when the
   * flight has none.
   */
  private fun getRegion(): Region {
    return flightResultItem.region ?: PrefManager.getRegion()
  }

  /**
   * Fills one passenger row: the row is made visible, currency labels are set, and unit and total
   * prices are rounded up, with a missing price shown as "0". The label reads, for example, "Adult
   * (2 traveler)".
   */
  @SuppressLint("SetTextI18n")
  private fun assignPrice(
    passengerItem: PassengersItem,
    summaryBinding: FlightFareSummaryBinding.PaxRow,
    text: String,
  ) {
    summaryBinding.root.isVisible = true
    ViewUtils.setCurrency(
      flightResultItem.convertedCurrencyOrDefault,
      listOf(
        summaryBinding.baseFareValue,
        summaryBinding.baseFareTitle
      )
    )
    summaryBinding.unitPrice.text =
      PriceFormatter.formatAmountCeil(passengerItem.totalBasePrice ?: "0")
    summaryBinding.priceTotal.text =
      PriceFormatter.formatAmountCeil(passengerItem.totalPrice ?: "0")
    summaryBinding.tvFirstSubTotal.text =
      "$text (${passengerItem.count} traveler)"
  }

  /**
   * Switches the coupon area into entry mode by showing the field and button, hiding the applied
   * label, focusing the field and opening the keyboard.
   */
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
    // The binding is inflated against the container and insets are applied to its root before it
    // is returned.
    _binding = FlightFareSummaryBinding.inflate(layoutInflater, container)
    ViewUtils.applyWindowInsets(binding.root, requireActivity())
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  /**
   * Once binding is cleared, the getter throws until the next onCreateView, and the two discount
   * lists are cleared through LiveDataHelper.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
    LiveDataHelper.clearList(viewModel.discountLiveDataTwo)
    LiveDataHelper.clearList(viewModel.discountLiveDataMulti)
  }

  /**
   * Runs on every return to the screen, so loyalty points are recomputed and discounts are
   * refreshed each time, unless deals are hidden.
   */
  override fun onResume() {
    super.onResume()
    showLoyaltyPoints()
    if (!args.hideDeals) {
      // A bare "Token " means no user is signed in
      if (PrefManager.getAuthHeader() == "Token ") {
        // A guest gets only the flight's own attached discount; a signed-in user triggers a list
        // request whose result comes back through discountListTransform.
        flightResultItem.discount?.let { viewModel.addAvailableDiscount(it) }
      } else {
        viewModel.requestDiscountList(
          flightResultItem
        )
      }
    }
  }

  // 435: coupon list, 13456: hot deal list
  override fun onDiscountSelected(discount: Discount?, filter: Int) {
    // Any other filter value is ignored.
    when (filter) {
      435 -> viewModel.selectCoupon(discount)
      13456 -> viewModel.selectPromo(discount)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must come first, because everything below, including showFullBreakDown and
    // sendAddFareAnalytics, reads flightResultItem.
    flightResultItem = args.flightResultItem

    // With deals hidden, no discount observers are registered at all, so every discount and coupon
    // handler in this class stays silent.
    if (args.hideDeals) {
      binding.dealsLayout.isVisible = false
    } else {
      if (!PrefManager.isLoggedIn()) {
        flightResultItem.discount?.run {
          viewModel.addAvailableDiscount(
            this
          )
        }
      }
      with(viewModel) {
        discountListTransform.observe(viewLifecycleOwner) { onDiscountsStateChanged(it) }
        discountLiveDataTwo.observe(viewLifecycleOwner) { handleDiscountList(it) }
        couponCheckTransform.observe(viewLifecycleOwner) { onCouponStateChanged(it) }
        discountLiveDataMulti.observe(viewLifecycleOwner) { onCouponListChanged(it) }
        discountTwo.observe(viewLifecycleOwner) { onHotDealChanged(it) }
        discountOne.observe(viewLifecycleOwner) { onHotDealSelected(it) }
        rewardCouponDiscount.observe(viewLifecycleOwner) { onRewardCouponChanged(it) }
      }
    }

    // The back callback is bound to viewLifecycleOwner, so it is removed when the view is
    // destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      FareSummaryBackCallback(this)
    )

    with(binding) {
      ViewUtils.setCurrency(
        flightResultItem.convertedCurrencyOrDefault,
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

      // PK shows the service fee note, and every other region shows the convenience fee note.
      if (getRegion() == Region.PK) {
        textView62.text = getString(R.string.service_fee_note)
      } else {
        textView62.text = getString(R.string.convenience_fee_note)
      }

      // The reward section is shown only to signed-in users in BD or PK, and only when hideReward
      // is false; otherwise the applied card is hidden as well.
      if (!args.hideReward && PrefManager.isLoggedIn()) {
        if (getRegion() != Region.BD && getRegion() != Region.PK) {
          clRewardLayout.isVisible = false
        } else {
          clRewardLayout.isVisible = true
        }
      } else {
        clRewardLayout.isVisible = false
        rewardCouponAppliedLayout.root.isVisible = false
      }

      // The first lambda opens the terms page in a web view, and the second opens the reward
      // coupon screen with this flight and the tapped coupon.
      rewardCouponAdapter = RewardCouponAdapter(
        {
          findNavController().navigate(
            NavActions.policyWebViewAction(
              "https://www.flyaway.example/terms?source=app",
              getString(R.string.terms_and_condition)
            )
          )
        }
      ) { newCoupon ->
        findNavController().navigate(
          NavActions.rewardCouponAction(
            flightResultItem, newCoupon
          )
        )
      }
      // Reward Coupons Recycler View
      rewardCouponRv.setNestedScrollingEnabled(true)
      rewardCouponRv.setAdapter(rewardCouponAdapter)
      rewardCouponAdapter.submitList(viewModel.getRewardCoupons())

      clRewardLayout.clipToOutline = true

      // Arriving with hasCouponSelected opens coupon entry straight away.
      if (args.hasCouponSelected) {
        processCoupon()
      }

      showFullBreakDown()

      // Send Analytics Data
      sendAddFareAnalytics()

      // Fee visibility is set once more after the breakdown: removeCF hides the row, and otherwise
      // the row is hidden only when the fee is zero or below.
      tvSurchargeValue
        .takeIf {
          args.removeCF
        }?.let {
          ViewUtils.setVisibility(
            listOf(
              tvSurchargeValue,
              tvSurchargeBdt,
              textView62
            ), View.GONE
          )
        } ?: let {
        val should = viewModel.emiTenureLiveData.value?.let {
          viewModel.getEmiCharge(flightResultItem)
        } ?: viewModel.getPayableBase(flightResultItem)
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
      // Clicks are dispatched by comparing view ids, and only the first matching branch runs.
      if (v?.id == ivProceedToPay.id) {
        with(
          Properties()
            .putValue("flightClass", viewModel.searchParams?.cabinClass ?: "")
            .putValue("searchId", viewModel.searchId)
            .putValue("carrierName", flightResultItem.platingCarriers)
        ) {
          // The close event is sent before navigating back.
          AnalyticsTracker.trackFareSummaryClosed(this)
        }
        ViewUtils.navigateBack(
          findNavController(),
          requireActivity()
        )
      } else if (v?.id == couponLayout.root.id) {
        processCoupon()
      } else if (v?.id == textView62.id) {
        val builder = Balloon.Builder(requireContext())
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setLayout(R.layout.fragment_flight_fare_summary)
        builder.setWidthRatio(0.95f)
        builder.setMarginHorizontal(32)
        builder.setCornerRadius(8.0f)
        builder.setBackgroundColorResource(R.color.text_active)
        builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT)
        // The tooltip follows the lifecycle of the view it is anchored to.
        builder.setLifecycleOwner(textView62.findViewTreeLifecycleOwner())
        builder.setOnBalloonDismissListener(BalloonDismissListener())
        val tooltip = builder.build()
        tooltip.showAlignBottom(textView62)
        // The tooltip text is set on the content view after the tooltip is shown, and it depends
        // on the region: PK gets the service fee text, and any other region gets the convenience
        // fee text.
        tooltip.getContentView().findViewById<TextView>(R.id.valuePicker).text =
          getString(
            if (getRegion() == Region.PK) {
              R.string.service_fee_tooltip
            } else {
              R.string.convenience_fee_tooltip
            }
          )
      } else if (v?.id == couponLayout.btnCoupon.id) {
        // An empty field gets a prompt to enter a code, and a guest gets a login prompt; only a
        // signed-in user with text sends a check.
        if ((couponLayout.etCoupon as AppCompatEditText).text?.isNotEmpty() == true) {
          if (PrefManager.isLoggedIn().not()) {
            networkHelper.showAlertDialog(
              "FlyAway",
              "Please, login for applying your promo",
              requireActivity(),
              true
            )
            ViewUtils.hideKeyboard(this@FlightFareSummaryFragment)
          } else {
            viewModel.requestCouponCheck(
              (couponLayout.etCoupon as AppCompatEditText).text.toString(),
              flightResultItem
            )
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
          networkHelper.showAlertDialog(
            "FlyAway",
            "Please enter a coupon code",
            requireActivity()
          )
        }
      } else if (v?.id == ivRemoveCoupon.id || v?.id == removeCoupon.id) {
        ViewUtils.hideKeyboard(this@FlightFareSummaryFragment)
      } else if (v?.id == rewardCouponAppliedLayout.tvRemove.id) {
        // The selection is cleared through selectCoupon when the removed reward has isCoupon true,
        // and through selectPromo otherwise.
        viewModel.rewardCouponDiscount.value?.let {
          if (it.isCoupon == true) {
            viewModel.selectCoupon(null)
          } else {
            viewModel.selectPromo(null)
          }
        }

        // postValue delivers the null asynchronously to onRewardCouponChanged, which then hides
        // the applied card and resets the list flags.
        viewModel.rewardCouponDiscount.postValue(null)
        viewModel.rewardCouponSelected.postValue(null)
      } else if (v?.id == rewardCouponAppliedLayout.tvTermsConditions.id) {
        findNavController().navigate(
          NavActions.policyWebViewAction(
            "https://www.flyaway.example/terms?source=app",
            getString(R.string.terms_and_condition)
          )
        )
      }
    }
  }
}
