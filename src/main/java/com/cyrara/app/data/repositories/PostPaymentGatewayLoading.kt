/*
 * Posts an in-progress state to the payment-gateway list LiveData.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState

internal fun PaymentGatewayListLiveData.postPaymentGatewayLoading() {
    postState(DataState(isInProgress = true))
}
