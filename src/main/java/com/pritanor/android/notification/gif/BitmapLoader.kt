package com.pritanor.android.notification.gif

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import android.os.Handler
import android.os.HandlerThread
import java.io.File

/**
 * Decodes a GIF file and hands its frames, one every FRAME_MS, to the listener, on a thread of its
 * own. The frame count is the GIF's duration over FRAME_MS (at least one).
 */
@Suppress("DEPRECATION")
class BitmapLoader {

    interface BitmapListener {
        fun onBitmapLoaded(bitmap: Bitmap?)
    }

    private var listener: BitmapListener? = null
    private var source: File? = null
    private var thread: HandlerThread? = null
    @Volatile
    private var currentIndex = 0
    @Volatile
    private var totalCount = 0

    fun setListener(listener: BitmapListener) {
        this.listener = listener
    }

    fun setSource(file: File?) {
        source = file
    }

    fun load() {
        val movie = source?.let { Movie.decodeFile(it.absolutePath) } ?: return
        if (movie.width() <= 0 || movie.height() <= 0) return
        totalCount = maxOf(1, movie.duration() / FRAME_MS)
        currentIndex = 0
        val worker = HandlerThread("gif-frames").also { it.start() }
        thread = worker
        val handler = Handler(worker.looper)
        handler.post(object : Runnable {
            override fun run() {
                val frame = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888)
                movie.setTime(currentIndex * FRAME_MS)
                movie.draw(Canvas(frame), 0f, 0f)
                listener?.onBitmapLoaded(frame)
                if (currentIndex < totalCount - 1 && thread != null) {
                    currentIndex++
                    handler.postDelayed(this, FRAME_MS.toLong())
                }
            }
        })
    }

    /** True once the last frame has been handed over. */
    fun isReady(): Boolean = totalCount > 0 && currentIndex >= totalCount - 1

    fun getCurrentIndex(): Int = currentIndex

    fun getTotalCount(): Int = totalCount

    fun release() {
        thread?.quitSafely()
        thread = null
    }

    companion object {
        private const val FRAME_MS = 100
    }
}
