/*
 * Gson model for one discount campaign: @SerializedName ties each property to a JSON key, so a
 * Kotlin property can be renamed freely but changing the key string breaks parsing. Every
 * parameter defaults to null, which gives the class a no-argument constructor, so a key missing
 * from the JSON leaves that property null.
 */
package com.cyrara.app.data.models.bodies

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.offer.FAQResponse
import com.cyrara.app.data.models.responses.offer.Feature
import com.cyrara.app.data.models.responses.offer.StepsResponse
import java.io.Serializable

/**
 * Only campaignStatus is read-only. Dates stay as raw strings, so callers must parse them
 * themselves. campaignTags and features may hold null entries, while faq and steps cannot. Java
 * serialization of an instance fails unless every non-null nested tag, FAQ, feature and step
 * object is also Serializable.
 */
data class DiscountCampaignDetails(
    @SerializedName("book_url") var bookUrl: String? = null,
    @SerializedName("campaign_code") var campaignCode: String? = null,
    @SerializedName("campaign_status") val campaignStatus: Boolean? = null,
    @SerializedName("campaign_description") var campaignDescription: String? = null,
    @SerializedName("campaign_image") var campaignImage: String? = null,
    @SerializedName("campaign_name") var campaignName: String? = null,
    @SerializedName("campaign_tags") var campaignTags: List<CampaignTag?>? = null,
    @SerializedName("campaign_url") var campaignUrl: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("display_image") var displayImage: String? = null,
    @SerializedName("display_name") var displayName: String? = null,
    @SerializedName("end_date") var endDate: String? = null,
    @SerializedName("faq") var faq: ArrayList<FAQResponse>? = null,
    @SerializedName("features") var features: List<Feature?>? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("partners") var partners: String? = null,
    @SerializedName("start_date") var startDate: String? = null,
    @SerializedName("steps") var steps: ArrayList<StepsResponse>? = null,
    @SerializedName("terms_and_conditions") var termsAndConditions: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("is_coupon") var isCoupon: Boolean? = null
) : Serializable
