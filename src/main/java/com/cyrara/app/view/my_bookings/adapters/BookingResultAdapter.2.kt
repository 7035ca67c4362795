package com.cyrara.app.view.my_bookings.adapters

import com.cyrara.app.R
import databinding.CardItemBinding
import app.ui.binding.ItemHolder
import databinding.ListItemBinding
import app.ui.binding.RoomDetailBinding

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.data.models.responses.booking.BookingListResultItem
import com.cyrara.app.utils.getBookingStatusLabel

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class BookingResultAdapter(
    private val listener: BookingActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * After updateResults this holds only FLIGHT and HOTEL items.
     */
    private var localResults = ArrayList<BookingListResultItem>()

    /**
     * first is the list mode ("SUCCESS", "PENDING" or anything else); second is the number of
     * pending bookings. In "PENDING" mode the first `second` rows are the pending ones and the
     * rest are expired.
     */
    private var paymentStatusWiseCount: Pair<String, Int> = Pair("SUCCESS",0)

    /**
     * createdAt is expected with six fractional-second digits and an offset; XXX accepts "Z" or a
     * form such as +06:00. The offset is dropped when parsing into LocalDateTime.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX")

    /**
     * Countdown runnables post to the main looper because they update views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One runnable per adapter position, so detach and recycle can find it and remove it.
     */
    private val pendingRunnables = mutableMapOf<Int, Runnable>()

    /**
     * These view-type numbers must match the cases in onCreateViewHolder. An unknown type throws
     * here.
     */
    override fun getItemViewType(position: Int): Int = when(localResults[position].type) {
        "FLIGHT" -> 0
        "HOTEL" -> 1
        "BUS" -> 2
        "TOUR" -> 3
        else -> throw IllegalArgumentException("Invalid type of data $position")
    }

    fun updateResults(
        list: ArrayList<BookingListResultItem>,
        paymentStatusWiseCount: Pair<String, Int>
    ) {
        val diffCallback = BookingListDiffCallback(localResults, list)
        val result = DiffUtil.calculateDiff(diffCallback, true)

        // Only flight and hotel bookings are shown
        val accList = arrayListOf<BookingListResultItem>()
        list.forEach {
            if (it.type == "FLIGHT" || it.type == "HOTEL") {
                accList.add(it)
            }
        }

        localResults.clear()
        localResults.addAll(accList)

        // When the status mode or pending count changes, every row is rebound. Headers, "Expired
        // Bookings" labels and countdowns depend on position and on this pair, which per-item
        // diffing does not see.
        if (paymentStatusWiseCount != this.paymentStatusWiseCount) {
            this.paymentStatusWiseCount = paymentStatusWiseCount
            notifyDataSetChanged()
        } else {
            result.dispatchUpdatesTo(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The else branch is not reached for unknown types, because getItemViewType throws for
        // them first.
        when(localResults[position].type) {
            "FLIGHT" -> (holder as BookingResultFlightHolder).bindView(localResults[position], position, paymentStatusWiseCount)
            "HOTEL" -> (holder as BookingResultHotelHolder).bindView(localResults[position], position, paymentStatusWiseCount)
            "BUS" -> (holder as BookingResultBusHolder).bindView(localResults[position], position, paymentStatusWiseCount)
            "TOUR" -> (holder as BookingResultTourHolder).bindView(localResults[position], position, paymentStatusWiseCount)
            else -> (holder as BookingResultHotelHolder).bindView(localResults[position], position, paymentStatusWiseCount)
        }
    }

    /**
     * An unmatched view type falls back to the hotel layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType)
    {
        0 -> BookingResultFlightHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        1 -> BookingResultHotelHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        2 -> BookingResultBusHolder(ItemHolder.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        3 -> BookingResultTourHolder(RoomDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        else -> BookingResultHotelHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }

    inner class BookingResultFlightHolder(
        private val binding: CardItemBinding,
        private val listener: BookingActionListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * One listener serves all clickable views. onClick tells them apart by view id.
         */
        init {
            binding.contentLayout.setOnClickListener(this)
            binding.tvSeeOtherPendingBookings.setOnClickListener(this)
            binding.ivArrowRight.setOnClickListener(this)
            binding.btnMakePayment.setOnClickListener(this)
            binding.btnBookAgain.setOnClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        fun bindView(
            itemList: BookingListResultItem,
            position: Int,
            paymentStatusWiseCount: Pair<String, Int>
        ) {
            binding.apply {
                Glide.with(root.context).load(itemList.bookingDetailsOuter?.flightDetails?.flights?.firstOrNull()?.platingCarrier?.logo).X(R.drawable.ic_ball_triangle).diskCacheStrategy(DiskCacheStrategy.d).into(thumbnailImage)
                // With no flights the template renders the missing values as "null".
                val flightRouteText = "From ${itemList.bookingDetailsOuter?.flightDetails?.flights?.firstOrNull()?.origin} to ${itemList.bookingDetailsOuter?.flightDetails?.flights?.firstOrNull()?.destination}"
                timeText.text = itemList.bookingDetailsOuter?.bookingId
                valueText.text = itemList.bookingDetailsOuter?.flightDetails?.flights?.firstOrNull()?.platingCarrier?.name ?: ""
                actionText.text = flightRouteText
                try {
                    CoroutineScope(Dispatchers.IO).launch {
                        (itemList.bookingDetailsOuter?.flightDetails?.cabinClass ?: "").toCabinClassLabel()?.apply {
                            CoroutineScope(Dispatchers.Main).launch {
                                hintText.text = this@apply
                            }
                        }
                    }
                } catch (exception: Exception) {
                    CoroutineScope(Dispatchers.IO).launch {
                        CoroutineScope(Dispatchers.Main).launch {
                            hintText.text = itemList.bookingDetailsOuter?.flightDetails?.cabinClass ?: ""
                        }
                    }
                }
                priceText.text = itemList.bookingDetailsOuter?.flightDetails?.tripType ?: ""
                if (itemList.bookingDetailsOuter?.status != null)
                    // A missing invoiceStatus is passed as an empty string. A missing status
                    // yields the label for empty input.
                    hintText.text = getBookingStatusLabel("Flight", itemList.bookingDetailsOuter?.status!!, itemList.invoiceStatus ?: "")
                else hintText.text = getBookingStatusLabel("Flight","", "")
                // In "SUCCESS" mode only the row at position 0 gets the header, the countdown and
                // the payment block.
                if (paymentStatusWiseCount.first == "SUCCESS" && position == 0)
                {
                    tvBookingTypeHeader.visibility = View.VISIBLE
                    // With no pending bookings the first row is headed "All Bookings" and shows no
                    // payment controls.
                    if (paymentStatusWiseCount.second > 0)
                    {
                        tvBookingTypeHeader.text = "Finish Your Booking"
                        // Payment window ends relative to the booking's creation time
                        val targetTime = LocalDateTime.parse(itemList.createdAt, dateFormatter).M(20)
                        val runnable = FlightCountdownTask(targetTime, binding, this@BookingResultFlightHolder, this@BookingResultAdapter)
                        // Keyed by bindingAdapterPosition, the same key onViewDetachedFromWindow
                        // and onViewRecycled use to remove the callback.
                        pendingRunnables[bindingAdapterPosition] = runnable
                        handler.post(runnable)
                        binding.tvPayAndConfirmBefore.visibility = View.VISIBLE
                        binding.btnMakePayment.visibility = View.VISIBLE
                        binding.tvSeeOtherPendingBookings.visibility = View.VISIBLE
                        binding.ivArrowRight.visibility = View.VISIBLE
                        // 1 means this row is the only pending booking, so the link is hidden. 2
                        // means exactly one other, which gets the generic text. Otherwise the text
                        // gets second - 1; with 5 pending it shows 4.
                        when (paymentStatusWiseCount.second) {
                            1 -> {
                                binding.tvSeeOtherPendingBookings.visibility = View.GONE
                                binding.ivArrowRight.visibility = View.GONE
                            }
                            2 -> {
                                binding.tvSeeOtherPendingBookings.text = root.context.getString(R.string.see_other_booking)
                                binding.tvSeeOtherPendingBookings.paintFlags = binding.tvSeeOtherPendingBookings.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            }
                            else -> {
                                binding.tvSeeOtherPendingBookings.text = root.context.getString(R.string.x_bookings_are_pending, (paymentStatusWiseCount.second - 1).toString())
                                binding.tvSeeOtherPendingBookings.paintFlags = binding.tvSeeOtherPendingBookings.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            }
                        }
                        postBookingDivider.visibility = View.VISIBLE
                        tvBookingsType.visibility = View.VISIBLE
                        tvBookingsType.text = "All Bookings"
                    }
                    else
                    {
                        tvBookingTypeHeader.text = "All Bookings"
                        binding.tvPayAndConfirmBefore.visibility = View.GONE
                        binding.btnMakePayment.visibility = View.GONE
                        binding.tvSeeOtherPendingBookings.visibility = View.GONE
                        binding.ivArrowRight.visibility = View.GONE
                        postBookingDivider.visibility = View.GONE
                        tvBookingsType.visibility = View.GONE
                    }
                    binding.tvBookAgainWithUs.visibility = View.GONE
                    // In "SUCCESS" mode the first row never offers "book again".
                    binding.btnBookAgain.visibility = View.GONE
                }
                else if (paymentStatusWiseCount.first == "PENDING")
                {
                    if (itemList.isExpired == true && binding.hintText.text.equals("Pending"))
                    {
                        binding.hintText.text = "Expired"
                        tvBookAgainWithUs.visibility = View.VISIBLE
                        btnBookAgain.visibility = View.VISIBLE
                        binding.btnMakePayment.visibility = View.GONE
                        binding.tvPayAndConfirmBefore.visibility = View.GONE
                    }
                    else
                    {
                        binding.tvBookAgainWithUs.visibility = View.GONE
                        binding.btnBookAgain.visibility = View.GONE
                        binding.tvPayAndConfirmBefore.visibility = View.GONE
                        binding.btnMakePayment.visibility = View.GONE
                        // Only rows still labelled "Pending" get a countdown and the payment
                        // button.
                        if (binding.hintText.text.equals("Pending"))
                        {
                            val targetTime = LocalDateTime.parse(itemList.createdAt, dateFormatter).M(20)
                            val runnable = FlightCountdownTimer(targetTime, binding, this@BookingResultFlightHolder, this@BookingResultAdapter)
                            pendingRunnables[bindingAdapterPosition] = runnable
                            handler.post(runnable)
                            binding.tvPayAndConfirmBefore.visibility = View.VISIBLE
                            binding.btnMakePayment.visibility = View.VISIBLE
                        }
                    }
                    tvBookingTypeHeader.visibility = View.VISIBLE
                    if (paymentStatusWiseCount.second > 0)
                    {
                        if (position == 0) tvBookingTypeHeader.text = "Finish Your Booking"
                        else tvBookingTypeHeader.visibility = View.GONE
                        // This marks the last pending row. With 3 pending bookings, row index 2
                        // gets the "Expired Bookings" label and divider below it.
                        if (paymentStatusWiseCount.second == (position + 1))
                        {
                            tvBookingsType.visibility = View.VISIBLE
                            postBookingDivider.visibility = View.VISIBLE
                            tvBookingsType.text = "Expired Bookings"
                        }
                        else
                        {
                            tvBookingsType.visibility = View.GONE
                            postBookingDivider.visibility = View.GONE
                        }
                        tvSeeOtherPendingBookings.visibility = View.GONE
                        ivArrowRight.visibility = View.GONE
                    }
                    else
                    {
                        // A count of 0 means every row is expired, so the first row carries the
                        // "Expired Bookings" header.
                        if (position == 0) tvBookingTypeHeader.text = "Expired Bookings"
                        else tvBookingTypeHeader.visibility = View.GONE
                        tvBookingsType.visibility = View.GONE
                        tvSeeOtherPendingBookings.visibility = View.GONE
                        tvPayAndConfirmBefore.visibility = View.GONE
                        ivArrowRight.visibility = View.GONE
                        btnMakePayment.visibility = View.GONE
                        postBookingDivider.visibility = View.GONE
                        tvSeeOtherPendingBookings.visibility = View.GONE
                        ivArrowRight.visibility = View.GONE
                    }
                }
                else
                {
                    tvBookingTypeHeader.visibility = View.GONE
                    tvPayAndConfirmBefore.visibility = View.GONE
                    btnMakePayment.visibility = View.GONE
                    tvSeeOtherPendingBookings.visibility = View.GONE
                    ivArrowRight.visibility = View.GONE
                    postBookingDivider.visibility = View.GONE
                    tvBookingsType.visibility = View.GONE
                    tvBookAgainWithUs.visibility = View.GONE
                    btnBookAgain.visibility = View.GONE
                }

                // The colour is read from the final label text, so it must run after every label
                // change above, including the "Expired" override.
                val statusLabelColor = when {
                    binding.hintText.text == "Confirmed" -> R.color.color_success
                    binding.hintText.text == "Pending" -> R.color.color_info
                    binding.hintText.text == "Cancelled" ||
                            binding.hintText.text == "Failed" ||
                            binding.hintText.text == "Changed" -> R.color.color_danger
                    binding.hintText.text == "Expired" -> R.color.color_light_black
                    else -> R.color.color_dark_gray
                }

                binding.hintText.backgroundTintList = androidx.core.content.a_2.d(statusLabelColor, binding.root.context)

                // Terminal statuses hide the payment controls even if an earlier branch made them
                // visible. The match ignores case, unlike the colour check above.
                if (binding.hintText.text.toString().equals(other = "Confirmed", ignoreCase = true) || binding.hintText.text.toString().equals(other = "Expired", ignoreCase = true) || binding.hintText.text.toString().equals(other = "Failed", ignoreCase = true) || binding.hintText.text.toString().equals(other = "Cancelled", ignoreCase = true))
                {
                    btnMakePayment.visibility = View.GONE
                    tvPayAndConfirmBefore.visibility = View.GONE
                }

                // The divider background depends on whether any action button is shown
                if (btnMakePayment.visibility != View.VISIBLE && btnBookAgain.visibility != View.VISIBLE)
                {
                    divider.setBackgroundResource(R.drawable.dashed_line_background)
                } else divider.setBackgroundResource(R.drawable.dashed_line_background_bottom)
            }
        }

        override fun onClick(view: View) {
            when(view.id) {
                // layoutPosition indexes localResults directly, so the list must match what is on
                // screen when the click fires.
                binding.contentLayout.id -> { listener.onItemClicked(this@BookingResultAdapter.localResults[layoutPosition]) }
                // The link text and the arrow share one action.
                binding.tvSeeOtherPendingBookings.id, binding.ivArrowRight.id -> { listener.onSeeOtherPendingBookingsClicked() }
                binding.btnBookAgain.id -> { listener.onBookAgainClicked(this@BookingResultAdapter.localResults[layoutPosition]) }
                binding.btnMakePayment.id -> { listener.onMakePaymentClicked(this@BookingResultAdapter.localResults[layoutPosition]) }
            }
        }
    }

    inner class BookingResultHotelHolder(
        private val binding: ListItemBinding,
        private val listener: BookingActionListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Same click routing as the flight holder, with container as the whole-row target.
         */
        init {
            binding.container.setOnClickListener(this)
            binding.tvSeeOtherPendingBookings.setOnClickListener(this)
            binding.ivArrowRight.setOnClickListener(this)
            binding.btnMakePayment.setOnClickListener(this)
            binding.btnBookAgain.setOnClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        fun bindView(
            itemList: BookingListResultItem,
            position: Int,
            paymentStatusWiseCount: Pair<String, Int>
        ) {
            binding.apply {
                Glide.with(root.context).load(itemList.bookingDetailsOuter?.hotelBookingDetails?.hotelImage).X(R.drawable.ic_day_room).diskCacheStrategy(DiskCacheStrategy.d).into(coverImage)
                priceValue.text = itemList.bookingDetailsOuter?.hotelBookingDetails?.bookingReference
                statusLabel.text = itemList.bookingDetailsOuter?.hotelBookingDetails?.hotelName ?: ""
                // The label is computed off the main thread by FlightCountdownTaskHotelLabel,
                // which receives the binding.
                CoroutineScope(Dispatchers.IO).launch {
                    FlightCountdownTaskHotelLabel(itemList, binding)
                }
                // Falls back from street address to area, then to empty.
                dateLabel.text = itemList.bookingDetailsOuter?.hotelBookingDetails?.hotelAddress?.streetAddress ?: itemList.bookingDetailsOuter?.hotelBookingDetails?.hotelAddress?.area ?: ""
                // A missing booking-details object counts as 0 guests, which hides the guest line.
                val passengerCount = itemList.bookingDetailsOuter?.hotelBookingDetails?.countPassengers() ?: 0

                if (passengerCount > 0)
                {
                    // "1 Guest" in the singular, otherwise "N Guests".
                    tvHotelGuestCount.text = if (passengerCount == 1) "1 Guest" else "$passengerCount Guests"
                    tvHotelGuestCount.visibility = View.VISIBLE
                }
                else tvHotelGuestCount.visibility = View.GONE

                if (itemList.bookingDetailsOuter?.status != null) statusValue.text = getBookingStatusLabel("Hotel", itemList.bookingDetailsOuter?.status!!, itemList.invoiceStatus ?: "")
                else statusValue.text = getBookingStatusLabel("Hotel", "", "")

                if (paymentStatusWiseCount.first == "SUCCESS" && position == 0) {
                    tvBookingTypeHeader.visibility = View.VISIBLE
                    if (paymentStatusWiseCount.second > 0) {
                        tvBookingTypeHeader.text = "Finish Your Booking"
                        val targetTime = LocalDateTime.parse(itemList.createdAt, dateFormatter).M(20)
                        val runnable = HotelCountdownTask(targetTime, binding, this@BookingResultHotelHolder, this@BookingResultAdapter)
                        pendingRunnables[bindingAdapterPosition] = runnable
                        handler.post(runnable)
                        binding.tvPayAndConfirmBefore.visibility = View.VISIBLE
                        binding.btnMakePayment.visibility = View.VISIBLE
                        binding.tvSeeOtherPendingBookings.visibility = View.VISIBLE
                        binding.ivArrowRight.visibility = View.VISIBLE
                        when (paymentStatusWiseCount.second) {
                            1 -> {
                                binding.tvSeeOtherPendingBookings.visibility = View.GONE
                                binding.ivArrowRight.visibility = View.GONE
                            }
                            2 -> {
                                binding.tvSeeOtherPendingBookings.text = root.context.getString(R.string.see_other_booking)
                                binding.tvSeeOtherPendingBookings.paintFlags = binding.tvSeeOtherPendingBookings.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            }
                            else -> {
                                binding.tvSeeOtherPendingBookings.text = root.context.getString(R.string.x_bookings_are_pending, (paymentStatusWiseCount.second - 1).toString())
                                binding.tvSeeOtherPendingBookings.paintFlags = binding.tvSeeOtherPendingBookings.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            }
                        }
                        postBookingDivider.visibility = View.VISIBLE
                        tvBookingsType.visibility = View.VISIBLE
                        tvBookingsType.text = "All Bookings"
                    } else {
                        tvBookingTypeHeader.text = "All Bookings"
                        binding.tvPayAndConfirmBefore.visibility = View.GONE
                        binding.btnMakePayment.visibility = View.GONE
                        binding.tvSeeOtherPendingBookings.visibility = View.GONE
                        binding.ivArrowRight.visibility = View.GONE
                        postBookingDivider.visibility = View.GONE
                        tvBookingsType.visibility = View.GONE
                    }
                    tvBookAgainWithUs.visibility = View.GONE
                    btnBookAgain.visibility = View.GONE
                } else if (paymentStatusWiseCount.first == "PENDING") {
                    if (itemList.isExpired == true && binding.statusValue.text.equals("Pending"))
                    {
                        binding.statusValue.text = "Expired"
                        tvBookAgainWithUs.visibility = View.VISIBLE
                        btnBookAgain.visibility = View.VISIBLE
                        binding.btnMakePayment.visibility = View.GONE
                        binding.tvPayAndConfirmBefore.visibility = View.GONE
                    } else {
                        tvBookAgainWithUs.visibility = View.GONE
                        btnBookAgain.visibility = View.GONE
                        binding.tvPayAndConfirmBefore.visibility = View.GONE
                        binding.btnMakePayment.visibility = View.GONE
                        if (binding.statusValue.text.equals("Pending")) {
                            val targetTime = LocalDateTime.parse(itemList.createdAt, dateFormatter).M(20)
                            val runnable = HotelCountdownTimer(targetTime, binding, this@BookingResultHotelHolder, this@BookingResultAdapter)
                            pendingRunnables[bindingAdapterPosition] = runnable
                            handler.post(runnable)
                            binding.tvPayAndConfirmBefore.visibility = View.VISIBLE
                            binding.btnMakePayment.visibility = View.VISIBLE
                        }
                    }
                    tvBookingTypeHeader.visibility = View.VISIBLE
                    if (paymentStatusWiseCount.second > 0) {
                        if (position == 0) tvBookingTypeHeader.text = "Finish Your Booking"
                        else tvBookingTypeHeader.visibility = View.GONE
                        // The last pending row is followed by the "Expired Bookings" section
                        // label.
                        if (paymentStatusWiseCount.second == (position + 1)) {
                            tvBookingsType.visibility = View.VISIBLE
                            postBookingDivider.visibility = View.VISIBLE
                            tvBookingsType.text = "Expired Bookings"
                        }
                        else {
                            tvBookingsType.visibility = View.GONE
                            postBookingDivider.visibility = View.GONE
                        }
                        tvSeeOtherPendingBookings.visibility = View.GONE
                        ivArrowRight.visibility = View.GONE
                    } else {
                        if (position == 0) tvBookingTypeHeader.text = "Expired Bookings"
                        else tvBookingTypeHeader.visibility = View.GONE
                        tvBookingsType.visibility = View.GONE
                        tvSeeOtherPendingBookings.visibility = View.GONE
                        tvPayAndConfirmBefore.visibility = View.GONE
                        ivArrowRight.visibility = View.GONE
                        btnMakePayment.visibility = View.GONE
                        postBookingDivider.visibility = View.GONE
                        tvSeeOtherPendingBookings.visibility = View.GONE
                        ivArrowRight.visibility = View.GONE
                    }
                }
                else
                {
                    tvBookingTypeHeader.visibility = View.GONE
                    tvPayAndConfirmBefore.visibility = View.GONE
                    btnMakePayment.visibility = View.GONE
                    tvSeeOtherPendingBookings.visibility = View.GONE
                    ivArrowRight.visibility = View.GONE
                    postBookingDivider.visibility = View.GONE
                    tvBookingsType.visibility = View.GONE
                    tvBookAgainWithUs.visibility = View.GONE
                    btnBookAgain.visibility = View.GONE
                }

                val statusLabelColor = when {
                    binding.statusValue.text == "Confirmed" -> R.color.color_success
                    binding.statusValue.text == "Pending" -> R.color.color_info
                    binding.statusValue.text == "Cancelled" ||
                            binding.statusValue.text == "Failed" ||
                            binding.statusValue.text == "Changed" -> R.color.color_danger
                    binding.statusValue.text == "Expired" -> R.color.color_light_black
                    else -> R.color.color_dark_gray
                }
                binding.statusValue.backgroundTintList = androidx.core.content.a_2.d(statusLabelColor, binding.root.context)

                if (binding.statusValue.text.toString().equals(other = "Confirmed", ignoreCase = true) || binding.statusValue.text.toString().equals(other = "Expired", ignoreCase = true) || binding.statusValue.text.toString().equals(other = "Failed", ignoreCase = true) || binding.statusValue.text.toString().equals(other = "Cancelled", ignoreCase = true))
                {
                    btnMakePayment.visibility = View.GONE
                    tvPayAndConfirmBefore.visibility = View.GONE
                }

                // The divider background depends on whether any action button is shown
                if (btnMakePayment.visibility != View.VISIBLE && btnBookAgain.visibility != View.VISIBLE)
                {
                    divider.setBackgroundResource(R.drawable.dashed_line_background)
                }
                else divider.setBackgroundResource(R.drawable.dashed_line_background_bottom)
            }
        }

        override fun onClick(view: View) {
            when(view.id) {
                binding.container.id -> { listener.onItemClicked(this@BookingResultAdapter.localResults[layoutPosition]) }
                binding.tvSeeOtherPendingBookings.id, binding.ivArrowRight.id -> { listener.onSeeOtherPendingBookingsClicked() }
                binding.btnBookAgain.id -> { listener.onBookAgainClicked(this@BookingResultAdapter.localResults[layoutPosition]) }
                binding.btnMakePayment.id -> { listener.onMakePaymentClicked(this@BookingResultAdapter.localResults[layoutPosition]) }
            }
        }
    }

    inner class BookingResultBusHolder(private val binding: ItemHolder, private val listener: BookingActionListener): RecyclerView.ViewHolder(binding.root), View.OnClickListener
    {
        init { binding.root.setOnClickListener(this) }

        // The pair is nullable here, unlike the other holders; this bind leaves the views as
        // inflated.
        fun bindView(itemList: BookingListResultItem, position: Int, paymentStatusWiseCount: Pair<String, Int>?) { /*nothing to do now*/ }

        override fun onClick(view: View) {
            when(view.id) { binding.root.id -> { listener.onItemClicked(this@BookingResultAdapter.localResults[layoutPosition]) } }
        }
    }

    inner class BookingResultTourHolder(private val binding: RoomDetailBinding, private val listener: BookingActionListener): RecyclerView.ViewHolder(binding.root), View.OnClickListener
    {
        init { binding.root.setOnClickListener(this) }

        fun bindView(itemList: BookingListResultItem, position: Int, paymentStatusWiseCount: Pair<String, Int>) { /*nothing to do now*/ }

        override fun onClick(view: View) {
            when(view.id) { binding.root.id -> { listener.onItemClicked(this@BookingResultAdapter.localResults[layoutPosition]) } }
        }
    }

    override fun getItemCount(): Int = localResults.size

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // bindingAdapterPosition is NO_POSITION once the item is removed from the adapter, so no
        // entry is found then.
        val position = holder.bindingAdapterPosition
        pendingRunnables[position]?.let {
            // The callback is removed from the handler first and then forgotten, so the countdown
            // stops while off screen.
            handler.removeCallbacks(it)
            pendingRunnables.remove(position)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only flight holders are handled here; hotel countdowns are cancelled only in
        // onViewDetachedFromWindow.
        when (holder) {
            is BookingResultFlightHolder -> {
                val position = holder.bindingAdapterPosition
                // The callback is removed from the handler, but the map entry for this position
                // stays until it is overwritten or removed on detach.
                pendingRunnables[position]?.let { handler.removeCallbacks(it) }
            } else -> {}
        }
    }
}
