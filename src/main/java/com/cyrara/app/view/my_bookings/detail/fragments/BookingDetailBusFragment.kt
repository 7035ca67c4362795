/*
 * Shows the detail of one bus booking, with ticket download and a cancel menu. The booking id
 * comes from the host activity's intent, and the fragment then follows four LiveData streams on an
 * activity-shared view model. When a detail result arrives, it can ask for cancellation info and
 * reposts the parsed result to busBookingDetail, which fills the views. The cancel result decides
 * whether the logo menu shows, and the retry button starts a voucher download that ends in
 * DownloadManager. Views are reached only through the binding, which lives from onCreateView to
 * onDestroyView.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.ui.binding.MainScreenBinding7
import app.mybookings.MyBookingsViewModel
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.local.my_booking.ProductType
import com.cyrara.app.data.models.responses.bus.BusVoucherDownloadResult
import com.cyrara.app.data.models.responses.my_bookings.BusBookingDetailByIdResult
import com.cyrara.app.data.models.responses.my_bookings.BusCancelResult
import com.cyrara.app.utils.enable
import com.cyrara.app.utils.formatAmountCeil
import com.cyrara.app.utils.getBookingStatusIcon
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.isBookingSuccessful
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setCurrencyLabels
import com.cyrara.app.utils.setStatusBarColor
import com.cyrara.app.utils.setViewsVisibility
import com.cyrara.app.utils.show
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.my_bookings.detail.BookingDetailActivity
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

class BookingDetailBusFragment : BaseFragment(), View.OnClickListener {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so every value set here is seen by
     * the other fragments of that activity.
     */
    private val viewModel: MyBookingsViewModel by sharedViewModel()

    private var _binding: MainScreenBinding7? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; observers use viewLifecycleOwner
     * so none of them fire outside that span.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MainScreenBinding7.inflate(layoutInflater, container)

        requireActivity().setStatusBarColor(R.color.white)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy can be collected while the
        // fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the host is not a BookingDetailActivity or the extra is missing; the same id
        // is shown as the subtitle until the detail arrives.
        viewModel.searchQueryLive.value = (activity as? BookingDetailActivity)?.intent?.extras?.getString("bookingId")

        binding.backButton.setOnClickListener(this)
        binding.logo.setOnClickListener(this)
        binding.retryButton.setOnClickListener(this)

        // The logo opens the cancel menu, so it stays hidden until handleBusCancellationState
        // learns the booking is cancelable.
        binding.logo.hide()
        binding.retryButton.text = getString(R.string.button_SeeDetails)
        binding.subtitleText.text = viewModel.searchQueryLive.value

        // Detail results can post cancelInfoTrigger and busBookingDetail, so the second and third
        // observers are fed in turn by the first.
        viewModel.regionResult.observe(viewLifecycleOwner, ::handleBookingDetailState)
        viewModel.busBookingsTrigger.observe(viewLifecycleOwner, ::handleCancelState)
        viewModel.busBookingDetail.observe(viewLifecycleOwner, ::bindBookingDetail)
        viewModel.tourBookingIdResult.observe(viewLifecycleOwner, ::handleDownloadState)
    }

    private fun handleDownloadState(state: DataState?) {
        if (state == null) return

        // Disabling the button keeps a second tap from posting another download request while one
        // is running.
        if (state.isInProgress) {
            setViewsVisibility(listOf(binding.progressBar), View.VISIBLE)
            binding.retryButton.enable(false)
        }

        if (state.error != null) {
            setViewsVisibility(listOf(binding.progressBar), View.GONE)
            binding.retryButton.enable(true)
            // Clears the id that onClick posted, so the same download is not asked for again.
            viewModel.tourBookingIdLive.postValue(null)
            state.error?.consume()?.let {
                toastHelper.showErrorSnackbar(requireContext(), it)
            }
        }

        val event = state.data
        // LiveData replays its last value to a new observer, so the consumed flag keeps a
        // recreated view from enqueuing the same download twice.
        if (event != null && !event.isConsumed) {
            setViewsVisibility(listOf(binding.progressBar), View.GONE)
            binding.retryButton.enable(true)
            toastHelper.showWarningSnackbar(requireContext(), getString(R.string.ur_ticket_will_download))
            val result = event.consume() as BusVoucherDownloadResult
            val manager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // A DownloadManager.Request rejects a URI that is not HTTP or HTTPS, and Uri.parse
            // rejects null; both end in the toast instead of a crash.
            try {
                val request = DownloadManager.Request(Uri.parse(result.url))
                request.setMimeType("application/pdf")
                // Keeps the system notification shown after the download completes, so the user
                // can open the PDF from it.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                manager.enqueue(request)
            } catch (exception: Exception) {
                showToast(requireContext(), "Please, try again")
            }
            viewModel.tourBookingIdLive.postValue(null)
        }
    }

    private fun handleBookingDetailState(state: DataState?) {
        if (state == null) return

        // Swaps the content for the shimmer placeholder while loading.
        if (state.isInProgress) {
            binding.shimmer.startShimmer()
            binding.scrollView.isVisible = false
            binding.emptyState.root.isVisible = false
            binding.shimmer.isVisible = true
        }

        if (state.error != null) {
            binding.shimmer.stopShimmer()
            showContent()
            state.error?.consume()?.let {
                toastHelper.showErrorSnackbar(requireContext(), it)
            }
        }

        // Content is shown even for an already consumed event, so a replay after view recreation
        // still brings the screen back; only an unconsumed result is processed.
        state.data?.let { event ->
            binding.shimmer.stopShimmer()
            showContent()
            if (!event.isConsumed) {
                val result = event.consume() as BusBookingDetailByIdResult
                // Throws if the result has no id.
                viewModel.setLastBookingId(result.id!!)
                // With no invoice, toString on the null id yields the text "null".
                viewModel.setInvoiceId(result.invoice?.id.toString())

                // A null bookingStatus counts as not successful; the download button is only ever
                // shown here, never hidden again.
                if (isBookingSuccessful("bus", result.bookingStatus ?: "", "")) {
                    binding.retryButton.isVisible = true
                }

                // Cancellation info is only requested for journeys that haven't started yet
                if (!result.bookingStatus.equals("TICKET_CANCELLED", true) &&
                    !result.bookingStatus.equals("CANCELLED", true)
                ) {
                    result.cart?.let { cart ->
                        val sdf = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
                        val date = LocalDate.parse(cart.journeyDate, sdf)
                        // isBefore is strict, so a journey dated today does not ask for
                        // cancellation info.
                        if (LocalDate.now().isBefore(date)) {
                            viewModel.cancelInfoTrigger.postValue(result.id)
                        }
                    }
                }

                // postValue hands the result to bindBookingDetail on the main thread on a later
                // loop pass, not inline.
                viewModel.busBookingDetail.postValue(result)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindBookingDetail(result: BusBookingDetailByIdResult?) {
        if (result == null) return
        else {
            try {
                // Turns "TICKET_CANCELLED" into "TICKET CANCELLED"; a null status leaves the title
                // empty.
                binding.titleText.text =
                    result.bookingStatus?.replace(oldValue = "_", newValue = " ")
            } catch (e: Exception) {
                binding.titleText.text = result.bookingStatus
            }

            // The icon depends on both the booking status and the invoice status.
            binding.avatar.setImageResource(
                getBookingStatusIcon(
                    ProductType.BUS,
                    result.bookingStatus,
                    result.invoice?.status
                )
            )

            binding.countText.text = result.ticketNo
            binding.subtitleText.text = result.bookingID

            binding.appBar.run {
                result.cart?.let { cart ->
                    text7.text =
                        "${cart.busOperator?.name ?: ""} " + '|' + " ${cart.coachNo ?: ""}"

                    // Rewrites the journey date from year-month-day into a short English weekday,
                    // day and month; a null date gives an empty label.
                    text6.text = cart.journeyDate?.let { journeyDate ->
                        val inputFormat =
                            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        val outputFormat = SimpleDateFormat("EEE, d MMM", Locale.ENGLISH)
                        val date = inputFormat.parse(journeyDate)
                        outputFormat.format(date!!)
                    } ?: ""


                    text9.text =
                        "${cart.route?.fromStation?.stationName ?: ""} - ${cart.route?.toStation?.stationName ?: ""}"

                    text3.text = cart.coachType ?: ""

                    text10.text = if (cart.coachSeatList != null) {
                        // Seats "A1" and "A2" fold to "A1,A2," and the last comma is cut to give
                        // "A1,A2"; an empty list folds to "" and stays empty.
                        cart.coachSeatList.fold(
                            initial = "",
                        ) { acc, seat ->
                            "${acc}${seat.seatNo},"
                        }.run {
                            // coerceAtLeast turns the -1 that lastIndexOf returns for an empty
                            // string into 0.
                            this.substring(0, this.lastIndexOf(",").coerceAtLeast(0))
                        }
                    }
                    else ""

                    // "N/A" marks a missing time, while a missing counter name is left blank.
                    text2.text = cart.boardingPoint?.scheduleTime ?: "N/A"
                    text1.text = cart.boardingPoint?.counterName ?: ""
                    text5.text = cart.droppingPoint?.scheduleTime ?: "N/A"
                    text4.text = cart.droppingPoint?.counterName ?: ""

                    val scheduleStartTime = cart.boardingPoint?.scheduleTime
                    val scheduleEndTime = cart.droppingPoint?.scheduleTime
                    // The times are read as ISO local times, so "14:30" and "18:05" become "02:30
                    // PM - 06:05 PM" in an English locale; with either time missing the label is
                    // "N/A".
                    text11.text = if (scheduleStartTime != null && scheduleEndTime != null) {
                        val formatter = DateTimeFormatter.ofPattern("hh:mm a")
                        val startTime = LocalTime.parse(scheduleStartTime)
                        val endTime = LocalTime.parse(scheduleEndTime)
                        val startFormat = formatter.format(startTime)
                        val endFormat = formatter.format(endTime)
                        "$startFormat - $endFormat"
                    } else "N/A"


                    // Case-insensitive: "NOR" shows Refundable, "NRF" shows Non Refundable, and
                    // any other or empty rate class hides the label.
                    if (result.rateClass.isNullOrEmpty()) {
                        text8.hide()
                    } else {
                        text8.isVisible = true
                        if (result.rateClass.equals("NOR", true)) {
                            text8.text = "Refundable"
                        } else if (result.rateClass.equals("NRF", true)) {
                            text8.text = "Non Refundable"
                        } else {
                            text8.hide()
                        }
                    }
                }
            }

            binding.sheet.run {
                title.text = result.primaryContact?.name
            }

            // Falls back to the saved preference currency when the invoice has none.
            setCurrencyLabels(result.invoice?.currency ?: PrefManager.currency, listOf(binding.emptyState.titleText))

            // Without a paid amount the label keeps whatever text it had.
            result.invoice?.paidAmount?.let {
                binding.emptyState.subtitleText.text = it.formatAmountCeil()
            }
        }
    }

    private fun handleCancelState(state: DataState?) {
        // Loading is ignored here because the detail request already drives the shimmer.
        if (state == null || state.isInProgress) return

        if (state.error != null) {
            showContent()
            binding.shimmer.stopShimmer()
            state.error?.consume()?.let {
                toastHelper.showErrorSnackbar(requireContext(), it)
            }
        }

        state.data?.let { event ->
            showContent()
            binding.shimmer.stopShimmer()
            // The consumed check stops a replayed result from re-running the cancel logic after
            // view recreation.
            if (!event.isConsumed){
                val result = event.consume() as BusCancelResult
                handleBusCancellationState(result.isCancelable, result.cancelationFee)
            }
        }
    }

    /**
     * isHandled separates a null cancelable flag from false: null hides the logo through the final
     * check, false hides it through isVisible, and true shows it.
     */
    private fun handleBusCancellationState(cancelable: Boolean?, cancellationFee: String?) {
        var isHandled = false

        cancelable?.let { isCancelable ->
            binding.logo.isVisible = isCancelable
            if (isCancelable) {
                if (cancellationFee != null) {
                    // Stores the fee, with "0" when none is given, in the view model, where the
                    // cancellation screen reached from the menu can read it.
                    viewModel.setSortField(cancellationFee)
                } else {
                    viewModel.setSortField("0")
                }
            }
            isHandled = true
        }

        if (!isHandled) {
            binding.logo.hide()
        }

    }

    override fun onClick(view: View?) {
        // Views are matched by id, so each binding view here needs its own distinct id.
        when (view?.id) {
            binding.backButton.id -> {
                findNavController().navigateBack(requireActivity())
            }
            binding.retryButton.id -> {
                // Posts the current tourBookingId; handleDownloadState resets it to null after
                // either an error or a result.
                viewModel.tourBookingIdLive.postValue(viewModel.tourBookingId)
            }
            binding.logo.id -> {
                // The themed wrapper applies R.style.PopupMenu to the popup without changing the
                // activity theme.
                val wrapper: Context = ContextThemeWrapper(context, R.style.PopupMenu)
                val popupMenu = PopupMenu(wrapper, binding.logo)
                popupMenu.menuInflater.inflate(R.menu.menu_booking_detail_bus, popupMenu.menu)

                popupMenu.setOnMenuItemClickListener { item ->
                    handleMenuItemClick(item)
                    // Returning true marks the click as handled, which dismisses the menu.
                    true
                }

                popupMenu.show()
            }
        }
    }

    private fun handleMenuItemClick(item: MenuItem) {
        when (item.itemId) {
            R.id.menu_cancel -> {
                // Opens the cancellation screen with the product type "Bus".
                val transition = ActionBookingDetailBusFragmentToBookingCancellationFragment("Bus")
                findNavController().navigate(transition)
            }
        }
    }

    /**
     * emptyState carries the currency and paid amount labels, so it is shown together with the
     * scroll content.
     */
    private fun showContent() {
        binding.scrollView.show()
        binding.emptyState.root.show()
        binding.shimmer.gone()
    }
}
