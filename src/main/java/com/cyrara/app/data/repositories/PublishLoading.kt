/*
 * Publishes a state built as DataState(true), setting neither data nor error.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

fun SendResetPasswordLinkLiveData.publishLoading() {
	this.publishState(DataState(true))
}
