/*
 * Gathers stateless helpers that turn server strings, enums and stored preferences into the values
 * and display text that checkout, booking and hotel search screens use. Payment options move both
 * ways: toPaymentOption reads a server key into a PaymentOption, getApiKey writes it back, and the
 * same option then picks a surcharge from the convenience-charge list and decides whether a
 * discount applies. Booking state is read from pairs of raw status strings, with getBookingStatus
 * using the private toBookingStatus and feeding getBookingStatusIcon. Several helpers read the
 * region, currency or hotel source from PrefManager on every call, so their results follow
 * whatever was last saved there.
 */
package com.cyrara.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.MfsName
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.local.my_booking.BookingStatus
import com.cyrara.app.data.models.local.my_booking.ProductType
import com.cyrara.app.data.models.responses.hotel.Hit
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import com.cyrara.app.data.models.responses.payment.BinValidationResult
import com.cyrara.app.data.models.responses.payment.ConvenienceChargeItem
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import app.pricing.RateCalculator
import java.util.Locale

/**
 * A coupon returns itself without looking at the list. Any other discount returns the first list
 * entry with the same id, or null when nothing matches or the list is empty.
 */
fun Discount.findDiscountWithSameKey(discountList: ArrayList<Discount>) : Discount? {
    if (this.isCoupon) return this
    return discountList.firstOrNull { this.id == it.id }
}

/**
 * Keys are compared ignoring case, and any unknown or empty key falls back to the card option.
 * Some keys share a result: INTERNET_BANKING and NIFT both give the net option, and OTC gives the
 * same option as BKASH. Converting back with getApiKey therefore does not always give the original
 * key; OTC, for example, comes back as BKASH.
 */
fun toPaymentOption(key: String) : PaymentOption {
    return when {
        key.equals("CARDS", true) -> PaymentOption.PAYMENT_OPTION_CARD
        key.equals("BKASH", true) -> PaymentOption.PAYMENT_OPTION_BKASH
        key.equals("NAGAD", true) -> PaymentOption.PAYMENT_OPTION_NAGAD
        key.equals("UPAY", true) -> PaymentOption.PAYMENT_OPTION_UPAY
        key.equals("TAP", true) -> PaymentOption.PAYMENT_OPTION_TAP
        key.equals("ROCKET", true) -> PaymentOption.PAYMENT_OPTION_ROCKET
        key.equals("INTERNET_BANKING", true) -> PaymentOption.PAYMENT_OPTION_NET
        key.equals("NIFT", true) -> PaymentOption.PAYMENT_OPTION_NET
        key.equals("EMI", true) -> PaymentOption.PAYMENT_OPTION_EMI
        key.equals("BANK_TRANSFER", true) -> PaymentOption.PAYMENT_OPTION_BANK_TRANSFER
        key.equals("INT_PAYMENT", true) -> PaymentOption.PAYMENT_OPTION_INTERNATIONAL_PAYMENT
        key.equals("CASH", true) -> PaymentOption.PAYMENT_OPTION_PAY_IN_CASH
        key.equals("OTC", true) -> PaymentOption.PAYMENT_OPTION_BKASH
        key.equals("JAZZCASH", true) -> PaymentOption.PAYMENT_OPTION_JAZZCASH
        else -> PaymentOption.PAYMENT_OPTION_CARD
    }
}

/**
 * Works on a nullable receiver: null, and every option without its own branch, takes the final
 * BKASH branch.
 */
fun PaymentOption?.getApiKey(currentRegion: Region): String {
    return when (this) {
        PaymentOption.PAYMENT_OPTION_CARD -> "CARDS"
        PaymentOption.PAYMENT_OPTION_TAP -> "TAP"
        PaymentOption.PAYMENT_OPTION_NAGAD -> "NAGAD"
        PaymentOption.PAYMENT_OPTION_UPAY -> "UPAY"
        PaymentOption.PAYMENT_OPTION_ROCKET -> "ROCKET"
        PaymentOption.PAYMENT_OPTION_NET -> {
            // One option is sent under a key that depends on the region: Region.PK gives NIFT,
            // while BD and GLOBAL give INTERNET_BANKING.
            if (currentRegion == Region.PK) "NIFT" else "INTERNET_BANKING"
        }
        PaymentOption.PAYMENT_OPTION_EMI -> "EMI"
        PaymentOption.PAYMENT_OPTION_BANK_TRANSFER -> "BANK_TRANSFER"
        PaymentOption.PAYMENT_OPTION_INTERNATIONAL_PAYMENT -> "INT_PAYMENT"
        PaymentOption.PAYMENT_OPTION_PAY_IN_CASH -> "CASH"
        else -> "BKASH"
    }
}


