package fare

import app.pricing.RateCalculator
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.bus.Seat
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
}
