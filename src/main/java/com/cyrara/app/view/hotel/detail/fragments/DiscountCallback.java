/*
 * Callback notified when a Discount is applied or removed.
 */
package com.cyrara.app.view.hotel.detail.fragments;

import com.cyrara.app.data.models.bodies.Discount;

public interface DiscountCallback {

    void onDiscountApplied(Discount discount);

    void onDiscountRemoved(Discount discount);
}
