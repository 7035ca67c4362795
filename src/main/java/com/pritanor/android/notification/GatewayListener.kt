package com.pritanor.android.notification

import android.content.Context
import com.pritanor.android.utility.GatewaySource
import org.json.JSONObject

/** Knows the SDK's push gateways: which messages are the SDK's own, and the device's tokens. */
class GatewayListener private constructor() {

    /** An SDK message carries its transaction id ("trid"), as NotificationDataParser reads it. */
    fun isValidNotificationPayload(payload: JSONObject): Boolean = payload.optString("trid").isNotEmpty()

    /** Keeps the newest token of each gateway. */
    fun registerGateway(context: Context, token: String, source: GatewaySource) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("token_${source.value}", token).apply()
    }

    companion object {
        private const val PREFS = "smt_gateways"
        private val instance = GatewayListener()

        fun getInstance(): GatewayListener = instance
    }
}
