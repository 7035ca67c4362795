/*
 * Computes hotel booking prices from a list of room rate options: base fare, tax, discounts,
 * insurance add-ons, savings and EMI interest, with most amounts rounded up to whole numbers. Many
 * figures branch on PrefManager.hotelSource or a vendorType argument, where value 4 works from the
 * first rate's exclusiveRate instead of the barRate sum. Higher-level totals such as
 * calculateTotalAmount, calculateTotalPrice and calculatePayableAmount all call the same helpers
 * (calculateBaseFare, getFirstRateFee, calculateDiscountAmount, calculateTaxAmount,
 * sumInsurancePrices), so changing one helper moves every total. The object also carries helpers
 * for time spans, cancellation text, animation, coroutine errors and stream copying.
 */
package app.pricing

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.hotel.RoomParams
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.hotel.CancellationPolicyItem
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.utils.formatWholeAmount
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiTenure
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.C_2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * Holds no fields of its own; pricing results depend only on the arguments and on PrefManager
 * values read at call time.
 */
object RateCalculator {

    /**
     * Returns pubFare percent of the vendor-dependent total, rounded up, so with a total of 1000
     * and pubFare 5 the result is ceil(1000 * 0.05) = 50.
     */
    fun calculateTotalPrice(
        discount_one: Discount?,
        discount_two: Discount?,
        roomsRates: ArrayList<RateOptionsItem>,
        vendorType: Int,
        insuranceList: ArrayList<AddOnInsuranceResult>?,
        multiplier: Float,
        pubFare: Float
    ): Int {

        val totalBase = calculateBaseFare(roomsRates,multiplier)
        val firstRateFee = getFirstRateFee(roomsRates)
        val totalDiscountOne = calculateDiscountAmount(discount_one,roomsRates,multiplier)
        val totalDiscountTwo = calculateDiscountAmount(discount_two,roomsRates,multiplier)

        val totalTax = calculateTaxAmount(roomsRates,multiplier)

        val insuranceTotal = sumInsurancePrices(insuranceList)

        // Vendor 2 leaves tax out, vendor 4 uses the first rate's fee plus tax instead of the base
        // fare, and any other vendor adds tax to the base fare.
        val totalWithoutVendor = when (vendorType) {
            2 ->  totalBase - totalDiscountOne - totalDiscountTwo + insuranceTotal
            4 -> firstRateFee + totalTax - totalDiscountOne- totalDiscountTwo + insuranceTotal
            else ->  totalBase - totalDiscountOne - totalDiscountTwo + totalTax + insuranceTotal
        }
        // pubFare is a percentage of the whole total, so 100 returns the total itself and 0
        // returns 0.
        val totalPriceWithPub = totalWithoutVendor * (pubFare / 100f)

        return ceil(totalPriceWithPub).toInt()
    }


/**
 * Chooses its branch from PrefManager.hotelSource rather than a vendor argument; source 4 returns
 * the first rate's fee with no discounts taken off, otherwise base 1200 with discounts 100 and 50
 * gives 1050, then floored.
 */
fun getBasePrice(discountOne: Discount?,discountTwo: Discount?,roomsRates: ArrayList<RateOptionsItem>,multiplier: Float) :  Float {

    val totalBase =  calculateBaseFare(roomsRates,multiplier)
    val firstRateFee = getFirstRateFee(roomsRates)
    val totalDiscountOne = calculateDiscountAmount(discountOne,roomsRates,multiplier)
    val totalDiscountTwo = calculateDiscountAmount(discountTwo,roomsRates,multiplier)

    val totalWithoutVendor = if(PrefManager.hotelSource == 4){
        firstRateFee
    }else{
        totalBase - totalDiscountOne- totalDiscountTwo
    }
    return floor(totalWithoutVendor.toDouble()).toFloat()
}

