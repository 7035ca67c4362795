/*
 * Shows one tour booking inside BookingDetailActivity and lets the user download its voucher as a
 * PDF. On view creation it copies the booking id, invoice id and invoice UUID from the activity's
 * intent extras into the activity-scoped MyBookingsViewModel, then observes several of its
 * streams. The handle* methods unwrap one-shot DataState events and post the results into further
 * LiveData fields, and bindTourDetails and bindInvoiceDetail observe those fields to fill the
 * layout. The action button and the download handler both write busBookingId: the button posts an
 * id into it, and the handlers reset it to null.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.core.view.isVisible
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.local.my_booking.ProductType
import com.cyrara.app.data.models.responses.bus.BusVoucherDownloadResult
import com.cyrara.app.data.models.responses.my_bookings.BookingInvoiceDetailById
import com.cyrara.app.data.models.responses.my_bookings.TourBookingDetailByIdResult
import com.cyrara.app.data.models.responses.my_bookings.TransactionDetailsByUUID
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.getBookingStatusIcon
import com.cyrara.app.utils.isBookingSuccessful
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setCurrencySymbol
import com.cyrara.app.utils.setStatusBarColor
import com.cyrara.app.utils.setViewEnabled
import com.cyrara.app.utils.setViewsVisibility
import com.cyrara.app.utils.setupIcon
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.my_bookings.detail.BookingDetailActivity
import app.ui.binding.ItemDetailBinding2
import app.mybookings.MyBookingsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class BookingDetailTourFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: ItemDetailBinding2

    /**
     * sharedViewModel scopes this instance to the host activity, so the values written here are
     * visible to other fragments of that activity.
     */
    private val viewModel by sharedViewModel<MyBookingsViewModel>()

    /**
     * Every header value comes from the first availability entry only. The location line joins the
     * location name and country name with a bare comma, so "Rome" and "Italy" become "Rome,Italy".
     */
    private fun bindTourDetails(tour: TourBookingDetailByIdResult?) {
        with(binding.headerBinding) {
            if (tour != null) {
                fifthText.text =
                    tour.availability?.firstOrNull()?.parentAvailability?.option?.tour?.name
                thirdText.text =
                    tour.availability?.firstOrNull()?.parentAvailability?.option?.tour?.location?.name + "," + tour.availability?.firstOrNull()?.parentAvailability?.option?.tour?.location?.country?.countryName
                // Locale.ENGLISH keeps the parsing and the day and month names in English whatever
                // the device locale is. The output pattern gives an abbreviated weekday, the day
                // of the month without a leading zero, and an abbreviated month.
                val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val outputDateFormat = SimpleDateFormat("EEE, d MMM", Locale.ENGLISH)
                // The first availability must carry its date in yyyy-MM-dd form; otherwise the !!
                // or the parse throws.
                val date = inputDateFormat.parse(tour.availability?.firstOrNull()?.parentAvailability?.date!!)
                val formattedDate = outputDateFormat.format(date!!)
                firstText.text = formattedDate
                binding.contentBinding.titleText.text = tour.primaryContact?.name;
                binding.contentBinding.subtitleText.text = "Primary Contact"
            }
            // The icon depends on both the booking status and the invoice status, resolved for
            // ProductType.TOUR.
            binding.coverImage.setImageResource(
              getBookingStatusIcon(ProductType.TOUR, tour!!.status, tour.invoiceStatus)
            )
            binding.titleText.text = tour.status
            val availability = tour.availability?.firstOrNull()!!
            // Passenger summary, for example: adult 2 and child 1 give "2 Adults, 1 Child"; adult
            // 1 and child null give "1 Adult"; a null adult gives "N/A" whatever the child count
            // is.
            fourthText.text = if (availability.adult != null) {
                var passengers = if (availability.adult!! > 1) {
                    "${availability.adult} Adults"
                } else {
                    "${availability.adult} Adult"
                }
                if ((availability.child ?: 0) > 0) {
                    passengers += ", ${availability.child} Child"
                }
                passengers
            } else {
                "N/A"
            }
            // The ticket count comes from the first availability's countPassengers, which is
            // passed that same entry. A result of 3 reads "3 Entry Ticket".
            secondText.text = "${tour.availability!!.firstOrNull()!!.countPassengers(tour.availability!!.firstOrNull()!!)} Entry Ticket"
        }
    }

    /**
     * When the invoice has no target currency, the user's stored currency preference is used.
     * totalAmount must be non-null before it is formatted.
     */
    private fun bindInvoiceDetail(invoice: BookingInvoiceDetailById) {
        val currencyViews = listOf(binding.infoBinding.subtitleText)
        val currency = invoice.toCurrencyCode ?: PrefManager.getCurrency()
        setCurrencySymbol(currency, currencyViews)
        binding.infoBinding.titleText.text = PriceFormatter.formatAmountCeil(invoice.totalAmount!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ItemDetailBinding2.inflate(layoutInflater, container)
        requireActivity().setStatusBarColor(R.color.colorSuccessLight)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as? BookingDetailActivity

        // These three fields carry the booking id, the invoice id and the invoice UUID. Each is
        // null when the host is not BookingDetailActivity or the extra is missing.
        viewModel.searchQueryLive.value = activity?.intent?.extras?.getString("bookingId")
        viewModel.sortOrder.value = activity?.intent?.extras?.getString("invoiceId")
        viewModel.filterYear.value = activity?.intent?.extras?.getString("invoiceUUID")

        binding.closeButton.setOnClickListener(this)
        binding.headerBinding.root.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        binding.imageView.setOnClickListener(this)

        binding.imageView.setupIcon()
        binding.actionButton.text = getString(R.string.download_voucher)
        binding.subtitleText.text = viewModel.searchQueryLive.value

        // Tour detail loads arrive here and are handled by handleViewState, which re-posts the
        // result into tourBookingDetails.
        viewModel.ptrServiceTrigger.observe(viewLifecycleOwner, ::handleViewState)

        // Invoice loads arrive here; handleInvoiceState forwards the result to bookingInvoice,
        // which bindInvoiceDetail observes.
        viewModel.sortOrderResult.observe(viewLifecycleOwner, ::handleInvoiceState)

        viewModel.yearFilterResult.observe(viewLifecycleOwner, ::handleTransactionDetailsState)

        viewModel.tourBookingDetails.observe(viewLifecycleOwner, ::bindTourDetails)

        // Voucher download state arrives here, while this fragment posts to busBookingId on the
        // button tap and clears it after handling.
        viewModel.busBookingIdResult.observe(viewLifecycleOwner, ::handleVoucherDownloadState)

        viewModel.bookingInvoice.observe(viewLifecycleOwner, ::bindInvoiceDetail)

        viewModel.transactions.observe(viewLifecycleOwner) { }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.closeButton.id -> {
                NavHostFragment.findNavController(this).navigateBack(requireActivity())
            }
            binding.actionButton.id -> {
                // Posts the view model's hotelBookingId into busBookingId. postValue delivers it
                // asynchronously on the main thread.
                viewModel.busBookingId.postValue(viewModel.hotelBookingId)
            }
            binding.headerBinding.root.id -> {
            }
            binding.imageView.id -> {
            }
        }
    }

    /**
     * In-progress states are ignored. An error is shown once because consume() marks it taken. The
     * isConsumed check keeps a re-delivered DataState, such as after the view is recreated, from
     * posting the same result again.
     */
    private fun handleViewState(dataState: DataState?) {
        if (dataState == null) return
        if (dataState.isInProgress) {
        } else {
            dataState.error?.consume()?.let {
                toastHelper.showErrorSnackbar(requireContext(), it)
            }
            val tourEvent = dataState.data
            if (tourEvent != null && !tourEvent.isConsumed) {
                // The data must be a TourBookingDetailByIdResult; any other type throws
                // ClassCastException here.
                val tourResult = tourEvent.consume() as TourBookingDetailByIdResult
                viewModel.tourBookingDetails.postValue(tourResult)
                // The bookingId must be non-null.
                viewModel.setBookingId(tourResult.bookingId!!)
                // The voucher download is only offered for tour bookings
                if (isBookingSuccessful("tour", tourResult.status ?: "", "")) {
                    binding.actionButton.isVisible = true
                }
                // Clears busBookingId each time a fresh tour detail is handled.
                viewModel.busBookingId.postValue(null)
            }
        }
    }

    private fun handleInvoiceState(dataState: DataState?) {
        if (dataState == null) return
        if (dataState.isInProgress) {
        } else {
            dataState.error?.consume()?.let {
                toastHelper.showErrorSnackbar(requireContext(), it)
            }
            val invoiceEvent = dataState.data
            if (invoiceEvent != null && !invoiceEvent.isConsumed) {
                val consumed = invoiceEvent.consume() as BookingInvoiceDetailById
                viewModel.bookingInvoice.postValue(consumed)
            }
        }
    }

    private fun handleTransactionDetailsState(dataState: DataState?) {
        if (dataState == null) return
        if (dataState.isInProgress) {
        } else {
            dataState.error?.consume()?.let {
                toastHelper.showErrorSnackbar(requireContext(), it)
            }
            val transactionsEvent = dataState.data
            if (transactionsEvent != null && !transactionsEvent.isConsumed) {
                // The cast is unchecked, so elements of the wrong type fail only when they are
                // later read, not here.
                @Suppress("UNCHECKED_CAST")
                val consumed = transactionsEvent.consume() as List<TransactionDetailsByUUID>
                viewModel.transactions.postValue(consumed)
            }
        }
    }

    /**
     * The progress bar and the enabled state of the button follow isInProgress. An error then
     * disables the button again, overriding the enable just above, and clears busBookingId.
     */
    private fun handleVoucherDownloadState(dataState: DataState?) {
        with(binding) {
            dataState ?: return
            if (dataState.isInProgress) {
                setViewsVisibility(listOf(progressBar), View.VISIBLE)
                actionButton.setViewEnabled(false)
            } else {
                setViewsVisibility(listOf(progressBar), View.GONE)
                actionButton.setViewEnabled(true)
            }
            if (dataState.error != null) {
                actionButton.setViewEnabled(false)
                viewModel.busBookingId.postValue(null)
                dataState.error?.consume()?.let {
                    toastHelper.showErrorSnackbar(requireContext(), it)
                }
            }
            val voucherEvent = dataState.data
            if (voucherEvent != null && !voucherEvent.isConsumed) {
                val busVoucher = voucherEvent.consume() as BusVoucherDownloadResult
                val downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                try {
                    // Any exception thrown while building or enqueuing the request shows a retry
                    // toast. One example is a URL that is not HTTP or HTTPS, which
                    // DownloadManager.Request rejects.
                    val request = DownloadManager.Request(Uri.parse(busVoucher.url))
                        .apply {
                            setMimeType("application/pdf")
                            // The system notification stays visible while the download runs and
                            // after it completes.
                            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        }

                    downloadManager.enqueue(request)

                } catch (e: Exception) {
                    showToast(requireContext(), "Please, try again")
                }
                // busBookingId is reset whether or not the enqueue succeeded.
                viewModel.busBookingId.postValue(null)
            }
        }
    }
}
