/*
 * Runs the card-payment step for a chosen flight, in two paths that share one view model. In the
 * first, the user enters a card BIN, the view model validates it, and a six-character BIN sends
 * the user to the flight payment screen. In the second, the footer button creates a card
 * transaction, and the user moves to a web payment screen once a transaction URL comes back.
 * onViewCreated sets up click handling and observers on several FlightViewModel streams; each
 * stream's payload is consumed once, so a redelivered value does not repeat its toast or
 * navigation. The footer price and discount text are redrawn whenever either discount changes, and
 * every resume asks for an updated invoice at the current grand total.
 */
package com.cyrara.app.view.payment

import app.ui.binding.OtpVerificationBinding
import app.util.AppHelpers
import extensions.findNavControllerOrNull
import tooltip.BalloonDismissListener
import app.util2.AnalyticsTracker as EventHelper
import views.ViewPositions
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.cyrara.app.NavActions
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.payment.TransactionBody
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.payment.BinValidationResult
import com.cyrara.app.data.models.responses.payment.InvoiceUpadetResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.home.fragments.DialogButtonListener
import com.cyrara.app.view.home.fragments.OpenWebViewSettingsListener
import com.segment.analytics.Properties
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

/**
 * A single onClick handles every click, matching on view id, so each clickable view must be
 * registered with setOnClickListener(this) in onViewCreated.
 */
class CardPaymentFragment:BaseFragment(),View.OnClickListener {


      /**
       * Supplies flightResultItem and flightBookingResult, and both are read without null checks.
       */
      private val navArgs:CardPaymentFragmentArgs by navArgs()
      /**
       * Non-null only between onCreateView and onDestroyView; reading binding outside that window
       * throws through the !! in the getter.
       */
      private var _binding: OtpVerificationBinding? = null
      val binding get() = _binding!!
      /**
       * Assigned from the nav args in onViewCreated, which runs before onResume, so the
       * grand-total calls in refreshPaymentOptions find it set.
       */
      private lateinit var flightResultItem: FlightResultsItem
      /**
       * Koin's sharedStateViewModel scopes this to the host activity, so discounts, flags and
       * request states outlive this fragment's view and are shared with other fragments there.
       */
      private val viewModel:FlightViewModel by sharedStateViewModel()
      /**
       * Remembers the last non-null first discount, so that when the selection later turns null,
       * handleDiscountResult can name what was dropped.
       */
      private var appliedDiscount: Discount? = null

      /**
       * Treated as the card BIN: it is put back into the OTP input on resume, parsed with toInt
       * for validation, sent in the transaction body and analytics, and emptied by the cancel
       * button. BIN success only navigates when it has exactly six characters.
       */
      internal var binNumber: String = ""


