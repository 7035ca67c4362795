/*
 * Turns submitted login bodies into repository calls. Each submit method posts a body to a private
 * input LiveData, and the matching switchMap result starts the repository call and exposes its
 * LiveData, so observers follow only the latest request. Because postValue is used, calls can come
 * from any thread, but only the last value posted before the main thread runs is delivered.
 */
package app.auth.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.cyrara.app.data.models.bodies.auth.SocialAuthBody
import com.cyrara.app.data.models.bodies.login.LoginBody
import com.cyrara.app.data.repositories.AuthRepository

class LoginViewModel(private val authRepository: AuthRepository) : ViewModel() {
    val loadingState = MutableLiveData<Boolean>(false)
    private val googleAuthInput = MutableLiveData<SocialAuthBody?>()
    /**
     * A null input gives switchMap no source, so no new result is emitted for it.
     */
    val googleAuthResult = googleAuthInput.switchMap { input ->
        input?.run { authRepository.checkGoogleAuth(this) }
    }

    private val faceAuthInput = MutableLiveData<SocialAuthBody?>()
    val faceAuthResult = faceAuthInput.switchMap { input ->
        input?.run { authRepository.checkFaceAuth(this) }

    }

    private val loginInput = MutableLiveData<LoginBody>()
    val loginResult = loginInput.switchMap {
        authRepository.login(it)
    }

    private val fallbackInput = MutableLiveData<SocialAuthBody?>()
    val fallbackResult = fallbackInput.switchMap { input ->
        input?.run { authRepository.checkGoogleAuth(this) }
    }

    var returnPath: String? = null

    fun submitLogin(loginBody: LoginBody) {
        loginInput.postValue(loginBody)
    }

    fun submitGoogleAuth(token: String?, phone: String?, fcmToken: String?) {
        googleAuthInput.postValue(
            SocialAuthBody(
                token = token,
                phone = phone,
                fcmToken = fcmToken
            )
        )
    }

    /**
     * A null email is sent as an empty string, and no phone is set.
     */
    fun submitGoogleAuthLegacy(token: String?, fcmToken: String?, email: String?) {
        // Posts to the same input as submitGoogleAuth, so its response also arrives on
        // googleAuthResult.
        googleAuthInput.postValue(
            SocialAuthBody(
                token = token,
                fcmToken = fcmToken,
                email = email ?: ""
            )
        )
    }

    fun submitFaceAuth(token: String?, phone: String, code: String, fcmToken: String) {
        // token, phone and code fill the first three constructor parameters of SocialAuthBody by
        // position.
        faceAuthInput.postValue(
            SocialAuthBody(
                token,
                phone,
                code,
                fcmToken = fcmToken
            )
        )
    }
}
