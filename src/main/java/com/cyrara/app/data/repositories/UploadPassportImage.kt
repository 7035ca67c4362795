/*
 * Uploads the image file at a given path as a multipart request and reports the outcome to a
 * PassportUploadLiveData. It publishes an in-progress state first, then the response body or an
 * error. Each post happens on the main thread, and the caller's job is completed after either
 * outcome.
 */
package com.cyrara.app.data.repositories

import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

suspend fun uploadPassportImage(
    theJob: CompletableJob,
    path: String,
    repository: FlightRepository,
    liveData: PassportUploadLiveData
) {
    runCatching {
        withContext(Dispatchers.Main) {
            PassportUploadLiveData.postState(liveData, DataState(isInProgress = true))
        }
        // A missing or unreadable file makes readBytes throw, and that error is caught and
        // reported through onFailure.
        val file = File(path)
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("image", file.name, requestFile)
        // The whole file is loaded into memory here, so it is sent once streamed as the "image"
        // part and once more as a form body.
        val image = file.readBytes().toRequestBody(MultipartBody.FORM)
        repository.apiServices.uploadTravelerImage(
            body,
            PrefManager.getAuthHeader(),
            image
        )
    }.onFailure { t ->
        withContext(Dispatchers.Main) {
            // The repository's error handler converts the throwable into the failure state.
            PassportUploadLiveData.postState(liveData, repository.errorHandler.toDataState(t))
        }
    }.onSuccess { response ->
        withContext(Dispatchers.Main) {
            PassportUploadLiveData.postState(liveData,
                if (response.isSuccessful && response.body() != null)
                    DataState(data = SingleUseValue(response.body()!!))
                else
                    DataState(
                        error = SingleUseValue(
                            ErrorParser.parseError(response, repository.errorHandler)
                        )
                    ))
        }
    }
    // Because this function suspends until the request and the post are done, the job is completed
    // only after the result has been published.
    theJob.complete()
}
