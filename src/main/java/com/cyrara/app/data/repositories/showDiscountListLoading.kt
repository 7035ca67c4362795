/*
 * Marks the discount list as loading by publishing an in-progress state.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun GetDiscountList.showDiscountListLoading() =
    GetDiscountList.updateState(this, DataState(isInProgress = true))
