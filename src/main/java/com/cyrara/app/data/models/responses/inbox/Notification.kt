/*
 * Represents one inbox notification read by Gson from JSON, with all fields nullable and null by
 * default.
 */
package com.cyrara.app.data.models.responses.inbox

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * The JSON key img fills image, and data is typed Any, so Gson gives it a generic shape from the
 * JSON, such as a map for an object or a Double for a number.
 */
data class Notification(
    var id: Int? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("reference_id") var referenceId: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("img") var image: String? = null,
    @SerializedName("data") var data: Any? = null,
    @SerializedName("created_by") var createdBy: String? = null,
    @SerializedName("notify_type") var notifyType: Int? = null,
    @SerializedName("receiver") var receiver: ArrayList<String>? = null
) : Serializable
