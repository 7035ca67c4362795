/*
 * Builds the login screen's navigation directions through companion factories; the private
 * constructor leaves the companion as the only way in.
 */
package com.cyrara.app.view.auth.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyrara.app.R

/** The login screen's actions, as LoginFragment names them. */
class LoginFragmentDirections private constructor() {
    companion object {
        fun actionFragmentLoginToAdmin2faOtpFragment(sourceFragment: String? = null): NavDirections =
            ActionFragmentLoginToAdmin2faOtpFragment(sourceFragment)

        fun actionDestLoginToDestLoginToAddNumberDialog(source: String): NavDirections =
            LoginToAddNumberDialogAction(source)

        /**
         * This action carries no arguments, so ActionOnlyNavDirections holding just the global
         * onboarding action's id is enough.
         */
        fun actionDestLoginToDestOnboarding(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_onboardingFragment)
    }
}
