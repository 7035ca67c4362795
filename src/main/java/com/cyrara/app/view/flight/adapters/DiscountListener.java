/*
 * Reports a selected discount together with its position in the list.
 */
package com.cyrara.app.view.flight.adapters;

import com.cyrara.app.data.models.bodies.Discount;

public interface DiscountListener {
    void onDiscountSelected(Discount discount, int position);
}
