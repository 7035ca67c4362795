package com.cyrara.app.view.hotel.search.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.data.models.responses.hotel.AmenityTagListItem
import com.cyrara.app.utils.toggle
import app.ui.binding.ListEntryBinding

/* --------------------------------------------------------------------- */
/* AMENITY TAGS                                                          */
/* --------------------------------------------------------------------- */

/**
 * Adapter to show amenity tag list
 *
 * Supports selecting a single/multiple amenity tags
 */
class AmenityTagAdapter(
  private val listener: FilterToggleListener
) : RecyclerView.Adapter<AmenityTagAdapter.AmenityTagViewHolder>() {

  /** Amenity tags available to show */
  val amenityList = ArrayList<AmenityTagListItem>()

  /** Keeps track of current selections */
  val selectedAmenityIds = ArrayList<Int>()

  /** Provides currently selected amenity tag items */
  val selectedAmenityIdsList: ArrayList<Int>
    get() = selectedAmenityIds

  /** How many various amenity tags are present */
  override fun getItemCount() = amenityList.size

  /** Updates current amenity tag options availables to show */
  @SuppressLint( "NotifyDataSetChanged" )
  fun updateList(
    list: List<AmenityTagListItem>,
    selectedAmenityTagList: List<Int>
  ) {
    // Replaces both the shown tags and the selected ids, then redraws every row. The values are
    // copied into this adapter's lists, so later changes to the passed lists do not show here.
    amenityList.clear()
    selectedAmenityIds.clear()
    amenityList.addAll( list )
    selectedAmenityIds.addAll( selectedAmenityTagList )
    notifyDataSetChanged()
  }

  /** Inflates building blocks for view holder items */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): AmenityTagViewHolder = ListEntryBinding.inflate( LayoutInflater.from( parent.context ), parent ).let {
    AmenityTagViewHolder( it, listener )
  }

  /** Binds each of the UI elements for view holder items */
  override fun onBindViewHolder(
    holder: AmenityTagViewHolder,
    position: Int
  ) = holder.bind( amenityList[position] )

  /** View holder rudiments */
  inner class AmenityTagViewHolder(
    private val binding: ListEntryBinding,
    private val listener: FilterToggleListener
  ) : RecyclerView.ViewHolder( binding.linearRoot ) {

    /** Set up listener */
    init {
      // The position is read at click time because a holder is reused for different rows.
      (binding.labelText as TextView).setOnClickListener {
        // getOrNull returns null when the holder has no valid position, such as NO_POSITION (-1).
        val item = amenityList.getOrNull( bindingAdapterPosition )

        // Is not selected
        val id = item?.id ?: return@setOnClickListener

        // Read before toggle, so true means this tap adds the id and false means it removes it.
        val isSelected = selectedAmenityIdsList
          .any { it == id }
          .not()

        // Mutate type list state
        toggle( id, selectedAmenityIdsList )

        // Callback
        listener.onFilterToggled( id, isSelected )

        // Update adapter
        notifyItemChanged( layoutPosition )
      }
    }

    /** Bind UI items and take care of advanced styling */
    fun bind(it: AmenityTagListItem) {
      // Selection is kept as plain ids, so a tag shows as selected whenever its id is in the list.
      (binding.labelText as TextView).apply {
        // Set Label view's property based on whether its in selected list or not
        isSelected = selectedAmenityIdsList.contains( it.id )

        // Set corresponding text value
        text = it.amenityTag
      }
    }

  }

}
