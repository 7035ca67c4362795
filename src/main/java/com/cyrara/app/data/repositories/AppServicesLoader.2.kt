package com.cyrara.app.data.repositories

import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.AppServiceList
import kotlinx.coroutines.Job

/**
 * Thrown calls and unsuccessful responses are ignored, so any cached list stays as it was.
 * parentJob completes either way.
 */
suspend fun loadAppServices(repository: FlightRepository, parentJob: Job) {
  runCatching {
    repository.apiServices.getDefaultFlightServices()
  }.onSuccess { response ->
    if (response.isSuccessful && response.body() != null && response.body()?.status == true) {
      // Cache the service list only when the response carries a non-empty one
      if (!response.body()?.servicesResult?.results.isNullOrEmpty()) {
        PrefManager.saveServiceList(AppServiceList(service = response.body()?.servicesResult?.results!!))
      }
    }
  }
  parentJob.complete()
}
