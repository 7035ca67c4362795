/*
 * Describes the navigation from the onboarding screen to the add-number dialog, packing its single
 * source argument (default "login") into a new Bundle on every read.
 */
package com.cyrara.app.view.onboarding.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

data class ActionOnboardingFragmentToAddNumberDialog(
    val source: String = "login"
) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("source", this.source)
        return result
    }

    override val actionId get() = R.id.action_onboardingFragment_to_addNumberDialog
}
