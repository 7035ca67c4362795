/*
 * Shows a list of hotel cards in a RecyclerView and keeps it in step with new search results.
 * updateHotels stores the destination and room count, replaces the shared hotels list, then either
 * redraws everything or dispatches a DiffUtil result. Each row is an inner view holder that reads
 * that list and those two strings when bound. bindView fills a card from one Hotel, collapses rows
 * without rooms, and picks rating, price wording and price binding by the hotel's source value.
 * Clicks look up the row's hotel by layout position and pass it to the HotelMapActionListener.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.hotel.FacilityTagsItem
import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.utils.ViewUtils
import app.ui.binding.PagerBinding
import drawables.DrawableLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HotelMapSearchListAdapter(private val listener: HotelMapActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Readable from outside but set only by updateHotels; bindView puts it into the price caption
     * as "for <destination>, ...".
     */
    var destination: String? = null
        private set
    /**
     * Kept as a string and parsed only when the caption is built; a value that is not a number
     * counts as 0, so the caption says "room".
     */
    var roomCount: String? = null
        private set

    /**
     * The adapter's only backing list. getItemCount and every holder read it by index, so it must
     * change only together with a notify call, as updateHotels does.
     */
    val hotels = ArrayList<Hotel>()

    fun updateHotels(destination: String?, roomCount: String, hotels: List<Hotel>) {
        // The callback receives this same ArrayList, which is cleared below, so the diff has to be
        // calculated here while it still holds the old hotels.
        val diffCallback = HotelDiffCallback2(this.hotels, hotels)
        val diffResult = DiffUtil.calculateDiff(diffCallback, true)
        this.destination = destination
        this.roomCount = roomCount
        // On the first fill there is no old content to diff against, so the whole list is redrawn
        // and the diff result is discarded.
        if (this.hotels.size == 0) {
            this.hotels.clear()
            this.hotels.addAll(hotels)
            notifyDataSetChanged()
        } else {
            // Marks the current last row for rebinding before the contents change; the precomputed
            // diff then reports the moves, inserts and removals.
            notifyItemChanged(this.hotels.size - 1)
            this.hotels.clear()
            this.hotels.addAll(hotels)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    /**
     * onCreateViewHolder only ever creates HotelMapSearchListViewHolder, so this cast always
     * matches.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HotelMapSearchListViewHolder).bindView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view binding is created once per holder and reused for every hotel the holder is
        // later bound to.
        val binding = PagerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        return HotelMapSearchListViewHolder(binding, listener)
    }

    override fun getItemCount(): Int = this.hotels.size

    /**
     * Inner class, so bindView reads the adapter's hotels, destination and roomCount directly. The
     * click handlers also take the adapter as a parameter.
     */
    inner class HotelMapSearchListViewHolder(
        val binding: PagerBinding,
        private val listener: HotelMapActionListener
    ) : RecyclerView.ViewHolder(binding.root),
        IndexSelectionListener {

        /**
         * layoutPosition is the row's index in the current layout, used here to pick the hotel
         * from the adapter's list.
         */
        fun onHotelClick(adapter: HotelMapSearchListAdapter) {
            listener.onHotelClick(adapter.hotels[layoutPosition])
        }

        /**
         * Forwards only when labelOne shows the show_all_rooms text. bindView sets that text only
         * for a hotel whose wishlist view is expanded and that is not from the wishlist.
         */
        fun onWishlistClick(adapter: HotelMapSearchListAdapter) {
            if (binding.labelOne.text == binding.labelOne.context.getString(R.string.show_all_rooms)) {
                listener.onHotelFavoriteClick(adapter.hotels[layoutPosition])
            }
        }

        /**
         * Chooses the listener call by the hotel's isFromWishlist flag and passes both the row
         * position and the hotel.
         */
        fun onWishlistToggle(adapter: HotelMapSearchListAdapter) {
            val position = layoutPosition
            val hotel = adapter.hotels[position]
            if (hotel.isFromWishlist) {
                listener.onHotelBookClick(position, hotel)
            } else {
                listener.onHotelShareClick(position, adapter.hotels[position])
            }
        }

        /**
         * Runs once per holder, so these click listeners serve every later binding and must look
         * the hotel up at click time, not capture it.
         */
        init {
            this.binding.cardOne.setOnClickListener {
                onHotelClick(this@HotelMapSearchListAdapter)
            }
            this.binding.cardTwo.setOnClickListener {
                onWishlistToggle(this@HotelMapSearchListAdapter)
            }
            this.binding.labelFourteen.setOnClickListener(
                HotelMapCardClickListener(
                    this.binding,
                    this,
                    this@HotelMapSearchListAdapter
                )
            )
            // CHANGING animates cardThree over 300 ms when its children change size, for example
            // when bindView shows or hides labels inside it.
            val layoutTransition = LayoutTransition()
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            layoutTransition.setDuration(300)
            this.binding.cardThree.layoutTransition = layoutTransition
        }

        @SuppressLint("SetTextI18n")
        fun bindView(position: Int) {
            // Holders are recycled, so every view bindView touches is set explicitly in both
            // branches; otherwise values from an earlier hotel would show through.
            val hotel = hotels[position]
            // Hotels without available rooms are collapsed to zero size
            if (hotel.availability?.rooms.isNullOrEmpty()) {
                binding.root.layoutParams.height = 0
                binding.root.layoutParams.width = 0
                return
            }
            // Undoes the zero size a recycled holder may carry from an earlier hotel that had no
            // rooms.
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Only the first row in the adapter has no top margin; every other card is pushed down
            // by 16 dp.
            if (bindingAdapterPosition == 0) {
                ViewUtils.setTopMargin(binding.cardOne, 0)
            } else {
                ViewUtils.setTopMargin(
                    binding.cardOne,
                    ViewUtils.dpToPx(16F, itemView.resources)
                )
            }
            // The two flags give four states. When not expanded, imageTwo shows an empty or filled
            // heart and cardTwo is shown. When expanded, imageThree shows a round heart, labelOne
            // switches between show_all_rooms and book_now, and cardFour replaces cardTwo.
            val isExpandedWishlist = hotel.isWishlistExpanded
            val isFromWishlist = hotel.isFromWishlist
            if (!isExpandedWishlist) {
                if (!isFromWishlist) {
                    ((Glide.with(binding.imageTwo)
                        .load(R.drawable.bg_heart_with_border)
                        .centerCrop())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .placeholder(
                            DrawableLoader.getDrawable(
                                binding.root.context,
                                R.drawable.bg_heart_with_border
                            )
                        )
                        .into(binding.imageTwo)
                } else {
                    ((Glide.with(binding.imageTwo)
                        .load(R.drawable.bg_heart_with_border_filled)
                        .centerCrop())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .placeholder(
                            DrawableLoader.getDrawable(
                                binding.root.context,
                                R.drawable.bg_heart_with_border_filled
                            )
                        )
                        .into(binding.imageTwo)

                }
                ViewUtils.hide(binding.cardFour)
                binding.cardTwo.visibility = View.VISIBLE
            } else {
                if (!isFromWishlist) {
                    ((Glide.with(binding.imageThree)
                        .load(R.drawable.bg_round_with_heart)
                        .circleCrop())
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .placeholder(
                            DrawableLoader.getDrawable(
                                binding.root.context,
                                R.drawable.bg_round_with_heart
                            )
                        )
                        .into(binding.imageThree)
                    binding.labelOne.text =
                        binding.labelOne.context.getString(R.string.show_all_rooms)
                    binding.imageOne.visibility = View.VISIBLE
                } else {
                    ((Glide.with(binding.imageThree)
                        .load(R.drawable.bg_round_with_heart_filled)
                        .circleCrop())
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .placeholder(
                            DrawableLoader.getDrawable(
                                binding.root.context,
                                R.drawable.bg_round_with_heart_filled
                            )
                        )
                        .into(binding.imageThree)
                    binding.labelOne.text =
                        binding.labelOne.context.getString(R.string.book_now)
                    ViewUtils.hide(binding.imageOne)
                }
                ViewUtils.hide(binding.cardTwo)
                binding.cardFour.visibility = View.VISIBLE
            }
            // content may be null; in that case the content-driven labels below keep whatever they
            // showed before.
            val content = hotel.content
            if (content?.forCouples == true) {
                binding.labelThree.visibility = View.VISIBLE
            } else {
                ViewUtils.hide(binding.labelThree)
            }
            // The guest rating is shown only for source 4, and only when the rating count is
            // non-zero and the overall value is non-null. The label shows the preformatted value,
            // not the raw number.
            when (hotel.source) {
                4 -> {
                    // A missing content, rating or count becomes 0, so the label is hidden.
                    val ratingCount = content?.hotelGuestRating?.count ?: 0
                    if (ratingCount == 0.toInt()) {
                        ViewUtils.hide(binding.labelSix)
                    } else {
                        val rating = hotel.content?.hotelGuestRating?.overall
                        if (rating != null) {
                            binding.labelSix.visibility = View.VISIBLE
                            binding.labelSix.text =
                                hotel.content?.hotelGuestRating?.formattedOverall
                        } else {
                            ViewUtils.hide(binding.labelSix)
                        }
                    }
                }
                else -> {
                    ViewUtils.hide(binding.labelSix)
                }
            }
            val availabilityAlias = hotel.availability

            val adapter = this@HotelMapSearchListAdapter
            // Uses the currency stored in preferences when the availability carries none.
            binding.labelTwo.text = availabilityAlias?.currency ?: PrefManager.currency
            if (availabilityAlias != null) {
                // Adds availableRoom over all rooms, counting null rooms or counts as 0. For
                // example 3, null and 4 sum to 7, which falls in 1..10 and shows the "only 7 rooms
                // left" text; 0 or 11 hides the label.
                val availableRooms = availabilityAlias.rooms?.sumOf { it?.availableRoom ?: 0 } ?: 0
                if (availableRooms in 1..10) {
                    binding.labelSeven.visibility = View.VISIBLE
                    binding.labelSeven.text =
                        itemView.resources.getString(
                            R.string.template_only_n_rooms_left_for_dates,
                            availableRooms
                        )
                } else {
                    ViewUtils.hide(binding.labelSeven)
                }
            } else {
                ViewUtils.hide(binding.labelSeven)
            }
            if (content != null) {
                // A missing or empty accommodation type name is shown as "Others".
                binding.labelSeventeen.text =
                    if (content.accommodationType?.accommodationTypeName.isNullOrEmpty()) "Others" else content.accommodationType?.accommodationTypeName
                val total =
                    itemView.resources.getString(
                        R.string.template_hotel_star,
                        content.hotelStarRating?.ratingValue
                    )

                binding.labelFifteen.text = total
                binding.labelNine.text = content.hotelName
                // The address line is the area and the city name joined by a comma.
                binding.labelEight.text =
                    content.hotelAddress?.area + ", " + content.hotelAddress?.cityName
                if (content.programTag.isNullOrEmpty()) {
                    ViewUtils.hide(binding.labelTen)
                } else {
                    binding.labelTen.visibility = View.VISIBLE
                }
                // labelEleven is hidden first and shown again only for the "popular" tag, which
                // shows it in place of labelThirteen.
                ViewUtils.hide(binding.labelEleven)
                if (content.categoryTag.isNullOrEmpty()) {
                    ViewUtils.hide(binding.labelThirteen)
                } else {
                    binding.labelThirteen.visibility = View.VISIBLE
                    // Tags are compared ignoring case. Each known tag sets both the text and the
                    // start icon of labelThirteen.
                    if (content.categoryTag.equals("popular", true)) {
                        ViewUtils.hide(binding.labelThirteen)
                        binding.labelEleven.visibility = View.VISIBLE
                    } else if (content.categoryTag.equals(
                            "budget_friendly",
                            ignoreCase = true
                        )
                    ) {
                        binding.labelThirteen.text = "Budget Friendly"
                        binding.labelThirteen.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_category_budget_friendly,
                            0,
                            0,
                            0
                        )
                    } else if (content.categoryTag.equals("trending", ignoreCase = true)) {
                        binding.labelThirteen.text = "Trending"
                        binding.labelThirteen.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_category_trending,
                            0,
                            0,
                            0
                        )
                    } else if (content.categoryTag.equals("top_selling", ignoreCase = true)) {
                        binding.labelThirteen.text = "Top Selling"
                        binding.labelThirteen.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_category_top_selling,
                            0,
                            0,
                            0
                        )
                    }
                }
                // Starts a new coroutine scope on the Default dispatcher on every bind and
                // collects the non-null facility tags of each facility into a local list.
                CoroutineScope(Dispatchers.Default).launch {
                    content.facilityDetailsList?.let { facilityDetails ->
                        val availableHotelFacilities = ArrayList<FacilityTagsItem>()
                        for (facilityDetail in facilityDetails) {
                            facilityDetail?.facility?.facilityTags?.let {
                                ViewUtils.addAllItems(availableHotelFacilities, it.filterNotNull())
                            }
                        }
                    }
                }
            }
            // The text is lowercased as a whole. For example a roomCount of "2" gives "..., 2
            // rooms", while "1", null or text that is not a number gives "room".
            binding.labelFour.text = when (hotel.source) {
                // Sources 2 and 3 price per room; source 4 prices the whole stay for roomCount rooms.
                2, 3 -> ("for ${adapter.destination}, per room").lowercase()
                else -> "for ${adapter.destination}, ${adapter.roomCount} ${if ((adapter.roomCount?.toIntOrNull()
                        ?: 0) > 1) "rooms" else "room"}".lowercase()
            }
            // Price binding is chosen by source inside a coroutine on the Default dispatcher.
            // Sources other than 2, 3 and 4 get no price binding here.
            hotel.availability?.let { availability ->
                CoroutineScope(Dispatchers.Default).launch {
                    when (hotel.source) {
                        2 -> bindPriceIfSource2(availability, binding)
                        3 -> updateDiscountLabels(hotel, binding, this@HotelMapSearchListViewHolder)
                        4 -> bindPriceIfSource4(availability, adapter, binding, binding)
                    }
                }
            }
        }

        /**
         * Treats an index selection as a tap on cardOne, which runs onHotelClick for this row.
         */
        override fun onIndexSelected(index: Int) {
            binding.cardOne.performClick()
        }
    }
}
