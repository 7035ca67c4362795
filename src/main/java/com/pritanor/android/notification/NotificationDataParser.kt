/*
 * Turns a payload's JSON text into SMTNotificationData for NotificationDisplayer and
 * NotificationStore, copying known keys into fields and building the button, attribute and
 * carousel collections from nested arrays and objects. Any parse error, or a blank trid, yields
 * null, which both callers treat as a payload to skip.
 */
package com.pritanor.android.notification

import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.models.SMTActionButtonData
import com.pritanor.android.notification.models.SMTCarouselItemData
import com.pritanor.android.notification.models.SMTNotificationData
import org.json.JSONObject

/**
 * Parses a notification payload (a JSON object) into SMTNotificationData. source is where the
 * payload came from (1 push, 3 pulled or inbox, 10 priority). A payload that is not JSON, or that
 * has no "trid", gives null.
 */
class NotificationDataParser {

    private val tag = "NotificationDataParser"

    /**
     * source is copied into both mSourceType and mSource, and the whole text is kept in mPayload.
     */
    fun parse(payload: String, source: Int): SMTNotificationData? {
        return try {
            val json = JSONObject(payload)
            val trid = json.optString("trid")
            // trid is the only required key; a missing or empty one returns null before any object
            // is built.
            if (trid.isEmpty()) return null
            SMTNotificationData().apply {
                mTrid = trid
                mSourceType = source
                mPayload = payload
                // With a null fallback, a missing key leaves the field null rather than empty.
                mTitle = json.optString("title", null)
                mSubtitle = json.optString("subtitle", null)
                mMessage = json.optString("message", null)
                // A missing type becomes "simple", so NotificationRenderer shows it as a plain
                // notification.
                mNotificationType = json.optString("type", NotificationType.SIMPLE.type)
                mDeepLinkPath = json.optString("deeplink", null)
                mMediaUrl = json.optString("mediaUrl", null)
                mMediaLocalPath = json.optString("mediaLocalPath", null)
                mScheduledDate = json.optString("scheduledDate", null)
                mScheduledPNStatus = json.optString("scheduledStatus", null)
                mTtl = json.optString("ttl", null)
                mCollapse = json.optString("collapse", null)
                mPublishedTimeStamp = json.optString("publishedDate", null)
                mStickyEnabled = json.optBoolean("sticky", false)
                mSource = source
                mPNMeta = json.optString("pnMeta", null)
                // Kept as JSON text; a value that is not an object gives null.
                mCustomPayload = json.optJSONObject("customPayload")?.toString()
                // Derived, not read: any non-empty scheduledDate gives 1, and a missing or empty
                // one gives 0.
                mIsScheduledPN = if (mScheduledDate.isNullOrEmpty()) 0 else 1
                json.optJSONArray("actionButton")?.let { array ->
                    mActionButtonList = ArrayList<SMTActionButtonData>().apply {
                        for (i in 0 until array.length()) {
                            // getJSONObject throws on an element that is not an object, which ends
                            // in the catch and nulls the whole result.
                            val item = array.getJSONObject(i)
                            add(SMTActionButtonData().apply {
                                // Without a fallback, a missing key gives an empty string here.
                                actionName = item.optString("actionName")
                                actionDeeplink = item.optString("actionDeeplink")
                            })
                        }
                    }
                }
                json.optJSONObject("attributes")?.let { attributes ->
                    mSmtAttributePayload = HashMap<String, String>().apply {
                        // Every attribute value is stored in its string form, so numbers and
                        // nested objects become text.
                        attributes.keys().forEach { key -> put(key, attributes.optString(key)) }
                    }
                }
                json.optJSONArray("carousel")?.let { array ->
                    mCarouselList = ArrayList<SMTCarouselItemData>().apply {
                        for (i in 0 until array.length()) {
                            val item = array.getJSONObject(i)
                            add(SMTCarouselItemData().apply {
                                mMediaUrl = item.optString("mediaUrl", null)
                                mMediaLocalPath = item.optString("mediaLocalPath", null)
                                imgTitle = item.optString("title", null)
                                imgMsg = item.optString("message", null)
                                imgDeeplink = item.optString("deeplink", null)
                            })
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Invalid JSON and any error above land here; the message is logged and nothing is
            // returned.
            SMTLogger.e(tag, "payload is not a notification: ${e.message}")
            null
        }
    }
}
