/*
 * Reports which COVID add-on was selected and at which list position.
 */
package com.cyrara.app.view.flight.adapters;

import com.cyrara.app.data.models.bodies.addon.CovidAddOn;

public interface CovidAddOnListener {
    void onCovidAddOnSelected(CovidAddOn covidAddOn, int position);
}
