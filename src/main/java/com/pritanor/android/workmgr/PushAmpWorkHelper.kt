/*
 * Schedules and cancels one named periodic WorkManager job that runs SMTPushAmpWorker, driven by
 * the paEnabled and paInterval settings in ConfigHelper's preferences. schedule reads both
 * settings, while disable clears paEnabled and cancels the job; the shared instance holds no state
 * of its own.
 */
package com.pritanor.android.workmgr

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.pritanor.android.preference.ConfigHelper
import java.util.concurrent.TimeUnit

/** Keeps the periodic pull (SMTPushAmpWorker) scheduled while the server leaves it enabled. */
class PushAmpWorkHelper private constructor() {

    /**
     * An unset flag counts as enabled, so scheduling works before any setting has been stored.
     */
    fun isEnabled(context: Context): Boolean = ConfigHelper.getInstance(context).getBoolean("paEnabled", true)

    /** Every paInterval minutes (15 at least, WorkManager's floor), with a network. */
    fun schedule(context: Context) {
        if (!isEnabled(context)) return
        // paInterval 5 or unset gives 15 minutes; 30 stays 30.
        val minutes = maxOf(15, ConfigHelper.getInstance(context).getInt("paInterval", 15)).toLong()
        val request = PeriodicWorkRequest.Builder(SMTPushAmpWorker::class.java, minutes, TimeUnit.MINUTES)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // KEEP leaves an already enqueued job untouched, so a changed interval only takes effect
        // after the job has been cancelled.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    fun disable(context: Context) {
        // The flag is written before cancelling, so later schedule calls return early instead of
        // enqueueing the job again.
        ConfigHelper.getInstance(context).setBoolean("paEnabled", false)
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
    }

    companion object {
        private const val WORK_NAME = "smt_push_amp"
        private val instance = PushAmpWorkHelper()

        fun getInstance(): PushAmpWorkHelper = instance
    }
}
