/*
 * Shows the result screen after a payment, reading the outcome from navigation arguments. On
 * success it offers a five-star journey rating, a reward-points line for the BD region and a hotel
 * cross-sell list; on failure it shows a help message with support contacts instead. State lives
 * in the shared FlightViewModel: onViewCreated registers observers on its LiveData, onResume sets
 * the cross-sell request, and the handlers move the view between loading, list and hidden states.
 * Star taps store the rating in the view model, the confirm button posts it, and the primary,
 * secondary and tertiary buttons open HomeActivity with different extras.
 */
package com.cyrara.app.view.payment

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
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.CrossSellBody
import com.cyrara.app.data.models.bodies.hotel.RoomParams
import com.cyrara.app.data.models.bodies.payment.UserJourneyRatingBody
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.HotelSearchResult
import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.applyWindowInsets
import com.cyrara.app.utils.getSupportPhone
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.setVisibility
import com.cyrara.app.utils.show
import com.cyrara.app.utils.toHtmlSpanned
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.home.HomeActivity
import com.segment.analytics.Properties
import app.ui.payment.CrossSellListener
import app.ui.payment.HotelListAdapter2
import app.ui.binding.ImageRowBinding
import app.ui.binding.ShimmerListBinding2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Acts as click listener for the buttons through onClick and as the CrossSellListener handed to
 * the hotel adapter.
 */
class PaymentCompletionFragment : BaseFragment(), View.OnClickListener, CrossSellListener {

    /**
     * Carries isSuccessful, bookingId, state and the bank-transfer and pay-in-cash flags that
     * choose which layout variant is shown.
     */
    private val navArgs: PaymentCompletionFragmentArgs by navArgs()
    private var _binding: ShimmerListBinding2? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so region, amounts, rating and
     * cross-sell results are read from and written to the instance other screens of that activity
     * use.
     */
    private val flightViewModel: FlightViewModel by sharedViewModel()
    /**
     * Set once in onViewCreated and read by the subtitle and by each analytics event.
     */
    private var bookingId = ""
    /**
     * Created with this fragment as its listener; it is attached to the recycler view only in the
     * success branch and fed by showCrossSellHotels.
     */
    private val crossSellAdapter = HotelListAdapter2(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ShimmerListBinding2.inflate(layoutInflater, container!!)
        binding.root.applyWindowInsets(requireActivity())
        return binding.root
    }

