/*
 * Navigation action to the policy web view with a page URL and title; it targets the same
 * destination and keys as PolicyWebViewArgs.
 */
package com.cyrara.app

import android.os.Bundle
import androidx.navigation.NavDirections

data class PolicyWebViewAltArgs(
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
