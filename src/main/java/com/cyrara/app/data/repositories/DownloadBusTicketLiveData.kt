/*
 * Turns one bus voucher download for invoiceId into DataState updates whenever the LiveData gains
 * an active observer. onActive wraps each show… handler in a lambda and runs the API call in a
 * coroutine on the repository's job. It then picks one handler from the shape of the response and
 * runs it on the main thread. The repository supplies the API service and the job, and is passed
 * to two of the handlers.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.MutableLiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.BusVoucherDownloadResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Exposes the bus voucher download for invoiceId as DataState updates; each outcome is posted by
 * its own function.
 */
class DownloadBusTicketLiveData(
    private val repository: MyBookingsRepository,
    private val invoiceId: String
) : MutableLiveData<DataState>() {

    /**
     * Runs on each change from inactive to active, so a later observation can start another
     * download while repository.job is set.
     */
    override fun onActive() {
        super.onActive()

        /*===== LOADING =====*/
        val loadingBlock: () -> Unit = { showBusTicketInProgress(liveData = this) }

        /*==== SUCCESS BLOCK CALLBACK =====*/
        val successBusDownloadTicketCallback: (response: Response<BusVoucherDownloadResponse>) -> Unit =
            {
                showBusTicketVoucher(
                    liveData = this,
                    response = it
                )
            }

        /*==== API ERROR MESSAGE =====*/
        val errorBusTicketMessageCallback: (response: Response<BusVoucherDownloadResponse>) -> Unit =
            {
                showBusTicketFetchError(
                    repository = repository,
                    liveData = this,
                    response = it
                )
            }

        // Handles a reply that was not successful or had no body; errorBusTicketMessageCallback
        // handles a body whose status is not true.
        val errorCallback: (response: Response<BusVoucherDownloadResponse>) -> Unit =
            {
                showBusTicketUnknownError(
                    liveData = this,
                    response = it
                )
            }

        /*==== EXCEPTION CALLBACK =====*/
        val exceptionCallback: () -> Unit = {
            showBusTicketException(
                repository = repository,
                liveData = this
            )
        }

        /*==== DOWNLOAD BUS VOUCHER API =====*/
        val redeemDestinationAPI: suspend () -> Response<BusVoucherDownloadResponse> =
            {
                repository.apiServices.downloadBusVoucher(PrefManager.authHeader, invoiceId)
            }

        // Nothing runs when repository.job is null. A scope built only from the job has no
        // dispatcher, so the call runs on Dispatchers.Default and only the handlers switch to
        // Main.
        repository.job?.let {
            // runCatching also wraps the loading step, so a throw there skips the call and goes to
            // the exception branch.
            CoroutineScope(it).launch {
                /*==== CALLING API SAFELY =====*/
                val bookingDestinationResponse = runCatching {
                    /*==== LOADING STATE CALLBED =====*/
                    withContext(Dispatchers.Main) { loadingBlock() }
                    /*==== CALLING API =====*/
                    redeemDestinationAPI()
                }

                /*==== SUCCESS STATE =====*/
                val successResponse = bookingDestinationResponse.getOrNull()
                // A Result holds either a value or an exception, so only one handler posts. For
                // example, HTTP 200 with status false goes to the message callback, HTTP 404 goes
                // to errorCallback and an IOException goes to exceptionCallback.
                if (successResponse != null) {
                    if (successResponse.isSuccessful && successResponse.body() != null) {
                        // A null status is not true, so it takes the message branch.
                        if (successResponse.body()?.status == true)
                            withContext(Dispatchers.Main) {
                                successBusDownloadTicketCallback(successResponse)
                            }
                        else
                            withContext(Dispatchers.Main) {
                                errorBusTicketMessageCallback(successResponse)
                            }
                    }
                    /*==== API ANSWERED ERROR =====*/
                    else
                        withContext(Dispatchers.Main) {
                            errorCallback(successResponse)
                        }
                }

                /*==== EXCEPTION BLOCK =====*/
                val exceptionResponse = bookingDestinationResponse.exceptionOrNull()
                // After the handler, the coroutine calls complete() on repository.job, which is
                // shared through the repository.
                exceptionResponse?.let {
                    withContext(Dispatchers.Main) {
                        exceptionCallback()
                    }
                }

                /*==== JOB COMPLETED =====*/
                it.complete()
            }
        }
    }

}
