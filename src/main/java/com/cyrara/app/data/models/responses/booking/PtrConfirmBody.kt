/*
 * Wraps a single service id, serialized under the JSON key service_id.
 */
package com.cyrara.app.data.models.responses.booking

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PtrConfirmBody(
    @SerializedName("service_id")
    val serviceId: String? = null
):Serializable
