package com.cyrara.app.view.pickers.flight.traveler_picker.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Traveler counts, child ages and cabin class selected in the traveler picker.
 */
class TravelerPickerParams(
    @SerializedName("adult")
    var adult: Int = 1,
    @SerializedName("child")
    var child: Int = 0,
    @SerializedName("child_age")
    val childAges: ArrayList<Int> = arrayListOf(),
    @SerializedName("infant")
    var infant: Int = 0,
    @SerializedName("cabin_class")
    var cabinClass: String = "Economy"
) :
    Serializable
