/*
 * Wraps the authentication calls (login, social checks, sign-up, logout, reset link, OTP, password
 * change, admin 2FA) in LiveData that start their network request when they become active. Every
 * public method first puts a new Job in the shared job field, so cancelJob reaches only the
 * request started most recently. The requests written here post an in-progress DataState on the
 * main thread, call APIServices on a background dispatcher, post either data or an error message,
 * and then complete their job.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.auth.Admin2FAOTPBody
import com.cyrara.app.data.models.bodies.auth.OTPCodeBody
import com.cyrara.app.data.models.bodies.auth.OTPInfo
import com.cyrara.app.data.models.bodies.auth.SignupBody
import com.cyrara.app.data.models.bodies.auth.SocialAuthBody
import com.cyrara.app.data.models.bodies.login.ChangePasswordBody
import com.cyrara.app.data.models.bodies.login.LoginBody
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the service used for every call and the DialogHelper that ErrorParser uses when an admin
 * 2FA request fails with a status other than 400.
 */
class AuthRepository(
    val apiService: APIServices,
    val errorHandler: DialogHelper
) {
    /**
     * Null until the first request. Each request overwrites it without cancelling the previous
     * job, so earlier requests can no longer be cancelled through this field.
     */
    var job: CompletableJob? = null
        private set

    fun login (user: LoginBody): LiveData<DataState> {
        // The previous job is dropped here, not cancelled.
        job = Job()

        return LoginLiveData(this, user)
    }

    fun checkFaceAuth(socialAuthBody: SocialAuthBody): LiveData<DataState> {
        job = Job()

        return CheckFaceAuthLiveData(this, socialAuthBody)
    }

    fun checkGoogleAuth(socialAuthBody: SocialAuthBody): LiveData<DataState> {
        job = Job()

        return CheckGoogleAuthLiveData(this, socialAuthBody)
    }

    fun signUp(signupBody: SignupBody): LiveData<DataState> {
        val signUpJob = Job().also { job = it }

        return object : LiveData<DataState>() {

            override fun onActive() {
                super.onActive()
                // Runs under this request's own job, even after another request replaces the job field.
                signUpJob.let { theJob ->
                    CoroutineScope(Dispatchers.Default + theJob).launch {
                        // The in-progress post and the sign-up call share one runCatching, so an
                        // exception from either ends in the generic sign-up error below.
                        val request = runCatching {
                            withContext(Dispatchers.Main) {
                                value = DataState(isInProgress = true)
                            }
                            apiService.signup(signupBody)
                        }
                        // getOrNull is non-null only when no exception was caught; HTTP success
                        // and HTTP failure are then told apart by the response itself.
                        request.getOrNull()?.let {
                            withContext(Dispatchers.Main) {
                                if (it.isSuccessful && it.body() != null) {
                                    it.body()?.let { signupResponse ->
                                        value = DataState(data = SingleUseValue(signupResponse.isEmailVerified as Boolean))
                                    }
                                } else {
                                    // A missing error body still gives text, because toString on
                                    // null yields "null". Quotes are stripped, so a body of "Email
                                    // taken" in quotes becomes Email taken.
                                    val error = it.errorBody()?.string().toString()
                                        .replace("\"", "")
                                    value = DataState(error = SingleUseValue(error))
                                }
                            }
                        }
                        // True only when runCatching caught an exception, so this branch and the
                        // one above never both post.
                        if (request.isFailure) {
                            withContext(Dispatchers.Main) {
                                value = DataState(error = SingleUseValue("Could not sign up!"))
                            }
                        }
                        // Marks this request finished; a later cancel on a completed job has no
                        // effect.
                        theJob.complete()
                    }
                }
            }

        }
    }

    fun logOut(): LiveData<DataState> {
        job = Job()

        return LogOutLiveData(this)
    }

    fun sendResetPasswordLink(email: String?): LiveData<DataState> {
        job = Job()

        return object : LiveData<DataState>() {

            override fun onActive() {
                super.onActive()
                // Unlike signUp, this reads the shared field when it becomes active, so a request
                // started in between supplies the job this one runs under and completes.
                job?.let { theJob ->
                    CoroutineScope(Dispatchers.Default + job!!).launch {
                        val request = runCatching {
                            withContext(Dispatchers.Main) { value = DataState(isInProgress = true) }
                            apiService.resetPassword(email)
                        }
                        request.getOrNull()?.let {
                            // Three outcomes: an HTTP success with status true posts true; an HTTP
                            // success with any other status posts the body's error message, which
                            // may be null; anything else posts the error body text.
                            if (it.isSuccessful && it.body() != null) {
                                if (it.body()?.status == true)
                                    withContext(Dispatchers.Main) {
                                        value = DataState(data = SingleUseValue(true))
                                    }
                                else
                                    withContext(Dispatchers.Main) {
                                        value = DataState(error = SingleUseValue(it.body()?.error?.message))
                                    }
                            } else withContext(Dispatchers.Main) {
                                val error = it.errorBody()?.string().toString()
                                    .replace("\"", "")
                                value = DataState(error = SingleUseValue(error))
                            }
                        }
                        if (request.isFailure) withContext(Dispatchers.Main) {
                            value = DataState(error = SingleUseValue("Could not send reset link!"))
                        }
                        theJob.complete()
                    }
                }
            }

        }
    }

    /**
     * Unlike the other requests, this and verifyOTPCode expose a plain Boolean instead of a
     * DataState.
     */
    fun sendOTPInfo(otpInfo: OTPInfo): LiveData<Boolean> {
        job = Job()

        return SendOTPInfoLiveData(this, otpInfo)
    }

    fun verifyOTPCode(otpCodeBody: OTPCodeBody): LiveData<Boolean> {
        job = Job()

        return OtpVerifyLiveData(this, otpCodeBody)
    }

    fun changePassword(body: ChangePasswordBody?): LiveData<DataState> {
        job = Job()

        // A null body throws here, after job has already been replaced.
        return ChangePasswordLiveData(this, body!!)
    }

    fun admin2faOtpLogin(admin2faOtpBody: Admin2FAOTPBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                // Runs on the IO dispatcher, whereas the other inline requests use Default.
                job?.let { theJob ->
                    CoroutineScope(Dispatchers.IO + job!!).launch {
                        // The loading state is posted inside runCatching, so a failure there also ends in "Could not sign in"
                        val response = runCatching {
                            withContext(Dispatchers.Main) {
                                value = DataState(true, null, null)
                            }
                            apiService.loginWithOtp(admin2faOtpBody)
                        }
                        response
                            .onSuccess {
                                withContext(Dispatchers.Main) {
                                    val admin2faOtpResponse = it.body()
                                    // The branches are checked in order. A successful response
                                    // with a body wins; a 400 always gets the fixed incorrect-OTP
                                    // message and never reaches ErrorParser. Any other case,
                                    // including a success with an empty body, is passed to
                                    // ErrorParser.
                                    when {
                                        it.isSuccessful && admin2faOtpResponse != null -> {
                                            // Token, user and FCM token are each saved only when
                                            // present, and all are saved before the response is
                                            // posted to observers.
                                            admin2faOtpResponse.admin2faLoginResult?.let {
                                                it.token?.let { it1 -> PrefManager.saveToken(it1) }
                                                it.user?.let { it1 -> PrefManager.saveUser(it1) }
                                                it.fcmToken?.let { it1 -> PrefManager.saveFcmToken(it1) }
                                            }
                                            value =
                                                DataState(false, SingleUseValue(admin2faOtpResponse), null)
                                        }
                                        it.code() == 400 -> {
                                            value =
                                                DataState(false, null, SingleUseValue("Incorrect OTP. Please try again."))
                                        }
                                        else -> value = DataState(
                                            false,
                                            null,
                                            SingleUseValue(ErrorParser.parseError(it, errorHandler)))
                                    }
                                }
                            }
                            .onFailure {
                                withContext(Dispatchers.Main) {
                                    value = DataState(
                                        false, null, SingleUseValue("Could not sign in")
                                    )
                                }
                            }
                        // Reached after either branch has posted its final state.
                        theJob.complete()
                    }
                }
            }
        }
    }

    /**
     * Cancels only the job held in the field. It does nothing when no request has been started or
     * the latest job has already completed.
     */
    fun cancelJob() {
        job?.cancel()
    }

}
