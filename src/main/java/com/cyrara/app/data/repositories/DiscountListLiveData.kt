package com.cyrara.app.data.repositories

import androidx.core.app.i_2
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscountListLiveData(
    private val repository: BusRepository,
    private val discountListBody: DiscountListBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()

        // Without a repository job nothing is requested and no state is ever posted.
        val backgroundJob = repository.job ?: return

        i_2.c(backgroundJob).launch {
            runCatching {
                // Posted inside runCatching, so a failure here also ends in discountListException.
                withContext(Main) { discountListLoading() }

                repository.apiServices.getDiscountList(
                    PrefManager.authHeader,
                    discountListBody
                )
            }.onSuccess { response ->

                when {
                    response.isSuccessful -> {
                        // A successful response with no body posts no state.
                        response.body()?.let {
                            withContext(Main) { discountListSuccess(it) }
                        }
                    }

                    else -> {
                        withContext(Main) { discountListError(repository, response) }
                    }
                }
            }.onFailure {
                withContext(Main) { discountListException(it) }
            }

            backgroundJob.complete()
        }
    }

    companion object {
        // Lets the state helpers reach the protected setter of LiveData.
        fun DiscountListLiveData.postState(state: DataState) {
            // The LiveData value setter must run on the main thread, hence the Main switches
            // above.
            value = state
        }
    }
}
