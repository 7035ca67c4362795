/*
 * Holds one hotel search result as read by Gson. It carries meta data, an id, grouped hotels,
 * relative search data, the search parameters as a search body and a tokenizer polygon string. The
 * fields set only by Gson are final; data alone has a setter, so a caller can put in its own hotel
 * list after parsing.
 */
package com.cyrara.app.data.models.responses;

import com.google.gson.annotations.SerializedName;
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody;
import com.cyrara.app.data.models.responses.flight.Meta;
import com.cyrara.app.data.models.responses.hotel.Hotel;
import com.cyrara.app.data.models.responses.hotel.HotelRelativeSearchData;

import java.util.ArrayList;
import java.util.List;

public final class HotelSearchResult {
   //region |-------------------------  Vars  ------------------------|

   @SerializedName("meta")
   private final Meta meta = null;
   /**
    * id and data carry no SerializedName, so Gson matches them to keys named id and data.
    */
   private Integer id;
   @SerializedName("group_hotel")
   private final List<Hotel> groupHotel = null;
   @SerializedName("relative_search_data")
   private final HotelRelativeSearchData hotelRelativeSearchData = null;
   @SerializedName("search_params")
   private final HotelSearchBody searchParams = null;
   @SerializedName("tokenizer_polygon_area")
   private final String tokenizerPolygonArea = null;
   private List<Hotel> data;

   //endregion |-------------------------  Vars  ----------------------|

   //region |-------------------------  Methods  ------------------------|

   public final List<Hotel> getData() {
      return this.data;
   }

   public final List<Hotel> getGroupHotel() {
      return this.groupHotel;
   }

   public final HotelRelativeSearchData getRelativeSearchData() {
      return this.hotelRelativeSearchData;
   }

   public final Integer getId() {
      return this.id;
   }

   public final Meta getMeta() {
      return this.meta;
   }

   public final HotelSearchBody getSearchParams() {
      return this.searchParams;
   }

   /**
    * The getter name differs from the field: it returns the value read from
    * tokenizer_polygon_area.
    */
   public final String getTokenizer() {
      return this.tokenizerPolygonArea;
   }

   public final void setData(ArrayList data) {
    // Takes an untyped ArrayList and stores that same list, not a copy, so getData returns
    // whatever the caller passed.
    this.data =data;
   }

   //endregion |-------------------------  Methods  ----------------------|
}
