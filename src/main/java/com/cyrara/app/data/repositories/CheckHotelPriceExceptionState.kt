package com.cyrara.app.data.repositories

//if request fails updates data state with error message based on exception type
fun CheckHotelPriceLiveData.checkPriceException(repository: HotelRepository, exception: Throwable) = updateValue(repository.errorHandler.toDataState(exception))
