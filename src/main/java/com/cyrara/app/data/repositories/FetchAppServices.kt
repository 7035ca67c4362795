/*
 * Loads the default flight services through the repository API and caches them in PrefManager,
 * then completes the job.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.AppServiceList
import kotlinx.coroutines.CompletableJob

internal suspend fun fetchAppServices(
    hotelRepository: HotelRepository,
    job: CompletableJob
) {
    runCatching { hotelRepository.apiServices.getDefaultFlightServices() }
        .onSuccess { response ->
            if (response.isSuccessful) {
                response.body()?.run {
                    if (status == true) {
                        servicesResult?.results?.let {
                            if (it.isNotEmpty()) {
                                PrefManager.saveServiceList(AppServiceList(it))
                            }
                        }
                    }
                }
            }
        }
    // Reached even when the call fails or throws, since runCatching captures the exception; a
    // false status or an empty list leaves the cache untouched.
    job.complete()
}
