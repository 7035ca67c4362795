/*
 * Stores push notifications in one SQLite table keyed by tr_id, holding the raw payload, its
 * source, click, dismiss and tray flags, a notification id, and the scheduling fields (date,
 * status, ttl, collapse key, published time). Reads get the database from the wrapper and return a
 * default such as 0, false or null when it is missing. Writes go through the wrapper's insert,
 * update and delete. Most methods catch and log exceptions rather than rethrow them. Reads rebuild
 * SMTNotificationData by parsing the stored payload with the row's source, then set the stored
 * notif_id on it. Scheduled rows carry status 's' until updateSchedulePNByCollapseKey sets 'c' on
 * the others that share a collapse key, which removes them from the scheduled queries.
 */
package com.pritanor.android.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteStatement
import android.util.Pair
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.NotificationDataParser
import com.pritanor.android.notification.NotificationStore
import com.pritanor.android.notification.SMTSchedulePNData
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.FileUtils
import com.pritanor.android.utility.trid.TridParser

/**
 * Extends BaseTable, whose rawQuery is used by getNotificationId; wrapper is also used directly
 * for database access and for insert, update and delete.
 */
class NotificationTable(private val wrapper: DatabaseWrapper) : BaseTable(wrapper) {

    private val TAG = "j"
    /**
     * Column names shared by the create statement, the upgrade ALTERs and every query, so a change
     * here changes all the SQL at once but does not rename columns in tables already on disk.
     */
    private val trIdColumn = "tr_id"
    private val payloadColumn = "payload"
    private val sourceColumn = "source"
    private val isDisplayedOnTrayColumn = "isDisplayedOnTray"
    private val timeColumn = "time"
    private val notifIdColumn = "notif_id"
    private val scheduledDateColumn = "scheduled_date"
    private val scheduleStatusColumn = "schedule_status"
    private val ttlColumn = "ttl"
    private val collapseColumn = "collapse"
    private val publishedDateColumn = "published_date"
    private val tableName = "pushNotification"

    /**
     * Returns null when the wrapper has no database, and createTable then does nothing. The
     * statement holds the full current schema, including the columns upgradeTable adds to older
     * tables. isDismissed and isClicked are written inline rather than through fields, so the
     * queries that read them use the same literal names.
     */
    private fun createNotificationTableStatement(): SQLiteStatement? {
        SMTLogger.i(TAG, "getNotificationTableCreateStatement")

        var columns: SQLiteStatement? = null
        val database = wrapper.getDatabase()
        if (database != null) {
            val builder = StringBuilder()
            builder.append("CREATE TABLE IF NOT EXISTS ")
                .append(tableName).append(" ( ")
                .append(trIdColumn).append(" TEXT PRIMARY KEY, ")
                .append(payloadColumn).append(" TEXT NOT NULL, ")
                .append(sourceColumn).append(" TEXT NOT NULL, ")
                .append("isDismissed").append(" INTEGER NOT NULL DEFAULT 0, ")
                .append("isClicked").append(" INTEGER NOT NULL DEFAULT 0, ")
                .append(isDisplayedOnTrayColumn).append(" INTEGER NOT NULL DEFAULT 0, ")
                .append(timeColumn).append(" LONG NOT NULL, ")
                .append(notifIdColumn).append(" INTEGER NOT NULL DEFAULT 0, ")
                .append(scheduledDateColumn).append(" TEXT, ")
                .append(scheduleStatusColumn).append(" TEXT,")
                .append(ttlColumn).append(" TEXT, ")
                .append(collapseColumn).append(" TEXT, ")
                .append(publishedDateColumn).append(" LONG ")
                .append(" ) ")

            columns = database.compileStatement(builder.toString())
        }
        return columns
    }

    override fun createTable() {
        val notificationTableCreateStatement = createNotificationTableStatement()
        // use closes the compiled statement after it runs, and IF NOT EXISTS leaves an existing
        // table as it is on a repeat call.
        notificationTableCreateStatement?.use { it.execute() }
    }