    /**
     * Interest is taken on calculateTotalAmount and rounded up, so a total of 2001 at 12 percent
     * gives ceil(240.12) = 241; a null tenure gives 0, and a given tenure needs interestPercentage
     * set.
     */
    fun calculateEmiInterest(
        discount_one: Discount?,
        discount_two: Discount?,
        roomsRates: ArrayList<RateOptionsItem>,
        vendorType: Int,
        insuranceList: ArrayList<AddOnInsuranceResult>?,
        multiplier: Float,
        selectedInterest: EmiTenure?
    ): Float {

        return if(selectedInterest != null){
            val totalAmount = calculateTotalAmount(discount_one,discount_two,roomsRates,vendorType,insuranceList,multiplier)
            val percent = (totalAmount * (selectedInterest.interestPercentage?.toFloat()!!) / 100).toDouble()
            ceil(percent).toFloat()
        }else
            0.0f

    }

    /**
     * Adds the interest to the rounded total, so 2001 plus 241 interest gives 2242; with no tenure
     * the result is just the rounded total.
     */
    fun calculateTotalWithEmi(
        discount_one: Discount?,
        discount_two: Discount?,
        roomsRates: ArrayList<RateOptionsItem>,
        vendorType: Int,
        insuranceList: ArrayList<AddOnInsuranceResult>?,
        multiplier: Float,
        selectedInterest: EmiTenure?
    ): Float {
        val totalAmount = calculateTotalAmount(discount_one,discount_two,roomsRates,vendorType,insuranceList,multiplier)
        val totalAmountRounded = ceil(totalAmount.toDouble()).toFloat()
        val emiInterest  = calculateEmiInterest(discount_one,discount_two,roomsRates,vendorType,insuranceList,multiplier,selectedInterest)
        return totalAmountRounded + emiInterest
    }

    /**
     * Uses the same vendor formulas as calculateTotalPrice but without the pub fare percentage,
     * and rounds each branch up as a Float.
     */
    fun calculateTotalAmount(
        discount_one: Discount?,
        discount_two: Discount?,
        roomsRates: ArrayList<RateOptionsItem>,
        vendorType: Int,
        insuranceList: ArrayList<AddOnInsuranceResult>?,
        multiplier: Float
    ): Float {
        val insuranceTotal = sumInsurancePrices(insuranceList)
        val firstRateFee = getFirstRateFee(roomsRates)
        val totalBase = calculateBaseFare(roomsRates, multiplier)
        val totalDiscountOne = calculateDiscountAmount(discount_one, roomsRates, multiplier)
        val totalDiscountTwo = calculateDiscountAmount(discount_two, roomsRates, multiplier)
        val totalTax = calculateTaxAmount(roomsRates, multiplier)

        return when (vendorType) {
            2 -> ceil(totalBase - totalDiscountOne - totalDiscountTwo + insuranceTotal)
            4 -> ceil(firstRateFee + totalTax - totalDiscountOne - totalDiscountTwo + insuranceTotal)
            else -> ceil(totalBase - totalDiscountOne - totalDiscountTwo + insuranceTotal + totalTax)
        }
    }

