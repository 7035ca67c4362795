/*
 * Shows the expanded detail screen for one hotel booking and rebuilds it each time the
 * activity-scoped bookings view model emits a new hotel booking detail. onCreateView inflates the
 * binding, and onViewCreated wires the close button and the room list and then subscribes to the
 * LiveData. Each emission goes through bindBookingDetail into setupHeader, which fills in the
 * dates, image, instruction and fee sections, policies, guest counts and rates. Optional sections
 * are hidden when their data is missing, while the shared content container is only ever switched
 * on.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import app.booking.adapters.HotelRoomRateAdapter
import app.booking.adapters.RateAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.my_bookings.HotelBookingDetailByIdResult
import com.cyrara.app.data.models.responses.my_bookings.HotelDetailsItem
import com.cyrara.app.data.models.responses.my_bookings.HotelRates
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.hideNavBar
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setVisibility
import com.cyrara.app.utils.setupUI
import com.cyrara.app.utils.toHtmlSpanned
import com.cyrara.app.view.base.BaseFragment
import app.ui.binding.ScreenBinding3
import kotlinx.coroutines.E_2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.mybookings.MyBookingsViewModel

class BookingDetailHotelFragmentExpanded : BaseFragment(), View.OnClickListener {
    /**
     * Holds the inflated views. It is set in onCreateView and read with !! everywhere else, so any
     * access before inflation throws.
     */
    private var binding: ScreenBinding3? = null
    /**
     * Created once per fragment instance and reattached to the list each time the view is created;
     * setupHeader replaces its rooms on every emission.
     */
    private val adapter = HotelRoomRateAdapter(true)
    /**
     * Koin's sharedViewModel resolves the view model from the host activity, so the hotel detail
     * and invoice read here are the ones loaded by other screens of the same activity.
     */
    private val viewModel: MyBookingsViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScreenBinding3.inflate(layoutInflater, container)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first display, so returning from another screen
        // reapplies the white navigation bar call.
        requireActivity().hideNavBar(R.color.white)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setupUI(requireActivity())
        binding!!.closeButton.setOnClickListener(this)
        binding!!.firstList.apply {
            isNestedScrollingEnabled = true
            adapter = this@BookingDetailHotelFragmentExpanded.adapter
        }
        // Observing with viewLifecycleOwner ties the subscription to the view, so updates stop
        // when the view is destroyed and the latest value is delivered again to a newly created
        // view.
        viewModel.hotelBookingDetail.observe(viewLifecycleOwner) { bindBookingDetail(it) }
    }

    /**
     * Splits the result into its details item and the whole result, because setupHeader reads
     * hotel fields from the item and counts, rooms, rules and policies from the whole result.
     */
    fun bindBookingDetail(bookingDetailByIdModel: HotelBookingDetailByIdResult?) {
        val detail = bookingDetailByIdModel?.bookingDetails
        setupHeader(detail, bookingDetailByIdModel)
    }

    private fun setupHeader(
        bookingDetails: HotelDetailsItem?,
        bookingDetailByIdModel: HotelBookingDetailByIdResult?
    ) {
        binding!!.sixthText.text = bookingDetails?.hotelName
        // Dates, nights and times are filled in only when both check-in and check-out exist;
        // otherwise those views keep whatever text they had before.
        if (bookingDetails != null && bookingDetails.checkIn != null && bookingDetails.checkOut != null) {
            val indate = E_2.j(bookingDetails.checkIn!!)
            binding!!.thirdLabel.setText(indate)
            val outDate = E_2.j(bookingDetails.checkOut!!)
            binding!!.twelfthText.setText(outDate)
            val numOfNight =
                E_2.e(bookingDetails.checkIn!!, bookingDetails.checkOut!!)
            var nights = "Nights"
            // Example: 1 gives "1 Night", 3 gives "3 Nights", and 0 or a negative value hides the
            // label entirely.
            if (numOfNight <= 1) {
                nights = "Night"
            }
            if (numOfNight <= 0) {
                binding!!.sixteenthText.gone()
            } else {
                // Visibility is restored explicitly because an earlier emission may have hidden
                // the label.
                binding!!.sixteenthText.visibility = View.VISIBLE
                binding!!.sixteenthText.setText("$numOfNight $nights")
            }
            binding!!.fifthText.setText(E_2.k(bookingDetails.checkIn!!))
            binding!!.secondText.setText(E_2.k(bookingDetails.checkOut!!))
        }
        // RESOURCE caches only the decoded, transformed image on disk, not the original download.
        Glide.with(this)
            .load(bookingDetails?.hotelImage)
            .placeholder(R.drawable.placeholder_hotel)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(binding!!.imageView)

        // three sections hideen
        if (!bookingDetails?.checkInInstruction.isNullOrEmpty()) {
            // Each of the four text sections follows the same pattern: non-empty HTML is rendered
            // into its text view and the container is shown, while an empty or null value hides
            // the section's title, body and divider together.
            binding!!.contentContainer.visibility = View.VISIBLE
            binding!!.seventhText.text = bookingDetails?.checkInInstruction.toHtmlSpanned
        } else {
            listOf<View>(binding!!.firstText, binding!!.seventhText, binding!!.firstView).setVisibility(View.GONE)
        }

        if (!bookingDetails?.checkInSpecialInstruction.isNullOrEmpty()) {
            binding!!.contentContainer.visibility = View.VISIBLE
            binding!!.thirdText.text = bookingDetails?.checkInSpecialInstruction.toHtmlSpanned
        } else {
            listOf<View>(binding!!.fourthText, binding!!.thirdText, binding!!.secondView).setVisibility(View.GONE)
        }

        if (!bookingDetails?.mandatoryFees.isNullOrEmpty()) {
            binding!!.contentContainer.visibility = View.VISIBLE
            binding!!.fourthLabel.text = bookingDetails?.mandatoryFees.toHtmlSpanned
        } else {
            listOf<View>(
                binding!!.eighthText,
                binding!!.fourthLabel,
                binding!!.thirdView
            ).setVisibility(View.GONE)
        }

        if (!bookingDetails?.optionalFees.isNullOrEmpty()) {
            binding!!.contentContainer.visibility = View.VISIBLE
            binding!!.eleventhText.text = bookingDetails?.optionalFees.toHtmlSpanned
        } else {
            listOf<View>(
                binding!!.fifthLabel,
                binding!!.eleventhText,
                binding!!.fourthView
            ).setVisibility(View.GONE)
        }
        if (!bookingDetails?.hotelPolicies.isNullOrEmpty()) {
            // Only policies whose type contains "know_before_you_go" are shown. With several
            // matches, each one overwrites the label, so the last match's description is what
            // remains.
            bookingDetails?.hotelPolicies?.forEach { policy ->
                    if (policy.policyType?.contains("know_before_you_go") == true) {
                        binding!!.contentContainer.visibility = View.VISIBLE
                        listOf<View>(
                            binding!!.secondLabel,
                            binding!!.seventhLabel,
                            binding!!.fifthView
                        ).setVisibility(View.VISIBLE)
                        binding!!.seventhLabel.text = policy.policyDescription.toHtmlSpanned
                    }
                }
        }

        // Example: 2 passengers and 1 room give "2 Guests | 1 Rooms"; unlike the nights label,
        // these words are not made singular.
        binding!!.firstLabel.text =
            "${bookingDetailByIdModel?.countPassengers()} Guests | ${bookingDetailByIdModel?.countBookingRooms()} Rooms"
        // The adapter receives a copy of the matching rooms, so later changes to the model's list
        // do not reach it.
        adapter.setRooms(ArrayList(bookingDetailByIdModel!!.getRoomsMatchingBookings()))
        val h = bookingDetailByIdModel?.houseRules
        // House rules and child policy are set as plain text rather than HTML. They are checked
        // only for null, so an empty string still shows its title and divider.
        if (h != null) {
            binding!!.tenthText.text = h
            binding!!.contentContainer.visibility = View.VISIBLE
            binding!!.fifteenthText.visibility = View.VISIBLE
            binding!!.tenthText.visibility = View.VISIBLE
            binding!!.sixthView.visibility = View.VISIBLE
        } else {
            binding!!.fifteenthText.visibility = View.GONE
            binding!!.tenthText.visibility = View.GONE
            binding!!.sixthView.visibility = View.GONE
        }
        val t = bookingDetailByIdModel?.childPolicy
        if (t != null) {
            binding!!.ninthText.text = t
            binding!!.contentContainer.visibility = View.VISIBLE
            binding!!.fourteenthText.visibility = View.VISIBLE
            binding!!.ninthText.visibility = View.VISIBLE
            binding!!.seventhView.visibility = View.VISIBLE
        } else {
            binding!!.fourteenthText.visibility = View.GONE
            binding!!.ninthText.visibility = View.GONE
            binding!!.seventhView.visibility = View.GONE
        }
        bookingDetailByIdModel.rooms?.let { rooms ->
            // any non-refundable ("nrf") rate hides the cancellation policy and its notes
            var isCombinable = false
            // The match ignores case, so a rate class such as "NRF_PROMO" also sets the flag.
            rooms.forEach { room ->
                room.rates?.forEach { rate ->
                    if (rate.rateClass?.contains("nrf", ignoreCase = true) == true) {
                        isCombinable = true
                        return@forEach
                    }
                }
            }
            if (isCombinable) {
                listOf<View>(
                    binding!!.thirteenthText,
                    binding!!.secondList,
                    binding!!.sixthLabel,
                    binding!!.firstIncluded.root,
                    binding!!.secondIncluded.root,
                    binding!!.thirdIncluded.root
                ).setVisibility(View.GONE)
            } else {
                listOf<View>(
                    binding!!.thirteenthText,
                    binding!!.secondList,
                    binding!!.sixthLabel,
                    binding!!.firstIncluded.root,
                    binding!!.secondIncluded.root,
                    binding!!.thirdIncluded.root,
                    binding!!.contentContainer
                ).setVisibility(View.VISIBLE)
                // When the saved region is Region.PK, the first column title uses the baggage
                // string; any other region gets the bags string.
                if (PrefManager.region == Region.PK) {
                    (binding!!.firstIncluded.root as AppCompatTextView).text = getString(R.string.baggage)
                } else {
                    (binding!!.firstIncluded.root as AppCompatTextView).text = getString(R.string.bags)
                }
                (binding!!.secondIncluded.root as AppCompatTextView).text = getString(R.string.meal_plan)
                (binding!!.thirdIncluded.root as AppCompatTextView).text = getString(R.string.refund_policy)
                // A new RateAdapter is created on every emission and replaces the list's adapter.
                // Inside this block it shadows the room adapter field.
                val adapter = RateAdapter()
                binding!!.secondList.adapter = adapter
                val rates = ArrayList<HotelRates>()
                // Rates from all rooms are flattened into a single list in room order, so the rate
                // list shows every room's rates one after another.
                rooms.forEach { room ->
                    room.rates?.forEach { rate ->
                        rates.add(rate)
                    }
                }
                // The invoice's target currency is used when an invoice is loaded; otherwise the
                // saved preference currency applies. For example, with no invoice value the rates
                // use PrefManager.currency.
                val currency = viewModel.bookingInvoice.value?.toCurrencyCode ?: PrefManager.currency
                adapter.setRates(rates, currency)
            }
        }
    }

    override fun onClick(it: View?) {
        when (it?.id) {
            // The close button's id is read from the binding at click time, so the view must still
            // be inflated; back navigation is then handed to the activity.
            binding!!.closeButton.id -> {
                NavHostFragment.findNavController(this).navigateBack(requireActivity())
            }

        }
    }
}
