/*
 * Shows five fixed rows of guest review sub-scores, each with a label, a formatted score and a
 * progress bar. Each position maps to one field of the held HotelGuestReviewRating, and a missing
 * field shows as 0. setRating only swaps the held object without notifying, so new values appear
 * only once the caller refreshes the list or rows are bound afterwards.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressItemBinding
import com.cyrara.app.data.models.responses.hotel.detail.HotelGuestReviewRating
import com.cyrara.app.utils.formatRatingText

class GuestReviewRatingAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows bound before setRating read this default object's fields, showing 0 for any that are
     * null.
     */
    private var rating: HotelGuestReviewRating =
        HotelGuestReviewRating()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return RatingViewHolder(
            ProgressItemBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RatingViewHolder).bind()
    }

    override fun getItemCount(): Int {
        // Fixed count matching the five categories in bind, independent of the rating's contents.
        return 5
    }

    fun setRating(rating: HotelGuestReviewRating) {
        // No notify call: rows already bound keep their old values until they are rebound.
        this.rating = rating
    }

    inner class RatingViewHolder(private val binding: ProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // The category is chosen from bindingAdapterPosition read at bind time, not from an
            // argument.
            when (bindingAdapterPosition) {
                0 -> {
                    binding.messageText.text = "Cleanliness"

                    if (rating.cleanliness != null) {
                        binding.titleText.text = (rating.cleanliness!!.toFloat()).formatRatingText()
                        // The bar gets ten times the score, truncated to Int in setRatingBar: a
                        // score of 8.5 sets progress 85.
                        setRatingBar(10 * rating.cleanliness!!.toFloat())
                    } else {
                        // A null score shows 0 in both the text and the bar, the same as a score
                        // of zero.
                        binding.titleText.text = (0F).formatRatingText()
                        setRatingBar(0F)
                    }
                }

                1 -> {
                    binding.messageText.text = "Staff & service"
                    if (rating.service != null) {
                        binding.titleText.text = (rating.service!!.toFloat()).formatRatingText()
                        setRatingBar(10 * rating.service!!.toFloat())
                    } else {
                        binding.titleText.text = (0F).formatRatingText()
                        setRatingBar(0F)
                    }
                }

                2 -> {
                    binding.messageText.text = "Comfort"
                    if (rating.comfort != null) {
                        binding.titleText.text = (rating.comfort!!.toFloat()).formatRatingText()
                        setRatingBar(10 * rating.comfort!!.toFloat())
                    } else {
                        binding.titleText.text = (0F).formatRatingText()
                        setRatingBar(0F)
                    }
                }

                3 -> {
                    binding.messageText.text = "Property conditions & facilities"
                    if (rating.condition != null) {
                        binding.titleText.text = (rating.condition!!.toFloat()).formatRatingText()
                        setRatingBar(10 * rating.condition!!.toFloat())
                    } else {
                        binding.titleText.text = (0F).formatRatingText()
                        setRatingBar(0F)
                    }
                }

                4 -> {
                    binding.messageText.text = "Neighborhood"
                    if (rating.neighborhood != null) {
                        binding.titleText.text = (rating.neighborhood!!.toFloat()).formatRatingText()
                        setRatingBar(10 * rating.neighborhood!!.toFloat())
                    } else {
                        binding.titleText.text = (0F).formatRatingText()
                        setRatingBar(0F)
                    }
                }

                else -> {
                    binding.messageText.text = "Neighborhood"
                    if (rating.neighborhood != null) {
                        binding.titleText.text = (rating.neighborhood!!.toFloat()).formatRatingText()
                        setRatingBar(10 * rating.neighborhood!!.toFloat())
                    } else {
                        binding.titleText.text = (0F).formatRatingText()
                        setRatingBar(0F)
                    }
                }
            }
        }

        private fun setRatingBar(rating: Float) {
            // The animated setProgress overload exists only from API 24 (N); older devices set the
            // value without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.progressBar.setProgress(rating.toInt(), true)
            } else {
                binding.progressBar.progress = rating.toInt()
            }
        }
    }
}
