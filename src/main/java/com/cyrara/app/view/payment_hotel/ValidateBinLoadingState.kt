/*
 * Posts a DataState built with true through the companion's postState for a BinValidationLiveData.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.view.payment_hotel.BinValidationLiveData.Companion.postState
import com.cyrara.app.data.models.responses.payment.BinValidationResult

private inline val BinValidationLiveData.loadingState get() = DataState(true)

internal fun BinValidationLiveData.postLoadingState(){
    postState(loadingState)
}
