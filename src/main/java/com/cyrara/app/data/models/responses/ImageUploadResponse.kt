/*
 * Holds an uploaded image's value, MIME type and signed URL, read from snake_case JSON keys
 * through SerializedName.
 */
package com.cyrara.app.data.models.responses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ImageUploadResponse(
    @SerializedName("image")
    val image: String? = null,

    @SerializedName("mime_type")
    val mimeType: String? = null,

    @SerializedName("signed_image_url")
    val signedImageUrl: String? = null,
) : Serializable
