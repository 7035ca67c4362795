/*
 * Base for table classes. Subclasses must supply createTable and may override upgradeTable, a
 * no-op by default, while the helpers pass raw queries and whole-table deletes to the shared
 * DatabaseWrapper.
 */
package com.pritanor.android.database

import android.database.Cursor

abstract class BaseTable internal constructor(private val dbHelper: DatabaseWrapper) {

    abstract fun createTable()

    open fun upgradeTable(oldVersion: Int, newVersion: Int) {}

    fun rawQuery(query: String, selectionArgs: Array<String>?): Cursor? {
        return dbHelper.rawQuery(query, selectionArgs)
    }

    /**
     * The null where clause and null arguments place no filter on the delete, so it targets every
     * row of the named table.
     */
    fun deleteTable(tableName: String) {
        dbHelper.delete(tableName, null, null)
    }

    fun rawQueryNoArgs(query: String): Cursor? {
        return dbHelper.rawQuery(query, null)
    }
}
