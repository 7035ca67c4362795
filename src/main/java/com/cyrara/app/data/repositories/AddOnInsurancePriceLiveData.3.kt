package com.cyrara.app.data.repositories

import androidx.core.app.i_2
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.AddOnInsuranceBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each time this LiveData gains an active observer, a new insurance price request starts; when
 * repository.job is null, nothing is requested or posted.
 */
internal class AddOnInsurancePriceLiveData(
      private val repository: HotelRepository,
      private val body: AddOnInsuranceBody
) : LiveData<DataState>() {

      override fun onActive() {
            super.onActive()
            repository.job?.let {
                  i_2.c(it).launch {
                        // The !! checks run inside runCatching, so a missing body field is posted
                        // as an exception and no request is made.
                        kotlin.runCatching {
                                    // LiveData.setValue must run on the main thread, so every
                                    // state is posted from Dispatchers.Main.
                                    withContext(Dispatchers.Main) {
                                          postInProgress(this@AddOnInsurancePriceLiveData)
                                    }
                                    repository.apiServices.getInsurancePrice(
                                                PrefManager.getAuthHeader(), body.destinationType!!, body.paxCount!!,
                                                body.productType!!)
                              }.onSuccess { apiResponse ->
                                    if (apiResponse.isSuccessful && apiResponse.body()?.status == true) {
                                          withContext(Dispatchers.Main) {
                                                postSuccess(this@AddOnInsurancePriceLiveData, apiResponse)
                                          }
                                    } else {
                                          withContext(Dispatchers.Main) {
                                                postErrorResponse(this@AddOnInsurancePriceLiveData, apiResponse, repository)
                                          }
                                    }
                              }.onFailure { exception ->
                                    withContext(Dispatchers.Main) {
                                          postException(this@AddOnInsurancePriceLiveData, repository, exception)
                                    }
                              }
                        // Reached after both success and failure, because the request's exceptions
                        // are caught above.
                        it.l()
                  }
            }
      }
      
      internal fun postState(state: DataState) {
            setValue(state)
      }
      
}
