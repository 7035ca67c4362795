/*
 * Fetches onboarding data through the API service and hands each result to the UI as a LiveData
 * whose request starts when it gains an active observer. Each getter makes its own SupervisorJob,
 * stores it in job, runs the call in a scope on that job, sets the value on Main, then cancels the
 * job. No error reaches the observer: the updater falls back to PrefManager's cached copy, the
 * country to null, verification to false.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.auth.FirebaseTokenBody
import com.cyrara.app.data.models.responses.onboarding.AppUpdater
import com.cyrara.app.utils.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingRepository(
    private val apiService: APIServices,
    private val errorHandler: DialogHelper
) {

    /**
     * Holds the job of whichever getter ran last; each call replaces it, so cancelling it stops
     * only that latest request.
     */
    var job: Job? = null
        private set

    fun getAppUpdater(): LiveData<AppUpdater?> {
        val updaterJob = SupervisorJob()
        job = updaterJob
        return object : LiveData<AppUpdater?>() {
            override fun onActive() {
                super.onActive()
                // The job is the SupervisorJob this getter created, so fetches started by other
                // getters in this repository do not share it.
                updaterJob.let {
                    // The scope has a job but no dispatcher, so the call runs on
                    // Dispatchers.Default and every publish switches to Main, since LiveData.value
                    // may only be set on the main thread.
                    CoroutineScope(it).launch {
                        runCatching {
                            apiService.getAppVersion("ANDROID")
                        }.onSuccess {
                            if (it.isSuccessful && it.body() != null) {
                                val updaters = it.body()?.appUpdaterList
                                if (updaters?.isNotEmpty() == true) {
                                    withContext(Main) {
                                        // Only the first list entry is used, and it is saved to
                                        // PrefManager before publishing so later fallbacks return
                                        // it.
                                        val updater = updaters[0].apply {
                                            PrefManager.saveAppUpdater(this)
                                        }
                                        publishAppUpdater(updater)
                                    }
                                } else {
                                    // Falls back to the cached updater when the server sends none
                                    withContext(Main) {
                                        publishAppUpdater(PrefManager.appUpdater)
                                    }
                                }
                            } else {
                                // An HTTP error or a null body also publishes the cached updater.
                                withContext(Main) {
                                    publishAppUpdater(PrefManager.appUpdater)
                                }
                            }
                        }.onFailure {
                            withContext(Main) {
                                publishAppUpdater(PrefManager.appUpdater)
                            }
                        }
                        // Here it is updaterJob from the enclosing let, not the response;
                        // cancelling it ends this LiveData's scope, so a later onActive starts no
                        // new fetch and observers keep the last value.
                        it.cancel()
                    }
                }
            }

            fun publishAppUpdater(appUpdater: AppUpdater?) {
                value = appUpdater
            }
        }
    }

    fun getIPCountry(): LiveData<String?> {
        val countryJob = SupervisorJob()
        job = countryJob
        return object : LiveData<String?>() {
            override fun onActive() {
                super.onActive()
                countryJob.let {
                    CoroutineScope(it).launch {
                        runCatching {
                            // The endpoint comes from the cyrara.country.url system property when
                            // set, else the default; a null country in a good body publishes null
                            // just as an error does.
                            apiService.getIpCountry(System.getProperty("cyrara.country.url", "https://api.country.is/"))
                        }.onSuccess {
                            if (it.isSuccessful && it.body() != null) {
                                withContext(Main) {
                                    publishCountry(it.body()?.country)
                                }
                            } else {
                                withContext(Main) {
                                    publishCountry(null)
                                }
                            }
                        }.onFailure {
                            withContext(Main) {
                                publishCountry(null)
                            }
                        }
                        it.cancel()
                    }
                }
            }

            fun publishCountry(country: String?) {
                value = country
            }
        }
    }

    fun verifyToken(): LiveData<Boolean> {
        val verifyJob = SupervisorJob()
        job = verifyJob
        return object : LiveData<Boolean>() {
            override fun onActive() {
                super.onActive()
                verifyJob.let {
                    CoroutineScope(it).launch {
                        runCatching {
                            apiService.verifyAuth(PrefManager.getAuthHeader())
                        }.onSuccess {
                            withContext(Main) {
                                // True only for a successful response with a non-null body, so a
                                // 401 response or a thrown network error both give false.
                                publishVerified(it.isSuccessful && it.body() != null)
                            }
                        }.onFailure {
                            withContext(Main) {
                                publishVerified(false)
                            }
                        }
                        it.cancel()
                    }
                }
            }

            fun publishVerified(verified: Boolean) {
                value = verified
            }
        }
    }

    class PostUserTokenLiveData(
        private val repository: OnboardingRepository,
        private val token: FirebaseTokenBody
    ) :
        LiveData<FirebaseTokenBody?>() {
        override fun onActive() {
            super.onActive()
            // Each activation posts the token again, on an IO scope not tied to the repository's
            // job, so cancelling job does not stop it.
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    repository.apiService.setFcmToken(token)
                }.onSuccess {
                    withContext(Main) {
                        if (it.isSuccessful) {
                            publishToken(it.body())
                            // The new token is cached only after a successful response; an HTTP
                            // error or thrown exception publishes nothing, so observers receive no
                            // value.
                            token.newToken?.let { newToken ->
                                PrefManager.saveFcmToken(newToken)
                            }
                        }
                    }
                }
            }
        }

        fun publishToken(token: FirebaseTokenBody?) {
            value = token
        }
    }
}
