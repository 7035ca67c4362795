/*
 * Shows the detail screen for one hotel booking. On view creation it copies the booking id,
 * invoice id and invoice UUID from the hosting BookingDetailActivity's extras into the
 * activity-shared MyBookingsViewModel, then observes that view model's DataState streams. Each
 * handle…State method consumes a one-shot result and republishes it into a plain LiveData
 * (hotelBookingDetail, bookingInvoice, transactions), and the matching bind… method fills the
 * views from it. Taps go through one onClick keyed by view id, which navigates, starts
 * PaymentActivity, or posts ptrServiceId into invoiceIdLive or transactionIdLive. The download
 * results observed from invoiceIdResult and transactionIdResult are queued with DownloadManager.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.NavActions2
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.DiscountCampaign
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import com.cyrara.app.data.models.local.my_booking.ProductType
import com.cyrara.app.data.models.responses.hotel.HotelVoucherDownloadResult
import com.cyrara.app.data.models.responses.my_bookings.BookingInvoiceDetailById
import com.cyrara.app.data.models.responses.my_bookings.HotelBookingDetailByIdResult
import com.cyrara.app.data.models.responses.my_bookings.HotelBookingDetailsResult
import com.cyrara.app.data.models.responses.my_bookings.HotelRates
import com.cyrara.app.data.models.responses.my_bookings.TransactionDetailsByUUID
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.enable
import com.cyrara.app.utils.getBookingStatusLabel
import com.cyrara.app.utils.getBookingStatusIcon
import com.cyrara.app.utils.getMfsDisplayName
import com.cyrara.app.utils.getPaymentTypeLabel
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.invisible
import com.cyrara.app.utils.isBookingSuccessful
import com.cyrara.app.utils.navigationUp
import com.cyrara.app.utils.setVisibility
import com.cyrara.app.utils.statusBarColor
import com.cyrara.app.utils.visible
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.my_bookings.detail.BookingDetailActivity
import com.cyrara.app.view.payment_hotel.PaymentActivity
import app.booking.adapters.HotelRoomRateAdapter
import app.booking.adapters.PolicyAdapter
import app.booking.adapters.RateAdapter
import app.booking.adapters.RoomPaxAdapter
import app.ui.binding.ScreenBinding2
import kotlinx.coroutines.E_2
import extensions.findNavControllerOrNull
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import app.mybookings.MyBookingsViewModel

/**
 * One View.OnClickListener implementation serves every clickable view registered in onViewCreated.
 * onClick tells them apart by comparing the tapped view's id with each binding child's id.
 */