fun getSupportPhone(region: Region?): String {
    // A null argument falls back to the region saved in PrefManager, so callers can pass null to
    // follow the user's current region.
    val selectedRegion = region ?: PrefManager.getRegion()
    return when (selectedRegion) {
        Region.BD,Region.GLOBAL -> {
            "+8801000000000"
        }
        Region.PK -> {
            "+920000000000"
        }
    }
}

fun getRegionName(): String {
    // Reads the saved region on every call, so the name changes as soon as the preference changes.
    return when (PrefManager.getRegion()) {
        Region.BD -> "Bangladesh"
        Region.PK -> "Pakistan"
        Region.GLOBAL -> "Global"
    }
}

/**
 * Decides whether two discounts can be combined by checking their validation rules in three steps,
 * all of which must pass. A null discount, or a discount without validation, counts as
 * unrestricted, so the pair is accepted at once.
 */
fun areDiscountsCompatible(discount1: Discount?,discount2: Discount?): Boolean {
    val validation1 = discount1?.discountValidation
    val validation2 = discount2?.discountValidation

    if (validation1 == null || validation2 == null) return true

    // 1. Validation Type Check
    val type1 = validation1.type
    val type2 = validation2.type
    // The type check is a one-way prefix test, not equality: type1 "CARD_VISA" with type2 "CARD"
    // passes, but with the arguments swapped it fails. A null type on either side skips the check.
    if (type1 != null && type2 != null && !type1.startsWith(type2)) return false

    // 2. Initialize Common Lists
    val banks1 = validation1.bankTypeDetails
    val banks2 = validation2.bankTypeDetails
    val mfs1 = validation1.mfsTypeDetails
    val mfs2 = validation2.mfsTypeDetails

    // 3. Bank Type Compatibility Check
    val isBankCompatible = if ((banks1 != null && banks1.isEmpty())||( banks2 != null && banks2.isEmpty())) {
        true // Bypass if either list is explicitly empty
    } else {
        var matchFound = 0
        banks1?.forEach { a ->
            banks2?.forEach { b ->
                if (a?.cardType.equals(b?.cardType, true) && a?.bankName.equals(b?.bankName, true)) {
                    // Card type and bank name must match ignoring case, and two null values count
                    // as equal. Only the first discount's ALL transaction type accepts any
                    // transaction type of the second; the reverse does not hold.
                    if (a?.transactionType.equals("ALL", true) || a?.transactionType.equals(b?.transactionType, true)) {
                        matchFound++
                    }
                }
            }
        }
        matchFound > 0
    }

    // 4. MFS Type Compatibility Check
    val isMfsCompatible = if ((mfs1 != null && mfs1.isEmpty()) || (mfs2 != null && mfs2.isEmpty())) {
        true // Bypass if either list is explicitly empty
    } else {
        var matchFound = 0
        mfs1?.forEach { a ->
            mfs2?.forEach { b ->
                if (a?.name.equals(b?.name, true)) {
                    matchFound++
                }
            }
        }
        matchFound > 0
    }

    // Returns true only if both conditions pass
    return isBankCompatible && isMfsCompatible
}

/**
 * With no payment method chosen, every discount counts as applicable. Cards go through the BIN
 * validation result, and wallet options check this discount's MFS entries by name. Net banking,
 * EMI and cash read the discount's own flags, while bank transfer and international payment never
 * qualify.
 */
fun Discount.isDiscountApplicable(paymentOption: PaymentOption?, binValidationData: BinValidationResult?): Boolean {
    return when (paymentOption) {
        null -> true
        PaymentOption.PAYMENT_OPTION_CARD -> isValidForBin(binValidationData)
        PaymentOption.PAYMENT_OPTION_BKASH -> { isMfsAvailable("BKASH") }
        PaymentOption.PAYMENT_OPTION_TAP -> { isMfsAvailable("TAP") }
        PaymentOption.PAYMENT_OPTION_NAGAD -> { isMfsAvailable(MfsName.NAGAD.name) }
        PaymentOption.PAYMENT_OPTION_UPAY -> { isMfsAvailable(MfsName.UPAY.name) }
        PaymentOption.PAYMENT_OPTION_ROCKET -> { isMfsAvailable(MfsName.ROCKET.name) }
        PaymentOption.PAYMENT_OPTION_NET -> { isInternetBanking }
        PaymentOption.PAYMENT_OPTION_EMI -> { isEmi }
        PaymentOption.PAYMENT_OPTION_BANK_TRANSFER -> false
        PaymentOption.PAYMENT_OPTION_INTERNATIONAL_PAYMENT -> false
        PaymentOption.PAYMENT_OPTION_PAY_IN_CASH -> isPayInCash
        PaymentOption.PAYMENT_OPTION_JAZZCASH  -> { isMfsAvailable("JAZZCASH") }
    }
}

fun Analytics.trackEvent(eventName: String, properties: Properties?) {
    // Supplies an empty Properties when none is given, so callers can pass null for an event
    // without properties.
    val props = properties ?: Properties()
    this.track(eventName, props)
}

