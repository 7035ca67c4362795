/*
 * Holds one product's fee settings. Only product and product_type must be given, and the others
 * default to 0 or false.
 */
package com.cyrara.app.data.models.responses.common

import java.io.Serializable

data class ConvenienceFeeBeforePaymentItem(
    var emi_discount: Double = 0.0,
    var id: Int = 0,
    var is_active: Boolean = false,
    var product: String,
    var product_type: String,
    var surcharge: Float =  0f
) : Serializable
