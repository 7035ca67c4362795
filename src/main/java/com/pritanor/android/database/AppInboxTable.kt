/*
 * Keeps app-inbox notifications in the appInbox SQLite table, one row per transaction id, with a
 * status string, a publish time and the raw payload. Rows enter through saveInboxMessage, either
 * directly or via insertBatchItem, which takes the id from the parsed payload. Status and payload
 * are later rewritten by that id. Reads filter on a numeric type, sort newest first by
 * publishedDate, and parse each stored payload again into SMTNotificationData, attaching the row's
 * raw payload and status. createTable has to run before the other calls can find the table, and
 * most methods catch and log failures instead of throwing.
 */
package com.pritanor.android.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteStatement
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.network.response.BatchResponse
import com.pritanor.android.notification.NotificationDataParser
import com.pritanor.android.notification.models.SMTNotificationData

class AppInboxTable internal constructor(private val dbHelper: DatabaseWrapper) :
    BaseTable(dbHelper) {

    /**
     * Holds the status strings written to the status column; the getters let callers compare
     * against stored values.
     */
    companion object MessageStatus {
        private const val STATUS_SENT = "sent"
        private const val STATUS_DELIVERED = "delivered"
        private const val STATUS_VIEWED = "viewed"
        private const val STATUS_CLICKED = "clicked"
        private const val STATUS_DISMISSED = "dismissed"

        fun getSentStatus(): String = STATUS_SENT
        fun getDeliveredStatus(): String = STATUS_DELIVERED
        fun getViewedStatus(): String = STATUS_VIEWED
        fun getClickedStatus(): String = STATUS_CLICKED
        fun getDismissedStatus(): String = STATUS_DISMISSED
    }

    private val tag = "a"

    private val trIdColumn = "tr_id"
    private val statusColumn = "status"
    private val publishedDateColumn = "publishedDate"
    private val payloadColumn = "payload"

    private val tableName = "appInbox"

    /**
     * Compiles a new CREATE TABLE IF NOT EXISTS statement on every read. tr_id is the primary key,
     * so the table holds at most one row per transaction id.
     */
    private val appInboxTableCreateStatement: SQLiteStatement?
        get() {
            SMTLogger.i(tag, "getAppInboxTableCreateStatement()")
            val sqLiteDatabase = dbHelper.getDatabase()
            val appInboxTableCreateSQL = ("CREATE TABLE IF NOT EXISTS " + tableName
                    + " ( "
                    + trIdColumn + " TEXT PRIMARY KEY, "
                    + statusColumn + " TEXT NOT NULL, "
                    + publishedDateColumn + " LONG NOT NULL, "
                    + payloadColumn + " TEXT NOT NULL "
                    + " ) ")
            // This is null when the wrapper has no database, and createTable then does nothing.
            return sqLiteDatabase?.compileStatement(appInboxTableCreateSQL)
        }

    fun clearInboxTable() {
        SMTLogger.i(tag, "clearInboxTable()")
        // A null where clause matches every row, so all inbox messages go but the table remains.
        dbHelper.delete(tableName, null, null)
    }

    override fun createTable() {
        // use closes the compiled statement after it runs; IF NOT EXISTS leaves an existing table
        // and its rows untouched.
        appInboxTableCreateStatement?.use { it.execute() }
    }

    // 2: all but dismissed, 3: clicked only, 4: neither clicked nor dismissed, otherwise all messages
    private fun getInboxMessageQuery(type: Int): Cursor? {
        SMTLogger.i(tag, "getInboxMessageQuery()")
        val sqLiteDatabase = dbHelper.getDatabase()
        // Every branch orders by publishedDate descending, so the first row is the newest. Each
        // returns null if there is no database, and types such as 0 or 1 fall to the unfiltered
        // branch.
        return when (type) {
            // SQLite's IS NOT is a null-aware inequality; since status is NOT NULL, it behaves
            // like <> here.
            2 -> sqLiteDatabase?.query(
                tableName, null,
                " " + statusColumn + " IS NOT ? ", arrayOf(STATUS_DISMISSED),
                null, null, " $publishedDateColumn DESC "
            )
            3 -> sqLiteDatabase?.query(
                tableName, null,
                " " + statusColumn + " = ? ", arrayOf(STATUS_CLICKED),
                null, null, " $publishedDateColumn DESC "
            )
            // Both tests must pass, so delivered and viewed rows are returned while clicked or
            // dismissed rows are dropped.
            4 -> sqLiteDatabase?.query(
                tableName, null,
                " " + statusColumn + " IS NOT ?  AND " + statusColumn
                        + " IS NOT ? ", arrayOf(STATUS_CLICKED, STATUS_DISMISSED),
                null, null, " $publishedDateColumn DESC "
            )
            else -> sqLiteDatabase?.query(
                tableName, null, null, null,
                null, null, " $publishedDateColumn DESC "
            )
        }
    }

    /**
     * Maps the integer codes given to updateInboxMessageStatus. For example, 3 gives clicked,
     * while an unknown code such as 0 or 7 falls back to delivered, and no code yields sent.
     */
    private fun getInboxStatus(status: Int): String {
        SMTLogger.i(tag, "getInboxStatus()")
        return when (status) {
            1 -> STATUS_DELIVERED
            2 -> STATUS_VIEWED
            3 -> STATUS_CLICKED
            4 -> STATUS_DISMISSED
            else -> STATUS_DELIVERED
        }
    }

    fun saveInboxMessage(notificationTransactionID: String, payload: String, status: String, src: Long) {
        try {
            val contentValues = ContentValues()
            contentValues.put(trIdColumn, notificationTransactionID)
            contentValues.put(payloadColumn, payload)
            // src is the publish time that every read sorts on.
            contentValues.put(publishedDateColumn, src)
            // An incoming sent is stored as delivered, so reads never see sent. Any other string
            // is stored as given, even one outside the constants.
            contentValues.put(statusColumn, if (status == STATUS_SENT) STATUS_DELIVERED else status)
            dbHelper.insert(tableName, null, contentValues)
        } catch (throwable: Throwable) {
            SMTLogger.printStackTrace(throwable)
        }
    }

    /** A message from the inbox API; its trid is read from its payload. */
    fun insertBatchItem(item: BatchResponse.BatchItem) {
        // If the payload does not parse or carries no trid, the item is dropped and nothing is
        // saved.
        val trid = NotificationDataParser().parse(item.payload, 3)?.mTrid ?: return
        saveInboxMessage(trid, item.payload, item.status, item.timestamp)
    }

    fun getInboxMessages(type: Int): List<SMTNotificationData> {
        val list: MutableList<SMTNotificationData> = ArrayList()
        SMTLogger.i(tag, "getInboxMessages()")
        try {
            val cursor: Cursor? = getInboxMessageQuery(type)
            // A null or empty cursor leaves the list empty.
            if (cursor != null && cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        val list1 = cursor.getString(cursor.getColumnIndex(payloadColumn))
                        // Rows whose payload fails to parse are skipped, so this list can be
                        // shorter than getInboxMessageCount for the same type.
                        val entry = NotificationDataParser().parse(list1, 3)
                        // Payload and status are set from the row after parsing, so callers see
                        // the stored status rather than whatever the payload held.
                        entry?.mPayload = list1
                        entry?.mStatus = cursor.getString(cursor.getColumnIndex(statusColumn))
                        if (entry != null) {
                            list.add(entry)
                        }
                    } while (cursor.moveToNext())
                }
            }
            cursor?.close()
        } catch (throwable: Throwable) {
            SMTLogger.printStackTrace(throwable)
        }
        return list
    }

    fun getInboxMessageCount(type: Int): Int {
        var cursor: Cursor? = null
        try {
            SMTLogger.i(tag, "getInboxMessageCount()")
            cursor = getInboxMessageQuery(type)
            // The count covers every matching row, parseable or not. The finally block still
            // closes the cursor after this early return.
            if (cursor != null) return cursor.count
        } catch (throwable: Throwable) {
            SMTLogger.printStackTrace(throwable)
        } finally {
            cursor?.close()
        }
        return 0
    }

    fun updateInboxMessageStatus(trId: String, status: Int): Boolean {
        SMTLogger.i(tag, "updateInboxMessageStatus()")
        // For example, status 4 writes dismissed, and 9 writes delivered.
        val status1 = getInboxStatus(status)
        val contentValues = ContentValues()
        contentValues.put(statusColumn, status1)
        val whereClause = " $trIdColumn = ?"
        var flag = false
        try {
            val result =
                dbHelper.update(tableName, contentValues, whereClause, arrayOf(trId))
            SMTLogger.e(tag, "updateInboxMessageStatus update count $result")
            // The result is true only when some row has this trId; an unknown id, or a failure
            // caught below, returns false.
            if (result > 0) {
                flag = true
            }
        } catch (throwable: Throwable) {
            SMTLogger.printStackTrace(throwable)
            SMTLogger.e(tag, throwable.message.toString())
        }
        return flag
    }

    fun getInboxMessageById(notificationTransactionId: String): SMTNotificationData? {
        SMTLogger.i(tag, "getInboxMessageById()")
        var entry: SMTNotificationData? = null
        try {
            val sqLiteDatabase = dbHelper.getDatabase()
            val cursor: Cursor? =
                sqLiteDatabase?.query(
                    tableName, null, " " + trIdColumn + " = ? ",
                    arrayOf(notificationTransactionId), null, null, null
                )
            // Only the first row is read, and because tr_id is the primary key there is at most
            // one.
            if (cursor != null && cursor.moveToFirst()) {
                val string = cursor.getString(cursor.getColumnIndex(payloadColumn))
                val notificationDataParser = NotificationDataParser()
                // This is null when the stored payload cannot be parsed, even though the row
                // exists.
                entry = notificationDataParser.parse(string, 3)
                entry?.mPayload = string
                entry?.mStatus = cursor.getString(cursor.getColumnIndex(statusColumn))
            }
            cursor?.close()
        } catch (throwable: Throwable) {
            SMTLogger.printStackTrace(throwable)
        }
        return entry
    }

    /**
     * Rewrites only the payload column of the row whose tr_id equals mTrid, leaving status and
     * publishedDate as they were. If no row matches, nothing changes.
     */
    fun updateInboxMessagePayload(notification: SMTNotificationData) {
        SMTLogger.i(tag, "updateInboxMessagePayload()")
        try {
            SMTLogger.internal(
                tag,
                notification.mTrid + " updated payload " + notification.mPayload
            )

            val contentValues = ContentValues()
            contentValues.put(payloadColumn, notification.mPayload)

            val whereClause = "$trIdColumn = ?"
            dbHelper.update(tableName, contentValues, whereClause, arrayOf(notification.mTrid))
        } catch (throwable: Throwable) {
            SMTLogger.printStackTrace(throwable)
            SMTLogger.e(tag, throwable.message.toString())
        }
    }

    fun onUpgrade(oldVersion: Int, newVersion: Int) {
    }

}
