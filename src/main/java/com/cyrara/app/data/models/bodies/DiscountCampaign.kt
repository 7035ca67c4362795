/*
 * Holds the campaign attached to a Discount, read by Gson from JSON keys; Discount.couponCode
 * takes campaignCode first and uses the promo code when campaignCode is null or empty.
 */
package com.cyrara.app.data.models.bodies

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DiscountCampaign(
  @SerializedName("campaign_code")
  var campaignCode: String? = null,
  @SerializedName("campaign_description")
  var campaignDescription: String? = null,
  @SerializedName("campaign_image")
  var campaignImage: String? = null,
  @SerializedName("campaign_name")
  var campaignName: String? = null,
  @SerializedName("campaign_tags")
  var campaignTags: List<CampaignTag>? = null,
  @SerializedName("campaign_url")
  var campaignUrl: String? = null,
  @SerializedName("id")
  var id: Int? = null
): Serializable
