/*
 * Shows a cancellation screen for either a hotel or a bus booking, chosen by comparing
 * navArgs.cancellationType with "Hotel" ignoring case, and reads all its data from the
 * activity-shared MyBookingsViewModel. onViewCreated registers observers only for the chosen type.
 * Booking detail and invoice emissions fill the header, footer and price labels, and the hotel fee
 * is computed off the main thread. Confirming posts a cancel body to the view model; the resulting
 * DataState is consumed once, forwarded to a response LiveData and shown in a dialog whose OK
 * button navigates up. refundAmount and cancellationFee are shared between the invoice and detail
 * observers and the confirm click.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import app.booking.adapters.HotelRoomRateAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.DiscountActionFactory
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.my_bookings.BusCancelBody
import com.cyrara.app.data.models.bodies.my_bookings.HotelCancelBody
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.BusCancelResponse
import com.cyrara.app.data.models.responses.HotelCancelResponse
import com.cyrara.app.data.models.responses.my_bookings.BookingInvoiceDetailById
import com.cyrara.app.data.models.responses.my_bookings.BusBookingDetailByIdResult
import com.cyrara.app.data.models.responses.my_bookings.HotelBookingDetailByIdResult
import com.cyrara.app.data.models.responses.my_bookings.HotelRates
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.applyCurrencySymbol
import com.cyrara.app.utils.hideView
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setupWindowInsets
import com.cyrara.app.view.base.BaseFragment
import app.ui.binding.ItemDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.E_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import app.mybookings.MyBookingsViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BookingCancellationFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: ItemDetailBinding
    private val navArgs: BookingCancellationFragmentArgs by navArgs()
    private val viewModel: MyBookingsViewModel by sharedViewModel()
    /**
     * Hotel refund sent in HotelCancelBody. It stays 0 until the coroutine in
     * populateInvoiceDetails has run, and it is never written on the bus path.
     */
    private var refundAmount = 0
    /**
     * Written by the coroutines in both populateInvoiceDetails and populateHotelDetails, each from
     * the same hotelBookingDetail data, so whichever finishes last leaves the same value.
     */
    private var cancellationFee = 0
    private val roomAdapter = HotelRoomRateAdapter(true)

    override fun onClick(viewID: View?) {
        when (viewID?.id) {
            // Each tap on the checkbox re-evaluates whether the confirm button may be used.
            binding.checkBox.id -> updateConfirmButton()
            // The cancel request is only posted when a network is connected. Otherwise
            // showNoInternetMessage runs and nothing is sent.
            binding.saveButton.id -> if (analyticsTracker.isConnected()) {
                // The progress bar is shown before posting; handle*CancelState or
                // show*CancelResult hides it once a result arrives.
                binding.progressBar.show()

                // The same case-insensitive test as in onViewCreated, so the body posted matches
                // the observers that were registered.
                if (navArgs.cancellationType.equals("Hotel", true)) {
                    viewModel.run {
                        // Uses refundAmount as it stands at click time. If the invoice coroutine
                        // has not finished yet, 0 is sent.
                        hotelCancelBody.postValue(
                            HotelCancelBody(
                                bookingId = lastBookingId,
                                refundAmount = refundAmount
                            )
                        )
                    }
                } else {
                    viewModel.run {
                        // searchQueryLive must hold a String here; the cast throws on null or on
                        // any other type.
                        busCancelBody.postValue(
                            BusCancelBody(searchQueryLive.value as String)
                        )
                    }
                }
            } else showNoInternetMessage()
            // Opens the terms screen, passing the localized terms title through
            // DiscountActionFactory.
            binding.subtitleView.id -> {
                findNavController().navigate(
                    DiscountActionFactory.actionToTerms(getString(R.string.terms_and_condition))
                )
            }
            // navigateBack receives the activity, so it can act when there is no back stack entry.
            binding.closeButton.id -> {
                findNavController().navigateBack(requireActivity())
            }
        }
    }


    /**
     * Checked enables the button at full opacity; unchecked disables it and dims it to 0.35. A
     * disabled view does not deliver clicks, so the save branch in onClick runs only after the
     * checkbox is ticked.
     */
    private fun updateConfirmButton() {
        if (binding.checkBox.isChecked) {
            binding.saveButton.apply {
                isEnabled = true
                isClickable = true
                alpha = 1f
            }
        } else {
            binding.saveButton.apply {
                isEnabled = false
                isClickable = true
                alpha = 0.35f
            }
        }
    }

    override fun onCreateView (
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ItemDetailBinding.inflate(
        layoutInflater,
        container
    ).also {
        // binding must be assigned here, before onViewCreated and every listener read it.
        binding = it
    }.rootView

    override fun onResume() {
        super.onResume()
        // Runs on each resume so the button matches the checkbox, including a checkbox state
        // restored by the view hierarchy.
        updateConfirmButton()
    }

    override fun onViewCreated(
        view : View,
        savedInstanceState : Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets(view, requireActivity())
        binding.progressBar.hide()

        binding.closeButton.setOnClickListener(this)
        binding.checkBox.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.subtitleView.setOnClickListener(this)

        // The region decides the wording of the non-refundable charge row and of the warning line;
        // only PK gets the merchant wording.
        if (PrefManager.getRegion() == Region.PK) {
            binding.bodyBinding.firstLabel.text = getString(R.string.merchant_charge)
            binding.titleView.text = "Cancellation fee may apply. Merchant charge is non-refundable."
        } else {
            binding.bodyBinding.firstLabel.text = getString(R.string.convenience_charges)
            binding.titleView.text = "Cancellation fee may apply. Convenience charge is non-refundable."
        }

        // The hotel layout shows the header and the room list and hides the footer. The bus layout
        // does the reverse.
        if (navArgs.cancellationType.equals("Hotel", true)) {
            binding.itemList.adapter = roomAdapter
            binding.footerBinding.root.visibility = View.GONE
            binding.headerBinding.root.visibility = View.VISIBLE
            binding.itemList.visibility = View.VISIBLE
            binding.dividerView.visibility = View.VISIBLE

            viewModel.run {
                // All observers use viewLifecycleOwner, so they are removed when the view is
                // destroyed and re-added when it is recreated.
                hotelCancelResult.observe(
                    viewLifecycleOwner,
                    { handleHotelCancelState(it) }
                )

                hotelCancelResponse.observe(
                    viewLifecycleOwner,
                    { hotelCancelResponse -> showHotelCancelResult(hotelCancelResponse) }
                )

                hotelBookingDetail.observe(
                    viewLifecycleOwner,
                    { populateHotelDetails(it) }
                )

                bookingInvoice.observe(viewLifecycleOwner, { populateInvoiceDetails(it) })
            }
        } else {
            binding.headerBinding.root.visibility = View.GONE
            binding.footerBinding.root.visibility = View.VISIBLE
            binding.itemList.visibility = View.GONE
            hideView(binding.dividerView)

            viewModel.run {
                busCancelResult.observe(
                    viewLifecycleOwner,
                    { handleBusCancelState(it) }
                )

                busCancelResponse.observe(
                    viewLifecycleOwner,
                    { showBusCancelResult(it) }
                )

                busBookingDetail.observe(viewLifecycleOwner, { populateBusDetails(it) })
            }
        }


    }

    /**
     * totalAmount must be non-null. The currency comes from the invoice and falls back to the
     * stored preference.
     */
    private fun populateInvoiceDetails(id: BookingInvoiceDetailById) {
        binding.run {
            applyCurrencySymbol(
                id.toCurrencyCode ?: PrefManager.getCurrency(),
                listOf(bodyBinding.fifthLabel, bodyBinding.thirdLabel)
            )

            bodyBinding.sixthLabel.text = PriceFormatter.formatAmountCeil(id.totalAmount!!)
            bodyBinding.secondLabel.text = PriceFormatter.formatAmountCeil(id.serviceCharge.toString())

            lifecycleScope.launch {
                // Requires hotelBookingDetail to already hold a value when the coroutine runs; the
                // !! throws otherwise.
                cancellationFee = calculatedPriceForCancellation(viewModel.hotelBookingDetail.value!!)

                // The total is parsed as a Double and truncated, so a decimal string is accepted
                // and the fraction is dropped.
                val totalPayable = id.totalAmount!!.toDouble().toInt()
                val refundPaid = id.serviceCharge!!

                // Example: a total of 5400.75 becomes 5400; 5400 - (300 service charge + 1000 fee)
                // gives 4100. There is no lower bound, so fees above the total give a negative
                // refund.
                refundAmount = totalPayable - (refundPaid + cancellationFee)

                bodyBinding.fourthLabel.text =
                    PriceFormatter.formatAmountCeil(refundAmount.toString())
            }
        }
    }

    /**
     * Fills the bus footer and price rows. Unlike the hotel path, the refund computed here is only
     * displayed and is not stored in refundAmount.
     */
    private fun populateBusDetails(result: BusBookingDetailByIdResult) {
        binding.run {
            applyCurrencySymbol(
                result.invoice?.currency ?: PrefManager.getCurrency(),
                listOf(bodyBinding.fifthLabel, bodyBinding.thirdLabel)
            )

            footerBinding.run {
                result.cart?.apply {
                    firstValue.text = busOperator?.name

                    val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    val outputFormat: DateFormat = SimpleDateFormat("EEE, d MMM", Locale.ENGLISH)
                    // journeyDate must be in yyyy-MM-dd form. A null becomes the text "null",
                    // which parse rejects with a ParseException. The output keeps only the short
                    // weekday, the day number and the short month name.
                    val date: Date? = inputFormat.parse(journeyDate.toString())
                    secondValue.text = "${outputFormat.format(date!!)} | Seats : "

                    thirdValue.text = "${route?.fromStation?.stationName} - ${route?.toStation?.stationName}"

                    var seats = ""
                    // Seat numbers are joined with a trailing comma, which the substring below
                    // drops. An empty list gives an empty text.
                    for (seat in coachSeatList!!) {
                        seats += "${seat.seatNo},"
                    }
                    // Example: "A1,A2," has its last comma at index 5, which leaves "A1,A2". For
                    // an empty string, lastIndexOf gives -1, which is coerced to 0.
                    fourthValue.text = seats.substring(0, seats.lastIndexOf(",").coerceAtLeast(0))
                }
            }

            bodyBinding.sixthLabel.text = PriceFormatter.formatAmountCeil(result.invoice?.totalAmount!!)
            // viewModel.sortField supplies the convenience fee; it is shown here and subtracted
            // below.
            bodyBinding.seventhLabel.text = PriceFormatter.formatAmountCeil(viewModel.sortField)
            bodyBinding.secondLabel.text =
                PriceFormatter.formatAmountCeil(result.invoice!!.serviceCharge.toString())

            val totalPayable = result.invoice!!.totalAmount!!.toDouble()
            // Values containing a dot are parsed as a Double and truncated, so "150.60" gives 150,
            // and "150" parses directly. Any non-numeric text throws NumberFormatException.
            val convenienceFee = if (viewModel.sortField.contains(".", true)) {
                viewModel.sortField.toDouble().toInt()
            } else viewModel.sortField.toInt()
            val refundPaid = result.invoice!!.serviceCharge!!

            // Example: a total of 2500.9 truncates to 2500; 2500 - (100 service charge + 150 fee)
            // gives 2250.
            val refund = totalPayable.toInt() - (refundPaid + convenienceFee)
            bodyBinding.fourthLabel.text = PriceFormatter.formatAmountCeil(refund.toString())
        }
    }

    /**
     * A null response is ignored. Status is compared by its text, so a Boolean true and the string
     * "true" in any case both count as success. Otherwise the server's hotelCancelResult text is
     * shown.
     */
    private fun showHotelCancelResult(hotelCancelResponse: HotelCancelResponse?) {
        if (hotelCancelResponse != null) {
            binding.progressBar.hide()

            val builder = AlertDialog.Builder(requireActivity())
            builder.apply {

                if (hotelCancelResponse.status?.toString().equals("true", true)) {
                    setMessage("Booking Cancelled Successfully")
                } else {
                    setMessage(hotelCancelResponse.hotelCancelResult)
                }

                // The dialog cannot be dismissed by back or an outside tap, so OK, which navigates
                // up, is the only exit.
                setCancelable(false)
                setIcon(R.drawable.logo_brand)
                setPositiveButton("OK") { _, _ -> findNavController().navigateUp() }
            }.create().apply {
                setTitle("Booking Cancellation")
                show()
                // getButton returns a button only after show() has built the dialog, so the colour
                // is applied after show().
                getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            }
        }
    }

    private fun showBusCancelResult(busCancelResponse: BusCancelResponse?) {
        if (busCancelResponse != null) {
            binding.progressBar.hide()

            val builder = AlertDialog.Builder(requireActivity())
            builder.apply {
                // Same flow as the hotel dialog, but the failure text is fixed instead of coming
                // from the response.
                if (busCancelResponse.status?.toString().equals("true", true)) {
                    setMessage("Your booked ticket has been cancelled")
                } else {
                    setMessage("Ticket cancellation has failed")
                }

                setCancelable(false)
                setIcon(R.drawable.logo_brand)
                setPositiveButton("OK") { _, _ -> findNavController().navigateUp() }
            }.create().apply {
                setTitle("Booking Cancellation")
                show()
                getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            }
        }
    }

    private fun populateHotelDetails(booking: HotelBookingDetailByIdResult) {
        binding.run {
            // The room list is replaced only when rooms is non-null; otherwise the adapter keeps
            // its previous rows.
            if (booking.rooms != null) {
                roomAdapter.setRooms(
                    ArrayList(booking.getRoomsMatchingBookings())
                )
            }

            val hotel = booking.bookingDetails
            headerBinding.titleView.text = hotel?.hotelName

            // bookingDetails and its checkIn must both be non-null; the !! throws otherwise, and
            // from here on hotel is known to be non-null.
            val checkIn = E_2.g(hotel?.checkIn!!)
            (headerBinding.secondaryView as TextView).text = checkIn

            val checkOut = E_2.g(hotel.checkOut!!)
            (headerBinding.tertiaryView as TextView).text = checkOut

            // DiskCacheStrategy.RESOURCE caches only the decoded, transformed image, not the
            // original download.
            Glide.with(this@BookingCancellationFragment)
                .load(hotel.hotelImage)
                .placeholder(R.drawable.place_holder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(headerBinding.primaryView as ImageView)

            val guestsAndRoom =
                "${booking.countPassengers()} Guests | ${booking.countBookingRooms()} Rooms"
            headerBinding.subtitleView.text = guestsAndRoom

            // fourthLabel shows refundAmount as populateInvoiceDetails last set it, or 0 if the
            // invoice has not been processed yet.
            lifecycleScope.launch {
                cancellationFee = calculatedPriceForCancellation(booking)

                bodyBinding.seventhLabel.text = PriceFormatter.formatAmountCeil(cancellationFee.toString())
                bodyBinding.fourthLabel.text = PriceFormatter.formatAmountCeil(refundAmount.toString())
            }
        }
    }

    // Sums, over all room rates, the highest amount among each rate's matching cancellation policies.
    private suspend fun calculatedPriceForCancellation(booking: HotelBookingDetailByIdResult): Int =
        withContext(Dispatchers.Default) {
            // The first pattern covers timestamps without fractional seconds, such as
            // "…T10:00:00+05:00". A value with a .SSS fraction fails it and is parsed by the
            // second pattern, and a value matching neither throws from the catch block.
            val dateFormatOne =
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            val dateFromatTwo =
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")

            val ratesList = arrayListOf<HotelRates>()
            // rooms and every cancellationPolicy must be non-null. A null throws inside
            // withContext. Rooms with null rates are skipped.
            booking.rooms!!.forEach { roomRate ->
                roomRate.rates?.forEach { rate ->
                    ratesList.add(rate)
                }
            }

            // Example: policies of 500 and 1200 that have started and one of 2000 that starts
            // later give 1200 for that rate. A second rate with no started policy adds 0, so the
            // total is 1200.
            var subTotalFees = 0
            for (rate in ratesList) {
                var maxFees = 0
                rate.cancellationPolicy!!.forEach { policy ->
                    val policyStartDate = try {
                        // LocalDateTime keeps only the local date and time fields. The parsed
                        // offset is not applied, and the result is compared with the device's
                        // current local time.
                        LocalDateTime.parse(policy.from, dateFormatOne)
                    } catch (ex: Exception) {
                        LocalDateTime.parse(policy.from, dateFromatTwo)
                    }
                    if (LocalDateTime.now().isAfter(policyStartDate)) {
                        // The amount is truncated when stored, so a started 499.9 counts as 499.
                        if (policy.amount!! > maxFees) maxFees = policy.amount!!.toInt()
                    }
                }
                subTotalFees += maxFees
            }
            return@withContext subTotalFees
        }

    /**
     * The isConsumed check means an event is forwarded only once, even when the observer is
     * re-attached after the view is recreated. The cast throws if the data is not a
     * HotelCancelResponse.
     */
    private fun handleHotelCancelState(state: DataState?) {
        if (state != null) {
            if (state.isInProgress) {
                binding.progressBar.show()
            } else if (state.data != null) {
                binding.progressBar.hide()
                if (!state.data.isConsumed) {
                    val response = state.data.consume() as HotelCancelResponse
                    // Forwarding to hotelCancelResponse triggers showHotelCancelResult through its
                    // observer.
                    viewModel.hotelCancelResponse.postValue(response)
                }
            } else if (state.error != null) {
                binding.progressBar.hide()
                if (!state.error.isConsumed) {
                    // A null error message hides the progress bar but shows nothing.
                    val message = state.error.consume() as String?
                    if (message != null) {
                        networkHelper.showAlertDialog(
                            "Booking Cancellation",
                            message,
                            requireActivity(),
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Same one-time consume and forward as the hotel handler, routed to busCancelResponse and
     * therefore to showBusCancelResult.
     */
    private fun handleBusCancelState(state: DataState?) {
        if (state != null) {
            if (state.isInProgress) {
                binding.progressBar.show()
            } else if (state.data != null) {
                binding.progressBar.hide()
                if (!state.data.isConsumed) {
                    val response = state.data.consume() as BusCancelResponse
                    viewModel.busCancelResponse.postValue(response)
                }
            } else if (state.error != null) {
                binding.progressBar.hide()
                if (!state.error.isConsumed) {
                    val message = state.error.consume() as String?
                    if (message != null) {
                        networkHelper.showAlertDialog(
                            "Booking Cancellation",
                            message,
                            requireActivity(),
                            false
                        )
                    }
                }
            }
        }
    }
}
