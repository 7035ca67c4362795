package app.ui.onboarding.listeners

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

/**
 * Drives a fake drag of the pager: each animation frame drags it by the distance the animated
 * value moved since the previous frame. previousValue holds that last value between frames.
 */
class SliderUpdateListener(
    private val previousValue: Ref.IntRef,
    private val viewPager: ViewPager2
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // Dragging by a negative offset moves the pager towards the next page.
        viewPager.fakeDragBy(-(value - previousValue.element).toFloat())
        previousValue.element = value
    }
}
