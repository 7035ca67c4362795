/*
 * Publishes a DataState with isInProgress set to true on FilterHotelLiveData.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

fun FilterHotelLiveData.filterHotelSetLoading(){
    setState(DataState(isInProgress = true))
}
