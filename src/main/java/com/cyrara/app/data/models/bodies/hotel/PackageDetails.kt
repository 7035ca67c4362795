/*
 * Pairs extra requests with a vehicle flag; both must be passed explicitly, though either may be
 * null.
 */
package com.cyrara.app.data.models.bodies.hotel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PackageDetails(
    @SerializedName("additional_requests") val additionalRequests: AdditionalRequests?,
    @SerializedName("vehicle_required") var vehicleRequired: Boolean?
) : Serializable
