package com.pritanor.android.utility

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.pritanor.android.database.NotificationDatabase
import com.pritanor.android.notification.SMTNotificationOptions
import java.lang.ref.WeakReference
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

    /** The notification's icons and colours; none is set, so the app icon stands in for each. */
    fun getNotificationOptions(context: Context): SMTNotificationOptions = SMTNotificationOptions(context)

    /** A drawable of the app named in the options; without a name (or unknown), the app icon (or the system default). */
    fun getDrawableId(name: String?, context: Context): Int {
        val id = if (name.isNullOrEmpty()) 0
        else context.resources.getIdentifier(name, "drawable", context.packageName)
        if (id != 0) return id
        return if (context.applicationInfo.icon != 0) context.applicationInfo.icon else android.R.drawable.sym_def_app_icon
    }

    fun getBitmap(context: Context, drawableId: Int): Bitmap? =
        AppCompatResources.getDrawable(context, drawableId)?.toBitmap()

    /** The named drawable (see getDrawableId) as a bitmap. */
    fun getIconResource(name: String?, context: Context): Bitmap =
        getBitmap(context, getDrawableId(name, context)) ?: throw IllegalStateException("no icon $name")

    /** The icon drawn on the options' transparent-icon background colour. */
    fun applyPlaceHolderBackground(context: Context, icon: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(icon.width, icon.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.parseColor(getNotificationOptions(context).transparentIconBgColor))
        canvas.drawBitmap(icon, 0f, 0f, null)
        return result
    }

    /** A downloaded image; null when the file is missing or not an image. */
    fun loadBitmapFromPath(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    /** A payload date as the inbox shows it, e.g. "15 Dec, 10:30"; unreadable dates as given. */
    fun formatTimestamp(date: String?): String {
        if (date.isNullOrEmpty()) return ""
        return try {
            SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault()).format(parseDate(date))
        } catch (e: Exception) {
            date
        }
    }

    fun isNotificationPermissionGranted(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Notifications under one collapse key share one tray id: the stored one, else a new one. */
    fun generateNotificationId(context: Context, collapseKey: String?): Int {
        val stored = if (collapseKey.isNullOrEmpty()) 0
        else NotificationDatabase.getInstance(WeakReference(context)).notificationTable.getNotifIdByCollapseKey(collapseKey)
        return if (stored > 0) stored else generateNotificationId()
    }

    /** Collapse keys as the quoted, comma-separated list NotificationTable reads back. */
    fun buildIdList(keys: Collection<String>): String =
        keys.joinToString(",") { "'" + it.replace("'", "''") + "'" }

    fun toSafeString(text: String?): String = text ?: ""

    private var lastNotificationId = 0

    /** Tray notification ids are positive and differ per call. */
    @Synchronized
    fun generateNotificationId(): Int {
        val candidate = (System.currentTimeMillis() % Int.MAX_VALUE).toInt() + 1
        lastNotificationId = if (candidate > lastNotificationId) candidate
        else if (lastNotificationId < Int.MAX_VALUE) lastNotificationId + 1 else 1
        return lastNotificationId
    }

    /**
     * Opens the notification's deep link in the app (or any app that handles it); without one, the
     * app's launch screen. The custom payload rides along as the "customPayload" extra.
     */
    fun handleDeeplink(context: Context, deeplink: String, customPayload: String?) {
        try {
            val intent = if (deeplink.isNotEmpty()) Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            else context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (customPayload != null) intent.putExtra("customPayload", customPayload)
            context.startActivity(intent)
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
    }
}
