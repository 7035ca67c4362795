/*
 * Text span that draws and measures text with a fixed Typeface, faking any bold or italic the
 * paint's previous face had.
 */
package com.cyrara.app.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val typeface: Typeface) : TypefaceSpan("") {

    override fun updateDrawState(textPaint: TextPaint) {
        applyTypeface(textPaint, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }

    private fun applyTypeface(paint: Paint, typeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // These are the style bits the old face had and the new face lacks, so with an old
        // BOLD_ITALIC face and a NORMAL new face both are faked.
        val fakeStyle = oldStyle and typeface.style.inv()

        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = typeface
    }
}
