/*
 * Turns a logout response into one DataState: only a successful 204 or 201 gives data true, so
 * even a 200 becomes an error whose message ErrorParser builds from the response and the
 * repository's error handler.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun LogOutLiveData.logOutResult(response: Response<Any>, repository: AuthRepository) {
    postState(
        when {
            response.isSuccessful && (response.code() == 204 || response.code() == 201) -> DataState(
                data = SingleUseValue(true)
            )
            else -> DataState(
                error = SingleUseValue(
                    ErrorParser.parseErrorMessage(
                        response, repository.errorHandler
                    )
                )
            )
        }
    )
}
