package com.pritanor.android.utility

/** The push gateway a device token belongs to. */
enum class GatewaySource(val value: String) {
    FCM("fcm")
}
