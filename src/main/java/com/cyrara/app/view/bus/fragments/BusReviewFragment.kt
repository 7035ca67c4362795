/*
 * Builds the bus booking review screen from the BusViewModel shared with earlier screens, and
 * books the cart. onViewCreated wires the clicks and the observers; most observers hand over to
 * companion handlers that take the fragment and return early when its view is gone. Booking runs
 * from book() through viewModel.bookTicket to bookingState, which onCartResult turns into a toast
 * or a move to payment. Setting insuranceRequest leads to onInsuranceLoaded, which narrows the
 * chosen insurances and then publishes the offered ones for onInsuranceOffered. A DataState's
 * error or data is acted on only while not yet consumed, so a state delivered again does not
 * repeat a toast or a navigation.
 */
package com.cyrara.app.view.bus.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.ui.binding.BusReviewBinding
import app.util.AppHelpers
import app.view.handlers.BusReviewItemClickListener
import com.cyrara.app.AppNavActions
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.AddOnInsuranceBody
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.bus.BusPassenger
import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking
import com.cyrara.app.data.models.responses.AddOnInsuranceResponse
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.bus.BusBookingResult
import com.cyrara.app.data.models.responses.bus.CoachDetailResult
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.trackEvent
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.bus.BusViewModel
import fare.FareCalculator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.util2.AnalyticsTracker as EventLogger

/**
 * Reviews a bus cart: the trip, the passenger's details, the discount, the insurance offered and
 * the terms. Booking the cart leads to payment; an unverified email is verified first.
 */
class BusReviewFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; late handlers check it for null, while
     * onClick and getBinding assume the view exists.
     */
    private var binding: BusReviewBinding? = null
    /**
     * Koin's sharedViewModel scopes this to the activity, so the seats, points, discounts and
     * coach come from the earlier bus screens.
     */
    val viewModel by sharedViewModel<BusViewModel>()
    /**
     * Filled by onPassengersLoaded; onItemClicked indexes it by picker position, and book matches
     * a traveller id by name, so until it loads the booking goes without one.
     */
    private var savedTravellers: List<PaxItemFlightBooking> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BusReviewBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            backButton.setOnClickListener(this@BusReviewFragment)
            discountText.setOnClickListener(this@BusReviewFragment)
            bookButton.setOnClickListener(this@BusReviewFragment)
            travellerPicker.onItemClickListener = BusReviewItemClickListener(this@BusReviewFragment)

            val terms = getString(R.string.terms_and_condition)
            val agree = getString(R.string.bus_review_agree, terms)
            // The span covers the last terms.length characters of the sentence, so
            // bus_review_agree must end with the terms text for the link to cover it; e.g. a
            // 45-character sentence with a 20-character terms text links characters 25 to 45.
            termsCheck.text = SpannableString(agree).apply {
                setSpan(
                    TermsAndConditionsSpan(this@BusReviewFragment),
                    agree.length - terms.length,
                    agree.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Without a movement method the clickable span does not receive taps.
            termsCheck.movementMethod = LinkMovementMethod.getInstance()

            // The phone is not prefilled and must be typed or picked from a saved traveller.
            firstNameInput.setText(PrefManager.firstName)
            lastNameInput.setText(PrefManager.lastName)
            emailInput.setText(PrefManager.getEmail())
        }

        // A null coach is ignored and leaves the summary as it was.
        viewModel.coachDetailLiveData.observe(viewLifecycleOwner) { coach ->
            coach?.let { onCoachDetailLoaded(this, it) }
        }
        // A change to either discount or to the chosen insurances recomputes the total shown.
        viewModel.appliedDiscount.observe(viewLifecycleOwner) { updatePriceSummary() }
        viewModel.pendingDiscount.observe(viewLifecycleOwner) { updatePriceSummary() }
        viewModel.insuranceOptions.observe(viewLifecycleOwner) { updatePriceSummary() }
        viewModel.offeredInsurances.observe(viewLifecycleOwner) { onInsuranceOffered(it) }
        viewModel.insuranceState.observe(viewLifecycleOwner) { onInsuranceLoaded(this, it) }
        // The insurances' prices are asked for the seats selected now.
        viewModel.insuranceRequest.value = AddOnInsuranceBody("DOMESTIC", viewModel.selectedSeats.size, "BUS")
        // Saved travellers are only observed for a logged-in user; otherwise the picker gets no
        // adapter and savedTravellers stays empty.
        if (PrefManager.isLoggedIn) {
            viewModel.savedPaxState.observe(viewLifecycleOwner) { onDataStateChanged(this, it) }
        }
        viewModel.bookingState.observe(viewLifecycleOwner) { onCartResult(this, it) }

        // Tied to the view's lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BusReviewBackCallback(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onClick(view: View) {
        val binding = binding!!
        when (view.id) {
            binding.backButton.id -> {
                viewModel.bookingBodyLiveData.value = null
                findNavController().navigateBack(requireActivity())
            }

            // Opens the fare summary with the current discounts, passenger count, coach, seats and
            // chosen insurances; no chosen insurances are sent as an empty list.
            binding.discountText.id -> navigateFromFragment(
                AppNavActions.hotelFareSummaryAction(
                    "bus", false, true, null,
                    viewModel.pendingDiscount.value,
                    viewModel.appliedDiscount.value,
                    1, viewModel.getPassengerCount(), null, null,
                    viewModel.coachDetailLiveData.value,
                    SelectedSeatList(viewModel.selectedSeats),
                    AddOnInsuranceList(viewModel.insuranceOptions.value ?: arrayListOf()),
                    null, false, false, 0f
                )
            )

            binding.bookButton.id -> book(binding)
        }
    }

    /**
     * Books only with a full name, a gender, a phone, an email and the terms accepted.
     */
    private fun book(binding: BusReviewBinding) {
        val firstName = binding.firstNameInput.text.toString().trim()
        val lastName = binding.lastNameInput.text.toString().trim()
        val phone = binding.phoneInput.text.toString().trim()
        val email = binding.emailInput.text.toString().trim()
        // Neither radio button checked gives null, which blocks the booking below.
        val gender = when (binding.genderGroup.checkedRadioButtonId) {
            binding.maleButton.id -> "Male"
            binding.femaleButton.id -> "Female"
            else -> null
        }
        // The fields are trimmed first, so input made only of spaces counts as empty.
        if (firstName.isEmpty() || lastName.isEmpty() || phone.isEmpty() || email.isEmpty() || gender == null) {
            showErrorToast(requireContext(), getString(R.string.bus_review_fill_passenger))
            return
        }
        if (!binding.termsCheck.isChecked) {
            showErrorToast(requireContext(), getString(R.string.bus_review_accept_terms))
            return
        }
        // The server books only for a verified email, so an unverified one is verified first.
        if (!PrefManager.isEmailVerified()) {
            // The booking is not sent on this tap; the user returns from verification and taps
            // book again.
            navigateFromFragment(ActionBusReviewFragmentToOTPFragment())
            return
        }
        // Matches the trimmed typed names exactly and case-sensitively against the saved
        // travellers; the first match wins, and no match sends a null traveller id.
        val travellerId = savedTravellers.firstOrNull {
            it.firstName == firstName && it.lastName == lastName
        }?.travellerId
        // The result arrives through bookingState and is handled by onCartResult.
        viewModel.bookTicket(
            BusPassenger(email, firstName, gender, lastName, phone, travellerId, PrefManager.phoneCode)
        )
    }

    /** The seats' fare less the discounts, plus the chosen insurances and the cart's charges; and the discounts' label. */
    fun updatePriceSummary() {
        val binding = binding ?: return
        // Uses the values held at this moment; a discount or insurance list not loaded yet is
        // passed as null.
        val total = FareCalculator.calculateTotal(
            viewModel.selectedSeats,
            viewModel.appliedDiscount.value,
            viewModel.pendingDiscount.value,
            viewModel.insuranceOptions.value
        )
        binding.totalText.text = PriceFormatter.formatWholeAmount(total)
        binding.discountText.text =
            getCombinedDealLabel(viewModel.pendingDiscount.value, viewModel.appliedDiscount.value)
    }

    /** Offers the first insurance offered; ticking it chooses it for the booking. */
    private fun onInsuranceOffered(insurances: ArrayList<AddOnInsuranceResult>?) {
        val binding = binding ?: return
        val insurance = insurances?.firstOrNull()
        // The box is hidden when nothing is offered, and the rest is skipped.
        binding.insuranceCheck.visibility = if (insurance == null) View.GONE else View.VISIBLE
        insurance ?: return
        // The listener is removed before isChecked is restored, so restoring it does not write
        // insuranceOptions back and trigger another total.
        binding.insuranceCheck.setOnCheckedChangeListener(null)
        binding.insuranceCheck.text = "${insurance.title.orEmpty()} " + getString(
            R.string.insurance_price_difference, PriceFormatter.formatWholeAmount(insurance.parseTotalPrice().toFloat())
        )
        // Ticked only when an insurance with the same id is already chosen.
        binding.insuranceCheck.isChecked = viewModel.insuranceOptions.value.orEmpty().any { it.id == insurance.id }
        // Ticking makes this insurance the only one chosen and unticking empties the list; the
        // insuranceOptions observer then recomputes the total.
        binding.insuranceCheck.setOnCheckedChangeListener { _, checked ->
            viewModel.insuranceOptions.value = if (checked) arrayListOf(insurance) else arrayListOf()
        }
    }

    /** The passenger declined to book with the details shown. */
    fun trackCustomerSelectionNo() {
        CyraRaApplication.analytics?.trackEvent("Bus Customer Selection No", null)
    }

    /** Navigates only while this screen is the current destination. */
    fun navigateFromFragment(directions: NavDirections) {
        // With no NavController nothing happens.
        val navController = AppHelpers.findNavControllerOrNull(this) ?: return
        // Guards against a second navigate after the screen has left, such as a double tap, where
        // the action would not be found from the new destination.
        if (navController.currentDestination?.id == R.id.busReviewFragment) {
            navController.navigate(directions)
        }
    }

    /**
     * Static handlers take the fragment explicitly, so each reads its binding and ViewModel at the
     * moment it runs.
     */
    companion object {
        /**
         * Throws when the view has been destroyed, since binding is then null.
         */
        @JvmStatic
        fun getBinding(fragment: BusReviewFragment): BusReviewBinding = fragment.binding!!

        /**
         * The booking's state: a booked cart goes to payment with its invoice.
         */
        @JvmStatic
        fun onCartResult(fragment: BusReviewFragment, state: DataState?) {
            // With no view, nothing is consumed, so the error or result stays for a later
            // delivery.
            val binding = fragment.binding ?: return
            state ?: return
            binding.progressBar.visibility = if (state.isInProgress) View.VISIBLE else View.GONE
            // The book button stays disabled while the request runs, which stops a second booking
            // from repeated taps.
            binding.bookButton.isEnabled = !state.isInProgress
            // Each error is logged as a failed booking call and shown once.
            state.error?.takeUnless { it.isConsumed }?.consume()?.let { message ->
                EventLogger.logBusBookApi(message, false)
                fragment.showErrorToast(fragment.requireContext(), message)
            }
            (state.data?.takeUnless { it.isConsumed }?.consume() as BusBookingResult?)?.let { result ->
                EventLogger.logBusBookApi(result.bookingId, true)
                // The booking id is stored through PrefManager before leaving for payment.
                PrefManager.saveStoredValue(result.bookingId)
                val viewModel = fragment.viewModel
                // Payment gets the same total the summary shows, recomputed here from the current
                // seats, discounts and insurances.
                fragment.navigateFromFragment(
                    ActionBusReviewFragmentToPaymentActivity(
                        result.invoiceId, null, null, null,
                        viewModel.appliedDiscount.value,
                        viewModel.pendingDiscount.value,
                        null, null,
                        viewModel.getPassengerCount(),
                        SelectedSeatList(viewModel.selectedSeats),
                        FareCalculator.calculateTotal(
                            viewModel.selectedSeats,
                            viewModel.appliedDiscount.value,
                            viewModel.pendingDiscount.value,
                            viewModel.insuranceOptions.value
                        ),
                        viewModel.searchRequestLiveData.value,
                        viewModel.selectedBoardingPoint,
                        viewModel.selectedDroppingPoint,
                        viewModel.coachDetailLiveData.value,
                        AddOnInsuranceList(viewModel.insuranceOptions.value ?: arrayListOf())
                    )
                )
            }
        }

        /** The saved travellers' state; their list fills the traveller picker. */
        @JvmStatic
        fun onDataStateChanged(fragment: BusReviewFragment, state: DataState?) {
            state?.error?.takeUnless { it.isConsumed }?.consume()?.let {
                fragment.showErrorToast(fragment.requireContext(), it)
            }
            (state?.data?.takeUnless { it.isConsumed }?.consume() as List<*>?)?.let {
                onPassengersLoaded(fragment, it.filterIsInstance<PaxItemFlightBooking>())
            }
        }

        @JvmStatic
        fun onPassengersLoaded(fragment: BusReviewFragment, travellers: List<PaxItemFlightBooking>) {
            // Stored before the binding check, so book can still match a traveller id when the
            // view is gone.
            fragment.savedTravellers = travellers
            val binding = fragment.binding ?: return
            // Rows keep the order of savedTravellers, so a picked position indexes that list;
            // trimming turns "Ana" with no last name into "Ana" rather than "Ana ".
            binding.travellerPicker.setAdapter(
                ArrayAdapter(
                    fragment.requireContext(),
                    android.R.layout.simple_dropdown_item_1line,
                    travellers.map { "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}".trim() }
                )
            )
        }

        /** A saved traveller picked from the list fills the passenger's details. */
        @JvmStatic
        fun onItemClicked(fragment: BusReviewFragment, position: Int) {
            // A position outside the list is ignored.
            val traveller = fragment.savedTravellers.getOrNull(position) ?: return
            val binding = fragment.binding ?: return
            binding.firstNameInput.setText(traveller.firstName)
            binding.lastNameInput.setText(traveller.lastName)
            binding.phoneInput.setText(traveller.phone)
            binding.emailInput.setText(traveller.email)
            // A gender other than male or female, in any case, leaves the radio buttons as they
            // were.
            when {
                traveller.gender.equals("male", true) -> binding.maleButton.isChecked = true
                traveller.gender.equals("female", true) -> binding.femaleButton.isChecked = true
            }
        }

        /** The trip's summary: operator, coach, seats and the chosen points. */
        @JvmStatic
        fun onCoachDetailLoaded(fragment: BusReviewFragment, coach: CoachDetailResult) {
            val binding = fragment.binding ?: return
            val viewModel = fragment.viewModel
            // A missing company, coach number or point shows as an empty string.
            binding.summaryText.text = fragment.getString(
                R.string.bus_review_summary,
                coach.company?.name.orEmpty(),
                coach.coachNo.orEmpty(),
                viewModel.getSeatSummary(),
                viewModel.selectedBoardingPoint?.counterName.orEmpty(),
                viewModel.selectedDroppingPoint?.counterName.orEmpty()
            )
            // The total is redrawn with the coach, since the price summary may not have run before
            // the view had a coach.
            fragment.updatePriceSummary()
        }

        /** A discount's state: a discount that comes back is applied; an error is shown. */
        @JvmStatic
        fun onDiscountChanged(fragment: BusReviewFragment, state: DataState?) {
            state?.error?.takeUnless { it.isConsumed }?.consume()?.let {
                fragment.showErrorToast(fragment.requireContext(), it)
            }
            (state?.data?.takeUnless { it.isConsumed }?.consume() as Discount?)?.let {
                // Only the ViewModel is told here; no view is touched directly.
                fragment.viewModel.applyDiscount(it)
            }
        }

        /**
         * The insurance prices' state: the insurances are offered, and one already chosen is
         * repriced for the seats.
         */
        @JvmStatic
        fun onInsuranceLoaded(fragment: BusReviewFragment, state: DataState?) {
            (state?.data?.takeUnless { it.isConsumed }?.consume() as AddOnInsuranceResponse?)?.let {
                // A response with no result offers an empty list.
                val offered = ArrayList(it.result.orEmpty())
                val chosen = fragment.viewModel.insuranceOptions.value.orEmpty().map { insurance -> insurance.id }
                // Keeps only chosen insurances still offered, replaced by the new offer objects
                // priced for the current seats; e.g. chosen id 7 with ids 7 and 9 offered keeps
                // the new 7, and if 7 is gone nothing stays chosen.
                fragment.viewModel.insuranceOptions.value = ArrayList(offered.filter { insurance -> insurance.id in chosen })
                // Set after insuranceOptions, so onInsuranceOffered reads the narrowed choice when
                // it sets the check box.
                fragment.viewModel.offeredInsurances.value = offered
            }
        }
    }
}
