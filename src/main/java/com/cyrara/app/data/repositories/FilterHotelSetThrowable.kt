/*
 * Publishes the DataState that repository.errorHandler builds from a thrown exception.
 */
package com.cyrara.app.data.repositories

fun FilterHotelLiveData.filterHotelSetThrowable(repository: HotelRepository,throwable: Throwable){
    setState(repository.errorHandler.toDataState(throwable))
}
