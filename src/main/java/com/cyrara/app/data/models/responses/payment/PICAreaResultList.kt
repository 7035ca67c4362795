package com.cyrara.app.data.models.responses.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An area where cash can be collected. */
data class PICAreaResultList(
    @SerializedName("city")
    val city: String = "",
    @SerializedName("area")
    val area: String? = null,
    @SerializedName("thana")
    val thana: String? = null,
    @SerializedName("post_code")
    val postCode: String? = null
) : Serializable
