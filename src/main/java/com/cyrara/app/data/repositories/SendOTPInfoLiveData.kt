/*
 * Sends the OTP info to the API whenever this LiveData gains an active observer. It publishes the
 * returned OTP status on the main thread, or false if the call throws or the response is
 * unsuccessful or has no body.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.models.bodies.auth.OTPInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendOTPInfoLiveData(
        private val repository: AuthRepository,
        private val otpInfo: OTPInfo
) : LiveData<Boolean>() {

	override fun onActive() {
		super.onActive()
		// Nothing is sent without a repository job. The request runs on IO under that job, and the
		// job is completed on both paths.
		repository.job?.let { theJob ->
			CoroutineScope(Dispatchers.IO + repository.job!!).launch {
				val response = try {
					repository.apiService.sendOtp(otpInfo)
				} catch (e: Exception) {
					withContext(Dispatchers.Main) { publishValue(false) }
					theJob.complete()
					return@launch
				}

				withContext(Dispatchers.Main) {
					if (response.isSuccessful && response.body() != null) {

						// A successful body with a null otpStatus publishes null, not false.
						response.body()?.let { publishValue(it.sendOTPResult?.otpStatus) }

					} else publishValue(false)
				}

				theJob.complete()
			}
		}

	}

	fun publishValue(b: Boolean?): Unit = setValue(b)

}
