/*
 * Turns a password-reset Retrofit response into a message through ErrorParser, using the
 * repository's error handler, and publishes that message as a single-use error state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import errors.ErrorParser
import com.cyrara.app.data.models.responses.PasswordResetResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun SendResetPasswordLinkLiveData.publishParsedError(
	repo: AuthRepository, response: Response<PasswordResetResponse>
) {
	val error = ErrorParser.parseErrorMessage(response, repo.errorHandler)

	this.publishState(
		DataState(
			error = SingleUseValue(error)
		)
	)
}
