/*
 * Callback that receives a chosen RateOptionsItem paired with a RoomInfoItem.
 */
package com.cyrara.app.view.hotel.detail.adapter;

import com.cyrara.app.data.models.responses.hotel.RateOptionsItem;
import com.cyrara.app.data.models.responses.hotel.RoomInfoItem;

public interface RateChoiceCallback {
    void onRateChosen(RateOptionsItem rateOption, RoomInfoItem rate);
}
