package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

//Sets data state to in progress
fun CheckHotelPriceLiveData.startCheckPrice() = updateValue(DataState(isInProgress = true))