/**
* Sets the same click listener on every view in the list.
*/
fun setClickListeners(list: List<View>, listener: View.OnClickListener) {
    // map is used only for its side effect, and the resulting list is dropped. An empty list sets
    // nothing.
    list.map {
        it.setOnClickListener(listener)
    }
}

/**
 * The type must be lowercase and match exactly ("flight", not "Flight"), unlike
 * getBookingStatusLabel, which expects capitalised types. Flights and hotels need one of the
 * listed booking statuses, compared case-sensitively, plus a ticket status of SUCCESS ignoring
 * case. Bus and tour look only at the booking status, and any other type is false.
 */
fun isBookingSuccessful(type: String, bookingStatus: String, ticketStatus: String) : Boolean{
    return when (type) {
        "flight" -> {
            when (bookingStatus) {
                "TICKET_SUCCESS","TICKETING_SUCCESS","TICKET_ISSUED","TICKETING_ISSUED" -> ticketStatus.equals("SUCCESS", ignoreCase = true)
                else -> false
            }
        }
        "bus" -> bookingStatus == "TICKETING_SUCCESS"
        "tour" -> bookingStatus == "BOOKING_SUCCESS"
        "hotel" -> {
            when (bookingStatus) {
                "SUCCESS","BOOKING_SUCCESS","Confirmed" -> ticketStatus.equals("SUCCESS", ignoreCase = true)
                else -> false
            }
        }
        else -> false
    }
}

/**
 * Writes the hotel's lead price into the view after subtracting any discount that RateCalculator
 * works out on the rate. A stored hotel source of 4 reads the rate options of the rooms; any other
 * source reads the availability's minimum rate. When the data along the chosen path is missing,
 * the view text is left unchanged.
 */
fun HotelDetail.setHotelPriceText(view: TextView) {
    val hotelSourceType = PrefManager.getHotelSource()
    if(hotelSourceType == 4) {
        availability?.rooms?.firstOrNull()?.rateOptions?.firstOrNull()?.let {
            // A missing or zero rack rate leads to the exclusive rate with the discount applied. A
            // nonzero rack rate shows the exclusive rate as it is, with no discount taken off.
            if(it.rackRate == null || it.rackRate == 0f) {
                if(it.exclusiveRate != null) {
                    val rate = it.exclusiveRate.toFloat()
                    if(availability?.discount == null)
                        view.text = rate.toString().formatAmountCeil()
                    else {
                        val discountAmount = RateCalculator.calculateDiscountValue(availability?.discount, rate)
                        // For example, a rate of 1000 and a discount that RateCalculator values at
                        // 150 pass "850.0" to formatAmountCeil.
                        view.text = (rate - discountAmount).toString().formatAmountCeil()
                    }
                } else {
                    // With no exclusive rate, the bar rate is taken from the last rate option of
                    // the last room rather than the first.
                    view.text =  availability?.rooms?.lastOrNull()?.rateOptions?.lastOrNull()?.barRate.toString().formatAmountCeil()
                }
            } else {
                view.text = it.exclusiveRate.toString().formatAmountCeil()
            }
        }
    } else {
        availability?.let {
            it.minRate?.let { minRate ->
                val rate = minRate.toFloat()
                if (it.discount == null) {
                    view.text = rate.toString().formatAmountCeil()
                } else {
                    val discountAmount = RateCalculator.calculateDiscountValue(it.discount, rate)
                    view.text = (rate - discountAmount).toString().formatAmountCeil()
                }
            }
        }
    }
}

fun String.capitalizeEachWord(): String {
    // After trimming, each run of whitespace becomes one space, and only the first character of
    // each word is title-cased; the rest stays as it is, so "  hello   wORLD " becomes "Hello
    // WORLD".
    return this.trim()
        .split("\\s+".toRegex())
        .joinToString(" ") {
            it.replaceFirstChar { char ->
                if (char.isLowerCase()) char.titlecase(Locale.ROOT) else char.toString()
            }
        }
}

/**
 * A null receiver yields an empty Spanned. From API level 24 the legacy mode flag is passed
 * explicitly; earlier versions use the one-argument call.
 */
val String?.toHtmlSpanned: Spanned
    get() {
        @Suppress("DEPRECATION")
        val html = this ?: return Html.fromHtml("")

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }
    }

/**
 * Maps a product type and two status strings to one of Confirmed, Pending, Failed or Cancelled.
 * The type must match exactly with a capital first letter ("Flight", "Hotel"). Other types only
 * tell Failed, when both statuses are empty, apart from Pending.
 */
