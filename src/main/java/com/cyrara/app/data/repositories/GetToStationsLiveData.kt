/*
 * On becoming active, loads the destination stations reachable from fromLocationId through the
 * repository's API service, running on the repository's job. It first publishes a loading state,
 * then either the station list or an error message, each wrapped in SingleUseValue. The auth
 * header is sent only when the user is logged in.
 */
package com.cyrara.app.data.repositories

import android.annotation.SuppressLint
import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("NullSafeMutableLiveData")
class GetToStationsLiveData internal constructor(
	private val repository: BusRepository,
	private val fromLocationId: Int,
) : LiveData<DataState>() {

	override fun onActive() {
		super.onActive()
		// With no repository job, nothing is published and no request starts.
		val theJob = repository.job ?: return
		// LiveData calls onActive on the main thread, so value can be set directly here.
		value = DataState(isInProgress = true)
		CoroutineScope(theJob).launch {
			runCatching {
				repository.apiServices.getToStations(
					fromLocationId,
					if (PrefManager.isLoggedIn()) PrefManager.getAuthHeader() else null
				)
			}.onSuccess { response ->
				if (response.isSuccessful && response.body() != null && response.body()!!.status == true) {
					// The value setter must run on the main thread, so each result switches to
					// Dispatchers.Main.
					withContext(Dispatchers.Main) {
						value = DataState(
							data = SingleUseValue(response.body()!!.busStation)
						)
					}
				} else {
					// prefer the message sent by the server, else derive one from the response
					withContext(Dispatchers.Main) {
						value = DataState(
							error = SingleUseValue(
								response.body()?.error?.message
									?: ErrorParser.getErrorMessage(response, repository.errorHandler)
							)
						)
					}
				}
			}.onFailure {
				withContext(Dispatchers.Main) {
					// A thrown exception has no HTTP code, so Int.MAX_VALUE is passed to the error
					// handler instead.
					value = DataState(
						error = SingleUseValue(repository.errorHandler.getErrorMessage(Int.MAX_VALUE))
					)
				}
			}
			// This runs after withContext returns, so the job completes only once a final state is
			// set.
			theJob.complete()
		}
	}
}
