/*
 * Turns each stage of the hotel payment details call into a DataState on
 * HotelPaymentDetailsLiveData: in progress, a thrown failure, a non-success HTTP response, or a
 * body judged by its status flag.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelPaymentDetailsResponse
import com.cyrara.app.data.models.responses.payment.HotelPaymentDetailsData
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import retrofit2.Response

internal fun HotelPaymentDetailsLiveData.startHotelPaymentDetails() =
    setState(DataState(isInProgress = true))

/**
 * Thrown errors go through the repository's errorHandler, and error responses below are parsed by
 * ErrorParser with that same handler.
 */
internal fun postHotelPaymentDetailsFailure(
    liveData: HotelPaymentDetailsLiveData,
    repository: PaymentRepository,
    throwable: Throwable
) = liveData.setState(repository.errorHandler.toDataState(throwable))

/**
 * A body whose status is true supplies the payment details. Any other body gives its error message
 * or, failing that, the HTTP code as text, such as "200".
 */
internal fun postHotelPaymentDetailsSuccess(
    liveData: HotelPaymentDetailsLiveData,
    body: HotelPaymentDetailsResponse,
    response: Response<HotelPaymentDetailsResponse>
) = liveData.setState(
    if (body.status == true) DataState(data = SingleUseValue(body.hotelPaymentDetailsData as HotelPaymentDetailsData))
    else DataState(error = SingleUseValue(body.error?.message ?: "${response.code()}"))
)

internal fun postHotelPaymentDetailsError(
    liveData: HotelPaymentDetailsLiveData,
    repository: PaymentRepository,
    response: Response<HotelPaymentDetailsResponse>
) = liveData.setState(DataState(error = SingleUseValue(ErrorParser.parseErrorMessage(response, repository.errorHandler))))
