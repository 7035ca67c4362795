/*
 * Wraps the SDK's SQLite file at schema version 3 and hands creation and upgrade to a listener,
 * which builds its tables through the same getDatabase() the insert, update, delete and query
 * helpers use. During onCreate and onUpgrade the database being opened is held in openingDatabase.
 * Asking for writableDatabase from inside those callbacks would re-enter the helper's own open.
 * Outside them, getDatabase() opens or reuses the writable database.
 */
package com.pritanor.android.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The SDK's SQLite file. The tables build their statements through getDatabase(); while the helper
 * is creating or upgrading, that is the database being opened.
 */
class DatabaseWrapper(context: Context, private val listener: Listener) :
    SQLiteOpenHelper(context, "smartech_db", null, 3) {

    interface Listener {
        fun onCreate()
        fun onUpgrade(oldVersion: Int, newVersion: Int)
    }

    private var openingDatabase: SQLiteDatabase? = null

    fun getDatabase(): SQLiteDatabase? = openingDatabase ?: writableDatabase

    override fun onCreate(db: SQLiteDatabase) {
        openingDatabase = db
        try {
            // The finally clears the field even if the listener throws, so later calls go back to
            // writableDatabase.
            listener.onCreate()
        } finally {
            openingDatabase = null
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        openingDatabase = db
        try {
            listener.onUpgrade(oldVersion, newVersion)
        } finally {
            openingDatabase = null
        }
    }

    fun rawQuery(query: String, selectionArgs: Array<String>?): Cursor? =
        getDatabase()?.rawQuery(query, selectionArgs)

    /**
     * Falls back to -1, the same value SQLiteDatabase.insert returns on failure, when no database
     * is available.
     */
    fun insert(table: String, nullColumnHack: String?, values: ContentValues): Long =
        getDatabase()?.insert(table, nullColumnHack, values) ?: -1

    /**
     * Reports 0 rows changed when no database is available; delete below does the same.
     */
    fun update(table: String, values: ContentValues, whereClause: String?, whereArgs: Array<String>?): Int =
        getDatabase()?.update(table, values, whereClause, whereArgs) ?: 0

    fun delete(table: String, whereClause: String?, whereArgs: Array<String>?): Int =
        getDatabase()?.delete(table, whereClause, whereArgs) ?: 0
}
