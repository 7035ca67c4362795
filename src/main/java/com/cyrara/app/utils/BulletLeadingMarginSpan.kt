/*
 * Leading-margin span that indents every line of its text by 30 pixels. On the line where the span
 * begins, it paints a filled dot of radius 5 inside that margin.
 */
package com.cyrara.app.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletLeadingMarginSpan : LeadingMarginSpan {
    private var path: Path? = null

    override fun drawLeadingMargin(c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?) {
        // The framework calls this for each line the span covers. Comparing start with the span's
        // start limits the dot to the first line.
        if ((text as Spanned).getSpanStart(this) == start) {
            val style = p.style
            p.style = Paint.Style.FILL
            var yPosition = (top + bottom) / 2f
            if (layout != null) {
                // With a layout, the dot sits two radii (10 px) above that line's baseline rather
                // than midway between top and bottom.
                yPosition = layout.getLineBaseline(layout.getLineForOffset(start)) - BULLET_RADIUS * 2f
            }
            val xPosition = x + dir * BULLET_RADIUS.toFloat()
            c.let {
                if (c.isHardwareAccelerated) {
                    if (path == null) {
                        // A circle centred at the origin is built once and reused on later draws
                        // by translating the canvas to the dot position.
                        path = Path().apply { addCircle(0.0f, 0.0f, BULLET_RADIUS.toFloat(), Path.Direction.CW)}
                    }
                    c.save()
                    c.translate(xPosition, yPosition)
                    c.drawPath(path!!, p)
                    c.restore()
                } else {
                    c.drawCircle(xPosition, yPosition, BULLET_RADIUS.toFloat(), p)
                }
            }
            p.style = style
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return 30
    }

    companion object {
        private const val BULLET_RADIUS = 5
    }

}
