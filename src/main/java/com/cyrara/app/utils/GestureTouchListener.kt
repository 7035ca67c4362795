/*
 * Routes touches on a view to a GestureDetector whose listener claims each down event, so the
 * detector keeps receiving that gesture's later events.
 */
package com.cyrara.app.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class GestureTouchListener(ctx: Context) : View.OnTouchListener {

    private val detector: GestureDetector

    init {
        detector = GestureDetector(ctx, DownGestureListener())
    }

    final override fun onTouch(v: View, event: MotionEvent): Boolean {
        return detector.onTouchEvent(event)
    }

    private inner class DownGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true here tells the detector this gesture is wanted, so it goes on to process
         * the moves and lift that follow.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }
    }
}
