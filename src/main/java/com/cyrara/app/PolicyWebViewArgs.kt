package com.cyrara.app

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Both arguments default to empty strings, so the Bundle always carries both keys as non-null
 * values.
 */
data class PolicyWebViewArgs(
    private val pageUrl: String ="",
    private val pageTitle: String=""
) : NavDirections {

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("pageUrl", this.pageUrl)
        result.putString("pageTitle", this.pageTitle)
        return result
    }
    override fun getActionId(): Int = R.id.actionGlobalToPolicyWebViewFragment

}
