/*
 * Verifies an OTP code with the server once this LiveData gains an active observer, and does
 * nothing when the repository has no job. The request runs on the IO dispatcher as a child of that
 * job. The result is published on the main thread as the response body's status, or false, and the
 * job is then completed.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.models.bodies.auth.OTPCodeBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

class OtpVerifyLiveData(
    private val repository: AuthRepository,
    private val otpCodeBody: OTPCodeBody
) : LiveData<Boolean>() {

    override fun onActive() {
        super.onActive()
        repository.job?.also { supervisor ->
            CoroutineScope(Dispatchers.IO + repository.job!!).launch {
                val apiResponse = try {
                    repository.apiService.verifyOtpCode(otpCodeBody)
                } catch (e: IOException) {
                    // A network failure is published as false, switching to Main because
                    // LiveData's value may only be set on the main thread.
                    withContext(Dispatchers.Main) { emitResult(false) }
                    supervisor.complete()
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    if (apiResponse.isSuccessful && apiResponse.body() != null) {
                        apiResponse.body()?.let { emitResult(it.status) }
                    } else {
                        emitResult(false)
                    }
                }
                supervisor.complete()
            }
        }
    }

    /**
     * Setting value notifies active observers; the nullable parameter lets the body's status pass
     * through unchanged.
     */
    private fun emitResult(result: Boolean?) {
        value = result
    }
}
