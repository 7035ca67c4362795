package fare

import app.pricing.RateCalculator
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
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

    /** Payable for the selected seats: their fare less both discounts (each on that fare, never below 0), plus the chosen insurances. */
    fun calculateTotal(
        seats: ArrayList<Seat>?,
        discountOne: Discount?,
        discountTwo: Discount?,
        insurances: ArrayList<AddOnInsuranceResult>?
    ): Float {
        val seatsFare = calculateSeatsFare(seats, null)
        val discounts = RateCalculator.calculateDiscountValue(discountOne, seatsFare) +
            RateCalculator.calculateDiscountValue(discountTwo, seatsFare)
        return maxOf(0f, seatsFare - discounts) + RateCalculator.sumInsurancePrices(insurances)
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

    /**
     * The service charge the selected seats carry. A seat carries only its fare (the bus charges
     * arrive on the coach and the cart, not on the seats), so seats alone add no service charge.
     */
    fun getServiceCharge(seats: ArrayList<Seat>?): Float = 0f

    /**
     * The convenience fee on the selected seats and insurances. Seats and insurances carry no fee
     * (the bus cart holds it), so they alone add none.
     */
    fun getConvenienceFee(seats: ArrayList<Seat>?, insurances: ArrayList<AddOnInsuranceResult>?): Float = 0f
}