    /** Total to pay, never below 1; when [skipTaxAndPubFare] is set, tax and pub fare are left out. */
    fun calculatePayableAmount(
        discount_one: Discount?,
        discount_two: Discount?,
        roomsRates: ArrayList<RateOptionsItem>,
        skipTaxAndPubFare: Boolean,
        vendorType: Int,
        insuranceList: ArrayList<AddOnInsuranceResult>?,
        multiplier: Float,
        pubFare: Float
    ): Float {
        // Every component is computed once up front, though each when branch below uses only some
        // of them.
        val insuranceTotal = sumInsurancePrices(insuranceList)
        val totalBase = calculateBaseFare(roomsRates, multiplier)
        val firstRateFee = getFirstRateFee(roomsRates)
        val totalDiscountOne = calculateDiscountAmount(discount_one, roomsRates, multiplier)
        val totalDiscountTwo = calculateDiscountAmount(discount_two, roomsRates, multiplier)
        val totalTax = calculateTaxAmount(roomsRates, multiplier)
        // pubFareAmount is already a percentage of the full total including tax and insurance, and
        // it is added on top of the components again below.
        val pubFareAmount = calculateTotalPrice(discount_one, discount_two, roomsRates, vendorType, insuranceList, multiplier, pubFare)

        // With skipTaxAndPubFare set, every vendor drops both tax and pub fare; vendor 4 still
        // starts from the first rate's fee instead of the base fare.
        val total = when (vendorType) {
            2 -> if (skipTaxAndPubFare) ceil(totalBase - totalDiscountOne - totalDiscountTwo + insuranceTotal)
            else ceil(totalBase + pubFareAmount + insuranceTotal - totalDiscountOne - totalDiscountTwo)
            4 -> if (skipTaxAndPubFare) ceil(firstRateFee + insuranceTotal - totalDiscountOne - totalDiscountTwo)
            else ceil(firstRateFee + totalTax + pubFareAmount + insuranceTotal - totalDiscountOne - totalDiscountTwo)
            else -> if (skipTaxAndPubFare) ceil(totalBase - totalDiscountOne - totalDiscountTwo + insuranceTotal)
            else ceil(totalBase - totalDiscountOne - totalDiscountTwo + totalTax + insuranceTotal + pubFareAmount)
        }
        // For example, discounts that exceed the base fare make the total negative, which is
        // clamped here.
        return if (total < 1f) 1f else total
    }



    /**
     * Reads only the first rate's exclusiveRate; an empty list or a null rate gives 0, and 99.2
     * rounds up to 100.
     */
    fun getFirstRateFee(roomsRates: ArrayList<RateOptionsItem>) :  Float {
        val totalFare = roomsRates.takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { firstRate -> 0f + (firstRate.exclusiveRate ?: 0f) }
            ?: 0f
        return ceil(totalFare)
    }

    /**
     * The price the discount applies to depends on PrefManager.hotelSource, not on a vendor
     * argument; the result is truncated to Int and a null discount gives 0.
     */
    fun calculateDiscountAmount(
        discount: Discount?,
        roomsRates: ArrayList<RateOptionsItem>,
        multiplier: Float
    ): Int {
        return if (discount == null) 0
        else {
            if (PrefManager.hotelSource == 4) calculateDiscountValue(
                discount,
                getFirstRateFee(roomsRates)
            ).toInt()
            else calculateDiscountValue(discount, calculateBaseFare(roomsRates, multiplier)).toInt()
        }
    }

    /**
     * PERCENTAGE takes markupAmount percent of totalPrice capped at markupMaxAmount, so 10 percent
     * of 2345 is 234.5 and a cap of 200 gives 200. FLAT with applyOn UNIT multiplies by
     * PrefManager.hotelRoomNightCount, so 150 over 3 room-nights is 450, capped at 400. Any other
     * FLAT is markupAmount capped at the maximum. The markupType match is case-sensitive and an
     * unknown type gives 0.
     */
    fun calculateDiscountValue(discountModel: Discount?, totalPrice: Float): Float {
        val unrounded = when {
            discountModel?.discountMarkup?.markupType == "PERCENTAGE" -> {
                discountModel.discountMarkup?.markupAmount?.let { percentage ->
                    val percentageValue = percentage.toFloat()
                    var discountValue = (totalPrice * percentageValue) / 100

                    discountModel.discountMarkup?.markupMaxAmount?.let { maxAmount ->
                        if (discountValue > maxAmount.toFloat()) {
                            discountValue = maxAmount.toFloat()
                        }
                    }

                    discountValue
                } ?: 0.0f
            }

            discountModel?.discountMarkup?.markupType == "FLAT" -> {
                discountModel.discountMarkup?.markupAmount?.let { flatValue ->
                    val flatDiscountValue = flatValue.toFloat()
                    val unit = discountModel.discountMarkup?.applyOn

                    if (unit.equals("UNIT", true)) {
                        // A missing maximum compares against Float.MAX_VALUE, so this check passes
                        // and the else branch is only reached when markupMaxAmount is present.
                        if (PrefManager.hotelRoomNightCount * flatDiscountValue <= (discountModel.discountMarkup?.markupMaxAmount?.toFloat() ?: Float.MAX_VALUE)) {
                            flatDiscountValue * PrefManager.hotelRoomNightCount
                        } else {
                            discountModel.discountMarkup?.markupMaxAmount?.toFloat()!!
                        }
                    } else {
                        discountModel.discountMarkup?.markupMaxAmount?.let { maxAmount ->
                            if (flatDiscountValue > maxAmount.toFloat()) maxAmount.toFloat() else flatDiscountValue
                        } ?: flatDiscountValue
                    }
                } ?: 0.0f
            }

            else -> 0.0f
        }
        // Discounts are rounded down, so 234.5 becomes 234.
        return floor(unrounded.toDouble()).toFloat()
    }


