/*
 * Carries passenger counts by age group as a Gson-serialized body.
 */
package com.cyrara.app.data.models.bodies.addon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The defaults are one adult and no child or infant; the private vals can be set only through the
 * constructor.
 */
data class TripAddPaxBody(

    @SerializedName("adult")
    private val adult: Int? = 1,

    @SerializedName("child")
    private val child: Int? = 0,

    @SerializedName("infant")
    private val infant: Int? = 0,

    ) : Serializable
