/*
 * Forwards a click on a payment gateway row to the adapter's listener, passing the item and the
 * row's current position.
 */
package app.ui.payment

import android.view.View

import com.cyrara.app.data.models.responses.payment.PaymentGatewayListResult

class GatewayClickListener(
    private val holder: PaymentGatewayAdapter.GatewayViewHolder,
    private val adapter: PaymentGatewayAdapter,
    private val gatewayItem: PaymentGatewayListResult
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // -1 means the holder no longer has an adapter position (for example, while it is being
        // removed), so the click is ignored.
        if (holder.absoluteAdapterPosition != -1) {
            adapter.listener.onPaymentMethodSelected(
                gatewayItem, holder.absoluteAdapterPosition
            )
        }
    }
}
