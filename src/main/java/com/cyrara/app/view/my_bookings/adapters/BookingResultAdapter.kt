/*
 * Shows the user's bookings in a RecyclerView, choosing a flight or hotel row holder from each
 * item's type string. updateResults filters the incoming list, diffs it against localResults, and
 * then either dispatches the diff or rebinds everything when the payment-status pair changes,
 * because every row's headers and footers read that pair. Some rows post a runnable built from
 * createdAt plus twenty minutes to the main-thread handler: the first row when the pair is SUCCESS
 * with a positive count, and rows labelled Pending when it is PENDING. Each such runnable is
 * registered both by adapter position and by holder, so rebinding, detaching and recycling can
 * remove it. Hotel rows also launch an IO coroutine that formats the check-in and check-out dates
 * and writes them back on the main thread, and every click is forwarded to the
 * BookingActionListener.
 */
package com.cyrara.app.view.my_bookings.adapters

import com.cyrara.app.R
import app.ui.binding.CardItemBinding2
import app.ui.binding.ItemHolder
import app.ui.binding.RoomDetailBinding

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.data.models.responses.booking.BookingListResultItem
import com.cyrara.app.utils.getBookingStatusLabel

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import app.ui.binding.ListItemBinding2
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.withContext

class BookingResultAdapter(
    private val listener: BookingActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only updateResults changes this list, after filtering it to FLIGHT and HOTEL items; the
     * holders' click handlers index it with their layout position.
     */
    private var localResults = ArrayList<BookingListResultItem>()

    /**
     * The first part is the status group the holders test (SUCCESS or PENDING) and the second is a
     * count. It starts as SUCCESS with zero, so until updateResults supplies another pair, row 0
     * shows the plain All Bookings header.
     */
    private var paymentStatusWiseCount: Pair<String, Int> = Pair("SUCCESS",0)

    /**
     * Parses createdAt, which must have exactly six fraction digits and an offset such as Z or
     * +05:30. LocalDateTime keeps the local fields and does not apply the offset, and text in any
     * other shape makes parse throw.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX")

    /**
     * Every runnable posted by the holders goes through this main-looper handler, so it runs on
     * the UI thread and can write to the row's views.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Runnables keyed by the adapter position they were started for; onViewDetachedFromWindow and
     * onViewRecycled look them up with the holder's current bindingAdapterPosition.
     */
    private val pendingRunnables = mutableMapOf<Int, Runnable>()
    /**
     * The same runnables keyed by holder, so a holder that is rebound or detached can remove its
     * own runnable even after its position has moved.
     */
    private val holderRunnables = mutableMapOf<RecyclerView.ViewHolder, Runnable>()

    /**
     * Maps the type string to a holder kind: 0 flight, 1 hotel, 2 bus, 3 tour. Any other string
     * throws, so every item in localResults must carry one of these four values.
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
        // Only flight and hotel bookings are shown
        val accList = arrayListOf<BookingListResultItem>()
        // Order is kept, so FLIGHT, BUS, HOTEL, TOUR becomes FLIGHT, HOTEL, and an item with any
        // other type string is dropped as well.
        list.forEach {
            if (it.type == "FLIGHT" || it.type == "HOTEL") {
                accList.add(it)
            }
        }

        // The callback holds localResults itself rather than a copy, so the diff must be computed
        // here, before that list is cleared and refilled below.
        val diffCallback = BookingListDiffCallback(localResults, accList)
        // Passing true makes DiffUtil also detect moves, so a reordered booking is reported as a
        // move rather than as a removal plus an insertion.
        val result = DiffUtil.calculateDiff(diffCallback, true)

        // Clearing and refilling keeps the same ArrayList object instead of assigning a new one.
        localResults.clear()
        localResults.addAll(accList)

        // Pair equality compares both parts, so ("SUCCESS", 2) against ("SUCCESS", 3) counts as a
        // change. In that case every row is rebound, because rows whose items did not change also
        // draw headers, footers and runnables from the pair, and the diff alone would leave them
        // untouched.
        if (paymentStatusWiseCount != this.paymentStatusWiseCount) {
            this.paymentStatusWiseCount = paymentStatusWiseCount
            notifyDataSetChanged()
        } else {
            // With the pair unchanged, only the rows DiffUtil found inserted, removed, moved or
            // changed are rebound.
            result.dispatchUpdatesTo(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Casts by the same type string that getItemViewType used, so the cast matches the holder
        // created for that row.
        when(localResults[position].type) {
            "FLIGHT" -> (holder as BookingResultFlightHolder).bindView(localResults[position], position, paymentStatusWiseCount)
            "HOTEL" -> (holder as BookingResultHotelHolder).bindView(localResults[position], position, paymentStatusWiseCount)
            "BUS" -> (holder as BookingResultBusHolder).bindView(localResults[position], position, paymentStatusWiseCount)
            "TOUR" -> (holder as BookingResultTourHolder).bindView(localResults[position], position, paymentStatusWiseCount)
            else -> (holder as BookingResultHotelHolder).bindView(localResults[position], position, paymentStatusWiseCount)
        }
    }

    /**
     * viewType comes from getItemViewType; every holder gets the adapter's listener, and an
     * unexpected value falls back to a hotel holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType)
    {
        0 -> BookingResultFlightHolder(CardItemBinding2.inflate(LayoutInflater.from(parent.context), parent), listener)
        1 -> BookingResultHotelHolder(ListItemBinding2.inflate(LayoutInflater.from(parent.context), parent), listener)
        2 -> BookingResultBusHolder(ItemHolder.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        3 -> BookingResultTourHolder(RoomDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        else -> BookingResultHotelHolder(ListItemBinding2.inflate(LayoutInflater.from(parent.context), parent), listener)
    }

    /**
     * Binds a FLIGHT item. As onClick shows, subtitleText is the modify action, titleText the
     * cancel action, and footerText with avatarImage a refresh link, while countText, statusText
     * and separator carry the group headings.
     */
    inner class BookingResultFlightHolder(
        private val binding: CardItemBinding2,
        private val listener: BookingActionListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * The five clickable views share this holder's onClick, which tells them apart by view id.
         */
        init {
            binding.contentLayout.setOnClickListener(this)
            binding.footerText.setOnClickListener(this)
            binding.avatarImage.setOnClickListener(this)
            binding.subtitleText.setOnClickListener(this)
            binding.titleText.setOnClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        fun bindView(
            itemList: BookingListResultItem,
            position: Int,
            paymentStatusWiseCount: Pair<String, Int>
        ) {
            // A recycled holder may still own the runnable from its previous item; removing it
            // here keeps that runnable from writing into the row after the row shows another
            // booking.
            holderRunnables.remove(this)?.let { handler.removeCallbacks(it) }
            binding.apply {
                // Loads the logo of the first flight's plating carrier, showing a placeholder
                // while loading or when the chain is null; only the decoded resource is cached on
                // disk.
                Glide.with(root.context).load(itemList.bookingDetailsOuter?.flightDetails?.flights?.firstOrNull()?.platingCarrier?.logo).placeholder(R.drawable.ic_ball_triangle).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(thumbnailImage)
                val flightRouteText = "From ${itemList.bookingDetailsOuter?.flightDetails?.flights?.firstOrNull()?.origin} to ${itemList.bookingDetailsOuter?.flightDetails?.flights?.firstOrNull()?.destination}"
                timeText.text = itemList.bookingDetailsOuter?.bookingId
                valueText.text = itemList.bookingDetailsOuter?.flightDetails?.flights?.firstOrNull()?.platingCarrier?.name ?: ""
                actionText.text = flightRouteText
                try {
                    (itemList.bookingDetailsOuter?.flightDetails?.flights?.firstOrNull()?.options?.firstOrNull()?.segments?.firstOrNull()?.cabinClass ?: "").toCabinClassLabel()?.apply {
                        hintText.text = this@apply
                    }
                } catch (exception: Exception) {
                    hintText.text = itemList.bookingDetailsOuter?.flightDetails?.flights?.firstOrNull()?.options?.firstOrNull()?.segments?.firstOrNull()?.cabinClass ?: ""
                }
                priceText.text = itemList.bookingDetailsOuter?.flightDetails?.tripType ?: ""
                if (itemList.bookingDetailsOuter?.status != null)
                    // The label set here drives the rest of the binding. The strings Pending,
                    // Confirmed, Expired, Failed, Cancelled and Changed are compared against
                    // hintText below, so they only take effect if getBookingStatusLabel returns
                    // exactly those strings.
                    hintText.text = getBookingStatusLabel("Flight", itemList.bookingDetailsOuter?.status!!, itemList.invoiceStatus ?: "")
                else hintText.text = getBookingStatusLabel("Flight","", "")
                // SUCCESS layout applies only to row 0. With a positive count, the row posts a
                // runnable and shows the pending links; with a count of zero it is just an All
                // Bookings header.
                if (paymentStatusWiseCount.first == "SUCCESS" && position == 0)
                {
                    countText.visibility = View.VISIBLE
                    if (paymentStatusWiseCount.second > 0)
                    {
                        countText.text = "Finish Your Booking"
                        // Payment window ends relative to the booking's creation time
                        val targetTime = LocalDateTime.parse(itemList.createdAt, dateFormatter).plusMinutes(20)
                        val runnable = FlightCountdownTask(targetTime, binding, this@BookingResultFlightHolder, this@BookingResultAdapter)
                        // The runnable is registered under both the position and the holder before
                        // it is posted, so whichever of rebind, detach or recycle comes first can
                        // find and remove it.
                        pendingRunnables[bindingAdapterPosition] = runnable
                        holderRunnables[this@BookingResultFlightHolder] = runnable
                        handler.post(runnable)
                        // The badge, the modify action and the refresh link are all shown first,
                        // and the when below then hides or relabels the link according to the
                        // pending count.
                        binding.badgeText.visibility = View.VISIBLE
                        binding.subtitleText.visibility = View.VISIBLE
                        binding.footerText.visibility = View.VISIBLE
                        binding.avatarImage.visibility = View.VISIBLE
                        // With a count of 1 the link and avatar are hidden, and 2 shows the single
                        // other-booking text. Larger counts pass count minus one to the
                        // pending-bookings string, so 4 passes "3".
                        when (paymentStatusWiseCount.second) {
                            1 -> {
                                binding.footerText.visibility = View.GONE
                                binding.avatarImage.visibility = View.GONE
                            }
                            2 -> {
                                binding.footerText.text = root.context.getString(R.string.see_other_booking)
                                binding.footerText.paintFlags = binding.footerText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            }
                            else -> {
                                binding.footerText.text = root.context.getString(R.string.x_bookings_are_pending, (paymentStatusWiseCount.second - 1).toString())
                                binding.footerText.paintFlags = binding.footerText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            }
                        }
                        // statusText then carries the All Bookings heading next to the separator.
                        separator.visibility = View.VISIBLE
                        statusText.visibility = View.VISIBLE
                        statusText.text = "All Bookings"
                    }
                    else
                    {
                        // With nothing pending, row 0 shows only the All Bookings header, and
                        // every action, link and heading is hidden.
                        countText.text = "All Bookings"
                        binding.badgeText.visibility = View.GONE
                        binding.subtitleText.visibility = View.GONE
                        binding.footerText.visibility = View.GONE
                        binding.avatarImage.visibility = View.GONE
                        separator.visibility = View.GONE
                        statusText.visibility = View.GONE
                    }
                    // The cancel action and its label stay hidden on the SUCCESS header row in
                    // both cases.
                    binding.labelText.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                }
                else if (paymentStatusWiseCount.first == "PENDING")
                {
                    // A Pending label on an item marked expired is rewritten to Expired; the
                    // cancel action and its label are shown, and the modify action and badge are
                    // hidden.
                    if (itemList.isExpired == true && binding.hintText.text.equals("Pending"))
                    {
                        binding.hintText.text = "Expired"
                        labelText.visibility = View.VISIBLE
                        titleText.visibility = View.VISIBLE
                        binding.subtitleText.visibility = View.GONE
                        binding.badgeText.visibility = View.GONE
                    }
                    else
                    {
                        binding.labelText.visibility = View.GONE
                        binding.titleText.visibility = View.GONE
                        binding.badgeText.visibility = View.GONE
                        binding.subtitleText.visibility = View.GONE
                        // Only a row still labelled Pending posts a runnable and shows the badge
                        // and the modify action.
                        if (binding.hintText.text.equals("Pending"))
                        {
                            // This uses the same twenty-minute window as the SUCCESS header: a
                            // createdAt of 10:15 gives a target of 10:35, with any offset in the
                            // text ignored.
                            val targetTime = LocalDateTime.parse(itemList.createdAt, dateFormatter).plusMinutes(20)
                            val runnable = FlightCountdownTimer(targetTime, binding, this@BookingResultFlightHolder, this@BookingResultAdapter)
                            pendingRunnables[bindingAdapterPosition] = runnable
                            holderRunnables[this@BookingResultFlightHolder] = runnable
                            handler.post(runnable)
                            binding.badgeText.visibility = View.VISIBLE
                            binding.subtitleText.visibility = View.VISIBLE
                        }
                    }
                    countText.visibility = View.VISIBLE
                    // With pending bookings, row 0 is titled Finish Your Booking, and the row at
                    // position count minus one carries the Expired Bookings heading; a count of 3
                    // puts that heading on row 2.
                    if (paymentStatusWiseCount.second > 0)
                    {
                        if (position == 0) countText.text = "Finish Your Booking"
                        else countText.visibility = View.GONE
                        if (paymentStatusWiseCount.second == (position + 1))
                        {
                            statusText.visibility = View.VISIBLE
                            separator.visibility = View.VISIBLE
                            statusText.text = "Expired Bookings"
                        }
                        else
                        {
                            statusText.visibility = View.GONE
                            separator.visibility = View.GONE
                        }
                        // The refresh link and avatar are hidden on every row in the PENDING
                        // layout, whatever the count.
                        footerText.visibility = View.GONE
                        avatarImage.visibility = View.GONE
                    }
                    else
                    {
                        // With a count of zero, row 0 is titled Expired Bookings, and the badge,
                        // modify action, links and headings are hidden. Only the cancel action can
                        // remain, if the branch above showed it.
                        if (position == 0) countText.text = "Expired Bookings"
                        else countText.visibility = View.GONE
                        statusText.visibility = View.GONE
                        footerText.visibility = View.GONE
                        badgeText.visibility = View.GONE
                        avatarImage.visibility = View.GONE
                        subtitleText.visibility = View.GONE
                        separator.visibility = View.GONE
                        footerText.visibility = View.GONE
                        avatarImage.visibility = View.GONE
                    }
                }
                else
                {
                    // For any other status group, all headings, links and actions are hidden.
                    countText.visibility = View.GONE
                    badgeText.visibility = View.GONE
                    subtitleText.visibility = View.GONE
                    footerText.visibility = View.GONE
                    avatarImage.visibility = View.GONE
                    separator.visibility = View.GONE
                    statusText.visibility = View.GONE
                    labelText.visibility = View.GONE
                    titleText.visibility = View.GONE
                }

                // The tint follows the exact, case-sensitive label text: Changed gets the danger
                // colour like Cancelled and Failed, and any unknown label gets dark gray.
                val statusLabelColor = when {
                    binding.hintText.text == "Confirmed" -> R.color.color_success
                    binding.hintText.text == "Pending" -> R.color.color_info
                    binding.hintText.text == "Cancelled" ||
                            binding.hintText.text == "Failed" ||
                            binding.hintText.text == "Changed" -> R.color.color_danger
                    binding.hintText.text == "Expired" -> R.color.color_light_black
                    else -> R.color.color_dark_gray
                }

                binding.hintText.backgroundTintList = ContextCompat.getColorStateList(binding.root.context, statusLabelColor)

                // Finished states hide the modify action and badge even when an earlier branch
                // showed them, as on a SUCCESS header row whose own booking is Confirmed. Changed
                // is not in this list, so its actions stay.
                if (binding.hintText.text.toString().equals(other = "Confirmed", ignoreCase = true) || binding.hintText.text.toString().equals(other = "Expired", ignoreCase = true) || binding.hintText.text.toString().equals(other = "Failed", ignoreCase = true) || binding.hintText.text.toString().equals(other = "Cancelled", ignoreCase = true))
                {
                    subtitleText.visibility = View.GONE
                    badgeText.visibility = View.GONE
                }

                // The divider background depends on whether any action button is shown
                if (subtitleText.visibility != View.VISIBLE && titleText.visibility != View.VISIBLE)
                {
                    // The full dashed background is used when neither modify nor cancel is
                    // visible, and the bottom variant otherwise.
                    divider.setBackgroundResource(R.drawable.dashed_line_background)
                } else divider.setBackgroundResource(R.drawable.dashed_line_background_bottom)
            }
        }

        /**
         * Reads localResults at layoutPosition, so the item reported is the one drawn in the row
         * at click time. The footer and avatar both request a refresh without passing an item.
         */
        override fun onClick(view: View) {
            when(view.id) {
                binding.contentLayout.id -> { listener.onBookingSelected(this@BookingResultAdapter.localResults[layoutPosition]) }
                binding.footerText.id, binding.avatarImage.id -> { listener.onBookingsRefreshed() }
                binding.titleText.id -> { listener.onBookingCancelled(this@BookingResultAdapter.localResults[layoutPosition]) }
                binding.subtitleText.id -> { listener.onBookingModified(this@BookingResultAdapter.localResults[layoutPosition]) }
            }
        }
    }

    /**
     * Hotel counterpart of the flight holder, with the same status, heading and runnable rules.
     * ratingLabel2, ratingValue2, statusValue2, authorValue2, priceLabel2, footerValue, thumbnail
     * and container fill the roles of countText, statusText, hintText, badgeText, labelText,
     * footerText, avatarImage and contentLayout.
     */
    inner class BookingResultHotelHolder(
        private val binding: ListItemBinding2,
        private val listener: BookingActionListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.container.setOnClickListener(this)
            binding.footerValue.setOnClickListener(this)
            binding.thumbnail.setOnClickListener(this)
            binding.subtitleText.setOnClickListener(this)
            binding.titleText.setOnClickListener(this)
        }

        /**
         * Date-formatting job of the current bind, kept so the next bind can cancel it.
         */
        private var datesJob: Job? = null

        @SuppressLint("SetTextI18n")
        fun bindView(
            itemList: BookingListResultItem,
            position: Int,
            paymentStatusWiseCount: Pair<String, Int>
        ) {
            holderRunnables.remove(this)?.let { handler.removeCallbacks(it) }
            binding.apply {
                // Loads the hotel image, with a placeholder while loading or when the image is
                // null.
                Glide.with(root.context).load(itemList.bookingDetailsOuter?.hotelBookingDetails?.hotelImage).placeholder(R.drawable.ic_day_room).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(coverImage)
                priceValue2.text = itemList.bookingDetailsOuter?.hotelBookingDetails?.bookingReference
                statusLabel.text = itemList.bookingDetailsOuter?.hotelBookingDetails?.hotelName ?: ""
                // The label is computed off the main thread by bindHotelDates,
                // which receives the binding.
                datesJob?.cancel()
                // Both date views are emptied before the new job starts, so the previous item's
                // dates are not left showing; they stay empty until the job writes them.
                binding.dateValue2.text = ""
                binding.authorLabel.text = ""
                // A new scope with no parent is created on every bind, so datesJob is the only
                // handle that cancels this work.
                datesJob = CoroutineScope(Dispatchers.IO).launch {
                    bindHotelDates(itemList, binding)
                }
                // Uses the street address when present, otherwise the area, otherwise an empty
                // string.
                dateLabel.text = itemList.bookingDetailsOuter?.hotelBookingDetails?.hotelAddress?.streetAddress ?: itemList.bookingDetailsOuter?.hotelBookingDetails?.hotelAddress?.area ?: ""
                val passengerCount = itemList.bookingDetailsOuter?.hotelBookingDetails?.countPassengers() ?: 0

                // A count of 1 gives "1 Guest" and 3 gives "3 Guests"; zero, or missing hotel
                // details, hides the guest label.
                if (passengerCount > 0)
                {
                    authorLabel2.text = if (passengerCount == 1) "1 Guest" else "$passengerCount Guests"
                    authorLabel2.visibility = View.VISIBLE
                }
                else authorLabel2.visibility = View.GONE

                if (itemList.bookingDetailsOuter?.status != null) statusValue2.text = getBookingStatusLabel("Hotel", itemList.bookingDetailsOuter?.status!!, itemList.invoiceStatus ?: "")
                else statusValue2.text = getBookingStatusLabel("Hotel", "", "")

                // Same SUCCESS rules as the flight row: row 0 only, a runnable timed twenty
                // minutes after createdAt, and footer text chosen by the pending count.
                if (paymentStatusWiseCount.first == "SUCCESS" && position == 0) {
                    ratingLabel2.visibility = View.VISIBLE
                    if (paymentStatusWiseCount.second > 0) {
                        ratingLabel2.text = "Finish Your Booking"
                        val targetTime = LocalDateTime.parse(itemList.createdAt, dateFormatter).plusMinutes(20)
                        val runnable = HotelCountdownTask(targetTime, binding, this@BookingResultHotelHolder, this@BookingResultAdapter)
                        pendingRunnables[bindingAdapterPosition] = runnable
                        holderRunnables[this@BookingResultHotelHolder] = runnable
                        handler.post(runnable)
                        binding.authorValue2.visibility = View.VISIBLE
                        binding.subtitleText.visibility = View.VISIBLE
                        binding.footerValue.visibility = View.VISIBLE
                        binding.thumbnail.visibility = View.VISIBLE
                        when (paymentStatusWiseCount.second) {
                            1 -> {
                                binding.footerValue.visibility = View.GONE
                                binding.thumbnail.visibility = View.GONE
                            }
                            2 -> {
                                binding.footerValue.text = root.context.getString(R.string.see_other_booking)
                                binding.footerValue.paintFlags = binding.footerValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            }
                            else -> {
                                binding.footerValue.text = root.context.getString(R.string.x_bookings_are_pending, (paymentStatusWiseCount.second - 1).toString())
                                binding.footerValue.paintFlags = binding.footerValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            }
                        }
                        separator.visibility = View.VISIBLE
                        ratingValue2.visibility = View.VISIBLE
                        ratingValue2.text = "All Bookings"
                    } else {
                        ratingLabel2.text = "All Bookings"
                        binding.authorValue2.visibility = View.GONE
                        binding.subtitleText.visibility = View.GONE
                        binding.footerValue.visibility = View.GONE
                        binding.thumbnail.visibility = View.GONE
                        separator.visibility = View.GONE
                        ratingValue2.visibility = View.GONE
                    }
                    priceLabel2.visibility = View.GONE
                    titleText.visibility = View.GONE
                } else if (paymentStatusWiseCount.first == "PENDING") {
                    if (itemList.isExpired == true && binding.statusValue2.text.equals("Pending"))
                    {
                        binding.statusValue2.text = "Expired"
                        priceLabel2.visibility = View.VISIBLE
                        titleText.visibility = View.VISIBLE
                        binding.subtitleText.visibility = View.GONE
                        binding.authorValue2.visibility = View.GONE
                    } else {
                        priceLabel2.visibility = View.GONE
                        titleText.visibility = View.GONE
                        binding.authorValue2.visibility = View.GONE
                        binding.subtitleText.visibility = View.GONE
                        if (binding.statusValue2.text.equals("Pending")) {
                            val targetTime = LocalDateTime.parse(itemList.createdAt, dateFormatter).plusMinutes(20)
                            val runnable = HotelCountdownTimer(targetTime, binding, this@BookingResultHotelHolder, this@BookingResultAdapter)
                            pendingRunnables[bindingAdapterPosition] = runnable
                            holderRunnables[this@BookingResultHotelHolder] = runnable
                            handler.post(runnable)
                            binding.authorValue2.visibility = View.VISIBLE
                            binding.subtitleText.visibility = View.VISIBLE
                        }
                    }
                    ratingLabel2.visibility = View.VISIBLE
                    if (paymentStatusWiseCount.second > 0) {
                        if (position == 0) ratingLabel2.text = "Finish Your Booking"
                        else ratingLabel2.visibility = View.GONE
                        if (paymentStatusWiseCount.second == (position + 1)) {
                            ratingValue2.visibility = View.VISIBLE
                            separator.visibility = View.VISIBLE
                            ratingValue2.text = "Expired Bookings"
                        }
                        else {
                            ratingValue2.visibility = View.GONE
                            separator.visibility = View.GONE
                        }
                        footerValue.visibility = View.GONE
                        thumbnail.visibility = View.GONE
                    } else {
                        if (position == 0) ratingLabel2.text = "Expired Bookings"
                        else ratingLabel2.visibility = View.GONE
                        ratingValue2.visibility = View.GONE
                        footerValue.visibility = View.GONE
                        authorValue2.visibility = View.GONE
                        thumbnail.visibility = View.GONE
                        subtitleText.visibility = View.GONE
                        separator.visibility = View.GONE
                        footerValue.visibility = View.GONE
                        thumbnail.visibility = View.GONE
                    }
                }
                else
                {
                    ratingLabel2.visibility = View.GONE
                    authorValue2.visibility = View.GONE
                    subtitleText.visibility = View.GONE
                    footerValue.visibility = View.GONE
                    thumbnail.visibility = View.GONE
                    separator.visibility = View.GONE
                    ratingValue2.visibility = View.GONE
                    priceLabel2.visibility = View.GONE
                    titleText.visibility = View.GONE
                }

                val statusLabelColor = when {
                    binding.statusValue2.text == "Confirmed" -> R.color.color_success
                    binding.statusValue2.text == "Pending" -> R.color.color_info
                    binding.statusValue2.text == "Cancelled" ||
                            binding.statusValue2.text == "Failed" ||
                            binding.statusValue2.text == "Changed" -> R.color.color_danger
                    binding.statusValue2.text == "Expired" -> R.color.color_light_black
                    else -> R.color.color_dark_gray
                }
                // Colour and hiding below follow the flight row's rules, applied to statusValue2.
                binding.statusValue2.backgroundTintList = ContextCompat.getColorStateList(binding.root.context, statusLabelColor)

                if (binding.statusValue2.text.toString().equals(other = "Confirmed", ignoreCase = true) || binding.statusValue2.text.toString().equals(other = "Expired", ignoreCase = true) || binding.statusValue2.text.toString().equals(other = "Failed", ignoreCase = true) || binding.statusValue2.text.toString().equals(other = "Cancelled", ignoreCase = true))
                {
                    subtitleText.visibility = View.GONE
                    authorValue2.visibility = View.GONE
                }

                // The divider background depends on whether any action button is shown
                if (subtitleText.visibility != View.VISIBLE && titleText.visibility != View.VISIBLE)
                {
                    divider.setBackgroundResource(R.drawable.dashed_line_background)
                }
                else divider.setBackgroundResource(R.drawable.dashed_line_background_bottom)
            }
        }

        override fun onClick(view: View) {
            when(view.id) {
                // Same click routing as the flight holder, with container selecting the booking.
                binding.container.id -> { listener.onBookingSelected(this@BookingResultAdapter.localResults[layoutPosition]) }
                binding.footerValue.id, binding.thumbnail.id -> { listener.onBookingsRefreshed() }
                binding.titleText.id -> { listener.onBookingCancelled(this@BookingResultAdapter.localResults[layoutPosition]) }
                binding.subtitleText.id -> { listener.onBookingModified(this@BookingResultAdapter.localResults[layoutPosition]) }
            }
        }
    }

    inner class BookingResultBusHolder(private val binding: ItemHolder, private val listener: BookingActionListener): RecyclerView.ViewHolder(binding.root), View.OnClickListener
    {
        init { binding.root.setOnClickListener(this) }

        fun bindView(itemList: BookingListResultItem, position: Int, paymentStatusWiseCount: Pair<String, Int>?) { /*nothing to do now*/ }

        override fun onClick(view: View) {
            when(view.id) { binding.root.id -> { listener.onBookingSelected(this@BookingResultAdapter.localResults[layoutPosition]) } }
        }
    }

    inner class BookingResultTourHolder(private val binding: RoomDetailBinding, private val listener: BookingActionListener): RecyclerView.ViewHolder(binding.root), View.OnClickListener
    {
        init { binding.root.setOnClickListener(this) }

        fun bindView(itemList: BookingListResultItem, position: Int, paymentStatusWiseCount: Pair<String, Int>) { /*nothing to do now*/ }

        override fun onClick(view: View) {
            when(view.id) { binding.root.id -> { listener.onBookingSelected(this@BookingResultAdapter.localResults[layoutPosition]) } }
        }
    }

    override fun getItemCount(): Int = localResults.size

    /**
     * Removes the runnable both by holder and by the holder's current adapter position and drops
     * both map entries, so no queued run of it stays on the handler for a row that has left the
     * window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holderRunnables.remove(holder)?.let { handler.removeCallbacks(it) }
        val position = holder.bindingAdapterPosition
        pendingRunnables[position]?.let {
            handler.removeCallbacks(it)
            pendingRunnables.remove(position)
        }
    }

    /**
     * Only flight holders are handled here, and the runnable is only removed from the handler. Its
     * pendingRunnables entry stays until a later bind at that position replaces it or a detach
     * removes it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is BookingResultFlightHolder -> {
                val position = holder.bindingAdapterPosition
                pendingRunnables[position]?.let { handler.removeCallbacks(it) }
            } else -> {}
        }
    }
}

/**
 * Formats the hotel's check-in and check-out strings, read as year-month-day, into a two-digit day
 * and an English short month name, and writes them to dateValue2 and authorLabel on the main
 * thread. Each half is skipped when the hotel details or that date are null.
 */
suspend fun bindHotelDates(item: BookingListResultItem, binding: ListItemBinding2) {

    item.bookingDetailsOuter?.hotelBookingDetails?.let { hotel ->
        hotel.checkIn?.let { checkInStr ->

            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            // SimpleDateFormat holds mutable parse state, so each call builds its own instances
            // rather than sharing one between IO threads.
            val outputFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)

            // Text that does not start with a yyyy-MM-dd date makes parse throw ParseException.
            val date = inputFormat.parse(checkInStr)
            val formatted = outputFormat.format(date!!)

            // Only this write to the view runs on the main thread; the parsing and formatting
            // above stay on IO.
            withContext(Dispatchers.Main) {
                binding.dateValue2.text = formatted
            }
        }
    }

    // The same steps are repeated for check-out, and the result is written to authorLabel.
    item.bookingDetailsOuter?.hotelBookingDetails?.let { hotel ->
        hotel.checkOut?.let { checkInStr ->

            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)

            val date = inputFormat.parse(checkInStr)
            val formatted = outputFormat.format(date!!)

            withContext(Dispatchers.Main) {
                binding.authorLabel.text = formatted
            }
        }
    }
}

/** "ECONOMY" or "premium_economy" as "Economy" / "Premium Economy"; null when empty. */
private fun String.toCabinClassLabel(): String? =
    if (isBlank()) null else split('_', ' ').filter { it.isNotEmpty() }.joinToString(" ") { it.lowercase().replaceFirstChar(Char::uppercase) }
