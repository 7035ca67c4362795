/*
 * Receives a request's outcome on the main thread, with success only for a 2xx status.
 */
package com.pritanor.android.network

import com.pritanor.android.network.response.BaseResponse

interface SMTResponseListener {
    fun onResponseSuccess(response: BaseResponse)
    fun onResponseFailure(response: BaseResponse)
}
