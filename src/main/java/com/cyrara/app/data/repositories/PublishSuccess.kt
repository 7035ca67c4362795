/*
 * Publishes a state holding true as single-use data, with no error.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue

fun SendResetPasswordLinkLiveData.publishSuccess() {
	this.publishState(DataState(data = SingleUseValue(true)))
}
