/*
 * Loads offer and special-offer data from the API for display, with each public method returning a
 * LiveData that starts its request once it gains an active observer. The four loaders share one
 * flow. Each posts an in-progress state on the main thread, calls the API inside the job's scope,
 * and then posts either the payload or an error message wrapped in SingleUseValue. Each loader
 * assigns a fresh Job to the shared job field, so cancelJob reaches only the loader created most
 * recently. Error text comes from the body's own message, from errorHandler by HTTP code, or from
 * errorHandler with Int.MAX_VALUE when the call throws.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.DiscountCampaign
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This repository works the remote source (API) through the provided [apiServices],
 * and the local source through [PrefManager]. This repository provides
 * [getOfferList] and related functions that update the [DataState] accordingly.
 *
 * @param apiServices	Provides the APIs accessed by [OfferRepository]
 * @param errorHandler	Provides the error messages in case of failure
 */
class OfferRepository(val apiServices: APIServices, val errorHandler: DialogHelper) {

	/**
	 * Holds the job of the most recently created loader. Each get method overwrites it, and
	 * cancelling it stops coroutines launched in that loader's scope.
	 */
	var job: CompletableJob? = null
		private set

	fun cancelJob() {
		job?.cancel()
	}

	/**
	 * Loads all offers for the stored currency. If status is true, it posts offerList cast to
	 * List<DiscountCampaign>. If status is false or null, it posts the body's error message or the
	 * fallback text. A null body or a non-2xx code such as 404 posts errorHandler's message for
	 * 404. A thrown exception posts the message for Int.MAX_VALUE.
	 */
	fun getOfferList(): LiveData<DataState> {
		job = Job()
		return object : LiveData<DataState>() {
			// onActive runs each time the number of active observers goes from zero to one, so
			// each such change launches another request in the same job.
			override fun onActive() {
				super.onActive()
				// The scope holds only the job as its context, so the body runs on
				// Dispatchers.Default and switches to Main for every state post.
				job?.let { theJob ->
					CoroutineScope(theJob).launch {
						// runCatching also covers the in-progress post, so an exception there
						// reaches onFailure just as a failed request would.
						runCatching {
							withContext(Dispatchers.Main) {
								// Posted before the request so that observers can show progress
								// until a result replaces it.
								postState(DataState(isInProgress = true))
							}
							apiServices.getAllOffers("ANDROID", PrefManager.currency, null)
						}.onSuccess { result ->
							result.body()?.takeIf {
								// A null body or a non-successful HTTP response posts the error
								// for its HTTP code.
								result.isSuccessful
							}?.run {
								// A null status is treated the same as false and leads to the
								// error branch.
								if (status == true) {
									withContext(Dispatchers.Main) {
										postState(DataState(data = SingleUseValue(offerList as List<DiscountCampaign>)))
									}
								} else {
									val errorInfo = error?.message ?: "Something went wrong"
									withContext(Dispatchers.Main) {
										postState(DataState(error = SingleUseValue(errorInfo)))
									}
								}
							} ?: withContext(Dispatchers.Main) {
								postState(DataState(error = SingleUseValue(errorHandler.getHttpErrorMessage(result.code()))))
							}
						}.onFailure {
							withContext(Dispatchers.Main) {
								postState(DataState(
									error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
							}
						}
						// Runs after the final state has been posted, whichever branch produced
						// it.
						theJob.complete()
					}
				}
			}

			private fun postState(state: DataState) {
				// setValue must be called on the main thread, which is why every postState call is
				// wrapped in withContext(Dispatchers.Main).
				setValue(state)
			}
		}
	}

	/**
	 * Follows the getOfferList flow, but sends id together with the auth header and posts the
	 * body's single offer as data.
	 */
	fun getOfferListById(id: String): LiveData<DataState> {
		job = Job()
		return object : LiveData<DataState>() {
			override fun onActive() {
				super.onActive()
				job?.let { theJob ->
					CoroutineScope(theJob).launch {
						runCatching {
							withContext(Dispatchers.Main) {
								postState(DataState(isInProgress = true))
							}
							apiServices.getOfferDetailsById(id, PrefManager.getAuthHeader())
						}.onSuccess { result ->
							result.body()?.takeIf {
								result.isSuccessful
							}?.run {
								if (status == true) {
									withContext(Dispatchers.Main) {
										postState(DataState(data = SingleUseValue(offer)))
									}
								} else {
									val errorInfo = error?.message ?: "Something went wrong"
									withContext(Dispatchers.Main) {
										postState(DataState(error = SingleUseValue(errorInfo)))
									}
								}
							} ?: withContext(Dispatchers.Main) {
								postState(DataState(error = SingleUseValue(errorHandler.getHttpErrorMessage(result.code()))))
							}
						}.onFailure {
							withContext(Dispatchers.Main) {
								postState(DataState(
									error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
							}
						}
						theJob.complete()
					}
				}
			}

			private fun postState(state: DataState) {
				setValue(state)
			}
		}
	}

	/**
	 * Follows the same flow, keyed by the stored region string, and posts offerList without a
	 * cast.
	 */
	fun getSpecialOfferList(): LiveData<DataState> {
		job = Job()
		return object : LiveData<DataState>() {
			override fun onActive() {
				super.onActive()
				job?.let { theJob ->
					CoroutineScope(theJob).launch {
						runCatching {
							withContext(Dispatchers.Main) {
								postState(DataState(isInProgress = true))
							}
							apiServices.getSpecialOffers("ANDROID", PrefManager.region.regionString, null)
						}.onSuccess { result ->
							result.body()?.takeIf {
								result.isSuccessful
							}?.run {
								if (status == true) {
									withContext(Dispatchers.Main) {
										postState(DataState(data = SingleUseValue(offerList)))
									}
								} else {
									val errorInfo = error?.message ?: "Something went wrong"
									withContext(Dispatchers.Main) {
										postState(DataState(error = SingleUseValue(errorInfo)))
									}
								}
							} ?: withContext(Dispatchers.Main) {
								postState(DataState(error = SingleUseValue(errorHandler.getHttpErrorMessage(result.code()))))
							}
						}.onFailure {
							withContext(Dispatchers.Main) {
								postState(DataState(
									error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
							}
						}
						theJob.complete()
					}
				}
			}

			private fun postState(state: DataState) {
				setValue(state)
			}
		}
	}

	/**
	 * Follows the getOfferListById flow against the special-offer endpoint, posting the body's
	 * offer on success.
	 */
	fun getSpecialOfferListById(id: String): LiveData<DataState> {
		job = Job()
		return object : LiveData<DataState>() {
			override fun onActive() {
				super.onActive()
				job?.let { theJob ->
					CoroutineScope(theJob).launch {
						runCatching {
							withContext(Dispatchers.Main) {
								postState(DataState(isInProgress = true))
							}
							apiServices.getSpecialOfferById(id, PrefManager.getAuthHeader())
						}.onSuccess { result ->
							result.body()?.takeIf {
								result.isSuccessful
							}?.run {
								if (status == true) {
									withContext(Dispatchers.Main) {
										postState(DataState(data = SingleUseValue(offer)))
									}
								} else {
									val errorInfo = error?.message ?: "Something went wrong"
									withContext(Dispatchers.Main) {
										postState(DataState(error = SingleUseValue(errorInfo)))
									}
								}
							} ?: withContext(Dispatchers.Main) {
								postState(DataState(error = SingleUseValue(errorHandler.getHttpErrorMessage(result.code()))))
							}
						}.onFailure {
							withContext(Dispatchers.Main) {
								postState(DataState(
									error = SingleUseValue(errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
							}
						}
						// Reached after either onSuccess or onFailure, because runCatching keeps
						// exceptions from skipping it.
						theJob.complete()
					}
				}
			}

			private fun postState(state: DataState) {
				setValue(state)
			}
		}
	}
}
