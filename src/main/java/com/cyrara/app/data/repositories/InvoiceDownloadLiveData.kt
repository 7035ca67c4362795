/*
 * Downloads one invoice when this LiveData gains an active observer and publishes loading, success
 * or error states on the main thread. The request runs as a child of the repository's job. The
 * outcome picks the state: a thrown error, a non-2xx or empty response, or a body whose status is
 * not true.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvoiceDownloadLiveData(
  private val repository: MyBookingsRepository,
  private val invoiceId: String
) : LiveData<DataState>() {

  override fun onActive() {
    super.onActive()

    // With no repository job, nothing is requested and no state is posted.
    repository.job?.let { theJob ->
      CoroutineScope(theJob).launch {
        // Only the loading update and the request itself fall through to the unknown error
        runCatching {
          withContext(Dispatchers.Main) { postInvoiceLoading() }

          repository.apiServices.downloadInvoice(
            PrefManager.getAuthHeader(),
            invoiceId
          )
        }.onSuccess { invoiceResponse ->
          if (invoiceResponse.isSuccessful && invoiceResponse.body() != null) {
            // We have a response
            val invoice = invoiceResponse.body()

            // A 2xx response with a body can still report failure through status, which takes the
            // server-error path.
            if (invoice?.status == true) {
              withContext(Dispatchers.Main) {
                postInvoiceDownloaded(
                  invoiceResponse
                )
              }
            } else {
              withContext(Dispatchers.Main) {
                postInvoiceServerError(
                  repository,
                  invoiceResponse
                )
              }
            }
          } else {
            withContext(Dispatchers.Main) {
              postInvoiceUnsuccessful(
                repository,
                invoiceResponse
              )
            }
          }
        }.onFailure {
          withContext(Dispatchers.Main) {
            postInvoiceException(
              repository
            )
          }
        }

        // Runs after whichever state was posted, so the repository's job finishes only once this
        // download is done.
        theJob.complete()
      }
    }
  }

  /**
   * Assigning value is allowed only on the main thread, which is why each update first switches to
   * Dispatchers.Main.
   */
  fun postState(state: DataState) {
    value = state
  }
}
