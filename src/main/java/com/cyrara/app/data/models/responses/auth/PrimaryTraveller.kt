/*
 * Models the primary traveller's profile as Gson reads it from JSON, joining personal details,
 * passport and visa data, emergency contact and two nested address objects. Fields without
 * @SerializedName use their own property names as JSON keys, for example image, code, email and
 * religion.
 */
package com.cyrara.app.data.models.responses.auth

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.user_profile.PermanentAddress
import com.cyrara.app.data.models.responses.user_profile.PresentAddress
import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor, and a key
 * missing from the JSON leaves its field null. Dates such as dateOfBirth and passportExpiryDate
 * stay as raw strings, with no parsing here. frequentFlyer is typed List<Any>, so Gson fills it
 * with generic types: a JSON object becomes a map, a number a Double and a string a String.
 * Writing this object out through Serializable needs PresentAddress and PermanentAddress to be
 * serializable too.
 */
data class PrimaryTraveller(@SerializedName("traveller_id") val travellerID: String? = null,
                            @SerializedName("present_address") val presentAddress: PresentAddress? = null,
                            @SerializedName("permanent_address") val permanentAddress: PermanentAddress? = null,
                            val image: String? = null,
                            @SerializedName("is_visible") val isVisible: Boolean? = null,
                            val code: String? = null,
                            val prefix: String? = null,
                            @SerializedName("first_name") val firstName: String? = null,
                            @SerializedName("middle_name") val middleName: String? = null,
                            @SerializedName("last_name") val lastName: String? = null,
                            val email: String? = null,
                            val phone: String? = null,
                            val gender: String? = null,
                            @SerializedName("date_of_birth") val dateOfBirth: String? = null,
                            @SerializedName("marital_status") val maritalStatus: String? = null,
                            @SerializedName("passport_img") val passportImg: String? = null,
                            @SerializedName("visa_img") val visaImg: String? = null,
                            val religion: String? = null,
                            @SerializedName("language_preference") val languagePreference: String? = null,
                            @SerializedName("national_id") val nationalID: String? = null,
                            @SerializedName("passport_number") val passportNumber: String? = null,
                            @SerializedName("passport_country") val passportCountry: String? = null,
                            @SerializedName("passport_expiry_date")val passportExpiryDate: String? = null,
                            @SerializedName("frequent_flyer") val frequentFlyer: List<Any>? = null,
                            @SerializedName("emergency_contact") val emergencyContact: String? = null,
                            @SerializedName("emergency_contact_name") val emergencyContactName: String? = null,
                            @SerializedName("relation_with_emergency_contact") val relationWithEmergencyContact: String? = null):Serializable{

}
