/*
 * Lists guest reviews, each row showing a rating, the reviewer name, a reformatted submission
 * date, an optional title and text, and a logo for the verification source. setReviews computes a
 * DiffUtil result between the held list and the new one and dispatches it. When nothing was held
 * before, it does a full refresh instead. onCreateViewHolder looks up every child view the row
 * needs and throws if any is absent; bind then fills the row and hides the parts whose data is
 * missing.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowBinding
import app.ui.binding.PanelBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.hotel.detail.HotelGuestReview
import java.text.SimpleDateFormat
import java.util.Locale

class GuestReviewsAdapter : RecyclerView.Adapter<GuestReviewsAdapter.GuestReviewViewHolder>() {

    private var reviews = ArrayList<HotelGuestReview>()

    fun setReviews(reviewList: ArrayList<HotelGuestReview>) {
        // The diff is calculated before reviews is cleared because the callback receives that same
        // list object. With detectMoves set to true, reordered reviews are dispatched as moves.
        val productDiffCallback =
            HotelGuestReviewDiffCallback(reviews, reviewList)
        val productDiffResult =
            DiffUtil.calculateDiff(productDiffCallback, true)
        // With no previous rows, a full notifyDataSetChanged is used and the computed diff result
        // is not dispatched.
        if(reviews.size == 0){
            reviews.clear()
            reviews.addAll(reviewList)
            notifyDataSetChanged()
        }else {
            reviews.clear()
            reviews.addAll(reviewList)
            productDiffResult.dispatchUpdatesTo(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestReviewViewHolder {
        // inflate the review row and look up each required child view
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_guest_reviews, parent, false)
        // missingId is advanced before each lookup, so the exception at the end names the first
        // missing view.
        var missingId = R.id.dividerView_0341
        val firstChild = ViewBindings.findChildViewById<View>(view, R.id.dividerView_0341)
        if (firstChild != null) {
            missingId = R.id.sourceIcon
            val sourceIcon = ViewBindings.findChildViewById(view, R.id.sourceIcon) as ImageView?
            if (sourceIcon != null) {
                missingId = R.id.extra
                val includedView = ViewBindings.findChildViewById<View>(view, R.id.extra)
                if (includedView != null) {
                    // The included row layout gets its own binding from the found view, and that
                    // binding is nested inside the panel binding.
                    val includedBinding = ItemRowBinding.bind(includedView)
                    missingId = R.id.labelView
                    val firstText = ViewBindings.findChildViewById(view, R.id.labelView) as TextView?
                    if (firstText != null) {
                        missingId = R.id.secondText_0b66
                        val secondText = ViewBindings.findChildViewById(view, R.id.secondText_0b66) as TextView?
                        if (secondText != null) {
                            missingId = R.id.addedPoints
                            val thirdText = ViewBindings.findChildViewById(view, R.id.addedPoints) as TextView?
                            if (thirdText != null) {
                                missingId = R.id.dateText_0b68
                                val fourthText = ViewBindings.findChildViewById(view, R.id.dateText_0b68) as TextView?
                                if (fourthText != null) {
                                    missingId = R.id.previousBalance
                                    val fifthText = ViewBindings.findChildViewById(view, R.id.previousBalance) as TextView?
                                    if (fifthText != null) {
                                        return GuestReviewViewHolder(
                                            PanelBinding(
                                                view as ConstraintLayout, firstChild, sourceIcon, includedBinding,
                                                firstText, secondText, thirdText, fourthText, fifthText, 2
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = reviews.size

    override fun onBindViewHolder(holder: GuestReviewViewHolder, position: Int) {
        holder.bind(reviews[position])
    }

    class GuestReviewViewHolder(private val binding: PanelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HotelGuestReview) {
            (binding.divider as TextView).text = item.formattedRating
            (binding.badge as TextView).text = item.reviewerDisplayName
            (binding.label as TextView).text = item.dateSubmitted?.let { date ->
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH)
                val sdf2 = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
                // The full timestamp pattern with a zone offset is tried first. Any exception
                // falls back to parsing only the first ten characters as a plain year-month-day
                // date. Both paths print the month abbreviation, day and year in English. A string
                // shorter than ten characters, or one matching neither pattern, throws out of
                // bind. A null dateSubmitted sets the label text to null.
                try {
                    val d = sdf.parse(date)
                    sdf2.format(d!!)
                } catch (e: Exception) {
                    val sdf3 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    val d = sdf3.parse(date.substring(0, 10))
                    sdf2.format(d!!)
                }
            }
            // Title and body each show only when non-empty. They are set to VISIBLE explicitly
            // because a recycled row may have had them hidden.
            if (item.title.isNullOrEmpty()) {
                binding.subtitle.visibility = View.GONE
            } else {
                binding.subtitle.visibility = View.VISIBLE
                binding.subtitle.text = item.title
            }
            if (item.text.isNullOrEmpty()) {
                binding.image.visibility = View.GONE
            } else {
                binding.image.visibility = View.VISIBLE
                (binding.image as TextView).text = item.text
            }
            // The first source substring that matches, checked case-insensitively in this order,
            // picks the logo; an unrecognised or empty source hides the footer.
            if (!item.verificationSource.isNullOrEmpty()) {
                binding.footer.visibility = View.VISIBLE
                when {
                    item.verificationSource.contains(
                        "hotels.com",
                        true
                    ) -> (binding.footer as ImageView).setImageResource(R.drawable.hotel_info)
                    item.verificationSource.contains(
                        "expedia",
                        true
                    ) -> (binding.footer as ImageView).setImageResource(R.drawable.expedia_logo)
                    item.verificationSource.contains(
                        "vrbo",
                        true
                    ) -> (binding.footer as ImageView).setImageResource(R.drawable.vrbo_logo)
                    else -> binding.footer.visibility = View.GONE
                }
            } else binding.footer.visibility = View.GONE
        }
    }
}
