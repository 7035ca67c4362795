/*
 * Routes row clicks for five different adapters through one listener, and type chooses how first,
 * second and third are cast. Kinds 2 and 3 toggle membership in the adapter's selected collection
 * and redraw that one row. The last branch handles any type other than 0 to 3: it stores a single
 * selected position and redraws all rows.
 */
package com.cyrara.app.view.flight.adapters

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScaffoldBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.addon.CovidAddOn
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.hotel.search.adapters.FacilityTagAdapter
import com.cyrara.app.view.hotel.search.adapters.FacilityToggleListener
import com.cyrara.app.view.hotel.search.adapters.RadiusChangeListener
import com.cyrara.app.view.hotel.search.adapters.RatingAdapter
import com.cyrara.app.view.my_bookings.adapters.BookingPositionListener
import com.cyrara.app.view.my_bookings.adapters.FlightBookingsAdapter

// Shared click listener; [type] selects which row action runs.
class RowClickListener(
    val first: Any,
    val second: Any,
    val third: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val holder = first as CovidAddOnAdapter.CovidAddOnViewHolder
                val adapter = second as CovidAddOnAdapter
                // The add-on captured when this listener was made, not one looked up by position.
                val item = third as CovidAddOn
                if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {

                    adapter.listener.onCovidAddOnSelected(item, holder.absoluteAdapterPosition)
                }
            }
            1 -> {
                val binding = first as ScaffoldBinding
                val context = second as Context
                val adapter = third as RewardCouponAdapter
                // The redeem callback runs only while the toolbar text equals the redeem label,
                // ignoring case; with any other text the tap does nothing.
                if ((binding.toolbarView as AppCompatTextView).text.toString().equals(context.getString(R.string.label_redeem), ignoreCase = true)) {
                    adapter.onRedeemClick.invoke()
                }
            }
            2 -> {
                val adapter = first as FacilityTagAdapter
                val holder = second as FacilityTagAdapter.FacilityTagViewHolder
                val listener = third as FacilityToggleListener
                // getOrNull turns NO_POSITION (-1) or a stale index into null, which skips the
                // toggle.
                val tag = adapter.facilityTags.getOrNull(holder.bindingAdapterPosition)
                if (tag != null) {
                    // Computed before toggleItem runs: true when no tag with this id was selected
                    // beforehand.
                    val isSelected = !adapter.selectedFacilityTags.any { it.id == tag.id }
                    ViewUtils.toggleItem(tag, adapter.selectedFacilityTags)
                    listener.onFacilityToggled(isSelected, tag)
                }
                // Runs even when no tag was found.
                adapter.notifyItemChanged(holder.layoutPosition)
            }
            3 -> {
                val adapter = first as RatingAdapter
                val holder = second as RatingAdapter.RatingViewHolder
                val listener = third as RadiusChangeListener
                val rating = adapter.ratings.getOrNull(holder.bindingAdapterPosition)
                if (rating != null) {
                    // Same as the facility branch, but ratings are matched by equality rather than
                    // by id.
                    val isSelected = !adapter.selectedRatings.any { it == rating }
                    ViewUtils.toggleItem(rating, adapter.selectedRatings)
                    listener.onRadiusChanged(rating, isSelected)
                }
                adapter.notifyItemChanged(holder.layoutPosition)
            }
            else -> {
                val holder = first as FlightBookingsAdapter.FlightBookingViewHolder
                val listener = second as BookingPositionListener
                val adapter = third as FlightBookingsAdapter
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {

                    // The listener is called before selectedPosition changes; then every row is
                    // rebound, so the previously selected row is redrawn too.
                    listener.onPositionSelected(holder.adapterPosition)
                    adapter.selectedPosition = holder.adapterPosition
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
