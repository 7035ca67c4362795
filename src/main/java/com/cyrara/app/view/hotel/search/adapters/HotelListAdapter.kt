/*
 * Shows hotel search results as cards and turns taps on a card into calls on HotelActionListener.
 * setHotels stores the stay length, room count, related search data and total, refills hotelList
 * and dispatches a DiffUtil result. Each HotelViewHolder then reads hotelList and those fields
 * through its adapter reference whenever it is bound or clicked. Binding sets the text fields at
 * once and hands photos, facility chips and the price to this package's helpers in a background
 * coroutine. The wishlist methods likewise run their package helpers on Dispatchers.IO and return
 * before that work ends.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OnboardingBinding
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.data.models.responses.hotel.HotelRelativeSearchData
import com.cyrara.app.utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.cyrara.app.view.hotel.search.adapters.removeFromWishlist as markRemovedFromWishlist
import com.cyrara.app.view.hotel.search.adapters.removePreviouslyFromWishlist as clearWishlistMark

/**
 * One card per hotel in the search results: name, address, stars, guest rating, photos, facilities,
 * the price by source (2, 3 or 4, through the price helpers of this package) and the wishlist heart.
 * The wishlist methods take the card's position as text, as the results screen keeps it.
 */
class HotelListAdapter(private val listener: HotelActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holders look hotels up here by layout position, so any change to this list should be
     * followed by a matching notify call to the RecyclerView.
     */
    val hotelList = ArrayList<Hotel>()
    /**
     * Read during each bind for the price caption; the private setter limits writes to this class,
     * where setHotels sets it.
     */
    var stayDuration: String? = null
        private set
    var roomCount: String? = null
        private set
    var relativeSearchData: HotelRelativeSearchData? = null
        private set
    var totalCount: Int = 0
        private set

    fun setHotels(
        hotels: List<Hotel>,
        stayDuration: String,
        roomCount: String,
        relativeSearchData: HotelRelativeSearchData?,
        totalCount: Int
    ) {
        // The diff is taken before hotelList is refilled, or it would compare the new list with itself.
        val diffResult = DiffUtil.calculateDiff(HotelDiffCallback(hotelList, hotels))
        // These fields are set before dispatchUpdatesTo, so the cards it rebinds read the new stay
        // length and room count.
        this.stayDuration = stayDuration
        this.roomCount = roomCount
        this.relativeSearchData = relativeSearchData
        this.totalCount = totalCount
        hotelList.clear()
        hotelList.addAll(hotels)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Each wishlist call starts its own coroutine on Dispatchers.IO and returns at once; nothing
     * here waits for the helper or reports its result.
     */
    fun removeFromWishlist(positionId: String) {
        CoroutineScope(Dispatchers.IO).launch { markRemovedFromWishlist(positionId) }
    }

    fun removePreviouslyFromWishlist(positionId: String) {
        CoroutineScope(Dispatchers.IO).launch { clearWishlistMark(positionId) }
    }

    fun addToWishlist(positionId: String) {
        CoroutineScope(Dispatchers.IO).launch { addToWishlistDelayed(positionId, this@HotelListAdapter) }
    }

    fun postWishlistHotels(positions: List<Int>) {
        CoroutineScope(Dispatchers.IO).launch { notifyHotelsChanged(positions) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HotelViewHolder(OnboardingBinding.inflate(LayoutInflater.from(parent.context), parent), this)

    /**
     * The cast holds because onCreateViewHolder only creates HotelViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HotelViewHolder).bind(hotelList[position])
    }

    override fun getItemCount(): Int = hotelList.size

    /**
     * Keeps one card's binding and its adapter, which it reads for hotelList, stayDuration,
     * roomCount and the listener; it also acts as the IndexSelectionListener for its photos.
     */
    class HotelViewHolder(val binding: OnboardingBinding, private val adapter: HotelListAdapter) :
        RecyclerView.ViewHolder(binding.rootLayout), IndexSelectionListener {

        /** The card's facility chips. */
        val rowState = HotelFacilityAdapter()

        /**
         * Listeners are attached once per holder, not on each bind, and each one looks the hotel
         * up by the current layout position when clicked, so a recycled holder needs no rewiring.
         */
        init {
            binding.recyclerView.adapter = rowState
            binding.rootLayout.setOnClickListener { onHotelClick(this, adapter) }
            binding.textLabel11.setOnClickListener { onHotelDetailClick(this, adapter) }
            binding.sectionOne.setOnClickListener { onWishlistToggle(this, adapter) }
            binding.sectionTwo.setOnClickListener(HotelCardClickListener(binding, this, adapter))
        }

        fun bind(hotel: Hotel) {
            val availability = hotel.availability
            // Hotels without rooms keep their position but take no space.
            if (availability?.rooms.isNullOrEmpty()) {
                binding.rootLayout.layoutParams.height = 0
                return
            }
            // A recycled holder may still carry the zero height from a hotel without rooms, so the
            // height is restored on every bind that shows a card.
            binding.rootLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bindWishlist(hotel)

            val content = hotel.content
            binding.textLabel2.text = content?.hotelName
            // Only the non-null parts are joined: area "X" and city "Y" give "X, Y", a missing
            // area gives just "Y", and if both are missing the text is empty.
            binding.textLabel3.text = listOfNotNull(content?.hotelAddress?.area, content?.hotelAddress?.cityName).joinToString(", ")
            binding.textLabel4.text = itemView.resources.getString(R.string.template_hotel_star, content?.hotelStarRating?.ratingValue)
            // A null type name and an empty one both fall back to "Others".
            binding.textLabel5.text =
                content?.accommodationType?.accommodationTypeName.takeUnless { it.isNullOrEmpty() } ?: "Others"
            binding.textLabel7.text = availability?.currency ?: PrefManager.currency
            // A null or non-numeric roomCount counts as 1. With roomCount "2" and stayDuration "3
            // Nights" the line reads "for 3 nights, 2 rooms", because the whole string is
            // lowercased.
            val rooms = adapter.roomCount?.toIntOrNull() ?: 1
            binding.textLabel8.text = "for ${adapter.stayDuration}, $rooms ${if (rooms > 1) "rooms" else "room"}".lowercase()

            // Null room entries and null counts add 0. Rooms of 3 and 4 give 7, which shows the
            // rooms-left line; a total of 0 or anything over 10 hides it.
            val availableRooms = availability?.rooms?.sumOf { it?.availableRoom ?: 0 } ?: 0
            if (availableRooms in 1..10) {
                binding.textLabel9.visibility = View.VISIBLE
                binding.textLabel9.text = itemView.resources.getString(R.string.template_only_n_rooms_left_for_dates, availableRooms)
            } else ViewUtils.hide(binding.textLabel9)

            val rating = content?.hotelGuestRating
            // The guest rating shows only for source 4 hotels whose rating has a count above zero
            // and a non-null overall value.
            if (hotel.source == 4 && (rating?.count ?: 0) > 0 && rating?.overall != null) {
                binding.textLabel10.visibility = View.VISIBLE
                binding.textLabel10.text = rating.formattedOverall
            } else ViewUtils.hide(binding.textLabel10)

            if (content?.categoryTag.isNullOrEmpty()) ViewUtils.hide(binding.textLabel11) else {
                binding.textLabel11.visibility = View.VISIBLE
                binding.textLabel11.text = content?.categoryTag
            }

            // Photos, facilities and price are filled in a coroutine on Dispatchers.Default, so
            // bind returns before they are set. A null availability, or a source other than 2, 3
            // or 4, gets no price call here.
            CoroutineScope(Dispatchers.Default).launch {
                if (content != null) {
                    loadImages(content, hotel, this@HotelViewHolder)
                    loadFacilities(content, binding, this@HotelViewHolder)
                }
                if (availability != null) when (hotel.source) {
                    2 -> bindPriceIfSource2(availability, binding)
                    3 -> applyRackRateBadge(hotel, binding, adapter, this@HotelViewHolder)
                    4 -> bindPriceIfSource4(availability, adapter, binding, binding)
                }
            }
        }

        /** A photo tap opens the hotel, as a tap on the card does. */
        override fun onIndexSelected(index: Int) {
            binding.rootLayout.performClick()
        }

        /** Collapsed: the small heart
, filled for a saved hotel. Expanded: the label that leads on. */
        private fun bindWishlist(hotel: Hotel) {
            // Exactly one of the two wishlist sections is shown on each bind and the other is
            // hidden, so a recycled holder never shows both.
            if (!hotel.isWishlistExpanded) {
                binding.imageTwo.setImageResource(
                    if (hotel.isFromWishlist) R.drawable.bg_heart_with_border_filled else R.drawable.bg_heart_with_border
                )
                ViewUtils.hide(binding.sectionTwo)
                binding.sectionOne.visibility = View.VISIBLE
            } else {
                binding.imageThree.setImageResource(
                    if (hotel.isFromWishlist) R.drawable.bg_round_with_heart_filled else R.drawable.bg_round_with_heart
                )
                binding.textLabel1.text = itemView.context.getString(
                    if (hotel.isFromWishlist) R.string.book_now else R.string.show_all_rooms
                )
                ViewUtils.hide(binding.sectionOne)
                binding.sectionTwo.visibility = View.VISIBLE
            }
        }

        companion object {
            @JvmStatic
            fun onHotelClick(holder: HotelViewHolder, adapter: HotelListAdapter) {
                // layoutPosition can be stale, or NO_POSITION, while the list is changing;
                // getOrNull then yields null and the tap is ignored.
                adapter.hotelList.getOrNull(holder.layoutPosition)?.let { adapter.listener.onHotelClick(it) }
            }

            @JvmStatic
            fun onHotelDetailClick(holder: HotelViewHolder, adapter: HotelListAdapter) {
                adapter.hotelList.getOrNull(holder.layoutPosition)?.let { adapter.listener.onHotelDetailsClick(it) }
            }

            /** The expanded label of a hotel not yet saved leads to the saved wishlist. */
            @JvmStatic
            fun onWishlistClick(binding: OnboardingBinding, holder: HotelViewHolder, adapter: HotelListAdapter) {
                // The check compares the label with the text that bindWishlist set, so this string
                // resource must stay the one bindWishlist uses for hotels that are not saved.
                if (binding.textLabel1.text == binding.textLabel1.context.getString(R.string.show_all_rooms)) {
                    adapter.hotelList.getOrNull(holder.layoutPosition)?.let { adapter.listener.onHotelFavoriteClick(it) }
                }
            }

            /** A saved hotel's heart removes it from the wishlist; any other hotel's heart adds it. */
            private fun onWishlistToggle(holder: HotelViewHolder, adapter: HotelListAdapter) {
                // The saved flag is read from hotelList at tap time, not from the bound view, so
                // the current list decides which listener method is called.
                val position = holder.layoutPosition
                val hotel = adapter.hotelList.getOrNull(position) ?: return
                if (hotel.isFromWishlist) adapter.listener.onHotelBookClick(position, hotel)
                else adapter.listener.onHotelShareClick(position, hotel)
            }
        }
    }
}