    /**
     * onResume runs after onViewCreated, so the observers registered there are already active when
     * the cross-sell request below is set.
     */
    override fun onResume() {
        super.onResume()
        if (navArgs.isSuccessful) {
            val localRegion = flightViewModel.region
            if (localRegion == Region.BD && navArgs.isSuccessful) {
                // Reward points are the paid amount times the user's tier ratio, e.g.
                // transactionAmount 1200 and ratio "1.5" give 1800, formatted as a whole amount. A
                // ratio that is missing or does not parse as a float hides the reward block.
                val multiplierRatio = PrefManager.userProfile
                    ?.userRewardPoint?.tier?.ratio?.toFloatOrNull()
                if (multiplierRatio == null) {
                    binding.bodyLayout.visibility = View.GONE
                } else {
                    // A null transactionAmount falls back to 0f, so the text then shows a zero
                    // total rather than hiding the block.
                    val total = PriceFormatter.formatWholeAmount(
                        flightViewModel.transactionAmount?.times(multiplierRatio) ?: 0f,
                    )
                    binding.actionText.text = getString(R.string.complete_action_text, total)
                    binding.bodyLayout.visibility = View.VISIBLE
                }
            } else {
                binding.bodyLayout.visibility = View.GONE
            }
            // Hotels already loaded, e.g. when returning to this screen, skip a new request; an
            // empty list, which the error path posts, does not block it.
            if (flightViewModel.hotelLiveData.value.isNullOrEmpty().not()) return
            // Sets the cross-sell request with the booking id; the resulting states handled in
            // handleHotelSearchState arrive through crossSellTransform.
            flightViewModel.crossSellLiveData.value = CrossSellBody(
                bookingId = navArgs.bookingId,
            )
        } else {
            // Failed payments never request cross-sell hotels, so their header is hidden.
            binding.headerLayout.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An absent booking id becomes an empty string, for the subtitle and the analytics events.
        bookingId = navArgs.bookingId ?: ""
        // The state argument is shown as-is as the description text in both outcomes.
        val textToShow = navArgs.state
        binding.descriptionText.text = textToShow

        // Registered with viewLifecycleOwner, so the enabled BackPressCallback consumes back
        // presses only while this view exists and is removed with it.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(),
        )

        // Observers are registered only for a successful payment; the failure layout has no rating
        // or cross-sell state to follow.
        if (navArgs.isSuccessful) {
            // Each observer uses viewLifecycleOwner, so it is removed with the view and registered
            // again on the next onViewCreated.
            flightViewModel.userJourneyRatingTransform.observe(viewLifecycleOwner) {
                handleRatingState(it)
            }
            flightViewModel.hotelLiveData.observe(viewLifecycleOwner) {
                showCrossSellHotels(it)
            }
            flightViewModel.crossSellTransform.observe(viewLifecycleOwner) {
                handleHotelSearchState(it)
            }

            // Each slot gets its own star drawable and a click handler that selects that rating.
            binding.headerBinding.run {
                (firstSlot.image as ImageView).setImageResource(R.drawable.ic_star_one)
                (secondSlot.image as ImageView).setImageResource(R.drawable.ic_star_two)
                (thirdSlot.image as ImageView).setImageResource(R.drawable.ic_star_three)
                (fourthSlot.image as ImageView).setImageResource(R.drawable.ic_star_four)
                (fifthSlot.image as ImageView).setImageResource(R.drawable.ic_star_five)

                firstSlot.asConstraintLayout().setOnClickListener { selectRatingOne() }
                secondSlot.asConstraintLayout().setOnClickListener { selectRatingTwo() }
                thirdSlot.asConstraintLayout().setOnClickListener { selectRatingThree() }
                fourthSlot.asConstraintLayout().setOnClickListener { selectRatingFour() }
                fifthSlot.asConstraintLayout().setOnClickListener { selectRatingFive() }

                // The header is shown before the preselection below; that click runs
                // selectRatingFive, storing rating "5" and sending a rating-clicked event every
                // time this view is created on success.
                root.visibility = View.VISIBLE
                // Preselect the highest rating
                fifthSlot.asConstraintLayout().performClick()
            }

            binding.run {
                recyclerView.adapter = crossSellAdapter
                // Fixed size tells the recycler view that adapter changes do not alter its own
                // dimensions.
                recyclerView.setHasFixedSize(true)
                primaryButton.visibility = View.VISIBLE
                tertiaryButton.setOnClickListener(this@PaymentCompletionFragment)
                avatarImage.setImageResource(R.drawable.img_payment_confirmed)
                // Bank transfers wrap the booking id line in the booking_completed string resource
                // instead of the ticket-issued sentence.
                subtitleText.text = if (!navArgs.isFromBankTransfer) {
                    buildString {
                        append("Your booking ID: ")
                        append(bookingId)
                        append(" \nYour ticket will be issued and sent to your email.")
                    }
                } else {
                    buildString {
                        append("Your booking ID: ")
                        append(bookingId)
                    }.let { getString(R.string.booking_completed, it) }
                }
                subtitleText.visibility = View.VISIBLE

                // The title is visible only for pay-in-cash bookings.
                if (navArgs.isFromPayInCash) {
                    titleText.visibility = View.VISIBLE
                } else {
                    titleText.visibility = View.GONE
                }
            }
        } else {
            // Failure layout: rating header and primary button are hidden, and a vertical bias of
            // 0.5 centres the failure image within its constraints.
            binding.headerBinding.root.visibility = View.GONE
            (binding.avatarImage.layoutParams as ConstraintLayout.LayoutParams).verticalBias = .5f
            binding.primaryButton.visibility = View.GONE
            binding.avatarImage.setImageResource(
                R.drawable.ic_payment_failed,
            )

            binding.subtitleText.run {
                // The mask is set before the text, so setting the text turns the support phone
                // number and web link into tappable links.
                autoLinkMask = Linkify.WEB_URLS or Linkify.PHONE_NUMBERS
                // need_help receives two bold, coloured HTML fragments: the region's support phone
                // and a web link where PK gets its own and every other region the default;
                // toHtmlSpanned turns the markup into styled text.
                text = getString(
                    R.string.need_help,
                    "<font color='#00026E'><b>${
                        getSupportPhone(flightViewModel.region)
                    }</b></font>",
                    "<font color='#00026E'><b>${
                        when (flightViewModel.region) {
                            Region.PK -> {
                                "http://m.me/ExampleAgencyPK"
                            }
                            else -> {
                                "http://m.me/ExampleAgencyBD"
                            }
                        }
                    }</b></font>",
                ).toHtmlSpanned
            }
        }

        // These listeners are set in both outcomes; onClick tells the buttons apart by view id.
        binding.secondaryButton.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)
        binding.headerBinding.confirmButton.setOnClickListener(this)
    }

    /**
     * Maps the rating submission state onto the confirm button: in progress shows the progress bar
     * with white button text, while success or error restore the button through showRatingLoading.
     * A null state is ignored.
     */
    private fun handleRatingState(dataState: DataState?) {
        dataState ?: return
        if (dataState.isInProgress) {
            binding.run {
                headerBinding.confirmButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white,
                    ),
                )
                headerBinding.progressBar.show()
            }
        } else if (dataState.data != null) {
            showRatingLoading()
            // The consumed flag keeps a result redelivered to a fresh observer from hiding the
            // header or toasting a second time.
            dataState.data?.let { event ->
                if (!event.isConsumed) {
                    // Consumes the submitted rating
                    event.consume() as UserJourneyRatingBody
                    // After a successful submission the rating header is replaced by the footer
                    // view.
                    binding.headerBinding.root.hide()
                    binding.footerView.show()
                }
            }
        } else if (dataState.error != null) {
            showRatingLoading()
            dataState.error?.let { event ->
                if (!event.isConsumed) {
                    // The error payload is cast to the message string shown in the toast.
                    showErrorToast(requireContext(), event.consume() as String)
                }
            }
        }
    }

    /**
     * Drives the cross-sell section from the hotel search state. The three checks are independent
     * ifs, not else-if, so a state carrying both error and data runs both branches in order.
     */
    private fun handleHotelSearchState(dataState: DataState?) {
        dataState ?: return
        if (dataState.isInProgress) {
            binding.run {
                // While searching, the shimmer placeholder is shown along with the caption and
                // header.
                shimmerLayout.startShimmer()
                listOf<View>(
                    captionView,
                    headerLayout,
                    shimmerLayout,
                ).setVisibility(View.VISIBLE)
            }
        }
        if (dataState.error != null) {
            hideCrossSellLoading()
            binding.shimmerLayout.stopShimmer()
            hideCrossSell()
            // Posting an empty list makes showCrossSellHotels hide the section and lets onResume
            // request again, since its early return applies only to a non-empty list.
            flightViewModel.hotelLiveData.postValue(ArrayList())

            // A code that does not parse as an Int, such as "timeout", throws
            // NumberFormatException, which the catch below absorbs.
            val errorCode = dataState.error?.consume() as String?
            if (errorCode != null) {
                try {
                    networkHelper.getHttpErrorMessage(errorCode.toInt())
                } catch (e: Exception) {
                    // Non-numeric error codes are ignored
                }
            }
        }
        if (dataState.data != null) {
            hideCrossSellLoading()
            binding.shimmerLayout.stopShimmer()
            dataState.data?.let { event ->
                if (!event.isConsumed) {
                    val result = event.consume() as HotelSearchResult
                    // The search parameters are kept in the view model so the tertiary button can
                    // open the hotel search with them.
                    flightViewModel.hotelSearchBody = result.searchParams
                    // When the returned parameters have no occupancy, a single RoomParams built
                    // from fixed values is inserted; if hotelSearchBody itself is null nothing is
                    // set.
                    if (flightViewModel.hotelSearchBody?.occupancies.isNullOrEmpty()) {
                        val roomParams = RoomParams(1, 0, ArrayList(), 2)
                        flightViewModel.hotelSearchBody?.occupancies = arrayListOf(roomParams)
                    }

                    if (result.data.isNullOrEmpty()) {
                        hideCrossSell()
                    } else {
                        // Setting hotelLiveData triggers the observer registered in onViewCreated,
                        // which calls showCrossSellHotels with this copy of the result list.
                        flightViewModel.hotelLiveData.value = ArrayList(result.data)
                    }
                }
            }
        }
    }

    /**
     * Each selectRatingN follows the same steps: send a rating-clicked event, store N as a string
     * in the shared ratingValue, raise star N and colour its title primary_500, then lower every
     * other star and colour its title secondary_500. Slot titles map in order to titleText,
     * subtitleText, timerText, resendText and messageText.
     */
    private fun selectRatingOne() {
        sendRatingEvent(1, bookingId = bookingId)
        binding.headerBinding.run {
            flightViewModel.ratingValue.rating = "1"
            firstSlot.animateRatingUp()
            titleText.selectRatingTitle()
            deselectRatingTwo()
            deselectRatingThree()
            deselectRatingFour()
            deselectRatingFive()
        }
    }

    private fun selectRatingTwo() {
        sendRatingEvent(2, bookingId = bookingId)
        deselectRatingOne()
        binding.headerBinding.run {
            flightViewModel.ratingValue.rating = "2"
            secondSlot.animateRatingUp()
            subtitleText.selectRatingTitle()
            deselectRatingThree()
            deselectRatingFour()
            deselectRatingFive()
        }
    }

    private fun selectRatingThree() {
        sendRatingEvent(3, bookingId = bookingId)
        deselectRatingOne()
        deselectRatingTwo()
        binding.headerBinding.run {
            flightViewModel.ratingValue.rating = "3"
            thirdSlot.animateRatingUp()
            timerText.selectRatingTitle()
            deselectRatingFour()
            deselectRatingFive()
        }
    }

    private fun selectRatingFour() {
        sendRatingEvent(4, bookingId = bookingId)
        deselectRatingOne()
        deselectRatingTwo()
        deselectRatingThree()
        binding.headerBinding.run {
            flightViewModel.ratingValue.rating = "4"
            fourthSlot.animateRatingUp()
            resendText.selectRatingTitle()
            deselectRatingFive()
        }
    }

    private fun selectRatingFive() {
        sendRatingEvent(5, bookingId = bookingId)
        deselectRatingOne()
        deselectRatingTwo()
        deselectRatingThree()
        deselectRatingFour()
        binding.headerBinding.run {
            flightViewModel.ratingValue.rating = "5"
            fifthSlot.animateRatingUp()
            messageText.selectRatingTitle()
        }
    }

    /**
     * Lowers one star back to its resting size and position and recolours its title; the deselect
     * helpers differ only in which slot and title they touch.
     */
    private fun deselectRatingOne() {
        binding.headerBinding.run {
            firstSlot.animateRatingDown()
            titleText.highlightRatingTitle()
        }
    }

    private fun deselectRatingTwo() {
        binding.headerBinding.run {
            secondSlot.animateRatingDown()
            subtitleText.highlightRatingTitle()
        }
    }

    private fun deselectRatingThree() {
        binding.headerBinding.run {
            timerText.highlightRatingTitle()
            thirdSlot.animateRatingDown()
        }
    }

    private fun deselectRatingFour() {
        binding.headerBinding.run {
            resendText.highlightRatingTitle()
            fourthSlot.animateRatingDown()
        }
    }

    private fun deselectRatingFive() {
        binding.headerBinding.run {
            messageText.highlightRatingTitle()
            fifthSlot.animateRatingDown()
        }
    }

    /**
     * Null or empty lists hide the whole section; otherwise header, caption, list and tertiary
     * button are shown and the adapter receives the hotels.
     */
    private fun showCrossSellHotels(hotels: ArrayList<Hotel>?) {
        binding.run {
            if (hotels.isNullOrEmpty()) hideCrossSell()
            else {
                listOf<View>(
                    headerLayout,
                    captionView,
                    recyclerView,
                    tertiaryButton,
                ).setVisibility(View.VISIBLE)
                crossSellAdapter.setHotels(hotels)
            }
        }
    }

    private fun hideCrossSell() {
        binding.run {
            listOf<View>(
                headerLayout,
                captionView,
                recyclerView,
                tertiaryButton,
            ).setVisibility(View.GONE)
        }
    }

    /**
     * Ends the rating loading state by restoring the confirm button's primary_900 text colour and
     * hiding its progress bar.
     */
    private fun showRatingLoading() {
        binding.headerBinding.run {
            confirmButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary_900,
                ),
            )
            progressBar.hide()
        }
    }

    /**
     * Colour for the title under the selected star.
     */
    private fun TextView.selectRatingTitle() {
        setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_500,
            ),
        )
    }

    /**
     * Colour for titles under unselected stars.
     */
    private fun TextView.highlightRatingTitle() {
        setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.secondary_500,
            ),
        )
    }

    /**
     * Hides only the caption and shimmer; the header stays, and callers decide whether to hide the
     * rest through hideCrossSell.
     */
    private fun hideCrossSellLoading() {
        binding.run {
            listOf<View>(
                captionView,
                shimmerLayout,
            ).setVisibility(View.GONE)
        }
    }

    /**
     * Each setter returns the same ViewPropertyAnimator, so the scale to 1.5 and the 16-pixel
     * upward shift run together over 250 ms.
     */
    private fun ImageRowBinding.animateRatingUp() {
        val duration = 250L
        (image as ImageView).animate().apply {
            scaleX(1.5f).duration = duration
            scaleY(1.5f).duration = duration
            translationY(-16f).duration = duration
        }
    }

    /**
     * Reverses animateRatingUp, returning scale to 1 and translation to 0 over the same 250 ms; on
     * a star already at rest nothing visible changes.
     */
    private fun ImageRowBinding.animateRatingDown() {
        val duration = 250L
        (image as ImageView).animate().apply {
            scaleX(1f).duration = duration
            scaleY(1f).duration = duration
            translationY(0f).duration = duration
        }
    }

    /**
     * A non-null comment marks a submitted rating and sends a feedback-submitted event with the
     * comment; without one it counts as a star tap and sends a rating-clicked event. Both carry
     * the rating, booking id and a Flight product category.
     */
    private fun sendRatingEvent(rating: Int, comment: String? = null, bookingId: String?) {
        if (comment != null) {
            AnalyticsTracker.trackFeedbackSubmitted(
                Properties()
                    .putValue("rating", rating)
                    .putValue("comment", comment)
                    .putValue("bookingId", bookingId)
                    .putValue("productCategory", "Flight"),
            )
        } else {
            AnalyticsTracker.trackRatingClicked(
                Properties()
                    .putValue("rating", rating)
                    .putValue("bookingId", bookingId)
                    .putValue("productCategory", "Flight"),
            )
        }
    }

    /**
     * Required by CrossSellListener; nothing is done when the listener detaches.
     */
    override fun onListenerDetached() {
    }

    /**
     * Reads the current button ids from the binding and dispatches on the clicked view's id; a
     * null view or an unknown id matches no branch.
     */
    override fun onClick(view: View?) {
        view.run {
            val idPrimaryButton: Int?
            val idSecondaryButton: Int?
            val idTertiaryButton: Int?
            val idConfirmButton: Int?
            binding.run {
                idPrimaryButton = primaryButton.id
                idSecondaryButton = secondaryButton.id
                idTertiaryButton = tertiaryButton.id
                idConfirmButton = headerBinding.confirmButton.id
            }
            when (this?.id) {
                // Opens HomeActivity with openbooking true, clearing activities above it in the
                // task, then finishes the hosting activity.
                idPrimaryButton -> {
                    val intent = Intent(
                        requireActivity(),
                        HomeActivity::class.java,
                    ).apply {
                        putExtra("openbooking", true)
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    startActivity(intent)
                    requireActivity().finish()
                }
                // Same as the primary button but with openbooking false.
                idSecondaryButton -> {
                    startActivity(
                        Intent(
                            requireActivity(),
                            HomeActivity::class.java,
                        ).apply {
                            putExtra("openbooking", false)
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        },
                    )
                    requireActivity().finish()
                }
                // Does nothing until a cross-sell search result has stored hotelSearchBody; unlike
                // the other two buttons, this branch does not finish the hosting activity.
                idTertiaryButton -> {
                    flightViewModel.hotelSearchBody?.let {
                        startActivity(
                            Intent(
                                requireActivity(),
                                HomeActivity::class.java,
                            ).apply {
                                putExtra("cross_sell_hotel_extra_key", it)
                                putExtra("redirect_to_hotel_from_home", true)
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            },
                        )
                    }
                }
                // Confirm always passes a comment, possibly empty, so it sends a
                // feedback-submitted event rather than a rating-clicked one.
                idConfirmButton -> {
                    if (flightViewModel.ratingValue.rating != null) {
                        sendRatingEvent(
                            rating = flightViewModel.ratingValue.rating!!.toInt(),
                            comment = binding.headerBinding.codeInput.text.toString(),
                            bookingId = bookingId,
                        )
                        // The remarks are written into the shared ratingValue object itself before
                        // it is posted, so the view model keeps them after submission.
                        flightViewModel.userJourneyRatingLiveData.postValue(
                            UserJourneyRatingBody(
                                invoice = flightViewModel.invoiceId,
                                ratings = arrayListOf(
                                    flightViewModel.ratingValue.apply {
                                        remarks = binding.headerBinding.codeInput.text.toString()
                                    },
                                ),
                            ),
                        )
                    } else {
                        // Without a stored rating the user is asked by toast to pick an option.
                        val errorMessage = getString(R.string.select_an_option)
                        showToast(requireContext(), errorMessage)
                    }
                }
            }
        }
    }

    // Swallows back presses on this screen
    class BackPressCallback : OnBackPressedCallback(true) {
        /**
         * The press is consumed and nothing else happens.
         */
        override fun handleOnBackPressed() {
        }
    }
}
