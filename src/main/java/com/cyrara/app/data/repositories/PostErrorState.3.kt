package com.cyrara.app.data.repositories

suspend fun SearchHotelLiveData.postErrorState(
    repository: HotelRepository,
    throwable: Throwable
) {
    // The repository's shared error handler decides how errors are shown.
    setState(repository.errorHandler.toDataState(throwable))
}
