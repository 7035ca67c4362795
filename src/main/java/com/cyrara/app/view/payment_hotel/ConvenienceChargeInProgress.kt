package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState

/**
 * Calls postState, which uses setValue, so it must run on the main thread.
 */
class ConvenienceChargeInProgress(private val liveData: ConvenienceChargeLiveData) : Runnable {
    override fun run() {
        liveData.postState(DataState(isInProgress = true))
    }
}
