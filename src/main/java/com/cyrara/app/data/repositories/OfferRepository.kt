package com.cyrara.app.data.repositories

import androidx.core.app.i_2
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.DiscountCampaignDetails
import com.cyrara.app.data.models.responses.home.HomeSpecialOfferItem
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfferRepository {

    fun getOfferListById(id: String): LiveData<DataState> = object : LiveData<DataState>() {
        override fun onActive() {
            super.onActive()
            // With no job set, no request is made and nothing is posted.
            job?.let { theJob ->
                // runs on a scope bound to the repository's job, which is completed afterwards
                i_2.c(theJob).launch {
                    runCatching {
                        // LiveData.setValue must run on the main thread, so each state change
                        // switches to Dispatchers.Main while the request runs on the launching
                        // scope.
                        withContext(Dispatchers.Main) { setValue(DataState(isInProgress = true)) }
                        apiServices.getOfferDetailsById(
                            id,
                            if (PrefManager.isLoggedIn) PrefManager.authHeader else null
                        )
                    }
                            .onSuccess {
                                val data = it.body()
                                // An unsuccessful response or null body posts nothing more, so
                                // observers keep the in-progress state.
                                if (it.isSuccessful && data != null) {
                                    // A null status is handled like false and takes the error
                                    // branch.
                                    if (data.status == true) {
                                        withContext(Dispatchers.Main) { setValue(DataState(data = SingleUseValue(data.offer as DiscountCampaignDetails))) }
                                    } else {
                                        withContext(Dispatchers.Main) { setValue(DataState(error = SingleUseValue(data.error!!.message ?: "Something went wrong"))) }
                                    }
                                }
                            }
                            .onFailure {
                                // Any exception from the request gets the same generic message,
                                // not a status-specific one.
                                withContext(Dispatchers.Main) { setValue(DataState(error = SingleUseValue(dialogHelper.getHttpErrorMessage(Int.MAX_VALUE)))) }
                            }

                    // Reached after success and failure alike, because runCatching stops a thrown
                    // request from skipping it.
                    theJob.complete()
                }
            }
        }

    }

    fun getSpecialOfferList(): LiveData<DataState> = object : LiveData<DataState>() {
        override fun onActive() {
            super.onActive()
            job?.let { theJob ->
                i_2.c(theJob).launch {
                    runCatching {
                        withContext(Dispatchers.Main) { setValue(DataState(isInProgress = true)) }
                        apiServices.getSpecialOffers("ANDROID", PrefManager.region.regionString, null)
                    }
                            .onSuccess {
                                if (it.isSuccessful && it.body() != null) {
                                    withContext(Dispatchers.Main) {
                                        setValue(DataState(data = SingleUseValue(it.body()!!.offerList as List<HomeSpecialOfferItem>)))
                                    }
                                }
                            }

                    theJob.complete()
                }
            }
        }
    }
}
