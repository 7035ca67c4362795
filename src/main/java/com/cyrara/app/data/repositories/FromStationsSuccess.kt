/*
 * Publishes the response body's busStation as single-use data; the body is asserted non-null, so a
 * null body throws NullPointerException.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.StationResponse
import com.cyrara.app.data.repositories.BusRepository.FromStationsLiveData
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun FromStationsLiveData.fromStationsSuccess(response: Response<StationResponse>) {
    val data = response.body()!!.busStation
    postState(DataState(data = SingleUseValue(data)))
}
