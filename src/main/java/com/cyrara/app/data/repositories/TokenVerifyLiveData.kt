/*
 * Checks whether the stored auth header is still accepted by the server once this LiveData gains
 * an active observer, using the repository's job as the coroutine's parent. It publishes true only
 * for a successful response with a body, then completes the job; with no job nothing is emitted.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class TokenVerifyLiveData(private val repository: AuthRepository) : LiveData<Boolean>() {

    override fun onActive() {
        super.onActive()
        repository.job?.also { supervisor ->
            CoroutineScope(supervisor).launch {
                val apiResponse = try {
                    repository.apiService.verifyAuth(PrefManager.authHeader)
                } catch (e: IOException) {
                    // Mapping the failure to null sends it down the same path as a bad response,
                    // so it is published as false.
                    null
                }
                withContext(Dispatchers.Main) {
                    apiResponse.let {
                        emitResult(it != null && it.isSuccessful && it.body() != null)
                    }
                }
                supervisor.complete()
            }
        }
    }

    private fun emitResult(result: Boolean) {
        value = result
    }
}
