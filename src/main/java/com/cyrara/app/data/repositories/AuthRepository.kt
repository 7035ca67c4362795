package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.auth.SignupBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthRepository : BaseRepository() {

    fun signUp(signupBody: SignupBody): LiveData<DataState> {
        return object : LiveData<DataState>() {

            override fun onActive() {
                super.onActive()
                // If job is null nothing is launched and this LiveData never emits.
                job?.let { theJob ->
                    CoroutineScope(Dispatchers.Default + job!!).launch {
                        // Any exception, including a network failure, ends up in request instead
                        // of crashing the coroutine.
                        val request = runCatching {
                            withContext(Dispatchers.Main) {
                                // LiveData's value setter must run on the main thread; the network
                                // call itself stays on Dispatchers.Default.
                                value = DataState(isInProgress = true)
                            }
                            apiService.signup(signupBody)
                        }
                        request.getOrNull()?.let {
                            withContext(Dispatchers.Main) {
                                if (it.isSuccessful && it.body() != null) {
                                    it.body()?.let { signupResponse ->
                                        value = DataState(data = SingleUseValue(signupResponse.isEmailVerified as Boolean))
                                    }
                                } else {
                                    // With no error body this becomes the text "null"; quotes are
                                    // stripped so a JSON string body reads as plain text.
                                    val error = it.errorBody()?.string().toString()
                                        .replace("\"", "")
                                    value = DataState(error = SingleUseValue(error))
                                }
                            }
                        }
                        // Only reached on a thrown exception, so exactly one of the two outcomes
                        // is emitted.
                        if (request.isFailure) {
                            withContext(Dispatchers.Main) {
                                value = DataState(error = SingleUseValue("Could not sign up!"))
                            }
                        }
                        // Once complete, coroutines launched with this job as parent are cancelled
                        // at start, so later re-activation of this LiveData does not resend the
                        // request.
                        theJob.complete()
                    }
                }
            }

        }
    }

    fun sendResetPasswordLink(email: String): LiveData<DataState> {
        return object : LiveData<DataState>() {

            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(Dispatchers.Default + job!!).launch {
                        val request = runCatching {
                            withContext(Dispatchers.Main) { value = DataState(isInProgress = true) }
                            apiService.resetPassword(email)
                        }
                        request.getOrNull()?.let {
                            if (it.isSuccessful && it.body() != null) {
                                if (it.body()?.status == true)
                                    withContext(Dispatchers.Main) {
                                        value = DataState(data = SingleUseValue("Reset link sent!"))
                                    }
                                else
                                    withContext(Dispatchers.Main) {
                                        value = DataState(error = SingleUseValue(it.body()?.message))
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
                        // Same single-shot rule as in signUp.
                        theJob.complete()
                    }
                }
            }

        }
    }
}
