/*
 * Carries a per-platform app version record from JSON, including whether the update is required.
 */
package com.cyrara.app.data.models.responses.onboarding

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isRequired stays null when the key is missing, so it differs from false.
 */
data class AppUpdater(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("is_required")
    var isRequired: Boolean? = null,
    @SerializedName("platform_type")
    var platformType: String? = null,
    @SerializedName("version")
    var version: String? = null,
) : Serializable
