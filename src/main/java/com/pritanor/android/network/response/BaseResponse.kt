/*
 * Holds response fields shared by the subclasses; reading message or smtApiTypeID before they are
 * assigned throws.
 */
package com.pritanor.android.network.response

open class BaseResponse {
    var code: Int? = null
    lateinit var message: String
    lateinit var smtApiTypeID: ApiRequest.ApiEndpoint
    var timestamp: Long = 0
    var consumed: Boolean = false
    var active: Boolean = true

    // The given text is not retained.
    fun setResponseText(text: String?) {}
}
