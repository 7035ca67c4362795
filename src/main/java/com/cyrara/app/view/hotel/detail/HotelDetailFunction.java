/*
 * Fits one of three view-model operations to both the ValueSupplier and the Transformer.Mapper
 * form, chosen by an int type. Type 0 builds a hotel price-check request, 2 fetches booking
 * transaction details, and any other value fetches payment EMI options.
 */
package com.cyrara.app.view.hotel.detail;

import app.mybookings.MyBookingsViewModel;
import com.cyrara.app.data.models.bodies.hotel.HotelPriceCheckBody;
import com.cyrara.app.view.payment_hotel.PaymentViewModel;
import functions.ValueSupplier;
import transform.Transformer;

public final class HotelDetailFunction implements ValueSupplier, Transformer.Mapper {

    public final int type;

    /**
     * Held as a plain Object and cast per case, so a target of the wrong class for its type makes
     * apply throw ClassCastException.
     */
    public final Object target;

    public HotelDetailFunction(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // functions.ValueSupplier, transform.Transformer.Mapper
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return HotelDetailViewModel.buildPriceCheckRequest((HotelDetailViewModel) this.target, (HotelPriceCheckBody) obj);
            case 2:
                return MyBookingsViewModel.createTransactionDetails((MyBookingsViewModel) this.target, (String) obj);
            // Every type except 0 and 2, including 1, lands here and is treated as a payment view
            // model.
            default:
                return PaymentViewModel.switchEmiOptions((PaymentViewModel) this.target, (String) obj);
        }
    }
}
