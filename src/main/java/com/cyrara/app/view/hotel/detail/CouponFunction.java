/*
 * Fits one of three view-model operations to the single-argument ValueSupplier form, chosen by an
 * int type. Type 0 runs a hotel coupon check, 1 a booking voucher download, and any other value a
 * PIC payment. The argument and the view model are cast to the types that branch needs.
 */
package com.cyrara.app.view.hotel.detail;

import androidx.lifecycle.ViewModel;

import app.mybookings.MyBookingsViewModel;
import com.cyrara.app.data.models.bodies.flight.CouponCheckBody;
import com.cyrara.app.data.models.bodies.payment.PICBookingBody;
import com.cyrara.app.view.payment_hotel.PaymentViewModel;
import functions.ValueSupplier;

public final class CouponFunction implements ValueSupplier {

    /**
     * 0 and 1 have their own branches, and every other value takes the payment branch.
     */
    public final int type;

    /**
     * Stored as the common ViewModel type and cast per case, so it must be the class its type's
     * branch expects, or apply throws ClassCastException.
     */
    public final ViewModel viewModel;

    public CouponFunction(ViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override // functions.ValueSupplier
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return HotelDetailViewModel2.switchCouponCheck((HotelDetailViewModel2) this.viewModel, (CouponCheckBody) obj);
            case 1:
                return MyBookingsViewModel.createVoucherDownload((MyBookingsViewModel) this.viewModel, (String) obj);
            default:
                return PaymentViewModel.switchPicPayment((PaymentViewModel) this.viewModel, (PICBookingBody) obj);
        }
    }
}