class BookingDetailHotelFragment : BaseFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView and read with !! everywhere, so no method here may run before the
     * view is inflated.
     */
    private var binding: ScreenBinding2? = null
    /**
     * Koin's sharedViewModel takes the instance from the host activity. Destinations navigated to
     * from here, such as the cancellation and change fragments, therefore share the same live
     * values and pending ids.
     */
    private val viewModel: MyBookingsViewModel by sharedViewModel()
    /**
     * Room list bound to recyclerView and filled by bindBookingDetails from
     * getRoomsMatchingBookings.
     */
    private val roomAdapter = HotelRoomRateAdapter(false)
    /**
     * This field holds the RoomPaxAdapter for secondaryRecyclerView. bindBookingDetails gives it
     * the holder name and the room and booking-item pairs.
     */
    private val rateAdapter = RoomPaxAdapter()
    /**
     * Policy list for recentRecyclerView, filled from the booking's hotelPolicies.
     */
    private val policyAdapter = PolicyAdapter()
    /**
     * Computed in bindBookingDetails from the check-in date and the rate classes, then read there
     * to show or hide primaryActionButton. It starts false and keeps its last value when check-in
     * is null.
     */
    private var isCancellable = false

    /**
     * Only the progress bar is hidden here. The shimmer and the scroll view are switched by
     * showContent.
     */
    private fun hideLoader() {
        listOf(binding!!.progressBar).setVisibility(View.GONE)
    }

    /**
     * Swaps the shimmer placeholder for the loaded content. invisible keeps the shimmer's space in
     * the layout, unlike gone.
     */
    private fun showContent() {
        binding!!.scrollView.visible()
        binding!!.shimmerLayout.invisible()
    }

    /**
     * The pay and cancel branches return early while hotelBookingDetail is still null, so those
     * taps do nothing before the detail has loaded.
     */
    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            binding!!.navIcon.id, binding!!.closeButton.id -> {
                findNavController().navigationUp(requireActivity())
            }

            // The header card opens the expanded detail destination. ActionOnlyNavDirections
            // carries no arguments, and that destination shares this view model.
            binding!!.highlight2.root.id -> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_bookingDetailHotelFragment_to_bookingDetailHotelFragmentExpanded))
            }

            binding!!.secondaryActionButton.id -> {
                // The action is picked by the button's current label, which bindBookingDetails
                // sets. The expired label leads to the hotel activity action with an empty
                // campaign list. The pay_now label opens PaymentActivity for the pending invoice.
                // Any other label posts ptrServiceId to invoiceIdLive, and
                // handleVoucherDownloadState reports the outcome.
                if (binding!!.secondaryActionButton.text == getString(R.string.expired)) {
                    findNavController().navigate(
                        NavActions2.hotelActivityAction(
                            DiscountCampaignList(arrayListOf<DiscountCampaign>()), false, null
                        )
                    )
                } else if (binding!!.secondaryActionButton.text == getString(R.string.pay_now)) {
                    if (viewModel.hotelBookingDetail.value == null) return
                    // PaymentActivity gets a flag marking a pending-booking payment and the
                    // invoice id held in ptrServiceId, which handleBookingDetailState set from the
                    // loaded result.
                    var intent = Intent(requireActivity(), PaymentActivity::class.java)
                    intent.putExtra("open_hotel_payment_for_pending_booking", true)
                    intent.putExtra("invoice_id_from_my_booking", viewModel.ptrServiceId)
                    requireActivity().startActivity(intent)

                } else {
                    viewModel.invoiceIdLive.postValue(viewModel.ptrServiceId)
                }
            }

            // Mirrors the secondaryActionButton branch, but it still decides by
            // secondaryActionButton's label, not by this button's own text.
            binding!!.retryButton.id -> {
                if (binding!!.secondaryActionButton.text == getString(R.string.expired)) {
                    findNavController().navigate(
                        NavActions2.hotelActivityAction(
                            DiscountCampaignList(arrayListOf<DiscountCampaign>()), false, null
                        )
                    )
                } else if (binding!!.secondaryActionButton.text == getString(R.string.pay_now)) {
                    if (viewModel.hotelBookingDetail.value == null) return
                    var intent = Intent(requireActivity(), PaymentActivity::class.java)
                    intent.putExtra("open_hotel_payment_for_pending_booking", true)
                    intent.putExtra("invoice_id_from_my_booking", viewModel.ptrServiceId)
                    requireActivity().startActivity(intent)

                } else {
                    viewModel.invoiceIdLive.postValue(viewModel.ptrServiceId)
                }
            }

            binding!!.confirmButton.id -> {
                // The ticket request uses the same ptrServiceId. handleTicketDownloadState
                // disables this button while the request is in progress and clears
                // transactionIdLive afterwards.
                viewModel.transactionIdLive.postValue(viewModel.ptrServiceId)
            }


            binding!!.headerIcon.id -> {
                // ContextThemeWrapper applies popup_menu_style to the popup. Returning true from
                // the listener marks each item click as handled.
                val wrapper = ContextThemeWrapper(context, R.style.popup_menu_style)
                val popup = PopupMenu(wrapper, binding!!.headerIcon)
                popup.menuInflater.inflate(R.menu.menu_actions, popup.menu)
                popup.setOnMenuItemClickListener {
                    handleMenuItemClick(it)
                    true
                }
                popup.show()
            }

            binding!!.primaryActionButton.id -> {
                if (viewModel.hotelBookingDetail.value == null) return
                // Needs loaded details, like the pay branch, and passes the product type "Hotel"
                // to the cancellation destination.
                findNavController().navigate(ActionBookingDetailHotelFragmentToBookingCancellationFragment("Hotel"))
            }

            // A change request: the booking's contact is asked for, and handlePrimaryContactState opens the form.
            binding!!.actionRowsSheetHeader.id -> {
                viewModel.cancelBookingId.value = viewModel.searchQueryLive.value
            }

        }
    }

    /**
     * Only action_cancel_booking is acted on; any other menu item has no effect.
     */
    private fun handleMenuItemClick(item: MenuItem) {
        if (item.itemId == R.id.action_cancel_booking) {
            findNavController().navigate(ActionBookingDetailHotelFragmentToBookingCancellationFragment("Hotel"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScreenBinding2.inflate(layoutInflater, container)
        requireActivity().statusBarColor(R.color.white)
        return binding!!.rootView
    }

    override fun onResume() {
        super.onResume()
        // cancelBookingId is set only by a tap on actionRowsSheetHeader. Clearing it on every
        // resume keeps a value from an earlier tap from staying set when the screen returns.
        viewModel.cancelBookingId.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigning value updates synchronously on the main thread, so the booking id can already
        // be read for contentText below; postValue would deliver it later. The three extras go
        // into searchQueryLive, sortOrder and filterYear as named here, and all three become null
        // when the host is not a BookingDetailActivity.
        viewModel.searchQueryLive.value = (activity as? BookingDetailActivity)?.intent?.extras?.getString("bookingId")
        viewModel.sortOrder.value = (activity as? BookingDetailActivity)?.intent?.extras?.getString("invoiceId")
        viewModel.filterYear.value = (activity as? BookingDetailActivity)?.intent?.extras?.getString("invoiceUUID")


        binding!!.navIcon.setOnClickListener(this)
        binding!!.closeButton.setOnClickListener(this)
        binding!!.highlight2.root.setOnClickListener(this)
        binding!!.headerIcon.setOnClickListener(this)
        binding!!.secondaryActionButton.setOnClickListener(this)
        binding!!.retryButton.setOnClickListener(this)
        binding!!.confirmButton.setOnClickListener(this)
        binding!!.primaryActionButton.setOnClickListener(this)
        binding!!.actionRowsSheetHeader.setOnClickListener(this)

        binding!!.recyclerView.adapter = roomAdapter
        binding!!.secondaryRecyclerView.adapter = rateAdapter
        binding!!.recentRecyclerView.adapter = policyAdapter
        binding!!.footerText.gone()
        binding!!.contentText.text = viewModel.searchQueryLive.value
        // Each DataState stream is handled by a handle…State method that republishes its payload,
        // and the last three observers turn those republished values into views.
        // viewLifecycleOwner stops delivery once the view is destroyed, even while the fragment
        // itself lives on.
        viewModel.bookingDetailsTrigger.observe(viewLifecycleOwner, this::handleBookingDetailState)
        viewModel.sortOrderResult.observe(viewLifecycleOwner, this::handleInvoiceState)
        viewModel.yearFilterResult.observe(viewLifecycleOwner, this::handleTransactionsState)
        viewModel.cancelBookingResult.observe(viewLifecycleOwner, this::handlePrimaryContactState)
        viewModel.invoiceIdResult.observe(viewLifecycleOwner, this::handleVoucherDownloadState)
        viewModel.transactionIdResult.observe(viewLifecycleOwner, this::handleTicketDownloadState)
        viewModel.hotelBookingDetail.observe(viewLifecycleOwner, this::bindBookingDetails)
        viewModel.bookingInvoice.observe(viewLifecycleOwner, this::bindInvoiceDetails)
        viewModel.transactions.observe(viewLifecycleOwner, this::bindPaymentMethods)
    }

    /**
     * Each amount is prefixed with the invoice currency code and rounded up by formatAmountCeil; a
     * null amount prints as 0. The discount and add-on rows are hidden only when the whole-number
     * part is 0. For example, "12.75" becomes 12 and stays visible, "0.4" becomes 0 and is hidden,
     * and text that does not parse counts as 0.
     */
    private fun bindInvoiceDetails(item: BookingInvoiceDetailById) {
        binding!!.bodyLayout.visible()
        binding!!.moreText.text = "${item.toCurrencyCode} ${PriceFormatter.formatAmountCeil(item.totalAmount ?: "0")}"
        binding!!.actionRowsTitleText.text = "${item.toCurrencyCode} ${PriceFormatter.formatAmountCeil((item.serviceCharge ?: 0).toString())}"
        binding!!.endText.text = "${item.toCurrencyCode} ${PriceFormatter.formatAmountCeil(item.discountAmount ?: "0")}"
        binding!!.valueSecondaryText.text = "${item.toCurrencyCode} ${PriceFormatter.formatAmountCeil(item.paidAmount ?: "0")}"
        binding!!.titleText.text = "${item.toCurrencyCode} ${PriceFormatter.formatAmountCeil(item.addonAmount ?: "0")}"

        val discountAmount = item.discountAmount?.toDoubleOrNull()?.toInt() ?: 0
        if (discountAmount == 0) {
            binding!!.metaText.gone()
            binding!!.endText.gone()
        }

        val addonAmount = item.addonAmount?.toDoubleOrNull()?.toInt() ?: 0
        if (addonAmount == 0) {
            binding!!.subtitleText.gone()
            binding!!.titleText.gone()
        }
    }


    /**
     * Only transactions with status SUCCESS change the views. When several are successful, each
     * overwrites the previous one, so the last in the list is shown. With none, footerLayout keeps
     * its layout-defined visibility. Each method branch hides the other methods' fields before
     * showing its own, and an unknown method hides all of them.
     */
    private fun bindPaymentMethods(transactions: List<TransactionDetailsByUUID>) {
        transactions.forEach {
            if (it.status == "SUCCESS") {
                binding!!.footerLayout.visible()
                binding!!.descriptionTextView.text = it.paymentMethod?.let { method -> getPaymentTypeLabel(method) }
                when (it.paymentMethod) {

                    "EMI" -> {
                        listOf(
                            binding!!.labelText, binding!!.pill2Text, binding!!.footerTextView, binding!!.titleInfoText,
                            binding!!.dateText, binding!!.timeText, binding!!.value3Text, binding!!.value1Text
                        ).setVisibility(View.GONE)

                        listOf(
                            binding!!.statText, binding!!.dividerFirst, binding!!.infoText, binding!!.expandedText,
                            binding!!.valueTextView, binding!!.stateTextView
                        ).setVisibility(View.VISIBLE)

                        binding!!.statText.text = it.issuerBank
                        binding!!.infoText.text = it.emiInstalment.toString()
                        binding!!.valueTextView.text = it.cardNumber
                    }

                    "MFS" -> {
                        listOf(
                            binding!!.statText, binding!!.dividerFirst, binding!!.infoText, binding!!.expandedText,
                            binding!!.dateText, binding!!.timeText, binding!!.value3Text, binding!!.value1Text,
                            binding!!.valueTextView, binding!!.stateTextView
                        ).setVisibility(View.GONE)

                        listOf(
                            binding!!.labelText, binding!!.pill2Text, binding!!.footerTextView, binding!!.titleInfoText
                        ).setVisibility(View.VISIBLE)

                        binding!!.footerTextView.text = it.gateway?.getMfsDisplayName()
                        // Without a wallet, pill2Text is made invisible but keeps its space, while
                        // labelText keeps whatever text it had before.
                        if (it.mfsWallet != null) {
                            binding!!.labelText.text = it.mfsWallet
                        } else {
                            binding!!.pill2Text.invisible()
                        }
                    }

                    "CARDS" -> {
                        listOf(
                            binding!!.statText, binding!!.dividerFirst, binding!!.infoText, binding!!.expandedText,
                            binding!!.labelText, binding!!.pill2Text, binding!!.footerTextView, binding!!.titleInfoText,
                            binding!!.value3Text, binding!!.value1Text
                        ).setVisibility(View.GONE)

                        listOf(
                            binding!!.dateText, binding!!.timeText, binding!!.valueTextView, binding!!.stateTextView
                        ).setVisibility(View.VISIBLE)

                        binding!!.dateText.text = it.cardHolderName
                        binding!!.value3Text.text = it.trxid
                        binding!!.valueTextView.text = it.cardNumber
                    }

                    else -> {
                        listOf(
                            binding!!.statText, binding!!.dividerFirst, binding!!.infoText, binding!!.expandedText,
                            binding!!.labelText, binding!!.pill2Text, binding!!.footerTextView, binding!!.titleInfoText,
                            binding!!.dateText, binding!!.timeText, binding!!.value3Text, binding!!.value1Text,
                            binding!!.valueTextView, binding!!.stateTextView
                        ).setVisibility(View.GONE)
                    }
                }
            }
        }

    }

    /**
     * Fills the screen from one loaded result: refund breakdown, policies, room lists, hotel
     * header with dates and image, cancellability, status header and the secondary button's label.
     * The label and isCancellable set here decide what onClick does later. Most binding sits
     * inside bookingDetails?.let, so a null bookingDetails skips it and only the status section
     * runs.
     */
    private fun bindBookingDetails(result: HotelBookingDetailByIdResult) {
        var items = ""
        result.bookingDetails?.let { details ->
            val rooms = result.rooms
            if (rooms != null) {
                // Scans rooms until the first rate whose rateClass is "nrf" in any letter case,
                // and the outer check stops the room loop once one is found. Rooms with null rates
                // are skipped.
                var isNonRefundable = false
                for (item in rooms) {
                    if (isNonRefundable) break
                    val rates = item.rates ?: continue
                    for (rate in rates) {
                        if (rate.rateClass.equals("nrf", true)) {
                            isNonRefundable = true
                            break
                        }
                    }
                }

                // Any non-refundable rate hides the whole rate breakdown. Otherwise every rate of
                // every room is listed together in one adapter.
                if (isNonRefundable) {
                    listOf(
                        binding!!.highlight2.overlayText, binding!!.primaryRecyclerView, binding!!.dividerTop
                    ).setVisibility(View.GONE)
                } else {
                    listOf(
                        binding!!.highlight2.overlayText, binding!!.primaryRecyclerView, binding!!.dividerTop
                    ).setVisibility(View.VISIBLE)

                    // This local RateAdapter shadows the rateAdapter field only inside this else
                    // block. The setRoomPaxList call further down still reaches the field's
                    // RoomPaxAdapter.
                    val rateAdapter = RateAdapter()
                    binding!!.primaryRecyclerView.adapter = rateAdapter
                    val array = arrayListOf<HotelRates>()
                    for (room in rooms) {
                        for (rate in room.rates ?: continue) {
                            array.add(rate)
                        }
                    }

                    // Uses the invoice's currency if bookingInvoice has already been delivered,
                    // and otherwise the currency from PrefManager.
                    val currency = viewModel.bookingInvoice.value?.toCurrencyCode ?: PrefManager.getCurrency()
                    rateAdapter.setRates(array, currency)
                }
            }

            details.hotelPolicies?.let {
                policyAdapter.setPolicies(it)
            }

            // The child policy and the house rules each show their views only for non-empty text;
            // both null and "" hide them.
            if (result.childPolicy.isNullOrEmpty()) {
                listOf(
                    binding!!.tagText, binding!!.subimageText, binding!!.overlayView
                ).setVisibility(View.GONE)
            } else {
                listOf(
                    binding!!.tagText, binding!!.subimageText, binding!!.overlayView
                ).setVisibility(View.VISIBLE)

                binding!!.subimageText.text = result.childPolicy
            }

            if (result.houseRules.isNullOrEmpty()) {
                listOf(
                    binding!!.captionImageText, binding!!.captionText
                ).setVisibility(View.GONE)
            } else {
                listOf(
                    binding!!.captionImageText, binding!!.captionText
                ).setVisibility(View.VISIBLE)

                binding!!.captionText.text = result.houseRules
            }

            roomAdapter.setRooms(ArrayList(result.getRoomsMatchingBookings()))
            // A null holder is passed as an empty string.
            rateAdapter.setRoomPaxList(details.holder ?: "", ArrayList(result.pairRoomsWithBookingItems()))

            // Without a client reference, both its value view and its label are hidden.
            if (details.clientReference.isNullOrEmpty().not()) {
                binding!!.subtitleInfoText.text = details.clientReference
            } else {
                binding!!.subtitleInfoText.gone()
                binding!!.detailText.gone()
            }

            binding!!.highlight2.apply {
                groupTitleText.text = details.hotelName
                topText.text = "${details.hotelAddress?.area},${details.hotelAddress?.cityName}"
                captionInfoText.text = details.hotelAddress?.streetAddress

                val checkInDate = details.checkIn
                val checkOutDate = details.checkOut

                // The dates, night count and extra date texts are written only when both check-in
                // and check-out are present. Otherwise these views keep their layout values.
                checkInDate?.let { checkIn ->
                    checkOutDate?.let { checkOut ->
                        firstLabelText.text = E_2.o(checkIn)
                        secondLabelText.text = E_2.o(checkOut)

                        val nights = E_2.e(checkIn, checkOut)
                        // The label is plural above one: 1 gives "1 Night" and 3 gives "3 Nights".
                        // A value of 0 or less hides the pill.
                        val nightLabel = if (nights > 1) "Nights" else "Night"

                        if (nights > 0) {
                            pillText.visible()
                            pillText.text = "$nights $nightLabel"
                        } else {
                            pillText.gone()
                        }

                        metaValueText.text = E_2.k(checkIn)
                        sideText.text = E_2.k(checkOut)
                    }
                }

                val imageUrl = details.hotelImage

                // Without an image URL, Glide is not called and avatarImage keeps its current
                // drawable. DiskCacheStrategy.ALL caches both the downloaded and the resized
                // image.
                imageUrl?.let { url ->
                    Glide.with(binding!!.rootView.context).load(url)
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(avatarImage)
                }

                // isCancellable changes only when check-in is present. It becomes true when E_2.e
                // applied to E_2.r() and the check-in returns more than 0. With no check-in it
                // keeps its previous value.
                val daysBetween = checkInDate?.let { E_2.e(E_2.r(), it) }
                if (daysBetween != null) {
                    isCancellable = daysBetween > 0
                }

                // A booking with any non-refundable rate cannot be cancelled.
                if (isCancellable) {
                    // Repeats the nrf scan from above, run only while the booking still counts as
                    // cancellable. The first match clears the flag and ends both loops.
                    result.rooms?.let { roomList ->
                        for (itemRoom in roomList) {
                            if (isCancellable.not()) break
                            val rates = itemRoom.rates ?: continue
                            for (rate in rates) {
                                if (rate.rateClass?.equals("nrf", true) == true) {
                                    isCancellable = false
                                    break
                                }
                            }
                        }
                    }
                }

                // remarks, or "" when null, is stored as the pending cancel id.
                // handlePrimaryContactState later overwrites it with the primary contact's
                // remarks.
                viewModel.setPendingCancelId(result.remarks ?: "")
            }
        }

        // headerIcon is hidden in all three branches. primaryActionButton is shown only for a
        // SUCCESS status, compared case-insensitively, that is still cancellable.
        if (result.status.equals("CANCELLED", true)) {
            binding!!.headerIcon.gone()
            binding!!.primaryActionButton.gone()

        } else if (result.status.equals("SUCCESS", true)) {
            if (isCancellable) {
                binding!!.headerIcon.gone()
                binding!!.primaryActionButton.visible()
            } else {
                binding!!.headerIcon.gone()
                binding!!.primaryActionButton.gone()
            }

        } else {
            binding!!.headerIcon.gone()
            binding!!.primaryActionButton.gone()
        }

        // With a null status, the label is looked up with an empty status and an empty invoice
        // status.
        val title = result.status?.let { getBookingStatusLabel("Hotel", it, result.invoiceStatus ?: "") }
            ?: getBookingStatusLabel("Hotel", "", "")
        if (title.equals("Pending", true)) {
            // The pattern expects six fraction digits and an offset. LocalDateTime keeps the local
            // fields and drops the offset. Text in any other shape throws DateTimeParseException,
            // which is not caught in this method.
            val dateString = LocalDateTime.parse(result.createdAt, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX"))
            // An expired pending booking gets the expired label, which onClick turns into the
            // hotel action. Otherwise a PENDING invoice gets pay_now, and any other invoice status
            // hides the button.
            if (viewModel.isHotelPendingExpired(result, dateString)) {
                binding!!.nameText.text = "Expired"
                binding!!.secondaryActionButton.text = getString(R.string.expired)
                binding!!.secondaryActionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding!!.imagePreview.setImageResource(R.drawable.globe_red)
                binding!!.secondaryActionButton.visible()
            } else {
                binding!!.nameText.text = title
                binding!!.imagePreview.setImageResource(
                    getBookingStatusIcon(
                        ProductType.HOTEL,
                        result.status,
                        result.invoiceStatus
                    )
                )
                if (result.invoiceStatus.equals("PENDING", true)) {
                    binding!!.secondaryActionButton.text = getString(R.string.pay_now)
                    binding!!.secondaryActionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    binding!!.secondaryActionButton.visible()
                } else {
                    binding!!.secondaryActionButton.gone()
                }
            }

        } else {
            binding!!.nameText.text = title
            binding!!.imagePreview.setImageResource(
                getBookingStatusIcon(
                    ProductType.HOTEL,
                    result.status,
                    result.invoiceStatus
                )
            )
            // For non-pending titles, a successful booking shows the secondary button with the cap
            // icon at its end and an unchanged label, so onClick takes the voucher branch.
            // actionRowsSheetHeader also appears, for the change request.
            if (isBookingSuccessful("hotel", result.status ?: "", result.invoiceStatus ?: "")) {
                binding!!.secondaryActionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.cap, 0
                )
                binding!!.secondaryActionButton.visible()
                binding!!.actionRowsSheetHeader.visible()
            }
        }

        val allAges = mutableListOf<Int>()

        val firstBookingDetailsRooms = result.bookingDetails?.rooms
        if (firstBookingDetailsRooms != null) {
            for (room in firstBookingDetailsRooms) {
                room.paxes?.forEach { pax ->
                    when {
                        pax.type?.startsWith("AD", ignoreCase = true) == true -> {}
                        pax.type?.startsWith("CH", ignoreCase = true) == true -> {}
                    }
                }
            }
        }

        val roomsList = result.rooms
        if (roomsList != null) {
            for (room in roomsList) {
                val firstRateOccupancy = room.rates?.firstOrNull()?.occupancy
                if (firstRateOccupancy != null) {
                    val ages = mutableListOf<Int>()

                    // Occupancy keys look like "<count>-<age>,<age>"; the value is the repetition count.
                    firstRateOccupancy.forEach { (key, value) ->
                        val parts = key.split("-")
                        // A key part or value that is not an integer throws NumberFormatException.
                        // A key without "-", such as "2", leaves only parts[0], so that entry adds
                        // no ages.
                        val startAge = parts[0].trim().toInt()
                        val ageValue = value.toInt()
                        val extraAges = if (parts.size > 1) parts[1].split(",").map { it.trim().toInt() } else ArrayList()

                        val ageList = extraAges.toMutableList()
                        for (i in 1 until ageValue) {
                            ageList.addAll(ageList)
                        }

                        ages.addAll(ageList)
                    }
                    allAges.addAll(ages)
                }
            }

            if (allAges.isNotEmpty()) {
                allAges.forEach { age ->
                    items += "age $age, "
                }
                items.substring(0, items.lastIndexOf(","))
            }
        }

        if (result.countBookingRooms() > 1) {
            result.countBookingRooms()
        }
    }

    /**
     * While in progress, the shimmer is shown over hidden content. Once finished, the error and
     * data checks are independent, so both may run in one call. The data payload is taken only
     * while its event is unconsumed, so a value redelivered to a new observer, as LiveData does
     * after the view is recreated, is not republished.
     */
    private fun handleBookingDetailState(resource: DataState?) {
        if (resource == null) return
        if (resource.isInProgress) {
            binding!!.scrollView.visibility = View.GONE
            binding!!.shimmerLayout.visibility = View.VISIBLE
            binding!!.shimmerLayout.startShimmer()
        } else {
            val error = resource.error
            if (error != null) {
                showContent()
                binding!!.shimmerLayout.stopShimmer()
                (error.consume() as String?)?.let {
                    toastHelper.showSnackbar(requireContext(), it)
                }
            }
            val event = resource.data
            if (event != null) {
                showContent()
                binding!!.shimmerLayout.stopShimmer()
                if (!event.isConsumed) {
                    val result = event.consume() as HotelBookingDetailByIdResult
                    // A null id throws here. The view model then gets the booking id, the detail,
                    // which reaches bindBookingDetails through hotelBookingDetail, and the invoice
                    // id as text for ptrServiceId.
                    viewModel.setLastBookingId(result.id!!)
                    viewModel.hotelBookingDetail.postValue(result)
                    viewModel.setPtrServiceId(result.invoiceId.toString())
                }
            }
        }
    }

    /**
     * Progress is ignored and no loader is shown. A successful list is republished to
     * transactions, which bindPaymentMethods renders.
     */
    private fun handleTransactionsState(resource: DataState?) {
        if (resource == null) return
        if (resource.isInProgress) return
        val error = resource.error
        if (error != null) {
            (error.consume() as String?)?.let {
                toastHelper.showSnackbar(requireContext(), it)
            }
        }
        val event = resource.data
        if (event != null && !event.isConsumed) {
            // Because of type erasure, the cast checks only that the payload is a List. A wrong
            // element type fails later, when an element is read.
            @Suppress("UNCHECKED_CAST")
            val transactions = event.consume() as List<TransactionDetailsByUUID>
            viewModel.transactions.postValue(transactions)
        }
    }

    /**
     * Handles the response to a change request. The primary contact's remarks, first name and last
     * name are stored as the pending cancel id, booking id and booking ref, each "" when missing,
     * before the change fragment is opened. The ?. on findNavControllerOrNull skips navigation
     * when no controller is returned.
     */
    private fun handlePrimaryContactState(resource: DataState?) {
        if (resource == null) return
        if (resource.isInProgress) {
            listOf(binding!!.progressBar).setVisibility(View.VISIBLE)
        } else {
            val error = resource.error
            if (error != null) {
                hideLoader()
                (error.consume() as String?)?.let {
                    toastHelper.showSnackbar(requireContext(), it)
                }
            }
            val event = resource.data
            if (event != null) {
                hideLoader()
                if (!event.isConsumed) {
                    val result = event.consume() as HotelBookingDetailsResult
                    viewModel.setPendingCancelId(result.primaryContact?.remarks ?: "")
                    viewModel.setPendingBookingId(result.primaryContact?.firstName ?: "")
                    viewModel.setPendingBookingRef(result.primaryContact?.lastName ?: "")
                    findNavControllerOrNull()?.navigate(ActionOnlyNavDirections(R.id.action_bookingDetailHotelFragment_to_hotelBookingChangeFragment))
                }
            }
        }
    }

    /**
     * Works like handleTransactionsState: progress is ignored, and the invoice is republished to
     * bookingInvoice for bindInvoiceDetails and for the currency lookup in bindBookingDetails.
     */
    private fun handleInvoiceState(resource: DataState?) {
        if (resource == null) return
        if (resource.isInProgress) return
        val error = resource.error
        if (error != null) {
            (error.consume() as String?)?.let {
                toastHelper.showSnackbar(requireContext(), it)
            }
        }
        val event = resource.data
        if (event != null && !event.isConsumed) {
            val invoice = event.consume() as BookingInvoiceDetailById
            viewModel.bookingInvoice.postValue(invoice)
        }
    }

    /**
     * secondaryActionButton and retryButton are disabled and re-enabled together because a tap on
     * either one can post the voucher request.
     */
    private fun handleVoucherDownloadState(resource: DataState?) {
        if (resource == null) return
        // There is no return after the loading step. The error and data checks below still run in
        // the same call, and both buttons stay disabled until an error or a result re-enables them.
        if (resource.isInProgress) {
            listOf(binding!!.progressBar).setVisibility(View.VISIBLE)
            binding!!.secondaryActionButton.enable(false)
            binding!!.retryButton.enable(false)
        }
        val error = resource.error
        if (error != null) {
            hideLoader()
            binding!!.secondaryActionButton.enable(true)
            binding!!.retryButton.enable(true)
            // invoiceIdLive is cleared here on error and again after a handled result, so the
            // request value does not stay set once it has been answered.
            viewModel.invoiceIdLive.postValue(null)
            (error.consume() as String?)?.let {
                toastHelper.showSnackbar(requireContext(), it)
            }
        }
        val event = resource.data
        if (event != null && !event.isConsumed) {
            hideLoader()
            binding!!.secondaryActionButton.enable(true)
            binding!!.retryButton.enable(true)
            // The warning snackbar is shown before the download request is built.
            val downloadMessage = getString(R.string.ur_ticket_will_download)
            toastHelper.showWarningSnackbar(requireContext(), downloadMessage)
            val voucher = event.consume() as HotelVoucherDownloadResult
            val downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            try {
                // DownloadManager.Request accepts only http and https URIs and throws
                // IllegalArgumentException for any other scheme. That exception, or any other from
                // building or enqueueing, shows the retry snackbar. The file is typed as
                // application/pdf, and its notification shows during the download and after it
                // completes.
                val request = DownloadManager.Request(Uri.parse(voucher.url))
                request.setMimeType("application/pdf")
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                downloadManager.enqueue(request)
            } catch (e: Exception) {
                toastHelper.showSnackbar(requireContext(), "Please, try again")
            }

            viewModel.invoiceIdLive.postValue(null)
        }
    }

    /**
     * Follows the same sequence as handleVoucherDownloadState, but only for confirmButton, and the
     * payload is the download URL string itself rather than a voucher object. transactionIdLive is
     * cleared after both the error and the data outcome.
     */
    fun handleTicketDownloadState(resource: DataState?) {
        if (resource == null) return
        if (resource.isInProgress) {
            listOf(binding!!.progressBar).setVisibility(View.VISIBLE)
            binding!!.confirmButton.enable(false)
        }
        val error = resource.error
        if (error != null) {
            hideLoader()
            binding!!.confirmButton.enable(true)
            viewModel.transactionIdLive.postValue(null)
            (error.consume() as String?)?.let {
                toastHelper.showSnackbar(requireContext(), it)
            }
        }
        val event = resource.data
        if (event != null && !event.isConsumed) {
            hideLoader()
            binding!!.confirmButton.enable(true)
            val downloadMessage = getString(R.string.ur_ticket_will_download)
            toastHelper.showWarningSnackbar(requireContext(), downloadMessage)
            val url = event.consume() as String
            val downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            try {
                val request = DownloadManager.Request(Uri.parse(url))
                request.setMimeType("application/pdf")
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                downloadManager.enqueue(request)
            } catch (e: Exception) {
                toastHelper.showSnackbar(requireContext(), "Please, try again")
            }
            viewModel.transactionIdLive.postValue(null)
        }
    }

}
