package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransactionDetailLiveData internal constructor(private val repository: MyBookingsRepository, private val invoiceUUID: String) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // With no repository job there is nothing to launch in, so no request is made and no state
        // is posted.
        val job = repository.job ?: return

        // onActive runs on every activation, so each time an observer becomes active again a new
        // request is sent.
        CoroutineScope(job).launch {
            val networkResponse = kotlin.runCatching {
                // Loading is posted inside runCatching, so a throw here also ends in
                // transactionDetailError.
                withContext(Dispatchers.Main) {
                    transactionDetailLoading()
                }
                repository.apiServices.getTransactionDetail(PrefManager.authHeader, invoiceUUID)
            }

            if (networkResponse.isSuccess) {
                val body = networkResponse.getOrThrow().body()
                val resultStatusOk = body?.status ?: false
                when {
                    // HTTP errors and null bodies go to failure; a body with a false or null
                    // status goes to transactionDetailNotOk.
                    networkResponse.getOrThrow().isSuccessful && body != null -> {
                        if (resultStatusOk) {
                            withContext(Dispatchers.Main) {
                                transactionDetailSuccess(networkResponse.getOrThrow())
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                transactionDetailNotOk(networkResponse.getOrThrow(), repository)
                            }
                        }
                    }
                    else -> {
                        withContext(Dispatchers.Main) {
                            transactionDetailFailure(repository, networkResponse.getOrThrow())
                        }
                    }
                }
            }
            if (networkResponse.exceptionOrNull() != null) {
                withContext(Dispatchers.Main) {
                    transactionDetailError(repository)
                }
            }
            job.complete()
        }
    }
}