    /**
     * Returns a Pair containing:
     *   - first: The total savings amount (grossPrice minus baseFare), rounded up
     *   - second: The percentage saved (calculated as (gross - base) / gross * 100, cast to Int)
     */
    fun calculateSavings(
        roomsRates: ArrayList<RateOptionsItem>,
        multiplier: Float
    ): Pair<Int, Int> {

        // The percentage is truncated toward zero; for gross 1500 and base 1200 the result is
        // (300, 20). An empty list makes both prices 0, and 0/0 is NaN, which toInt turns into 0.
        if (PrefManager.hotelSource == 4){
            val firstRateFee =  getFirstRateFee(roomsRates)
            val grossPrice = calculateGrossPrice(roomsRates,multiplier)
            val savedFare = grossPrice - firstRateFee
            val ceiledSaved = ceil(savedFare.toDouble()).toFloat()
            val savingsAmount = ceiledSaved.toInt()
            val savingsPercentage = ((savedFare * 100) / grossPrice).toInt()

            return Pair(savingsAmount, savingsPercentage)
        }else{
            val baseFare = calculateBaseFare(roomsRates, multiplier)
            val grossPrice = calculateGrossPrice(roomsRates, multiplier)
            val savedFare = grossPrice - baseFare
            val ceiledSaved = ceil(savedFare.toDouble()).toFloat()
            val savingsAmount = ceiledSaved.toInt()
            val savingsPercentage = ((savedFare * 100) / grossPrice).toInt()

            return Pair(savingsAmount, savingsPercentage)
        }
    }

    /**
     * Uses raw barRate values with no multiplier applied: source 4 takes only the first rate and
     * any other source sums all rates; the result is rounded up.
     */
    fun calculateTotalFare(roomsRates: ArrayList<RateOptionsItem>): Float {
        val suppliersTotalFare = if(PrefManager.hotelSource == 4){
            val firstRateFee = roomsRates.takeIf { it.isNotEmpty() }
                ?.first()
                ?.let { firstRate -> 0f + (firstRate.barRate ?: 0f) }
                ?: 0f
            firstRateFee
        }else{
            val barFee = roomsRates.fold(0f) { total, rate -> total + (rate.barRate ?: 0f) }
            barFee
        }

        return if(PrefManager.hotelSource == 2){
            ceil(suppliersTotalFare)
        }else{
            ceil(suppliersTotalFare)
        }
    }

    /**
     * Sums barRate over every rate and, except for source 2, divides by multiplier; bar rates 1000
     * and 1180 with multiplier 1.18 give ceil(1847.46) = 1848.
     */
    fun calculateBaseFare(roomsRates: ArrayList<RateOptionsItem>, multiplier: Float): Float {
        val suppliersTotalFare = roomsRates.fold(0f) { total, rate -> total + (rate.barRate ?: 0f) }

        return if(PrefManager.hotelSource == 2){
            ceil(suppliersTotalFare)
        }else{
            ceil(suppliersTotalFare/multiplier)
        }
    }
    /**
     * Sums rackRate; source 4 skips the division by multiplier, unlike calculateBaseFare, which
     * skips it for source 2.
     */
    fun calculateGrossPrice(roomsRates: ArrayList<RateOptionsItem>, multiplier: Float): Float {
        val suppliersGrossPrice = roomsRates.fold(0f) { total, rate -> total + (rate.rackRate ?: 0f) }

        return if(PrefManager.hotelSource == 4){
            ceil(suppliersGrossPrice)
        }else{
            ceil(suppliersGrossPrice/multiplier)
        }
    }

