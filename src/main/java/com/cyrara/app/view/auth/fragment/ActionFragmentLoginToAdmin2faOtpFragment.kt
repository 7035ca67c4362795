/*
 * Describes the navigation action to the admin two-factor OTP destination, carrying one optional
 * string argument; equality, hashing and the text form all depend only on that argument.
 */
package com.cyrara.app.view.auth.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

class ActionFragmentLoginToAdmin2faOtpFragment(private val sourcefragmentvalue: String? = null) :
    NavDirections {

    override val actionId: Int get() = R.id.action_fragment_login_to_admin_2fa_otp_fragment
    /**
     * Builds a new bundle on every read; a null argument is still stored under the key, so the key
     * is present with a null value.
     */
    override val arguments: Bundle get() = Bundle().apply {
            this.putString("sourcefragmentvalue", sourcefragmentvalue)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionFragmentLoginToAdmin2faOtpFragment) return false

        if (sourcefragmentvalue != other.sourcefragmentvalue) return false

        return true
    }

    override fun hashCode(): Int {
        return sourcefragmentvalue?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActionFragmentLoginToAdmin2faOtpFragment(sourcefragmentvalue=$sourcefragmentvalue)"
    }
}
