/*
 * TypeToken that captures List<? extends PassengersItem>, letting Gson deserialize passenger lists
 * with their element type intact.
 */
package com.cyrara.app.data.models.roomdb;

import com.google.gson.reflect.TypeToken;
import com.cyrara.app.data.models.responses.flight.PassengersItem;

import java.util.List;

public final class PassengersItemListConverter$fromString$listType$1 extends TypeToken<List<? extends PassengersItem>> {
    PassengersItemListConverter$fromString$listType$1() {
    }
}
