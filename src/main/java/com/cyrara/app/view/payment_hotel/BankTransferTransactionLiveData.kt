/*
 * A LiveData that, once it gains an active observer, sends one bank transfer transaction request
 * in a scope built on the repository's job. It publishes a loading state, then a success, error or
 * failure state, each on the main thread. After the outcome is posted the job is cancelled, so a
 * later activation launching into that same job does not run the request again.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.BankTransferTransactionBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BankTransferTransactionLiveData(
    private val repository: PaymentRepository,
    private val body: BankTransferTransactionBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // With no job on the repository nothing is launched, and the value stays unset.
        repository.job?.also {
            CoroutineScope(it).launch {
                runCatching {
                    // Posting is switched to Main because postState writes through setValue. Being
                    // inside runCatching, an exception here is also routed to the failure state.
                    withContext(Dispatchers.Main) {
                        postLoadingState(this@BankTransferTransactionLiveData)
                    }
                    repository.apiServices.createBanktransferTransaction(
                        PrefManager.authHeader, body
                    )
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null)
                        // Success needs both a successful HTTP status and a non-null body;
                        // anything else goes to the error state.
                        withContext(Dispatchers.Main) { postSuccessState(this@BankTransferTransactionLiveData, repository, response) }
                    else
                        withContext(Dispatchers.Main) { postErrorState(this@BankTransferTransactionLiveData, repository, response) }
                }.onFailure { throwable ->
                    withContext(Dispatchers.Main) { postFailureState(this@BankTransferTransactionLiveData, repository, throwable) }
                }
                it.cancel()
            }
        }
    }

    companion object {
        // Gives the posting helpers access to the protected setValue.
        @JvmStatic
        fun postState(liveData: BankTransferTransactionLiveData, state: DataState) {
            // Assigning value calls setValue, which must run on the main thread.
            liveData.value = state
        }
    }
}
