package app.ui.onboarding

import androidx.lifecycle.Observer

/**
 * Observes the FCM token upload. The upload runs only while its LiveData has an active observer,
 * so observing it is what sends the token; the answer itself is not used.
 */
class OnboardingObserver : Observer<Any?> {
    override fun onChanged(value: Any?) {
    }
}
