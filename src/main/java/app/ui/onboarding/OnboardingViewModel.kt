/*
 * Turns sign-in and notification-token requests into repository calls whose results the UI
 * observes as LiveData. Each submit method posts a body into an input MutableLiveData. switchMap
 * reacts to each new body by calling the matching repository method and exposes that call's
 * LiveData through the getter. A null body yields no source, so the result emits nothing for that
 * input. The app updater, IP country and token verification values come from the onboarding
 * repository again on every property read.
 */
package app.ui.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.cyrara.app.data.models.bodies.auth.FirebaseTokenBody
import com.cyrara.app.data.models.bodies.auth.SocialAuthBody
import com.cyrara.app.data.repositories.AuthRepository
import com.cyrara.app.data.repositories.HomeRepository
import com.cyrara.app.data.repositories.OnboardingRepository

class OnboardingViewModel(
    private val onboardingRepository: OnboardingRepository,
    private val authRepository: AuthRepository,
    private val homeRepository: HomeRepository
) : ViewModel() {

    init {
        // A live data object is created here and never kept.
        MutableLiveData<Any?>()
    }

    private val socialAuthInput: MutableLiveData<SocialAuthBody> = MutableLiveData()
    /**
     * When a new body arrives, switchMap stops following the previous repository LiveData, so
     * observers see only the latest request's result.
     */
    private val socialAuthResult: LiveData<*> = socialAuthInput.switchMap {
        checkGoogleAuth(it)
    }

    private fun checkGoogleAuth(body: SocialAuthBody?) = body?.let {
        authRepository.checkGoogleAuth(body)
    }

    fun submitSocialAuth(token: String?, phone: String?, fcmToken: String?) {
        // postValue delivers the body on the main thread later, and if several bodies are posted
        // before that happens, only the last one reaches switchMap.
        socialAuthInput.postValue(
            SocialAuthBody(
                token = token,
                phone = phone,
                fcmToken = fcmToken
            )
        )
    }

    /**
     * The Google sign-in: its id token and email, without a phone.
     */
    fun submitOtherSocialAuth(token: String?, fcmToken: String?, email: String?) {
        // Uses the same input as submitSocialAuth, so both sign-in paths share one result
        // LiveData; this body has an email and no phone.
        socialAuthInput.postValue(
            SocialAuthBody(
                token = token,
                email = email,
                fcmToken = fcmToken
            )
        )
    }

    fun getSocialAuthResult(): LiveData<*> = socialAuthResult

    private val firebaseTokenInput: MutableLiveData<FirebaseTokenBody?> = MutableLiveData()
    private val firebaseTokenResult: LiveData<*> =
        firebaseTokenInput.switchMap {
            postNotificationToken(it)
        }

    private fun postNotificationToken(body: FirebaseTokenBody?) = body?.let {
        homeRepository.postUserTokenForNotification(body)
    }

    fun postFirebaseToken(body: FirebaseTokenBody?) {
        firebaseTokenInput.postValue(body)
    }

    fun getFirebaseTokenResult(): LiveData<*> = firebaseTokenResult

    var token: String? = null

    val appUpdater get() = onboardingRepository.getAppUpdater()
    val ipCountry get() = onboardingRepository.getIPCountry()
    val verifyToken get() = onboardingRepository.verifyToken()
}
