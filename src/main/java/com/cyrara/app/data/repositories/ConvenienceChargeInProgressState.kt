package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

/**
 * Posts a state in which only the isInProgress flag is set.
 */
fun ConvenienceChargeLiveData.postInProgressState() {
  postState(DataState(isInProgress = true))
}
