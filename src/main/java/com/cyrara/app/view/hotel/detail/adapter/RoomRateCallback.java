/*
 * Callback for two room events: a request for a room's images, and a rate selection that carries
 * the rate option, the room info and the image list.
 */
package com.cyrara.app.view.hotel.detail.adapter;

import com.cyrara.app.data.models.responses.hotel.RateOptionsItem;
import com.cyrara.app.data.models.responses.hotel.RoomInfoItem;
import com.cyrara.app.data.models.responses.hotel.detail.Image;

import java.util.List;

public interface RoomRateCallback {

    void onImagesRequested(RoomInfoItem roomInfo,
                           List<Image> images);

    void onRateSelected(RateOptionsItem rateOption,
                        RoomInfoItem roomInfo,
                        List<Image> images);
}
