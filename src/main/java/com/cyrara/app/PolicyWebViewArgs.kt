/*
 * Navigation action to the policy web view; both string keys are always put, defaulted when not
 * passed, and the action id matches PolicyWebViewAltArgs.
 */
package com.cyrara.app

import android.os.Bundle
import androidx.navigation.NavDirections

data class PolicyWebViewArgs(
    private val pageUrl: String ="",
    private val pageTitle: String=""
) : NavDirections {

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("pageUrl", this.pageUrl)
        result.putString("pageTitle", this.pageTitle)
        return result
    }
    override val actionId: Int get() = R.id.actionGlobalToPolicyWebViewFragment

}
