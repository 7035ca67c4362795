package app.ui.onboarding.listeners

import android.view.View
import com.cyrara.app.view.onboarding.fragments.OnboardingFragment

/**
 * The onboarding slide button: a click moves the pager on to the next slide. kind 0 is the only
 * kind the fragment passes.
 */
class SlideClickListener(
    private val fragment: OnboardingFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        OnboardingFragment.animateToNextSlide(fragment)
    }
}
