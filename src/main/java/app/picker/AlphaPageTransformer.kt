/*
 * Fades each picker item by how far its center sits from the middle of the parent list, along the
 * axis chosen by the orientation, so the centered item is fully opaque.
 */
package app.picker

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.paulrybitskyi.valuepicker.model.Orientation

import kotlin.math.abs

class AlphaPageTransformer : PageTransformer {

    private fun getExtent(view: RecyclerView, orientation: Orientation): Int = when (orientation) {
        Orientation.VERTICAL -> view.height
        Orientation.HORIZONTAL -> view.width
    }

    override fun transformPage(
        view: View,
        parent: RecyclerView,
        orientation: Orientation
    ) {
        val offset = getExtent(parent, orientation) * 0.5f
        val center = when (orientation) {
            Orientation.VERTICAL -> view.top + view.height / 2
            Orientation.HORIZONTAL -> view.left + view.width / 2
        }
        // Example: a horizontal parent 400 wide gives a half-extent of 200, so a child centered at
        // 200 gets alpha 1, one centered at 100 gets 0.5, and one at 0 or 400 gets 0.
        view.alpha = 1f - abs(offset - center) / (getExtent(parent, orientation) * 0.5f)
    }
}
