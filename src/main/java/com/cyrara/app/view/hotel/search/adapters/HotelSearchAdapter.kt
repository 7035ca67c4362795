/*
 * Shows a list of previous hotel searches, one row per stored search, and hands the chosen search
 * to a SearchSubmitListener when a row is tapped. updateSearches replaces the adapter's own list
 * and redraws everything. onCreateViewHolder builds a NavigationDrawerBinding around each inflated
 * row and wraps it in a SearchViewHolder. bind fills the four text views from a HotelSearchBody,
 * and the holder's click handler reads the tapped item back from previousSearches by adapter
 * position.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.NavigationDrawerBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.utils.getLocationDisplayLines
import kotlinx.coroutines.E_2

class HotelSearchAdapter(
    private val itemListener: SearchSubmitListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Readable from outside but only replaced through updateSearches; the holders index into this
     * same list when clicked.
     */
    var previousSearches = ArrayList<HotelSearchBody>()
        private set


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hotel_previous_search, parent, false)

        // Look up every child view; the id of the first missing one is reported
        var missingId = R.id.locationIcon
        // missingId is updated before each lookup, so when the chain stops, the exception below
        // names the first view that is absent. The root view must be a CoordinatorLayout, or the
        // cast at the binding throws.
        val locationIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
        if (locationIcon != null) {
            missingId = R.id.titleText_0a5a
            val titleText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
            if (titleText != null) {
                missingId = R.id.subtitleText_0a5b
                val subtitleText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                if (subtitleText != null) {
                    missingId = R.id.bodyView
                    val bodyView = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                    if (bodyView != null) {
                        missingId = R.id.footerText
                        val footerView = ViewBindings.findChildViewById<MaterialTextView>(view, missingId)
                        if (footerView != null) {
                            val binding = NavigationDrawerBinding(
                                view as CoordinatorLayout,
                                locationIcon,
                                titleText,
                                subtitleText,
                                bodyView,
                                footerView,
                                3
                            )
                            return SearchViewHolder(binding, itemListener)
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = previousSearches?.get(position)

        // The cast holds because onCreateViewHolder only creates SearchViewHolder instances.
        val searchHolder = holder as SearchViewHolder

        item?.let { searchHolder.bind(it) }
    }

    override fun getItemCount(): Int {
        return previousSearches?.size ?: 0
    }

    fun updateSearches(previousSearchesList: ArrayList<HotelSearchBody>) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // don't show up. Passing previousSearches itself leaves the list empty, because clear runs
        // before addAll.
        previousSearches.clear()
        previousSearches.addAll(previousSearchesList)
        notifyDataSetChanged()
    }

    inner class SearchViewHolder(
        private val binding: NavigationDrawerBinding,
        private val clickListener: SearchSubmitListener
    ) :
        RecyclerView.ViewHolder(binding.asCoordinatorLayout()), View.OnClickListener {

        init {
            binding.asCoordinatorLayout().setOnClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        fun bind(
            item: HotelSearchBody
        ) {
            // The body text falls back in order: the first location display line, then city, then
            // area, then the raw searchString. For example, with no locationObject, the row shows
            // searchString.
            val locationViews = item.locationObject?.let {
                getLocationDisplayLines(
                    location = it.toHit()
                )
            }

            (binding.bodyView as MaterialTextView).text =
                locationViews?.firstOrNull()
                    ?: item.locationObject?.city
                    ?: item.locationObject?.area
                    ?: item.searchString

            // Both dates must be non-null, because of !!. The formatted text must be at least two
            // characters long, or setSpan over 0..2 throws.
            val checkInDate = SpannableString(E_2.o(item.checkInDate!!))
            checkInDate.setSpan(
                StyleSpan(Typeface.BOLD), 0, 2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            (binding.titleText as MaterialTextView).text = checkInDate

            val checkOutDate = SpannableString(E_2.o(item.checkOutDate!!))
            checkOutDate.setSpan(
                StyleSpan(Typeface.BOLD), 0, 2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            (binding.subtitleText as MaterialTextView).text = checkOutDate

            // Example: 3 adults and 2 children give "3 Adults, 2 Children". 1 adult and no
            // children give "1 Adult".
            val guestCount =
                if (item.getTotalAdults() == 1) "1 Adult" else "${item.getTotalAdults()} Adults"

            val childCount = when {
                item.getTotalChildren() == 0 -> ""
                item.getTotalChildren() == 1 -> ", 1 Child"
                else -> ", ${item.getTotalChildren()} Children"
            }

            (binding.footerView as MaterialTextView).text = guestCount + childCount
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                binding.asCoordinatorLayout().id -> {
                    // The position is NO_POSITION while the row is being removed or the data is
                    // being reset; skipping the click then avoids indexing previousSearches with
                    // -1.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        val data = previousSearches[bindingAdapterPosition]
                        clickListener.onSearchSubmitted(data)

                    }
                }
            }

        }
    }
}
