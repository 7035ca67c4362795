/*
 * Loads two kinds of home-screen content, sales adverts and featured images, and sends a
 * notification token to the server, all through APIServices. Each method returns a LiveData that
 * starts its request only when it gains an active observer. The two fetch methods each put a fresh
 * Job in the shared job field. Their LiveData launches a coroutine scoped to that job and posts an
 * in-progress DataState, then data or an error message, on Main. cancelJob stops whichever job was
 * stored last.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.auth.FirebaseTokenBody
import com.cyrara.app.data.models.responses.home.Advert
import com.cyrara.app.data.models.responses.home.HomeFeatureAds
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.SingleUseValue
import com.cyrara.app.utils.toErrorDataState
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeRepository(
    val apiServices: APIServices,
    private val errorHandler: DialogHelper
) {

    /**
     * Holds the job from the latest fetch call; only this class replaces it, while callers stop it
     * through cancelJob.
     */
    var job: CompletableJob? = null
        private set

    /**
     * Cancels coroutines launched in the stored job's scope; before any fetch call the field is
     * null and this does nothing.
     */
    fun cancelJob() {
        job?.cancel()
    }

    /**
     * A new Job is stored here, so calling either fetch method replaces the job that cancelJob
     * would stop for earlier LiveData.
     */
    fun getHomeAdSpace(): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                // The field is read at activation, not at creation, so if another fetch method ran
                // in between, this request attaches to that newer job.
                job?.let { theJob ->
                    CoroutineScope(theJob).launch {
                        // Wrapping both the progress post and the call means any exception thrown
                        // by either ends in onFailure with the generic message.
                        runCatching {
                            withContext(Main) {
                                value = DataState(isInProgress = true)
                            }
                            // The auth header is sent only for a logged-in user, otherwise null.
                            apiServices.getSalesAd(
                                if (PrefManager.isLoggedIn) PrefManager.authHeader else null,
                                "ANDROID",
                                PrefManager.region.regionString
                            )
                        }.onSuccess { response ->
                            if (response.isSuccessful) {
                                if (response.body() != null) {
                                    response.body()?.let { body ->
                                        withContext(Main) {
                                            // Only a status of exactly true yields data; false or
                                            // null falls to the server's message, or to
                                            // DialogHelper's message for Int.MAX_VALUE when that
                                            // is absent.
                                            value = if (body.status == true)
                                                DataState(data = SingleUseValue(body.advertResult as ArrayList<Advert>))
                                            else
                                                DataState(error = SingleUseValue((body.error?.message as String?) ?: errorHandler.getHttpErrorMessage(Int.MAX_VALUE)))
                                        }
                                    }
                                } else {
                                    // A successful response with no body is still reported as an
                                    // error, not as empty data.
                                    withContext(Main) {
                                        value = DataState(error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE)))
                                    }
                                }
                            } else {
                                withContext(Main) {
                                    // Non-2xx responses turn the HTTP status code into an error
                                    // state through toErrorDataState.
                                    value = response.code().toErrorDataState(errorHandler)
                                }
                            }
                        }.onFailure {
                            withContext(Main) {
                                value = DataState(error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE)))
                            }
                        }
                        // The job is single-use: mark it finished once the request is handled
                        theJob.complete()
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as getHomeAdSpace but against the featured-image endpoint, which takes
     * region before platform.
     */
    fun getHomeFeatureImage(): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(theJob).launch {
                        runCatching {
                            withContext(Main) {
                                value = DataState(isInProgress = true)
                            }
                            apiServices.getHomeFeaturedImage(
                                if (PrefManager.isLoggedIn) PrefManager.authHeader else null,
                                PrefManager.region.regionString,
                                "ANDROID"
                            )
                        }.onSuccess { response ->
                            if (response.isSuccessful) {
                                if (response.body() != null) {
                                    response.body()?.let { body ->
                                        withContext(Main) {
                                            value = if (body.status == true)
                                                // The data branch wraps the featured image list in a
                                                // single-use value, as the advert list is wrapped
                                                // above.
                                                DataState(data = SingleUseValue(body.featureImageList as ArrayList<HomeFeatureAds>))
                                            else
                                                DataState(error = SingleUseValue((body.error?.message as String?) ?: errorHandler.getHttpErrorMessage(Int.MAX_VALUE)))
                                        }
                                    }
                                } else {
                                    withContext(Main) {
                                        value = DataState(error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE)))
                                    }
                                }
                            } else {
                                withContext(Main) {
                                    value = response.code().toErrorDataState(errorHandler)
                                }
                            }
                        }.onFailure {
                            withContext(Main) {
                                value = DataState(error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE)))
                            }
                        }
                        // The job is single-use: mark it finished once the request is handled
                        theJob.complete()
                    }
                }
            }
        }
    }

    /**
     * Not bound to the job field, so cancelJob does not stop it, and each new activation sends the
     * token again.
     */
    fun postUserTokenForNotification(token: FirebaseTokenBody) = object : LiveData<FirebaseTokenBody>() {
        override fun onActive() {
            super.onActive()
            // Runs in a fresh IO scope; only the result handling switches to Main.
            CoroutineScope(IO).launch {
                runCatching {
                    apiServices.setFcmToken(token)
                }.onSuccess { response ->
                    withContext(Main) {
                        // Unsuccessful responses and thrown exceptions post nothing, so observers
                        // see no value at all.
                        if (response.isSuccessful) {
                            // The token is saved locally only after the server accepts it; a null
                            // newToken skips saving.
                            token.newToken?.let {
                                PrefManager.saveFcmToken(it)
                            }
                            // Posts the response body, which may itself be null.
                            value = response.body()
                        }
                    }
                }
            }
        }
    }
}
