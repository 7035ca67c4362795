/*
 * Screen shown while a hotel or bus payment is being confirmed. It blocks back presses, asks the
 * shared PaymentViewModel to validate the transaction and confirm the booking, then navigates to
 * the completion screen with a success, processing or failure outcome. The transaction id and
 * prior state come from navigation arguments. The order id, service type and booking result are
 * read from the shared view model, so earlier payment screens must have set them. A successful
 * booking also sends purchase analytics through two trackers.
 */
package com.cyrara.app.view.payment_hotel

import app.util2.AnalyticsTracker as PurchaseEventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import com.cyrara.app.data.models.bodies.payment.BookingConfirmationBody
import com.cyrara.app.data.models.bodies.payment.TrxValidationBody
import com.cyrara.app.data.models.responses.payment.BookingConfirmationResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.segment.analytics.Properties
import app.ui.binding.LoadingBinding
import app.util.AppHelpers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HotelPaymentProcessingFragment : BaseFragment() {

  private var binding: LoadingBinding? = null

  /**
   * The view model is scoped to the activity, so state set by earlier payment screens is visible
   * here.
   */
  private val viewModel: PaymentViewModel by sharedViewModel()

  private val args: HotelPaymentProcessingFragmentArgs by navArgs()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = LoadingBinding.inflate(layoutInflater, container)
    ViewUtils.setupLayout(binding!!.root, requireActivity())
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The callback is tied to the view lifecycle and swallows back presses while confirmation is
    // pending.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner, BackPressCallback()
    )

    // An empty transaction id skips validation and goes straight to the failure path.
    if (args.transactionId.isNotEmpty()) {
      viewModel.validateAndConfirmBooking(
        TrxValidationBody(trxId = args.transactionId),
        BookingConfirmationBody(viewModel.orderId)
      ).observe(viewLifecycleOwner) { onPaymentResult(it) }
    } else {
      showFailureMessage(Pair(false, "Booking is Failed !"))
    }
  }

  /**
   * A null triple does nothing. Its first value is the success flag, the second a status code and
   * the third the confirmation result used for analytics.
   */
  private fun onPaymentResult(triple: Triple<Boolean, String?, BookingConfirmationResult?>?) {
    triple?.let {
      if (it.first) {
        val action = HotelPaymentActions.toHotelPaymentCompletion(
          isSuccess = it.first,
          state = "Booking is Successful !",
          subState = ""
        )

        val paymentSuccessResult = triple.third
        // Invoice values are null when the result or its invoice is missing. The totalAmount is
        // sent under three keys.
        val properties = Properties()
          .putValue("totalAmount", paymentSuccessResult?.invoice?.totalAmount)
          .putValue("revenue", paymentSuccessResult?.invoice?.totalAmount)
          .putValue("value", paymentSuccessResult?.invoice?.totalAmount)
          .putValue("customerPayable", paymentSuccessResult?.invoice?.payableAmount)
          .putValue("paidAmount", paymentSuccessResult?.invoice?.paidAmount)
          .putValue("discountAmount", paymentSuccessResult?.invoice?.discountAmount)
          .putValue("invoiceId", paymentSuccessResult?.invoice?.invoiceId)
          .putValue("status", paymentSuccessResult?.invoice?.status)
          .putValue("bookingId", viewModel.hotelBookingResult?.booking_Id)
          .putValue("discountName", paymentSuccessResult?.invoice?.discount?.discountName)
          .putValue("productCategory", "Hotel")
          .putValue("transactionId", args.transactionId)

        AnalyticsTracker.trackPurchaseCompleted(properties)

        // Service type is matched case-insensitively, so "Bus" counts as bus and anything else,
        // including an empty value, counts as hotel.
        PurchaseEventLogger.logCompletePurchase(if (!(viewModel.serviceType.equals("bus", ignoreCase = true))) "HOTEL" else "BUS")

        if (viewModel.serviceType.equals("bus", ignoreCase = true)) {
          PurchaseEventLogger.logCompletePurchaseBus()
        } else {
          PurchaseEventLogger.logCompletePurchaseHotel()
        }
        // If no NavController is found, the safe call skips navigation and the user stays on this
        // screen.
        AppHelpers.findNavControllerOrNull(this)?.navigate(action)
      } else {
        // Code 477: the booking is still being processed
        if (it.second == "477") {
          // This case is still passed as success, with the processing text, and logged as a
          // purchase, but the Properties analytics event is not sent.
          val action = HotelPaymentActions.toHotelPaymentCompletion(
            true,
            "Booking is Processing",
            ""
          )
          PurchaseEventLogger.logCompletePurchase(if (!(viewModel.serviceType.equals("bus", ignoreCase = true))) "HOTEL" else "BUS")

          if (viewModel.serviceType.equals("bus", ignoreCase = true)) {
            PurchaseEventLogger.logCompletePurchaseBus()
          } else {
            PurchaseEventLogger.logCompletePurchaseHotel()
          }
          AppHelpers.findNavControllerOrNull(this)?.navigate(action)
        } else {
          showFailureMessage(
            Pair(
              false,
              "You can resume the payment from the Bookings sections"
            )
          )
        }
      }
    }
  }

  private fun showFailureMessage(pair: Pair<Boolean, String>) {
    // The incoming state argument is mapped to the headline, and an unrecognised state gives an
    // empty headline. The pair supplies the success flag and the subtitle.
    val message = when (args.state) {
      "Failed" -> "Payment is Failed !"
      "Cancelled" -> "Payment has been Cancelled"
      "Successful" -> "Booking is Failed !"
      else -> ""
    }
    val action =
      HotelPaymentActions.toHotelPaymentCompletion(
        isSuccess = pair.first,
        state = message,
        subState = pair.second
      )
    AppHelpers.findNavControllerOrNull(this)?.navigate(action)
  }

  private class BackPressCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      // Do nothing
    }
  }
}
