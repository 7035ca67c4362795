package com.pritanor.android.database

import android.content.Context
import com.pritanor.android.notification.SMTSchedulePNData
import com.pritanor.android.notification.models.SMTNotificationData
import java.lang.ref.WeakReference

/** One per process: the SDK database with its push-notification and app-inbox tables. */
class NotificationDatabase private constructor(context: Context) : DatabaseWrapper.Listener {

    private val wrapper = DatabaseWrapper(context.applicationContext, this)
    val notificationTable = NotificationTable(wrapper)
    val appInboxTable = AppInboxTable(wrapper)

    override fun onCreate() {
        notificationTable.createTable()
        appInboxTable.createTable()
    }

    override fun onUpgrade(oldVersion: Int, newVersion: Int) {
        notificationTable.upgradeTable(oldVersion, newVersion)
        appInboxTable.createTable()
    }

    fun getNotificationId(trid: String): Int = notificationTable.getNotificationId(trid)

    /** Scheduled rows sharing the collapse key, other than trid's own. */
    fun getScheduledNotifications(trid: String?, collapse: String?): ArrayList<SMTSchedulePNData>? =
        notificationTable.getScheduledNotificationsExcludingTrId(trid.toString(), collapse)

    /** The other rows under the collapse key are marked collapsed ("c"), so they are not shown. */
    fun deleteCollapseEntry(trid: String?, collapse: String) {
        notificationTable.updateSchedulePNByCollapseKey(trid.toString(), collapse)
    }

    fun isDisplayed(trid: String, source: Int): Boolean = notificationTable.findNotificationById2(trid, source)

    fun insert(trid: String, payload: String, source: Int): Boolean =
        notificationTable.insertNotification2(trid, payload, source)

    /** A collapsible notification is stored; the older ones under its key are marked collapsed. */
    fun insertCollapsible(trid: String, payload: String, source: Int, data: SMTNotificationData): Boolean {
        val inserted = notificationTable.insertScheduledNotification(trid, payload, source, data)
        if (inserted) notificationTable.updateSchedulePNByCollapseKey(trid, data.mCollapse.toString())
        return inserted
    }

    /** The newest notification of each collapse key in the list (see FileUtils.buildIdList). */
    fun getNotifications(collapseKeys: String): ArrayList<SMTNotificationData>? =
        notificationTable.getUpdatedNotifications(collapseKeys)

    /** Inbox messages newest first; type as AppInboxTable.getInboxMessages. */
    fun getInboxMessages(type: Int): List<SMTNotificationData> = appInboxTable.getInboxMessages(type)

    companion object InboxDatabase {
        @Volatile
        private var instance: NotificationDatabase? = null

        fun getInstance(contextRef: WeakReference<Context>): NotificationDatabase =
            instance ?: synchronized(this) {
                instance ?: NotificationDatabase(contextRef.get()!!).also { instance = it }
            }

        fun getAppInboxTable(contextRef: WeakReference<Context>): AppInboxTable = getInstance(contextRef).appInboxTable
    }
}
