/*
 * Handles the sign-up and one-time-code steps. Each submit or request method posts a body to its
 * own private input, and the matching switchMap result starts the AuthRepository call for it, so
 * observers see the response to the latest post only. Fields such as email and verificationId
 * carry values between steps and survive configuration changes along with the view model.
 */
package app.auth.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.cyrara.app.data.models.bodies.auth.Admin2FAOTPBody
import com.cyrara.app.data.models.bodies.auth.OTPCodeBody
import com.cyrara.app.data.models.bodies.auth.OTPInfo
import com.cyrara.app.data.models.bodies.auth.SignupBody
import com.cyrara.app.data.repositories.AuthRepository

class OtpViewModel(private val authRepository: AuthRepository) : ViewModel() {
    private val signupInput = MutableLiveData<SignupBody>()
    val signupResult = signupInput.switchMap {
        authRepository.signUp(it)
    }

    private val otpResendInput = MutableLiveData<OTPInfo>()
    /**
     * Resends and first sends call the same repository method but through separate inputs, so a
     * screen can tell the two responses apart.
     */
    val otpResendResult = otpResendInput.switchMap {
        authRepository.sendOTPInfo(it)
    }

    private val otpSendInput = MutableLiveData<OTPInfo>()
    val otpSendResult = otpSendInput.switchMap {
        authRepository.sendOTPInfo(it)
    }

    private val verifyOtpInput = MutableLiveData<OTPCodeBody>()
    val verifyOtpResult = verifyOtpInput.switchMap {
        authRepository.verifyOTPCode(it)
    }

    private val admin2faInput = MutableLiveData<Admin2FAOTPBody?>()
    /**
     * Posting null through submitAdmin2fa starts no call and emits nothing.
     */
    val admin2faResult = admin2faInput.switchMap { input ->
        input?.run { authRepository.admin2faOtpLogin(this) }
    }
    var email: String = ""
    var phoneNumber: String = ""
    var countryCode: String = ""
    var verificationId = ""

    fun resetSession() {
        authRepository.cancelJob()
    }

    fun submitSignup(signupBody: SignupBody) {
        signupInput.postValue(signupBody)
    }

    fun requestOtp(otpInfo: OTPInfo) {
        otpSendInput.postValue(otpInfo)
    }

    fun requestOtpResend(otpInfo: OTPInfo) {
        otpResendInput.postValue(otpInfo)
    }

    fun submitOtpCode(otpCodeBody: OTPCodeBody) {
        verifyOtpInput.postValue(otpCodeBody)
    }

    fun submitAdmin2fa(otpCodeBody: Admin2FAOTPBody?) {
        admin2faInput.postValue(otpCodeBody)
    }
}
