/*
 * A single image entry that either carries a ready imageUrl or wraps ImageDetails from which a
 * sized URL is built. buildImageUrl prefers the sized URL and falls back to imageUrl.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ImagesItem(
    @SerializedName("Image_source")
    val imageSource: Int? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("image")
    private val image: ImageDetails? = null,

    @SerializedName("image_order")
    private val imageOrder: Int? = null,

    @SerializedName("id")
    private val id: Int? = null,

    @SerializedName("is_hero_image")
    val isHeroImage: Boolean = false,

    @SerializedName("image_type")
    val imageType: ImageType? = null
) : Serializable {

    fun buildImageUrl(size: ImageFileSize?, requestingPlatform: Int): String {
        val image = image
        // A sized URL is built only when a size was requested, details exist and the resolved
        // suffix appears in fileSize.
        if (size != null && image != null && image.hasFileSize(size, requestingPlatform)) {
            val imageSizeSuffix = ImageDetails.resolveSizeSuffix(size, requestingPlatform)
            val extension = image.baseUrl + imageSizeSuffix + image.fileName
            // When startWithName is true, the suffix goes before the whole file name: base "b/",
            // suffix "medium-" and file "a.jpg" give "b/medium-a.jpg".
            return if (image.startWithName == true) {
                extension
            } else {
                // The suffix goes before the extension: "a.jpg" with "_z" gives "a_z.jpg"; middle
                // dot segments stay.
                image.baseUrl + image.fileName?.substringBeforeLast(".") + "$imageSizeSuffix.${image.fileName?.substringAfterLast(".")}"
            }
        }
        // Falls back to imageUrl, or to an empty string when that is null too.
        return imageUrl ?: ""
    }
}
