package app.ui.payment

import com.cyrara.app.data.models.responses.payment.PaymentGatewayListResult

/**
 * Told which row of PaymentGatewayAdapter the user picked, with the row's position.
 */
interface PaymentGatewayListener {
    fun onPaymentMethodSelected(result: PaymentGatewayListResult, position: Int)
}
