/*
 * Shows one flight booking: its status, confirmation code, itinerary, passengers, add-ons, invoice
 * amounts and payment method. It also drives the ticket, voucher and invoice downloads, the
 * pay-now and book-again flows, and the entry points for cancellation and refund. onViewCreated
 * copies the intent's ids into inputs on the activity-shared view model and observes its result
 * LiveData, and each emission goes to a companion function that takes the fragment and uses its
 * binding, adapters and view model. The booking result is posted to bookingDetailLive, whose
 * observer binds the screen and may post a PTR status request. That status is later paired with
 * the PTR service response in ptrServiceAndStatus, which updateCancellationUi turns into button
 * and banner visibility.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.ActionOnlyNavDirections
import app.booking.adapters.AddOnItemAdapter
import app.booking.adapters.BookingItemListener
import app.booking.adapters.FlightDetailAdapter
import app.booking.adapters.PaxAdapter
import app.mybookings.MyBookingsViewModel
import app.ui.binding.ContentBinding2
import app.util.AppHelpers
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.DiscountActionFactory
import com.cyrara.app.NavActions2
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.DiscountCampaign
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import com.cyrara.app.data.models.bodies.flight.SendFlightTicketingMailBody
import com.cyrara.app.data.models.local.my_booking.ProductType
import com.cyrara.app.data.models.responses.PtrServiceResponse
import com.cyrara.app.data.models.responses.flight.PaxItem
import com.cyrara.app.data.models.responses.PtrStatusResponse
import com.cyrara.app.data.models.responses.booking.PtrStatusBody
import com.cyrara.app.data.models.responses.hotel.HotelVoucherDownloadResult
import com.cyrara.app.data.models.responses.my_bookings.BookingDetailByIdResult
import com.cyrara.app.data.models.responses.my_bookings.BookingInvoiceDetailById
import com.cyrara.app.data.models.responses.my_bookings.FlightResultsItemBooking
import com.cyrara.app.data.models.responses.my_bookings.TransactionDetailsByUUID
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.getBookingStatusIcon
import com.cyrara.app.utils.getBookingStatusLabel
import com.cyrara.app.utils.getMfsDisplayName
import com.cyrara.app.utils.getPaymentTypeLabel
import com.cyrara.app.utils.isBookingSuccessful
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.my_bookings.detail.BookingDetailActivity
import com.google.firebase.analytics.ktx.logEvent
import com.google.gson.Gson
import com.google.gson.JsonParser
import drawables.DrawableLoader
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Acts as the click listener for every button it wires up, and as the flight-detail adapter's
 * listener for item taps.
 */