fun getBookingStatusLabel(type: String,bookingStatus : String, status : String) : String{
    return if(type == "Flight") {
        // For booked, held and ticketed flights, the second status decides the label, and any
        // unrecognised value shows as Pending.
        if(bookingStatus.equals("BOOKING_SUCCESS",true)){
            when{
                status.equals("SUCCESS",true) ->  "Confirmed"
                status.equals("PENDING",true) ->  "Pending"
                status.equals("FAILED",true) ->   "Failed"
                status.equals("CANCELLED",true) ->  "Cancelled"
                else ->                    "Pending"
            }
        }
        else if(bookingStatus.equals("BOOKING_HOLD",true)){
            when{
                status.equals("SUCCESS",true) ->  "Confirmed"
                status.equals("PENDING",true) ->  "Pending"
                status.equals("FAILED",true) ->   "Failed"
                status.equals("CANCELLED",true) ->  "Cancelled"
                else ->                    "Pending"
            }
        }
        else if(bookingStatus.equals("BOOKING_VOID",true)||bookingStatus.equals("BOOKING_CANCELLED",true)||bookingStatus.equals("TICKET_CANCELLED",true)||bookingStatus.equals("TICKET_VOID",true)){
            "Cancelled"
        }
        else if(bookingStatus.equals("TICKET_SUCCESS",true)||bookingStatus.equals("TICKET_ISSUED",true)||bookingStatus.equals("TICKETING_SUCCESS",true)||bookingStatus.equals("TICKETING_ISSUED",true)){
            when{
                status.equals("SUCCESS",true) ->  "Confirmed"
                status.equals("PENDING",true) ->  "Pending"
                status.equals("FAILED",true) ->   "Failed"
                status.equals("CANCELLED",true) ->  "Cancelled"
                else ->                    "Pending"
            }
        }
        else if(bookingStatus.equals("TICKETING_FAILED",true)||bookingStatus.equals("TICKET_FAILED",true))
            "Failed"
        else if(bookingStatus.isEmpty() && status.isEmpty())
            "Failed"
        else
            "Pending"
    }
    else if(type == "Hotel")
    {
        when {
            // Hotel booking statuses are compared to plain words, not the BOOKING_ or TICKET_
            // prefixed values used for flights.
            bookingStatus.equals("SUCCESS", true) -> {
                when{
                    status.equals("SUCCESS",true) ->  "Confirmed"
                    status.equals("PENDING",true) ->  "Pending"
                    status.equals("FAILED",true) ->   "Failed"
                    status.equals("CANCELLED",true) ->  "Cancelled"
                    else ->                    "Pending"
                }
        }
            // A PENDING hotel booking never shows Confirmed: even a SUCCESS second status keeps it
            // at Pending.
            bookingStatus.equals("PENDING", true) -> {
                when{
                    status.equals("SUCCESS",true) ->  "Pending"
                    status.equals("PENDING",true) ->  "Pending"
                    status.equals("FAILED",true) ->   "Failed"
                    status.equals("CANCELLED",true) ->  "Cancelled"
                    else ->                    "Pending"
                }
        }
            bookingStatus.equals("FAILED", true) -> {
            "Failed"
        }
            bookingStatus.equals("CANCELLED", true) -> {
            "Cancelled"
        }
            else -> {
                if(bookingStatus.isEmpty() && status.isEmpty())
                    "Failed"
                else
                    "Pending"
            }
        }
    }
    else
    {
        if(bookingStatus.isEmpty() && status.isEmpty())
            "Failed"
        else
            "Pending"
    }
}

/**
 * Matches prefixes ignoring case, so "success_partial" counts as SUCCESS. Null, empty or
 * unrecognised text gives PENDING.
 */
private fun toBookingStatus(status : String?) : BookingStatus{
    val bookingStatus = if(status.isNullOrEmpty())
                            BookingStatus.PENDING
                        else
                            when{
                                status.startsWith("SUCCESS",true) ->  BookingStatus.SUCCESS
                                status.startsWith("PENDING",true) ->  BookingStatus.PENDING
                                status.startsWith("FAILED",true) -> BookingStatus.FAILED
                                status.startsWith("CANCELLED",true) -> BookingStatus.CANCEL
                                else -> BookingStatus.PENDING

                            }
    return bookingStatus
}

/**
 * Finds a booking's state in two stages: the product's own status is matched by prefix ignoring
 * case, and success-like values then take their result from ticketStart through toBookingStatus. A
 * null status is read as empty, which ends in PENDING for flights and buses and defers to
 * ticketStart for hotels.
 */
