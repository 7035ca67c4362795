package com.pritanor.android.inbox.utility

interface SwipeActionListener {
    /** The row at position was swiped away. */
    fun onSwipe(position: Int)
}
