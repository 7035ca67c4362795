package com.pritanor.android.utility

import android.app.PendingIntent
import android.os.Build
import com.pritanor.android.logger.SMTLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Helpers the SDK shares: payload dates, pending-intent flags and media files. */
object FileUtils {

    /** Dates in payloads (scheduledDate, ttl, publishedDate), local time. */
    private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

    fun parseDate(date: String): Date = SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date)!!

    fun getCurrentDate(): Date = Date()

    fun getTimeInMillis(date: String): Long = parseDate(date).time

    /** From Android 12 every PendingIntent must state its mutability; the SDK's are immutable. */
    fun getPendingIntentFlags(flags: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags or PendingIntent.FLAG_IMMUTABLE else flags

    fun deleteFile(path: String) {
        try {
            val file = File(path)
            if (file.isFile) file.delete()
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
    }
}
