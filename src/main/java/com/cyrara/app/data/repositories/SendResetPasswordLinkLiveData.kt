package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.models.DataState

/**
 * The reset-link request's states, published by the Publish* helpers on the main thread.
 */
class SendResetPasswordLinkLiveData : LiveData<DataState>() {

    fun publishState(state: DataState) {
        value = state
    }
}