    /**
     * A null list or null totalPrice counts as 0; a totalPrice string that is not a number makes
     * toFloat throw NumberFormatException.
     */
    fun sumInsurancePrices(insuranceList: ArrayList<AddOnInsuranceResult>?): Float {
       return insuranceList?.fold(0f) { total, insurance -> total + (insurance.totalPrice ?: "0.0").toFloat() } ?: 0f
    }


    /**
     * Tax is what remains after the base: for source 4, the first bar rate minus the first
     * exclusive rate; otherwise, with bar rates summing to 2180 and multiplier 1.18, it is 2180 -
     * 1848 = 332, truncated to Int.
     */
    fun calculateTaxAmount(roomsRates: ArrayList<RateOptionsItem>, multiplier: Float) : Int {

        return if(PrefManager.hotelSource == 4){

            val totalFare = calculateTotalFare(roomsRates)
            val firstRateFee = getFirstRateFee(roomsRates)
            (totalFare - firstRateFee).toInt()

        }else{
            val baseFare = roomsRates.fold(0f) { total, rate -> total + (rate.barRate ?: 0f) }
            (baseFare - ceil(baseFare/ multiplier)).toInt()
        }

    }

    /**
     * Adds both discounts to the savings amount from calculateSavings, so discounts 100 and 50
     * with savings 300 give 450.
     */
    fun calculateDiscount(
        discountOne: Discount?,
        discountTwo: Discount?,
        roomsRates: ArrayList<RateOptionsItem>,
        vendorType: Int,
        multiplier: Float
    ): Int {
        val totalDiscountOne = calculateDiscountAmount(discountOne, roomsRates, multiplier)
        val totalDiscountTwo = calculateDiscountAmount(discountTwo, roomsRates, multiplier)
        return if (vendorType == 3) {
            ceil((totalDiscountOne + totalDiscountTwo).toDouble() + calculateSavings(roomsRates, multiplier).first).toInt()
        } else {
            ceil((totalDiscountOne + totalDiscountTwo).toDouble() + calculateSavings(roomsRates, multiplier).first).toInt()
        }
    }

    /**
     * Only code 3 maps to Domestic; every other code, including unknown ones, gives International.
     */
    fun getRoomTypeLabel(code:Int) : String {
        return when(code){
            3 -> "Domestic"
            else -> "International"
        }
    }

    /**
     * Passing the layout as parent with attachToRoot false gives the view that parent's layout
     * params but does not add it; the caller must add it.
     */
    fun inflateView(layout: LinearLayout, layoutRes: Int): View {
        return LayoutInflater.from(layout.context).inflate(layoutRes, layout, false)
    }

    /**
     * Lowercasing with Locale.ENGLISH keeps the comparison independent of the device locale.
     */
    fun isSamsungDevice(): Boolean {
        return Build.MANUFACTURER.lowercase(Locale.ENGLISH) == "" ||  Build.MANUFACTURER.lowercase(Locale.ENGLISH) == "samsung"
    }

    /**
     * Returns the resolvable subtype when the status carries a resolution, so callers can test for
     * ResolvableApiException.
     */
    fun toApiException(status: Status): ApiException {
        return if (status.hasResolution()) ResolvableApiException(status) else ApiException(status)
    }

