package com.cyrara.app.data.repositories

import com.cyrara.app.data.repositories.DiscountListLiveData.Companion.postState

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.DiscountListResponse
import com.cyrara.app.utils.SingleUseValue

internal fun DiscountListLiveData.discountListSuccess(body: DiscountListResponse) {
    // Any status other than true, including null, is treated as an error.
    val newState = if (body.status == true && body.discountList != null) {
        // A null list is posted as an error, and a missing error message as an empty one.
        val data = body.discountList as List<Discount>
        DataState(data = SingleUseValue(data))
    } else {
        val errorMessage = body.error?.message as? String ?: ""
        DataState(error = SingleUseValue(errorMessage))
    }
    postState(newState)
}
