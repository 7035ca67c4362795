/*
 * Models one payment type from hotel detail JSON, with an id, a name and a list of integers under
 * hotels_payment_type.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentType(
    @SerializedName("hotels_payment_type") var hotelsPaymentType: List<Int>? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("payment_type_name") var paymentTypeName: String? = null
) : Serializable
