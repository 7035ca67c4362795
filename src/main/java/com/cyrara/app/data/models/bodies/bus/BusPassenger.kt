/*
 * Holds one traveller's email, name, gender, phone and phone code under Gson keys, all nullable.
 */
package com.cyrara.app.data.models.bodies.bus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * travellerId is the one field left public and mutable.
 */
data class BusPassenger(
    @SerializedName("email")
    private var email: String?,

    @SerializedName("first_name")
    private var firstName: String?,

    @SerializedName("gender")
    private var gender: String?,

    @SerializedName("last_name")
    private var lastName: String?,

    @SerializedName("phone")
    private var phone: String?,

    @SerializedName("traveller_id")
    var travellerId: String?,

    @SerializedName("phone_code")
    private var phoneCode: String?
) : Serializable
