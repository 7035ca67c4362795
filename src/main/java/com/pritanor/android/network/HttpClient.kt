/*
 * Runs one ApiRequest synchronously with HttpURLConnection. The answer becomes the BaseResponse
 * subclass chosen by the request's endpoint. Status code, active flag, endpoint, timestamp and raw
 * text are filled in after parsing, so callers read them the same way for success and error
 * statuses. RequestDispatcher calls it from its background queue.
 */
package com.pritanor.android.network

import com.google.gson.Gson
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.network.response.ApiRequest
import com.pritanor.android.network.response.BaseResponse
import com.pritanor.android.network.response.BatchResponse
import com.pritanor.android.network.response.PushAmpResponse
import java.net.HttpURLConnection
import java.net.URL

/**
 * Runs one request on the calling thread and reads the JSON answer into the endpoint's response
 * type. Returns null when the server cannot be reached; an error status gives an inactive response.
 */
class HttpClient(private val request: ApiRequest) {

    private val tag = "HttpClient"

    fun execute(): BaseResponse? {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(request.baseUrl + request.url).openConnection() as HttpURLConnection
            connection.requestMethod = request.method.name
            connection.connectTimeout = 30_000
            connection.readTimeout = 30_000
            connection.setRequestProperty("Accept", "application/json")
            // A non-null body switches the request to sending output with a JSON content type. The
            // bytes are the body's toString() in UTF-8, so the body must render as JSON that way.
            if (request.body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(request.body.toString().toByteArray()) }
            }
            val code = connection.responseCode
            // Error statuses are read from errorStream, which can be null; the text is then empty.
            val text = (if (code in 200..299) connection.inputStream else connection.errorStream)
                ?.bufferedReader()?.use { it.readText() } ?: ""
            // The when is exhaustive over ApiEndpoint, so a new endpoint needs its response type
            // added here.
            val type = when (request.endpoint) {
                ApiRequest.ApiEndpoint.INBOX_API -> BatchResponse::class.java
                ApiRequest.ApiEndpoint.PUSH_AMPLIFICATION -> PushAmpResponse::class.java
            }
            // A non-2xx status, a blank body, or JSON that parses to null falls back to a new
            // instance from the no-argument constructor, so each response type needs one. Example:
            // 500 with an HTML page gives an empty BatchResponse with code 500 and active false.
            val response: BaseResponse =
                (if (code in 200..299 && text.isNotBlank()) Gson().fromJson(text, type) else null)
                    ?: type.getDeclaredConstructor().newInstance()
            response.code = code
            response.active = code in 200..299
            response.smtApiTypeID = request.endpoint
            response.timestamp = System.currentTimeMillis()
            response.setResponseText(text)
            response
        } catch (t: Throwable) {
            SMTLogger.e(tag, "${request.endpoint} failed: ${t.message}")
            null
        } finally {
            connection?.disconnect()
        }
    }
}
