/*
 * Holds a bus cart's meta data: the cart id, read from the cart_id key, plus coach details, two
 * discounts and a type string. It has no accessors, and the fields without SerializedName map to
 * their own field names.
 */
package com.cyrara.app.data.models.bodies.bus;

import com.google.gson.annotations.SerializedName;
import com.cyrara.app.data.models.bodies.Discount;
import com.cyrara.app.data.models.responses.bus.CoachDetailResult;

import java.io.Serializable;

public final class BusMeta implements Serializable {
   //region |-------------------------  Vars  ------------------------|

   @SerializedName("cart_id")
   private Integer cartId;
   private CoachDetailResult coachData;
   private Discount discount;
   private Discount aggregatedDiscount;
   private String type;

   //endregion |-------------------------  Vars  ----------------------|
}