fun getBookingStatus(productType: ProductType, status : String?, ticketStart : String?): BookingStatus {
    val s = status.orEmpty()
    val bookingStatus = when(productType){
    ProductType.FLIGHT,ProductType.BUS ->{
        when {
            // A held booking is grouped with the successful ones here, so status BOOKING_HOLD with
            // ticketStart "FAILED" gives FAILED, and with ticketStart null gives PENDING.
            s.startsWith("BOOKING_SUCCESS", true)||s.startsWith("SUCCESS", true)||s.startsWith("BOOKING_HOLD", true)
                    ||s.startsWith("TICKET_SUCCESS", true)||s.startsWith("TICKET_ISSUED", true)
                    ||s.startsWith("TICKETING_SUCCESS", true)||s.startsWith("TICKETING_ISSUED", true)
                ->  toBookingStatus(ticketStart)

            s.startsWith("BOOKING_VOID", true)||s.startsWith("BOOKING_CANCELLED", true)
                    ||s.startsWith("TICKET_CANCELLED", true)||s.startsWith("CANCELLED", true)||s.startsWith("TICKET_VOID", true)
                ->  BookingStatus.CANCEL

            s.startsWith("TICKETING_FAILED", true)||s.startsWith("TICKET_FAILED", true)
                    ||s.startsWith("FAILED", true)||s.startsWith("BOOKING_FAILED", true)
                ->  BookingStatus.FAILED
            else ->  BookingStatus.PENDING
        }
    }
    ProductType.HOTEL ->{
        when {
            // Hotel holds stay pending whatever ticketStart says, and hotel statuses that match no
            // branch defer to ticketStart instead of defaulting to PENDING.
            s.startsWith("BOOKING_HOLD", true) -> BookingStatus.PENDING
            s.startsWith("PENDING", true) -> BookingStatus.PENDING
            s.startsWith("SUCCESS", true) -> toBookingStatus(ticketStart)
            s.startsWith("CANCELLED", true) -> BookingStatus.CANCEL
            s.startsWith("FAILED", true) -> BookingStatus.FAILED
            s.startsWith("BOOKING_FAILED", true) -> BookingStatus.FAILED
            s.startsWith("BOOKING_CANCELLED", true) -> BookingStatus.CANCEL
            else -> toBookingStatus(ticketStart)
        }
    }
    // Tours read their own status first, and only a SUCCESS result consults ticketStart, so
    // SUCCESS with a null ticketStart gives PENDING.
    ProductType.TOUR ->{
        when (toBookingStatus(status)) {
            BookingStatus.SUCCESS -> toBookingStatus(ticketStart)
            else -> toBookingStatus(status)
        }
    }
    else ->BookingStatus.PENDING
}
    return bookingStatus
}

/**
 * Joins the items with the platform line separator and puts a bullet span on the first character
 * of each item. From API 28 the platform BulletSpan draws a bullet in the given colour with a gap
 * of 30 and a radius of 10; earlier versions use CustomBulletSpan.
 */
