/*
 * Holds one traveller's details, mapped to JSON keys through Gson's SerializedName annotations.
 * Its properties are mutable, so forms can fill them in one by one. Read-only labels turn the
 * one-letter gender and the three-letter passenger code into display text, worked out again on
 * every read. The companion object supplies the title values used for the prefix field.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.user_profile.PermanentAddress
import com.cyrara.app.data.models.responses.user_profile.PresentAddress
import com.cyrara.app.utils.getRegionDialCode

import java.io.Serializable

/**
 * Defaults differ per field: most start null, but prefix and travellerId start empty,
 * wheelchairRequest starts false, frequentFlyer starts as an empty list and mealRequest starts as
 * the literal text "NULL" rather than a null reference. phoneCode starts with whatever
 * getRegionDialCode returns when the object is built.
 */
data class PaxItem(
        @SerializedName("own_account")
        var ownAccount: Boolean? = null,

        @SerializedName("code")
        var code: String? = null,

        @SerializedName("date_of_birth")
        var dateOfBirth: String? = null,

        @SerializedName("email")
        var email: String? = null,

        @SerializedName("image")
        var profileImage: String? = null,

        @SerializedName("emergency_contact")
        var emergencyContact: String? = null,

        @SerializedName("emergency_contact_name")
        var emergencyContactName: String? = null,

        @SerializedName("first_name")
        var firstName: String? = null,

        @SerializedName("frequent_flyer")
        var frequentFlyer: List<String>? = arrayListOf(),

        @SerializedName("gender")
        var gender: String? = null,

        @SerializedName("is_primary")
        var isPrimary: Boolean? = null,

        @SerializedName("last_name")
        var lastName: String? = null,

        @SerializedName("meal_request")
        var mealRequest: String? = "NULL",

        @SerializedName("passport_country")
        var passportCountry: String? = null,

        @SerializedName("passport_expiry_date")
        var passportExpiryDate: String? = null,

        @SerializedName("passport_img")
        var passportImg: String? = null,

        @SerializedName("passport_number")
        var passportNumber: String? = null,

        @SerializedName("phone")
        var phone: String? = null,

        @SerializedName("phone_code")
        var phoneCode: String? = getRegionDialCode(),


        @SerializedName("prefix")
        var prefix: String? = "",

        @SerializedName("relation_with_emergency_contact")
        var relationWithEmergencyContact: String? = null,

        @SerializedName("traveller_id")
        var travellerId: String? = "",

        @SerializedName("visa_img")
        var visaImg: String? = null,

        @SerializedName("wheelchair_request")
        var wheelchairRequest: Boolean? = false,

        @SerializedName("present_address")
        var presentAddress: PresentAddress? = null,

        @SerializedName("permanent_address")
        var permanentAddress: PermanentAddress? = null,


        @SerializedName("national_id")
        var nationalId: String? = null,

) : Serializable{

        // The match is case-sensitive and safe on null, so "m", "X" or a null gender all fall
        // through to the "Select Gender" placeholder.
        val genderLabel: String
                get() = when {
                        gender.equals("M", ignoreCase = false) -> "Male"
                        gender.equals("F", ignoreCase = false) -> "Female"
                        else -> "Select Gender"
                }

        // The match is case-sensitive; any other code, null included, gives the "Select type"
        // prompt. These labels carry age ranges, unlike the shorter codeLabel.
        val paxTypeLabel: String
                get() = when {
                        code.equals("ADT", ignoreCase = false) -> "Adult"
                        code.equals("CNN", ignoreCase = false) -> "Children (2y-12yr)"
                        code.equals("INF", ignoreCase = false) -> "Infant (Bellow 2y)"
                        else -> "Select type"
                }

        // Template interpolation prints nulls as text: firstName "Ann" with a null lastName gives
        // "Ann null".
        val fullName get() = "$firstName $lastName"
        // Covers the same three codes as paxTypeLabel with shorter wording, but an unknown or null
        // code yields an empty string instead of a prompt.
        val codeLabel get() = when(code) {
                "ADT" -> "Adult"
                "CNN" -> "Child"
                "INF" -> "Infant"
                else -> ""
        }

        // Title values for prefix, whose own default is an empty string rather than one of these.
        companion object {
                 const val PREFIX_MRS = "Mrs"
                 const val PREFIX_MR = "Mr"
                 const val PREFIX_MISTER = "Mstr"
                 const val PREFIX_MS = "Ms"
                 const val PREFIX_MISS = "Miss"
        }
}
