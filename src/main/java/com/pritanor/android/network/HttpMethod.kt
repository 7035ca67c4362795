/*
 * The HTTP verbs a request can use; HttpClient sends the constant's name as the method.
 */
package com.pritanor.android.network

enum class HttpMethod {
    GET, POST
}
