package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.PasswordResetResponse
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

fun SendResetPasswordLinkLiveData.publishResponseError(response: Response<PasswordResetResponse>) {

	// A missing body or message falls back to the HTTP status message.
	val error = response.body()?.error?.message ?: response.message()

	this.publishState(DataState(error = SingleUseValue(error.toString())))
}
