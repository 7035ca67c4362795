/*
 * Wraps optional in-app data, and the nested toString renders that data as JSON text.
 */
package com.pritanor.android.network.response

import org.json.JSONObject

class InAppResponse : BaseResponse() {
    var pushAmpData: InAppPushAmpData? = null

    override fun toString(): String = "SMTInApppResponse(pushAmpData=$pushAmpData)"

    class InAppPushAmpData {

        var message: String = ""
        var status: Int = 0
        var data: JSONObject? = null

        /**
         * Builds a real JSON object so the output is valid JSON; a null data is left out, because
         * JSONObject.put removes the key when the value is null.
         */
        override fun toString(): String {
            val inAppFetchObj = JSONObject()
            inAppFetchObj.put("data", data)
            inAppFetchObj.put("message", message)
            inAppFetchObj.put("status", status)
            return inAppFetchObj.toString()
        }
    }
}
