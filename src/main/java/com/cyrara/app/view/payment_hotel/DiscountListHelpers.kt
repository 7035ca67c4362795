package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.DiscountListResponse
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend inline fun DiscountListLiveData.discountListInit() {
    withContext(Dispatchers.Main) {
        dispatchState(DataState(true))
    }
}

internal suspend inline fun DiscountListLiveData.discountListSuccess(
    discountListResponse: DiscountListResponse
) {
    withContext(Dispatchers.Main) {
        // A null status counts as false. The list cast throws if the list is null; a missing error
        // message is posted as null.
        dispatchState(
            if (discountListResponse.status == true)
                DataState(
                    data = SingleUseValue(discountListResponse.discountList as List<Discount>)
                )
            else DataState(
                error = SingleUseValue(discountListResponse.error?.message as String?)
            )
        )
    }
}

/**
 * The receiver is the whole response, so ErrorParser.getErrorMessage can read it with the repository's
 * errorHandler.
 */
internal suspend inline fun Response<DiscountListResponse>.discountListFailure(
    liveData: DiscountListLiveData,
    repository: PaymentRepository
) {
    withContext(Dispatchers.Main) {
        liveData.dispatchState(
            DataState(
                error = SingleUseValue(ErrorParser.getErrorMessage(this@discountListFailure, repository.errorHandler))
            )
        )
    }
}

// The failure message is published as the error.
internal fun Throwable.discountListError(liveData: DiscountListLiveData) {
    liveData.dispatchState(DataState(error = SingleUseValue(localizedMessage)))
}
