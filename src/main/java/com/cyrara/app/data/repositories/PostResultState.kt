package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.DiscountListResponse
import com.cyrara.app.utils.SingleUseValue

/**
 * PostResultState: Helper function to handle the API response body and update the state.
 *
 * @param response The API response containing the discount list or an error.
 */
fun postResultState(
    state: DiscountListLiveData,
    response: DiscountListResponse
) {
    // Only an explicit true counts as success; false or null status falls to the error branch.
    if (response.status == true) {
        val dataState = DataState(
            data = SingleUseValue(response.discountList as List<Discount>),
        )
        DiscountListLiveData.run { state.postState(dataState) }
    } else {
        // A missing error message is posted as null, while success still requires a non-null list.
        val dataState = DataState(
            error = SingleUseValue(response.error?.message as String?)
        )
        DiscountListLiveData.run { state.postState(dataState) }
    }
}
