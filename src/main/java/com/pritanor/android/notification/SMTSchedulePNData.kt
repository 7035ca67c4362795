package com.pritanor.android.notification

import com.pritanor.android.notification.models.SMTNotificationData

/**
 * Data class holding a notification payload and its parsed data.
 *
 * @property payload raw notification payload
 * @property notificationData parsed notification data
 */
data class SMTSchedulePNData(val payload: String, val notificationData: SMTNotificationData)
