/*
 * Wraps three authenticated account calls (fetching the account, updating its details and
 * uploading a profile image) as LiveData that sends its request only when an observer becomes
 * active. Each method stores a fresh Job in job and runs the request on IO inside that Job. It
 * switches to Main to set a loading DataState, then a data or an error DataState, each wrapped in
 * SingleUseValue. The auth header is read from PrefManager when the request runs, and each path
 * that ends a coroutine completes its Job. cancel() acts only on the Job stored by the most recent
 * call.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.user_profile.AccountDetailsUpdateBody
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.SingleUseValue
import java.io.File
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Request failures are delivered as error text rather than exceptions: a thrown error becomes
 * errorHandler's message for Int.MAX_VALUE in the first two methods, and an unsuccessful reply
 * becomes text built from its status.
 */
class AccountDetailsRepository(private val apiServices: APIServices, private val errorHandler: DialogHelper) {
    /**
     * Each of the three request methods overwrites this field, so it holds only the latest
     * request's Job, which is completed when that request's coroutine finishes.
     */
    var job: CompletableJob? = null
        private set

    /**
     * The launched coroutine has this Job as its parent, so cancelling it stops a request in
     * flight before it sets any further state.
     */
    fun cancel() {
        job?.cancel()
    }

    fun getUserAccount(): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            // The request starts here rather than when the method is called, so nothing is sent
            // until the LiveData gains an active observer.
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        val result = try {
                            // When not logged in, the coroutine ends here before any state is
                            // posted and without making a request.
                            if (PrefManager.isLoggedIn().not()) {
                                theJob.complete()
                                return@launch
                            }
                            // value may only be set on the main thread, which is why every state
                            // change switches to Main first.
                            withContext(Main) {
                                value = DataState(true)
                            }
                            apiServices.getUserAccount(PrefManager.getAuthHeader())
                        } catch (e: Throwable) {
                            withContext(Main) {
                                value = DataState(error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE)))
                            }
                            theJob.complete()
                            return@launch
                        }
                        // Only an exact 200 with a body counts as success here; a 201 with a body,
                        // for example, is reported as the error text "201".
                        if (result.isSuccessful && result.body() != null && result.code() == 200) {
                            withContext(Main) {
                                value = DataState(data = SingleUseValue(result.body()!!))
                                // The verified flag is saved only when the reply includes one; a
                                // null leaves the stored flag as it was.
                                result.body()!!.isEmailVerified?.let {
                                    PrefManager.saveEmailVerified(it)
                                }
                            }
                        } else {
                            withContext(Main) { value = DataState(error = SingleUseValue(result.code().toString())) }
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun updateAccountInfo(userProfileInfo: AccountDetailsUpdateBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        val result = try {
                            withContext(Main) { value = DataState(true) }
                            apiServices.updateAccountDetails(PrefManager.getAuthHeader(), userProfileInfo)

                        } catch (e: Throwable) {
                            withContext(Main) { value = DataState(error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE))) }
                            theJob.complete()
                            return@launch
                        }
                        // Unlike getUserAccount, any successful code with a body is accepted here,
                        // so a 201 with a body is delivered as data.
                        if (result.isSuccessful && result.body() != null) {
                            withContext(Main) {
                                    value = DataState(data = SingleUseValue(result.body()!!))
                            }
                        } else {
                            // The failure text is only the status code, e.g. "422" for a 422
                            // reply.
                            withContext(Main) { value = DataState(error = SingleUseValue(result.code().toString())) }
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun uploadProfileImage(path: String?): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                // With a null path no coroutine is launched, and the LiveData never receives a
                // value, not even the loading state.
                path?.let {
                    job?.let { theJob ->
                        CoroutineScope(IO + theJob).launch {
                            val response = try {
                                withContext(Main) {
                                    value = DataState(true)
                                }
                                val theFile = File(path)
                                val requestBody = theFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                                // The file goes in the form part named image, with the file's own
                                // name as its filename.
                                val multiBody = MultipartBody.Part.createFormData("image", theFile.name, requestBody)
                                apiServices.uploadUserAccountImage(multiBody, PrefManager.getAuthHeader())
                            } catch (e: Throwable) {
                                withContext(Main) {
                                    // This method shows the exception's own message, with a fixed
                                    // fallback when it has none, rather than errorHandler's
                                    // generic text.
                                    value = DataState(error = SingleUseValue(e.localizedMessage ?: "Something went wrong"))
                                }
                                theJob.complete()
                                return@launch
                            }
                            withContext(Main) {
                                value = if (response.isSuccessful && response.body() != null) {
                                    DataState(data = SingleUseValue(response.body()!!))
                                } else {
                                    // Unsuccessful replies are turned into text by ErrorParser
                                    // from the response itself, instead of being reported as a
                                    // bare status code.
                                    DataState(error = SingleUseValue(ErrorParser.getErrorMessage(response, errorHandler)))
                                }
                            }
                            theJob.complete()
                        }
                    }
                }
            }
        }
    }

}
