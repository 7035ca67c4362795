package pricing

import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult

/** Prices of the travel insurance add-ons chosen for a flight. */
object InsurancePriceCalculator {
    /** Each insurance is priced per traveller, e.g. 350 for 2 travellers and 150 for 1 give 850. */
    fun totalPrice(insurances: List<AddOnInsuranceResult>?): Float =
        insurances?.sumOf { (it.price ?: "0").toDouble() * (it.totalPaxCount ?: 0) }?.toFloat() ?: 0f
}
