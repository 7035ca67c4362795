/*
 * Builds a traveler profile update for Gson. Every field is private, so it is filled through the
 * constructor or the setters below, and the two label methods turn display labels into short
 * codes.
 */
package com.cyrara.app.data.models.bodies.user_profile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * prefix starts as Mr and travellerId as an empty string, so both are sent unless set to null.
 * Gson skips null fields by default.
 */
data class TravelerInfoUpdateBody(

    @SerializedName("code")
    private var code: String? = null,

    @SerializedName("date_of_birth")
    private var dateOfBirth: String? = null,

    @SerializedName("email")
    private var email: String? = null,

    @SerializedName("first_name")
    private var firstName: String? = null,

    @SerializedName("gender")
    private var gender: String? = null,

    @SerializedName("last_name")
    private var lastName: String? = null,

    @SerializedName("passport_country")
    private var passportCountry: String? = null,

    @SerializedName("passport_expiry_date")
    private var passportExpiryDate: String? = null,

    @SerializedName("passport_number")
    private var passportNumber: String? = null,

    @SerializedName("phone")
    private var phone: String? = null,

    @SerializedName("phone_code")
    private var phoneCode: String? = null,

    @SerializedName("prefix")
    private var prefix: String? = "Mr",

    @SerializedName("traveller_id")
    private var travellerId: String? = ""

) : Serializable {

    /**
     * Matching is exact and case-sensitive: Male gives M and Female gives F, while male or any
     * other text sets gender to null.
     */
    fun setGenderFromLabel(gen: String) {
        gender = when {
            gen == "Male" -> "M"
            gen == "Female" -> "F"
            else -> null
        }
    }

    /**
     * A label must equal the listed text exactly, including the bracketed age range. For example,
     * Adult gives ADT, and any unlisted label sets code to null.
     */
    fun setCodeFromLabel(gen: String) {
        code = when {
            gen == "Adult" -> "ADT"
            gen == "Children (2y-12yr)" -> "CNN"
            gen == "Infant (Bellow 2y)" -> "INF"
            else -> null
        }
    }

    fun setEmail(email: String?) {
        this.email = email
    }

    fun setPhone(phone: String?) {
        this.phone = phone
    }

    fun setPhoneCode(phoneCode: String?) {
        this.phoneCode = phoneCode
    }

    fun setPrefix(prefix: String?) {
        this.prefix = prefix
    }

    fun setTravellerId(travellerId: String?) {
        this.travellerId = travellerId
    }

}
