/*
 * Function that maps its input through one of two view models chosen by an integer, casting both
 * the stored target and the input accordingly.
 */
package com.cyrara.app.view.hotel.search.fragments;

import androidx.arch.core.util.Function;
import com.cyrara.app.data.models.bodies.payment.UserJourneyRatingBody;
import com.cyrara.app.view.payment_hotel.PaymentViewModel;
import app.mybookings.MyBookingsViewModel;

// Shared mapping function; kind selects which view model handles the input.
public final class PaymentRatingMapper implements h2.c.b_2, Function {
  public final int kind;
  public final Object target;

  /**
   * Argument order is view model first and kind second.
   */
  public PaymentRatingMapper(Object viewModel, int kind) {
    this.kind = kind;
    this.target = viewModel;
  }

  @Override
  public final Object apply(Object obj) {
    // Kind 1 expects a String for the bookings service request, and every other kind expects a
    // UserJourneyRatingBody. A wrong input type throws ClassCastException.
    switch (kind) {
      case 1:
        return MyBookingsViewModel.createPtrServiceRequest((MyBookingsViewModel)target, (String)obj);
      default:
        return PaymentViewModel.switchUserJourneyRating((PaymentViewModel)target, (UserJourneyRatingBody)obj);
    }
  }
}
