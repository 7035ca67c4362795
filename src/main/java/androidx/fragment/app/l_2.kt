package androidx.fragment.app

import com.cyrara.app.data.models.responses.bus.Seat
import com.cyrara.app.view.payment_hotel.PaymentViewModel

/** The code reads the payment view model's selected seats through this obfuscated name. */
object l_2 {
    @JvmStatic
    fun a(viewModel: PaymentViewModel): ArrayList<Seat> = viewModel.selectedSeats.value!!
}
