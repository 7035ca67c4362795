/*
 * Describes one server call built through Builder, whose setters chain and whose build() copies
 * the fields into read-only properties.
 */
package com.pritanor.android.network.response

import com.pritanor.android.network.HttpMethod
import com.pritanor.android.network.SMTResponseListener

/** One call to the SDK's server: base URL + path, method, optional JSON body, and the listener. */
class ApiRequest private constructor(builder: Builder) {

    enum class ApiEndpoint {
        INBOX_API, PUSH_AMPLIFICATION
    }

    val method: HttpMethod = builder.method
    val baseUrl: String = builder.baseUrl
    val url: String = builder.url
    /**
     * build() throws here if setEndpoint was never called, since HttpClient picks the response
     * type by endpoint.
     */
    val endpoint: ApiEndpoint = builder.endpoint!!
    val body: Any? = builder.body
    val listener: SMTResponseListener? = builder.listener

    class Builder {
        internal var method = HttpMethod.GET
        /**
         * HttpClient joins baseUrl and url with no separator, so one of them must supply the
         * slash, e.g. a base ending in / and a path without one.
         */
        internal var baseUrl = ""
        internal var url = ""
        internal var endpoint: ApiEndpoint? = null
        internal var body: Any? = null
        internal var listener: SMTResponseListener? = null

        fun setMethod(method: HttpMethod) = apply { this.method = method }
        fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

        /** The path and query, relative to the base URL. */
        fun setUrl(url: String) = apply { this.url = url }
        fun setEndpoint(endpoint: ApiEndpoint) = apply { this.endpoint = endpoint }
        /**
         * Any object; HttpClient sends its toString(), and a non-null body also sets the JSON
         * content type.
         */
        fun setBody(body: Any?) = apply { this.body = body }
        fun setListener(listener: SMTResponseListener) = apply { this.listener = listener }
        fun build() = ApiRequest(this)
    }
}
