/*
 * Uploads the image file at filePath when the LiveData becomes active, posting an in-progress
 * DataState and then the response body, a parsed error message or an error state built from the
 * thrown exception. Each activation replaces repository.job with a new Job, launches the upload on
 * the IO dispatcher as its child, and completes that job once the outcome is posted. This is the
 * same shared job that UpdateInvoiceLiveData uses as its parent.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

//This Class uploads an image when it becomes active and posts the resulting state
class UploadImageLiveData(
    private val repository: PaymentRepository,
    private val filePath: String?
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()

        //Only uploads when a file path is given
        filePath?.let {
            // A fresh Job is created on each activation, so the upload is not attached to an
            // earlier job that was already completed.
            repository.job = Job()
            repository.job?.run {
                CoroutineScope(Dispatchers.IO + this).launch {

                    val result = runCatching {

                        withContext(Dispatchers.Main) {
                            value = DataState(isInProgress = true)
                        }

                        // A missing or unreadable file throws inside runCatching, so it ends in
                        // onFailure.
                        val file = File(filePath)

                        val reqFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                        val multiPartBody = MultipartBody.Part.createFormData(
                            "image", file.name, reqFile
                        )
                        // The file's bytes are also read whole and sent as a separate form-encoded
                        // body, alongside the multipart part.
                        val bodyContent = file.readBytes()
                            .toRequestBody(MultipartBody.FORM)

                        repository.apiServices.uploadTravelerImage(
                            multiPartBody,
                            PrefManager.getAuthHeader(),
                            bodyContent
                        )
                    }

                    result.onSuccess { response ->
                        withContext(Dispatchers.Main) {
                            // Success needs both a 2xx status and a non-null body. Any other
                            // response is turned into a message by ErrorParser.
                            value = if (response.isSuccessful && response.body() != null) {
                                val res = response.body()!!
                                DataState(data = SingleUseValue(res))
                            } else {
                                val message = ErrorParser.parseError(response,repository.errorHandler)
                                DataState(error = SingleUseValue(message))
                            }
                        }
                    }

                    result.onFailure { throwable->
                        withContext(Dispatchers.Main) {
                         // Exceptions from reading the file or from the call are mapped to a
                         // DataState by the repository's error handler.
                         value = repository.errorHandler.toDataState(throwable)
                        }
                    }

                    //Once the request has been handled the job is completed
                    complete()
                }
            }
        }
    }

}
