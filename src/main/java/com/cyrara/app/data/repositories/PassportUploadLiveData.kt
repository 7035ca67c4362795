/*
 * Starts a passport image upload when the LiveData gains an active observer; uploadPassportImage
 * does the work and reports back through postState.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PassportUploadLiveData(
    private val repository: FlightRepository,
    private val path: String?
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()
        val imagePath = path
        if (imagePath != null) {
            // Each activation with a non-null path creates a fresh Job and stores it in
            // repository.job, so a later activation replaces it and starts another upload.
            val runningJob = Job()
            repository.job = runningJob
            repository.job?.let {
                CoroutineScope(it).launch {
                    uploadPassportImage(it, imagePath, repository, this@PassportUploadLiveData)
                }
            }
        }
    }

    companion object {
        fun postState(liveData: PassportUploadLiveData, state: DataState) {
            liveData.setValue(state)
        }
    }
}
