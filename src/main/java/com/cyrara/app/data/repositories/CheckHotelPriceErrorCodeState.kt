package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.responses.HotelCheckPriceResponse
import com.cyrara.app.utils.toErrorDataState
import retrofit2.Response

//if request fails updates data state with error message based on status code
fun CheckHotelPriceLiveData.checkPriceErrorCode(response: Response<HotelCheckPriceResponse>, repository: HotelRepository) = updateValue(response.code().toErrorDataState(repository.errorHandler))
