/*
 * Lets RecyclerView rows be swiped left only, with dragging disabled, and passes the row's adapter
 * position to the listener once a swipe finishes. While a row moves, the default translation is
 * drawn first. A red strip is then painted over the uncovered area on the right, and the icon is
 * placed 30 pixels in from the row's right edge, centred vertically. Drawing errors are logged and
 * swallowed so that one bad frame does not break the list.
 */
package com.pritanor.android.inbox.utility

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pritanor.android.logger.SMTLogger

class SwipeActionCallback(
    private val swipeActions: SwipeActionListener,
    private val icon: Drawable
) : ItemTouchHelper.Callback() {

    private val background = ColorDrawable(Color.RED)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =  swipeActions.onSwipe(viewHolder.adapterPosition)

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int = makeMovementFlags(0, ItemTouchHelper.LEFT)

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        try {
            val itemView = viewHolder.itemView
            // Example: a 100 px row with a 48 px icon gives a 26 px margin above and below, which
            // centres the icon.
            val iconMarginVertical = (itemView.height - icon.intrinsicHeight) / 2
            val iconTop = itemView.top + iconMarginVertical
            val iconBottom = iconTop + icon.intrinsicHeight
            val iconLeft = itemView.right - 30 - icon.intrinsicWidth
            val iconRight = itemView.right - 30
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom)

            if (dX > 0) { // Swiping to the right
                icon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
            } else if (dX < 0) { // Swiping to the left
                icon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                // With dX = -200 on a row ending at x 1080, red fills x 880 to 1080, which is
                // exactly the area the row has uncovered.
                background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            } else { // view is unSwiped
                background.setBounds(0, 0, 0, 0)
            }
            background.draw(c)
            icon.draw(c)
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }
}