    /**
     * Expects times like "11:30 PM": splitting on ':' and ' ' yields hour, minute and AM/PM, which
     * are turned into 24-hour values before the difference is taken.
     */
    fun getDuration(s1: String, s2: String): String {
        val parts1 = s1.split(':', ' ').toMutableList()
        val parts2 = s2.split(':', ' ').toMutableList()

        // PM hours below 12 gain 12, so 11 PM becomes 23 while 12 PM stays 12.
        if (parts1[2].equals("PM", true) && parts1[0].toInt() < 12) {
            parts1[0] = (parts1[0].toInt() + 12).toString()
        }

        if (parts2[2].equals("PM", true) && parts2[0].toInt() < 12) {
            parts2[0] = (parts2[0].toInt() + 12).toString()
        }

        // 12 AM is midnight and becomes hour 0.
        if (parts1[2].equals("AM", true) && parts1[0] == "12")
            parts1[0] = "0"

        if (parts2[2].equals("AM", true) && parts2[0] == "12")
            parts2[0] = "0"
        val date1 = Date(
            0, 0, 0,
            parts1[0].toInt(), parts1[1].toInt()
        )
        // An end hour earlier than the start hour is placed on the next day, so 11:30 PM to 1:15
        // AM is 23:30 to 25:15 and gives "1h 45m".
        val date2 = if (parts2[0].toInt() < parts1[0].toInt())
            Date(
                0, 0, 1,
                parts2[0].toInt(), parts2[1].toInt()
            )
        else
            Date(
                0, 0, 0,
                parts2[0].toInt(), parts2[1].toInt()
            )
        val diffInMilliseconds = date2.time - date1.time
        // Hours are taken modulo 24 and minutes modulo 60, so the text always shows a span of less
        // than a day.
        val diffInHours = diffInMilliseconds / 3600000 % 24
        val diffInMinutes = diffInMilliseconds / 60000 % 60
        return "${diffInHours}h ${diffInMinutes}m"
    }


