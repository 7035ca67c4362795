/*
 * Lists rating values as checkboxes and keeps the checked values in selectedRatings. updateRatings
 * replaces the values and the selection and redraws. Toggling a box adds or removes its rating,
 * then reports the rating and its checked state through SliderChangeListener.onSliderChanged.
 * Ratings are plain Floats, so selection is matched by numeric equality.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutHolder
import com.cyrara.app.R
import com.cyrara.app.utils.addIfAbsent
import com.cyrara.app.utils.getRatingWord

class RatingFilterAdapter(
    private val listener: SliderChangeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val ratings = ArrayList<Float>()
    val selectedRatings = ArrayList<Float>()


    /**
     * Returns the live selection list itself, so callers see later toggles.
     */
    fun getSelectedRatingList(): ArrayList<Float> {
        return selectedRatings
    }

    fun updateRatings(
        ratingList: List<Float>,
        selectedUserRatingFilterList: List<Float>
    ) {
        ratings.clear()
        selectedRatings.clear()
        ratings.addAll(ratingList)
        selectedRatings.addAll(selectedUserRatingFilterList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RatingFilterViewHolder).bind(ratings[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the row and bind its views, failing if a required child view is missing
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rating_filter, parent, false)
        // The checkbox is the only child the row needs; without it, the exception names the
        // missing resource.
        val checkBox = ViewBindings.findChildViewById(view, R.id.checkBox_0274) as CheckBox?
        if (checkBox == null) {
            val message = "Missing required view with ID: " + view.resources.getResourceName(R.id.checkBox_0274)
            throw NullPointerException(message)
        }
        val layout = view as ConstraintLayout
        val binding = LayoutHolder(layout, checkBox, 1)
        return RatingFilterViewHolder(binding, listener)
    }

    override fun getItemCount(): Int = ratings.size

    inner class RatingFilterViewHolder(
        private val binding: LayoutHolder,
        private val listener: SliderChangeListener
    ) :
        RecyclerView.ViewHolder(binding.layout) {

        init {
            (binding.view as CheckBox).setOnCheckedChangeListener { _, isChecked ->
                val rating = ratings.getOrNull(bindingAdapterPosition)
                // A tap that arrives while the holder has no position gives -1, which getOrNull
                // maps to null, so nothing changes and the listener is not called.
                if (rating != null) {
                    if (isChecked) {
                        addIfAbsent(rating, selectedRatings)
                    } else {
                        selectedRatings.remove(rating)
                    }
                    // The listener is called for both checking and unchecking, after
                    // selectedRatings has been changed.
                    listener.onSliderChanged(rating, isChecked)
                }
            }
        }

        /**
         * The label is the number, a space and getRatingWord's text: 4.5 becomes 4.5 followed by
         * that word, and a whole value such as 4 prints as 4.0.
         */
        fun bind(item: Float) {
            (binding.view as CheckBox).text = buildString {
                append(item)
                append(" ")
                append(getRatingWord(item))
            }
            (binding.view as CheckBox).isChecked = selectedRatings.contains(item)
        }

    }

}
