/*
 * Carries a user's profile as Gson reads it: nineteen private nullable vars, each tied to a
 * snake_case JSON key, plus nested PermanentAddress, PresentAddress and LoyaltyCards objects.
 * Dates such as passportExpireDate and dateOfBirth stay raw strings and are not parsed here.
 * Because every property is private, code outside the class cannot read them by name. The
 * written-out equals and hashCode span all nineteen fields in constructor order.
 */
package com.cyrara.app.data.models.responses.user_profile

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.auth.LoyaltyCards

data class UserProfile(
    @SerializedName("email")
    private var email: String? = null,
    @SerializedName("first_name")
    private var firstName: String? = null,
    @SerializedName("gender")
    private var gender: String? = null,
    @SerializedName("language_preference")
    private var languagePreference: String? = null,
    @SerializedName("last_name")
    private var lastName: String? = null,
    @SerializedName("loyalty_cards")
    private var loyaltyCards: LoyaltyCards? = null,
    @SerializedName("marital_status")
    private var maritalStatus: String? = null,
    @SerializedName("middle_name")
    private var middleName: String? = null,
    @SerializedName("national_id")
    private var nationalId: String? = null,
    @SerializedName("passport_expire_date")
    private var passportExpireDate: String? = null,
    @SerializedName("passport_id")
    private var passportId: String? = null,
    @SerializedName("passport_issue_country")
    private var passportIssueCountry: String? = null,
    @SerializedName("permanent_address")
    private var permanentAddress: PermanentAddress? = null,
    @SerializedName("phone")
    private var phone: String? = null,
    @SerializedName("present_address")
    private var presentAddress: PresentAddress? = null,
    @SerializedName("religion")
    private var religion: String? = null,
    @SerializedName("status")
    private var status: String? = null,
    @SerializedName("image")
    private var image: String? = null,
    @SerializedName("date_of_birth")
    private var dateOfBirth: String? = null,
) : java.io.Serializable {
    // Chains the fields in constructor order with factor 31, using 0 for null. The two address
    // hashes come from their own overrides, so changing the street in either address changes this
    // hash too.
    override fun hashCode(): Int {
        var result = email?.hashCode() ?: 0
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (languagePreference?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (loyaltyCards?.hashCode() ?: 0)
        result = 31 * result + (maritalStatus?.hashCode() ?: 0)
        result = 31 * result + (middleName?.hashCode() ?: 0)
        result = 31 * result + (nationalId?.hashCode() ?: 0)
        result = 31 * result + (passportExpireDate?.hashCode() ?: 0)
        result = 31 * result + (passportId?.hashCode() ?: 0)
        result = 31 * result + (passportIssueCountry?.hashCode() ?: 0)
        result = 31 * result + (permanentAddress?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (presentAddress?.hashCode() ?: 0)
        result = 31 * result + (religion?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)

        return result
    }

    // Compares fields in constructor order and returns false at the first mismatch. Nested objects
    // compare through their own equals, so loyaltyCards follows whatever equality its class
    // defines.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfile) return false

        if (email != other.email) return false
        if (firstName != other.firstName) return false
        if (gender != other.gender) return false
        if (languagePreference != other.languagePreference) return false
        if (lastName != other.lastName) return false
        if (loyaltyCards != other.loyaltyCards) return false
        if (maritalStatus != other.maritalStatus) return false
        if (middleName != other.middleName) return false
        if (nationalId != other.nationalId) return false
        if (passportExpireDate != other.passportExpireDate) return false
        if (passportId != other.passportId) return false
        if (passportIssueCountry != other.passportIssueCountry) return false
        // This delegates to PermanentAddress.equals, which checks all seven address fields. Two
        // profiles with separately parsed but identical addresses therefore still compare equal.
        if (permanentAddress != other.permanentAddress) return false
        if (phone != other.phone) return false
        if (presentAddress != other.presentAddress) return false
        if (religion != other.religion) return false
        if (status != other.status) return false
        if (image != other.image) return false
        if (dateOfBirth != other.dateOfBirth) return false

        return true
    }
}