    /**
     * Sends the exception to the context's CoroutineExceptionHandler when there is one and stops
     * there; otherwise it goes to C_2.a.
     */
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        var exception = exception
        try {
            val exceptionHandler: CoroutineExceptionHandler? = context[CoroutineExceptionHandler]
            if (exceptionHandler != null) {
                exceptionHandler.handleException(context, exception)
                return
            }
        } catch (handlerException: Throwable) {
            // If the handler itself throws, a different throwable is wrapped in a RuntimeException
            // with the original added as suppressed, so neither is lost; if the handler rethrows
            // the same object, it is passed on unwrapped.
            if (exception !== handlerException) {
                val exception2 = RuntimeException("Exception while trying to handle coroutine exception", handlerException)
                exception2.addSuppressed(exception)
                exception = exception2
            }

            C_2.a(context, exception)
            return
        }
        C_2.a(context, exception)
    }

    /**
     * Builds n+1 lines for n policies: the first item adds a free-cancellation line and then
     * either an amount line or, when it is also the last item, a no-refund line; middle items add
     * amount lines and the last item adds a no-refund line. An empty list gives an empty result.
     */
    fun formatCancellationPolicy(policies: ArrayList<CancellationPolicyItem>): ArrayList<String> {
        val list: ArrayList<String> = ArrayList()

        policies.forEachIndexed { index, value ->
            if (index == 0) {
                list.add("Free Cancellation before 00.01 on ${value.from?.formateTimeForBooking()}")
                if (index == policies.size - 1) {
                    list.add("No refund from 00.01 on ${value.from?.formateTimeForBooking()}")
                } else {
                    list.add("${PrefManager.currency} ${value.amount?.formatWholeAmount()}" + "${value.from?.formateTimeForBooking()}")
                }
            } else if (index == policies.size - 1) {
                list.add("No refund from 00.01 on ${value.from?.formateTimeForBooking()}")
            } else {
                list.add("${PrefManager.currency} ${value.amount?.formatWholeAmount()}" + "${value.from?.formateTimeForBooking()}")
            }
        }

        return list
    }

    /**
     * Output is the weekday name, two-digit day, short month and two-digit year after a quote
     * mark. When neither the first pattern nor the timestamp pattern parses the string, the
     * ParseException from the fallback propagates to the caller.
     */
    private fun String.formateTimeForBooking(): String {
        val inputFormat: DateFormat = SimpleDateFormat("", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("EEEE, dd MMM \u2018yy", Locale.ENGLISH)
        return try {
            val date: Date? = inputFormat.parse(this)
            outputFormat.format(date!!)
        } catch (e: Exception) {
            // Fall back to the timestamp format when the first pattern does not parse
            val fallbackFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            outputFormat.format(fallbackFormat.parse(this)!!)
        }
    }

    /**
     * Returns the room count and the sum of adults and children, so rooms with 2+1 and 1+0 guests
     * give (2, 4).
     */
    fun countRoomsAndTotal(listOfRoom: MutableList<RoomParams>): Pair<Int, Int> {
        if (listOfRoom.isEmpty()) {
            return 0 to 0
        }
        val roomCount = listOfRoom.size
        val totalCount = listOfRoom.fold(0) { acc, roomParam ->
            acc + roomParam.adults + roomParam.children
        }
        return roomCount to totalCount
    }

    /**
     * The caller's list is changed: a no-op ValueAnimator is inserted at index 0 before the set is
     * told to play everything together.
     */
    fun playAnimatorsTogether(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
        var totalDuration = 0L

        for (i in animators.indices) {
            var item = animators[i]
            // The length is the latest end time over all animators, so one with delay 100 and
            // duration 300 and another with delay 0 and duration 350 give 400.
            totalDuration = max(totalDuration, item.startDelay + item.duration)
        }

        // Animates from 0 to 0, so it changes nothing and only adds an animator lasting
        // totalDuration to the set.
        val timingAnimator = ValueAnimator.ofInt(0, 0)
        timingAnimator.duration = totalDuration
        animators.add(0, timingAnimator)

        animatorSet.playTogether(animators)
    }


    /**
     * PERCENTAGE shows markupAmount truncated to a whole number, so "12.5" becomes "12"; FLAT
     * shows the currency, the floored value from calculateDiscountValue and "OFF"; other types
     * give an empty string.
     */
    fun getDiscountLabel(discount: Discount, multiplier: Float): String {
        return when {
            discount.discountMarkup?.markupType == "PERCENTAGE" -> {
                discount.discountMarkup?.markupAmount?.let {
                    "${it.toFloat().toInt()}"
                } ?: ""
            }

            discount.discountMarkup?.markupType == "FLAT" -> {
                // The FLAT branch of calculateDiscountValue does not read totalPrice, so the value
                // passed there does not change this label.
                val total = calculateDiscountValue(
                    discountModel = discount,
                    totalPrice = multiplier
                )
                "${PrefManager.currency} ${
                 floor(total.toDouble()).toFloat()  .toInt()
                } OFF"
            }

            else -> ""
        }
    }


    /**
     * Matches "sale" anywhere and in any case; a null taxType becomes empty and gets "Taxes &
     * Fee".
     */
    fun getTaxLabel(roomsRate: RateOptionsItem) = roomsRate.taxType.orEmpty().let { taxType ->
        if (taxType.contains("sale", true)) "Sales Tax" else "Taxes & Fee"
    }


    /**
     * Drops the day of month and keeps year and month.
     */
    fun LocalDate.toYearMonth(): YearMonth {
        return YearMonth.of(year, month.value)
    }


    /**
     * Two nulls are equal through the reference check, a single null is never equal, and otherwise
     * equals decides.
     */
    fun isEqual(first: Any?, second: Any?): Boolean {
        return first === second || first != null && second != null && first == second
    }

}

/**
 * Copies until read returns -1 and returns the number of bytes written; neither stream is flushed
 * or closed here.
 */
@Throws(IOException::class)
fun InputStream.copyToWithBufferSize(
        outputStream: OutputStream,
        bufferSize: Int
): Long {
        val buf = ByteArray(bufferSize)
        var bytesRead = 0L
        var readCount =  read(buf)
        while (readCount >= 0) {
            outputStream.write(buf, 0, readCount)
            bytesRead += readCount.toLong()
            readCount = read(buf)
        }
        return bytesRead
    }
