/*
 * Starts a logout request whenever the LiveData becomes active, running it on IO under the
 * repository's job and passing progress, result or failure to callbacks on the main thread.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogOutLiveData(private val repository: AuthRepository) : LiveData<DataState>() {

    /**
     * LiveData calls this each time active observers go from zero to one, so each such change
     * sends another request.
     */
    override fun onActive() {
        super.onActive()
        launch()
    }

    private fun launch() {
        repository.job?.let { job ->
            CoroutineScope(Dispatchers.IO + job).launch {
                // Exceptions from either the Main switch or the logout call end up in onFailure
                // instead of escaping the coroutine.
                val responseRunCatching = runCatching {
                    withContext(Dispatchers.Main) { logOutInProgress() }
                    repository.apiService.logout(PrefManager.getAuthHeader())
                }

                responseRunCatching.onSuccess {
                    val rep = it
                    withContext(Dispatchers.Main) {
                        logOutResult(rep, repository)
                    }
                }
                responseRunCatching.onFailure {
                    withContext(Dispatchers.Main) {
                        logOutUnknownError(repository)
                    }
                }
                job.complete()
            }

        }
    }

    fun postState(state: DataState) {
        value = state
    }
}
