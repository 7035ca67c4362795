/*
 * Runs the EMI payment screen for both hotel and bus bookings, using isBusFlow() at every amount
 * to choose between RateCalculator and FareCalculator. onViewCreated wires the click handlers and
 * the observers on the activity-scoped PaymentViewModel. Bank, tenure, discount list, invoice
 * update and transaction state each arrive through a LiveData and go to one private handler. Each
 * handler recomputes totals and interest from the view model's current discounts, insurance, rates
 * or seats and tenure, redraws the price summary and, once a tenure is chosen, sends the EMI
 * invoice again. Next checks the amount, the currency region, WebView availability and the tenure,
 * logs an analytics event and submits an EmiTransactionBody.
 */
package com.cyrara.app.view.payment_hotel

import app.ui.binding.FragmentHotelEmiBinding

import fare.FareCalculator
import app.util.AppHelpers
import app.pricing.RateCalculator

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.cyrara.app.AppNavActions
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.EmiTransactionBody
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.payment.ConvenienceChargeItem
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.RetryDialogClickListener
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.isDiscountApplicable
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.cyrara.app.view.payment.JazzCashOrHotelEmiDismissListener
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiOptionResult
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiTenure
import com.segment.analytics.Properties

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import java.text.NumberFormat
import java.util.Locale

/**
 * Implements View.OnClickListener itself, so every view registered in onViewCreated ends up in the
 * single onClick, which branches on the view id. Besides the shared view model it keeps two pieces
 * of state: the nullable view binding, which is valid only between onCreateView and onDestroyView,
 * and appliedDiscount, the last non-null discount seen by handleDiscountApplied.
 */
class HotelEmiFragment : BaseFragment(), View.OnClickListener {

    /**
     * sharedViewModel() takes the view model from the host activity's scope. Its state therefore
     * outlives this fragment's view and is shared with other fragments of the same activity that
     * obtain it the same way.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()

    /**
     * The two branches are not mirror images. Enabling sets the flags directly, while disabling
     * goes through ViewUtils.setEnabled and also dims the button to half opacity. Keep both
     * branches in step when changing the button's look.
     */
    private fun setNextButtonEnabled(enabled: Boolean) = with(binding){
        if (enabled) {
            priceLayout.btnNext.alpha = 1F
            priceLayout.btnNext.isClickable = true
            priceLayout.btnNext.isEnabled = true
        } else {
            ViewUtils.setEnabled(priceLayout.btnNext, false)
            priceLayout.btnNext.isClickable = false
            priceLayout.btnNext.alpha = 0.5F
        }
    }

