/*
 * Carries an optional first and last name. With default settings, Gson drops whichever one is
 * null.
 */
package com.cyrara.app.data.models.bodies.user_profile

import com.google.gson.annotations.SerializedName

data class AccountDetailsUpdateBody(

    @SerializedName("first_name")
    var firstName: String? = null,

    @SerializedName("last_name")
    var lastName: String? = null
)