    /**
     * Reads notif_id for the given tr_id through BaseTable.rawQuery. tr_id is the primary key, so
     * at most one row matches. The loop stops at the first positive id, so a missing row and a
     * stored 0 both give 0. Errors are logged and also give 0.
     */
    fun getNotificationId(trId: String): Int {

        val strSQL = ("SELECT $notifIdColumn"
                + " from $tableName"
                + " where $trIdColumn = ?")

        var cursor: Cursor? = null
        var notifId = 0
        try {
            cursor = rawQuery(strSQL, arrayOf(trId))

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    notifId = cursor.getInt(cursor.getColumnIndex(notifIdColumn))
                    if (notifId > 0) break
                }
            }
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
            SMTLogger.e(TAG, e.message.toString())
        } finally {
            cursor?.close()
        }
        return notifId
    }

    /**
     * Finds the row by tr_id and returns true only when its isClicked column holds 1. A missing
     * row, a missing database or any exception gives false. The value is read as a string and
     * parsed, and the column is INTEGER NOT NULL with default 0, so it always holds digits.
     */
    fun isNotificationRead(trId: String): Boolean {
        SMTLogger.i(TAG, "findNotificationReadStatusById()")

        var isClicked = false

        var cursor: Cursor? = null
        try {
            val database = wrapper.getDatabase()
            if (database != null) {
                cursor = database.query(
                    tableName,
                    null,
                    " $trIdColumn = ? ",
                    arrayOf(trId),
                    null,
                    null,
                    null,
                    null
                )
            }
            if (cursor != null && cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    isClicked =
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex("isClicked"))) == 1
                    // Returning inside try still runs the finally block, so the cursor is closed
                    // on this path too.
                    return isClicked
                }
            }

        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        } finally {
            cursor?.close()
        }
        return isClicked
    }

    /**
     * Rebuilds one notification from its row. The source column picks the importance passed to
     * NotificationDataParser, the raw payload is parsed and also set back on the result, and the
     * row's notif_id is then set on it. Returns null when no row exists, when the parser returns
     * null, or when anything throws.
     */
    fun getNotificationByTrId(trId: String): SMTNotificationData? {
        SMTLogger.i(TAG, "getNotificationById()")

        var smtNotificationData: SMTNotificationData? = null

        var cursor: Cursor? = null
        try {
            val database = wrapper.getDatabase()
            if (database != null) {
                cursor = database.query(
                    tableName,
                    null,
                    " $trIdColumn = ? ",
                    arrayOf(trId),
                    null,
                    null,
                    null,
                    null
                )
            }

            if (cursor != null && cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    // Unknown sources fall back to 1
                    var importance = 1
                    // Example: a stored source of 10 gives importance 10, while a stored 5 matches
                    // no branch and keeps 1. A non-numeric source makes parseInt throw, and the
                    // catch turns that into null.
                    when (Integer.parseInt(cursor.getString(cursor.getColumnIndex(sourceColumn)))) {
                        1 -> importance = 1
                        3 -> importance = 3
                        10 -> importance = 10
                    }
                    val strPayload = cursor.getString(cursor.getColumnIndex(payloadColumn))

                    val notificationDataParser = NotificationDataParser()
                    smtNotificationData = notificationDataParser.parse(strPayload, importance)

                    smtNotificationData?.setMPayload(strPayload)
                    smtNotificationData?.setNotificationId(cursor.getInt(cursor.getColumnIndex(notifIdColumn)))
                }
            }

        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
            // Clears any partly built result, so a failed read never returns data to the caller.
            smtNotificationData = null
        } finally {
            cursor?.close()
        }
        return smtNotificationData
    }

    /**
     * Uses the same lookup and parse as isNotificationRead: true only when isClicked is 1, and
     * false for no row, no database or an error.
     */
    fun isNotificationClicked(trId: String): Boolean {
        SMTLogger.i(TAG, "getNotificationClickedStatus()")

        var isClicked = false
        var cursor: Cursor? = null
        try {
            val database = wrapper.getDatabase()
            if (database != null) {
                cursor = database.query(
                    tableName,
                    null,
                    " $trIdColumn = ? ",
                    arrayOf(trId),
                    null,
                    null,
                    null,
                    null
                )
            }
            if (cursor != null && cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    isClicked =
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex("isClicked"))) == 1
                    return isClicked
                }
            }

        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        } finally {
            cursor?.close()
        }
        return isClicked
    }

    /**
     * Returns notif_id from the first row whose collapse column equals the key, or 0 if none
     * matches. Several rows can share a collapse key and the query has no ORDER BY, so SQLite
     * decides which row comes first.
     */
    fun getNotifIdByCollapseKey(collapseKey: String): Int {
        SMTLogger.i(TAG, "getNotifierIdByCollapseKey")

        val SqLQuery = " $collapseColumn = ? "
        var notificationId = 0
        var cursor: Cursor? = null
        try {
            SMTLogger.i(TAG, "getNotifierIdByCollapseKey")
            val database = wrapper.getDatabase()
            if (database != null) {
                cursor =
                    database.query(tableName, null, SqLQuery, arrayOf(collapseKey), null, null, null, null)
            }
            if (cursor != null && cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    notificationId = cursor.getInt(cursor.getColumnIndex(notifIdColumn))
                }
            }
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        } finally {
            cursor?.close()
        }
        return notificationId
    }

    /**
     * Queries SQLite's implicit rowid for the row with this tr_id. An error or a missing database
     * also gives 0.
     */
    fun getRowIdByTrId(trId: String): Int {
        SMTLogger.i(TAG, "getRowIdByTrid()")

        var cursor: Cursor? = null
        var rowId = 0

        try {
            val database = wrapper.getDatabase()
            if (database != null) {
                cursor = database.query(
                    tableName,
                    arrayOf("rowid"),
                    " $trIdColumn = ? ",
                    arrayOf(trId),
                    null,
                    null,
                    null,
                    null
                )
            }
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Column 0 is the rowid selected in the projection above. Returns 0
                    // when no row matches.
                    rowId = cursor.getInt(0)
                }
            }
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        } finally {
            cursor?.close()
        }
        return rowId
    }

    /**
     * Takes a comma-separated string of collapse keys, splits it with splitInList and binds one
     * placeholder per key, so the keys go in as arguments rather than SQL text. Example: "k1,k2"
     * becomes collapse IN (?,?) bound to [k1, k2]. Rows are grouped by collapse, so each key
     * yields one row, and the groups are ordered by their greatest published_date. Rows whose
     * payload parses to null are skipped.
     */
    fun getUpdatedNotifications(mStrCollapse: String): ArrayList<SMTNotificationData>? {

        SMTLogger.i(TAG, "getUpdatedPN")

        var smtNotificationStatusData1: ArrayList<SMTNotificationData>? = null

        var source = 1
        var cursor: Cursor? = null
        try {
            val database = wrapper.getDatabase()
            if (database != null) {
                val collapseKeys = splitInList(mStrCollapse)
                val placeholders = collapseKeys.joinToString(",") { "?" }
                // The arguments after the selection are: its bound values, GROUP BY collapse, no
                // HAVING, ORDER BY MAX(published_date), and no limit.
                cursor = database.query(
                    tableName,
                    null,
                    " $collapseColumn IN ($placeholders) ",
                    collapseKeys,
                    collapseColumn,
                    null,
                    "MAX($publishedDateColumn)",
                    null
                )
            }

            // When no row matches, the result stays null instead of becoming an empty list.
            if (cursor != null && cursor.count > 0) {
                smtNotificationStatusData1 = ArrayList()
                while (cursor.moveToNext()) {
                    // Only a source of 1 is kept; every other stored value, including 10, is
                    // parsed as 3. This differs from getNotificationByTrId, which keeps 10.
                    when (Integer.parseInt(cursor.getString(cursor.getColumnIndex(sourceColumn)))) {
                        1 -> source = 1
                        else -> source = 3
                    }

                    val strPayload = cursor.getString(cursor.getColumnIndex(payloadColumn))

                    val notificationDataParser = NotificationDataParser()
                    val smtNotificationData = notificationDataParser.parse(strPayload, source)
                    smtNotificationData?.setMPayload(strPayload)
                    SMTLogger.d("PAYLOAD ", strPayload)

                    smtNotificationData?.setNotificationId(
                        cursor.getInt(
                            cursor.getColumnIndex(
                                notifIdColumn
                            )
                        )
                    )
                    if (smtNotificationData != null) {
                        smtNotificationStatusData1.add(smtNotificationData)
                    }
                }
            }
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
            // Discards the partial list, so an error in any row makes the whole call return null.
            smtNotificationStatusData1 = null
        } finally {
            cursor?.close()
        }
        return smtNotificationStatusData1
    }

    /**
     * Splits a comma list in which single quotes group text. Commas and spaces inside quotes are
     * kept, whitespace outside quotes is dropped, and a doubled quote inside quotes gives one
     * literal quote. Example: "'a b', c,'it''s'" gives [a b, c, it's]. A blank string gives an
     * empty array, and a trailing comma adds an empty last entry, so "a," gives [a, ""].
     */
    private fun splitInList(list: String): Array<String> {
        val values = ArrayList<String>()
        if (list.isBlank()) return values.toTypedArray()
        val current = StringBuilder()
        var inQuote = false
        var i = 0
        while (i < list.length) {
            val c = list[i]
            if (c == '\'') {
                // Inside quotes, a quote followed by another quote is an escaped quote: one quote
                // is appended, the second is skipped, and the text stays quoted.
                if (inQuote && i + 1 < list.length && list[i + 1] == '\'') {
                    current.append(c)
                    i++
                } else {
                    inQuote = !inQuote
                }
            } else if (c == ',' && !inQuote) {
                values.add(current.toString())
                current.setLength(0)
            } else if (inQuote || !c.isWhitespace()) {
                current.append(c)
            }
            i++
        }
        // Adds the last value, which has no comma after it.
        values.add(current.toString())
        return values.toTypedArray()
    }

    /**
     * Adds the columns that later schema versions introduced, checking oldVersion step by step so
     * an install several versions behind gets every missing step. Below 2 it adds scheduled_date,
     * schedule_status and ttl, and below 3 it adds collapse and published_date. Example:
     * oldVersion 1 runs both blocks and oldVersion 2 runs only the second. newVersion is not read.
     */
    override fun upgradeTable(oldVersion: Int, newVersion: Int) {
        SMTLogger.i(TAG, "upgradeTable")

        // Each block shares one try. If one ALTER fails, for example because the column already
        // exists, the rest of that block is skipped, but the next block still runs.
        if (oldVersion < 2) {
            try {
                var database = wrapper.getDatabase()
                if (database != null) {
                    val columns: SQLiteStatement? =
                        database.compileStatement("ALTER TABLE $tableName ADD COLUMN $scheduledDateColumn TEXT;")
                    if (columns != null) {
                        columns.execute()
                    }
                }

                database = wrapper.getDatabase()
                if (database != null) {
                    val columns: SQLiteStatement? =
                        database.compileStatement("ALTER TABLE $tableName ADD COLUMN $scheduleStatusColumn TEXT;")
                    if (columns != null) {
                        columns.execute()
                    }
                }

                database = wrapper.getDatabase()
                if (database != null) {
                    val columns: SQLiteStatement? =
                        database.compileStatement("ALTER TABLE $tableName ADD COLUMN $ttlColumn TEXT;")
                    if (columns != null) {
                        columns.execute()
                    }
                }
            } catch (e: Throwable) {
                SMTLogger.printStackTrace(e)
                SMTLogger.i(TAG, "upgradeTable older version < 2 exception " + e.message.toString())
            }
        }
        if (oldVersion < 3) {
            try {
                var database = wrapper.getDatabase()
                if (database != null) {
                    val columns: SQLiteStatement? =
                        database.compileStatement("ALTER TABLE $tableName ADD COLUMN $collapseColumn TEXT;")
                    if (columns != null) {
                        columns.execute()
                    }
                }

                database = wrapper.getDatabase()
                if (database != null) {
                    val columns: SQLiteStatement? =
                        database.compileStatement("ALTER TABLE $tableName ADD COLUMN $publishedDateColumn LONG;")
                    if (columns != null) {
                        columns.execute()
                    }
                }
            } catch (e: Throwable) {
                SMTLogger.printStackTrace(e)
                SMTLogger.e(TAG, e.message.toString())
            }
        }
    }

    /**
     * Returns every row whose schedule_status LIKE 's', paired with its raw payload. Without
     * wildcards, LIKE matches 's' exactly except that ASCII case is ignored, so 'S' matches too.
     * Each payload is parsed by NotificationStore with the stored source read as an Int, then the
     * stored notif_id is set on the result. Rows that parse to null are skipped.
     */
    fun getScheduledNotifications(): ArrayList<SMTSchedulePNData>? {

        SMTLogger.i(TAG, "getScheduledNotification()")
        var scheduledNotificationData1: ArrayList<SMTSchedulePNData>? = null
        var cursor: Cursor? = null
        try {
            val database = wrapper.getDatabase()
            if (database != null) {
                cursor = database.query(
                    tableName,
                    null,
                    " $scheduleStatusColumn  like 's' ",
                    null,
                    null,
                    null,
                    null,
                    null
                )
            }

            // The list is returned only when the cursor has rows. With no database or no matching
            // row, the method falls through to null, not an empty list. If every matching row
            // fails to parse, the list comes back empty.
            scheduledNotificationData1 = ArrayList()
            val notificationStore = NotificationStore()
            if (cursor != null && cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val strPayload = cursor.getString(cursor.getColumnIndex(payloadColumn))
                    val source = cursor.getInt(cursor.getColumnIndex(sourceColumn))

                    val smtNotificationData = notificationStore.parseNotificationData(strPayload, source)
                    smtNotificationData?.setNotificationId(
                        cursor.getInt(
                            cursor.getColumnIndex(
                                notifIdColumn
                            )
                        )
                    )
                    if (smtNotificationData != null) {
                        scheduledNotificationData1.add(
                            SMTSchedulePNData(
                                strPayload,
                                smtNotificationData
                            )
                        )
                    }
                }
                cursor.close()
                return scheduledNotificationData1
            }
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Stores a new notif_id on the row with this tr_id. The update count is only logged, so
     * callers are not told when no row matched.
     */
    fun updateNotificationId2(trid: String, notif_id: Int) {
        SMTLogger.i(TAG, "updateNotificationId()")
        try {
            SMTLogger.i(TAG, "updateNotificationId()")
            val values = ContentValues()
            values.put(notifIdColumn, notif_id)

            val result =
                wrapper.update(tableName, values, " $trIdColumn = ? ", arrayOf(trid))
            SMTLogger.i(TAG, "updateNotificationId() result $result")

        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    /**
     * Sets schedule_status for one tr_id. tr_id is written back with the same value it is matched
     * on, so the key stays the same. This table writes the status 's', which the scheduled queries
     * select, and 'c', written by updateSchedulePNByCollapseKey.
     */
    fun updateScheduledPNStatus2(trid: String, scheduledPNStatus: String) {
        SMTLogger.i(TAG, "updateScheduledPNStatus()")
        try {
            val values = ContentValues()
            values.put(trIdColumn, trid)
            values.put(scheduleStatusColumn, scheduledPNStatus)

            val result =
                wrapper.update(tableName, values, "$trIdColumn = ?", arrayOf(trid))
            SMTLogger.i(TAG, "updateScheduledPNStatus() result $result")
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    /**
     * Inserts a notification delivered at once: source holds the importance, time is the current
     * millisecond clock, and the tray flag is 1. The three schedule fields are empty strings, so
     * its schedule_status never matches 's'. collapse and published_date stay null, and notif_id
     * takes its default of 0. Returns true only when the wrapper's insert returns a positive
     * value; an exception gives false.
     */
    fun insertNotification2(trid: String, payload: String, importance: Int): Boolean {
        try {
            SMTLogger.i(TAG, "insertNotification()")

            val values = ContentValues()
            values.put(trIdColumn, trid)
            values.put(payloadColumn, payload)
            values.put(sourceColumn, importance)
            values.put(timeColumn, System.currentTimeMillis())
            values.put(isDisplayedOnTrayColumn, 1)
            values.put(scheduledDateColumn, "")
            values.put(scheduleStatusColumn, "")
            values.put(ttlColumn, "")

            val result = wrapper.insert(tableName, null, values)
            SMTLogger.i(TAG, "insertNotification() result :  $result")
            return result > 0
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }

        return false
    }

    /**
     * Marks every other row that shares this collapse key with status 'c' and leaves trid's own
     * row untouched. Those rows no longer match LIKE 's', so both scheduled queries stop returning
     * them. Example: rows A, B and C have collapse k and trid is B, so A and C become 'c' and B
     * keeps its status.
     */
    fun updateSchedulePNByCollapseKey(trid: String, collapse: String) {
        try {
            SMTLogger.i(TAG, "updateSchedulePNByCollapseKey")
            val contentValues = ContentValues()
            contentValues.put(scheduleStatusColumn, "c")

            val sqlQuery = "$trIdColumn <> ? and $collapseColumn = ?"

            val result = wrapper.update(tableName, contentValues, sqlQuery, arrayOf(trid, collapse))

            SMTLogger.i(TAG, "updateSchedulePNByCollapseKey result $result")
            SMTLogger.d("UPDATED_QUERY", result.toString())
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    /**
     * Inserts a notification together with its schedule date, status, ttl, collapse key, published
     * time and notif_id, all taken from the parsed data. published_date is stored in milliseconds
     * through FileUtils.getTimeInMillis. A null published timestamp makes the !! throw, which the
     * catch turns into false. A non-positive insert result also gives false.
     */
    fun insertScheduledNotification(
        trid: String,
        payload: String,
        importance: Int,
        smtNotificationData: SMTNotificationData
    ): Boolean {

        SMTLogger.i(TAG, "insertNotification() scheduled or updated")

        try {
            val values = ContentValues()
            values.put(trIdColumn, trid)
            values.put(payloadColumn, payload)
            values.put(sourceColumn, importance)
            values.put(timeColumn, System.currentTimeMillis())
            values.put(isDisplayedOnTrayColumn, 1)
            values.put(scheduledDateColumn, smtNotificationData.getMScheduledDate())
            values.put(scheduleStatusColumn, smtNotificationData.getMScheduledPNStatus())
            values.put(ttlColumn, smtNotificationData.getMTtl())
            values.put(collapseColumn, smtNotificationData.getMCollapse())
            values.put(
                publishedDateColumn,
                FileUtils.getTimeInMillis(smtNotificationData.getMPublishedTimeStamp()!!)
            )
            values.put(notifIdColumn, smtNotificationData.getNotificationId())

            val result = wrapper.insert(tableName, null, values)
            SMTLogger.i(TAG, "insertNotification() scheduled or updated pn result : $result")
            return result > 0
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
        return false
    }

    /**
     * Rewrites scheduled_date, schedule_status and ttl for one tr_id. ttl receives the same
     * scheduledDate value as scheduled_date.
     */
    fun updateSchedulePNDateAndTTL2(
        trid: String,
        scheduledDate: String,
        scheduledPNStatus: String
    ) {
        try {
            val contentValuesSchedulePNStatus = ContentValues()
            contentValuesSchedulePNStatus.put(scheduledDateColumn, scheduledDate)
            contentValuesSchedulePNStatus.put(scheduleStatusColumn, scheduledPNStatus)
            contentValuesSchedulePNStatus.put(ttlColumn, scheduledDate)

            val result =
                wrapper.update(
                    tableName,
                    contentValuesSchedulePNStatus,
                    "$trIdColumn = ?",
                    arrayOf(trid)
                )
            SMTLogger.i(TAG, "updateSchedulePNDateAndTTL() result $result")
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    /**
     * Reports whether a notification is already stored, first checking a related trid chosen by
     * source. For source 1 or 3, a trId that contains AR or IR is converted by TridParser.toXrTrid
     * and looked up exactly. For source 10, the Boolean first member of TridParser.parseXrFlag's
     * pair decides whether its String second member is searched as a substring. If neither check
     * finds a row, and for any other source, an exact match on trId itself decides.
     */
    fun findNotificationById2(trId: String, source: Int): Boolean {

        SMTLogger.i(TAG, "findNotificationById()")

        var cursor: Cursor? = null
        try {
            when (source) {
                1, 3 -> {
                    if ((trId.contains("AR") || trId.contains("IR")) && isTridPresent2(
                            TridParser.toXrTrid(trId),
                            false
                        )
                    )
                        return true
                }

                10 -> {
                    val smtFCMPriorityPair: Pair<*, *> = TridParser.parseXrFlag(trId)
                    // The casts expect the pair to hold a Boolean and a String. Any other type
                    // throws, and the catch turns that into false.
                    if (smtFCMPriorityPair.first as Boolean) {
                        if (isTridPresent2(smtFCMPriorityPair.second as String, true)) return true
                    }
                }
            }
            val database = wrapper.getDatabase()
            if (database != null) {
                cursor = database.query(
                    tableName,
                    null,
                    " $trIdColumn = ? ",
                    arrayOf(trId),
                    null,
                    null,
                    null,
                    null
                )
            }

            if (cursor != null && cursor.count > 0) {
                cursor.close()
                return true
            }

        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        } finally {
            cursor?.close()
        }
        return false
    }

    /**
     * Returns true if any row matches. With likequery true, trid is wrapped in % for a substring
     * match, so a trid of x1 also finds ax1b, and any '%' or '_' in trid act as wildcards. With
     * likequery false, the match is exact. No database, no match or an error gives false.
     */
    fun isTridPresent2(trid: String, likequery: Boolean): Boolean {
        SMTLogger.i(TAG, "isTridPresent()")

        var cursor: Cursor? = null
        try {
            when (likequery) {
                true -> {
                    val database = wrapper.getDatabase()
                    if (database != null) {
                        cursor = database.query(
                            tableName,
                            null,
                            " $trIdColumn LIKE ? ",
                            arrayOf("%$trid%"),
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
                else -> {
                    val database = wrapper.getDatabase()
                    if (database != null) {
                        cursor = database.query(
                            tableName,
                            null,
                            " $trIdColumn = ? ",
                            arrayOf(trid),
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
            }

            if (cursor != null && cursor.count > 0) {
                cursor.close()
                return true
            }

        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        } finally {
            cursor?.close()
        }
        return false
    }

    /**
     * Writes 1 or 0 into the named column for one tr_id. columnName is used as a column name, not
     * as a bound value, so it has to name an existing column; otherwise the update throws and is
     * only logged.
     */
    fun updateNotification2(
        trid: String,
        columnName: String,
        isClicked: Boolean
    ) {
        try {
            SMTLogger.i(TAG, "updateNotification()")
            val values = ContentValues()
            if (isClicked)
                values.put(columnName, 1)
            else
                values.put(columnName, 0)

            val result =
                wrapper.update(
                    tableName,
                    values,
                    " $trIdColumn = ? ",
                    arrayOf(trid)
                )
            SMTLogger.i(TAG, "updateNotification() result $result")

        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    /**
     * Deletes every row whose insert time is at or before the given millisecond timestamp, with
     * the bound argument passed as a string. Only the time column is checked, so scheduled rows
     * are removed on the same basis.
     */
    fun deleteNotificationsBefore(time: Long) {
        SMTLogger.i(TAG, "deleteNotifications()")

        try {
            val sqLQuery = " $timeColumn <= ? "
            val result = wrapper.delete(
                tableName,
                sqLQuery,
                arrayOf(time.toString())
            )
            SMTLogger.i(TAG, "deleteNotifications() result $result")
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    /**
     * Works like getScheduledNotifications, but only for rows that share collapseKey, and it
     * leaves out trid itself. A null collapseKey becomes the text "null" through toString, so it
     * matches only rows whose collapse holds that text, never rows where collapse is SQL NULL.
     * Returns null rather than an empty list when nothing matches, and skips rows whose payload
     * parses to null.
     */
    fun getScheduledNotificationsExcludingTrId(
        trid: String,
        collapseKey: String?
    ): ArrayList<SMTSchedulePNData>? {
        SMTLogger.i(TAG, "getScheduledNotificationWithNotCurrentTRID")
        val scheduledNotificationDataList = ArrayList<SMTSchedulePNData>()
        val notificationStore = NotificationStore()
        var cursor: Cursor? = null
        try {
            val database = wrapper.getDatabase()
            if (database != null) {
                cursor = database.query(
                    tableName,
                    null,
                    " $scheduleStatusColumn  like 's' and $trIdColumn <> ? and $collapseColumn = ? ",
                    arrayOf(trid, collapseKey.toString()),
                    null,
                    null,
                    null,
                    null
                )
            }

            if (cursor != null && cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val strPayload = cursor.getString(cursor.getColumnIndex(payloadColumn))
                    val source = cursor.getInt(cursor.getColumnIndex(sourceColumn))

                    val smtNotificationData1 = notificationStore.parseNotificationData(strPayload, source)
                    smtNotificationData1?.setNotificationId(
                        cursor.getInt(
                            cursor.getColumnIndex(
                                notifIdColumn
                            )
                        )
                    )

                    if (smtNotificationData1 != null) {
                        scheduledNotificationDataList.add(
                            SMTSchedulePNData(
                                strPayload,
                                smtNotificationData1
                            )
                        )
                    }
                }
                cursor.close()
                return scheduledNotificationDataList
            }
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        } finally {
            cursor?.close()
        }
        return null
    }
}
