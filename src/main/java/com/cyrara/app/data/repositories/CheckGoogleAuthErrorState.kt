/*
 * Invoking it sets the outer LiveData to the error state the repository's errorHandler builds from
 * the throwable.
 */
package com.cyrara.app.data.repositories

internal class CheckGoogleAuthErrorState(private val outer: CheckGoogleAuthLiveData, private val repository: AuthRepository, private val throwable: Throwable) {
  internal operator fun invoke(): Unit {
    this.outer.setState(this.repository.errorHandler.toDataState(this.throwable))
  }
}