fun buildBulletList(data: List<String>, context: Context,@ColorRes color : Int): SpannableString {
    val joinedString = data.joinToString(System.lineSeparator())
    val spannableString = SpannableString(joinedString)

    data.forEach { item ->
        val startIndex = joinedString.indexOf(item)
        val endIndex = startIndex + 1
        val span = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            BulletSpan(30, ContextCompat.getColor(context,color),10)
        } else {
            ContextCompat.getColor(context, color)
            CustomBulletSpan()
        }

        spannableString.setSpan(
            span,
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

/**
 * Returns the surcharge of the first list entry that matches the option's payment method and
 * gateway, which also ends the scan. Card entries match on the method alone and fall back to 2.1
 * when their surcharge text is not a number; other options use getSurchargeValue. An empty list,
 * or no match, returns 2.1.
 */
fun getConvenienceCharge(convenienceChargeList : ArrayList<ConvenienceChargeItem>, paymentOption: PaymentOption) : Float{
    var surcharge = 2.1f
    convenienceChargeList.forEach {
        when(paymentOption){
            PaymentOption.PAYMENT_OPTION_CARD ->{
                if(it.payment_method == "CARDS")
                    return it.surcharge.toFloatOrNull()?:surcharge
            }
            PaymentOption.PAYMENT_OPTION_BKASH ->{
                if(it.payment_method == "MFS" && it.gateway == "UBKASH" )
                    return it.getSurchargeValue()
            }
            PaymentOption.PAYMENT_OPTION_TAP ->{
                if(it.payment_method == "MFS" && it.gateway == "UTAP")
                    return it.getSurchargeValue()
            }
            PaymentOption.PAYMENT_OPTION_NAGAD ->{
                if(it.payment_method == "MFS" && it.gateway == "NAGAD")
                    return it.getSurchargeValue()
            }
            PaymentOption.PAYMENT_OPTION_UPAY ->{
                if(it.payment_method == "MFS" && it.gateway == "UPAY")
                    return it.getSurchargeValue()
            }
            PaymentOption.PAYMENT_OPTION_ROCKET ->{
               if(it.payment_method == "MFS" && it.gateway == "ROCKET")
                   return it.getSurchargeValue()
           }

            PaymentOption.PAYMENT_OPTION_NET ->{
                // The net-banking gateway follows the saved region: NIFT in PK, SSLCOMMERZ
                // everywhere else.
                if(it.payment_method == "INTERNET_BANKING" &&
                    it.gateway == (if(PrefManager.getRegion() == Region.PK) "NIFT" else "SSLCOMMERZ"))
                    return it.getSurchargeValue()
            }
            PaymentOption.PAYMENT_OPTION_EMI ->{
                if(it.payment_method == "EMI" && it.gateway == "SSLCOMMERZ")
                    return it.getSurchargeValue()
            }
            PaymentOption.PAYMENT_OPTION_BANK_TRANSFER ->{

                if(it.payment_method == "BANK_TRANSFER")
                    return it.getSurchargeValue()
            }

            PaymentOption.PAYMENT_OPTION_INTERNATIONAL_PAYMENT ->{

                if(it.payment_method == "INT_PAYMENT" && it.gateway == "CHECKOUT")
                    return it.getSurchargeValue()
            }
            PaymentOption.PAYMENT_OPTION_PAY_IN_CASH -> {
                if(it.payment_method == "CASH" && it.gateway == "CASH")
                    return it.getSurchargeValue()
            }

            PaymentOption.PAYMENT_OPTION_JAZZCASH ->{
                if(it.payment_method == "MFS" && it.gateway == "JAZZCASH")
                    return it.getSurchargeValue()
            }
            else -> {}
        }
    }
    return surcharge
}

fun getDialCodeForCountryName(countryName: String?): String? {
    // "Global", in any case, is looked up as United States. The country list is scanned for a name
    // match ignoring case, and the phone code of that country is returned with a leading plus;
    // null if no country matches.
    val name = if(countryName.equals("Global",true)) "United States" else countryName
    val country = com.hbb20.CCPCountry.getLibraryMasterCountriesEnglish()
    var code: String? = null
    for (cnc in country) {
        if (cnc.name.equals(name,true)) {
            code = '+' + cnc.phoneCode
            break
        }
    }
    return code
}

fun getCountryNameForDialCode(code: String?): String? {
    // Returns the two-letter name code, not the name, of the first country whose phone code equals
    // the input after all plus signs are removed. A null code throws from the !! operator, and
    // when countries share a phone code, the first in list order wins.
    val correctCode: String = code!!.replace("+", "")
    var name: String? = null
    val country = com.hbb20.CCPCountry.getLibraryMasterCountriesEnglish()
    for (cnc in country) {
        if (cnc.phoneCode.equals(correctCode,true)) {
            name = cnc.nameCode
            break
        }
    }
    return name
}

fun getCountryIsoForName(targetName: String?): String?
{
    // Uses the same Global-to-United-States substitution as getDialCodeForCountryName, but returns
    // the country's name code; null when no name matches.
    val name = if(targetName.equals("Global",true)) "United States" else targetName
    val country = com.hbb20.CCPCountry.getLibraryMasterCountriesEnglish()
    var code: String? = null
    for (cnc in country) {
        if (cnc.name.equals(name,true)) {
            code =  cnc.nameCode
            break
        }
    }
    return code
}

fun getSelectedCurrency(): Currency {
    // Any currency value other than USD, PKR or BDT, including a missing one, falls back to BDT.
    return when (PrefManager.getCurrency()) {
        "USD" -> Currency.USD
        "PKR" -> Currency.PKR
        "BDT" -> Currency.BDT
        else -> {
            Currency.BDT
        }
    }
}

fun formatStayDuration(startDate : String?,endDate : String?): String { // 03\nNights => 03 Nights, 01\nNight => 1 Night
    // Only labels starting with "01" are stripped, and replace drops every zero in them; all other
    // counts keep their leading zero. An empty label stays empty.
    return getNightsLabel(startDate, endDate).replace("\n", " ").let { formattedString ->
        if (formattedString.startsWith("01", ignoreCase = true)) {
            formattedString.replace("0", "")
        } else {
            formattedString
        }
    }
}

fun getNightsLabel(startDate: String?, endDate: String?): String { // 1 Night => 01\nNight
    // An end date that is null, the literal text "null", or equal to the start date gives an empty
    // label, while a null start date with a different end date throws.
    if(endDate == null || endDate == "null" || startDate == endDate)
        return ""
    val end = LocalDate.parse(endDate,dateFormatterForApi)
    val start = LocalDate.parse(startDate!!,dateFormatterForApi)
    // Counts whole days between the dates as parsed by dateFormatterForApi, and pads counts up to
    // 9 to two digits: 5 nights give "05\nNights", 12 give "12\nNights".
    val totalNights = ChronoUnit.DAYS.between(start,end).toInt()
    val nightSuffix = when (totalNights) {
        0, 1 -> "Night"
        in 2..9 -> "Nights"
        else -> "Nights"
    }
    val formattedNumber = if (totalNights in 0..9) "0$totalNights" else "$totalNights"
    return "$formattedNumber\n$nightSuffix"
}

fun getCombinedDealLabel(firstDiscount : Discount?,secondDiscount : Discount?): String {
    val firstLabel = getDealLabel(firstDiscount)
    val secondLabel = getDealLabel(secondDiscount)

    return when {
        // Two labels collapse into "2 Deals". With one, that label is returned, and with neither,
        // "No Deal".
        firstLabel != null && secondLabel != null -> "2 Deals"
        secondLabel != null -> secondLabel
        else -> firstLabel ?: "No Deal"
    }
}

fun getRegionDialCode() : String {
    // This mapping reads regionList entry 0 for BD, 1 for PK and 2 for GLOBAL, and each lookup
    // must find a country, or the !! operator throws.
    return when (PrefManager.getRegion()) {
        Region.BD -> getDialCodeForCountryName(Region.regionList[0])!!
        Region.PK -> getDialCodeForCountryName(Region.regionList[1])!!
        Region.GLOBAL -> getDialCodeForCountryName(Region.regionList[2])!!
    }
}

fun getRegionCountryIso() : String {
    // Uses the same regionList indexing as getRegionDialCode and returns the name code, with the
    // same throw when no country matches.
    return when (PrefManager.getRegion()) {
        Region.BD -> getCountryIsoForName(Region.regionList[0])!!
        Region.PK -> getCountryIsoForName(Region.regionList[1])!!
        Region.GLOBAL -> getCountryIsoForName(Region.regionList[2])!!
    }
}

fun getDealLabel(discount: Discount?): String? {
    // Prefers a non-empty campaign code and falls back to a non-empty promo code. It returns null
    // when both are empty or missing, which getCombinedDealLabel counts as no deal.
    return discount
        ?.discountCampaign
        ?.campaignCode
        ?.takeIf { it.isNotEmpty() }
        ?: discount
            ?.discountPromoCode
            ?.takeIf { it.isNotEmpty() }
}

fun getPaymentTypeLabel(type : String): String{
    // Matching is case-sensitive. NIFT and INTERNET_BANKING share the same label, and any unlisted
    // type shows N/A.
    return when (type) {
        "CARDS" -> "Cards"
        "INT_PAYMENT" -> "International Payment"
        "NIFT" -> "Net Banking"
        "INTERNET_BANKING" -> "Net Banking"
        "EMI" -> "EMI on Credit Card"
        "BANK_TRANSFER" -> "Bank Transfer"
        "MFS" -> "Mobile Banking"
        "CASH" -> "Pay In Cash"
        "OTC" -> "Pay to bKash Agent"
        else -> "N/A"
    }
}

fun getPaymentOptionLabel(option : PaymentOption?, context: Context): String{
    // Each option reads its own string resource from the given context, so labels follow the app's
    // locale; null gives an empty string.
    return when (option) {
        PaymentOption.PAYMENT_OPTION_CARD -> context.getString(R.string.payment_option_card)
        PaymentOption.PAYMENT_OPTION_BKASH -> context.getString(R.string.payment_option_bksh)
        PaymentOption.PAYMENT_OPTION_TAP -> context.getString(R.string.payment_option_tap)
        PaymentOption.PAYMENT_OPTION_NAGAD -> context.getString(R.string.payment_option_nagad)
        PaymentOption.PAYMENT_OPTION_UPAY -> context.getString(R.string.payment_option_upay)
        PaymentOption.PAYMENT_OPTION_ROCKET -> context.getString(R.string.payment_option_rocket)
        PaymentOption.PAYMENT_OPTION_NET -> context.getString(R.string.payment_option_net)
        PaymentOption.PAYMENT_OPTION_EMI -> context.getString(R.string.payment_option_emi)
        PaymentOption.PAYMENT_OPTION_BANK_TRANSFER -> context.getString(R.string.payment_option_bank_transfer)
        PaymentOption.PAYMENT_OPTION_INTERNATIONAL_PAYMENT -> context.getString(R.string.payment_option_international_payment)
        PaymentOption.PAYMENT_OPTION_PAY_IN_CASH -> context.getString(R.string.payment_option_pay_in_cash)
        PaymentOption.PAYMENT_OPTION_JAZZCASH -> context.getString(R.string.payment_option_jazzcash)
        null -> ""
    }
}

fun String.getMfsDisplayName(): String {
    // Takes gateway codes as used in the convenience-charge list, for example UBKASH, not payment
    // option keys. Matching is case-sensitive, and unknown codes show N/A.
    return when(this) {
        "UBKASH" -> "bKash"
        "UTAP" -> "Tap"
        "NAGAD" -> "Nagad"
        "ROCKET" -> "Rocket"
        "UPAY" -> "upay"
        "JAZZCASH" -> "JAZZCASH"
        else -> "N/A"
    }
}

fun getRatingWord(rating : Float): String{
    // The rating is truncated toward zero, so 4.9 reads Good and 5.9 reads Excellent. Anything
    // below 1, or 6 and above, reads No Review.
    return when(rating.toInt()) {
        1 -> "Terrible"
        2 -> "Poor"
        3 -> "Okay"
        4 -> "Good"
        5 -> "Excellent"
        else -> "No Review"
    }
}

fun Float?.formatRatingText(): String{
    // A null rating prints as 0 and reads No Review. Other values print as floats, so 4.5f gives
    // "4.5/5 Good".
    return "${this ?: 0}/5 " + getRatingWord(this ?: 0F)
}

/**
 * True only for text that parses as an Int: "42" and "-7" pass, while "3.5", "" and values beyond
 * the Int range fail.
 */
fun String.isNumeric() = this.toIntOrNull() != null

fun isAlphabeticName(string: String): Boolean{
    // Accepts only ASCII letters and plain spaces, so the empty string and all-space strings
    // match, while accented letters, hyphens and apostrophes fail.
    return string.matches(Regex("^[a-z A-Z]*$"))
}

fun String.removeSpaces(): String{
    // Removes only the space character; tabs and line breaks stay.
    return this.replace(" ","")
}

/**
 * Passes the receiver to the nullable overload, which always gets a non-null code from here.
 */
fun Int.toErrorDataState(errorHandler: DialogHelper) = toErrorDataState(this, errorHandler)

fun toErrorDataState(code : Int?, errorHandler: DialogHelper) : DataState {
    // A 401 puts the code itself, "401", in the error; other codes carry the message from
    // DialogHelper. A null code throws from the !! operator.
    val message = if (code!! == 401)
        SingleUseValue(code.toString())
    else
        SingleUseValue(errorHandler.getHttpErrorMessage(code))

    return DataState(error = message)
}

/**
 * Builds two display lines for a hotel search hit: its search text, then a context line chosen by
 * searchType. Null or unknown types give an empty second line. Null city, area or country values
 * come out as the text "null", except on the station-like types, which drop a null or empty city.
 */
fun getLocationDisplayLines(location: Hit): ArrayList<String?> {
    val searchType = location.searchType
    // Handle null searchType
    if (searchType == null) {
        return arrayListOf(location.searchText, "")
    }

    return when (searchType) {
        "neighbourhood", "airport", "metro", "train",
        "high_level_region", "point_of_int" -> {
            arrayListOf(location.searchText, "${location.city}, ${location.country}")
        }
        "province", "city", "multicity_vacinity", "country" -> {
            arrayListOf(location.searchText, location.country)
        }
        "hotel" -> {
            arrayListOf(location.searchText, "${location.area}, ${location.city}")
        }
        "train_station", "point_of_interest", "metro_station" -> {
            val secondLine = if (!location.city.isNullOrEmpty()) {
                "${location.city}, ${location.country}"
            } else {
                location.country.toString()
            }

            arrayListOf(location.searchText, secondLine)
        }
        else -> arrayListOf(location.searchText, "")
    }
}

/**
 * Typed search text wins. Otherwise the location object's hotel or area is used according to its
 * searchType, and then its city; with no location object the result is empty.
 */
fun getDestinationName(hotelSearchBody: HotelSearchBody): String {
    return when {
        !hotelSearchBody.searchString.isNullOrEmpty() -> hotelSearchBody.searchString ?: ""
        hotelSearchBody.locationObject?.searchType == "hotel" -> hotelSearchBody.locationObject?.hotel.toString()
        hotelSearchBody.locationObject?.searchType == "area" -> hotelSearchBody.locationObject?.area.toString()
        else -> hotelSearchBody.locationObject?.city ?: ""
    }
}

/**
 * The booking's status badge: confirmed, pending, failed or cancelled, as [getBookingStatus] reads
 * the booking and invoice statuses of that product.
 */
fun getBookingStatusIcon(productType: ProductType, status: String?, invoiceStatus: String?): Int =
    when (getBookingStatus(productType, status, invoiceStatus)) {
        BookingStatus.SUCCESS -> R.drawable.img_payment_confirmed
        BookingStatus.FAILED -> R.drawable.ic_payment_failed
        BookingStatus.CANCEL -> R.drawable.ic_cancel
        BookingStatus.PENDING -> R.drawable.ic_pending_circle
    }

/** The booking's options button shows the download icon. */
fun ImageView.setupIcon() {
    setImageResource(R.drawable.ic_btn_download_booking)
}

/** Contact support: the dialer with the support number of the user's region. */
fun NavController.showContactSupport(activity: Activity) {
    // getSupportPhone(null) makes the number follow the saved region. ACTION_DIAL only opens the
    // dialer with the number filled in and does not place the call.
    activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getSupportPhone(null))))
}
