/*
 * Holds an emergency contact, its name and the relation as nullable strings. It is Serializable,
 * so it can pass whole through Java serialization.
 */
package com.cyrara.app.data.models.bodies.user_profile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EmergencyContactBody(

    @SerializedName("emergency_contact")
    var emergencyContact: String? = null,

    @SerializedName("emergency_contact_name")
    var emergencyContactName: String? = null,

    @SerializedName("relation_with_emergency_contact")
    var relationWithEmergencyContact: String? = null
) : Serializable
