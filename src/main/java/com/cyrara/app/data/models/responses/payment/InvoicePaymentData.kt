/*
 * Holds one invoice's payment record as Gson parses it from JSON, with each property bound to the
 * key named in its @SerializedName annotation. Nested addon, trip and discount objects come
 * through their own model types. Money amounts stay as strings, and reference fields whose JSON
 * shape varies are typed Any?. Private properties are still filled by Gson and still count in the
 * data class's equals, hashCode and toString, but no code outside the class can read them.
 */
package com.cyrara.app.data.models.responses.payment

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.my_bookings.BookingAddonsData
import com.cyrara.app.data.models.responses.my_bookings.BookingTripAddData
import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor; Gson can call
 * it and then set fields reflectively, which leaves any property whose key is absent at null
 * instead of failing. Only the four var properties (addon, bookingTripAddData, aggregatedDiscount
 * and discount) can be reassigned after parsing. The Int fields conversionRate, numberOfUnits and
 * serviceCharge make the parse fail on a fractional JSON number such as 2.5. Java serialization of
 * an instance succeeds only if Discount, BookingAddonsData, BookingTripAddData and whatever Gson
 * placed in the Any? fields are serializable too; otherwise it throws NotSerializableException.
 */
data class InvoicePaymentData (
    @SerializedName("addon")
    var addon: List<BookingAddonsData>? = null,
    @SerializedName("trip_add")
    var bookingTripAddData: BookingTripAddData? = null,
    @SerializedName("addon_amount")
    private val addonAmount: String? = null,
    @SerializedName("aggregated_discount")
    var aggregatedDiscount: Discount? = null,
    @SerializedName("aggregated_discount_amount")
    val aggregatedDiscountAmount: String? = null,
    @SerializedName("ait")
    private val ait: String? = null,
    @SerializedName("ancillary_amount")
    private val ancillaryAmount: String? = null,
    @SerializedName("bin_number")
    val binNumber: String? = null,
    @SerializedName("booking_reference")
    val bookingReference: Any? = null,
    @SerializedName("bus_reference")
    val busReference: Any? = null,
    @SerializedName("conversion_rate")
    val conversionRate: Int? = null,
    @SerializedName("created_at")
    private val createdAt: String? = null,
    @SerializedName("currency_rate")
    private val currencyRate: String? = null,
    @SerializedName("custom_invoice_reference")
    val customInvoiceReference: Any? = null,
    @SerializedName("customer_service_charge")
    val customerServiceCharge: String? = null,
    @SerializedName("discount")
    var discount: Discount? = null,
    @SerializedName("discount_amount")
    private val discountAmount: String? = null,
    @SerializedName("due_amount")
    private val dueAmount: String? = null,
    @SerializedName("emi_amount")
    private val emiAmount: String? = null,
    @SerializedName("flight_booking_reference")
    val flightBookingReference: String? = null,
    @SerializedName("from_currency_code")
    val fromCurrencyCode: String? = null,
    @SerializedName("gateway")
    val gateway: String? = null,
    @SerializedName("gateway_value")
    private val gatewayValue: String? = null,
    @SerializedName("gmv")
    val gmv: String? = null,
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("invoice_id")
    val invoiceId: String? = null,
    @SerializedName("is_booking_confirmed")
    val isBookingConfirmed: Boolean? = null,
    @SerializedName("is_booking_processing")
    val isBookingProcessing: Boolean? = null,
    @SerializedName("is_notification_send")
    val isNotificationSend: Boolean? = null,
    @SerializedName("markup")
    val markup: Any? = null,
    @SerializedName("markup_amount")
    private val markupAmount: String? = null,
    @SerializedName("net_base_amount")
    private val netBaseAmount: String? = null,
    @SerializedName("net_tax_amount")
    private val netTaxAmount: String? = null,
    @SerializedName("number_of_units")
    val numberOfUnits: Int? = null,
    @SerializedName("paid_amount")
    private val paidAmount: String? = null,
    @SerializedName("partner_contribution")
    val partnerContribution: String? = null,
    @SerializedName("payable_amount")
    private val payableAmount: String? = null,
    @SerializedName("payment_client_name")
    private val paymentClientName: Any? = null,
    @SerializedName("payment_id")
    val paymentId: String? = null,
    @SerializedName("platform")
    val platform: String? = null,
    @SerializedName("refund_amount")
    private val refundAmount: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("service_charge")
    val serviceCharge: Int? = null,
    @SerializedName("shuttle_reference")
    val shuttleReference: Any? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("to_currency_code")
    val toCurrencyCode: String? = null,
    @SerializedName("total_amount")
    private val totalAmount: String? = null,
    @SerializedName("tour_reference")
    val tourReference: Any? = null,
    @SerializedName("transactions")
    private val transactions: List<Any?>? = null,
    @SerializedName("trxId")
    private val trxId: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("updated_at")
    private val updatedAt: String? = null,
    @SerializedName("user")
    private val user: String? = null,
) : Serializable
