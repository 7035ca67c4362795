package com.pritanor.android.notification

import android.content.Context

/**
 * Holds icon and colour settings for notifications. Each icon defaults to null, meaning not set.
 * The transparent icon background defaults to white, "#FFFFFF".
 */
class SMTNotificationOptions internal constructor(val context: Context) {

    /**
     * @desc
     * set small icon for notification
     */
    var smallIcon: String? = null

    /**
     * @desc
     * set large icon for notification
     */
    var largeIcon: String? = null

    /**
     * @desc
     * set transparent small icon for notification
     */
    var smallIconTransparent: String? = null

    /**
     * @desc
     * set place-holder icon for notification
     */
    var placeHolderIcon: String? = null

    /**
     * @desc
     * set brand logo for notification
     */
    var brandLogo: String? = null

    /**
     * @desc
     * set background color of small icon transparent
     */
    var transparentIconBgColor: String =  "#FFFFFF"
}