    /**
     * Runs for each value of selectedEmiTenure. With a tenure it shows the duration label, the
     * full EMI total and the monthly instalment, redraws the summary, sends updateEmiInvoice with
     * the truncated total, interest and tenure id, and enables Next. With null it resets the
     * label, hides the info block, disables Next and redraws the summary. The calculators read
     * viewModel.selectedEmiTenure.value, while the tenure parameter supplies only the months, the
     * id and the label.
     */
    private fun bindTenure(binding: FragmentHotelEmiBinding, fragment: HotelEmiFragment, tenure: EmiTenure?) {
        if (tenure != null) {
            // The tenure's discounts are settled first, so the amounts shown and invoiced below include them.
            fragment.selectValidDiscounts()
            // Example: months 6 and interestPercentage 3.5 produce the label "6 months @ 3.5%".
            binding.tvDuration.text = tenure.months.toString() + " months @ " + tenure.interestPercentage + "%"
            binding.layoutInfo.visibility = View.VISIBLE
            val concrete = binding.emiTotalAmount
            val stringBuilder = StringBuilder("BDT ")
            // Bus totals come from the selected seats. Hotel totals come from rateOptions,
            // PrefManager.hotelSource and the convenience charge, which falls back to the fixed
            // 1.265f when the view model holds none. The same bus/hotel branch repeats for every
            // amount below.
            val doubleValue: Float = if (fragment.isBusFlow()) {
                FareCalculator.calculateTotalWithEmi(
                    fragment.viewModel.selectedSeats.value,
                    fragment.viewModel.secondDiscountLiveData.value,
                    fragment.viewModel.firstDiscountLiveData.value,
                    fragment.viewModel.insuranceOptions.value,
                    fragment.viewModel.selectedEmiTenure.value
                )
            } else {
                RateCalculator.calculateTotalWithEmi(
                    fragment.viewModel.secondDiscountLiveData.value,
                    fragment.viewModel.firstDiscountLiveData.value,
                    fragment.viewModel.rateOptions,
                    PrefManager.hotelSource,
                    fragment.viewModel.insuranceOptions.value,
                    fragment.viewModel.convenienceCharge ?: 1.265f,
                    fragment.viewModel.selectedEmiTenure.value
                )
            }

            // The "BDT " prefix is fixed here and is not taken from resolveCurrency();
            // PriceFormatter supplies only the number.
            concrete.text = stringBuilder.append(
                PriceFormatter.formatWholeAmount(doubleValue)
            ).toString()
            val concrete2 = binding.emiMonthlyAmount
            val stringBuilder1 = StringBuilder("BDT ")
            val months = tenure.months
            // Monthly instalment, rounded up to the next whole amount
            val monthlyAmount: Double = if (fragment.isBusFlow()) {
                val total = FareCalculator.calculateTotalWithEmi(
                    fragment.viewModel.selectedSeats.value,
                    fragment.viewModel.secondDiscountLiveData.value,
                    fragment.viewModel.firstDiscountLiveData.value,
                    fragment.viewModel.insuranceOptions.value,
                    fragment.viewModel.selectedEmiTenure.value
                )
                // A Float total is divided by an Int month count and rounded up. Example: 12,345.6
                // over 6 months is 2,057.6 and is shown as 2,058. With months null the divisor is
                // 1, so the instalment equals the whole total rounded up.
                if (months != null) {
                    Math.ceil((total / months).toDouble())
                } else {
                    Math.ceil((total / 1.0F).toDouble())
                }
            } else {
                val total = RateCalculator.calculateTotalWithEmi(
                    fragment.viewModel.secondDiscountLiveData.value,
                    fragment.viewModel.firstDiscountLiveData.value,
                    fragment.viewModel.rateOptions,
                    PrefManager.hotelSource,
                    fragment.viewModel.insuranceOptions.value,
                    fragment.viewModel.convenienceCharge ?: 1.265f,
                    fragment.viewModel.selectedEmiTenure.value
                )
                if (months != null) {
                    Math.ceil((total / months).toDouble())
                } else {
                    Math.ceil((total / 1.0F).toDouble())
                }
            }
            // Locale.ENGLISH fixes the grouping separator whatever the device locale, so 2058.0 is
            // formatted as "2,058".
            val valueOf = NumberFormat.getNumberInstance(Locale.ENGLISH).format(monthlyAmount.toFloat())
            concrete2.text = stringBuilder1.append(valueOf).toString()
            // toInt() truncates, so a total of 7,499.8 goes on the invoice as 7499. The summary is
            // redrawn inside this branch, so it reflects the discounts just settled by
            // selectValidDiscounts.
            val payableAmount = if (!fragment.isBusFlow()) {
                fragment.showHotelSummary()
                RateCalculator.calculateTotalWithEmi(
                    fragment.viewModel.secondDiscountLiveData.value,
                    fragment.viewModel.firstDiscountLiveData.value,
                    fragment.viewModel.rateOptions,
                    PrefManager.hotelSource,
                    fragment.viewModel.insuranceOptions.value,
                    fragment.viewModel.convenienceCharge ?: 1.265f,
                    fragment.viewModel.selectedEmiTenure.value
                ).toInt()
            } else {
                fragment.showBusSummary()
                FareCalculator.calculateTotalWithEmi(
                    fragment.viewModel.selectedSeats.value,
                    fragment.viewModel.secondDiscountLiveData.value,
                    fragment.viewModel.firstDiscountLiveData.value,
                    fragment.viewModel.insuranceOptions.value,
                    fragment.viewModel.selectedEmiTenure.value
                ).toInt()
            }
            // Interest is computed separately from the total and is also truncated to Int before
            // it goes on the invoice.
            val emiInterest = if (fragment.isBusFlow()) {
                FareCalculator.calculateEmiInterest(
                    fragment.viewModel.selectedSeats.value,
                    fragment.viewModel.secondDiscountLiveData.value,
                    fragment.viewModel.firstDiscountLiveData.value,
                    fragment.viewModel.insuranceOptions.value,
                    fragment.viewModel.selectedEmiTenure.value
                ).toInt()
            } else {
                RateCalculator.calculateEmiInterest(
                    fragment.viewModel.secondDiscountLiveData.value,
                    fragment.viewModel.firstDiscountLiveData.value,
                    fragment.viewModel.rateOptions, PrefManager.hotelSource,
                    fragment.viewModel.insuranceOptions.value,
                    fragment.viewModel.convenienceCharge ?: 1.265f,
                    fragment.viewModel.selectedEmiTenure.value
                ).toInt()
            }

            // The gateway name is a fixed string. The same literal appears in
            // handleDiscountApplied, handleCouponChanged and the EmiTransactionBody built on Next,
            // so any change has to be made in all four places.
            fragment.viewModel.updateEmiInvoice("SSLCOMMERZ", payableAmount, emiInterest, tenure.id)
            // Next becomes usable only after a non-null tenure has been bound; onViewCreated
            // starts it disabled.
            fragment.setNextButtonEnabled(true)
        } else {
            // With no tenure the prompt text returns, the instalment block is hidden and Next is
            // disabled. The summary is redrawn without EMI interest.
            binding.tvDuration.text =
                fragment.getString(R.string.select_your_preferred_tenure)
            binding.layoutInfo.visibility = View.GONE
            fragment.setNextButtonEnabled(false)
            if (fragment.isBusFlow()) {
                fragment.showBusSummary()
            } else {
                fragment.showHotelSummary()
            }
        }
    }

    /**
     * Runs for each selectedEmiOption value. A bank result replaces viewModel.emiTenures with a
     * new ArrayList built from its tenures, treating an absent list as empty, and shows the bank
     * name and the picker row. A null result empties the tenures, hides the row and posts a null
     * tenure. postValue is applied later on the main thread, so bindTenure's reset branch runs
     * after this method returns.
     */
    private fun bindEmiResult(binding: FragmentHotelEmiBinding, fragment: HotelEmiFragment, result: EmiOptionResult?) {
        if (result != null) {
            fragment.viewModel.emiTenures = ArrayList(result.emiTenure.orEmpty())
            binding.tvSelectedBank.text = result.name
            binding.flBankPicker.visibility = View.VISIBLE
        } else {
            fragment.viewModel.emiTenures = ArrayList()
            fragment.viewModel.selectedEmiTenure.postValue(null)
            binding.tvSelectedBank.text =
                fragment.getString(R.string.select_preferred_ffi_bank)
            binding.flBankPicker.visibility = View.GONE
        }
    }

