/*
 * TypeToken that captures List<? extends FlightsItem>, so Gson can deserialize these lists with
 * their element type intact.
 */
package com.cyrara.app.data.models.roomdb;

import com.google.gson.reflect.TypeToken;
import com.cyrara.app.data.models.responses.flight.FlightsItem;

import java.util.List;

public final class FlightsItemListConverter$fromString$listType$1 extends TypeToken<List<? extends FlightsItem>> {
    FlightsItemListConverter$fromString$listType$1() {
    }
}
