/*
 * Fits one of three view-model operations to the single-argument ValueSupplier form, chosen by an
 * int type. Type 0 sends a reward coupon OTP for a hotel, 1 downloads a bus ticket by id, and any
 * other value fetches payment gateways.
 */
package com.cyrara.app.view.hotel.detail;

import androidx.lifecycle.ViewModel;

import app.mybookings.MyBookingsViewModel;
import com.cyrara.app.data.models.bodies.flight.RewardCouponSendOtpBody;
import com.cyrara.app.view.payment_hotel.PaymentViewModel;
import functions.ValueSupplier;

public final class RewardFunction implements ValueSupplier {

    public final int type;

    /**
     * Cast in each case, so it must be the class its type's branch expects, or apply throws
     * ClassCastException.
     */
    public final ViewModel viewModel;

    public RewardFunction(ViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override // functions.ValueSupplier
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // Only this branch takes a request body; the other two take a String.
                return HotelDetailViewModel2.switchRewardCouponOtp((HotelDetailViewModel2) this.viewModel, (RewardCouponSendOtpBody) obj);
            case 1:
                return MyBookingsViewModel.createBusTicketDownloadById((MyBookingsViewModel) this.viewModel, (String) obj);
            default:
                return PaymentViewModel.switchPaymentGateways((PaymentViewModel) this.viewModel, (String) obj);
        }
    }
}
