// Stand-in for TimelineView (com.github.vipulasri:timelineview), which no registry serves. The app only looks
// it up in layouts; it draws nothing of its own.
package com.github.vipulasri.timelineview

import android.content.Context
import android.util.AttributeSet
import android.view.View

class TimelineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
