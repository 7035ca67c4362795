package com.cyrara.app.view.hotel.search.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.data.models.responses.hotel.AccommodationType
import com.cyrara.app.utils.toggle
import app.ui.binding.ListEntryBinding

/**
 * Adapter to show accommodation type list
 *
 * Supports selecting a single/multiple accommodation types
 */
class AccommodationTypeAdapter(
  private val listener: AccommodationSelectListener
) : RecyclerView.Adapter<AccommodationTypeAdapter.AccommodationViewHolder>() {

  /** Accommodation types available to show */
  private val accommodationList = ArrayList<AccommodationType>()

  /** Keeps track of current selections */
  private val selectedAccommodationList = ArrayList<AccommodationType>()

  /** Provides currently selected accommodation items */
  val selectedAccommodationItems: ArrayList<AccommodationType>
    get() = selectedAccommodationList

  /** How many various accommodation types are present */
  override fun getItemCount() = accommodationList.size

  /**
   * Replaces both the shown types and the selections, then redraws every row. The entries are
   * copied into the adapter's own lists, so later changes to the passed lists do not show here.
   */
  @SuppressLint( "NotifyDataSetChanged" )
  fun updateList(
    list: List<AccommodationType>,
    selectedAccommodationList: List<AccommodationType>
  ) {
    accommodationList.clear()
    this.selectedAccommodationList.clear()
    accommodationList.addAll( list )
    this.selectedAccommodationList.addAll( selectedAccommodationList )
    notifyDataSetChanged()
  }

  /** Inflates building blocks for view holder items */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): AccommodationViewHolder = ListEntryBinding.inflate( LayoutInflater.from( parent.context ), parent ).let {
    AccommodationViewHolder( it, listener )
  }

  /** Binds each of the UI elements for view holder items */
  override fun onBindViewHolder(
    holder: AccommodationViewHolder,
    position: Int
  ) = holder.bind( accommodationList[position] )

  /** View holder rudiments */
  inner class AccommodationViewHolder(
    private val binding: ListEntryBinding,
    listener: AccommodationSelectListener
  ) : RecyclerView.ViewHolder( binding.linearRoot ) {

    /** Set up listener */
    init {
      // The position is read at click time because a holder is reused for different rows.
      (binding.labelText as TextView).setOnClickListener {
        // Configure types
        val type: AccommodationType? = accommodationList.getOrNull( bindingAdapterPosition )

        // getOrNull skips the tap when the holder has no valid position, such as NO_POSITION (-1)
        // during removal.
        if (type != null) {
          // Is not selected
          val isSelected: Boolean = selectedAccommodationList.any { it.id == type.id }.not()

          // Mutate type list state
          toggle( type, selectedAccommodationList )

          // Callback
          listener.onAccommodationSelected( isSelected, type )
        }

        // Update adapter
        notifyItemChanged( layoutPosition )
      }
    }

    /** Bind UI items and take care of advanced styling */
    fun bind(type: AccommodationType) {
      // A type counts as selected when any selection has the same id, even if it is a different
      // object.
      (binding.labelText as TextView).apply {
        // Set Label view's property based on whether its in selected list or not
        isSelected = selectedAccommodationList.any { it.id == type.id }

        // Set corresponding text value
        text = type.accommodationTypeName
      }
    }

  }

}
