/*
 * Holds one passenger's age category, read from the age_category key.
 */
package com.cyrara.app.data.models.responses.addon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TripAddPassenger(@field:SerializedName("age_category") var ageCategory: String): Serializable
