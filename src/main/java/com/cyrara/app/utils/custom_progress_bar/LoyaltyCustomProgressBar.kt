/*
 * Draws a horizontal bar showing two stacked amounts on a 0 to 100 scale. setProgress stores both
 * values and invalidates. onDraw converts each value to a width proportional to the view's width
 * and paints rounded rectangles from the left with horizontal gradients: the combined span first,
 * the primary span over it, then the remaining space. animateProgress moves only the primary value
 * by feeding a ValueAnimator into setProgress.
 */
package com.cyrara.app.utils.custom_progress_bar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cyrara.app.R

class LoyaltyCustomProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Percent of maxValue; not clamped, so values outside 0 to 100 are drawn as given.
     */
    private var primaryProgress = 0f
    private var secondaryProgress = 0f
    /**
     * Also used as the corner radius, in pixels, for every rectangle.
     */
    private val maxValue = 100f

    private val primaryPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val secondaryPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }


    private val remainderPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.brand_primary)
        style = Paint.Style.FILL
    }

    fun setProgress(primary: Float, secondary: Float) {
        primaryProgress = primary
        secondaryProgress = secondary
        invalidate()
    }

    /**
     * The gradients depend on widths computed here, so they are built on each draw; the
     * suppression covers those allocations.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()

        val primaryWidth = (primaryProgress / maxValue) * width
        val secondaryWidth = (secondaryProgress / maxValue) * width
        // Example: width 200, primary 30 and secondary 20 give 60, 40, a combined 100 and a
        // remainder of 100. Sums above 100 make the combined span wider than the view and leave no
        // remainder to draw.
        val totalProgressWidth = primaryWidth + secondaryWidth
        val remainderWidth = width - totalProgressWidth

        // The secondary bar spans both progress values and is drawn under the primary one
        if (secondaryWidth > 0) {
            val secondaryGradient = LinearGradient(
                0f, 0f, totalProgressWidth, 0f,
                ContextCompat.getColor(context, R.color.loyalty_progress_secondary_start),
                ContextCompat.getColor(context, R.color.loyalty_progress_secondary_end),
                Shader.TileMode.CLAMP
            )
            secondaryPaint.shader = secondaryGradient
            val rect = RectF(0f, 0f, totalProgressWidth, height)
            canvas.drawRoundRect(rect, maxValue, maxValue, secondaryPaint)
        }

        if (primaryWidth > 0) {
            val primaryGradient = LinearGradient(
                0f, 0f, primaryWidth, 0f,
                ContextCompat.getColor(context, R.color.loyalty_progress_primary_start),
                ContextCompat.getColor(context, R.color.loyalty_progress_primary_end),
                Shader.TileMode.CLAMP
            )
            primaryPaint.shader = primaryGradient
            val rect = RectF(0f, 0f, primaryWidth, height)
            canvas.drawRoundRect(rect, maxValue, maxValue, primaryPaint)
        }

        if (remainderWidth > 0) {
            val remainderGradient = LinearGradient(
                totalProgressWidth, 0f, width, 0f,
                ContextCompat.getColor(context, android.R.color.transparent),
                ContextCompat.getColor(context, android.R.color.transparent),
                Shader.TileMode.CLAMP
            )
            remainderPaint.shader = remainderGradient
            val rect = RectF(totalProgressWidth, 0f, width, height)
            canvas.drawRoundRect(rect, maxValue, maxValue, remainderPaint)
        }
    }

    /** Moves the primary progress from one value to another, keeping the secondary one. */
    fun animateProgress(from: Float, to: Float) {
        android.animation.ValueAnimator.ofFloat(from, to).apply {
            // Reads secondaryProgress on every frame, so the animation keeps whatever secondary
            // value is current; each frame redraws through setProgress.
            addUpdateListener { setProgress(it.animatedValue as Float, secondaryProgress) }
            start()
        }
    }
}