      override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
      ): View? {
            _binding = OtpVerificationBinding.inflate(inflater,container)
            val parentView = binding.root
            
            // Keyboard handling is attached to the new root on every view creation, because the
            // old root is dropped in onDestroyView.
            ViewUtils.setupKeyboardHandling(parentView, requireActivity())
            return binding.root
      }




      override fun onDestroy() {
            super.onDestroy()
      }

      override fun onDestroyView() {
            super.onDestroyView()
            // Dropping the binding lets the view hierarchy be collected while the fragment itself
            // stays on the back stack.
            _binding = null
            // Observers tied to viewLifecycleOwner are also removed for the transaction stream,
            // which is the stream that triggers navigation to web payment.
            viewModel.transactionTransformTwo.removeObservers(viewLifecycleOwner)
      }

      override fun onResume() {
            super.onResume()

            // Restores the stored BIN into the input after the user returns, for example from the
            // payment screen.
            binding.otpInput.setOtp(binNumber)
            // Runs on every resume, including the first, so the invoice is recomputed against the
            // current grand total and discounts each time the screen becomes visible.
            refreshPaymentOptions()

      }


      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val selectedValue = viewModel.discountOne.value
            flightResultItem = navArgs.flightResultItem



            // The list arrives later through discountListTransform below, which decides whether
            // the current selection survives.
            viewModel.requestDiscountList(flightResultItem)

            // Draws the footer once from current view-model values; the discountOne and
            // discountTwo observers redraw it as soon as they deliver.
            updatePriceSummary()
            binding.hintText.movementMethod = LinkMovementMethod.getInstance()
            binding.hintText.setText(
                  "By continuing to pay, I understand and agree with the privacy policy, the user agreement  and terms of service of ExampleTravel",
                  TextView.BufferType.SPANNABLE)
            // The cast holds only because the text was set with BufferType.SPANNABLE just above.
            val spans = binding.hintText.text as Spannable
            // Each clickable span covers a character range of the literal above, with the end
            // index exclusive. click1 takes 54 to 68, click3 takes 74 to 88 and click2 takes 94 to
            // 110. Any change to the sentence needs new offsets, or the links land on the wrong
            // words.
            val click1 = PaymentSpanOne()
            val click3 = PaymentSpanThree()
            val click2 = PaymentSpanTwo()
            // privacy policy, user agreement and terms of service
            spans.setSpan(click1, 54, 68,
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spans.setSpan(click3, 74, 88,
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spans.setSpan(click2, 94, 110,
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

           // The footer title shows the flight's converted currency, or the default that
           // convertedCurrencyOrDefault returns.
           ViewUtils.bindCurrency(
                  flightResultItem.convertedCurrencyOrDefault,
                 listOf(
                       binding.footerInclude.titleText
                       )
           )

            binding.footerInclude.divider.setOnClickListener(this)
            binding.backButton.setOnClickListener(this)
            binding.headerInclude.root.setOnClickListener(this)
            binding.cancelButton.setOnClickListener(this)
            binding.timerText.setOnClickListener(this)
            // The next button starts unclickable, disabled and half transparent, with the
            // select-payment-type label. It is enabled only by a successful six-character BIN
            // validation.
            binding.footerInclude.btnNext.isClickable = false
            binding.footerInclude.btnNext.isEnabled = false
            binding.footerInclude.btnNext.text = getString(R.string.select_payment_type)
            binding.footerInclude.btnNext.alpha = 0.5f
            binding.footerInclude.btnNext.setOnClickListener(this)
            binding.footerInclude.root.setOnClickListener(this)
            // The OTP listener gets both the binding and this fragment.
            binding.otpInput.setCallback(
                  CardPaymentOtpListener(
                        binding,this
                  )
            )


            // A true value is reset to false before the click, so a redelivered true does not
            // click again. The programmatic click then runs the cancel-button branch of onClick.
            viewModel.hotelSearchState.observe(viewLifecycleOwner, Observer {state->
                  if(state==true){
                        viewModel.hotelSearchState.value =false
                        binding.cancelButton.performClick()
                  }


            })
            // Runs once per list payload. If the selected first discount is missing from the new
            // list and is not a coupon, the selection is cleared. For example, a selected deal A
            // with a new list of B and C leads to selectCoupon(null). The list is then stored
            // through updateDiscountList.
            viewModel.discountListTransform.observe(viewLifecycleOwner, Observer {
                  it?.data?.let { result ->
                        if (!result.isConsumed) {
                              @Suppress("UNCHECKED_CAST")
                              val response =
                                    result.consume() as List<Discount>
                              val selectedItem = viewModel.discountOne.value

                              if (selectedItem != null && !response.contains(selectedItem) && !selectedItem.isCoupon) {
                                    viewModel.selectCoupon(null)
                              }

                              viewModel.updateDiscountList(response as ArrayList<Discount>)

                        }
                  }
            })


            // The BIN stream has three states, checked in order: in progress, then data, then
            // error. In progress disables both buttons and relabels the cancel button "Change".
            // Data navigates only for a six-character BIN. Error reports the failure and lets the
            // user continue without a BIN.
            viewModel.binTransform.observe(viewLifecycleOwner, Observer { state ->
                  state?.let {dataState->

                        if(dataState.isInProgress){
                              ViewUtils.setButtonEnabled(binding.cancelButton, false)
                              ViewUtils.setButtonEnabled(binding.footerInclude.btnNext, false)
                              binding.footerInclude.btnNext.isClickable=false
                              binding.footerInclude.btnNext.alpha=0.5f
                              binding.cancelButton.text = "Change"

                        }
                        else if(dataState.data!=null){
                              dataState.data.let { result ->
                                    if (!result.isConsumed) {
                                          // With fewer or more than six characters, the payload is
                                          // left unconsumed and only the next button is disabled;
                                          // the reset below still clears the source.
                                          if (binNumber.length == 6){
                                                ViewUtils.setButtonEnabled(binding.cancelButton, true)
                                                binding.footerInclude.btnNext.alpha = 1.0f
                                                binding.footerInclude.btnNext.isClickable = true
                                                binding.footerInclude.btnNext.isEnabled = true


                                                val response = result.consume() as BinValidationResult
                                                // The validation result goes to the payment screen
                                                // with the card option and a true flag.
                                                findNavControllerOrNull()?.navigate(
                                                      NavActions.flightPaymentAction(
                                                            flightResultItem,
                                                            navArgs.flightBookingResult,
                                                            PaymentOption.PAYMENT_OPTION_CARD,
                                                            response,
                                                            true
                                                      )
                                                )



                                          }
                                          else{
                                                binding.footerInclude.btnNext.isEnabled=false
                                          }

                                          // Posting null resets the source, so the next delivery
                                          // is null and the state?.let above skips it.
                                          viewModel.binLiveData.postValue(null)

                                    }


                              }
                        }
                        else if(dataState.error!=null){
                              // After a failure the cancel button switches to the
                              // continue-without-BIN label. The cancel branch of onClick then
                              // treats the next press as a reset, because that label is not
                              // bt_next.
                              dataState.error.let { result ->
                                    if (!result.isConsumed) {
                                          result.consume()
                                          showToast(requireContext(), "Something went wrong! Please, try again")
                                          viewModel.binLiveData.postValue(null)
                                          binding.cancelButton.text = getString(R.string.continue_without_bin_number)
                                          ViewUtils.setButtonEnabled(binding.cancelButton, true)

                                    }


                              }
                        }



                  }


            })



            // States are checked in order: data, then error, then in progress. A data or error
            // state hides the progress bar and turns loading off before anything else.
            viewModel.transactionTransformTwo.observe(viewLifecycleOwner, Observer { state ->
                  state?.let {
                        if(it.data!=null){
                              viewModel.setLoading(false)
                              ViewUtils.setVisibility(listOf(binding.progressBar), View.GONE)
                              it.data.let { result ->
                                    if (!result.isConsumed) {

                                          val response = result.consume() as TransactionResult
                                          // With a null transaction URL, the payload is consumed
                                          // but nothing else happens; the progress bar is already
                                          // hidden.
                                          if (response.transactionUrls?.url != null) {
                                                EventHelper.logInitiatePayment("FLIGHT")
                                                (activity as? FlightActivity)?.timer?.cancel()
                                                (activity as? FlightActivity)?.clearTimer()
                                                findNavControllerOrNull()?.navigate(
                                                      NavActions.webPaymentAction(navArgs.flightBookingResult, response)
                                                )

                                          }

                                    }


                              }
                        }
                        else if(it.error!=null){
                              viewModel.setLoading(false)
                              ViewUtils.setVisibility(listOf(binding.progressBar), View.GONE)
                              it.error.let { result ->
                                    if (!result.isConsumed) {

                                          // A null error payload falls back to a generic message.
                                          showErrorToast(
                                                requireContext(),
                                                result.consume() as String? ?: "Something went wrong!"
                                          )
                                    }


                              }
                        }else if(it.isInProgress){
                              viewModel.setLoading(true)
                              ViewUtils.setVisibility(listOf(binding.progressBar), View.VISIBLE)

                        }

                  }


            }
            )

            // The first discount shows its applied or not-applicable toast before the footer is
            // redrawn. The second discount only redraws the footer.
            viewModel.discountOne.observe(viewLifecycleOwner, Observer {
                  handleDiscountResult(it)
                  updatePriceSummary()

            })

            viewModel.discountTwo.observe(viewLifecycleOwner, Observer {
                  updatePriceSummary()
            })



            // Handles the server's invoice recalculation. The payable amount defaults to "0" and
            // is cut to an Int, so "1250.75" becomes 1250. The checks below run only when that
            // amount is greater than the local grand total, for example 1300 against 1250.
            viewModel.updateInvoiceTransform.observe(viewLifecycleOwner, Observer { state ->
                  state?.let {
                        if (it.data != null) {
                              it.data.let { result ->
                                    result.consume()?.let { any ->
                                          val response = any as InvoiceUpadetResult
                                          val totalPayable = response.payableAmount ?: "0"
                                          val invoicePayable = totalPayable.toFloat().toInt()
                                          if (invoicePayable > viewModel.getGrandTotal(flightResultItem, false).toInt()) {
                                                val discountPrice = response.discount
                                                discountPrice?.let {
                                                      discountPrice.toInt()
                                                }
                                                      ?: run {
                                                            viewModel.discountOne.value?.let {
                                                                  showToast(
                                                                        requireContext(),
                                                                        "Discount ${it} is not applicable, try another"
                                                                  )
                                                                  viewModel.discountOne.value = null
                                                                  refreshPaymentOptions()


                                                            }
                                                      }





                                                response.aggregatedDiscount

                                                      ?: run {
                                                            viewModel.discountTwo.value?.let {
                                                                  showToast(
                                                                        requireContext(),
                                                                        "Coupon ${it} is not applicable, try another"
                                                                  )
                                                                  viewModel.discountLiveDataTwo.value = null
                                                                  refreshPaymentOptions()


                                                            }
                                                      }
                                          }
                                    }

                              }
                        }
                  }
            }
            )

            // Back finishes the whole activity instead of popping this fragment. The callback is
            // tied to viewLifecycleOwner, so it is removed with the view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object:  OnBackPressedCallback(true) {
                  override fun handleOnBackPressed() {
                        this@CardPaymentFragment.requireActivity().finish()
                  }
            })
      }

      /**
       * A non-null discount is stored and reported as applied. A null one reports and forgets the
       * stored discount, and shows nothing if none was stored. Observer delivery on view
       * recreation calls this again, so an already-selected discount shows its toast again.
       */
      private fun handleDiscountResult(model:Discount?){
            model?.let {
                  appliedDiscount = it
                  showToast(requireContext(), "Discount $it applied")

            }?:run {
                  appliedDiscount?.let {
                       showToast(requireContext(), "$it was not applicable")
                        appliedDiscount = null
                  }
                }

            }

      /**
       * Shows the second discount's description only when it is non-empty. Otherwise both
       * resendText and hintText are hidden, and hintText holds the policy links set in
       * onViewCreated.
       */
      private fun updateCouponVisibility(){
            val couponMessage =  viewModel.discountTwo.value?.discountDescription
            if(viewModel.discountTwo.value!=null && !couponMessage.isNullOrEmpty()){
                  showDiscount(viewModel.discountTwo.value!!)
            }else{
                  ViewUtils.setVisibility(listOf<TextView>( binding.resendText,binding.hintText), View.GONE)

            }

      }

      /**
       * Both text views become visible; only resendText takes the description.
       */
      private fun showDiscount(selectedItem:Discount){

            ViewUtils.setVisibility(listOf<TextView>(binding.resendText,binding.hintText), View.VISIBLE)

            binding.resendText.text=selectedItem.discountDescription

      }

      /**
       * The total is the grand total without the flag, shown as a whole amount. The label follows
       * the traveler count: 1 gives "for 1 Traveler" and 3 gives "for 3 Travelers". The divider is
       * cast to TextView to show the combined deal label. The first discount's description takes
       * priority; the second discount's is used only when the first has none.
       */
      private fun updatePriceSummary() {
            binding.footerInclude.subtitleText.text = PriceFormatter.formatWholeAmount(
                  viewModel.getGrandTotal(flightResultItem, false)
            )
            val paxLabel = if (viewModel.getTravelerCount() > 1) "Travelers" else "Traveler"
            binding.footerInclude.detailText.text = "for ${viewModel.getTravelerCount()} $paxLabel"

            (binding.footerInclude.divider as TextView).text=getCombinedDealLabel(viewModel.discountTwo.value,viewModel.discountOne.value)
            val selectedItem = viewModel.discountOne.value
            val couponMessage = selectedItem?.discountDescription

            if (selectedItem != null && !couponMessage.isNullOrEmpty()) {
                  showDiscount(selectedItem)


            } else {
                  updateCouponVisibility()

            }
      }


      /**
       * The invoice update for "CARDS" takes the grand total cut to an Int, for example 1250.9
       * becomes 1250. The result comes back through updateInvoiceTransform.
       */
      private fun refreshPaymentOptions(){
            viewModel.requestInvoiceUpdate("CARDS", amount = viewModel.getGrandTotal(flightResultItem, false).toInt())
      }

      override fun onClick(v: View) {
            when (v.id) {
                  // Search directions are built with false here and with true in the header
                  // branch. A click on the footer root is forwarded here, so both views act the
                  // same.
                  binding.footerInclude.divider.id -> {
                        val action  = AppHelpers.flightSearchDirections(false, flightResultItem)
                        // Opening the filter screen is skipped entirely while a request runs.
                        // The same guard applies to the header and back buttons.
                        if (viewModel.isInternational.not())
                              findNavControllerOrNull()?.navigate(action)
                  }

                  // A tooltip is built under the timer text each time it is tapped. Its message is
                  // set after showing, through the inflated content view.
                  binding.timerText.id->{
                        val builder = Balloon.Builder(requireContext())
                        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        builder.setLayout(R.layout.layout_tooltip_balloon_timer)
                        builder.setWidthRatio(0.95f)
                        builder.setMarginHorizontal(32)
                        builder.setCornerRadius(8f)
                        builder.setBackgroundColorResource(R.color.switch_thumb_normal)
                        builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                        builder.setLifecycleOwner(ViewPositions.fromView(binding.timerText))
                        builder.setOnBalloonDismissListener(BalloonDismissListener())
                        val balloon = builder.build()
                        balloon.showAlignBottom(
                              binding.timerText
                        )
                        balloon.getContentView().findViewById<TextView>(R.id.simple_message).text =getString(R.string.timer_expiration_message)
                  }

                  binding.backButton.id->{
                        // When navigation proceeds, the stored transaction body is cleared before
                        // going back.
                        if (viewModel.isInternational.not()) {
                              viewModel.clearTransactionBody()
                              findNavControllerOrNull()?.let {
                                    ViewUtils.handleBack(it,requireActivity())
                              }
                        }
                  }



                  binding.headerInclude.root.id -> {
                        val action = AppHelpers.flightSearchDirections(true, flightResultItem)
                        if (viewModel.isInternational.not())
                              findNavControllerOrNull()?.navigate(action)

                  }

                  // The button label works as its state. A label equal to bt_next starts BIN
                  // validation and switches to the continue-without-BIN label. Any other label
                  // clears the BIN, empties the input and disables the next button. Changing these
                  // strings changes the flow.
                  binding.cancelButton.id -> {
                        var bin = binNumber
                        // When the stored auth header equals this literal, no BIN request is sent
                        // and an auth error is shown.
                        if(PrefManager.authHeader == "Token "){
                              networkHelper.showAuthError(
                                    requireContext(), "Login and try again",false)
                        }else {


                              // While a request runs, both the BIN and the button state are left
                              // untouched.
                              if(viewModel.isInternational){
                                return
                              }

                              if(binding.cancelButton.text==resources.getString(R.string.bt_next)){
                                    binding.cancelButton.text = resources.getString(R.string.continue_without_bin_number)
                                    // toInt drops leading zeros, so "012345" is sent as 12345. An
                                    // empty or non-numeric BIN makes toInt throw.
                                    viewModel.requestBinValidation(bin.toInt())
                              }else{
                                    bin=""
                                    binNumber=""
                                    binding.otpInput.setOtp(bin)
                                    binding.footerInclude.btnNext.isClickable=false
                                    binding.footerInclude.btnNext.isEnabled=false
                                    binding.footerInclude.btnNext.alpha=0.5f
                              }





                        }
                  }

                  binding.footerInclude.btnNext.id -> {

                        if (viewModel.isInternational.not()){
                              // CookieManager.getInstance throws when the system WebView is
                              // unavailable, so this call checks that web payment can run before a
                              // transaction is created.
                              runCatching {
                                    CookieManager.getInstance()
                              }.onSuccess {
                                    // The body carries the truncated grand total, the BIN (which
                                    // may be empty after a reset), the booking's invoice id, the
                                    // card payment type, the booking purpose and the converted
                                    // currency.
                                    viewModel.createTransaction(
                                          TransactionBody(
                                                viewModel.getGrandTotal(flightResultItem, false).toInt(),
                                                binNumber,
                                                null,
                                                navArgs.flightBookingResult.invoiceId,
                                                "CARDS",
                                                "BOOKING_PAYMENT",
                                                flightResultItem.convertedCurrencyOrDefault

                                          )
                                    )
                                    // Missing discounts are sent as empty strings. The customer
                                    // payable value is the untruncated grand total, unlike the Int
                                    // sent in the transaction.
                                    AnalyticsTracker.trackPaymentInitiated(
                                          Properties()
                                                .putValue("hotDealName",
                                                      viewModel.discountOne.value?.couponCode?:"")
                                                .putValue("searchId", viewModel.searchId)
                                                .putValue("couponName", viewModel.discountTwo.value?.couponCode?:"")
                                                .putValue("customerPayable",
                                                      viewModel.getGrandTotal(flightResultItem, false).toString()
                                                )
                                                .putValue("paymentMethod", "Cards")
                                                .putValue("baseFare", flightResultItem.totalBasePrice)
                                                .putValue("tax", flightResultItem.totalTaxes)
                                                .putValue("productSubCategory",viewModel.searchParams?.getCategory())
                                                .putValue("productCategory","Flight")
                                                .putValue("carrierName",EventHelper.joinCarrierCodes(flightResultItem.flights))
                                                .putValue("binNumber",binNumber)
                                    )

                              }.onFailure {
                                    // The dialog cannot be dismissed by tapping outside it, so the
                                    // user must pick open-settings or no.
                                    val builder = AlertDialog.Builder(requireContext())
                                    builder.setCancelable(false)
                                    builder.setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
                                    builder.setIcon(R.drawable.logo_brand)
                                    builder.setPositiveButton("OK", OpenWebViewSettingsListener(this@CardPaymentFragment, 1))
                                    builder.setNegativeButton("NO", DialogButtonListener(1))
                                    val dialog = builder.create()
                                    dialog.setTitle("ExampleTravel")
                                    dialog.show()
                                    // The button colors are set after show, because AlertDialog
                                    // creates its buttons only then and getButton would return
                                    // null before it.
                                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                                          ContextCompat.getColor(requireActivity().applicationContext, R.color.dialog_button_text))
                                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                                          ContextCompat.getColor(requireActivity().applicationContext, R.color.dialog_button_text))
                              }



                        }


                  }

                  binding.footerInclude.root.id -> {
                        binding.footerInclude.divider.performClick()

                  }




            }


      }


}
