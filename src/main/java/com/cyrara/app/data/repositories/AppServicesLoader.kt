/*
 * Fetches the default service list and caches it in PrefManager only when the response is a 2xx
 * with status true and a non-empty results list, so a failed or empty response leaves the cache
 * untouched. Both versions swallow exceptions and complete the given job in every case.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.AppServiceList
import kotlinx.coroutines.CompletableJob

internal suspend fun BusRepository.loadAppServices(job: CompletableJob) {
    runCatching { apiServices.getDefaultFlightServices() }
        .onSuccess { response ->
            if (response.isSuccessful && response.body() != null && response.body()?.status == true && response.body()?.servicesResult?.results?.isNotEmpty() == true) {
                PrefManager.saveServiceList(AppServiceList(response.body()?.servicesResult?.results!!))
            }
        }
    // The job is completed even when the call throws, because runCatching has already caught the
    // exception.
    job.complete()
}

suspend fun loadAppServices(repository: FlightRepository, parentJob: CompletableJob) {
  runCatching {
    repository.apiServices.getDefaultFlightServices()
  }.onSuccess { response ->
    if (response.isSuccessful && response.body() != null && response.body()?.status == true) {
      // Cache the service list only when the response carries a non-empty one
      if (!response.body()?.servicesResult?.results.isNullOrEmpty()) {
        PrefManager.saveServiceList(AppServiceList(response.body()?.servicesResult?.results!!))
      }
    }
  }
  parentJob.complete()
}
