/*
 * Shows star ratings as selectable number labels in a RecyclerView. updateRatings replaces both
 * the rating list and the selected-rating list and redraws all rows. onCreateViewHolder binds
 * hotel_rating_item by hand and fails if the tvRating view is missing. Each holder highlights its
 * label when that value is in the selected list and wires a RowClickListener built from the
 * adapter, the holder and the RadiusChangeListener.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.view.flight.adapters.RowClickListener
import app.ui.binding.TaggedRootHolder

class RatingAdapter(private val listener: RadiusChangeListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These lists are internal, and the public getters below return the same instances, not
     * copies.
     */
    internal val ratings = arrayListOf<Float>()
    internal val selectedRatings = arrayListOf<Float>()
    val ratingList: ArrayList<Float>
        get() = ratings
    val selectedRatingList: ArrayList<Float>
        get() = selectedRatings


    fun updateRatings(
        ratingList: List<Float>,
        selectedRatingList: List<Float>
    ) {
        ratings.clear()
        selectedRatings.clear()
        ratings.addAll(ratingList)
        selectedRatings.addAll(selectedRatingList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself, and attaching
        // here would add the view twice.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.hotel_rating_item, parent, false)
        val ratingView = ViewBindings.findChildViewById(view, R.id.tvRating) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvRating)
            )
        // The inflated root is cast to ConstraintLayout, so the layout's root must be that type.
        val binding = TaggedRootHolder(view as ConstraintLayout, ratingView, 1)
        return RatingViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RatingViewHolder
        val rating = ratings[position]
        viewHolder.bind(rating)
    }

    override fun getItemCount(): Int {
        return ratings.size
    }

    inner class RatingViewHolder(
        private val binding: TaggedRootHolder,
        listener: RadiusChangeListener
    ) : RecyclerView.ViewHolder(binding.root) {


        init {
            (binding.payload as TextView).setOnClickListener(
                RowClickListener(
                    this@RatingAdapter, this@RatingViewHolder, listener,
                    3
                )
            )
        }

        fun bind(rating: Float) {
            (binding.payload as TextView).isSelected = selectedRatingList.contains(rating)
            with(binding.payload as TextView) {

                // toInt truncates, so a rating of 4.5 is shown as "4" and cannot be told apart
                // from 4.0 on screen.
                text = rating.toInt().toString()
            }
        }

    }
}
