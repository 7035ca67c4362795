/*
 * Fits one of three view-model operations to the single-argument ValueSupplier form, chosen by an
 * int type. Type 0 fetches a hotel discount list, 1 a booking invoice download, and any other
 * value convenience charges for a payment.
 */
package com.cyrara.app.view.hotel.detail;

import androidx.lifecycle.ViewModel;

import app.mybookings.MyBookingsViewModel;
import com.cyrara.app.data.models.bodies.flight.DiscountListBody;
import com.cyrara.app.view.payment_hotel.PaymentViewModel;
import functions.ValueSupplier;

public final class DiscountFunction implements ValueSupplier {

    public final int type;

    /**
     * Cast in each case, so it must match the branch that type selects, or apply throws
     * ClassCastException.
     */
    public final ViewModel viewModel;

    public DiscountFunction(ViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override // functions.ValueSupplier
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // Here the argument must be a DiscountListBody; both other branches take a String.
                return HotelDetailViewModel2.switchDiscountList((HotelDetailViewModel2) this.viewModel, (DiscountListBody) obj);
            case 1:
                return MyBookingsViewModel.createInvoiceDownload((MyBookingsViewModel) this.viewModel, (String) obj);
            default:
                return PaymentViewModel.switchConvenienceCharges((PaymentViewModel) this.viewModel, (String) obj);
        }
    }
}