    /**
     * Handles updateInvoiceResult by comparing the invoice's payableAmount with the total computed
     * locally from the current discounts. Only when the invoice is higher does it look for
     * discounts the invoice lacks, toasting and clearing each one that is still set. A null state,
     * null data or a null from consume() ends the method without any change.
     */
    private fun handleInvoiceUpdate(
        fragment: HotelEmiFragment,
        binding: FragmentHotelEmiBinding,
        state: DataState?
    ) {
        if (state?.data == null) {
            return
        }
        val consumedResult = state.data.consume()
        if (consumedResult != null) {
            val invoiceUpadetResult = consumedResult as InvoiceUpadetResult?
            if (invoiceUpadetResult != null) {
                // A missing payableAmount is read as "0". A value such as "5200.75" becomes 5200
                // through toFloat().toInt(), while text that is not a number makes toFloat() throw
                // NumberFormatException.
                val doubleValue: Int =
                    (invoiceUpadetResult.payableAmount ?: "0").toFloat().toInt()
                val float = if (fragment.isBusFlow()) {
                    FareCalculator.calculateTotalWithEmi(
                        fragment.viewModel.selectedSeats.value,
                        fragment.viewModel.secondDiscountLiveData.value,
                        fragment.viewModel.firstDiscountLiveData.value,
                        fragment.viewModel.insuranceOptions.value,
                        fragment.viewModel.selectedEmiTenure.value
                    )
                } else {
                    RateCalculator.calculateTotalWithEmi(
                        fragment.viewModel.secondDiscountLiveData.value,
                        fragment.viewModel.firstDiscountLiveData.value,
                        fragment.viewModel.rateOptions,
                        PrefManager.hotelSource,
                        fragment.viewModel.insuranceOptions.value,
                        fragment.viewModel.convenienceCharge ?: 1.265f,
                        fragment.viewModel.selectedEmiTenure.value
                    )
                }
                // Compares an Int with a Float. Example: an invoice of 5200 against a local 5000.0
                // runs both checks below. For positive amounts truncation can only lower the
                // invoice side, so 5000.9 against 5000.9 runs neither.
                if (doubleValue > float) {
                    // The second discount is dropped only when the invoice's discount is null and
                    // a second discount is set locally; the toast names its coupon code.
                    if (invoiceUpadetResult.discount == null) {
                        fragment.viewModel.secondDiscountLiveData.value?.let { payable2Discount ->
                            fragment.showToast(
                                fragment.requireContext(),
                                "Discount " + payable2Discount.couponCode + " is not applicable, try another"
                            )
                            fragment.viewModel.secondDiscountLiveData.postValue(null)
                        }
                    }
                    // The same rule applies to the first discount against aggregatedDiscount, and
                    // both can be cleared in one pass. Because postValue is used, the cleared
                    // values reach observers after this method returns.
                    if (invoiceUpadetResult.aggregatedDiscount == null) {
                        fragment.viewModel.firstDiscountLiveData.value?.let { payable2Discount ->
                            fragment.showToast(
                                fragment.requireContext(),
                                "Coupon " + payable2Discount.couponCode + " is not applicable, try another"
                            )
                            fragment.viewModel.firstDiscountLiveData.postValue(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles discountListResult once for each unconsumed state. The current second discount
     * survives only if the new list contains it, compared by equals, or if it is a coupon;
     * otherwise it is cleared before the list is passed to mergeAppliedDiscounts. Both casts are
     * unchecked, so the state's data must be an ArrayList of Discount.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleDiscountList(fragment: HotelEmiFragment, state: DataState?) {
        if (state?.data != null && !state.data.isConsumed) {
            val cast = state.data.consume() as List<Discount>
            val existingDiscount = fragment.viewModel.secondDiscountLiveData.value
            if (existingDiscount != null) {
                val isMatched = cast.contains(existingDiscount) || existingDiscount.isCoupon
                if (!isMatched) {
                    // setValue is used here, so active observers see the cleared discount before
                    // mergeAppliedDiscounts runs.
                    fragment.viewModel.secondDiscountLiveData.value = null
                }
            }
            fragment.viewModel.mergeAppliedDiscounts(cast as ArrayList<Discount>)
        }
    }

    /**
     * Handles emiResult, checking in-progress first, then data, then error. isProcessing follows
     * the loader: it is set while a transaction is in progress and cleared on data or error, and
     * the deals, Next and cancel click paths do nothing while it is true. Data and error are each
     * acted on only while isConsumed is false, so a state that reaches the observer again after
     * being handled does not navigate or toast a second time.
     */
    private fun handleTransactionState(fragment: HotelEmiFragment, state: DataState?) {
        if (state != null) {
            fragment.binding
            if (state.isInProgress) {
                ViewUtils.setVisibility(listOf(fragment.binding.loaderView), View.VISIBLE)
                fragment.viewModel.isProcessing = true
            } else if (state.data != null) {
                fragment.viewModel.isProcessing = false
                ViewUtils.setVisibility(listOf(fragment.binding.loaderView), View.GONE)

                if (!state.data.isConsumed) {
                    // The cast expects a TransactionResult, which becomes the only argument of the
                    // navigation to the web payment destination. A missing NavController skips the
                    // navigation without an error.
                    val transactionResult = state.data.consume() as TransactionResult
                    val directions = ActionHotelEmiFragmentToHotelWebPaymentFragment(
                        transactionResult = transactionResult
                    )
                    AppHelpers.findNavControllerOrNull(fragment)?.navigate(directions)
                }
            } else if (state.error != null) {
                fragment.viewModel.isProcessing = false
                ViewUtils.setVisibility(listOf(fragment.binding.loaderView), View.GONE)
                if (!state.error.isConsumed) {
                    // The error payload is read as a nullable String. A null falls back to a
                    // generic message, so the user always gets a toast.
                    var message = state.error.consume() as String?
                    if (message == null) {
                        message = "Something went wrong!"
                    }
                    fragment.showErrorToast(
                        fragment.requireContext(),
                        message
                    )
                }
            }
        }
    }

    /**
     * Runs for each value of viewModel.secondDiscount. A non-null discount is remembered in
     * appliedDiscount and announced. A null reports the remembered discount as not applicable and
     * forgets it, so that toast appears once per dropped discount and never when nothing was
     * applied. The method then rechecks EMI eligibility if a tenure is chosen, redraws the summary
     * and, with a tenure, sends a new EMI invoice.
     */
    private fun handleDiscountApplied(
        binding: FragmentHotelEmiBinding,
        fragment: HotelEmiFragment,
        discount: Discount?
    ) {
        if (discount != null) {
            fragment.appliedDiscount = discount
            fragment.showToast(
                fragment.requireContext(),
                "Discount " + discount.couponCode + " applied"
            )
        } else {
            val appliedDiscount: Discount? = fragment.appliedDiscount
            if (appliedDiscount != null) {
                fragment.showToast(
                    fragment.requireContext(),
                    appliedDiscount.couponCode + " was not applicable"
                )
                fragment.appliedDiscount = null
            }
        }
        if (fragment.viewModel.selectedEmiTenure.value != null) {
            fragment.selectValidDiscounts()
        }
        // The total is computed and the summary redrawn even without a tenure; the amount is sent
        // only in the tenure branch below.
        val payableAmount = if (!fragment.isBusFlow()) {
            fragment.showHotelSummary()
            RateCalculator.calculateTotalWithEmi(
                fragment.viewModel.secondDiscountLiveData.value,
                fragment.viewModel.firstDiscountLiveData.value,
                fragment.viewModel.rateOptions,
                PrefManager.hotelSource,
                fragment.viewModel.insuranceOptions.value,
                fragment.viewModel.convenienceCharge ?: 1.265f,
                fragment.viewModel.selectedEmiTenure.value
            ).toInt()
        } else {
            fragment.showBusSummary()
            FareCalculator.calculateTotalWithEmi(
                fragment.viewModel.selectedSeats.value,
                fragment.viewModel.secondDiscountLiveData.value,
                fragment.viewModel.firstDiscountLiveData.value,
                fragment.viewModel.insuranceOptions.value,
                fragment.viewModel.selectedEmiTenure.value
            ).toInt()
        }

        // Without a tenure no invoice update is sent, so a discount chosen before a tenure changes
        // only the displayed summary. bindTenure sends the invoice once a tenure is picked.
        val selectedEmiTenure: EmiTenure? = fragment.viewModel.selectedEmiTenure.value
        if (selectedEmiTenure != null) {
            val paidTenor = selectedEmiTenure.id

            val emiInterest = if (fragment.isBusFlow()) {
                FareCalculator.calculateEmiInterest(
                    fragment.viewModel.selectedSeats.value,
                    fragment.viewModel.secondDiscountLiveData.value,
                    fragment.viewModel.firstDiscountLiveData.value,
                    fragment.viewModel.insuranceOptions.value,
                    fragment.viewModel.selectedEmiTenure.value
                )
            } else {
                RateCalculator.calculateEmiInterest(
                    fragment.viewModel.secondDiscountLiveData.value,
                    fragment.viewModel.firstDiscountLiveData.value,
                    fragment.viewModel.rateOptions,
                    PrefManager.hotelSource,
                    fragment.viewModel.insuranceOptions.value,
                    fragment.viewModel.convenienceCharge ?: 1.265f,
                    fragment.viewModel.selectedEmiTenure.value
                )
            }
            // Interest comes back as a Float and is truncated here, matching the toInt() that
            // bindTenure applies before the same call.
            fragment.viewModel.updateEmiInvoice("SSLCOMMERZ", payableAmount, emiInterest.toInt(), paidTenor)
        }
    }

    /**
     * Runs for each value of viewModel.firstDiscount and ignores the value itself. It repeats the
     * steps after the toast in handleDiscountApplied: recheck eligibility when a tenure is chosen,
     * redraw the summary, and send the invoice only with a tenure. Any change to the amount logic
     * in one of these methods should be mirrored in the other.
     */
    private fun handleCouponChanged(fragment: HotelEmiFragment) {
        if (fragment.viewModel.selectedEmiTenure.value != null) {
            fragment.selectValidDiscounts()
        }
        val payableAmount = if (!fragment.isBusFlow()) {
            fragment.showHotelSummary()
            RateCalculator.calculateTotalWithEmi(
                fragment.viewModel.secondDiscountLiveData.value,
                fragment.viewModel.firstDiscountLiveData.value,
                fragment.viewModel.rateOptions,
                PrefManager.hotelSource,
                fragment.viewModel.insuranceOptions.value,
                fragment.viewModel.convenienceCharge ?: 1.265f,
                fragment.viewModel.selectedEmiTenure.value
            ).toInt()
        } else {
            fragment.showBusSummary()
            FareCalculator.calculateTotalWithEmi(
                fragment.viewModel.selectedSeats.value,
                fragment.viewModel.secondDiscountLiveData.value,
                fragment.viewModel.firstDiscountLiveData.value,
                fragment.viewModel.insuranceOptions.value,
                fragment.viewModel.selectedEmiTenure.value
            ).toInt()
        }

        val selectedEmiTenure: EmiTenure? = fragment.viewModel.selectedEmiTenure.value
        if (selectedEmiTenure != null) {
            val paidTenor = selectedEmiTenure.id

            val emiInterest = if (fragment.isBusFlow()) {
                FareCalculator.calculateEmiInterest(
                    fragment.viewModel.selectedSeats.value,
                    fragment.viewModel.secondDiscountLiveData.value,
                    fragment.viewModel.firstDiscountLiveData.value,
                    fragment.viewModel.insuranceOptions.value,
                    fragment.viewModel.selectedEmiTenure.value
                )
            } else {
                RateCalculator.calculateEmiInterest(
                    fragment.viewModel.secondDiscountLiveData.value,
                    fragment.viewModel.firstDiscountLiveData.value,
                    fragment.viewModel.rateOptions,
                    PrefManager.hotelSource,
                    fragment.viewModel.insuranceOptions.value,
                    fragment.viewModel.convenienceCharge ?: 1.265f,
                    fragment.viewModel.selectedEmiTenure.value
                )
            }
            fragment.viewModel.updateEmiInvoice("SSLCOMMERZ", payableAmount, emiInterest.toInt(), paidTenor)
        }
    }

    /**
     * Bus price block showing the seat text, the payable total and the combined deals label. The
     * total includes EMI interest only once a tenure is selected; before that, calculateTotal
     * gives the discounted total with insurance and no interest. Because it reads binding, it may
     * only run while the view exists.
     */
    private fun showBusSummary() = with(binding){
        priceLayout.guestNumber.text = viewModel.getSelectedSeatsText()
        val textView = priceLayout.totalPrice

        val payableAmount: Float = if (viewModel.selectedEmiTenure.value != null) {
            FareCalculator.calculateTotalWithEmi(
                viewModel.selectedSeats.value,
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.insuranceOptions.value,
                viewModel.selectedEmiTenure.value
            )
        } else {
            FareCalculator.calculateTotal(
                viewModel.selectedSeats.value,
                viewModel.secondDiscountLiveData.value,
                viewModel.firstDiscountLiveData.value,
                viewModel.insuranceOptions.value
            )
        }
        textView.text = PriceFormatter.formatWholeAmount(payableAmount)
        val appliedCoupon = viewModel.secondDiscountLiveData.value
        priceLayout.tvDealsApplied.text = getCombinedDealLabel(this@HotelEmiFragment.viewModel.firstDiscountLiveData.value, appliedCoupon)
    }

    // Keeps only EMI-eligible discounts applied; stops once a matching discount is selected
    private fun selectValidDiscounts() {
        // An EMI-eligible second discount is kept as it is, and the search below is skipped.
        val emiDiscountFound = viewModel.secondDiscountLiveData.value?.isEmi == true
        if (!emiDiscountFound) {
            val discountList = viewModel.appliedDiscounts.value
            if (discountList != null) {
                // Takes the first EMI discount in appliedDiscounts order. It is written only when
                // it differs from the current value, so observers are not notified again with the
                // same discount. Returning here also skips the first-discount check below.
                for (discount in discountList) {
                    if (discount.isEmi) {
                        if (viewModel.secondDiscountLiveData.value != discount) {
                            viewModel.secondDiscountLiveData.value = discount
                        }
                        return
                    }
                }
                // When no EMI discount exists and the second discount is already null, the method
                // ends here, again skipping the first-discount check. Otherwise the non-EMI
                // discount is cleared and the first discount is checked next. A null
                // appliedDiscounts list skips this whole block.
                if (viewModel.secondDiscountLiveData.value == null) {
                    return
                }
                viewModel.secondDiscountLiveData.value = null
            }
        }
        val isValidPayable2Discount = viewModel.firstDiscountLiveData.value?.isEmi == true
        // A first discount that is set but not EMI-eligible is cleared, and cartDiscountList is
        // posted as an empty list. A null first discount is left as it is. setValue requires the
        // main thread, which the observers and onViewCreated calling in here run on.
        if (!isValidPayable2Discount) {
            if (viewModel.firstDiscountLiveData.value != null) {
                viewModel.firstDiscountLiveData.value = null
                viewModel.cartDiscountList.postValue(arrayListOf())
            }
        }
    }

    /**
     * Redraws the hotel price block. The total uses calculateTotalWithEmi once a tenure is
     * selected and calculatePayableAmount with convenienceFee otherwise. The line below shows only
     * the guest count when PrefManager.hotelSource is 2 or a tenure is selected. Otherwise it
     * shows the currency, the tax from calculateTaxAmount and the tax label of the first rate
     * option, with the guest count on a second line. A missing hotelSearchBody counts as 0 guests.
     */
    @SuppressLint("SetTextI18n")
    private fun showHotelSummary() = with(binding){
        val summary = priceLayout
        val priceTextView = summary.totalPrice
        priceTextView.text =
            PriceFormatter.formatWholeAmount(
                if (viewModel.selectedEmiTenure.value != null) {
                    RateCalculator.calculateTotalWithEmi(
                        viewModel.secondDiscountLiveData.value,
                        viewModel.firstDiscountLiveData.value,
                        viewModel.rateOptions,
                        PrefManager.hotelSource,
                        viewModel.insuranceOptions.value,
                        viewModel.convenienceCharge ?: 1.265f,
                        viewModel.selectedEmiTenure.value
                    )
                } else {
                    RateCalculator.calculatePayableAmount(
                        viewModel.secondDiscountLiveData.value,
                        viewModel.firstDiscountLiveData.value,
                        viewModel.rateOptions,
                        true,
                        PrefManager.hotelSource,
                        viewModel.insuranceOptions.value,
                        viewModel.convenienceCharge ?: 1.265f,
                        viewModel.convenienceFee
                    )
                }
            )
        if (PrefManager.hotelSource == 2){
            summary.guestNumber.text = "for ${viewModel.hotelSearchBody?.getTotalGuests() ?: 0} Person"
        }else{
            if (viewModel.selectedEmiTenure.value != null) {
                summary.guestNumber.text = "for ${viewModel.hotelSearchBody?.getTotalGuests() ?: 0} Person"
            } else {
                val region = viewModel.rateOptions.firstOrNull()?.let { RateCalculator.getTaxLabel(it) }

                // Built as '+', the currency, a space, the formatted tax, a space and the label,
                // then a line break and " for N Person"; with 3 guests the second line reads " for
                // 3 Person".
                val taxAndCurrency = buildString {
                    append('+')
                    append(viewModel.resolveCurrency())
                    append(' ')
                    append(
                        PriceFormatter.formatWholeAmount(
                            RateCalculator.calculateTaxAmount(
                                viewModel.rateOptions,
                                viewModel.convenienceCharge ?: 1.265f
                            ).toFloat()
                        )
                    )
                    append(' ')
                    append(region)
                    append("\n for ")
                    append(viewModel.hotelSearchBody?.getTotalGuests() ?: 0)
                    append(" Person")
                }

                summary.guestNumber.text = taxAndCurrency
            }
        }

        val appliedCoupon = viewModel.secondDiscountLiveData.value
        val dealsApplied = summary.tvDealsApplied

        dealsApplied.text =
            getCombinedDealLabel(viewModel.firstDiscountLiveData.value, appliedCoupon)
    }

    /**
     * Read and written only by handleDiscountApplied, so that its null case can name the discount
     * that went away. It is a plain field and is not included in onSaveInstanceState.
     */
    private var appliedDiscount: Discount? = null

    /**
     * Inflates the binding without attaching it to the container and applies window insets through
     * ViewUtils before returning the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHotelEmiBinding.inflate(inflater, container, false)
        ViewUtils.setupWindowInsets(binding.root, requireActivity())
        return binding.root
    }

    /**
     * Non-null only between onCreateView and onDestroyView. Outside that window the binding
     * getter's !! throws NullPointerException, so code that may run after the view is destroyed
     * must not touch binding.
     */
    private var _binding: FragmentHotelEmiBinding? = null

    val binding: FragmentHotelEmiBinding
        get() = _binding!!

    /**
     * Dropping the reference after super lets the view hierarchy be collected while the fragment
     * instance itself lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Writes three view model values under keys that onViewCreated reads back, so the key strings
     * must match on both sides. putSerializable requires each value to be Serializable.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("convenienceChargeList", viewModel.convenienceCharges)
        outState.putSerializable("selectedPaymentOptionForValidation", viewModel.selectedPaymentOption)
        outState.putSerializable("selectedPaymentOption", viewModel.paymentOption)
        super.onSaveInstanceState(outState)
    }

    /**
     * Order matters. Saved state is restored first, then come the listeners, the discount request,
     * the disabled Next button, the first summary, the back callback and the EMI applicability
     * check, and the observers are registered last. A LiveData that holds a value delivers it to a
     * new observer once the view is started, so the handlers also run on entry with the values
     * left by the check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // A missing or wrongly typed saved list falls back to an empty list through as? and
            // ?:.
            viewModel.convenienceCharges = (
                savedInstanceState.getSerializable("convenienceChargeList") as? ArrayList<ConvenienceChargeItem> ?: ArrayList()
            )
            viewModel.selectedPaymentOption = 
                savedInstanceState.getSerializable("selectedPaymentOptionForValidation") as? PaymentOption
            
            // Without a saved option, EMI is selected. The selected option goes through
            // selectPaymentOption, while the validation copy is assigned directly.
            viewModel.selectPaymentOption(
                savedInstanceState.getSerializable("selectedPaymentOption") as? PaymentOption
                    ?: PaymentOption.PAYMENT_OPTION_EMI
            )
        }
        binding.priceLayout.tvDealsApplied.setOnClickListener(this)
        binding.priceLayout.btnNext.setOnClickListener(this)
        binding.priceLayout.cardWrapper.setOnClickListener(this)
        binding.btnBottomNavHome.setOnClickListener(this)
        binding.flBankPicker.setOnClickListener(this)
        binding.btnBottomNavCancel.setOnClickListener(this)
        binding.btnBottomTerms.setOnClickListener(this)
        viewModel.fetchDiscountList()
        setNextButtonEnabled(false)

        if (isBusFlow()) {
            showBusSummary()
        } else {
            showHotelSummary()
        }
        // The callback is tied to viewLifecycleOwner, so it is removed with the view and is not
        // stacked again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, HotelEmiBackCallback(this))
        // Both discounts have to be valid for EMI, otherwise they are cleared
        val option = PaymentOption.PAYMENT_OPTION_EMI
        var isApplicable = false
        val secondDiscount = viewModel.secondDiscount.value
        // A missing second discount or a missing first discount counts as applicable.
        if (secondDiscount == null || secondDiscount.isDiscountApplicable(option, null)) {
            val firstDiscount = viewModel.firstDiscount.value
            // Trace: second null and first null give true. Second applicable and first not give
            // false. Second not applicable leaves false without checking the first. In both false
            // cases both discounts are cleared.
            isApplicable = firstDiscount?.isDiscountApplicable(option, null) ?: true
        }
        if (!isApplicable) {
            viewModel.secondDiscountLiveData.value = null
            viewModel.firstDiscountLiveData.value = null
        }
        // The reset is posted, so it lands after onViewCreated returns.
        viewModel.couponCheckRequest.postValue(null)
        // The binding is captured once. The observers below are bound to viewLifecycleOwner and
        // stop with this view, so the captured binding is not used after onDestroyView.
        val currentBinding = binding
        viewModel.selectedEmiOption.observe(viewLifecycleOwner) { result ->
            bindEmiResult(currentBinding, this, result)
        }
        viewModel.selectedEmiTenure.observe(viewLifecycleOwner) { tenure ->
            bindTenure(currentBinding, this, tenure)
        }
        viewModel.discountListResult.observe(viewLifecycleOwner) { state ->
            handleDiscountList(this, state)
        }
        viewModel.updateInvoiceResult.observe(viewLifecycleOwner) { state ->
            handleInvoiceUpdate(this, currentBinding, state)
        }
        viewModel.secondDiscount.observe(viewLifecycleOwner) { discount ->
            handleDiscountApplied(currentBinding, this, discount)
        }
        viewModel.firstDiscount.observe(viewLifecycleOwner) {
            handleCouponChanged(this)
        }
        viewModel.emiResult.observe(viewLifecycleOwner) { state ->
            handleTransactionState(this, state)
        }
    }

    /**
     * Compares the clicked view's id with the ids in the current binding; a null view matches no
     * branch. Navigation uses AppHelpers.findNavControllerOrNull, so when no NavController is
     * found a click does nothing instead of throwing.
     */
    override fun onClick(v: View?) {
        with(binding){
            when (v?.id) {
                priceLayout.tvDealsApplied.id -> {
                    if (isBusFlow()) {
                        // hotelFareSummaryAction takes positional arguments. Each flow passes 0 in
                        // the slot the other flow fills with its own source id, so the order must
                        // follow that function's parameter list.
                        val seatList = SelectedSeatList(viewModel.selectedSeats.value ?: ArrayList())
                        val coupon = viewModel.firstDiscountLiveData.value
                        val deal = viewModel.secondDiscountLiveData.value
                        val busSource = viewModel.coachId
                        val insuranceList = AddOnInsuranceList(viewModel.insuranceOptions.value ?: ArrayList())
                        val action = AppNavActions.hotelFareSummaryAction(
                            "bus", false, false, null, coupon, deal, 0, busSource, null, null,
                            viewModel.coachDetail.value, seatList, insuranceList,
                            viewModel.selectedEmiTenure.value, false, false, viewModel.convenienceFee
                        )
                        // The action is built even while a transaction is processing; only the
                        // navigation is skipped.
                        if (!viewModel.isProcessing) {
                            AppHelpers.findNavControllerOrNull(this@HotelEmiFragment)?.navigate(action)
                        }
                    } else {
                        val roomList = SelectedRoomAndRatesList(ArrayList(viewModel.selectedRooms.filterNotNull()))
                        val coupon = viewModel.firstDiscountLiveData.value
                        val deal = viewModel.secondDiscountLiveData.value
                        val hotelSource = PrefManager.hotelSource
                        // The hotel branch needs hotelDetail; if it is null, the !! throws.
                        val detail = viewModel.hotelDetail!!
                        val action = AppNavActions.hotelFareSummaryAction(
                            "hotel", false, false, roomList, coupon, deal, hotelSource, 0, detail,
                            RateOptionsItems(viewModel.rateOptions), null, null,
                            AddOnInsuranceList(viewModel.insuranceOptions.value ?: ArrayList()),
                            viewModel.selectedEmiTenure.value, false, false, viewModel.convenienceFee
                        )
                        if (!viewModel.isProcessing) {
                            AppHelpers.findNavControllerOrNull(this@HotelEmiFragment)?.navigate(action)
                        }
                    }
                }
                // The card delegates to the deals label, so both follow the same path, including
                // the isProcessing guard.
                priceLayout.cardWrapper.id -> priceLayout.tvDealsApplied.performClick()
                priceLayout.btnNext.id -> {
                    // The check uses the EMI total truncated to Int: 4999.9 becomes 4999 and is
                    // refused, while 5000.2 becomes 5000 and passes.
                    val totalPayableEmi = if (!isBusFlow()) {
                        RateCalculator.calculateTotalWithEmi(
                            viewModel.secondDiscountLiveData.value,
                            viewModel.firstDiscountLiveData.value, viewModel.rateOptions,
                            PrefManager.hotelSource,
                            viewModel.insuranceOptions.value,
                            viewModel.convenienceCharge ?: 1.265f,
                            viewModel.selectedEmiTenure.value
                        ).toInt()
                    } else {
                        FareCalculator.calculateTotalWithEmi(
                            viewModel.selectedSeats.value,
                            viewModel.secondDiscountLiveData.value,
                            viewModel.firstDiscountLiveData.value,
                            viewModel.insuranceOptions.value,
                            viewModel.selectedEmiTenure.value
                        ).toInt()
                    }

                    // EMI is only offered for BDT payments of at least 5000
                    val isMinValid = totalPayableEmi >= 5000
                    // The region is looked up only when the amount passes. When the amount fails,
                    // isBd is false too, so either failure shows the same message and returns from
                    // onClick.
                    val isBd = isMinValid && Currency.getRegionForCurrency(viewModel.resolveCurrency()) == Region.BD

                    if (!isBd || !isMinValid) {
                        toastHelper.showErrorSnackbar(
                            requireContext(),
                            "To avail EMI payment, Your total payable amount should be more than 4999"
                        )
                        return
                    }

                    if (!viewModel.isProcessing) {
                        // CookieManager.getInstance() throws when WebView cannot be loaded on the
                        // device. That failure shows a dialog with the listeners attached to its
                        // OK and NO buttons, and nothing is submitted.
                        runCatching {
                            CookieManager.getInstance()
                        }.onFailure {
                            val builder = AlertDialog.Builder(requireContext())
                            builder.setCancelable(false)
                            builder.setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
                            builder.setCancelable(true)
                            builder.setPositiveButton("OK", RetryDialogClickListener(this@HotelEmiFragment, 3))
                            builder.setNegativeButton("NO", JazzCashOrHotelEmiDismissListener(1))
                            val create2: AlertDialog = builder.create()
                            create2.setTitle("Wayfarer")
                            create2.show()
                            // AlertDialog.getButton returns the buttons only after show(), which
                            // is why the colours are set after it.
                            create2.getButton(DialogInterface.BUTTON_POSITIVE)
                                .setTextColor(ContextCompat.getColor(requireActivity().applicationContext, R.color.login_blue))
                            create2.getButton(DialogInterface.BUTTON_NEGATIVE)
                                .setTextColor(ContextCompat.getColor(requireActivity().applicationContext, R.color.login_blue))
                        }.onSuccess {
                            // onSuccess is inline, so the return below leaves onClick itself. A
                            // missing tenure or tenure id resets the tenure UI, posts a null
                            // tenure and shows an error instead of submitting.
                            val selectedTenure: EmiTenure? = viewModel.selectedEmiTenure.value
                            val paidTenor = selectedTenure?.id
                            if (selectedTenure == null || paidTenor == null) {
                                binding.tvDuration.text = getString(R.string.select_your_preferred_tenure)
                                binding.layoutInfo.visibility = View.GONE
                                viewModel.selectedEmiTenure.postValue(null)
                                showErrorToast(requireContext(), "Choose another EMI option")
                                return
                            }
                            // Discount codes default to empty strings. customerPayable uses the
                            // hotel EMI total only when serviceType equals
                            // HotelDetailActivity.className, the bus EMI total for the bus flow,
                            // and 0 for any other service type.
                            val prop = Properties()
                            prop.putValue("hotDealName", viewModel.secondDiscount.value?.couponCode ?: "")
                                .putValue("couponName", viewModel.firstDiscount.value?.couponCode ?: "")
                                .putValue("customerPayable", if (viewModel.serviceType == HotelDetailActivity.className){
                                    RateCalculator.calculateTotalWithEmi(
                                        viewModel.secondDiscountLiveData.value,
                                        viewModel.firstDiscountLiveData.value, viewModel.rateOptions,
                                        PrefManager.hotelSource,
                                        viewModel.insuranceOptions.value,
                                        viewModel.convenienceCharge ?: 1.265f,
                                        viewModel.selectedEmiTenure.value
                                    ).toInt()
                                }
                                else if (isBusFlow()) {
                                    FareCalculator.calculateTotalWithEmi(
                                        viewModel.selectedSeats.value,
                                        viewModel.secondDiscountLiveData.value,
                                        viewModel.firstDiscountLiveData.value,
                                        viewModel.insuranceOptions.value,
                                        viewModel.selectedEmiTenure.value
                                    ).toInt()
                                }
                                else{
                                    0
                                })
                                .putValue("searchId",
                                    if (isBusFlow() || viewModel.hotelDetail == null){ "" } else { viewModel.hotelDetail!!.searchId ?: "" }
                                )
                                .putValue("paymentMethod", "EMI")
                                .putValue("productSubCategory", if (isBusFlow()){ "" } else { RateCalculator.getRoomTypeLabel(PrefManager.hotelSource) })
                                .putValue("productCategory", if(isBusFlow()){ "Bus" }else{ "Hotel" })

                            AnalyticsTracker.trackPaymentInitiated(prop)

                            // Uses the same three-way choice as customerPayable, so a service type
                            // that is neither the hotel detail class name nor bus submits 0 with
                            // an empty invoice id.
                            val amount = if (viewModel.serviceType == HotelDetailActivity.className){
                                RateCalculator.calculateTotalWithEmi(
                                    viewModel.secondDiscountLiveData.value,
                                    viewModel.firstDiscountLiveData.value, viewModel.rateOptions,
                                    PrefManager.hotelSource,
                                    viewModel.insuranceOptions.value,
                                    viewModel.convenienceCharge ?: 1.265f,
                                    viewModel.selectedEmiTenure.value
                                ).toInt()
                            }
                            else if (isBusFlow()){
                                FareCalculator.calculateTotalWithEmi(
                                    viewModel.selectedSeats.value,
                                    viewModel.secondDiscountLiveData.value,
                                    viewModel.firstDiscountLiveData.value,
                                    viewModel.insuranceOptions.value,
                                    viewModel.selectedEmiTenure.value
                                ).toInt()
                            }
                            else{
                                0
                            }

                            // For hotels the invoice is the booking id, which is null when
                            // hotelBookingResult is absent; for buses it is the order id.
                            val bookingId: String? = when {
                                viewModel.serviceType == HotelDetailActivity.className -> {
                                    viewModel.hotelBookingResult?.booking_Id
                                }
                                isBusFlow() -> {
                                    viewModel.orderId
                                }
                                else -> {
                                    ""
                                }
                            }
                            // Interest goes into the body as the decimal string of its truncated
                            // Int, while amount stays an Int.
                            val emiInterest = if (isBusFlow()){
                                FareCalculator.calculateEmiInterest(
                                    viewModel.selectedSeats.value,
                                    viewModel.secondDiscountLiveData.value,
                                    viewModel.firstDiscountLiveData.value,
                                    viewModel.insuranceOptions.value,
                                    viewModel.selectedEmiTenure.value
                                ).toInt().toString()
                            }else{
                                RateCalculator.calculateEmiInterest(
                                    viewModel.secondDiscountLiveData.value,
                                    viewModel.firstDiscountLiveData.value, viewModel.rateOptions,
                                    PrefManager.hotelSource,
                                    viewModel.insuranceOptions.value,
                                    viewModel.convenienceCharge ?: 1.265f,
                                    viewModel.selectedEmiTenure.value
                                ).toInt().toString()
                            }

                            // currencyCode is the same resolveCurrency() value that the region
                            // check above required to map to Region.BD.
                            viewModel.submitEmi(
                                EmiTransactionBody(
                                    amount = amount,
                                    emiOption = paidTenor,
                                    gateway = "SSLCOMMERZ",
                                    invoice = bookingId,
                                    paymentMethod = "EMI",
                                    trxType = "BOOKING_PAYMENT",
                                    emiAmount = emiInterest,
                                    currencyCode = viewModel.resolveCurrency()
                                )
                            )
                        }
                    }
                }

                // Navigates with hotelAction() and leaves the EMI selection and isProcessing
                // untouched, unlike the cancel button.
                btnBottomNavHome.id -> {
                    AppNavActions.hotelAction().let {
                        AppHelpers.findNavControllerOrNull(this@HotelEmiFragment)?.navigate(it)
                    }
                }

                flBankPicker.id -> {
                    val action = AppNavActions.hotelSearchAction()
                    AppHelpers.findNavControllerOrNull(this@HotelEmiFragment)?.navigate(action)
                }

                // Ignored while a transaction is processing. Otherwise it posts null for the bank,
                // tenure and invoice request and clears the card transaction before going home.
                // The posted nulls reach observers only after the navigation call.
                btnBottomNavCancel.id -> {
                    if (!viewModel.isProcessing) {
                        viewModel.apply {
                            selectedEmiOption.postValue(null)
                            selectedEmiTenure.postValue(null)
                            updateInvoiceRequest.postValue(null)
                            clearCardTransaction()
                        }

                        val navController = AppHelpers.findNavControllerOrNull(this@HotelEmiFragment)
                        navController?.let {
                            ViewUtils.navigateHome(
                                navController = it,
                                activity = requireActivity()
                            )
                        }
                    }
                }

                // The title is read from resources, so it follows the device language.
                btnBottomTerms.id -> {
                    val termsAction = AppNavActions.termsWebViewAction(
                        title = this@HotelEmiFragment.resources.getString(
                            R.string.terms_and_condition
                        )
                    )
                    AppHelpers.findNavControllerOrNull(this@HotelEmiFragment)?.navigate(termsAction)
                }
            }
        }
    }

    /**
     * The comparison ignores case, so "Bus" and "BUS" both select the bus flow. Any other value
     * takes the hotel path in every branch that calls this method.
     */
    private fun isBusFlow(): Boolean {
        return viewModel.serviceType.equals("bus", ignoreCase = true)
    }
}
