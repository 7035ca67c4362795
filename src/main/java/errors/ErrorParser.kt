package errors

import com.google.gson.JsonParser
import com.cyrara.app.utils.DialogHelper
import retrofit2.Response

/**
 * Turns an unsuccessful response into the text shown to the user: the message the server put in
 * the error body ({"error": {"message": ...}} or {"message": ...}), else the text for the status.
 */
object ErrorParser {

    fun parseError(response: Response<*>?, errorHandler: DialogHelper?): String {
        val message = try {
            val json = JsonParser.parseString(response?.errorBody()?.string()).asJsonObject
            val error = json.get("error")
            if (error != null && error.isJsonObject) error.asJsonObject.get("message")?.asString
            else json.get("message")?.asString
        } catch (e: Exception) {
            null
        }
        return if (message.isNullOrBlank()) DialogHelper.getHttpErrorMessage(response?.code() ?: 0) else message
    }

    fun parseErrorMessage(response: Response<*>?, errorHandler: DialogHelper?): String =
        parseError(response, errorHandler)

    fun getErrorMessage(response: Response<*>?, errorHandler: DialogHelper?): String =
        parseError(response, errorHandler)

    /** The nav-args check: the bundle reads with the args class's loader, then is asked for key. */
    @JvmStatic
    fun hasKey(bundle: android.os.Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
