/*
 * Wraps a Serializable payload with an integer type tag, and the companion exposes the two tags:
 * group is 0 and item is 1.
 */
package com.cyrara.app.data.models.local

import java.io.Serializable

class LocalNotification(val type: Int, val data: Serializable, val diff: Int?) {
    companion object {
        private val NOTIFICATION_GROUP = 0
        private val NOTIFICATION_ITEM = 1

        fun getNotificationGroup(): Int = NOTIFICATION_GROUP
        fun getNotificationItem(): Int = NOTIFICATION_ITEM
    }
}
