/*
 * Describes the navigation step from the login screen to the add-number dialog and carries one
 * string argument.
 */
package com.cyrara.app.view.auth.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

internal class LoginToAddNumberDialogAction(private val source: String) : NavDirections {
    
    override val actionId: Int get() = R.id.action_fragment_login_to_add_number_dialog
    
    /**
     * Builds a new Bundle on each read and stores source under the key "source", which the dialog
     * must read by that exact key. equals and hashCode compare only source.
     */
    override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("source", this.source)
            return result
        }

    override fun toString(): String {
        return "ActionFragmentLoginToAddNumberDialog(source=${this.source})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginToAddNumberDialogAction) return false
        if (this.source != other.source) return false
        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }
}
