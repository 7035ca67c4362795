/*
 * Describes one navigation step from the account-creation screen to the policy web view. actionId
 * picks the navigation action, and arguments packs the page address and title into a Bundle under
 * the keys pageUrl and pageTitle, so the destination must read them by those exact names.
 */
package com.cyrara.app.view.auth.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

internal class CreateAccountToPolicyWebViewAction(private val pageUrl: String, private val pageTitle: String) : NavDirections {
    
    override val actionId: Int get() = R.id.action_createAccountFragment_to_policyWebViewFragment

    
    /**
     * Builds the action with both arguments empty.
     */
    constructor() : this("", "")
    
    override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("pageUrl", this.pageUrl)
            result.putString("pageTitle", this.pageTitle)
            return result
        }

    override fun toString(): String {
        return "ActionCreateAccountFragmentToPolicyWebViewFragment(pageUrl=${this.pageUrl}, pageTitle=${this.pageTitle})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateAccountToPolicyWebViewAction) return false
        if (this.pageUrl != other.pageUrl) return false
        if (this.pageTitle != other.pageTitle) return false
        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal actions also hash equally.
     */
    override fun hashCode(): Int {
        var result = pageUrl.hashCode()
        result = 31 * result + pageTitle.hashCode()
        return result
    }
}
