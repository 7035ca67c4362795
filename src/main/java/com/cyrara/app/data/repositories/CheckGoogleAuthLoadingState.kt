/*
 * Invoking it sets the outer LiveData to an in-progress DataState to show that a request is
 * running.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal class CheckGoogleAuthLoadingState(private val outer: CheckGoogleAuthLiveData) {
  internal operator fun invoke(): Unit {
    this.outer.setState(DataState(isInProgress = true))
  }
}
