/*
 * One hotel image with its order, hero flag, type, an ImageDetails record and a plain URL.
 * getSizedImageUrl builds a size-specific URL from the details' base URL, file name and size
 * suffix, and otherwise falls back to the plain URL.
 */
package com.cyrara.app.data.models.responses.hotel.detail

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.hotel.ImageDetails
import com.cyrara.app.data.models.responses.hotel.ImageFileSize
import java.io.Serializable

data class Image(

    @SerializedName("id") val id: Int? = null,
    @SerializedName("image_order") val imageOrder: Int? = null,
    @SerializedName("Image_source")
    val imageSource: Int? = null,
    @SerializedName("is_hero_image") val isHeroImage: Boolean? = false,
    @SerializedName("image") val image: ImageDetails? = null,
    @SerializedName("image_type") val imageType: ImageType? = null,
    @SerializedName("image_url") val imageUrl: String? = null

) : Serializable {

    /**
     * Returns imageUrl, or an empty string when that is null, whenever size is null or hasFileSize
     * does not return true.
     */
    fun getSizedImageUrl(size: ImageFileSize?, maxPossibleSize: Int): String {
        if (size != null && this.image?.hasFileSize(size, maxPossibleSize) == true) {
            // startWithName decides where the suffix goes. When true it is base + suffix + name.
            // Otherwise it goes before the extension, so name "a.jpg" with suffix S gives base +
            // "aS.jpg".
            return if (image?.startWithName == true) {
                (image?.baseUrl + ImageDetails.resolveSizeSuffix(size, maxPossibleSize) + image?.fileName)
            } else
                image?.baseUrl + "${image?.fileName?.substringBeforeLast(".")}${
                    ImageDetails.resolveSizeSuffix(
                        size,
                        maxPossibleSize
                    )
                }.${image?.fileName?.substringAfterLast(".")}"
        }
        return this.imageUrl.orEmpty()
    }
}
