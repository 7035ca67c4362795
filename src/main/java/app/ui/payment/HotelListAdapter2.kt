/*
 * Lists hotels as cards with a name, area and city, one photo and a price, and shrinks any hotel
 * without rooms to an empty row. setHotels fills the hotels list, and bind reads that list by
 * position. Each holder sets its click handler once when it is created, while bind rewrites the
 * row's size, texts, image and price styling on every reuse. The price depends on hotel.source:
 * for 2, 3 and 4, bind takes that source's fields from availability, rounds up with ceil and picks
 * setAvailableStyle or setUnavailableStyle; any other value leaves both price texts empty.
 */
package app.ui.payment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.data.models.responses.hotel.ImageFileSize
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.addUrl
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.setCurrencySymbol
import com.cyrara.app.utils.show
import app.ui.binding.FlightItemBinding
import util.ClassNameHelper.applyPrice as setPrice
import app.pricing.RateCalculator
import kotlin.math.ceil
import kotlin.math.floor

/**
 * All row clicks of a bound row go to listener.onListenerDetached.
 */
class HotelListAdapter2(val listener: CrossSellListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is public and mutable, but bind indexes it by adapter position, so changes should
     * go through setHotels so that the rows are rebound.
     */
    val hotels = ArrayList<Hotel>()

    fun setHotels(hotels: List<Hotel>) {
        // The contents are copied, so later changes to the caller's list do not reach the adapter.
        this.hotels.clear()
        this.hotels.addAll(hotels)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as HotelViewHolder).bind(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =

        HotelViewHolder(FlightItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.flight_item, parent, false)))

    override fun getItemCount() = hotels.size

    inner class HotelViewHolder(private val binding: FlightItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // This is attached once per holder, not on each bind; the position check drops
                // taps while the row is not bound (NO_POSITION, -1).
                if (bindingAdapterPosition >= 0) listener.onListenerDetached()
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {

            val hotel: Hotel = hotels[position]
            val rooms = hotel.availability?.rooms
            // A hotel with null or empty rooms is not removed but shrunk to zero size, so it still
            // counts in getItemCount; the early return leaves the rest of the row as the previous
            // bind left it.
            if (rooms.isNullOrEmpty()) {
                binding.root.layoutParams.height = 0
                binding.root.layoutParams.width = 0
                return
            }

            // A recycled holder may have been shrunk by an earlier bind, so the size is restored
            // every time.
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

            // The hotel's own currency is used, falling back to PrefManager.currency, for both the
            // currency label and the "from" label.
            setCurrencySymbol(
                hotel.availability?.currency ?: PrefManager.currency,
                listOf(binding.currencyLabel, binding.fromLabel)
            )

            hotel.content?.let {
                binding.nameText.text = it.hotelName
                binding.addressText.text =
                    "${it.hotelAddress?.area}, ${it.hotelAddress?.cityName}"

                // Hotel Image
                it.images?.let { displayImages ->
                    val images = ArrayList<String>()
                    if (displayImages.isNotEmpty()) {
                        for (displayImage in displayImages) {
                            // Only images whose type id is 11 or 4, or that are marked as hero,
                            // are kept; each URL is built at MEDIUM size for the hotel's source,
                            // with 0 when source is null.
                            if (displayImage.imageType?.id == 11 || displayImage.imageType?.id == 4 || displayImage.isHeroImage) {
                                addUrl(displayImage.buildImageUrl(ImageFileSize.MEDIUM, hotel.source ?: 0), images)
                            }
                        }
                    }

                    // Only the first kept URL is loaded, with the same placeholder while loading
                    // and on error; if no URL was kept, no load is started.
                    images.firstOrNull()?.let { it1 ->
                        Glide.with(binding.root.context).load(it1).error(R.drawable.hotel_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.hotel_image_placeholder)
                            .listener(OnboardingSliderAdapter.ImageLoadListener()).into(binding.hotelImage)
                    }
                }
            }

            // Both texts are cleared first so a reused row does not show the previous hotel's
            // prices when nothing below sets them, as with an unknown source or an early return.
            binding.priceText.text = ""
            binding.discountedPriceText.text = ""
            when (hotel.source) {
                2 -> {
                    hotel.availability?.let {
                        // E.g. a minRate of 99.2 becomes 100, and a null minRate shows 0.
                        val minRate = it.minRate ?: 0f
                        val roundedUpMinRate = ceil(minRate)
                        // Without a discount, only the rounded price is shown, in the grey style;
                        // with one, discountedPriceText shows the undiscounted amount and
                        // priceText shows that amount less the value RateCalculator derives from
                        // the discount.
                        if (it.discount == null) {
                            setUnavailableStyle()
                            setPrice(roundedUpMinRate, binding.priceText)
                        } else {
                            setAvailableStyle()
                            // original price
                            binding.discountedPriceText.text =
                                PriceFormatter.formatAmountCeil(roundedUpMinRate.toString())
                            // discounted price
                            setPrice(
                                roundedUpMinRate - RateCalculator.calculateDiscountValue(
                                    it.discount,
                                    roundedUpMinRate
                                ),
                                binding.priceText
                            )
                        }
                    }
                }
                4 -> {
                    hotel.availability?.let {
                        val room = it.rooms?.firstOrNull()
                        val option = room?.rateOptions?.firstOrNull()
                        // With no first rate option, neither price is set and both texts stay
                        // empty.
                        if (option == null) return@let
                        val allotmentDiscountedPrice = ceil(option.exclusiveRate ?: 0f)
                        val allotmentOriginalPrice = option.rackRate ?: 0f
                        // A rackRate of 0 or null leaves no original price to compare, so the
                        // price comes from the exclusive rate and availability.discount as for
                        // source 2, formatted with formatWholeAmount.
                        if (allotmentOriginalPrice == 0f) {
                            val roomPrice = it.rooms?.first()?.rateOptions?.first()
                            val barRate = roomPrice?.exclusiveRate
                            val roundedUpRoomPrice = ceil(barRate ?: 0f)
                            if (it.discount == null) {
                                setUnavailableStyle()
                                setPrice(roundedUpRoomPrice, binding.priceText)
                            } else {
                                setAvailableStyle()
                                binding.discountedPriceText.text =
                                    PriceFormatter.formatWholeAmount(
                                        roundedUpRoomPrice
                                    )
                                val discountedPrice = roundedUpRoomPrice - RateCalculator.calculateDiscountValue(it.discount, roundedUpRoomPrice)
                                binding.priceText.text =
                                    PriceFormatter.formatWholeAmount(
                                        discountedPrice
                                    )
                            }
                        } else {
                            // E.g. a rackRate of 150 and an exclusiveRate of 119.4 show 150 as the
                            // original price and 120 as the price.
                            setAvailableStyle()
                            binding.discountedPriceText.text =
                                PriceFormatter.formatAmountCeil(allotmentOriginalPrice.toString())
                            setPrice(allotmentDiscountedPrice, binding.priceText)
                        }
                    }
                }
                3 -> {
                    hotel.availability?.let {
                        val roomPrice = it.rooms?.first()?.rateOptions?.first()
                        val barRate = roomPrice?.barRate
                        val rackRate = roomPrice?.rackRate
                        if (roomPrice == null || rackRate == null || barRate == null) return@let
                        // E.g. a rackRate of 253 and a barRate of 202.4, with a taxRate of 1.265,
                        // show 200 as the original price and 160 as the price; a null taxRate
                        // defaults to 1.265.
                        if (rackRate > barRate) {
                            setAvailableStyle()
                            val taxRate = hotel.availability?.taxRate ?: 1.265f
                            val originalRate = ceil(rackRate / taxRate)
                            val discountRate = ceil(barRate / taxRate)
                            val disPercent = floor((originalRate - discountRate) / originalRate * 100)
                            setPrice(ceil(originalRate), binding.discountedPriceText)
                            setPrice(ceil(discountRate), binding.priceText)
                        } else if (rackRate <= barRate) {
                            // When the rack rate is not above the bar rate, minRate is divided by
                            // the tax rate instead, e.g. 126.5 / 1.265 gives 100; the grey style
                            // is used either way, and a discount changes only the formatter.
                            val roomPriceRate = ceil(it.minRate?.div(it.taxRate ?: 1.265f) ?: 0f)
                            if (it.discount == null) {
                                setUnavailableStyle()
                                setPrice(roomPriceRate, binding.priceText)
                            } else {
                                setUnavailableStyle()
                                binding.priceText.text = PriceFormatter.formatWholeAmount(roomPriceRate)
                            }
                        }
                    }
                }
            }
        }

        /**
         * This greys fromLabel and discountedPriceText and hides startingPriceView.
         * setAvailableStyle sets the same three views back, so on a reused row whichever one bind
         * calls replaces the other's look.
         */
        private fun setUnavailableStyle() {
            binding.fromLabel.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.BlueGrey400
                )
            )
            binding.discountedPriceText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.BlueGrey400
                )
            )
            binding.startingPriceView.hide()
        }

        private fun setAvailableStyle() {
            binding.fromLabel.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.Chinese_Black
                )
            )
            binding.discountedPriceText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.Chinese_Black
                )
            )
            binding.startingPriceView.show()
        }
    }
}
