package runnables

import androidx.navigation.fragment.NavHostFragment
import com.cyrara.app.R
import com.cyrara.app.view.onboarding.fragments.SplashFragment

/** Leaves the onboarding splash for the slides, while the splash is still shown. */
class NavigateDelayedRunnable(private val fragment: SplashFragment) : Runnable {
    override fun run() {
        if (fragment.isAdded) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_global_onboardingFragment)
        }
    }
}
