/*
 * Mutable social-login reply whose status is a non-null Boolean defaulting to false.
 */
package com.cyrara.app.data.models.responses

import com.cyrara.app.data.models.responses.auth.SocialAuthResult

data class SocialAuthResponse(
    var error: Error? = null,
    var result: SocialAuthResult? = null,
    var status: Boolean = false
)
