package com.cyrara.app.data.models.responses.payment

import java.io.Serializable

data class ConvenienceChargeItem(
    var gateway: String,
    var id: Int,
    var payment_method: String,
    var product_surcharge: Float,
    var surcharge: String
): Serializable {
    // Falls back to 2.1 when the surcharge text is not a number.
    fun getSurchargeValue(): Float = surcharge.toFloatOrNull() ?: 2.1F
}
