/*
 * Shows hotel destinations in a RecyclerView and reports a tapped row to a
 * LocationSelectionListener. submitDestinations fills two copies of the list from the same input
 * and redraws every row. onCreateViewHolder inflates item_destination and collects its four child
 * views into a QuadViewBinding. Each DestinationViewHolder binds a DropdownLocationObj into
 * secondView (shown only for featured items), an image loaded with Glide, a title and a subtitle.
 * Because the holder is an inner class, it reads the adapter's lists directly when a row is
 * clicked.
 */
package com.cyrara.app.view.pickers.hotel.city_picker

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.QuadViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.cyrara.app.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.cyrara.app.data.models.responses.hotel.DropdownLocationObj
import com.cyrara.app.utils.ViewUtils

class DestinationAdapter(private val listener: LocationSelectionListener) :
    RecyclerView.Adapter<DestinationAdapter.DestinationViewHolder>() {

    /**
     * Rows currently shown; onBindViewHolder and getItemCount read this list.
     */
    private val destinations = ArrayList<DropdownLocationObj>()
    /**
     * Second copy filled from the same input in submitDestinations; onItemClick reads it when a
     * position lies past the end of destinations.
     */
    private val originalDestinations = ArrayList<DropdownLocationObj>()

    /**
     * Replaces both lists with the given items and redraws all rows at once, so an empty list
     * clears the view.
     */
    fun submitDestinations(destinationList: List<DropdownLocationObj>) {
        destinations.clear()
        destinations.addAll(destinationList)
        originalDestinations.clear()
        originalDestinations.addAll(destinationList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DestinationViewHolder, position: Int) {
        holder.bind(destinations[position])
    }

    /**
     * Each lookup runs only after the previous one succeeded, and missingId moves forward before
     * each lookup. When a lookup fails, missingId therefore names exactly that view; for example,
     * if thirdView is absent the error names R.id.thirdView. attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DestinationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_destination, parent, false)
        // Look up each child view; report the first one that is missing.
        var missingId = R.id.firstView
        val firstView = ViewBindings.findChildViewById(view, R.id.firstView) as ShapeableImageView?
        if (firstView != null) {
            missingId = R.id.secondView_0552
            val secondView = ViewBindings.findChildViewById(view, R.id.secondView_0552) as ShapeableImageView?
            if (secondView != null) {
                missingId = R.id.thirdView
                val thirdView = ViewBindings.findChildViewById(view, R.id.thirdView) as MaterialTextView?
                if (thirdView != null) {
                    missingId = R.id.fourthView
                    val fourthView = ViewBindings.findChildViewById(view, R.id.fourthView) as MaterialTextView?
                    if (fourthView != null) {
                        // Only reached when all four children were found; the root must be a
                        // ConstraintLayout or the cast throws.
                        return DestinationViewHolder(
                            QuadViewBinding(view as ConstraintLayout, fourthView, secondView, thirdView, firstView, 3),
                            listener
                        )
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int = destinations.size

    inner class DestinationViewHolder(
        private val binding: QuadViewBinding,
        private val listener: LocationSelectionListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is set once per holder, not on every bind, so the clicked item is
         * looked up by position at click time.
         */
        init {
            binding.root.setOnClickListener {
                onItemClick()
            }
        }

        private fun onItemClick() {
            // NO_POSITION is skipped; a holder reports it while its row is being removed or the
            // data has just been reset.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val search = if (bindingAdapterPosition < destinations.size) {
                    destinations[bindingAdapterPosition]
                } else {
                    originalDestinations[bindingAdapterPosition]
                }
                listener.onDropdownSelected(search)

            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(obj: DropdownLocationObj) {
            // Items without a searchType hide three views and return before the image load;
            // thirdView is not touched.
            if (obj.searchType == null) {
                ViewUtils.hide(binding.secondView)
                ViewUtils.hide(binding.fourthView)
                ViewUtils.hide(binding.firstView)
                return
            }

            // isFeatured is nullable, so null is treated the same as false.
            if (obj.isFeatured == true) {
                binding.secondView.visibility = View.VISIBLE
            } else {
                ViewUtils.hide(binding.secondView)
            }
            // The placeholder shows while loading and again on error; DiskCacheStrategy.ALL caches
            // both the fetched data and the decoded image.
            Glide.with(binding.root.context).load(obj.image).placeholder(R.drawable.destination_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.destination_placeholder).listener(object :
                    com.bumptech.glide.request.RequestListener<Drawable> {
                    // Both callbacks return false, which lets Glide go on and set the error
                    // drawable or the loaded drawable on the target itself.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        dataSource: com.bumptech.glide.load.DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                }).into(binding.firstView as ShapeableImageView)
            (binding.thirdView as MaterialTextView).text = obj.searchText

            // Case is ignored, so a searchType of "DESTINATION" also gets the fixed label "City";
            // any other type shows obj.city instead.
            if (obj.searchType.equals("destination", ignoreCase = true)) {
                (binding.fourthView as MaterialTextView).text = "City"
            } else {
                (binding.fourthView as MaterialTextView).text = obj.city
            }
        }
    }
}
