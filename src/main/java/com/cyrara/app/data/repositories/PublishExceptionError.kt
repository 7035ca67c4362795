/*
 * Publishes a single-use error state whose message comes from the repository error handler's
 * getHttpErrorMessage, called with Int.MAX_VALUE.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

fun SendResetPasswordLinkLiveData.publishExceptionError(repo: AuthRepository) {

	with(repo.errorHandler) {
		val error = getHttpErrorMessage(Int.MAX_VALUE)

		this@publishExceptionError.publishState(
			DataState(
				error = SingleUseValue(error)
			)
		)
	}
}
