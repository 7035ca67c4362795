/*
 * Shows a loading screen while a flight payment transaction is validated, then moves to the
 * completion screen with a result. onViewCreated blocks back presses and, when the transaction id
 * is non-empty, observes the shared FlightViewModel's validation result. onBookingResult logs
 * analytics and navigates, while navigateWithResult handles the failure paths. Every navigation
 * runs only when the current destination is paymentHome.
 */
package com.cyrara.app.view.payment

import app.util2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import app.ui.binding.LoadingBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.payment.BookingConfirmationBody
import com.cyrara.app.data.models.bodies.payment.TrxValidationBody
import com.cyrara.app.data.models.responses.payment.BookingConfirmationResult
import com.cyrara.app.utils.AnalyticsTracker as SegmentAnalytics
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightViewModel
import com.segment.analytics.Properties
import extensions.findNavControllerOrNull
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class PaymentProcessingFragment : BaseFragment() {

	/**
	 * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
	 * exists.
	 */
	private var binding: LoadingBinding? = null

	private val navArgs: PaymentProcessingFragmentArgs by navArgs()

	/**
	 * Obtained from Koin scoped to the host activity, so its state is shared with the other
	 * fragments of that activity.
	 */
	private val sharedViewModel: FlightViewModel by sharedStateViewModel()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding =
				LoadingBinding.inflate(layoutInflater, container)
		val view1 = binding!!.root
		ViewUtils.setupUI(view1, requireActivity())
		return binding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		//back press blocked
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BlockBackPressCallback())

		// An empty transaction id skips validation and goes straight to the failure navigation.
		if (navArgs.transactionId.isNotEmpty()) {
			sharedViewModel.validateTransaction(
					TrxValidationBody(navArgs.transactionId),
					BookingConfirmationBody(navArgs.flightBookingResult.invoiceId)
			).observe(viewLifecycleOwner) { onBookingResult(it) }
		} else {
			navigateWithResult(Pair(false, "Booking is Failed!"))
		}
	}

	/**
	 * Reads the Triple this way: first tells whether the booking is confirmed, second is a string
	 * compared with "477", and third carries the confirmation details used for analytics. A null
	 * result is ignored.
	 */
	private fun onBookingResult(result: Triple<Boolean, String, BookingConfirmationResult?>?) {
		result?.let { res ->
			if (res.first) {
				//booking confirmed
				val navToDirection = PaymentHomeDirections.actionPaymentHomeToOtp(
						res.first,
						"Booking is Successful !",
						"",
						navArgs.flightBookingResult.bookingId
				)
				val trxResult = res.third
				val invoice = trxResult?.invoice

				// The invoice fields are read through safe calls, so a missing result or invoice
				// records null values instead of failing.
				Properties().apply {
					putValue("totalAmount", invoice?.totalAmount)
					putValue("value", invoice?.totalAmount)
					putValue("revenue", invoice?.totalAmount)
					putValue("customerPayable", invoice?.payableAmount)
					putValue("paidAmount", invoice?.paidAmount)
					putValue("invoiceId", invoice?.invoiceId)
					putValue("status", invoice?.status)
					putValue("bookingId", trxResult?.bookingId)
					putValue("discountAmount", invoice?.discountAmount)
					putValue("discountName", invoice?.discount?.discountName)
					putValue("productCategory", "Flight")
					putValue("transactionId", navArgs.transactionId)
				}.apply {
					SegmentAnalytics.trackPurchaseCompleted(this)
				}

				AnalyticsTracker.logCompletePurchase("FLIGHT")
				AnalyticsTracker.logCompletePurchaseFlight()
				// The destination check stops a repeated emission from navigating again once this
				// screen has been left.
				if(findNavControllerOrNull()?.currentDestination?.id == R.id.paymentHome) findNavControllerOrNull()?.navigate(navToDirection)
			} else if (res.second == "477") {
				val navToDirection = PaymentHomeDirections.actionPaymentHomeToOtp(
						true,
						"Booking is Processing",
						"",
						navArgs.flightBookingResult.bookingId
				)

				AnalyticsTracker.logCompletePurchase("FLIGHT")
				AnalyticsTracker.logCompletePurchaseFlight()
				if(findNavControllerOrNull()?.currentDestination?.id == R.id.paymentHome) findNavControllerOrNull()?.navigate(navToDirection)
			} else {
				navigateWithResult(Pair(false, "You can resume the payment from the Bookings sections"))
			}
		}
	}

	private fun navigateWithResult(result: Pair<Boolean, String>) {
		// Maps navArgs.state to the headline. For example, "Cancelled" gives "Payment has been
		// Cancelled" and any unlisted value gives an empty string. Only result.second is used,
		// passed as the sub-state.
		val state =
				when (navArgs.state) {
					"Failed" -> "Payment is Failed !"
					"Successful" -> "Booking is Failed !"
					"Cancelled" -> "Payment has been Cancelled"
					else -> ""
				}

		val navToDirection = PaymentHomeDirections.actionPaymentHomeToOtp(
				false,
				state,
				result.second,
				navArgs.flightBookingResult.bookingId
		)
		if(findNavControllerOrNull()?.currentDestination?.id == R.id.paymentHome) findNavControllerOrNull()?.navigate(navToDirection)
	}

	//blocking the back press
	class BlockBackPressCallback internal constructor() : OnBackPressedCallback(true) {
		/**
		 * The callback is enabled on creation and bound to viewLifecycleOwner, so every back press
		 * is consumed with no effect while the view exists.
		 */
		override fun handleOnBackPressed() {
			//-- no operation --//
		}
	}
}
