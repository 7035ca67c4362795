package com.pritanor.android.network

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The SDK's request queue: one background thread, so requests run in the order they are added. */
object RequestQueueProvider {
    val newRequestQueue: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
}
