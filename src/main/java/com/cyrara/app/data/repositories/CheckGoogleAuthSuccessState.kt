/*
 * Invoking it publishes the response's result on the outer LiveData as single-use data. If result
 * is null or of another type, the cast throws and no state is set.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.SocialAuthResponse
import com.cyrara.app.data.models.responses.auth.SocialAuthResult
import com.cyrara.app.utils.SingleUseValue

internal class CheckGoogleAuthSuccessState(private val outer: CheckGoogleAuthLiveData, private val response: SocialAuthResponse) {
  internal operator fun invoke(): Unit {
    this.outer.setState(DataState(data = SingleUseValue(this.response.result as SocialAuthResult)))
  }
}
