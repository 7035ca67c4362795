/*
 * Holds a contact's email, phone and name, each optional and mapped by Gson.
 */
package com.cyrara.app.data.models.bodies.payment

import com.google.gson.annotations.SerializedName

data class PrimaryContact(
    @SerializedName("email") var email: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("name") var name: String? = null
)
