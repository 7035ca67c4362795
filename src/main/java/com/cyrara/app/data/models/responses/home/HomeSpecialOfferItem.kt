/*
 * Models one special offer read from JSON, nesting four image objects and building full app image
 * URLs from two of them. It is Serializable, which holds only while each nested image class stays
 * Serializable.
 */
package com.cyrara.app.data.models.responses.home

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomeSpecialOfferItem(
    @SerializedName("button_link")
    var buttonLink: String?,
    @SerializedName("button_link_text")
    var buttonLinkText: String?,
    @SerializedName("card_image_app")
    var cardImageApp: CardImageApp?,
    @SerializedName("card_image_web")
    var cardImageWeb: CardImageWeb?,
    @SerializedName("card_title")
    var cardTitle: String?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("offer_details")
    var offerDetails: String?,
    @SerializedName("offer_image_app")
    var offerImageApp: OfferImageApp?,
    @SerializedName("offer_image_web")
    var offerImageWeb: OfferImageWeb?,
    @SerializedName("offer_title")
    var offerTitle: String?,
    @SerializedName("offer_validity")
    var offerValidity: String?,
    @SerializedName("platform_type")
    var platformType: List<String>?,
    @SerializedName("product_category")
    var productCategory: String?,
    @SerializedName("region")
    var region: String?,
    @SerializedName("terms_and_conditions")
    var termsAndConditions: String?
) : Serializable {
    /**
     * Joins baseUrl, the literal original- and fileName with no separator added: baseUrl img/ and
     * fileName a.jpg give img/original-a.jpg; a null image or field yields the text null.
     */
    fun getCardImageAppOriginalUrl() = "${cardImageApp?.baseUrl}original-${cardImageApp?.fileName}"
    /**
     * Builds the offer image URL the same way; the web images have no such helper.
     */
    fun getOfferImageAppOriginalUrl() = "${offerImageApp?.baseUrl}original-${offerImageApp?.fileName}"
}
