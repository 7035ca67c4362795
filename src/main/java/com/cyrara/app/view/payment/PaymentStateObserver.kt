/*
 * Turns a payment-details state into updates on the payment screen's view model, or hands it on to
 * the EMI screen. For branch 0 the response is treated as a DataState. A payload is consumed once
 * and unpacked into search id, flight type, traveler counts, add-ons, discounts and trip-add
 * products on host.getFragmentViewModel(); the discount list is then requested and the price
 * summary redrawn. An error is consumed once and mapped to a verification prompt, a retry dialog
 * or a re-login alert, and a null response shows the retry dialog.
 */
package com.cyrara.app.view.payment

import androidx.lifecycle.Observer
import app.ui.binding.ProgressCardBinding
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.addon.AddonItem
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.addon.LostBaggageProtectionItem
import com.cyrara.app.data.models.responses.addon.TripAddProductsDetails
import com.cyrara.app.data.models.responses.payment.FlightPaymentDetailsData
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.getSupportPhone

/**
 * Observer shared by the payment screens. With [branch] 0 it applies the payment details
 * to the [PaymentHomeFragment] given as [target]; any other branch forwards the state to
 * the [EmiFragment] given as [owner], which updates its own progress card; [target] is unused there.
 */
class PaymentStateObserver constructor(
    private val branch: Int,
    private val owner: Any?,
    private val target: Any?
) : Observer<Any?> {
    /**
     * The casts are unchecked. With branch 0, a target that is not a PaymentHomeFragment throws
     * ClassCastException here. Otherwise owner must be an EmiFragment.
     */
    override fun onChanged(response: Any?) {
        when (branch) {
            0 -> {
                val host = target as PaymentHomeFragment
                // A null response falls through to run, which shows the contact-support dialog and
                // returns from onChanged without touching the view model.
                val state = response as DataState? ?: run {
                            DialogHelper.showSearchAgainDialog(
                                "Something went wrong. Kindly contact us for further assistance. Call us at ${getSupportPhone(null)}",
                                host.requireActivity(),
                                host
                            )
                            return
                        }

                when {
                    // Data is checked before error, so a state carrying both is handled as data; a
                    // state with neither matches no branch and is ignored.
                    state.data != null -> {
                        // A payload that was already consumed, for example when the same state is
                        // delivered again, is skipped so its values are not applied a second time.
                        if (state.data.isConsumed) return

                        val invoiceData = state.data.consume() as FlightPaymentDetailsData

                        // A null searchKey or flightType keeps the value the view model already
                        // holds.
                        invoiceData.bookingMeta?.flightData?.let { searchResult ->
                            host.getFragmentViewModel().searchId =
                                searchResult.searchKey ?: host.getFragmentViewModel().searchId
                            host.getFragmentViewModel().flightType =
                                searchResult.flightType ?: host.getFragmentViewModel().flightType

                            searchResult.passengers?.let {
                                // Null counts add 0. Example: passengers with code ADT and count
                                // 2, another code with count 1 and a third with a null count give
                                // defaultTravelerCount 3 and defaultAdultCount 2.
                                host.getFragmentViewModel().defaultTravelerCount = it.sumOf { paxItem ->
                                    paxItem.count ?: 0
                                }
                                host.getFragmentViewModel().defaultAdultCount = it.filter { item ->
                                    item.code == "ADT"
                                }.sumOf { item -> item.count ?: 0 }
                            }
                        }

                        // Add-ons are routed by lowercased addonType, so Insurance and INSURANCE
                        // both count as insurance. Insurance entries are gathered into one list,
                        // while each baggage protection or other add-on overwrites its live data,
                        // so only the last one of that kind is kept.
                        invoiceData.invoiceData?.addon?.let {
                            val addOnInsuranceList = ArrayList<AddOnInsuranceResult>()
                            // For a generic add-on the price goes through toFloat and then toInt,
                            // which drops the fraction, so 12.75 becomes 12.
                            it.forEach { invoiceAddon ->
                                when (invoiceAddon.addonType?.lowercase()) {
                                    "insurance" ->
                                        addOnInsuranceList.add(
                                            AddOnInsuranceResult(
                                                price = invoiceAddon.price,
                                                insuranceType = invoiceAddon.typeReference?.insuranceType,
                                                title = invoiceAddon.addonType,
                                                totalPaxCount = invoiceAddon.quantity
                                            )
                                        )

                                    "baggage protection" -> {
                                        host.getFragmentViewModel().lostBaggageSelected.value =
                                            LostBaggageProtectionItem(
                                                price = invoiceAddon.price,
                                                totalPaxCount = invoiceAddon.quantity,
                                                name = invoiceAddon.addonType
                                            )
                                    }

                                    else ->
                                        host.getFragmentViewModel().addOnItemLiveData.value = AddonItem(
                                            from = invoiceAddon.addonType,
                                            price = invoiceAddon.price?.toFloat()?.toInt(),
                                            quantity = invoiceAddon.quantity
                                        )
                                }
                            }
                            // Posted only when at least one insurance entry was found, so an
                            // invoice without insurance leaves any earlier list in place; a copy
                            // is posted, not the local list.
                            if (addOnInsuranceList.isNotEmpty()) {
                                host.getFragmentViewModel().addOnInsuranceList.value =
                                    ArrayList(addOnInsuranceList)
                            }
                        }

                        // A discount whose isLoyalty is false or null is applied as a coupon, and
                        // only true makes it a promo. The aggregated discount is applied before
                        // the plain discount, so when both exist both calls run in that order.
                        invoiceData.invoiceData?.aggregatedDiscount?.let {
                            if (it.isLoyalty != true)
                                host.getFragmentViewModel().selectCoupon(it)
                            else
                                host.getFragmentViewModel().selectPromo(it)
                        }

                        invoiceData.invoiceData?.discount?.let {
                            if (it.isLoyalty != true)
                                host.getFragmentViewModel().selectCoupon(it)
                            else
                                host.getFragmentViewModel().selectPromo(it)
                        }

                        // Trip-add products are copied into TripAddProductsDetails and, as with
                        // insurance, posted only if the list is non-empty.
                        invoiceData.bookingMeta?.let {
                            it.bookingTripAddData?.let { tripAddProductList ->
                                val tripAddProducts = ArrayList<TripAddProductsDetails>()
                                (tripAddProductList ?: arrayListOf()).forEach { product ->
                                    tripAddProducts.add(
                                        TripAddProductsDetails(
                                            description = product.description,
                                            id = product.id,
                                            name = product.name,
                                            quantity = product.quantity
                                        )
                                    )
                                }
                                if (tripAddProducts.isNotEmpty()) {
                                    host.getFragmentViewModel().tripAddProductsLiveData.value =
                                        ArrayList(tripAddProducts)
                                }
                            }
                        }

                        // Runs after the coupon and promo selections above, using the host's
                        // flightResultItem.
                        host.getFragmentViewModel().requestDiscountList(host.flightResultItem)

                        // This aggregatedDiscount comes from bookingMeta, not from invoiceData,
                        // and goes to a separate live data.
                        invoiceData.bookingMeta?.aggregatedDiscount?.let {
                            host.getFragmentViewModel().discountTwoLiveData.value = it
                        }

                        // Called last, once every view-model field from the payload has been set.
                        host.updatePriceSummary()

                    }

                    state.error != null -> {
                        // The same consume-once rule applies as for data; the payload is cast to
                        // String, and any other type throws ClassCastException.
                        if (state.error.isConsumed) return
                        val errorMsg = state.error.consume() as String
                        // The checks run in order and the first match wins, so a message
                        // containing both 500 and 401 gets the retry dialog, not the login alert.
                        if (errorMsg.contains("User is not verified.", ignoreCase = true)) {
                            host.showEmailVerificationDialog()
                        } else if (errorMsg.contains(
                                "500",
                                ignoreCase = true
                            )
                        ) {
                            DialogHelper.showSearchAgainDialog(
                                "Something went wrong. Kindly contact us for further assistance. Call us at ${getSupportPhone(null)}",
                                host.requireActivity(),
                                host
                            )
                        } else if (errorMsg.contains("401")) {
                            // The stored session is cleared before the login alert is shown.
                            PrefManager.clearSession()
                            host.networkHelper.showAlertDialog(
                                "Tripora",
                                "Please, login to proceed with your booking.",
                                host.requireActivity(),
                                true
                            )
                        } else {
                            DialogHelper.showSearchAgainDialog(
                                "Unfortunately your booking has failed. Kindly contact us for further assistance. Call us at ${getSupportPhone(null)}",
                                host.requireActivity(),
                                host
                            )
                        }
                    }
                }

            }

            else -> {
                (owner as EmiFragment).onInvoiceStateChanged(
                    response as DataState
                )
            }
        }
    }
}
