/*
 * Sends an emergency-contact update to the API and reports its progress through a LiveData of
 * DataState. Each updateAccountInfo call creates a new job and returns a LiveData whose onActive
 * launches the request in a scope built on that job. It first sets a loading state, then the
 * response body, the HTTP status code as text, or a dialog-helper message if the call throws.
 * Every value is set on the main dispatcher.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.user_profile.EmergencyContactBody
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmergencyContactRepository(private val apiServices: APIServices,
                                 private val errorHandler: DialogHelper) {
    /**
     * Replaced on every updateAccountInfo call, so it refers only to the latest request; outside
     * code can read it but not assign it.
     */
    var job: CompletableJob? = null
        private set

    fun updateAccountInfo(emergencyContactBody: EmergencyContactBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(theJob).launch {

                        // runCatching covers both the loading emission and the network call, so an
                        // exception from either lands in the failure branch.
                        val result = runCatching {
                            withContext(Dispatchers.Main) { setValue(DataState(true)) }
                            apiServices.updateEmergencyContact(PrefManager.getAuthHeader(), emergencyContactBody)
                        }

                        with(result) {
                            if (isSuccess) {
                                val response = getOrThrow()
                                // A successful status with a null body is still reported as an
                                // error by its code, e.g. "204".
                                if (response.isSuccessful && response.body() != null) {
                                    withContext(Dispatchers.Main) {
                                        val value = DataState(data = SingleUseValue(response.body()!!))
                                        setValue(value)
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                        val value = DataState(error = SingleUseValue<String?>(response.code().toString()))
                                        setValue(value)
                                    }
                                }
                            } else {
                                // No response exists here, so Int.MAX_VALUE is passed to
                                // getHttpErrorMessage rather than a status code.
                                withContext(Dispatchers.Main) {
                                    val value = DataState(
                                        error = SingleUseValue<String?>(errorHandler.getHttpErrorMessage(Int.MAX_VALUE)))
                                    setValue(value)
                                }
                            }
                        }

                        // Marks the job complete once the final state has been set.
                        theJob.complete()
                    }
                }
            }
        }
    }
}
