/*
 * Sends the login body whenever the LiveData becomes active and publishes DataState on the main
 * thread: in progress first, then the body or an error message. On success the token, user and FCM
 * token go to PrefManager before the body is posted.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.login.LoginBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginLiveData(private val repository: AuthRepository, private val body: LoginBody) :
    LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        launch()
    }

    private fun launch() {
        // With no repository job, nothing is launched and no state is ever set.
        repository.job?.let { job ->
            CoroutineScope(Dispatchers.IO + repository.job!!).launch {
                val responseRunCatching = runCatching {
                    withContext(Dispatchers.Main) {
                        postState(DataState(isInProgress = true))
                    }
                    repository.apiService.login(body)
                }
                responseRunCatching.onSuccess { rep ->
                    withContext(Dispatchers.Main) {
                        val body = rep.body()
                        // A 2xx reply with a null body is not treated as success and falls through
                        // to the error branches.
                        if (rep.isSuccessful && body != null) {
                            // Each value is saved only if present; missing ones are skipped but
                            // the body is still posted.
                            body.loginResponseType?.userLoginResponse?.let {
                                it.token?.let { it1 -> PrefManager.saveToken(it1) }
                                it.user?.let { it1 -> PrefManager.saveUser(it1) }
                                it.fcmToken?.let { it1 -> PrefManager.saveFcmToken(it1) }
                            }
                            postState(DataState(data = SingleUseValue(body)))
                        } else if (rep.code() == 400) {
                            // HTTP 400 gets a fixed credentials message rather than going through
                            // ErrorParser.
                            postState(DataState(error = SingleUseValue("Email or password is incorrect!")))
                        } else {
                            postState(
                                DataState(
                                    error = SingleUseValue(
                                        ErrorParser.parseError(
                                            rep,
                                            repository.errorHandler
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
                responseRunCatching.onFailure {
                    withContext(Dispatchers.Main) {
                        // Every thrown exception maps to this one message, whatever its type.
                        postState(DataState(error = SingleUseValue("Could not sign in")))
                    }
                }
                job.complete()
            }

        }
    }

    /**
     * Assigns value directly, which is only allowed on the main thread, hence each call sits in
     * withContext(Dispatchers.Main).
     */
    private fun postState(state: DataState) {
        value = state
    }
}
