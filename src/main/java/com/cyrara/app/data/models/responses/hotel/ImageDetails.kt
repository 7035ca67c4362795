/*
 * Image metadata from the response, plus the rule that turns a requested ImageFileSize and
 * platform number into a file name suffix. ImagesItem calls both resolveSizeSuffix and hasFileSize
 * to decide whether a sized URL can be built, with fileSize listing the suffixes that are
 * available.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ImageDetails(
    @SerializedName("base_url")
    val baseUrl: String? = null,

    @SerializedName("description")
    private var description: String? = null,

    @SerializedName("file_name")
    val fileName: String? = null,

    @SerializedName("file_size")
    private var fileSize: List<String>? = null,

    @SerializedName("id")
    private var id: Int? = null,

    @SerializedName("title")
    private var title: String? = null,

    @SerializedName("start_with_name")
    val startWithName: Boolean? = null
) : Serializable {

    /**
     * Resolves the suffix first, then looks for it in fileSize. For example, platform 4 with
     * MEDIUM needs "_b" in the list, and a null list gives false.
     */
    fun hasFileSize(size: ImageFileSize?, requestingPlatform: Int?) = fileSize?.contains(resolveSizeSuffix(size, requestingPlatform)) ?: false

    companion object {
        // Platform 4 uses a different set of file name suffixes
        fun resolveSizeSuffix(size: ImageFileSize?, requestingPlatform: Int?) = when (requestingPlatform) {
            // ORIGINAL and null sizes have no platform-4 suffix and resolve to an empty string.
            4 -> when (size) {
                ImageFileSize.SMALL -> "_s"
                ImageFileSize.MEDIUM -> "_b"
                ImageFileSize.LARGE -> "_z"
                ImageFileSize.THUMBNAIL -> "_t"
                else -> ""
            }

            else -> when (size) {
                // Every platform other than 4, null included, lands here. THUMBNAIL and null sizes
                // get an empty string.
                ImageFileSize.SMALL -> "small-"
                ImageFileSize.MEDIUM -> "medium-"
                ImageFileSize.LARGE -> "large-"
                ImageFileSize.ORIGINAL -> "original-"
                else -> ""
            }
        }
    }
}
