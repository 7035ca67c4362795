/*
 * Receives product callbacks: a click at an upgrade position, or a product being selected.
 */
package com.cyrara.app.view.flight.adapters;

import com.cyrara.app.data.models.responses.addon.TripAddProductsDetails;

public interface AddProductsListener {
    void onProductPositionClicked(TripAddProductsDetails product, int upgradePosition);
    void onProductSelected(TripAddProductsDetails product);
}
