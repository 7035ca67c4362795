/*
 * Marks the EMI option request as loading, with no data or error.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState

fun EmiOptionListLiveData.emitEmiLoading() = dispatchState(DataState(true))
