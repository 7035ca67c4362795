package fare

import app.pricing.RateCalculator
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.bus.BusCartResult
import com.cyrara.app.data.models.responses.bus.CoachDetailResult
import com.cyrara.app.data.models.responses.bus.Seat
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiTenure
import kotlin.math.ceil

/** Bus fares: the selected seats' fares, plus the chosen add-on insurances when given. */
object FareCalculator {
    fun calculateSeatsFare(seats: ArrayList<Seat>?, insurances: ArrayList<AddOnInsuranceResult>?): Float {
        val seatsFare = seats?.fold(0f) { total, seat -> total + (seat.fare?.toFloatOrNull() ?: 0f) } ?: 0f
        return ceil(seatsFare) + RateCalculator.sumInsurancePrices(insurances)
    }

    /** The selected seats' fare less both discounts, each worked out on that fare; never below 0. */
    fun calculateSeatsTotal(seats: ArrayList<Seat>?, discountOne: Discount?, discountTwo: Discount?): Float {
        val seatsFare = calculateSeatsFare(seats, null)
        val discounts = RateCalculator.calculateDiscountValue(discountOne, seatsFare) +
            RateCalculator.calculateDiscountValue(discountTwo, seatsFare)
        return maxOf(0f, seatsFare - discounts)
    }

    /** Payable for the selected seats: their fare less both discounts (each on that fare, never below 0), plus the chosen insurances and the cart's charges. */
    fun calculateTotal(
        seats: ArrayList<Seat>?,
        discountOne: Discount?,
        discountTwo: Discount?,
        insurances: ArrayList<AddOnInsuranceResult>?
    ): Float {
        val seatsFare = calculateSeatsFare(seats, null)
        val discounts = RateCalculator.calculateDiscountValue(discountOne, seatsFare) +
            RateCalculator.calculateDiscountValue(discountTwo, seatsFare)
        return maxOf(0f, seatsFare - discounts) + RateCalculator.sumInsurancePrices(insurances) +
            getServiceCharge(seats) + getConvenienceFee(seats, insurances)
    }

    /** [calculateTotal] plus the EMI interest of the chosen tenure on it ([calculateEmiInterest]). */
    fun calculateTotalWithEmi(
        seats: ArrayList<Seat>?,
        discountOne: Discount?,
        discountTwo: Discount?,
        insurances: ArrayList<AddOnInsuranceResult>?,
        tenure: EmiTenure?
    ): Float {
        return calculateTotal(seats, discountOne, discountTwo, insurances) +
            calculateEmiInterest(seats, discountOne, discountTwo, insurances, tenure)
    }

    /** The EMI interest of the chosen tenure on [calculateTotal], rounded up; no tenure adds nothing. */
    fun calculateEmiInterest(
        seats: ArrayList<Seat>?,
        discountOne: Discount?,
        discountTwo: Discount?,
        insurances: ArrayList<AddOnInsuranceResult>?,
        tenure: EmiTenure?
    ): Float {
        val total = calculateTotal(seats, discountOne, discountTwo, insurances)
        return tenure?.interestPercentage?.let { ceil(total * it.toFloat() / 100) } ?: 0f
    }

    /** The EMI interest alone: [calculateTotalWithEmi] less [calculateTotal]; no tenure gives 0. */
    fun getEmiCharge(
        seats: ArrayList<Seat>?,
        discountOne: Discount?,
        discountTwo: Discount?,
        insurances: ArrayList<AddOnInsuranceResult>?,
        tenure: EmiTenure?
    ): Float = calculateTotalWithEmi(seats, discountOne, discountTwo, insurances, tenure) -
        calculateTotal(seats, discountOne, discountTwo, insurances)

    /** The seats of the last bus cart the server made, the coach's service charge on them and the cart's convenience fee. */
    private var cartSeatIds: Set<Int?> = emptySet()
    private var cartServiceCharge = 0f
    private var cartConvenienceFee = 0f

    /** Keeps the charges of a cart the server made for [coach]'s seats: the coach's service charge a seat, the cart's fee. */
    fun setCart(cart: BusCartResult, coach: CoachDetailResult?) {
        cartSeatIds = cart.coachSeatList.orEmpty().map { it.seatId }.toSet()
        cartServiceCharge = (coach?.serviceCharge?.toFloatOrNull() ?: 0f) * cartSeatIds.size
        cartConvenienceFee = cart.convenienceFee ?: 0f
    }

    private fun isCart(seats: ArrayList<Seat>?): Boolean = seats?.map { it.seatId }?.toSet() == cartSeatIds

    /** The service charge on the selected seats: the coach's a seat, once the server has put them in a cart. */
    fun getServiceCharge(seats: ArrayList<Seat>?): Float = if (isCart(seats)) cartServiceCharge else 0f

    /** The convenience fee on the selected seats: the fee of the server's cart holding them. */
    fun getConvenienceFee(seats: ArrayList<Seat>?, insurances: ArrayList<AddOnInsuranceResult>?): Float =
        if (isCart(seats)) cartConvenienceFee else 0f
}
