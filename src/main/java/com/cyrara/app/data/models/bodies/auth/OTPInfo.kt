/*
 * Asks for an OTP for an email and optional phone; reason defaults to ACC_VER.
 */
package com.cyrara.app.data.models.bodies.auth

import java.io.Serializable

data class OTPInfo(
    private val phone: String? = "",
    private val email: String,
    private val reason: String = "ACC_VER"
): Serializable
