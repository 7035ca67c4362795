/*
 * Posts an in-progress state for the discount list request through postState.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.repositories.DiscountListLiveData.Companion.postState

import com.cyrara.app.data.models.DataState

internal fun DiscountListLiveData.discountListLoading() {
    postState(DataState(isInProgress = true))
}
