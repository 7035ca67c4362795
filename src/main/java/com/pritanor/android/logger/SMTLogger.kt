package com.pritanor.android.logger

import android.util.Log

/**
 * The SDK's log: every line goes to logcat under the caller's tag.
 */
object SMTLogger {

    @JvmStatic
    fun v(tag: String?, message: String?) {
        Log.v(tag, message.toString())
    }

    @JvmStatic
    fun d(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun i(tag: String?, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun e(tag: String?, message: String?) {
        Log.e(tag, message.toString())
    }

    /** SDK-internal detail, logged at verbose level. */
    @JvmStatic
    fun internal(tag: String?, message: String?) {
        Log.v(tag, message.toString())
    }

    @JvmStatic
    fun printStackTrace(throwable: Throwable) {
        Log.e("SMTLogger", Log.getStackTraceString(throwable))
    }
}
