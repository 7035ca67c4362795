/*
 * Carries a social sign-in outcome: token, phone and user are readable and mutable, while expiry
 * stays private.
 */
package com.cyrara.app.data.models.responses.auth

import java.io.Serializable

data class SocialAuthResult(
    var token: String? = null,
    private var expiry: String? = null,
    var phone: String? = null,
    var user: User? = null
) : Serializable
