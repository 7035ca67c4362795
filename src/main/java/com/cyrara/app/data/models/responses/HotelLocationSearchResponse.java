/*
 * Maps a hotel location search response into a list of locations, an error and a status. None of
 * the three fields has a getter.
 */
package com.cyrara.app.data.models.responses;

import com.google.gson.annotations.SerializedName;
import com.cyrara.app.view.pickers.hotel.city_picker.model.HotelLocation;

import java.io.Serializable;
import java.util.List;

public final class HotelLocationSearchResponse implements Serializable {
   @SerializedName("result")
   private final List<HotelLocation> hotelLocationSearchResults = null;
   @SerializedName("error")
   private final Error error = null;
   @SerializedName("status")
   private final Boolean status = null;
}
