/*
 * Models one passenger in a flight booking, read from and written to JSON by Gson under the
 * annotated snake_case keys. Constructor parameters only seed the starting values of the matching
 * fields, and every other field starts null and is set through its public property. The private
 * fields are filled only by the constructor where it has a parameter, or by Gson, and the
 * emergency-contact ones can be nulled by the clear methods. equals, hashCode and toString cover
 * the same 26 fields, and the helper methods derive passenger kind and display names from code and
 * the name fields.
 */
package com.cyrara.app.data.models.bodies.flight

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.cyrara.app.utils.getRegionDialCode

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that applies
 * these defaults; Gson uses that constructor when it reads JSON.
 */
class PaxItemFlightBooking(
    code: String? = null,
    frequentFlyer: List<String>? = ArrayList(),
    phoneCode: String? = getRegionDialCode(),
    mealRequest: String? = "NULL",
    prefix: String? = "",
    travellerId: String? = "",
    wheelchairRequest: Boolean? = false
) : Serializable {

    @SerializedName("own_account")
    var ownAccount: Boolean? = null

    @SerializedName("code")
    var code: String? = code


    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null


    @SerializedName("email")
    var email: String? = null


    @SerializedName("emergency_contact")
    private var emergencyContact: String? = null


    @SerializedName("emergency_contact_name")
    private var emergencyContactName: String? = null


    @SerializedName("first_name")
    var firstName: String? = null


    @SerializedName("frequent_flyer")
    var frequentFlyer: List<String>? = frequentFlyer


    @SerializedName("gender")
    var gender: String? = null


    @SerializedName("is_primary")
    var primary: Boolean? = null


    @SerializedName("last_name")
    var lastName: String? = null


    /**
     * The default is the four-letter string "NULL", not a Kotlin null, so Gson writes it as that
     * string.
     */
    @SerializedName("meal_request")
    private var mealRequest: String? = mealRequest


    @SerializedName("passport_country")
    var passportCountry: String? = null


    @SerializedName("passport_expiry_date")
    var passportExpiryDate: String? = null


    @SerializedName("passport_img")
    var passportImg: String? = null

    @SerializedName("signed_passport_img")
    var signedPassportImg: String? = null


    @SerializedName("passport_number")
    var passportNumber: String? = null


    @SerializedName("phone")
    var phone: String? = null


    /**
     * The default comes from getRegionDialCode(), evaluated each time an instance is built with
     * that argument omitted.
     */
    @SerializedName("phone_code")
    var phoneCode: String? = phoneCode


    @SerializedName("prefix")
    var prefix: String? = prefix


    @SerializedName("relation_with_emergency_contact")
    private var relationWithEmergencyContact: String? = null


    @SerializedName("traveller_id")
    var travellerId: String? = travellerId


    @SerializedName("national_id")
    private var nationalId: String? = null


    @SerializedName("nationality")
    var nationality: String? = null


    @SerializedName("wheelchair_request")
    private var wheelchairRequest: Boolean? = wheelchairRequest

    /**
     * There is no annotation, so Gson writes this under the key "index". It also takes part in
     * equals and hashCode.
     */
    var index: Int = 0

    // Copies through a Gson serialization round trip
    fun deepCopy(): PaxItemFlightBooking {
        val original = this
        val copy = Gson().fromJson(Gson().toJson(original, PaxItemFlightBooking::class.java), PaxItemFlightBooking::class.java)
        return copy
    }

    /**
     * primary is printed under the label isPrimary, matching its JSON key.
     */
    override fun toString(): String {
        return "PaxItemFlightBooking(" +
                "ownAccount=$ownAccount, " +
                "code=$code, " +
                "dateOfBirth=$dateOfBirth, " +
                "email=$email, " +
                "emergencyContact=$emergencyContact, " +
                "emergencyContactName=$emergencyContactName, " +
                "firstName=$firstName, " +
                "frequentFlyer=$frequentFlyer, " +
                "gender=$gender, " +
                "isPrimary=$primary, " +
                "lastName=$lastName, " +
                "mealRequest=$mealRequest, " +
                "passportCountry=$passportCountry, " +
                "passportExpiryDate=$passportExpiryDate, " +
                "passportImg=$passportImg, " +
                "signedPassportImg=$signedPassportImg, " +
                "passportNumber=$passportNumber, " +
                "phone=$phone, " +
                "phoneCode=$phoneCode, " +
                "prefix=$prefix, " +
                "relationWithEmergencyContact=$relationWithEmergencyContact, " +
                "travellerId=$travellerId, " +
                "nationalId=$nationalId, " +
                "nationality=$nationality, " +
                "wheelchairRequest=$wheelchairRequest, " +
                "index=$index)"
    }

    /**
     * These three fields are private with no setters, so nulling them here is the only way besides
     * Gson to change them; once null, Gson omits them from the JSON.
     */
    fun clearEmergencyContact() {
        emergencyContact = null
    }

    fun clearEmergencyContactName() {
        emergencyContactName = null
    }

    fun clearRelationWithEmergencyContact() {
        relationWithEmergencyContact = null
    }

    /**
     * All 26 fields, index included, must match. Two otherwise identical passengers at different
     * list positions are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaxItemFlightBooking) return false

        if (ownAccount != other.ownAccount) return false
        if (code != other.code) return false
        if (dateOfBirth != other.dateOfBirth) return false
        if (email != other.email) return false
        if (emergencyContact != other.emergencyContact) return false
        if (emergencyContactName != other.emergencyContactName) return false
        if (firstName != other.firstName) return false
        if (frequentFlyer != other.frequentFlyer) return false
        if (gender != other.gender) return false
        if (primary != other.primary) return false
        if (lastName != other.lastName) return false
        if (mealRequest != other.mealRequest) return false
        if (passportCountry != other.passportCountry) return false
        if (passportExpiryDate != other.passportExpiryDate) return false
        if (passportImg != other.passportImg) return false
        if (signedPassportImg != other.signedPassportImg) return false
        if (passportNumber != other.passportNumber) return false
        if (phone != other.phone) return false
        if (phoneCode != other.phoneCode) return false
        if (prefix != other.prefix) return false
        if (relationWithEmergencyContact != other.relationWithEmergencyContact) return false
        if (travellerId != other.travellerId) return false
        if (nationalId != other.nationalId) return false
        if (nationality != other.nationality) return false
        if (wheelchairRequest != other.wheelchairRequest) return false
        if (index != other.index) return false

        return true
    }

    /**
     * Starts from 0 and folds each field with multiplier 31, using 0 for a null. The final step
     * adds index directly as an Int.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (ownAccount?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (emergencyContact?.hashCode() ?: 0)
        result = 31 * result + (emergencyContactName?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (frequentFlyer?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (primary?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (mealRequest?.hashCode() ?: 0)
        result = 31 * result + (passportCountry?.hashCode() ?: 0)
        result = 31 * result + (passportExpiryDate?.hashCode() ?: 0)
        result = 31 * result + (passportImg?.hashCode() ?: 0)
        result = 31 * result + (signedPassportImg?.hashCode() ?: 0)
        result = 31 * result + (passportNumber?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (phoneCode?.hashCode() ?: 0)
        result = 31 * result + (prefix?.hashCode() ?: 0)
        result = 31 * result + (relationWithEmergencyContact?.hashCode() ?: 0)
        result = 31 * result + (travellerId?.hashCode() ?: 0)
        result = 31 * result + (nationalId?.hashCode() ?: 0)
        result = 31 * result + (nationality?.hashCode() ?: 0)
        result = 31 * result + (wheelchairRequest?.hashCode() ?: 0)
        result = 31 * result + index
        return result
    }

    /**
     * Matches code exactly and case-sensitively. "ADT" gives "Adult", while "adt" or a null code
     * falls to the empty string.
     */
    fun getPassengerType(): String {
        return when (code) {
            "ADT" -> {
                "Adult"
            }
            "CNN" -> {
                "Child"
            }
            "INF" -> {
                "Infant"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * String templates render null as "null", so firstName "X" with lastName null yields "X null".
     */
    fun getFullName(): String {
        return "$firstName $lastName"
    }

    /**
     * With the default empty prefix, the result starts with a space, for example " X Y".
     */
    fun getFullNameWithPrefix(): String {
        return "$prefix $firstName $lastName"
    }

    /**
     * Unlike getPassengerType, this comparison ignores case, so "adt" and "ADT" both return true.
     * A null code gives null, which compares unequal to true and so returns false.
     */
    fun isAdult(): Boolean {
        return code?.equals("adt", true) == true
    }
}
