/*
 * Pairs a private code with a publicly readable locator code; both are optional.
 */
package com.cyrara.app.data.models.bodies.payment

import com.google.gson.annotations.SerializedName

data class ConfirmationNumber(
    @SerializedName("code")
    private var code: String? = null,
    @SerializedName("locator_code")
    var locatorCode: String? = null
)
