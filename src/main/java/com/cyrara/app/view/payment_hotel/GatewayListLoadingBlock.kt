/*
 * Publishes a bare loading state, DataState(true), to the gateway list.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.models.DataState

internal class GatewayListLoadingBlock(private val gatewayList: PaymentGatewayListLiveData) {

    fun run() {
        gatewayList.postState(DataState(true))
    }
}
