/*
 * Wraps optional push settings: enabled by default with an interval of 15, a required
 * notificationString list and optional keywords.
 */
package com.pritanor.android.network.response

class PushAmpResponse : BaseResponse() {
    var pushAmpData: PushAmpData? = null

    override fun toString(): String = "SMTPushAmpResponse(pushAmpData=$pushAmpData)"

    class PushAmpData {
        var paEnabled: Boolean = true
        var paInterval: Int = 15
        lateinit var notificationString: ArrayList<String>
        var keywords: ArrayList<String>? = null

        // The given list is not retained.
        fun setAdditionalItems(items: ArrayList<String>?) {}

        /**
         * The keywords field is not included in this text, and the call throws if
         * notificationString was never assigned.
         */
        override fun toString(): String {
            return "PushAmpData(paEnabled=$paEnabled, paInterval=$paInterval, " +
                    "notificationString=$notificationString)"
        }
    }
}
