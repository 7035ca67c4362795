/*
 * Builds the request body for a bus booking, which Gson writes under the snake_case keys given in
 * each SerializedName. The search, cart and discount ids and the cart info are fixed at
 * construction. The constructor also takes the analytics context from the tracker, and sets the
 * add-on flag to false with an empty add-on list. The two setters then let a caller mark the
 * booking as carrying add-ons and replace that list before the body is sent.
 */
package com.cyrara.app.data.models.bodies.bus;

import com.google.gson.annotations.SerializedName;
import com.cyrara.app.data.models.bodies.addon.AddonItem;
import com.cyrara.app.utils.AnalyticsTracker;
import com.segment.analytics.Analytics;
import com.segment.analytics.AnalyticsContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class BusBookingBody implements Serializable {
   //region |-------------------------  Vars  ------------------------|

   @SerializedName("search_id")
   private final Integer searchId;
   @SerializedName("cart_info")
   private final CartInfo cartInfo;
   @SerializedName("cart_id")
   private final Integer cartId;
   @SerializedName("discount_id")
   private final Integer discountId;
   @SerializedName("context")
   private AnalyticsContext context;
   @SerializedName("is_addon")
   private Boolean isAddon;
   @SerializedName("addon")
   private List<AddonItem> addon;

   //endregion |-------------------------  Vars  ----------------------|

   //region |-------------------------  Initializer  ------------------------|

   public BusBookingBody(Integer searchId, CartInfo cartInfo, Integer cartId, Integer discountId) {
      Analytics analytics;
      AnalyticsContext analyticsContext = null;
      addon = new ArrayList<AddonItem>();
      isAddon = false;
      this.searchId = searchId;
      this.cartInfo = cartInfo;
      this.cartId = cartId;
      this.discountId = discountId;

      // The context stays null when the tracker has no analytics instance, so the context key then
      // carries null.
      analytics = AnalyticsTracker.INSTANCE.getAnalytics();
      if (analytics != null) {
         analyticsContext = analytics.getAnalyticsContext();
      }
      context = analyticsContext;
   }

   public BusBookingBody() {
      // Calling the no-argument constructor throws a NullPointerException, so a working instance
      // comes from the four-argument constructor.
      throw null;
   }

   //endregion |-------------------------  Initializer  ----------------------|

   //region |-------------------------  Methods  ------------------------|

   public final void setIsAddon(Boolean addon) {
      // Null is accepted here and replaces the false set by the constructor.
      isAddon = addon;
   }

   public final void setAddon(ArrayList<AddonItem> addon) {
      // Stores the caller's list itself, not a copy, so later changes to that list show in this
      // body.
      this.addon = addon;
   }

   //endregion |-------------------------  Methods  ----------------------|
}