class BookingDetailFragment : BaseFragment(),
	View.OnClickListener,
	BookingItemListener {
	
	/**
	 * Obtained with Koin's sharedViewModel, so the instance belongs to the host activity. State
	 * set here, such as ptrStatus and ptrService, is therefore still there for other fragments of
	 * that activity and after this view is recreated.
	 */
	private val viewModel: MyBookingsViewModel by sharedViewModel()
	
	/**
	 * Assigned in onCreateView; the companion functions read it through the fragment, so none of
	 * them may run before the view exists.
	 */
	private lateinit var binding: ContentBinding2
	/**
	 * The three adapters are created in onViewCreated before any observer is registered, because
	 * bindBookingDetail fills them as soon as booking data arrives.
	 */
	private lateinit var bookingFlightDetailAdapter: FlightDetailAdapter
	private lateinit var bookingFlightTravelerAdapter: PaxAdapter
	private lateinit var bookingAddOnItemAdapter: AddOnItemAdapter
	
	/**
	 * Called by FlightDetailAdapter when a flight row is tapped. It opens the expanded flight view
	 * for that item, using the loaded booking's converted currency code and falling back to the
	 * currency stored in PrefManager when either the booking or the code is null.
	 */
	override fun onBookingSelected(booking: FlightResultsItemBooking) {
		val bookingItem = viewModel.bookingDetailLive.value
		val bookingCurrencyCode =
			bookingItem?.flightDetails?.convertedCurrencyCode
				?: PrefManager.currency
		val action = ActionBookingDetailFragmentToBookingDetailFlightFragmentExpanded(
			booking,
			currency = bookingCurrencyCode
		)
		NavHostFragment.findNavController(this).navigate(action)
	}

    /**
     * Inflates the binding and tints the status bar grey each time the view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContentBinding2.inflate(layoutInflater, container)
        ViewUtils.setStatusBarColor(requireActivity(), R.color.color_grey_A0A0A0)

        return binding.root
    }
	
	/**
	 * Registration order matters: the inputs are set and the adapters built before the observers
	 * attach, so the first emissions find the adapters ready.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// searchQueryLive is given the bookingId extra, sortOrder the invoiceId extra and
		// filterYear the invoiceUUID extra. The cast is safe-called, so these inputs become null
		// when the host is not BookingDetailActivity.
		viewModel.searchQueryLive.value =
			(activity as? BookingDetailActivity)?.intent?.extras?.getString("bookingId")

		// Sets the status passed by the caller first; handleBookingDetailState later overwrites it
		// with the status from the loaded booking.
		viewModel.setBookingStatus(
			(activity as? BookingDetailActivity)?.intent?.extras?.getString("bookingStatus")
		)
		viewModel.sortOrder.value =
			(activity as? BookingDetailActivity)?.intent?.extras?.getString("invoiceId")
		viewModel.filterYear.value =
			(activity as? BookingDetailActivity)?.intent?.extras?.getString("invoiceUUID")
		
		binding.imageButton.setOnClickListener(this)
		binding.secondImageButton.setOnClickListener(this)
		binding.actionButton.setOnClickListener(this)
		binding.btnProceedToActivation.setOnClickListener(this)
		binding.btnRetry.setOnClickListener(this)
		binding.btnDecline.setOnClickListener(this)
		binding.appCompatButton.setOnClickListener(this)
		binding.secondaryButton.setOnClickListener(this)
		binding.btnPay.setOnClickListener(this)
		
		// The action button starts with the download_ticket label; bindBookingDetail may replace
		// it with book_again or pay_now, and onClick branches on that label.
		ViewUtils.showIcon(binding.ivProfilePictureCircular)
		binding.actionButton.text = getString(R.string.download_ticket)
		// Displays the bookingId extra that was just stored in searchQueryLive.
		binding.tvDescription4.text = viewModel.searchQueryLive.value
		
		bookingFlightTravelerAdapter = PaxAdapter()
		binding.rvWach.adapter = bookingFlightTravelerAdapter
		
		bookingFlightDetailAdapter = FlightDetailAdapter(this)
		binding.rvOrderItems.adapter = bookingFlightDetailAdapter
		
		bookingAddOnItemAdapter = AddOnItemAdapter()
		binding.rvMealCategories.adapter = bookingAddOnItemAdapter
		
		// Each observer below hands its value to one companion function together with this
		// fragment; the observers are bound to viewLifecycleOwner, so none of them fires after the
		// view is destroyed.
		viewModel.searchQueryResult.observe(viewLifecycleOwner) {
			handleBookingDetailState(this, it)
		}
		
		viewModel.sortOrderResult.observe(viewLifecycleOwner) {
			handleInvoiceDetailState(this, it)
		}
		
		viewModel.yearFilterResult.observe(viewLifecycleOwner) {
			handleTransactionsState(this, it)
		}
		
		viewModel.invoiceIdResult.observe(viewLifecycleOwner) {
			handleVoucherDownloadState(this, it)
		}
		
		viewModel.ticketMailResult.observe(viewLifecycleOwner) {
			handleTicketDownloadState(this, it)
		}
		
		viewModel.transactionIdResult.observe(viewLifecycleOwner) {
			handleInvoiceDownloadState(this, it)
		}
		
		// Fires whenever handleBookingDetailState posts a new result, and also when the view is
		// recreated while a value is already held.
		viewModel.bookingDetailLive.observe(viewLifecycleOwner) {
			bindBookingDetail(this, it)
		}
		
		viewModel.bookingInvoice.observe(viewLifecycleOwner) {
			bindInvoiceDetails(this, it)
		}
		
		viewModel.transactions.observe(viewLifecycleOwner) {
			bindPaymentMethods(this, it)
		}
		
		// The PTR status and PTR service responses are handled separately here and then combined
		// in ptrServiceAndStatus, which the last observer turns into the cancellation UI.
		viewModel.ptrStatusBodyResult.observe(viewLifecycleOwner) {
			handlePtrStatusState(this, it)
		}
		
		viewModel.refreshResult.observe(viewLifecycleOwner) {
			handlePtrServiceState(this, it)
		}
		
		viewModel.ptrServiceAndStatus.observe(viewLifecycleOwner) {
			updateCancellationUi(this, it)
		}

		// Another destination reports through this fragment-result key that a cancellation request
		// could not go ahead; a true flag shows an error dialog with a single OK button.
		setFragmentResultListener("make_quote_status_false") { _, bundle ->
			val value = bundle.getBoolean("make_quote_status_false_key")
            if (value) {
                ViewUtils.showDialog(
                	requireContext(),
	                getString(R.string.request_could_not_proceed),
	                getString(R.string.cancel_error),
	                getString(R.string.ok),
                    null
                )
            }
        }

		// A true flag reloads the screen by posting the three intent ids again, then asks for a
		// fresh PTR status when a booking status is known and the view model allows the check.
		setFragmentResultListener("call_ptr_api_again") { _, bundle ->
			val value = bundle.getBoolean("call_ptr_api_again_key")
			if (value) {
                viewModel.searchQueryLive.postValue((activity as? BookingDetailActivity)?.intent?.extras?.getString("bookingId"))
                viewModel.sortOrder.postValue((activity as? BookingDetailActivity)?.intent?.extras?.getString("invoiceId"))
                viewModel.filterYear.postValue((activity as? BookingDetailActivity)?.intent?.extras?.getString("invoiceUUID"))
				
				// bookingStatus still holds the value set by the last load, because the reposted
				// ids reach the view model only after this listener returns.
				val status = viewModel.bookingStatus

				if (!status.isNullOrEmpty() && viewModel.canCheckPtrStatus()) {
					requestPtrStatusUpdate()
				}
			}
		}

		// A true flag tells the user that the cancellation may take longer and that they will be
		// contacted later.
		setFragmentResultListener("show_process_take_longer") { _, bundle ->
			val value = bundle.getBoolean("show_process_take_longer_key")
            if (value) {
                ViewUtils.showDialog(
	                requireContext(),
	                getString(R.string.cancellation_may_take_long_txt),
	                getString(R.string.cancellation_contact_you_later_txt),
                    getString(R.string.ok),
                    null
                )
            }
        }
	}
	
	/**
	 * Dispatches on the clicked view's id. A click on a view that was not registered in
	 * onViewCreated falls through every branch and does nothing.
	 */
	override fun onClick(view: View?) {
		when (view?.id) {
			// Both back buttons clear ptrStatus on the shared view model before navigating back.
			// As a result, bindBookingDetail requests the PTR status again the next time a booking
			// is bound.
			binding.imageButton.id, binding.secondImageButton.id -> {
				viewModel.ptrStatus.value = null
				AppHelpers.findNavControllerOrNull(this)?.let {
					ViewUtils.navigateBack(it, requireActivity())
				}
			}
			
			binding.actionButton.id, binding.btnRetry.id -> {
				// The action button's label selects the action. It is set to book_again for
				// expired pending bookings and to pay_now for pending invoices in
				// bindBookingDetail, and otherwise keeps download_ticket from onViewCreated.
				// btnRetry follows the same branches because only actionButton's text is
				// compared.
				if (binding.actionButton.text == getString(R.string.book_again)) {
					// Book again opens the flight search flow with an empty discount campaign
					// list.
					val action = NavActions2.flightActivityAction(
						DiscountCampaignList(ArrayList<DiscountCampaign>())
					)
					AppHelpers.findNavControllerOrNull(this)?.navigate(action)
				} else if (binding.actionButton.text == getString(R.string.pay_now)) {
					// Pay now changes the held booking object in place: it copies the invoice's
					// discount into flightDetails and strips baggage allowance from the segments,
					// then passes the booking to FlightActivity.
					viewModel.bookingDetailLive.value?.apply {
						flightDetails?.apply {
							val invoice = viewModel.bookingInvoice.value
							discount = invoice?.discount
						}
						
						// Each segment is serialized with Gson and parsed back, and
						// clearBaggageAllowance runs only when the result is a JSON object. A
						// segment that serializes to anything else, such as JSON null, keeps its
						// data.
						flightDetails?.flights?.forEach { flight ->
							flight.options?.forEach { flightOption ->
								flightOption.segments?.forEach { flightSegment ->
									val element = Gson().toJson(flightSegment)
									if (JsonParser.parseString(element).isJsonObject) {
										flightSegment.clearBaggageAllowance()
									}
								}
							}
						}
						
						// FlightActivity receives the flight item, the booking converted to a
						// booking result, the creation time and the invoice id, plus a flag
						// telling it to open payment for a pending booking.
						val intent = Intent(
							requireActivity(),
							FlightActivity::class.java
						).apply {
							this.putExtra(
								"flight_result_item_from_my_booking",
								flightDetails?.toFlightResultsItem()
							)

							this.putExtra(
								"flight_booking_result_from_my_booking",
								toFlightBookingResult()
							)

							this.putExtra(
								"flight_booking_create_time_from_my_booking",
								createdAt
							)

							this.putExtra("open_flight_payment_for_pending_booking", true)

							this.putExtra("invoice_id_from_my_booking", invoiceId)
						}

						requireActivity().startActivity(intent)
					}
				} else {
					// Any other label, normally download_ticket, posts a mail body for
					// flightBookingId. Its result reaches handleTicketDownloadState, which
					// disables this button and btnRetry while the request runs.
					viewModel.ticketMailBody.postValue(
						SendFlightTicketingMailBody(viewModel.flightBookingId, true)
					)
				}
			}
			
			binding.btnDecline.id -> {
				// ptrServiceId holds the booking's invoiceId as text, set in
				// handleBookingDetailState. Posting it starts the download whose state arrives in
				// handleInvoiceDownloadState.
				viewModel.transactionIdLive.postValue(viewModel.ptrServiceId)
			}
			
			// Inside flightDetails?.apply, this refers to the flight details, so navigation needs
			// the qualified fragment reference. When no booking or no flight details are loaded,
			// nothing happens.
			binding.btnProceedToActivation.id -> {
				viewModel.bookingDetailLive.value?.apply {
					flightDetails?.apply {
						val action = ActionBookingDetailFragmentToBookingDetailFlightFragmentExpanded(
							this,
							currency = convertedCurrencyCode ?: PrefManager.currency
						)
						AppHelpers.findNavControllerOrNull(this@BookingDetailFragment)?.navigate(action)
					}
				}
			}
			
			// The cancel button opens the pre-confirm cancellation screen when the PTR status
			// result is OFFLINE, compared case-insensitively. In every other case it needs
			// connectivity and then opens the online cancellation action with the false flag.
			binding.appCompatButton.id -> {
				viewModel.bookingDetailLive.value?.apply {
					if (flightDetails != null) {
						// This is null until a PTR status has arrived; the nullable equals then
						// returns false, so the online path is taken.
						val ptrStatusResult = viewModel.ptrStatus.value?.ptrStatusResult
						if (ptrStatusResult.equals("OFFLINE", ignoreCase = true)) {
							val action = ActionOnlyNavDirections(R.id.preConfirmCancellationFragment)
							AppHelpers.findNavControllerOrNull(this@BookingDetailFragment)?.navigate(action)
						} else {
							// analyticsTracker.isConnected() acts as the connectivity check here
							// and in requestPtrStatusUpdate; when it returns false, a snackbar is
							// shown instead of navigating.
							if (analyticsTracker.isConnected()) {
								val action = DiscountActionFactory.cancellationAction(false)
								AppHelpers.findNavControllerOrNull(this@BookingDetailFragment)?.navigate(action)
							} else {
								toastHelper.showResourceSnackbar(requireContext())
							}
						}
					}
				}
			}
			
			// The refund button opens the pre-confirm refund screen, but only when the loaded
			// booking has flight details.
			binding.secondaryButton.id -> {
				viewModel.bookingDetailLive.value?.apply {
					if (flightDetails != null) {
						val action = ActionOnlyNavDirections(R.id.preConfirmRefundFragment)
						AppHelpers.findNavControllerOrNull(this@BookingDetailFragment)?.navigate(action)
					}
				}
			}
			
			// btnPay is made visible only in the refund-success banner. When a PTR service
			// response is held, it opens the cancellation action with the true flag; otherwise it
			// asks for the PTR status again so that the response can be loaded.
			binding.btnPay.id -> {
				viewModel.ptrService.value?.let {
					val action = DiscountActionFactory.cancellationAction(true)
					AppHelpers.findNavControllerOrNull(this)?.navigate(action)
				} ?: run {
					val status = viewModel.bookingStatus
					
					if (!status.isNullOrEmpty() && viewModel.canCheckPtrStatus()) {
						requestPtrStatusUpdate()
					}
				}
			}
		}
	}
	
	/**
	 * Asks the view model for the PTR status of the booking, using the bookingId held in
	 * searchQueryLive as the request body.
	 */
	private fun requestPtrStatusUpdate() {
		// Callers include observers and fragment-result listeners. The guard stops the call when
		// the fragment is no longer attached, where requireContext would throw.
		if (!isAdded) return
		
		val body = PtrStatusBody(viewModel.searchQueryLive.value)
		
		// Posting ptrStatusBody is what starts the request. When offline, the request is dropped
		// and a snackbar is shown, so nothing is retried automatically.
		if (analyticsTracker.isConnected()) {
			viewModel.ptrStatusBody.postValue(body)
		} else {
			toastHelper.showResourceSnackbar(requireContext())
		}
	}
	
	/**
	 * Hides both cancellation buttons and both status banners; updateCancellationUi uses this as
	 * its fallback whenever the data does not allow any action.
	 */
	private fun hideActionButtons() {
		ViewUtils.hideView(binding.appCompatButton)
		ViewUtils.hideView(binding.secondaryButton)
		ViewUtils.hideView(binding.clPayMethodTop)
		ViewUtils.hideView(binding.clPayMethodBottom)
	}
	
	/**
	 * nagivationView serves as the progress indicator shown by the three download handlers.
	 */
	private fun hideTicketProgress() {
		ViewUtils.setVisibility(listOf(binding.nagivationView), View.GONE)
	}
	
	/**
	 * Swaps the loading shimmer for the main content.
	 */
	private fun showContent() {
		ViewUtils.showView(binding.main)
		ViewUtils.hideView(binding.shimmer)
	}
	
	// Shows the pending cancellation request state.
	private fun showCancellationStatus() {
		// Only the top banner stays visible, styled with the refund-process background and the
		// pending-cancel icon. btnPay is hidden, so the user cannot act again while the request is
		// pending.
		binding.appCompatButton.visibility = View.GONE
		binding.secondaryButton.visibility = View.GONE
		binding.clPayMethodBottom.visibility = View.GONE
		binding.clPayMethodTop.visibility = View.VISIBLE
		
		binding.clPayMethodTop.background =
			DrawableLoader.getDrawable(requireContext(), R.drawable.bg_ticket_refund_process)
		Glide.with(this)
			.load(DrawableLoader.getDrawable(requireContext(), R.drawable.ic_cancel_pending_process))
			.placeholder(R.drawable.ic_cancel_pending_process)
			.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
			.into(binding.ivProfilePictureCircularDoc)
		binding.tvDescription5.text = getString(R.string.processing_cancellation_request)
		binding.tvDescription5.setTextColor(
			ContextCompat.getColor(
				binding.root.context,
				R.color.color_black_123952
			)
		)
		
		// The email shown in the message is picked in order: the stored PrefManager email when it
		// is non-empty, then the booking's primary contact email, then a generic message that
		// names no address.
		val email = PrefManager.email
		when {
			email.isNotEmpty() -> {
				binding.tvDescription.text = getString(R.string.processing_cancellation_eda_update, email)
			}
			else -> {
				val customerEmail = viewModel.bookingDetailLive.value?.primaryContact?.email
				
				if (customerEmail != null) {
					binding.tvDescription.text = getString(R.string.processing_cancellation_eda_update, customerEmail)
				} else {
					binding.tvDescription.text = getString(R.string.processing_cancellation_wau_update)
				}
			}
		}
		
		binding.btnPay.visibility = View.GONE
	}
	
	/**
	 * Every handler and binder takes the fragment as a parameter. Because they are declared inside
	 * the class, they can reach its private binding, adapters and view model.
	 */
	companion object {
		/**
		 * The in-progress state swaps the content for a running shimmer. An error or data state
		 * stops the shimmer and shows the content again, and an error also shows its message in a
		 * snackbar when consume() returns one.
		 */
		private fun handleBookingDetailState(
			fragment: BookingDetailFragment,
			state: DataState?
		) {
			state ?: return
			
			val binding = fragment.binding
			
			if (state.isInProgress) {
				binding.main.visibility = View.GONE
				binding.shimmer.visibility = View.VISIBLE
				binding.shimmer.startShimmer()
			} else {
				state.error?.let {
					binding.shimmer.stopShimmer()
					fragment.showContent()
					
					(it.consume() as String?)?.let { message ->
						fragment.toastHelper.showErrorSnackbar(fragment.requireContext(), message)
					}
				}
				
				state.data?.let {
					with(fragment) {
						binding.shimmer.stopShimmer()
						showContent()
						
						// The isConsumed check stops a payload from being applied twice, for
						// example when LiveData delivers its held value again to an observer on a
						// recreated view.
						if (!it.isConsumed) {
							val result = it.consume() as BookingDetailByIdResult
							// The setters run before bookingDetailLive is posted, and the posted
							// value is delivered later on the main thread. As a result,
							// bindBookingDetail sees the new flightBookingId and bookingStatus.
							// Because toString() is used, a null id or invoiceId becomes the text
							// "null".
							viewModel.setFlightBookingId(result.id.toString())
							viewModel.setBookingStatus(result.bookingStatus)
							viewModel.bookingDetailLive.postValue(result)
							viewModel.setPtrServiceId(result.invoiceId.toString())
						}
					}
				}
			}
		}
		
		/**
		 * Shows no loading UI for the invoice request. A payload that has not yet been consumed is
		 * copied into bookingInvoice, whose observer calls bindInvoiceDetails.
		 */
		private fun handleInvoiceDetailState(
			fragment: BookingDetailFragment,
			state: DataState?
		) {
			state ?: return
			
			if (state.isInProgress) return
			
			state.error?.let {
				(it.consume() as String?)?.let { message ->
					fragment.toastHelper.showErrorSnackbar(fragment.requireContext(), message)
				}
			}
			
			state.data?.let {
				if (!it.isConsumed) {
					val invoice = it.consume() as BookingInvoiceDetailById
					fragment.viewModel.bookingInvoice.postValue(invoice)
				}
			}
		}
		
		/**
		 * Follows the same pattern for transactions: while the request runs nothing happens, and
		 * the consumed list goes into the transactions LiveData, which bindPaymentMethods renders.
		 */
		private fun handleTransactionsState(
			fragment: BookingDetailFragment,
			state: DataState?
		) {
			state ?: return
			
			if (state.isInProgress) return
			
			state.error?.let {
				(it.consume() as String?)?.let { message ->
					fragment.toastHelper.showErrorSnackbar(fragment.requireContext(), message)
				}
			}
			
			state.data?.let {
				if (!it.isConsumed) {
					@Suppress("UNCHECKED_CAST")
					val transactions = it.consume() as List<TransactionDetailsByUUID>
					fragment.viewModel.transactions.postValue(transactions)
				}
			}
		}
		
		/**
		 * Handles the hotel voucher download triggered by invoiceIdLive. While it runs, it shows
		 * the progress view and disables actionButton and btnRetry.
		 */
		private fun handleVoucherDownloadState(
			fragment: BookingDetailFragment,
			state: DataState?
		) {
			state ?: return
			
			val binding = fragment.binding
			
			if (state.isInProgress) {
				ViewUtils.setVisibility(listOf(binding.nagivationView), View.VISIBLE)
				ViewUtils.setEnabled(binding.actionButton, false)
				ViewUtils.setEnabled(binding.btnRetry, false)
			}
			
			// On failure, it hides the progress view, re-enables both buttons and clears
			// invoiceIdLive, so the request can be made again.
			state.error?.let {
				fragment.hideTicketProgress()
				ViewUtils.setEnabled(binding.actionButton, true)
				ViewUtils.setEnabled(binding.btnRetry, true)
				fragment.viewModel.invoiceIdLive.postValue(null)
				
				(it.consume() as String?)?.let { message ->
					fragment.toastHelper.showErrorSnackbar(fragment.requireContext(), message)
				}
			}
			
			// A new payload hides the progress view and warns that the download is starting. It
			// then enqueues the voucher URL with DownloadManager as a PDF with a notification on
			// completion.
			state.data?.let {
				if (!it.isConsumed) {
					fragment.hideTicketProgress()
					fragment.toastHelper.showWarningSnackbar(
						fragment.requireContext(),
						fragment.getString(R.string.ur_ticket_will_download)
					)
					
					val voucher = it.consume() as HotelVoucherDownloadResult
					val downloadManager =
						fragment.requireActivity()
							.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
					
					// Anything DownloadManager rejects, such as a URL without an http or https
					// scheme, is caught and reported with a short toast.
					try {
						val uri = Uri.parse(voucher.url)
						val request = DownloadManager.Request(uri)
						request.setMimeType("application/pdf")
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
						
						downloadManager.enqueue(request)
					} catch (ex: Exception) {
						fragment.showToast(fragment.requireContext(), "Please, try again")
					}
					
					// Clears the input once the download has been queued or has failed.
					fragment.viewModel.invoiceIdLive.postValue(null)
				}
			}
		}
		
		/**
		 * Handles the ticket download that onClick starts by posting ticketMailBody. The progress
		 * and failure steps match the voucher handler.
		 */
		private fun handleTicketDownloadState(
			fragment: BookingDetailFragment,
			state: DataState?
		) {
			state ?: return
			
			val binding = fragment.binding
			
			if (state.isInProgress) {
				ViewUtils.setVisibility(listOf(binding.nagivationView), View.VISIBLE)
				ViewUtils.setEnabled(binding.actionButton, false)
				ViewUtils.setEnabled(binding.btnRetry, false)
			}
			
			state.error?.let {
				fragment.hideTicketProgress()
				ViewUtils.setEnabled(binding.actionButton, true)
				ViewUtils.setEnabled(binding.btnRetry, true)
				fragment.viewModel.ticketMailBody.postValue(null)
				
				(it.consume() as String?)?.let { message ->
					fragment.toastHelper.showErrorSnackbar(fragment.requireContext(), message)
				}
			}
			
			state.data?.let {
				if (!it.isConsumed) {
					fragment.hideTicketProgress()
					fragment.toastHelper.showWarningSnackbar(
						fragment.requireContext(),
						fragment.getString(R.string.ur_ticket_will_download)
					)
					
					// For this result the payload itself is the ticket URL string.
					val ticketUrl = it.consume() as String
					val downloadManager =
						fragment.requireActivity()
							.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
					
					try {
						val uri = Uri.parse(ticketUrl)
						val request = DownloadManager.Request(uri)
						request.setMimeType("application/pdf")
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
						
						downloadManager.enqueue(request)
					} catch (ex: Exception) {
						// When enqueuing fails, no message is shown. Instead, when the analytics
						// instance exists, a flight_download_ticket_crash event is logged with the
						// stored email, an empty phone, the region and the currency.
						val email = PrefManager.email
						
						CyraRaApplication.firebaseAnalytics?.also { firebaseAnalytics ->
							firebaseAnalytics.logEvent("flight_download_ticket_crash") {
								param("email", email)
								param("phone", "")
								param("region", PrefManager.region.regionString)
								param("currency", PrefManager.currency)
							}
						}
					}
					
					// Both buttons are enabled again and ticketMailBody is cleared whether or not
					// enqueuing succeeded.
					ViewUtils.setEnabled(binding.actionButton, true)
					ViewUtils.setEnabled(binding.btnRetry, true)
					fragment.viewModel.ticketMailBody.postValue(null)
				}
			}
		}
		
		/**
		 * Handles the invoice download started by btnDecline through transactionIdLive. It shows
		 * the same progress view, and the payload is the download URL.
		 */
		private fun handleInvoiceDownloadState(
			fragment: BookingDetailFragment,
			state: DataState?
		) {
			state ?: return
			
			val binding = fragment.binding
			
			// Only btnDecline starts this download, so it alone is disabled while the request
			// runs.
			if (state.isInProgress) {
				ViewUtils.setVisibility(listOf(binding.nagivationView), View.VISIBLE)
				ViewUtils.setEnabled(binding.btnDecline, false)
			}
			
			state.error?.let {
				fragment.hideTicketProgress()
				ViewUtils.setEnabled(binding.btnDecline, true)
				fragment.viewModel.transactionIdLive.postValue(null)
				
				(it.consume() as String?)?.let { message ->
					fragment.toastHelper.showErrorSnackbar(fragment.requireContext(), message)
				}
			}
			
			state.data?.let {
				if (!it.isConsumed) {
					fragment.hideTicketProgress()
					fragment.toastHelper.showWarningSnackbar(
						fragment.requireContext(),
						fragment.getString(R.string.ur_ticket_will_download)
					)
					
					val url = it.consume() as String
					val downloadManager =
						fragment.requireActivity()
							.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
					
					try {
						val uri = Uri.parse(url)
						val request = DownloadManager.Request(uri)
						request.setMimeType("application/pdf")
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
						
						downloadManager.enqueue(request)
					} catch (ex: Exception) {
						fragment.showToast(fragment.requireContext(), "Please, try again")
					}
					
					// btnDecline is enabled again and transactionIdLive is cleared after either
					// outcome of the enqueue.
					ViewUtils.setEnabled(binding.btnDecline, true)
					fragment.viewModel.transactionIdLive.postValue(null)
				}
			}
		}
		
		/**
		 * Fills the screen from one booking: status label and icon, the action button's label and
		 * visibility, the confirmation code, the flight list, the passengers and the add-ons. It
		 * may also start a PTR status request.
		 */
		private fun bindBookingDetail(
			fragment: BookingDetailFragment,
			result: BookingDetailByIdResult
		) {
			val binding = fragment.binding
			
			// The PTR status is requested only while none is held. Clearing ptrStatus through the
			// back buttons therefore makes the next bind request it again.
			val ptrStatus = fragment.viewModel.ptrStatus.value
			// bookingDetailLive.value is the same result when this runs from its observer. Only
			// the first option of the first flight supplies the departure time, which is parsed as
			// year-month-day, a space, then hour:minute:second.
			if (ptrStatus?.ptrStatusResult.isNullOrEmpty()) {
				val flightItem = fragment.viewModel.bookingDetailLive.value
				val departureTime =
					flightItem?.flightDetails?.flights?.get(0)?.options?.getOrNull(0)?.departureTime
				
				if (departureTime != null) {
					val localDateTime = LocalDateTime.parse(
						departureTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
					)
					
					// LocalDateTime.now() reads the device clock in its default zone, and the
					// parsed departure carries no zone, so both are compared as plain local times.
					// A departure that has already passed leaves the buttons as they are and
					// starts no request.
					val utcLocalTime = LocalDateTime.now()
					if (utcLocalTime.isBefore(localDateTime)) {
						val status = fragment.viewModel.bookingStatus
						if (!status.isNullOrEmpty() && fragment.viewModel.canCheckPtrStatus()) {
							fragment.requestPtrStatusUpdate()
						}
					}
				} else {
					// With no departure time, no cancellation or refund action is offered.
					fragment.hideActionButtons()
				}
			}
			
			// Missing statuses are passed as empty strings, so getBookingStatusLabel always
			// receives non-null text; the product name given is always Flight.
			val bookingStatus =
				if (result.bookingStatus != null) {
					if (result.invoiceStatus != null) {
						getBookingStatusLabel(
							"Flight",
							result.bookingStatus!!,
							result.invoiceStatus!!
						)
					} else {
						getBookingStatusLabel(
							"Flight",
							result.bookingStatus!!,
							""
						)
					}
				} else {
					getBookingStatusLabel("Flight", "", "")
				}
			
			// Only the Pending label, in any letter case, checks for expiry. createdAt is parsed
			// with six fraction digits and an offset, and only the local date and time fields are
			// kept.
			if (bookingStatus.equals("Pending", ignoreCase = true)) {
				val localDateTime = LocalDateTime.parse(
					result.createdAt,
					DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX")
				)
				
				// An expired pending booking is labelled Expired and gets the book_again action,
				// whose label onClick uses to open a new search.
				if (MyBookingsViewModel.isFlightPendingExpired(result, localDateTime)) {
					binding.tvRating.text = "Expired"
					binding.imageView.setImageResource(R.drawable.img_expired)
					binding.actionButton.apply {
						text = fragment.getString(R.string.book_again)
						setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
					}.run {
						visibility = View.VISIBLE
					}
				} else {
					binding.tvRating.text = bookingStatus
					binding.imageView.setImageResource(
						getBookingStatusIcon(
							ProductType.FLIGHT,
							result.bookingStatus,
							result.invoiceStatus
						)
					)
					// A pending booking that has not expired offers pay_now only while its invoice
					// status is PENDING; otherwise the action button is hidden.
					if (result.invoiceStatus.equals("PENDING", ignoreCase = true)) {
						binding.actionButton.apply {
							text = fragment.getString(R.string.pay_now)
							setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
						}.run {
							visibility = View.VISIBLE
						}
					} else {
						binding.actionButton.visibility = View.GONE
					}
				}
			} else {
				binding.tvRating.text = bookingStatus
				binding.imageView.setImageResource(
					getBookingStatusIcon(
						ProductType.FLIGHT,
						result.bookingStatus,
						result.invoiceStatus
					)
				)
				// A successful booking keeps the download_ticket label and gets a trailing
				// download icon. A booking that is neither pending nor successful changes neither
				// the button's label nor its visibility here.
				if (isBookingSuccessful(
						"flight",
						result.bookingStatus ?: "",
						result.invoiceStatus ?: ""
					)
				) {
					binding.actionButton.apply {
						setCompoundDrawablesRelativeWithIntrinsicBounds(
							0, 0, R.drawable.ic_btn_download_booking, 0
						)
					}.run {
						visibility = View.VISIBLE
					}
					
					binding.clAnchorMarker.visibility = View.VISIBLE
				}
			}
			
			// The code shown is the first confirmation's locatorCode when that is non-empty, then
			// gdsPnr, then "N/A". For example, an empty confirmation list with a non-empty gdsPnr
			// shows gdsPnr.
			val confirmations = result.confirmationNumber
			
			if (confirmations.isNullOrEmpty()) {
				if (result.gdsPnr.isNullOrEmpty()) {
					binding.tvSale.text = "N/A"
				} else {
					binding.tvSale.text = result.gdsPnr
				}
			} else {
				if (confirmations.first().locatorCode.isNullOrEmpty()) {
					if (result.gdsPnr.isNullOrEmpty()) {
						binding.tvSale.text = "N/A"
					} else {
						binding.tvSale.text = result.gdsPnr
					}
				} else {
					binding.tvSale.text = confirmations.first().locatorCode
				}
			}
			
			// The flight list, its totals and the flight details themselves are read with non-null
			// assertions, so binding requires a result with flight details and flights.
			fragment.bookingFlightDetailAdapter.bind(
				result.flightDetails?.flights!!,
				result.flightDetails!!.getFlightTotals(),
				result.flightDetails!!
			)
			
			// Passengers are ordered with PaxOrderComparator built from the result. An empty list
			// goes to the adapter unchanged, and a non-empty list goes in as its sorted copy.
			val paxes = result.paxes
			
			if (paxes != null) {
				val paxTypes = paxes.sortedWith(PaxOrderComparator<PaxItem>(result))
				
				if (paxTypes.isNotEmpty() && paxTypes.size == paxes.size) {
					fragment.bookingFlightTravelerAdapter.setItems(ArrayList(paxTypes))
				} else {
					fragment.bookingFlightTravelerAdapter.setItems(paxes)
				}
			}
			
			// Add-on types come first, with a null type becoming an empty string; ancillary
			// display names follow.
			var addOns = ArrayList<String?>()
			
			// When tripAddAncillaryData is null, the add-on types collected from result.addons
			// are kept. For example, two addons plus null ancillary data leave two entries, so
			// clTop is shown.
			// Because let returns the for loop's Unit, the fallback runs only on a null source,
			// never on an empty one.
			result.addons?.let { addons ->
				for (addon in addons) {
					addOns.add(addon.addonType ?: "")
				}
			} ?: run { addOns = ArrayList() }

			// When the ancillary list is null, the fallback copies addOns, so the entries
			// collected above are kept.
			result.bookingTripAddData?.tripAddAncillaryData?.let { ancillaries ->
				for (ancillary in ancillaries) {
					addOns.add(ancillary.displayName)
				}
			} ?: run { addOns = ArrayList(addOns) }
			
			// The add-on section is shown only when at least one entry was collected, and the
			// adapter receives a copy of the list.
			if (addOns.isEmpty()) {
				binding.clTop.visibility = View.GONE
			} else {
				binding.clTop.visibility = View.VISIBLE
				fragment.bookingAddOnItemAdapter.setItems(ArrayList(addOns))
			}
			
			if (binding.tvRating.text.toString().equals("Confirmed", ignoreCase = true)) {
				// no-op
			} else {
				// no-op
			}
		}
		
		/**
		 * Shows the invoice panel with five amounts, each written as the currency code, a space
		 * and PriceFormatter.formatAmountCeil of the amount. Null amounts are formatted as "0",
		 * and a null currency code is appended by StringBuilder as the text null.
		 */
		private fun bindInvoiceDetails(
			fragment: BookingDetailFragment,
			id: BookingInvoiceDetailById
		) {
			val binding = fragment.binding
			
			binding.clWallet.visibility = View.VISIBLE
			
			binding.tvLottery9.text = StringBuilder().append(id.toCurrencyCode).append(' ')
				.append(PriceFormatter.formatAmountCeil(id.totalAmount ?: "0")).toString()
			
			binding.tvKilometers2.text = StringBuilder().append(id.toCurrencyCode).append(' ')
				.append(PriceFormatter.formatAmountCeil((id.serviceCharge ?: 0).toString())).toString()
			
			binding.tvLottery2.text = StringBuilder().append(id.toCurrencyCode).append(' ')
				.append(PriceFormatter.formatAmountCeil(id.discountAmount ?: "0")).toString()
			
			binding.tvDescription3.text = StringBuilder().append(id.toCurrencyCode).append(' ')
				.append(PriceFormatter.formatAmountCeil(id.paidAmount ?: "0")).toString()
			
			binding.tvTitle.text = StringBuilder().append(id.toCurrencyCode).append(' ')
				.append(PriceFormatter.formatAmountCeil(id.addonAmount ?: "0")).toString()
			
			// The discount row is hidden when the amount truncates to zero. For example, "12.75"
			// becomes 12 and stays visible, while "0.40" and any non-numeric text become 0 and are
			// hidden. Neither row is made visible again here.
			val disCount = id.discountAmount?.toDoubleOrNull()?.toInt() ?: 0
			if (disCount == 0) {
				binding.tvStatus1.visibility = View.GONE
				binding.tvLottery2.visibility = View.GONE
			}
			
			// The add-on row follows the same truncation rule as the discount row.
			val addsOnCount = id.addonAmount?.toDoubleOrNull()?.toInt() ?: 0
			if (addsOnCount == 0) {
				binding.tvLottery7.visibility = View.GONE
				binding.tvTitle.visibility = View.GONE
			}
			
		}
		
		/**
		 * Shows the payment method of the transactions whose status is exactly SUCCESS, compared
		 * case-sensitively. With several successful entries, each one rewrites the same views, so
		 * the last one in the list decides what is shown.
		 */
		private fun bindPaymentMethods(
			fragment: BookingDetailFragment,
			result: List<TransactionDetailsByUUID>
		) {
			val binding = fragment.binding
			
			for (item in result) {
				if (item.status == "SUCCESS") {
					ViewUtils.showView(binding.clPayMethod)
					binding.tvLottery8.text = item.paymentMethod?.let { getPaymentTypeLabel(it) }
					
					// Each payment type hides the views of the other types and shows its own. For
					// example, CARDS shows the holder name and the card number, and an unknown
					// type hides every detail view while keeping the method label.
					when (item.paymentMethod) {
						"CARDS" -> {
							ViewUtils.setVisibility(
								listOf(
									binding.tvLottery1,
									binding.tvKilometers3,
									binding.tvKilometers4,
									binding.tvLottery5,
									binding.tvLottery,
									binding.tvLottery3,
									binding.tvKilometers1,
									binding.tvKilometers5,
									binding.tvLottery4,
									binding.tvStatus
								), View.GONE
							)
							
							ViewUtils.setVisibility(
								listOf(
									binding.tvTime,
									binding.tvAmount,
									binding.tvLottery6,
									binding.tvKilometers
								), View.VISIBLE
							)
							
							binding.tvTime.text = item.cardHolderName
							binding.tvLottery4.text = item.trxCategory
							binding.tvLottery6.text = item.cardNumber
						}
						
						"MFS" -> {
							ViewUtils.setVisibility(
								listOf(
									binding.tvLottery1,
									binding.tvKilometers3,
									binding.tvKilometers4,
									binding.tvLottery5,
									binding.tvTime,
									binding.tvAmount,
									binding.tvLottery4,
									binding.tvStatus,
									binding.tvLottery6,
									binding.tvKilometers
								), View.GONE
							)
							
							ViewUtils.setVisibility(
								listOf(
									binding.tvLottery,
									binding.tvLottery3,
									binding.tvKilometers1,
									binding.tvKilometers5
								), View.VISIBLE
							)
							
							binding.tvKilometers1.text =
								item.gateway?.getMfsDisplayName()
							
							// A null wallet hides tvLottery3 instead of leaving a blank value
							// beside it.
							if (item.mfsWallet != null) {
								binding.tvLottery.text = item.mfsWallet
							} else {
								ViewUtils.hideView(binding.tvLottery3)
							}
						}
						
						"EMI" -> {
							ViewUtils.setVisibility(
								listOf(
									binding.tvLottery,
									binding.tvLottery3,
									binding.tvKilometers1,
									binding.tvKilometers5,
									binding.tvTime,
									binding.tvAmount,
									binding.tvLottery4,
									binding.tvStatus
								), View.GONE
							)
							ViewUtils.setVisibility(
								listOf(
									binding.tvLottery1,
									binding.tvKilometers3,
									binding.tvKilometers4,
									binding.tvLottery5,
									binding.tvLottery6,
									binding.tvKilometers
								), View.VISIBLE
							)
							
							// For EMI, a null instalment count is shown as the text null, because
							// toString() is called on the nullable value.
							binding.tvLottery1.text = item.issuerBank
							binding.tvKilometers4.text = item.emiInstalment.toString()
							binding.tvLottery6.text = item.cardNumber
						}
						
						else -> ViewUtils.setVisibility(
							listOf(
								binding.tvLottery1,
								binding.tvKilometers3,
								binding.tvKilometers4,
								binding.tvLottery5,
								binding.tvLottery,
								binding.tvLottery3,
								binding.tvKilometers1,
								binding.tvKilometers5,
								binding.tvTime,
								binding.tvAmount,
								binding.tvLottery4,
								binding.tvStatus,
								binding.tvLottery6,
								binding.tvKilometers
							), View.GONE
						)
					}
				}
			}
			
		}
		
		/**
		 * The PTR service response arrives after handlePtrStatusState calls refreshSearch. The
		 * response is stored in ptrService and paired with the current status for
		 * updateCancellationUi.
		 */
		private fun handlePtrServiceState(
			fragment: BookingDetailFragment,
			state: DataState?
		) {
			state ?: return
			
			// On error the pair is set synchronously with a null service, so updateCancellationUi
			// hides every cancellation action.
			state.error?.let { error ->
				fragment.viewModel.ptrServiceAndStatus.value =
					Pair(null, fragment.viewModel.ptrStatus.value)
				(error.consume() as String?)?.let { message ->
					fragment.toastHelper.showErrorSnackbar(fragment.requireContext(), message)
				}
			}
			
			state.data?.let { dataState ->
				if (!dataState.isConsumed) {
					val ptrService = dataState.consume() as PtrServiceResponse
					fragment.viewModel.ptrService.postValue(ptrService)
					
					// ptrStatus was posted before refreshSearch ran, so it is normally already
					// applied by the time this response arrives and can be paired with it.
					val ptrStatus = fragment.viewModel.ptrStatus.value
					fragment.viewModel.ptrServiceAndStatus.postValue(
						Pair(
							ptrService,
							ptrStatus
						)
					)
				}
			}
			
		}
		
		/**
		 * Stores the PTR status and then calls refreshSearch. The ordering matters because
		 * handlePtrServiceState pairs its response with ptrStatus.value.
		 */
		private fun handlePtrStatusState(
			fragment: BookingDetailFragment,
			state: DataState?
		) {
			state ?: return
			
			// On error, whatever service response refreshResult holds is paired with a null
			// status. The second value is null, so updateCancellationUi hides every action.
			state.error?.let { error ->
				fragment.viewModel.ptrServiceAndStatus.value = Pair(
					fragment.viewModel.refreshResult.value?.data?.consume() as PtrServiceResponse?,
					null
				)
				
				(error.consume() as String?)?.let { message ->
					fragment.toastHelper.showErrorSnackbar(fragment.requireContext(), message)
				}
			}
			
			state.data?.let { dataState ->
				if (!dataState.isConsumed) {
					fragment.viewModel.ptrStatus.postValue(
						dataState.consume() as PtrStatusResponse
					)
					fragment.viewModel.refreshSearch()
				}
			}
			
		}
		
		/**
		 * Chooses the cancellation and refund UI. Nothing is offered unless both responses are
		 * present, the first departure lies ahead and the PTR status is true; if any of these
		 * checks fails, all actions are hidden.
		 */
		private fun updateCancellationUi(
			fragment: BookingDetailFragment,
			pair: Pair<PtrServiceResponse?, PtrStatusResponse?>
		) {
			val ptrService = pair.first
			val ptrStatus = pair.second
			val binding = fragment.binding
			
			if (ptrService != null && ptrStatus != null) {
				val departureTime =
					fragment.viewModel.bookingDetailLive.value?.flightDetails?.flights?.get(0)?.options?.getOrNull(
						0
					)?.departureTime
				
				departureTime?.let {
					val localDateTime = LocalDateTime.parse(
						it, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
					)
					val utcLocalTime = LocalDateTime.now()
					
					if (utcLocalTime.isBefore(localDateTime)) {
						if (ptrStatus.status == true) {
							// When the service status is true, an existing request decides the UI;
							// when it is not true, both the cancel and refund buttons are offered.
							if (ptrService.status == true) {
								// For MODIFY or REISSUE, in any letter case, a requested quote
								// shows the confirmation-pending banner at the bottom, an accepted
								// quote hides everything, and any other quote status offers only
								// the refund button.
								if (ptrService.ptrServiceResult?.serviceType.equals(
										"MODIFY",
										ignoreCase = true
									) ||
									ptrService.ptrServiceResult?.serviceType.equals(
										"REISSUE",
										ignoreCase = true
									)
								) {
									if (ptrService.ptrServiceResult?.ptrQuoteStatus.equals(
											"QUOTE_REQUESTED",
											ignoreCase = true
										)
										||
										ptrService.ptrServiceResult?.ptrQuoteStatus.equals(
											"REQUESTED",
											ignoreCase = true
										)
									) {
										binding.secondaryButton.visibility = View.GONE
										binding.appCompatButton.visibility = View.GONE
										binding.clPayMethodTop.visibility = View.GONE
										binding.clPayMethodBottom.visibility = View.VISIBLE
										binding.clPayMethodBottom.background =
											DrawableLoader.getDrawable(
												fragment.requireContext(),
												R.drawable.bg_ticket_confirmation_process
											)
										Glide.with(fragment)
											.load(
												DrawableLoader.getDrawable(
													fragment.requireContext(),
													R.drawable.ic_confirm_pending_process
												)
											)
											.placeholder(R.drawable.ic_confirm_pending_process)
											.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
											.into(binding.ivProfilePicture)
										binding.tvDescription2.text =
											fragment.getString(R.string.processing_confirmation_request)
										binding.tvDescription2.setTextColor(
											ContextCompat.getColor(
												binding.root.context,
												R.color.color_orange_FF9E00
											)
										)
										
										// The email shown is chosen in the same order as in
										// showCancellationStatus: stored email, then contact
										// email, then a generic message.
										val email = PrefManager.email
										when {
											email.isNotEmpty() -> {
												binding.tvAmount2.text = fragment.getString(
													R.string.processing_confirmation_eda_update,
													email
												)
											}
											else -> {
												val customerEmail =
													fragment.viewModel.bookingDetailLive.value?.primaryContact?.email
												
												if (customerEmail != null) {
													binding.tvAmount2.text = fragment.getString(
														R.string.processing_confirmation_eda_update,
														customerEmail
													)
												} else {
													binding.tvAmount2.text =
														fragment.getString(R.string.processing_confirmation_wau_update)
												}
											}
										}
									} else if (ptrService.ptrServiceResult?.ptrQuoteStatus.equals(
											"QUOTE_ACCEPTED",
											ignoreCase = true
										)
										||
										ptrService.ptrServiceResult?.ptrQuoteStatus.equals(
											"ACCEPTED",
											ignoreCase = true
										)
									) {
										fragment.hideActionButtons()
									} else {
										binding.secondaryButton.visibility = View.VISIBLE
										binding.appCompatButton.visibility = View.GONE
										binding.clPayMethodTop.visibility = View.GONE
										binding.clPayMethodBottom.visibility = View.GONE
									}
								} else if (!fragment.viewModel.isPendingStatus(
										ptrService.ptrServiceResult?.ptrQuoteStatus
									)
								) {
									// Any other service type whose quote status isPendingStatus
									// does not report as pending offers only the cancel button.
									binding.appCompatButton.visibility = View.VISIBLE
									binding.clPayMethodTop.visibility = View.GONE
									binding.secondaryButton.visibility = View.GONE
									binding.clPayMethodBottom.visibility = View.GONE
								} else if (ptrStatus.ptrStatusResult.equals(
										"ONLINE",
										ignoreCase = true
									)
								) {
									// For a pending quote with the status ONLINE, a requested
									// quote shows the cancellation-pending banner. An accepted
									// quote shows the refund-success banner, whose btnPay leads
									// back into the cancellation flow. Any other pending value
									// leaves the views as they were.
									if (ptrService.ptrServiceResult?.ptrQuoteStatus.equals(
											"QUOTE_REQUESTED",
											ignoreCase = true
										)
										||
										ptrService.ptrServiceResult?.ptrQuoteStatus.equals(
											"REQUESTED",
											ignoreCase = true
										)
									) {
										fragment.showCancellationStatus()
									} else if (ptrService.ptrServiceResult?.ptrQuoteStatus.equals(
											"QUOTE_ACCEPTED",
											ignoreCase = true
										)
										||
										ptrService.ptrServiceResult?.ptrQuoteStatus.equals(
											"ACCEPTED",
											ignoreCase = true
										)
									) {
										binding.appCompatButton.visibility = View.GONE
										binding.secondaryButton.visibility = View.GONE
										binding.clPayMethodBottom.visibility = View.GONE
										binding.clPayMethodTop.visibility = View.VISIBLE
										binding.clPayMethodTop.background =
											DrawableLoader.getDrawable(
												fragment.requireContext(),
												R.drawable.bg_ticket_refund_success
											)
										Glide.with(fragment)
											.load(
												DrawableLoader.getDrawable(
													fragment.requireContext(),
													R.drawable.ic_cancel_refund_success
												)
											)
											.placeholder(R.drawable.ic_cancel_refund_success)
											.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
											.into(binding.ivProfilePictureCircularDoc)
										binding.tvDescription5.text =
											fragment.getString(R.string.successfully_refunded)
										binding.tvDescription5.setTextColor(
											ContextCompat.getColor(
												binding.root.context,
												R.color.color_green_4CAF50
											)
										)
										binding.tvDescription.text =
											fragment.getString(R.string.view_the_refund_process_in_my_wallet)
										binding.btnPay.visibility = View.VISIBLE
									}
								} else {
									// For any other PTR status result, a requested quote shows the
									// cancellation-pending banner, while an accepted quote hides
									// everything instead of showing a refund banner.
									if (ptrService.ptrServiceResult?.ptrQuoteStatus.equals(
											"QUOTE_REQUESTED",
											ignoreCase = true
										)
										||
										ptrService.ptrServiceResult?.ptrQuoteStatus.equals(
											"REQUESTED",
											ignoreCase = true
										)
									) {
										fragment.showCancellationStatus()
									} else if (ptrService.ptrServiceResult?.ptrQuoteStatus.equals(
											"QUOTE_ACCEPTED",
											ignoreCase = true
										)
										||
										ptrService.ptrServiceResult?.ptrQuoteStatus.equals(
											"ACCEPTED",
											ignoreCase = true
										)
									) {
										fragment.hideActionButtons()
									}
								}
								
							} else {
								// The request was not accepted by the service, so both the cancel
								// button and the refund button are offered and both banners are
								// hidden.
								binding.appCompatButton.visibility = View.VISIBLE
								binding.secondaryButton.visibility = View.VISIBLE
								binding.clPayMethodTop.visibility = View.GONE
								binding.clPayMethodBottom.visibility = View.GONE
							}
						} else {
							// The PTR status is not true, or the first departure has already
							// passed, so no action is offered.
							fragment.hideActionButtons()
						}
					} else {
						fragment.hideActionButtons()
					}
				} ?: fragment.hideActionButtons()
			} else {
				// One of the two responses is missing; this is the path taken after either handler
				// reports an error.
				fragment.hideActionButtons()
			}
			
		}
	}

}
