/*
 * Shows the result screen after a hotel or bus payment: a success layout with the booking ID, an
 * optional loyalty-points line and a five-emoji rating footer, or a failure layout with support
 * contacts. Navigation arguments pick the branch in onViewCreated, while booking and payment data
 * come from the activity-scoped PaymentViewModel. Each emoji handler writes its score into
 * viewModel.rating and resets the other four slots, so exactly one reaction looks active. The
 * confirm button posts that rating to journeyRatingRequest, and the observed journeyRatingResult
 * drives the footer's loading, success and error states.
 */
package com.cyrara.app.view.payment_hotel

import android.content.Intent
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.ui.binding.ImageRowBinding
import app.ui.binding.SettingsBinding
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.UserJourneyRatingBody
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.applyWindowInsets
import com.cyrara.app.utils.getSupportPhone
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.show
import com.cyrara.app.utils.toHtmlSpanned
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.segment.analytics.Properties
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HotelPaymentCompletionFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to the host activity through Koin, so payment, booking and rating data written by
     * earlier screens in the same activity are visible here.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()
    /**
     * Supplies isSuccess, state, isFromBankTransfer and isFromPayInCash, which decide both the
     * layout branch and the message text.
     */
    private val args: HotelPaymentCompletionFragmentArgs by navArgs()

    /**
     * Starts as the value kept in PrefManager; for hotel bookings onViewCreated replaces it with
     * the ID from hotelBookingResult, and every analytics event sends it.
     */
    private lateinit var bookingId: String
    /**
     * Set in onCreateView and read everywhere with !!, so no helper may run before the view
     * exists.
     */
    private var binding: SettingsBinding? = null

    init {
        // Reading from PrefManager lets a fragment recreated after a configuration change get the
        // same value back, because onDestroy clears it only when the activity is not changing
        // configuration.
        bookingId = PrefManager.storedValue
    }

    private fun setTitleInactiveColor(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.text_grey_shadow
            )
        )
    }

    /**
     * A null review marks a plain emoji tap and sends a rating-clicked event, while a non-null
     * review (even an empty one from confirm) sends feedback-submitted with the comment;
     * productCategory is "Hotel" only when serviceType equals HotelDetailActivity.className,
     * otherwise "Bus".
     */
    private fun trackRating(rating: Int, review: String?, bookingId: String?) {
        if (review != null) {
            AnalyticsTracker.trackFeedbackSubmitted(
                Properties()
                    .putValue("rating", rating)
                    .putValue("comment", review)
                    .putValue("bookingId", bookingId)
                    .putValue(
                        "productCategory",
                        if (viewModel.serviceType == HotelDetailActivity.className) "Hotel" else "Bus"
                    )
            )
        } else {
            AnalyticsTracker.trackRatingClicked(
                Properties()
                    .putValue("rating", rating)
                    .putValue("bookingId", bookingId)
                    .putValue(
                        "productCategory",
                        if (viewModel.serviceType == HotelDetailActivity.className) "Hotel" else "Bus"
                    )
            )
        }
    }

    /**
     * Animates the emoji over 250 ms to 1.5x scale and 16 px higher; deactivateReaction runs the
     * inverse, so repeated taps never compound the scale.
     */
    private fun activateReaction(slot: ImageRowBinding) {
        with((slot.image as ImageView).animate()) {
            scaleX(1.5f).duration = 250
            scaleY(1.5f).duration = 250
            translationY(-16f).duration = 250
        }
    }

    private fun deactivateReaction(slot: ImageRowBinding) {
        with((slot.image as ImageView).animate()) {
            scaleX(1.0f).duration = 250
            scaleY(1.0f).duration = 250
            translationY(0f).duration = 250
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SettingsBinding.inflate(layoutInflater, container)
        binding!!.root.applyWindowInsets(requireActivity())
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps the stored value across rotation so the recreated fragment's init still finds it;
        // a real exit clears it.
        if (activity?.isChangingConfigurations != true) {
            PrefManager.clearStoredValue()
        }
    }

    override fun onResume() {
        super.onResume()
        // Loyalty points are only shown for successful payments in the BD region
        if (Currency.getRegionForCurrency(viewModel.resolveCurrency()) == Region.BD && args.isSuccess) {
            // An unparsable or missing tier ratio gives null and hides the row instead of showing
            // zero points.
            val earningRate =
                PrefManager.userProfile?.userRewardPoint?.tier?.ratio?.toFloatOrNull()
            if (earningRate == null) {
                binding!!.loyaltyPointsLayout.visibility = View.GONE
            } else {
                // Points are ratio times payable amount, e.g. ratio "0.5" and amount 1000 give
                // 500f before formatting; a null amount shows 0.
                val points = PriceFormatter.formatWholeAmount(
                    viewModel.payableAmount?.let { earningRate * it } ?: 0f
                )
                binding!!.loyaltyPointsText.text = getString(R.string.loyalty_points_earned, points)
                binding!!.loyaltyPointsLayout.visibility = View.VISIBLE
            }
        } else {
            binding!!.loyaltyPointsLayout.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.secondaryButton.setOnClickListener(this)
        binding!!.primaryButton.setOnClickListener(this)
        binding!!.footerBinding.confirmButton.setOnClickListener(this)

        binding!!.statusText.text = args.state

        // Registered against the view lifecycle, so back presses are swallowed only while this
        // view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback()
        )

        if (args.isSuccess) {

            // Observed only on success, because the rating footer is shown only then.
            viewModel.journeyRatingResult.observe(viewLifecycleOwner) { onRatingStateChanged(it) }

            with(binding!!.footerBinding) {
                (firstSlot.image as ImageView).setImageResource(R.drawable.emoji_1)
                (secondSlot.image as ImageView).setImageResource(R.drawable.emoji_2)
                (thirdSlot.image as ImageView).setImageResource(R.drawable.emoji_3)
                (fourthSlot.image as ImageView).setImageResource(R.drawable.emoji_4)
                (fifthSlot.image as ImageView).setImageResource(R.drawable.emoji_5)

                firstSlot.asConstraintLayout().setOnClickListener {
                    handleReaction1()
                }

                secondSlot.asConstraintLayout().setOnClickListener {
                    handleReaction2()
                }

                thirdSlot.asConstraintLayout().setOnClickListener {
                    handleReaction3()
                }

                fourthSlot.asConstraintLayout().setOnClickListener {
                    handleReaction4()
                }

                fifthSlot.asConstraintLayout().setOnClickListener {
                    handleReaction5()
                }
            }

            binding!!.footerBinding.rootView.visibility = View.VISIBLE
            // Simulated tap preselects the fifth emoji, so a rating of "5" exists before any user
            // input; it also fires one rating-clicked analytics event.
            binding!!.footerBinding.fifthSlot.asConstraintLayout().performClick()

            if (viewModel.serviceType == HotelDetailActivity.className) {
                // A missing hotel booking result leaves the ID empty rather than keeping the
                // stored value.
                bookingId = viewModel.hotelBookingResult?.booking_Id ?: ""
                if (args.isFromBankTransfer) {
                    binding!!.emailText.text =
                        getString(R.string.txt_bank_transfer_info, "Your booking ID: $bookingId")
                } else {
                    val str = """
                    Your booking ID: $bookingId
                     Your hotel booking voucher will be sent to your email.
                    """.trimIndent()
                    binding!!.emailText.text = str
                }
                binding!!.emailText.visibility = View.VISIBLE
            } else {
                // Non-hotel bookings keep the bookingId read from PrefManager at construction.
                val str = "Your booking ID: $bookingId"
                binding!!.emailText.text = str
            }

            binding!!.primaryButton.visibility = View.VISIBLE
            binding!!.avatar.setImageResource(R.drawable.computer)
            binding!!.nameText.visibility = if (args.isFromPayInCash) View.VISIBLE else View.GONE

        } else {
            binding!!.primaryButton.visibility = View.GONE
            (binding!!.avatar.layoutParams as ConstraintLayout.LayoutParams).horizontalBias = 0.5f
            binding!!.avatar.setImageResource(R.drawable.failed)

            binding!!.emailText.apply {
                // Linkify turns the inserted phone number and message link into tappable links
                // after the HTML spans are applied.
                autoLinkMask = Linkify.WEB_URLS or Linkify.PHONE_NUMBERS
                text = getString(
                    R.string.payment_failure_resolution, "<font color='#00026E'><b>${
                        getSupportPhone(
                            Currency.getRegionForCurrency(viewModel.resolveCurrency())
                        )
                    }</b></font>", "<font color='#00026E'><b>${
                        when (Currency.getRegionForCurrency(
                            viewModel.resolveCurrency()
                        ) ?: PrefManager.region
                        ) {
                            Region.PK -> "http://m.me/ExampleTravelPK"
                            else -> "http://m.me/ExampleTravelBD"
                        }
                    }</b></font>"
                ).toHtmlSpanned
            }
        }
    }

    /**
     * The first slot highlights titleText; each later slot pairs with its own text view
     * (subtitleText, timerText, resendText, messageText), and the reset functions must use the
     * same pairing.
     */
    private fun handleReaction1() {
        trackRating(1, null, bookingId)

        binding!!.footerBinding.let {
            // Stored as a string; confirm later converts it with toInt for analytics.
            viewModel.rating.rating = "1"
            activateReaction(it.firstSlot)
            setTitleActiveColor(it.titleText)

            // Resetting all other slots keeps a single highlighted emoji whatever the previous
            // choice.
            resetReaction2()
            resetReaction3()
            resetReaction4()
            resetReaction5()
        }
    }

    private fun resetReaction1() {
        binding!!.footerBinding.let {
            deactivateReaction(it.firstSlot)
            setTitleInactiveColor(it.titleText)
        }
    }

    private fun setTitleActiveColor(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.common_blue
            )
        )
    }

    /**
     * Same pattern as handleReaction1: track, reset the other four, then activate this slot with
     * score "2".
     */
    private fun handleReaction2() {
        trackRating(2, null, bookingId)

        resetReaction1()

        binding!!.footerBinding.let {
            viewModel.rating.rating = "2"
            activateReaction(it.secondSlot)
            setTitleActiveColor(it.subtitleText)

            resetReaction3()
            resetReaction4()
            resetReaction5()
        }
    }

    private fun handleReaction3() {
        trackRating(3, null, bookingId)

        resetReaction1()
        resetReaction2()

        binding!!.footerBinding.let {
            viewModel.rating.rating = "3"
            activateReaction(it.thirdSlot)
            setTitleActiveColor(it.timerText)

            resetReaction4()
            resetReaction5()
        }
    }

    private fun handleReaction4() {
        trackRating(4, null, bookingId)

        resetReaction1()
        resetReaction2()
        resetReaction3()

        binding!!.footerBinding.let {
            viewModel.rating.rating = "4"
            activateReaction(it.fourthSlot)
            setTitleActiveColor(it.resendText)

            resetReaction5()
        }
    }

    /**
     * Selected automatically from onViewCreated, so this is the default state of the footer.
     */
    private fun handleReaction5() {
        trackRating(5, null, bookingId)

        resetReaction1()
        resetReaction2()
        resetReaction3()
        resetReaction4()

        binding!!.footerBinding.let {
            viewModel.rating.rating = "5"
            activateReaction(it.fifthSlot)
            setTitleActiveColor(it.messageText)
        }
    }

    private fun resetReaction2() {
        binding!!.footerBinding.let {
            deactivateReaction(it.secondSlot)
            setTitleInactiveColor(it.subtitleText)
        }
    }

    private fun resetReaction3() {
        binding!!.footerBinding.let {
            deactivateReaction(it.thirdSlot)
            setTitleInactiveColor(it.timerText)
        }
    }

    private fun resetReaction4() {
        binding!!.footerBinding.let {
            deactivateReaction(it.fourthSlot)
            setTitleInactiveColor(it.resendText)
        }
    }

    private fun resetReaction5() {
        binding!!.footerBinding.let {
            deactivateReaction(it.fifthSlot)
            setTitleInactiveColor(it.messageText)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Both buttons open HomeActivity with CLEAR_TOP and finish this activity; the
            // openbooking extra is true here and false for the secondary button.
            binding!!.primaryButton.id -> {
                startActivity(
                    Intent(
                        requireActivity(),
                        HomeActivity::class.java
                    ).also { it.putExtra("openbooking", true) }
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                requireActivity().finish()
            }

            binding!!.secondaryButton.id -> {
                startActivity(
                    Intent(
                        requireActivity(),
                        HomeActivity::class.java
                    ).also { it.putExtra("openbooking", false) }
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                requireActivity().finish()
            }

            binding!!.footerBinding.confirmButton.id -> {
                // Null only if no slot was ever chosen, which the preselected fifth slot normally
                // prevents.
                if (viewModel.rating.rating != null) {
                    trackRating(
                        viewModel.rating.rating!!.toInt(),
                        binding!!.footerBinding.codeInput.text.toString(),
                        bookingId
                    )

                    // apply writes the typed remarks into the view model's own rating object, and
                    // that same object is sent as the single entry of the ratings list, keyed by
                    // the payment reference ID.
                    viewModel.journeyRatingRequest.postValue(
                        UserJourneyRatingBody(
                            invoice = viewModel.getReferenceId(),
                            ratings = arrayListOf(
                                viewModel.rating.apply {
                                    remarks =
                                        binding!!.footerBinding.codeInput.text.toString()
                                }
                            )
                        )
                    )
                } else {
                    showToast(requireContext(), getString(R.string.select_an_option))
                }
            }
        }
    }

    /**
     * Runs once a response arrives with data or an error: restores the white button text and calls
     * hide on the progress bar, undoing the in-progress styling.
     */
    private fun showRatingLoading() {
        binding!!.footerBinding.let {
            it.confirmButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )

            it.progressBar.hide()
        }
    }

    /**
     * Each payload is consumed once, so a LiveData re-delivery after view recreation does not hide
     * the footer or repeat a toast again.
     */
    private fun onRatingStateChanged(state: DataState?) {
        if (state != null) {
            // While the request runs, the confirm text turns comment_color and the progress bar is
            // shown.
            if (state.isInProgress) {
                binding!!.footerBinding.let {
                    it.confirmButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.comment_color
                        )
                    )

                    it.progressBar.show()
                }
            } else if (state.data != null) {
                showRatingLoading()

                if (!state.data.isConsumed) {
                    (state.data.consume() as UserJourneyRatingBody).let {

                        // After a successful submit, the footer is replaced by the note text and
                        // the avatar is centered.
                        binding!!.footerBinding.rootView.hide()
                        binding!!.noteText.show()

                        with(binding!!.avatar) {
                            (this.layoutParams as ConstraintLayout.LayoutParams).let {
                                it.horizontalBias = 0.5F
                            }
                        }
                    }
                }
            } else if (state.error != null) {
                showRatingLoading()

                if (!state.error.isConsumed) {
                    // The error payload is cast to String, so the view model must post error
                    // messages as strings.
                    showErrorToast(requireContext(), state.error.consume() as String)
                }
            }
        }
    }

    // Consumes back presses without doing anything
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }
}
