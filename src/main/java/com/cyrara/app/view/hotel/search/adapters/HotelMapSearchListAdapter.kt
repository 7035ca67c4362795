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
import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.utils.ViewUtils
import coroutines.FareCalculator
import app.ui.binding.PagerBinding
import drawables.DrawableLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.N
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Binds one card per hotel for the map search list. destination and roomCount change only through
 * updateHotels and feed the per-room price label.
 */
class HotelMapSearchListAdapter(private val listener: HotelMapActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var destination: String? = null
        private set
    var roomCount: String? = null
        private set

    /**
     * View holders and click handlers index this list by layout position, so it must always match
     * what the adapter last dispatched.
     */
    val hotels = ArrayList<Hotel>()

    fun updateHotels(destination: String?, roomCount: String, hotels: List<Hotel>) {
        // The callback is given the live hotels list, so the diff must be computed here, before
        // that list is cleared and refilled below; computing it later would compare the new list
        // with itself. Moves are detected as well.
        val diffCallback = HotelDiffCallback2(this.hotels, hotels)
        val diffResult = DiffUtil.calculateDiff(diffCallback, true)
        this.destination = destination
        this.roomCount = roomCount
        if (this.hotels.size == 0) {
            this.hotels.clear()
            this.hotels.addAll(hotels)
            notifyDataSetChanged()
        } else {
            // The current last row is marked changed before the list is replaced, so it is rebound
            // along with the diff updates.
            notifyItemChanged(this.hotels.size - 1)
            this.hotels.clear()
            this.hotels.addAll(hotels)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    /**
     * Every holder is a HotelMapSearchListViewHolder, because only one view type is ever created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HotelMapSearchListViewHolder).bindView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PagerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        return HotelMapSearchListViewHolder(binding, listener)
    }

    override fun getItemCount(): Int = this.hotels.size

    inner class HotelMapSearchListViewHolder(
        private val binding: PagerBinding,
        private val listener: HotelMapActionListener
    ) : RecyclerView.ViewHolder(binding.root),
        IndexSelectionListener {

        /**
         * layoutPosition indexes the hotels list as currently laid out.
         */
        fun onHotelClick(adapter: HotelMapSearchListAdapter) {
            listener.onHotelClick(adapter.hotels[layoutPosition])
        }

        fun onWishlistClick(adapter: HotelMapSearchListAdapter) {
            // The check compares against the displayed label text, so it depends on the text set
            // in bindView for the expanded state that is not in the wishlist.
            if (binding.labelOne.text == binding.labelOne.context.getString(R.string.show_all_rooms)) {
                listener.onHotelFavoriteClick(adapter.hotels[layoutPosition])
            }
        }

        /**
         * A hotel already in the wishlist goes to booking. Any other hotel goes to share. Both
         * calls receive the position along with the hotel.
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

        init {
            this.binding.mainCard.setOnClickListener {
                onHotelClick(this@HotelMapSearchListAdapter)
            }
            this.binding.clWishlist.setOnClickListener {
                onWishlistToggle(this@HotelMapSearchListAdapter)
            }
            this.binding.labelFourteen.setOnClickListener(
                HotelMapCardClickListener(
                    this.binding,
                    this,
                    this@HotelMapSearchListAdapter
                )
            )
            // CHANGING animates size changes inside cardThree over 300 ms, such as the collapsed
            // and expanded wishlist views swapping.
            val layoutTransition = LayoutTransition()
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            layoutTransition.setDuration(300)
            this.binding.cardThree.layoutTransition = layoutTransition
        }

        @SuppressLint("SetTextI18n")
        fun bindView(position: Int) {
            val hotel = hotels[position]
            // Hotels without available rooms are collapsed to zero size
            if (hotel.availability?.rooms.isNullOrEmpty()) {
                binding.root.layoutParams.height = 0
                binding.root.layoutParams.width = 0
                return
            }
            // A recycled holder may have been collapsed for an earlier hotel, so its full size is
            // restored before binding.
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Only the first row has no top margin. Every other card sits 16dp below the one above
            // it.
            if (bindingAdapterPosition == 0) {
                ViewUtils.setTopMargin(binding.mainCard, 0)
            } else {
                ViewUtils.setTopMargin(
                    binding.mainCard,
                    ViewUtils.dpToPx(16F, itemView.resources)
                )
            }
            val isExpandedWishlist = hotel.isWishlistExpanded
            val isFromWishlist = hotel.isFromWishlist
            // In the collapsed state, the small heart (imageTwo) shows filled or outlined
            // depending on wishlist membership. The expanded state uses imageThree together with a
            // label and an arrow.
            if (!isExpandedWishlist) {
                if (!isFromWishlist) {
                    ((Glide.with(binding.imageTwo)
                        .load(R.drawable.bg_heart_with_border)
                        .e())
                        .diskCacheStrategy(DiskCacheStrategy.d))
                        .Y(
                            DrawableLoader.getDrawable(
                                binding.root.context,
                                R.drawable.bg_heart_with_border
                            )
                        )
                        .into(binding.imageTwo)
                } else {
                    ((Glide.with(binding.imageTwo)
                        .load(R.drawable.bg_heart_with_border_filled)
                        .e())
                        .diskCacheStrategy(DiskCacheStrategy.d))
                        .Y(
                            DrawableLoader.getDrawable(
                                binding.root.context,
                                R.drawable.bg_heart_with_border_filled
                            )
                        )
                        .into(binding.imageTwo)

                }
                ViewUtils.hide(binding.clWishlistExpanded)
                binding.clWishlist.visibility = View.VISIBLE
            } else {
                if (!isFromWishlist) {
                    ((Glide.with(binding.imageThree)
                        .load(R.drawable.bg_round_with_heart)
                        .d())
                        .diskCacheStrategy(DiskCacheStrategy.a))
                        .Y(
                            DrawableLoader.getDrawable(
                                binding.root.context,
                                R.drawable.bg_round_with_heart
                            )
                        )
                        .into(binding.imageThree)
                    // onWishlistClick acts only while labelOne holds this text, which means an
                    // expanded card for a hotel not yet in the wishlist.
                    binding.labelOne.text =
                        binding.labelOne.context.getString(R.string.show_all_rooms)
                    binding.ivRightArrow.visibility = View.VISIBLE
                } else {
                    ((Glide.with(binding.imageThree)
                        .load(R.drawable.bg_round_with_heart_filled)
                        .d())
                        .diskCacheStrategy(DiskCacheStrategy.a))
                        .Y(
                            DrawableLoader.getDrawable(
                                binding.root.context,
                                R.drawable.bg_round_with_heart_filled
                            )
                        )
                        .into(binding.imageThree)
                    binding.labelOne.text =
                        binding.labelOne.context.getString(R.string.book_now)
                    ViewUtils.hide(binding.ivRightArrow)
                }
                ViewUtils.hide(binding.clWishlist)
                binding.clWishlistExpanded.visibility = View.VISIBLE
            }
            val content = hotel.content
            if (content?.forCouples == true) {
                binding.tvCoupleFriendly.visibility = View.VISIBLE
            } else {
                ViewUtils.hide(binding.tvCoupleFriendly)
            }
            // Only source 4 shows a guest rating. It needs both a rating count above zero and a
            // non-null overall score, and the preformatted value is the one displayed.
            when (hotel.source) {
                4 -> {
                    val ratingCount = content?.hotelGuestRating?.count ?: 0
                    if (ratingCount == 0.toInt()) {
                        ViewUtils.hide(binding.tvGuestReviewRating)
                    } else {
                        val rating = hotel.content?.hotelGuestRating?.overall
                        if (rating != null) {
                            binding.tvGuestReviewRating.visibility = View.VISIBLE
                            binding.tvGuestReviewRating.text =
                                hotel.content?.hotelGuestRating?.formattedOverall
                        } else {
                            ViewUtils.hide(binding.tvGuestReviewRating)
                        }
                    }
                }
                else -> {
                    ViewUtils.hide(binding.tvGuestReviewRating)
                }
            }
            val availabilityAlias = hotel.availability

            val adapter = this@HotelMapSearchListAdapter
            // Without availability data, the currency falls back to the saved preference.
            binding.labelTwo.text = availabilityAlias?.currency ?: PrefManager.currency
            if (availabilityAlias != null) {
                // Null rooms and null counts add 0. For example, rooms with 3, null and 4
                // available give 7, so the note reads "only 7 rooms left". A total of 0, or
                // anything above 10, hides the note.
                val availableRooms = availabilityAlias.rooms?.sumOf { it?.availableRoom ?: 0 } ?: 0
                if (availableRooms in 1..10) {
                    binding.tvRoomRemaining.visibility = View.VISIBLE
                    binding.tvRoomRemaining.text =
                        itemView.resources.getString(
                            R.string.template_only_n_rooms_left_for_dates,
                            availableRooms
                        )
                } else {
                    ViewUtils.hide(binding.tvRoomRemaining)
                }
            } else {
                ViewUtils.hide(binding.tvRoomRemaining)
            }
            if (content != null) {
                // A null or empty accommodation type name is shown as "Others".
                binding.labelSeventeen.text =
                    if (content.accommodationType?.accommodationTypeName.isNullOrEmpty()) "Others" else content.accommodationType?.accommodationTypeName
                val total =
                    itemView.resources.getString(
                        R.string.template_hotel_star,
                        content.hotelStarRating?.ratingValue
                    )

                binding.labelFifteen.text = total
                binding.labelNine.text = content.hotelName
                binding.labelEight.text =
                    content.hotelAddress?.area + ", " + content.hotelAddress?.cityName
                if (content.programTag.isNullOrEmpty()) {
                    ViewUtils.hide(binding.tvGzSelect)
                } else {
                    binding.tvGzSelect.visibility = View.VISIBLE
                }
                // tvPopular is hidden first so that a recycled holder shows it only when the tag
                // is "popular".
                ViewUtils.hide(binding.tvPopular)
                if (content.categoryTag.isNullOrEmpty()) {
                    ViewUtils.hide(binding.tvPremium)
                } else {
                    binding.tvPremium.visibility = View.VISIBLE
                    // Tags match case-insensitively. "popular" swaps tvPremium for tvPopular, and
                    // the other three known tags each set their own text and icon on tvPremium.
                    if (content.categoryTag.equals("popular", true)) {
                        ViewUtils.hide(binding.tvPremium)
                        binding.tvPopular.visibility = View.VISIBLE
                    } else if (content.categoryTag.equals(
                            "budget_friendly",
                            ignoreCase = true
                        )
                    ) {
                        binding.tvPremium.text = "Budget Friendly"
                        binding.tvPremium.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_category_budget_friendly,
                            0,
                            0,
                            0
                        )
                    } else if (content.categoryTag.equals("trending", ignoreCase = true)) {
                        binding.tvPremium.text = "Trending"
                        binding.tvPremium.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_category_trending,
                            0,
                            0,
                            0
                        )
                    } else if (content.categoryTag.equals("top_selling", ignoreCase = true)) {
                        binding.tvPremium.text = "Top Selling"
                        binding.tvPremium.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_category_top_selling,
                            0,
                            0,
                            0
                        )
                    }
                }
                FareCalculator.createScope(N.a()).launch {
                    content.facilityDetailsList?.let { facilityDetails ->
                        val availableHotelFacilities = ArrayList<String>()
                        for (facilityDetail in facilityDetails) {
                            facilityDetail?.facility?.facilityTags?.let {
                                ViewUtils.addAllItems(availableHotelFacilities, it)
                            }
                        }
                    }
                }
                // The static hotel info is loaded off the binding call, and its result arrives
                // after the synchronous setup above. So when a Great value is parsed, it overrides
                // the category tag text and icon already set on tvPremium.
                FareCalculator.createScope(N.a()).launch {
                    val hotelId = content.hotelId ?: ""
                    val data = when (hotel.source) {
                        3 -> StaticDataRepository.getHotelInfoById(hotelId)
                        else -> StaticDataRepository.getHotelInfoById(hotelId)
                    }
                    data?.let {
                        val gson = Gson()
                        // TypeToken keeps the generic type information Gson needs to parse the
                        // Great JSON.
                        val type = object : TypeToken<Great>() {

                        }.getType()
                        val great = gson.fromJson<Great>(it.great, type)
                        withContext(Dispatchers.Main) {
                            binding.tvPremium.visibility =
                                if (!content.accommodationType?.accommodationTypeName.equals(AccommodationTypeConstants.SERVICED_APARTMENT) && great != null) {
                                    binding.tvPremium.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.ic_arrow_right,
                                        0,
                                        0,
                                        0
                                    )
                                    binding.tvPremium.text = great.label
                                    binding.tvRoomRemaining.visibility = View.GONE
                                    binding.labelFifteen.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        0,
                                        0,
                                        0,
                                        0
                                    )
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                        }
                    }
                }
            }
            when (hotel.source) {
                2 -> {
                    // Sources 2 and 3 price per room, so no room count is shown. The whole label,
                    // destination included, is lowercased.
                    binding.labelFour.text =
                        ("for ${adapter.destination}, per room").lowercase()
                    hotel.availability?.let { availabilityAlias ->
                        FareCalculator.createScope(N.a()).launch {
                            try {
                                // averageNightPrice is reset to null on every bind and the hotel
                                // model is changed in place, so the checks below always see no
                                // nightly average and format price instead.
                                availabilityAlias.averageNightPrice = null
                                ViewUtils.show(binding.labelTwo)
                                binding.labelTwo.text = availabilityAlias.currency
                                if (availabilityAlias.price == null) {
                                    ViewUtils.hide(binding.labelTwo)
                                    ViewUtils.hide(binding.tvCoupleFriendly)
                                } else if (availabilityAlias.price!! < availabilityAlias.accommodationPrice!!) {
                                    // This wraps whatever labelNine holds at this moment. With
                                    // content present, that is the hotel name, reset at each bind.
                                    binding.labelNine.text = binding.labelEight.context.getString(
                                        R.string.hotel_request_template,
                                        binding.labelNine.text
                                    )
                                    // When a request-mode price exists, it is shown in labelFive
                                    // without a currency.
                                    if (availabilityAlias.requestModePrice != null) {
                                        withContext(CoroutineScope(Dispatchers.Main).coroutineContext) {
                                            binding.labelFive.visibility = View.VISIBLE
                                            binding.labelFive.text =
                                                formatPriceWithoutCurrency(
                                                    availabilityAlias.requestModePrice
                                                        ?: 0.0
                                                )
                                        }
                                    }
                                    if (availabilityAlias.averageNightPrice == null) {
                                        withContext(CoroutineScope(Dispatchers.Main).coroutineContext) {
                                            binding.labelTwo.text =
                                                formatPriceWithoutCurrency(
                                                    availabilityAlias.price ?: 0.0
                                                )
                                        }
                                    } else {
                                        withContext(CoroutineScope(Dispatchers.Main).coroutineContext) {
                                            binding.labelTwo.text =
                                                formatPriceWithoutCurrency(
                                                    availabilityAlias.averageNightPrice
                                                        ?: 0.0
                                                )
                                        }
                                    }
                                    ViewUtils.show(binding.tvCoupleFriendly)
                                } else {
                                    if (availabilityAlias.averageNightPrice == null) {
                                        if (availabilityAlias.price == null || availabilityAlias.currency == null) {
                                            withContext(CoroutineScope(Dispatchers.Main).coroutineContext) {
                                                binding.labelTwo.text = null
                                            }
                                        } else {
                                            withContext(CoroutineScope(Dispatchers.Main).coroutineContext) {
                                                binding.labelTwo.text =
                                                    formatPriceWithoutCurrency(
                                                        availabilityAlias.price
                                                            ?: 0.0
                                                    )
                                            }
                                        }
                                    } else {
                                        withContext(CoroutineScope(Dispatchers.Main).coroutineContext) {
                                            binding.labelTwo.text =
                                                formatPriceWithoutCurrency(
                                                    availabilityAlias.averageNightPrice
                                                        ?: 0.0
                                                )
                                        }
                                    }
                                    withContext(CoroutineScope(Dispatchers.Main).coroutineContext) {
                                        // With no discount, tvCoupleFriendly is hidden when
                                        // accommodationPrice equals price or is below it.
                                        if (availabilityAlias.accommodationPrice == availabilityAlias.price || availabilityAlias.accommodationPrice!! < (availabilityAlias.price
                                                ?: 0.0)
                                        ) {
                                            binding.tvCoupleFriendly.visibility = View.GONE
                                        } else {
                                            binding.tvCoupleFriendly.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Any failure in this pricing block is logged, and the views keep
                                // whatever was set before the failure.
                                Log.e(
                                    "We're received error ",
                                    e.message ?: "",
                                    e.cause
                                )
                            }
                        }
                    }
                }

                3 -> {
                    binding.labelFour.text =
                        ("for ${adapter.destination}, per room").lowercase()
                    FareCalculator.createScope(N.a()).launch {
                        hotel.availability?.let { availabilityAlias ->
                            FareCalculator.createScope(N.a()).launch {
                                try {
                                    // Room rates come from the static hotel info, stored as JSON,
                                    // keyed by the availability's hotelId.
                                    val staticContent =
                                        StaticDataRepository.getHotelInfoById(availabilityAlias.hotelId)
                                    staticContent?.let { content ->
                                        val rooms = (Gson().fromJson(
                                            staticContent.rooms,
                                            Array<TBORoom>::class.java
                                        ) as Array<TBORoom?>?)?.toMutableList()?.apply {
                                            this?.sortedBy { it?.roomId }
                                        } ?: listOf()
                                        // Each room's rate becomes a difference from price, and an
                                        // exact match becomes 0.0. For example, with price 5000
                                        // and rates 5000, 5600 and 6200, the differences are 0,
                                        // 600 and 1200.
                                        val pricesDiff = rooms.map {
                                            if (it?.roomRate() == availabilityAlias.price!!) 0.0 else it?.roomRate()?.minus(
                                                availabilityAlias.price!!
                                            )
                                        }
                                        // An empty or all-null difference list gives min = max =
                                        // 0.0, so no range is shown. Nulls from rooms without a
                                        // rate are dropped before taking min and max.
                                        val min = if (pricesDiff.isNullOrEmpty()) 0.0 else pricesDiff.filterNotNull().minOrNull() ?: 0.0
                                        val max = if (pricesDiff.isNullOrEmpty()) 0.0 else pricesDiff.filterNotNull().maxOrNull() ?: 0.0
                                        // The spread is stored on the hotel model so it can be
                                        // read outside this bind.
                                        hotel.minRoomPriceDiff = min
                                        hotel.maxRoomPriceDiff = max
                                        withContext(CoroutineScope(Dispatchers.Main).coroutineContext) {
                                            ViewUtils.show(binding.labelTwo)
                                            binding.labelTwo.text = availabilityAlias.currency
                                            if (availabilityAlias.price == null) {
                                                ViewUtils.hide(binding.labelTwo)
                                                ViewUtils.hide(binding.tvCoupleFriendly)
                                            } else {
                                                binding.labelTwo.text =
                                                    formatPriceWithoutCurrency(
                                                        availabilityAlias.price ?: 0.0
                                                    )
                                                ViewUtils.hide(binding.tvCoupleFriendly)
                                                // A range is shown only when the rates differ. With
                                                // min 0 and max 1200 on price 5000, it reads "5000 -
                                                // 6200".
                                                if (min != max) {
                                                    // When some room is cheaper than price, the range is
                                                    // written high to low. For example, differences of
                                                    // -500 and 800 on price 5000 give "5800 - 4500".
                                                    if (min < 0.0) {
                                                        binding.tvCoupleFriendly.text =
                                                            "${formatPriceWithoutCurrency((availabilityAlias.price?.plus(max)) ?: 0.0)} - " + "${
                                                                formatPriceWithoutCurrency(
                                                                    (availabilityAlias.price?.plus(
                                                                        min
                                                                    ))
                                                                        ?: 0.0
                                                                )
                                                            }"
                                                    } else {
                                                        binding.tvCoupleFriendly.text =
                                                            "${formatPriceWithoutCurrency((availabilityAlias.price?.plus(min)) ?: 0.0)} - " + "${
                                                                formatPriceWithoutCurrency(
                                                                    (availabilityAlias.price?.plus(
                                                                        max
                                                                    ))
                                                                        ?: 0.0
                                                                )
                                                            }"
                                                    }
                                                    ViewUtils.show(binding.tvCoupleFriendly)
                                                }
                                            }
                                        }
                                    } ?: kotlin.run {
                                        val pricesDiff: List<Double?>?
                                        pricesDiff = hotel.pricesDiff?.map {
                                            if (it == availabilityAlias.price!!) {
                                                0.0
                                            } else {
                                                it - availabilityAlias.price!!
                                            }
                                        }
                                        val min =
                                            if (pricesDiff.isNullOrEmpty()) 0.0 else pricesDiff.filterNotNull().minOrNull() ?: 0.0
                                        val max =
                                            if (pricesDiff.isNullOrEmpty()) 0.0 else pricesDiff.filterNotNull().maxOrNull() ?: 0.0
                                        withContext(CoroutineScope(Dispatchers.Main).coroutineContext) {
                                            ViewUtils.show(binding.labelTwo)
                                            binding.labelTwo.text = availabilityAlias.currency
                                            if (availabilityAlias.price == null) {
                                                ViewUtils.hide(binding.labelTwo)
                                                ViewUtils.hide(binding.tvCoupleFriendly)
                                            } else {
                                                binding.labelTwo.text =
                                                    formatPriceWithoutCurrency(
                                                        availabilityAlias.price ?: 0.0
                                                    )
                                                ViewUtils.hide(binding.tvCoupleFriendly)
                                                if (min != max) {
                                                    if (min < 0.0) {
                                                        binding.tvCoupleFriendly.text =
                                                            "${formatPriceWithoutCurrency((availabilityAlias.price?.plus(max)) ?: 0.0)} - " + "${
                                                                formatPriceWithoutCurrency(
                                                                    (availabilityAlias.price?.plus(
                                                                        min
                                                                    ))
                                                                        ?: 0.0
                                                                )
                                                            }"
                                                    } else {
                                                        binding.tvCoupleFriendly.text =
                                                            "${formatPriceWithoutCurrency((availabilityAlias.price?.plus(min)) ?: 0.0)} - " + "${
                                                                formatPriceWithoutCurrency(
                                                                    (availabilityAlias.price?.plus(
                                                                        max
                                                                    ))
                                                                        ?: 0.0
                                                                )
                                                            }"
                                                    }
                                                    ViewUtils.show(binding.tvCoupleFriendly)
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // This recomputes the spread from hotel.pricesDiff after any
                                    // failure. A null price counts as 0.0 here, so the !! failures
                                    // above cannot repeat.
                                    val pricesDiff: List<Double?>?
                                    pricesDiff = hotel.pricesDiff?.map {
                                        if (it == (availabilityAlias.price ?: 0.0)) {
                                            0.0
                                        } else {
                                            it.minus(availabilityAlias.price ?: 0.0)
                                        }
                                    }
                                    val min = if (pricesDiff.isNullOrEmpty()) 0.0 else pricesDiff.filterNotNull().minOrNull() ?: 0.0
                                    val max = if (pricesDiff.isNullOrEmpty()) 0.0 else pricesDiff.filterNotNull().maxOrNull() ?: 0.0
                                    withContext(CoroutineScope(Dispatchers.Main).coroutineContext) {
                                        ViewUtils.show(binding.labelTwo)
                                        binding.labelTwo.text = availabilityAlias.currency
                                        if (availabilityAlias.price == null) {
                                            ViewUtils.hide(binding.labelTwo)
                                            ViewUtils.hide(binding.tvCoupleFriendly)
                                        } else {
                                            binding.labelTwo.text =
                                                formatPriceWithoutCurrency(
                                                    availabilityAlias.price ?: 0.0
                                                )
                                            ViewUtils.hide(binding.tvCoupleFriendly)
                                            if (min != max) {
                                                if (min < 0.0) {
                                                    binding.tvCoupleFriendly.text =
                                                        "${formatPriceWithoutCurrency((availabilityAlias.price?.plus(max)) ?: 0.0)} - " + "${
                                                            formatPriceWithoutCurrency(
                                                                (availabilityAlias.price?.plus(
                                                                    min
                                                                ))
                                                                    ?: 0.0
                                                            )
                                                        }"
                                                } else {
                                                    binding.tvCoupleFriendly.text =
                                                        "${formatPriceWithoutCurrency((availabilityAlias.price?.plus(min)) ?: 0.0)} - " + "${
                                                            formatPriceWithoutCurrency(
                                                                (availabilityAlias.price?.plus(
                                                                    max
                                                                ))
                                                                    ?: 0.0
                                                            )
                                                        }"
                                                }
                                                ViewUtils.show(binding.tvCoupleFriendly)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                4 -> {
                    // roomCount must parse as an integer, or toInt throws here. A value of "2"
                    // gives "2 rooms", while "1", or a null count, gives "room".
                    binding.labelFour.text =
                        "for ${adapter.destination}, ${adapter.roomCount} ${if ((adapter.roomCount?.toInt()
                                ?: 0) > 1) "rooms" else "room"}".lowercase()
                    hotel.availability?.let { availabilityAlias ->
                        FareCalculator.createScope(N.a()).launch {
                            // All view updates for source 4 run on the main dispatcher.
                            withContext(CoroutineScope(Dispatchers.Main).coroutineContext) {
                                ViewUtils.show(binding.labelTwo)
                                binding.labelTwo.let {
                                    it.text = availabilityAlias.currency
                                    if (availabilityAlias.price == null) {
                                        ViewUtils.hide(binding.labelTwo)
                                        ViewUtils.hide(binding.tvCoupleFriendly)
                                    } else {
                                        var price: Double?
                                        var discount: Double
                                        availabilityAlias.let {
                                            price = it.accommodationPrice ?: 0.0
                                            discount = it.price ?: 0.0
                                        }
                                        binding.labelTwo.text =
                                            "${formatPriceWithoutCurrency(availabilityAlias.price ?: 0.0)}"
                                        // tvCoupleFriendly is shown only when price is positive
                                        // and differs from accommodationPrice. A null
                                        // accommodationPrice counts as 0.0.
                                        if (discount > 0 && discount != price) {
                                            binding.tvCoupleFriendly.text =
                                                formatPriceWithoutCurrency(availabilityAlias.price ?: 0.0)
                                            ViewUtils.show(binding.tvCoupleFriendly)
                                        } else {
                                            binding.tvCoupleFriendly.text =
                                                formatPriceWithoutCurrency(price ?: 0.0)
                                            ViewUtils.hide(binding.tvCoupleFriendly)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Selecting an index from outside acts like tapping the card, so it reaches onHotelClick
         * through the mainCard listener.
         */
        override fun onIndexSelected(index: Int) {
            binding.mainCard.performClick()
        }
    }
}
