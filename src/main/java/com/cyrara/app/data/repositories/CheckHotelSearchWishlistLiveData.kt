/*
 * Whenever this LiveData gains an active observer, it runs the wishlist check for productType. It
 * calls setInProgressState first, then passes the result to handleSearchWishlistSuccess,
 * handleSearchWishlistError or handleSearchWishlistException.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.MutableLiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckHotelSearchWishlistLiveData(private val repository: HotelRepository,
                                       private val productType:String
):MutableLiveData<DataState>() {
    
    // Lets the state helpers set the value from outside this class
    fun setState(state:DataState){
        value = state
    }
    
    override fun onActive() {
        super.onActive()
        
        // Nothing is requested when repository.job is null; otherwise the coroutine runs in that
        // job's scope.
        repository.job?.let{job ->
            CoroutineScope(job).launch {
                runCatching {
                    // LiveData values may only be set on the main thread, so every state change
                    // switches there from the coroutine.
                    withContext(Dispatchers.Main){
                        setInProgressState()
                    }
                    
                    repository.apiServices.checkHotelWishlist(
                        productType, if(PrefManager.isLoggedIn) PrefManager.getAuthHeader() else null
                    )
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body()!= null && response.body()!!.status == true) withContext(Dispatchers.Main){
                        handleSearchWishlistSuccess(response)
                    }else withContext(Dispatchers.Main){
                        handleSearchWishlistError(response,repository)
                    }
                }.onFailure {
                    withContext(Dispatchers.Main){
                        handleSearchWishlistException(repository,it)
                    }
                }
                
                // Completes the shared repository job once the request has been handled.
                job.complete()
            }
        }
    }
    
}
