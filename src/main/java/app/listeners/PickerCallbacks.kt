package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.traveler.agepicker.ChildAgeAdapter
import app.traveler.agepicker.ChildAgeListener
import callback.CompletionCallback
import com.google.firebase.crashlytics.internal.common.A_2
import com.paulrybitskyi.valuepicker.ValuePickerView
import picker.ValuePickerItem
import tasks.ResultSource

/**
 * One class with two roles: holder and callback are cast to different types depending on which
 * interface method runs.
 */
class PickerCallbacks(holder2: Any, callback2: Any) : CompletionCallback, ValuePickerView.a_2 {
    val holder: Any = holder2
    val callback: Any = callback2
    override fun a(value: ValuePickerItem) {
        val holder1 = holder as ChildAgeAdapter.ChildAgeViewHolder
        val callback1 = callback as ChildAgeListener
        val unsetIndex = ChildAgeAdapter.ChildAgeViewHolder.UNSET_INDEX
        // Skips the update while the holder is detached and its position is NO_POSITION.
        if (holder1.adapterPosition != RecyclerView.NO_POSITION) {
            callback1.onChildAgeSelected(value.id, holder1.adapterPosition)
        }
    }

    override fun onComplete(task: Exception?) {
        val source = holder as ResultSource
        val taskCompletionSource = callback as A_2
        // A non-null exception fails the source; otherwise the callback object itself becomes the
        // result.
        if (task != null) {
            source.setException(task)
        } else {
            source.setResult(taskCompletionSource)
        }
    }
}
