/*
 * Runs the last hotel booking step before payment: it shows the chosen rooms, policies, dates and
 * prices, collects the lead guest, phone number and extra requests, and submits the booking. State
 * is held in a HotelDetailViewModel shared with the host activity. onViewCreated wires the clicks
 * and registers LiveData observers whose handlers redraw prices, discounts, insurance and loyalty
 * points. onResume starts a price check when none is cached, and Next stays disabled until
 * onPriceCheckResult stores one. Confirming builds a HotelBookingBody for bookHotel, and
 * onBookingResult then shows an error dialog or opens payment and finishes the activity.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import app.pricing.RateCalculator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.ktx.logEvent
import com.cyrara.app.AppNavActions
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.AddOnInsuranceBody
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.hotel.AdditionalRequests
import com.cyrara.app.data.models.bodies.hotel.BookingMeta
import com.cyrara.app.data.models.bodies.hotel.HotelBookingBody
import com.cyrara.app.data.models.bodies.hotel.HotelPriceCheckBody
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.bodies.hotel.PackageDetails
import com.cyrara.app.data.models.local.HotelAdditionalListItem
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.local.SelectedRoomAndRates
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.hotel.detail.HotelBookingResult
import com.cyrara.app.data.models.responses.hotel.detail.HotelCheckPriceResult
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyTireStettingResultItem
import com.cyrara.app.data.models.responses.user_profile.UserAccountResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.BooleanCallback
import com.cyrara.app.utils.TwoFlagCallback
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.adjustForSystemBars
import com.cyrara.app.utils.changeVisibility
import com.cyrara.app.utils.dateFormatterForApi
import com.cyrara.app.utils.findDiscountWithSameKey
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.getSupportPhone
import com.cyrara.app.utils.navigateUpSafely
import com.cyrara.app.utils.setCurrencyText
import com.cyrara.app.utils.setEnabledState
import com.cyrara.app.utils.setInputError
import com.cyrara.app.utils.setSeeMoreText
import com.cyrara.app.utils.trimWhiteSpaces
import com.cyrara.app.view.auth.AuthActivity
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.adapters.InsuranceOptionAdapter
import com.cyrara.app.view.bus.adapters.CauseListAdapter
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel
import com.cyrara.app.view.hotel.detail.adapter.ActionCallback
import com.cyrara.app.view.hotel.detail.adapter.AdditionalItemsAdapter
import com.cyrara.app.view.hotel.detail.adapter.RoomRatesAdapter
import com.cyrara.app.view.hotel.detail.adapter.RoomSelectionAdapter
import com.cyrara.app.view.hotel.detail.adapter.RoomSelectionCallback
import com.cyrara.app.view.hotel.detail.adapter.SelectedRoomAdapter
import com.cyrara.app.view.hotel.detail.adapter.SelectedRoomRatesComparator
import com.cyrara.app.view.hotel.detail.adapter.StringListAdapter
import bookings.notifyBookingCreated
import kotlinx.coroutines.E_2
import com.segment.analytics.Properties
import databinding.FragmentHotelReviewBinding
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import extensions.findNavControllerSafely
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

/**
 * Acts as its own click listener and is handed as the callback to the room adapter, the additional
 * items adapter, the email alert and the price failure dialog, so user actions come back into its
 * overrides. Two flags guard against a second submission: bookingInProgress belongs to this
 * instance, while viewModel.isBookingInProcess is shared and also blocks navigate().
 */
class HotelReviewFragment : BaseFragment(),
    View.OnClickListener,
    BooleanCallback,
    ActionCallback,
    RoomSelectionCallback,
    TwoFlagCallback {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws a
     * NullPointerException outside that window, which is why every observer is bound to
     * viewLifecycleOwner and stops before the view is torn down.
     */
    private var _binding: FragmentHotelReviewBinding? = null

    private val binding
        get() = _binding!!
    /**
     * Set when the user confirms the booking. Cleared when onBookingResult sees an error or a
     * success, or when a new view is created. While it is true, the back press callback ignores
     * presses. It is separate from viewModel.isBookingInProcess, which outlives this view.
     */
    private var bookingInProgress: Boolean = false
    /**
     * sharedStateViewModel scopes the instance to the host activity. Selected rooms, discounts,
     * insurance and the cached price check are therefore the same objects that the activity's
     * other screens read and write.
     */
    private val viewModel: HotelDetailViewModel by sharedStateViewModel()

    /**
     * Created in onViewCreated before any observer is registered. onInsuranceListChanged calls
     * submitList on it, so that handler must not run before the view is set up.
     */
    private lateinit var insuranceOptionAdapter: InsuranceOptionAdapter

    /**
     * These adapters belong to the fragment instance, not to its view. They keep their items
     * across view recreation and are attached again to the new RecyclerViews in onViewCreated.
     * roomsAdapter and additionalItemsAdapter receive this fragment as their callback.
     */
    private val selectedRoomsAdapter = SelectedRoomAdapter()
    private val addOnAdapter = CauseListAdapter()
    private val roomsAdapter = RoomSelectionAdapter(this)
    private val policyAdapter = StringListAdapter()
    private val additionalItemsAdapter = AdditionalItemsAdapter(this)
    /**
     * Position picked in the lead guest dropdown, and -1 until a pick is made. The dropdown lists
     * guests room by room in the order built by onRoomsLoaded. The confirm handler uses this index
     * for both buildHotelPaxList and getVoucher.
     */
    private var selectedPaxIndex = -1

    /**
     * Opens the fare summary with the rooms, both discounts, the hotel detail, the rate options
     * and the chosen insurance. Rate options come from the price check once it exists, and from
     * the selection otherwise; a null insurance list is sent as an empty one. showHeader is the
     * only argument that differs between the two callers. The !! reads throw if rooms or hotel
     * detail are not loaded, and the navigation is dropped while a booking is in process.
     */
    private fun openRateOptions(showHeader: Boolean) {
        navigate(
            AppNavActions.hotelFareSummaryAction(
                "hotel",
                showHeader,
                true,
                SelectedRoomAndRatesList(viewModel.selectedRoomsLiveData.value!!),
                viewModel.secondaryDiscount.value,
                viewModel.primaryDiscount.value,
                PrefManager.hotelSource,
                1,
                viewModel.hotelDetailResponse!!,
                RateOptionsItems(if (viewModel.getCheckPriceResult() != null) viewModel.getCheckedRateOptions() else viewModel.getSelectedRateOptions()),
                null,
                null,
                AddOnInsuranceList(viewModel.selectedInsuranceListLiveData.value ?: arrayListOf()),
                null,
                false,
                false,
                viewModel.getConvenienceFeeAmount()
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentHotelReviewBinding.inflate(layoutInflater, container, false)
        binding.root.adjustForSystemBars(requireActivity())
        return binding.root
    }

    /**
     * Dropping the binding lets the old view hierarchy be released while the fragment stays on the
     * back stack. The next onCreateView inflates a fresh one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Runs on every return to this screen, for example after the pax form or the fare summary. It
     * therefore rebuilds insurance, price check, loyalty and discount state from the view model
     * rather than from the view.
     */
    override fun onResume() {
        super.onResume()

        // Add-on insurance is offered only to logged-in users in the BD region. If a list is
        // already loaded, the section takes back its last expanded or collapsed state. Otherwise
        // it starts collapsed, and a request is posted with the trip type, the total guest count
        // and the "HOTEL" product.
        val hasInsurance = PrefManager.isLoggedIn() && PrefManager.getRegion() == Region.BD
        if (hasInsurance) {
            if (viewModel.insuranceList.value != null) {
                if (viewModel.isInsuranceExpanded) {
                    showInsuranceSection(false)
                } else {
                    hideInsuranceSection()
                }
            } else {
                hideInsuranceSection()
                viewModel.insuranceRequest.postValue(
                    AddOnInsuranceBody(
                        getTripType(),
                        viewModel.hotelDetailResponse?.searchParams?.getTotalGuests(),
                        "HOTEL"
                    )
                )
            }
            listOf(binding.insuranceLayout.root, binding.tvAddOns).changeVisibility(View.VISIBLE)
        } else {
            listOf(binding.insuranceLayout.root, binding.tvAddOns).changeVisibility(View.GONE)
        }

        // While isRoomGuestsRefreshed is false, any earlier lead guest text is replaced by the
        // prompt. Setting it true afterwards lets onRoomsLoaded rebind the room guest adapter on
        // later emissions.
        if (!viewModel.isRoomGuestsRefreshed) {
            binding.autoCompleteLeadGuest.setText(getString(R.string.select_lead_guest))
        }
        viewModel.isRoomGuestsRefreshed = true

        // The Next button is enabled only when a price check result is cached. Without one it is
        // disabled and a new check starts; onPriceCheckResult enables it again on success.
        viewModel.getCheckPriceResult()?.let {
            binding.bottomSheet.btnNext.setEnabledState(true)
        } ?: run {
            binding.bottomSheet.btnNext.setEnabledState(false)
            requestPriceCheck()
        }

        // For logged-in BD users, a missing cached profile triggers an account request, whose
        // answer reaches onUserAccountChanged; with a profile, points are drawn at once. Discounts
        // are then reloaded against the checked rates when present, and against the selected ones
        // otherwise. onDiscountApplied then checks the chosen deal against the result.
        if (PrefManager.isLoggedIn()) {
            if (PrefManager.getRegion() == Region.BD) {
                if (PrefManager.userProfile == null) {
                    viewModel.userAccountRequest.value = "get"
                } else {
                    updateLoyaltyPoints()
                }
            }

            if (viewModel.getCheckPriceResult() != null) {
                viewModel.loadDiscounts(viewModel.getCheckedRateOptions())
            } else {
                viewModel.loadDiscounts(viewModel.getSelectedRateOptions())
            }
        } else {
            // Logged-out users earn points by the tier list instead. It is fetched only when none
            // is loaded yet; onLoyaltyTiersChanged stores it and clears the request.
            if (viewModel.loyaltyTiers.value.isNullOrEmpty()) {
                viewModel.loyaltyTierRequest.value = "get"
            }
        }

        // When no convenience fee is loaded, the insurance id mediator is fed "DOM" for a detail
        // source of 3 and "INT" for any other or null source.
        if (viewModel.convenienceFee == null) {
            viewModel.insuranceIdMediator.value =
                if (viewModel.hotelDetailResponse?.source == 3) "DOM" else "INT"
        }
    }

    /**
     * Dispatches on the clicked view's id. A null view or an id not listed here does nothing.
     */
    override fun onClick(view: View?) {
        with(binding) {
            when (view?.id) {
                ivBack.id -> {
                    // Back is ignored while the shared booking flag is set. Otherwise the
                    // insurance request, list and choices and the cached price check are cleared,
                    // and every selected room's guests are emptied in place without a new LiveData
                    // emission. Coming back here therefore starts a new price check, and the guest
                    // forms must be filled again. For hotel source 4 the single room guests are
                    // also emptied and isSingleRoomReset is set; onViewCreated clears that flag.
                    if (!viewModel.isBookingInProcess) {
                        viewModel.insuranceRequest.postValue(null)
                        viewModel.selectedRoomsLiveData.value?.forEach { it.guests.clear() }
                        viewModel.insuranceList.postValue(null)
                        viewModel.selectedInsuranceOption.postValue(null)
                        viewModel.selectedInsuranceListLiveData.postValue(null)
                        viewModel.setCheckPriceResult(null)
                        if (PrefManager.hotelSource == 4) {
                            viewModel.singleRoomGuests.value = arrayListOf()
                            viewModel.isSingleRoomReset = true
                        }
                        findNavControllerSafely()?.navigateUpSafely(requireActivity())
                    }
                }

                // Both the arrow and the header toggle the insurance body. Before the list has
                // loaded, a tap collapses the section and posts the same request that onResume
                // sends, so the list observer can open the section later.
                insuranceLayout.ivArrow.id, insuranceLayout.clHeader.id -> {
                    if (viewModel.insuranceList.value != null) {
                        if (insuranceLayout.insuranceToggle.isSelected) {
                            hideInsuranceSection()
                        } else {
                            showInsuranceSection(
                                moveToSection = false
                            )
                        }
                    } else {
                        hideInsuranceSection()
                        viewModel.insuranceRequest.postValue(
                            AddOnInsuranceBody(
                                getTripType(),
                                viewModel.hotelDetailResponse?.searchParams?.getTotalGuests(),
                                "HOTEL"
                            )
                        )
                    }
                }

                bottomSheet.btnNext.id -> {
                    editTextCarrierNumber.requestFocus()
                    editTextCarrierNumber.clearFocus()
                    // A logged-out user is sent to AuthActivity, and a logged-in user without a
                    // verified email gets the verification dialog. Only a verified user reaches
                    // validation. Validation also needs a cached price check; without one the tap
                    // only logs the event.
                    if (PrefManager.isLoggedIn()) {
                        if (!PrefManager.isEmailVerified()) {
                            showEmailVerificationDialog()
                        } else {
                            AnalyticsTracker.getFirebaseAnalytics()?.logEvent("hotel_book_event") {
                                param("region", PrefManager.getRegion().regionString)
                                param("currency", PrefManager.getCurrency())
                            }

                            if (viewModel.getCheckPriceResult() != null) {
                                // Holds one entry per guest across all rooms, true when both names
                                // are non-blank. For example, rooms with 2 and 1 guests give 3
                                // entries, and validation requires searchBody.getTotalGuests() to be 3.
                                val leadGuestFieldList = arrayListOf<Boolean>()
                                viewModel.selectedRoomsLiveData.value?.forEach {
                                    it.guests.forEach { guest ->
                                        leadGuestFieldList.add(guest.firstName.isNotBlank() && guest.lastName.isNotBlank())
                                    }
                                }

                                val searchBody = viewModel.hotelSingleSearchBody
                                // Checks the guest count, contact number, guest names and lead guest selection
                                val isAllInfoValid = run validation@{
                                    // Rules are tested in order, and the first one that fails
                                    // yields false: a search body whose total guests equals the
                                    // collected count, a non-empty phone, a number the country
                                    // picker accepts, non-empty names for every guest, then a
                                    // picked lead guest. For example, rooms with 2 and 1 guests,
                                    // all named, a valid number and a picked lead guest give true.
                                    // The same form with no lead guest sets the lead guest error
                                    // and gives false.
                                    if (searchBody != null && leadGuestFieldList.size == searchBody.getTotalGuests()) {
                                        if (getCarrierNumber().isEmpty()) {
                                            editTextCarrierNumber.error =
                                                getString(R.string.phone_number_required)
                                            editTextCarrierNumber.requestFocus()
                                        } else {
                                            editTextCarrierNumber.error = null
                                            if (ccp.isValidFullNumber) {
                                                editTextCarrierNumber.error = null
                                                // This loop returns false on an empty name without
                                                // setting any field error, so the user sees only the
                                                // fill_up_pax toast. It tests isEmpty while
                                                // leadGuestFieldList tests isNotBlank, so a name
                                                // made only of spaces passes here and fails at the
                                                // final check.
                                                viewModel.selectedRoomsLiveData.value!!.forEach { rooms ->
                                                    rooms.guests.forEach { guest ->
                                                        if (guest.firstName.isEmpty() || guest.lastName.isEmpty()) {
                                                            return@validation false
                                                        }
                                                    }
                                                }
                                                // Prompt text in the lead guest field, a blank lead
                                                // guest field or a blank phone field all skip the
                                                // return and fall through to the lead guest error.
                                                if (autoCompleteLeadGuest.text.toString() != "Select"
                                                    && !editTextCarrierNumber.text.toString().isBlank()
                                                    && !autoCompleteLeadGuest.text.toString().isBlank()
                                                ) {
                                                    spinner.setInputError(null)
                                                    return@validation !leadGuestFieldList.contains(false)
                                                }
                                                spinner.setInputError(getString(R.string.lead_guest_required))
                                            } else {
                                                editTextCarrierNumber.error =
                                                    getString(R.string.enter_valid_phone_number)
                                                editTextCarrierNumber.requestFocus()
                                            }
                                        }
                                    }
                                    false
                                }

                                // A valid form logs the booking click and asks for confirmation in
                                // a dialog that setCancelable(false) keeps open against back
                                // presses and outside taps. Nothing is sent until Confirm is
                                // pressed.
                                if (isAllInfoValid) {
                                    val properties =
                                        Properties().putValue("productCategory", "Hotel")
                                            .putValue(
                                                "productSubCategory",
                                                RateCalculator.getRoomTypeLabel(PrefManager.hotelSource)
                                            )
                                            .putValue("searchId", viewModel.hotelDetail?.searchId ?: "")
                                            .putValue("numberOfAdults", viewModel.hotelSearchBody?.getTotalAdults())
                                            .putValue(
                                                "propertyName",
                                                viewModel.hotelDetail?.content?.hotelName ?: ""
                                            )
                                            .putValue("numberOfChildren", viewModel.hotelSearchBody?.getTotalChildren())
                                    AnalyticsTracker.trackBookingClicked(properties)

                                    val builder = AlertDialog.Builder(
                                        requireActivity()
                                    )
                                    with(builder) {
                                        setCancelable(false)
                                        setMessage(getString(R.string.hotel_booking_confirm_message))
                                        setIcon(R.drawable.logo_brand)
                                        setPositiveButton("Confirm") { dialog, _ ->
                                            dialog.dismiss()
                                            dialog.cancel()

                                            viewModel.resetBooking()

                                            // The coupon id comes from the secondary discount and
                                            // the hot deal id from the primary one. Each is null
                                            // when that discount is not chosen.
                                            val couponId: Int? = viewModel.secondaryDiscount.value?.id
                                            val meta = BookingMeta(
                                                aggregatedDiscount = viewModel.secondaryDiscount.value,
                                                discount = viewModel.primaryDiscount.value,
                                                hotelData = viewModel.hotelDetail,
                                                roomOptionList = viewModel.getRoomOptionList(),
                                                type = "HOTEL",
                                            )
                                            val bookingRooms = viewModel.getBookingRooms()
                                            // The holder names come from buildHotelPaxList at
                                            // selectedPaxIndex, the dropdown position stored by
                                            // the item click listener in onViewCreated.
                                            val firstName = viewModel.buildHotelPaxList()[selectedPaxIndex].firstName
                                            val lastName = viewModel.buildHotelPaxList()[selectedPaxIndex].lastName
                                            val carrierNumber = getCarrierNumber()
                                            // The picker's code loses its plus sign, so "+44" is
                                            // sent as "44". The holder phone itself comes from
                                            // getCarrierNumber without any code.
                                            val countryCode = ccp.selectedCountryCode.replace("+", "")
                                            val searchId = viewModel.hotelDetailResponse?.searchId
                                            val hotDealId = viewModel.primaryDiscount.value?.id
                                            val orderId = viewModel.hotelDetailResponse?.hotelId
                                            val searchMode = viewModel.hotelDetailResponse?.source

                                            var airportTransfer = false
                                            var extraBed = false
                                            var higherFloor = false
                                            var roomDecoration = false
                                            // Maps the checkbox rows back to request flags by a
                                            // case-insensitive substring match on the labels set
                                            // in onViewCreated. A row matching none of them is
                                            // skipped, and an unmatched flag stays false, so
                                            // renaming a label there means changing these tests
                                            // too.
                                            for (item in additionalItemsAdapter.additionalItems) {
                                                if (item.data?.contains("Airport Transfer", true) == true) {
                                                    airportTransfer = item.isSelected
                                                } else if (item.data?.contains("Extra Bed", true) == true) {
                                                    extraBed = item.isSelected
                                                } else if (item.data?.contains("Room On a Higher Floor", true) == true) {
                                                    higherFloor = item.isSelected
                                                } else if (item.data?.contains("Decorations in Room", true) == true) {
                                                    roomDecoration = item.isSelected
                                                }
                                            }

                                            // The visible text of the checked radio button is
                                            // sent, or an empty string when none in the group is
                                            // checked. Smoking follows the same rule.
                                            val bedding = when (radioGroupBedding.checkedRadioButtonId) {
                                                radioBeddingDouble.id -> radioBeddingDouble.text.toString()
                                                radioBeddingTwin.id -> radioBeddingTwin.text.toString()
                                                else -> ""
                                            }
                                            val smoking = when (radioGroupSmoking.checkedRadioButtonId) {
                                                radioNonSmoking.id -> radioNonSmoking.text.toString()
                                                radioSmoking.id -> radioSmoking.text.toString()
                                                else -> ""
                                            }
                                            val additionalRequests = AdditionalRequests(
                                                airportTransfer,
                                                bedding,
                                                extraBed,
                                                higherFloor,
                                                roomDecoration,
                                                smoking
                                            )
                                            val packageDetails = PackageDetails(additionalRequests, false)
                                            val specialRequest = etSpecialRequest.text.toString()
                                            val voucher = viewModel.getVoucher(selectedPaxIndex)
                                            // The checkPriceId from the cached price check ties
                                            // the booking to the quote whose success enabled the
                                            // Next button.
                                            val bookingKey = viewModel.getCheckPriceResult()?.checkPriceId ?: ""
                                            // The on-screen totals pass true as the fourth
                                            // argument, but the submitted amount passes false. The
                                            // markup falls back to 1.265f when none is set. toInt
                                            // drops the fraction, so 10250.9 is sent as 10250.
                                            val totalPrice = RateCalculator.calculatePayableAmount(
                                                viewModel.primaryDiscount.value,
                                                viewModel.secondaryDiscount.value,
                                                viewModel.getCheckedRateOptions(),
                                                false,
                                                PrefManager.hotelSource,
                                                viewModel.selectedInsuranceListLiveData.value,
                                                viewModel.priceMarkup ?: 1.265f,
                                                viewModel.getConvenienceFeeAmount()
                                            ).toInt()

                                            val bookingObject = HotelBookingBody(
                                                aggregatedDiscount = couponId,
                                                bookingMeta = meta,
                                                checkPriceId = bookingKey,
                                                discount = hotDealId,
                                                holderFirstName = firstName,
                                                holderLastName = lastName,
                                                holderPhone = carrierNumber,
                                                holderPhoneCode = countryCode,
                                                hotelId = orderId,
                                                isAddon = false,
                                                isPackaging = false,
                                                packageDetails = packageDetails,
                                                payableAmount = totalPrice,
                                                remark = specialRequest,
                                                rooms = bookingRooms,
                                                searchID = searchId,
                                                source = searchMode,
                                                voucher = voucher
                                            ).apply {
                                                // When any insurance is chosen, a single item from
                                                // getSelectedInsuranceItem is attached as the add-on
                                                // on both the body and its meta, and isAddon becomes
                                                // true. With none chosen, the body keeps isAddon
                                                // false and no add-on.
                                                if (!viewModel.selectedInsuranceListLiveData.value.isNullOrEmpty()) {
                                                    val insurance = arrayListOf(viewModel.getSelectedInsuranceItem())
                                                    this.addon = insurance
                                                    this.isAddon = true
                                                    this.bookingMeta?.addon = insurance
                                                }
                                            }

                                            // Both buttons are disabled and the local flag is set
                                            // before bookHotel, so a second tap or a back press
                                            // cannot start another booking. onBookingResult turns
                                            // them back on after an error or a success.
                                            bookingInProgress = true
                                            bottomSheet.btnNext.setEnabledState(false)
                                            ivBack.setEnabledState(false)
                                            viewModel.bookHotel(bookingObject)

                                            // Logs the same search details as the Cancel branch;
                                            // the two are told apart only by the customerSelection
                                            // value.
                                            val properties1 =
                                                Properties().putValue("productCategory", "Hotel")
                                                    .putValue(
                                                        "customerSelection",
                                                        "Yes"
                                                    )
                                                    .putValue("numberOfAdults", viewModel.hotelSearchBody?.getTotalAdults())
                                                    .putValue(
                                                        "searchId",
                                                        viewModel.hotelDetail?.searchId ?: ""
                                                    )
                                                    .putValue(
                                                        "numberOfPeople",
                                                        viewModel.hotelSearchBody?.getTotalGuests()
                                                    )
                                                    .putValue(
                                                        "numberOfChildren",
                                                        viewModel.hotelSearchBody?.getTotalChildren()
                                                    )
                                            AnalyticsTracker.trackBookingValidated(properties1)
                                        }
                                        // Cancel only logs and closes the dialog; the form and the
                                        // buttons stay as they were.
                                        setNegativeButton("Cancel") { _, _ ->
                                            val properties2 =
                                                Properties().putValue("productCategory", "Hotel")
                                                    .putValue(
                                                        "customerSelection",
                                                        "No"
                                                    )
                                                    .putValue("numberOfAdults", viewModel.hotelSearchBody?.getTotalAdults())
                                                    .putValue(
                                                        "searchId",
                                                        viewModel.hotelDetail?.searchId ?: ""
                                                    )
                                                    .putValue(
                                                        "numberOfPeople",
                                                        viewModel.hotelSearchBody?.getTotalGuests()
                                                    )
                                                    .putValue(
                                                        "numberOfChildren",
                                                        viewModel.hotelSearchBody?.getTotalChildren()
                                                    )
                                            AnalyticsTracker.trackBookingValidated(properties2)
                                        }

                                        // The title is set on the built dialog. Button colours and
                                        // case are applied only after show(), because getButton
                                        // returns the buttons only once the dialog has been shown.
                                        val dialog: AlertDialog = create()
                                        dialog.setTitle("Confirm Booking?")
                                        dialog.show()
                                        dialog.getButton(-1)
                                            .setTextColor(
                                                ContextCompat.getColor(
                                                    requireActivity().applicationContext,
                                                    R.color.dialog_button_text
                                                )
                                            )
                                        dialog.getButton(-2)
                                            .setTextColor(
                                                ContextCompat.getColor(
                                                    requireActivity().applicationContext,
                                                    R.color.dialog_button_text
                                                )
                                            )
                                        dialog.getButton(-1).isAllCaps =
                                            false
                                        dialog.getButton(-2).isAllCaps =
                                            false
                                    }
                                } else {
                                    // Reached for every failed rule, so after a phone error the
                                    // field error and this toast appear together.
                                    showErrorToast(requireContext(), getString(R.string.fill_up_pax))
                                }
                            }
                        }
                    } else {
                        requireActivity().startActivity(
                            Intent(
                                requireActivity(),
                                AuthActivity::class.java
                            )
                        )
                    }
                }

                // The price details link and the discount text open the same fare summary and
                // differ only in showHeader. The discount container forwards its taps to the
                // discount text, so all three share one path.
                layoutPriceDetails.tvViewDetails.id -> {
                    openRateOptions(false)
                }

                bottomSheet.tvDiscount.id -> {
                    openRateOptions(true)
                }

                bottomSheet.clDiscount.id -> {
                    bottomSheet.tvDiscount.performClick()
                }
            }
        }
    }

    /**
     * Opens the pax form for the room at this position with the flag false; onRoomRemoved opens
     * the same form with true. Both go through navigate, so they are ignored while a booking is in
     * process.
     */
    override fun onRoomUpdated(
        position: Int,
        selectedRoomAndRates: SelectedRoomAndRates
    ) {
        navigate(
            ActionHotelReviewFragmentToRoomPaxFormFragment(
                selectedRoomAndRates,
                position,
                false
            )
        )
    }

    override fun onRoomRemoved(position: Int) {
        // Reads the room straight from the LiveData list, so position must fall inside the list
        // that roomsAdapter was given.
        val selectedRoomAndRates = viewModel.selectedRoomsLiveData.value!![position]
        navigate(
            ActionHotelReviewFragmentToRoomPaxFormFragment(
                selectedRoomAndRates,
                position,
                true
            )
        )
    }

    /**
     * Only a true verify result opens the OTP screen; the cancelled flag is not read.
     */
    override fun onResult(
        verify: Boolean,
        cancelled: Boolean
    ) {
        if (verify) {
            navigate(
                HotelReviewToOtpAction()
            )
        }
    }

    /**
     * Ends the whole host activity, not just this screen, once a booking failure dialog is closed.
     */
    private fun onBookingFailureDismissed() {
        requireActivity().finish()
    }

    /**
     * Posting to rvAdditional runs the full refresh after the current UI work, so the additional
     * items redraw with any change made through the adapter callback.
     */
    override fun onConfirm() {
        binding.rvAdditional.post {
            additionalItemsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Collapses the insurance body and records the state in the view model, so onResume restores
     * the collapsed form after navigation.
     */
    private fun hideInsuranceSection() {
        with(binding.insuranceLayout) {
            clContent.visibility = View.GONE
            insuranceToggle.isSelected = false
            ivArrow.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_arrow_down
                )
            )
        }
        viewModel.isInsuranceExpanded = false
    }

    /**
     * Expands the insurance body and records the state for onResume. With moveToSection true, the
     * scroll runs in a post so that it happens after the section has been laid out.
     */
    private fun showInsuranceSection(
        moveToSection: Boolean
    ) {
        with(binding.insuranceLayout) {
            clContent.visibility = View.VISIBLE
            ivArrow.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_arrow_up
                )
            )
            insuranceToggle.isSelected = true
        }
        viewModel.isInsuranceExpanded = true
        if (moveToSection) {
            binding.scrollView.post {
                binding.scrollView.fullScroll(130)
                binding.scrollView.clearFocus()
            }
        }
    }

    /**
     * Hyphens are removed before trimWhiteSpaces runs, so "12-34" becomes "1234". The result
     * serves as the emptiness test in validation and as the holder phone in the booking.
     */
    private fun getCarrierNumber(): String {
        return binding.editTextCarrierNumber.text.toString().replace("-", "").trimWhiteSpaces()
    }

    /**
     * Only hotel source 3 is labelled "Domestic"; every other value gives "International".
     */
    internal fun getTripType(): String {
        return if (PrefManager.hotelSource == 3) "Domestic" else "International"
    }

    /**
     * The room form, fare summary and OTP navigations go through here. They are dropped without
     * notice while the shared booking flag is set or when no nav controller is found.
     */
    internal fun navigate(
        direction: NavDirections
    ) {
        if (!viewModel.isBookingInProcess) {
            findNavControllerSafely()
                ?.navigate(
                    direction
                )
        }
    }

    /**
     * If even one rate is nrf, in any case, or has a null or empty cancellation policy, the whole
     * cancellation section and its notes are hidden for every room. Two rooms with one nrf rate
     * therefore show no policy at all. Otherwise the section and layoutPolicy are shown, note one
     * takes the PK text in the PK region, and a new RoomRatesAdapter lists the rates. Called with
     * the selected rates from onViewCreated and again with the checked rates after a price check.
     */
    private fun setRateOptionsForRooms(rateOptions: ArrayList<RateOptionsItem>) {
        with(binding) {
            val isNonRefundable = rateOptions.any {
                it.rateClass.equals("nrf", true) || it.cancellationPolicy.isNullOrEmpty()
            }
            if (isNonRefundable) {
                listOf(
                    tvCancellationPolicy,
                    rvCancellationPolicy,
                    tvNote,
                    note1.root,
                    note2.root,
                    note3.root
                ).changeVisibility(View.GONE)
            } else {
                listOf(
                    tvCancellationPolicy,
                    rvCancellationPolicy,
                    layoutPolicy,
                    tvNote,
                    note1.root,
                    note2.root,
                    note3.root
                ).changeVisibility(View.VISIBLE)

                if (PrefManager.getRegion() == Region.PK) {
                    note1.tvDescription.text = getString(R.string.hotel_review_note_one_alt)
                } else {
                    note1.tvDescription.text = getString(R.string.hotel_review_note_one)
                }
                note2.tvDescription.text = getString(R.string.hotel_review_note_two)
                note3.tvDescription.text = getString(R.string.hotel_review_note_three)

                val adp = RoomRatesAdapter()
                rvCancellationPolicy.adapter = adp
                adp.setRateOptions(rateOptions)
            }
        }
    }

    /**
     * Shows the unverified email alert and passes this fragment as its callback.
     */
    private fun showEmailVerificationDialog() {
        networkHelper.showAlertDialog(
            getString(R.string.email_not_varified),
            getString(R.string.please_varify_your_email),
            requireActivity(),
            false,
            this
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setCurrentFragment("HotelReviewFragment")

        // The back press callback is tied to viewLifecycleOwner, so it is removed with the view.
        // While bookingInProgress is set, back does nothing. Otherwise it runs the back button's
        // click, which applies the shared flag check and clears the screen state.
        val callback = object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!bookingInProgress) binding.ivBack.performClick()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
        // For hotel source 4, the reset flag set by the back handler is cleared on the way in.
        if (PrefManager.hotelSource == 4) {
            viewModel.isSingleRoomReset = false
        }
        // A new view starts unlocked with the spinner hidden. If the booking LiveData still holds
        // an in-progress state, its observer shows the spinner again and sets the shared flag.
        bookingInProgress = false
        with(binding) {
            progressBar.hide()
            ivBack.setOnClickListener(this@HotelReviewFragment)
            bottomSheet.btnNext.setOnClickListener(this@HotelReviewFragment)
            bottomSheet.tvDiscount.setOnClickListener(this@HotelReviewFragment)
            bottomSheet.clDiscount.setOnClickListener(this@HotelReviewFragment)
            layoutPriceDetails.tvViewDetails.setOnClickListener(this@HotelReviewFragment)
            insuranceLayout.ivArrow.setOnClickListener(this@HotelReviewFragment)
            insuranceLayout.clHeader.setOnClickListener(this@HotelReviewFragment)
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.font_review_note)
            rvAdditional.setHasFixedSize(true)
            rvAdditional.adapter = additionalItemsAdapter
            rvPolicyList.isNestedScrollingEnabled = true
            rvPolicyList.adapter = policyAdapter
            ccp.setTypeFace(typeface)
            // Linking the phone field to the picker lets ccp.isValidFullNumber in the Next handler
            // judge the typed number against the chosen country.
            ccp.registerCarrierNumberEditText(editTextCarrierNumber)
            // Any scroll of the page clears focus from the fields inside it.
            scrollView.viewTreeObserver?.addOnScrollChangedListener { binding.scrollView.clearFocus() }
            // Stores the dropdown position for the booking and clears the lead guest error.
            autoCompleteLeadGuest.setOnItemClickListener { _, _, position, _ ->
                spinner.setInputError(null)
                selectedPaxIndex = position
            }
            rvSelectedRooms.isNestedScrollingEnabled = true
            rvSelectedRooms.adapter = selectedRoomsAdapter
            rvRoomGuests.isNestedScrollingEnabled = true
            rvRoomGuests.adapter = roomsAdapter

            // These four labels are also the match keys used when the booking is built, so their
            // wording must keep containing those phrases.
            additionalItemsAdapter.setItems(
                arrayListOf(
                    HotelAdditionalListItem(
                        data = "Airport Transfer"
                    ),
                    HotelAdditionalListItem(
                        data = "Extra Bed"
                    ),
                    HotelAdditionalListItem(
                        data = "Room On a Higher Floor"
                    ),
                    HotelAdditionalListItem(
                        data = "Decorations in Room"
                    )
                )
            )
            // Only the PK region starts the picker on "pk"; BD, GLOBAL and every other region
            // start on "bd".
            PrefManager.getRegion().also { region ->
                when (region) {
                    Region.BD -> {
                        ccp.setCountryForNameCode("bd")
                    }

                    Region.PK -> {
                        ccp.setCountryForNameCode("pk")
                    }

                    Region.GLOBAL -> {
                        ccp.setCountryForNameCode("bd")
                    }

                    else -> {
                        ccp.setCountryForNameCode("bd")
                    }
                }
            }

            // LinkMovementMethod lets the clickable span receive taps. The text is set as
            // SPANNABLE so that the cast below yields a Spannable.
            val mClickTextMessage =
                resources.getString(R.string.addons_insurance_policy)
            insuranceLayout.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
            insuranceLayout.tvPolicy.setText(mClickTextMessage, TextView.BufferType.SPANNABLE)

            // set click listener for the specific text position
            val str = insuranceLayout.tvPolicy.text as Spannable

            // The span runs from the fixed index 52 to the end, so the policy string must be at
            // least 52 characters long in every language, or setSpan throws an
            // IndexOutOfBoundsException.
            val start = 52 // Start of the text to style (inclusive)
            val end = mClickTextMessage.length // End of the text to style (exclusive)

            val termsClickableSpan = TermsClickableSpan(this@HotelReviewFragment)
            str.setSpan(
                termsClickableSpan, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The tapped option's price views are shown and the premium updated, as in
            // onInsuranceSelected.
            insuranceOptionAdapter = InsuranceOptionAdapter { it, _ ->
                with(insuranceLayout) {
                    listOf(
                        tvCurrency,
                        tvPrice,
                        tvTravellers
                    ).changeVisibility(View.VISIBLE)
                }
                it.price
                    ?.let { premium ->
                        updateInsurancePremium(
                            premium
                        )
                    }
            }
            with(insuranceLayout.rvInsuranceOptions) {
                layoutManager = LinearLayoutManager(context)
                adapter = insuranceOptionAdapter
            }
        }

        // Observers are registered after the adapters exist. LiveData hands each one its current
        // value straight away, so on a recreated view the room, price, discount and insurance
        // handlers redraw from the stored state at once.
        viewModel.loyaltyTierResponse.observe(viewLifecycleOwner) {
            onLoyaltyTiersChanged(it)
        }
        // A tier change only redraws the points line. A raw tier response first passes through
        // onLoyaltyTiersChanged, which writes loyaltyTiers and so reaches this observer.
        viewModel.loyaltyTiers.observe(viewLifecycleOwner) {
            updateLoyaltyPoints()
        }
        viewModel.userAccountResponse.observe(viewLifecycleOwner) {
            onUserAccountChanged(it)
        }
        viewModel.discountListResponse.observe(viewLifecycleOwner) {
            onDiscountApplied(it)
        }
        viewModel.primaryDiscount.observe(viewLifecycleOwner) {
            onDiscountChanged(it)
        }
        viewModel.secondaryDiscount.observe(viewLifecycleOwner) {
            onCouponChanged(it)
        }
        viewModel.selectedRoomsLiveData.observe(viewLifecycleOwner) {
            onRoomsLoaded(it)
        }
        // A change of chosen insurance redraws the bottom sheet. It shows the payable total with
        // insurance and the tax figure, both from the rate options the price check chose once one
        // exists.
        viewModel.selectedInsuranceListLiveData.observe(viewLifecycleOwner) {
            val total = PriceFormatter.formatWholeAmount(
                RateCalculator.calculatePayableAmount(
                    viewModel.primaryDiscount.value,
                    viewModel.secondaryDiscount.value,
                    if (viewModel.getCheckPriceResult() != null) {
                        viewModel.getCheckedRateOptions()
                    } else {
                        viewModel.getSelectedRateOptions()
                    },
                    true,
                    PrefManager.hotelSource,
                    viewModel.selectedInsuranceListLiveData.value,
                    viewModel.priceMarkup ?: 1.265f,
                    viewModel.getConvenienceFeeAmount()
                )
            )
            updatePriceSummary(
                total,
                PriceFormatter.formatWholeAmount(
                    RateCalculator.calculateTaxAmount(
                        if (viewModel.getCheckPriceResult() != null) {
                            viewModel.getCheckedRateOptions()
                        } else {
                            viewModel.getSelectedRateOptions()
                        },
                        viewModel.priceMarkup ?: 1.265f
                    ).toFloat()
                )
            )
        }
        viewModel.insuranceResponse.observe(viewLifecycleOwner) {
            onInsuranceResultChanged(it)
        }
        viewModel.insuranceList.observe(viewLifecycleOwner) {
            onInsuranceListChanged(it)
        }
        viewModel.selectedInsuranceOption.observe(viewLifecycleOwner) {
            onInsuranceSelected(it)
        }
        // The price check and booking results drive the Next button and the exit from this screen.
        viewModel.checkPriceResponse.observe(viewLifecycleOwner) {
            onPriceCheckResult(it)
        }
        viewModel.bookingResponse.observe(viewLifecycleOwner) {
            onBookingResult(it)
        }

        // Counts rooms that have at least one guest, so 3 rooms with guests filled in 2 of them
        // show "2/3 Added". The !! requires the rooms list to be set before this view is created.
        var addedCount = 0
        for (rooms in viewModel.selectedRoomsLiveData.value!!) {
            if (rooms.guests.size > 0) {
                addedCount++
            }
        }
        binding.tvGuestAdded.text =
            "$addedCount/${viewModel.selectedRoomsLiveData.value?.size} Added"

        // Hero images win: the first hero's URL is used, falling back to the first image's URL
        // when that is null. Without any hero image, the first image is used, or an empty string
        // when its URL is null. Glide keeps loaded images in its disk cache in both original and
        // resized forms.
        viewModel.hotelDetailResponse?.content?.let { content ->
            val images = content.images?.images
            if (images != null) {
                if (images.isNotEmpty()) {
                    val heroImages = images.filter { it.isHeroImage ?: false }
                    if (heroImages.isNotEmpty()) {
                        Glide.with(binding.root)
                            .load(heroImages[0].imageUrl ?: images[0].imageUrl)
                            .placeholder(R.drawable.hotel_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(binding.ivHotel)
                    } else {
                        Glide.with(binding.root)
                            .load(images[0].imageUrl ?: "")
                            .placeholder(R.drawable.hotel_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(binding.ivHotel)
                    }
                }
            }

            // Each text block below follows one rule. Present text shows layoutPolicy and sets the
            // text with a "... See More" suffix. Null or empty text hides that block's title, text
            // and divider. Nothing here hides layoutPolicy once it is shown.
            if (!content.checkInInstruction.isNullOrEmpty()) {
                binding.layoutPolicy.visibility = View.VISIBLE
                content.checkInInstruction?.let {
                    binding.tvInstructionsInfo.setSeeMoreText(it, "... See More")
                }
            } else {
                listOf(binding.tvInstructions, binding.tvInstructionsInfo, binding.divInstructions)
                    .changeVisibility(View.GONE)
            }

            if (!content.checkInSpecialInstruction.isNullOrEmpty()) {
                binding.layoutPolicy.visibility = View.VISIBLE
                content.checkInSpecialInstruction?.let {
                    binding.tvSpecialInstructionsInfo.setSeeMoreText(it, "... See More")
                }
            } else {
                listOf(binding.tvSpecialInstructions, binding.tvSpecialInstructionsInfo, binding.divSpecialInstructions)
                    .changeVisibility(View.GONE)
            }

            if (!content.mandatoryFees.isNullOrEmpty()) {
                binding.layoutPolicy.visibility = View.VISIBLE
                content.mandatoryFees?.let {
                    binding.tvFeesInfo.setSeeMoreText(it, "... See More")
                }
            } else {
                listOf(binding.tvFees, binding.tvFeesInfo, binding.divFees)
                    .changeVisibility(View.GONE)
            }

            if (!content.optionalFees.isNullOrEmpty()) {
                binding.layoutPolicy.visibility = View.VISIBLE
                content.optionalFees?.let {
                    binding.tvOptionalFeesInfo.setSeeMoreText(it, "... See More")
                }
            } else {
                listOf(binding.tvOptionalFees, binding.tvOptionalFeesInfo, binding.divOptionalFees)
                    .changeVisibility(View.GONE)
            }

            // Only policies whose type equals "know_before_you_go" exactly, case included, are
            // shown. When several match, each overwrites the text, so the last one remains.
            if (!content.hotelPolicies.isNullOrEmpty()) {
                content.hotelPolicies?.forEach { policy ->
                    if (policy.policyType.equals("know_before_you_go", false)) {
                        binding.layoutPolicy.visibility = View.VISIBLE
                        listOf(binding.tvKnowBeforeGo, binding.tvKnowBeforeGoInfo, binding.divKnowBeforeGo)
                            .changeVisibility(View.VISIBLE)
                        policy.policyDescription?.let {
                            binding.tvKnowBeforeGoInfo.setSeeMoreText(it, "... See More")
                        }
                    }
                }
            }

            binding.tvHotelName.text = content.hotelName
            // Check-in prefers the from time and check-out the to time. Each falls back to the
            // other and then to "12:00:00". The value must be in HH:mm:ss or parse throws;
            // "14:30:00" shows as "02:30 PM".
            val checkInTime = content.checkInFromTime ?: content.checkInToTime ?: "12:00:00"
            val checkIn = LocalTime.parse(checkInTime, DateTimeFormatter.ofPattern("HH:mm:ss"))
            binding.tvCheckInTime.text =
                checkIn.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH))
            val checkOutTime = content.checkOutToTime ?: content.checkOutFromTime ?: "12:00:00"
            binding.tvCheckOutTime.text = LocalTime.parse(checkOutTime, DateTimeFormatter.ofPattern("HH:mm:ss"))
                .format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH))

            // A non-null house rules text, even an empty one, shows its block and layoutPolicy;
            // null hides the block.
            content.houseRules?.let {
                binding.tvHouseRulesInfo.setSeeMoreText(it, "... See More")
                binding.tvHouseRules.visibility = View.VISIBLE
                binding.tvHouseRulesInfo.visibility = View.VISIBLE
                binding.layoutPolicy.visibility = View.VISIBLE
                binding.div.visibility = View.VISIBLE
            } ?: run {
                binding.tvHouseRules.visibility = View.GONE
                binding.tvHouseRulesInfo.visibility = View.GONE
                binding.div.visibility = View.GONE
            }

            val petPolicy = content.isPetsAllowed?.toString()
            if (!petPolicy.isNullOrEmpty()) {
                var policyItems: List<String>? = petPolicy.split("\u25cf")
                binding.layoutPolicy.visibility = View.VISIBLE
                if (policyItems.isNullOrEmpty()) {
                    policyItems = listOf(petPolicy)
                }
                policyAdapter.setItems(policyItems)
            } else {
                binding.layoutPolicy.visibility = View.VISIBLE
                policyAdapter.setItems(listOf("Not Allowed"))
            }

            // Before any price check, the cancellation section is built from the rate each
            // selected room carries. onPriceCheckResult replaces it with the checked rates.
            viewModel.selectedRoomsLiveData.value?.let { rooms ->
                val rateOptions = ArrayList<RateOptionsItem>()
                for (rates in rooms) {
                    rateOptions.add(rates.rate)
                }
                setRateOptionsForRooms(rateOptions)
            }
        }

        // The date rows are filled only when both dates exist. The count returned by E_2.e picks
        // the label, so 1 shows "Night" and 2 shows "Nights".
        viewModel.hotelDetailResponse?.searchParams?.let { body ->
            if (body.checkInDate != null && body.checkOutDate != null) {
                binding.tvCheckInDate.text = E_2.o(body.checkInDate!!)
                binding.tvCheckOutDate.text = E_2.o(body.checkOutDate!!)
                val numberOfNights = E_2.e(body.checkInDate!!, body.checkOutDate!!)
                val night = if (numberOfNights > 1) "Nights" else "Night"
                binding.tvStayInfo.text =
                    "${body.getTotalGuests()} Guests | ${body.getRoomCount()} Rooms | $numberOfNights $night"
                binding.tvCheckInDay.text = E_2.k(body.checkInDate!!)
                binding.tvCheckOutDay.text = E_2.k(body.checkOutDate!!)
            }
        }

        // Currency labels use the availability currency when present, and the user's saved
        // currency otherwise.
        binding.insuranceLayout.rvBenefits.adapter = addOnAdapter
        setCurrencyText(
            viewModel.hotelDetailResponse?.availability?.currency ?: PrefManager.getCurrency(),
            listOf(binding.bottomSheet.tvCurrency, binding.insuranceLayout.tvCurrency)
        )
    }

    /**
     * An entry already marked consumed is not acted on again. Success stores the tiers and clears
     * the request so it is not sent again. An error also clears the request and, once, stores an
     * empty list, so updateLoyaltyPoints finds no tiers instead of waiting.
     */
    private fun onLoyaltyTiersChanged(
        tiers: DataState?
    ) {
        if (tiers != null) {
            val success = tiers.data
            val error = tiers.error
            if (success != null) {
                if (!success.isConsumed) {
                    viewModel.loyaltyTiers.value =
                        success.value as List<LoyaltyTireStettingResultItem>
                    viewModel.loyaltyTierRequest.value = null
                }
            } else if (error != null) {
                viewModel.loyaltyTierRequest.value = null
                if (!error.isConsumed) {
                    viewModel.loyaltyTiers.value =
                        arrayListOf()
                }
            }
        }
    }

    /**
     * A fresh account is saved to PrefManager, and the points are redrawn from its tier ratio. An
     * error with a value also redraws them, which hides the line for a logged-in user when no
     * profile is stored.
     */
    private fun onUserAccountChanged(
        account: DataState
    ) {
        val success = account.data
        if (success != null && !success.isConsumed) {
            val accountDetail =
                success.value as UserAccountResult
            PrefManager.saveUserAccount(
                accountDetail
            )
            updateLoyaltyPoints()
        }
        val error = account.error
        if (error != null && error.value != null) {
            updateLoyaltyPoints()
        }
    }

    /**
     * With no rooms, the sheet shows a starting price without a tax line: for hotel source 4 the
     * exclusive rate of the first room's first rate, and the hotel's minimum rate otherwise, each
     * 0 when null. The room and rate lists must not be empty there, since first() throws on an
     * empty list. updatePriceSummary hides the sheet when the formatted price is empty or "0".
     */
    private fun onRoomsLoaded(rooms: ArrayList<SelectedRoomAndRates>?) {
        if (rooms.isNullOrEmpty()) {
            val price: Float = if (PrefManager.hotelSource == 4) {
                (viewModel.hotelDetailResponse?.availability?.rooms?.first()
                    ?.rateOptions?.first()?.exclusiveRate ?: 0f)
            } else {
                (viewModel.hotelDetailResponse?.availability?.minRate ?: 0f)
            }
            updatePriceSummary(
                PriceFormatter.formatWholeAmount(price),
                null
            )
        } else {
            // With rooms, the sheet shows the payable total with insurance and a separate tax
            // figure, both from the checked rates once a price check exists.
            updatePriceSummary(
                PriceFormatter.formatWholeAmount(
                    RateCalculator.calculatePayableAmount(
                        viewModel.primaryDiscount.value,
                        viewModel.secondaryDiscount.value,
                        if (viewModel.getCheckPriceResult() != null) {
                            viewModel.getCheckedRateOptions()
                        } else {
                            viewModel.getSelectedRateOptions()
                        },
                        true,
                        PrefManager.hotelSource,
                        viewModel.selectedInsuranceListLiveData.value,
                        viewModel.priceMarkup ?: 1.265f,
                        viewModel.getConvenienceFeeAmount()
                    )
                ),
                PriceFormatter.formatWholeAmount(
                    RateCalculator.calculateTaxAmount(
                        if (viewModel.getCheckPriceResult() != null) {
                            viewModel.getCheckedRateOptions()
                        } else {
                            viewModel.getSelectedRateOptions()
                        },
                        viewModel.priceMarkup ?: 1.265f
                    ).toFloat()
                )
            )
        }
        if (rooms != null) {
            selectedRoomsAdapter.setSelectedRooms(rooms)
            // On a refresh, the list is sorted in place, which reorders the same list the LiveData
            // holds. The guest adapter then gets it with a copy of the search occupancies, and the
            // !! needs those occupancies. An emission arriving while isRoomGuestsRefreshed is
            // false only sets the flag and leaves roomsAdapter as it was.
            if (viewModel.isRoomGuestsRefreshed) {
                if (rooms.size > 1) {
                    rooms.sortWith(
                        SelectedRoomRatesComparator()
                    )
                }
                roomsAdapter.setRooms(
                    rooms,
                    ArrayList(viewModel.hotelSearchBody?.occupancies!!)
                )
            } else {
                viewModel.isRoomGuestsRefreshed = true
            }

            // Builds one dropdown entry per guest, in room order, from first and last names.
            // ("Ann", "Lee") gives "Ann Lee", a blank first name gives " Lee", and two blank names
            // give an empty entry.
            val listTitleArray =
                ArrayList<String>()

            rooms.forEach {
                it.guests.forEach { guest ->
                    var guestName = if (!guest.firstName.isBlank()) guest.firstName else ""
                    if (!guest.lastName.isBlank()) {
                        guestName = "$guestName ${guest.lastName}"
                    }
                    listTitleArray.add(guestName)
                }
            }

            // Each time rooms change, any earlier lead guest pick is replaced by the prompt,
            // unless the field already reads "Select" in any case. The user then picks again from
            // the new list.
            if (!binding.autoCompleteLeadGuest.text.toString().equals(
                    "Select",
                    ignoreCase = true
                )
            ) {
                binding.autoCompleteLeadGuest.setText(
                    getString(R.string.select_lead_guest)
                )
            }
            val adapters = ArrayAdapter(
                requireContext(),
                R.layout.item_dropdown_text,
                listTitleArray
            )
            binding.autoCompleteLeadGuest.setAdapter(adapters)
        }
    }

    /**
     * Clears the previous response first, then sends the hotel id, rooms, search id, source,
     * currency and region. The three !! reads throw if the hotel detail or any of those values is
     * missing. For hotel source 4 only the first booking room is sent.
     */
    fun requestPriceCheck() {
        viewModel.clearCheckPriceResponse()

        val orderId = viewModel.hotelDetailResponse?.hotelId!!
        val searchId = viewModel.hotelDetailResponse?.searchId!!
        val searchMode = viewModel.hotelDetailResponse?.source!!
        val selectedRooms = if (PrefManager.hotelSource == 4) {
            arrayListOf(viewModel.getBookingRooms().first())
        } else {
            viewModel.getBookingRooms()
        }
        val regionString = PrefManager.getRegion().regionString
        val currency = PrefManager.getCurrency()
        val body = HotelPriceCheckBody(
            orderId,
            selectedRooms,
            searchId,
            searchMode,
            currency,
            regionString
        )

        viewModel.checkPrice(body)
    }

    /**
     * An in-progress state shows the spinner and sets the shared flag, which blocks navigate and
     * the back button. Every later state hides the spinner.
     */
    private fun onBookingResult(result: DataState?) {
        if (result != null) {
            if (result.isInProgress) {
                binding.progressBar.show()
                viewModel.isBookingInProcess = true
            } else {
                val error = result.error
                val success = result.data
                // A failure is logged with the search, discounts, payable amount and rooms each
                // time this state arrives. The dialog flow below runs only while the error is not
                // consumed.
                if (error != null) {
                    val properties =
                        Properties().putValue(
                            "numberOfAdults",
                            viewModel.hotelDetailResponse?.searchParams?.getTotalAdults()
                        )
                            .putValue(
                                "numberOfChildren",
                                viewModel.hotelDetailResponse?.searchParams?.getTotalChildren()
                            )
                            .putValue(
                                "hotDealName",
                                viewModel.primaryDiscount.value?.discountName ?: ""
                            )
                            .putValue(
                                "couponName",
                                viewModel.secondaryDiscount.value?.discountName ?: ""
                            )
                            .putValue(
                                "customerPayable",
                                RateCalculator.calculatePayableAmount(
                                    viewModel.primaryDiscount.value,
                                    viewModel.secondaryDiscount.value,
                                    if (viewModel.getCheckPriceResult() != null) {
                                        viewModel.getCheckedRateOptions()
                                    } else {
                                        viewModel.getSelectedRateOptions()
                                    },
                                    false,
                                    PrefManager.hotelSource,
                                    viewModel.selectedInsuranceListLiveData.value,
                                    viewModel.priceMarkup ?: 1.265f,
                                    viewModel.getConvenienceFeeAmount()
                                )
                            )
                            .putValue("searchId", viewModel.hotelDetail?.searchId ?: "")
                            .putValue(
                                "productSubCategory",
                                RateCalculator.getRoomTypeLabel(PrefManager.hotelSource)
                            )
                            .putValue("productCategory", "Hotel")
                            .putValue(
                                "propertyName",
                                viewModel.hotelDetailResponse?.content?.hotelName
                            )
                            .putValue(
                                "roomName",
                                viewModel.selectedRoomIdsString
                            )
                            .putValue(
                                "numberOfRooms",
                                viewModel.hotelDetailResponse?.searchParams?.getRoomCount()
                            )
                    AnalyticsTracker.trackBookingFailed(properties)

                    if (!error.isConsumed) {
                        viewModel.isBookingInProcess = false
                        val message = error.value as String

                        // Messages are tested in order. One containing "User is not verified." in
                        // any case opens the email dialog. One containing "500" shows the support
                        // dialog, which finishes the activity when closed. One containing "401"
                        // clears the session and asks for login. Anything else shows the generic
                        // failure dialog, which also finishes the activity. A message holding both
                        // "500" and "401" takes the "500" branch.
                        if (message.contains(
                                "User is not verified.",
                                ignoreCase = true
                            )
                        ) {
                            showEmailVerificationDialog()
                        } else if (message.contains("500", ignoreCase = true)) {
                            DialogHelper.showSearchAgainErrorDialog(
                                "Something went wrong. Kindly contact us for further assistance. Call us at " + getSupportPhone(null),
                                requireActivity()
                            ) { onBookingFailureDismissed() }
                        } else if (message.contains("401", ignoreCase = false)) {
                            PrefManager.clearUserSession()

                            networkHelper.showAlertDialog(
                                "Travelia",
                                "Please, login to proceed with your booking.",
                                requireActivity(),
                                true
                            )
                        } else {
                            DialogHelper.showSearchAgainErrorDialog(
                                "Unfortunately your booking has failed. Kindly contact us for further assistance. Call us at " + getSupportPhone(null),
                                requireActivity()
                            ) { onBookingFailureDismissed() }
                        }
                    }
                    // After any error, the spinner is hidden and the Next button, the back button
                    // and the local flag are reset, so the user can try again.
                    binding.progressBar.hide()
                    binding.bottomSheet.btnNext.setEnabledState(true)
                    binding.ivBack.setEnabledState(true)
                    bookingInProgress =
                        false
                } else if (success != null) {
                    // A new success clears the shared flag first, so later navigations are not
                    // blocked. It then sends the payment screen the booking result, the hotel
                    // detail, both discounts, the rates, the rooms and the insurance, with a
                    // search body rebuilt from the single search's dates and occupancies plus the
                    // main search's location.
                    if (!success.isConsumed) {
                        viewModel.isBookingInProcess = false
                        val response =
                            success.value as HotelBookingResult
                        val singleSearchBody = viewModel.hotelSingleSearchBody
                        val hotelSearchBody = viewModel.hotelSearchBody
                        val bookingSearchBody = HotelSearchBody(
                            hotelId = singleSearchBody?.hotelId,
                            checkOutDate = singleSearchBody?.checkOutDate,
                            occupancies = singleSearchBody?.occupancies,
                            locationObject = hotelSearchBody?.locationObject,
                            checkInDate = singleSearchBody?.checkInDate
                        )

                        val directions =
                            ActionHotelReviewFragmentToPaymentActivity(
                                null,
                                response,
                                viewModel.hotelDetail,
                                HotelDetailActivity.className,
                                bookingSearchBody,
                                viewModel.primaryDiscount.value,
                                viewModel.secondaryDiscount.value,
                                RateOptionsItems(if (viewModel.getCheckPriceResult() != null) viewModel.getCheckedRateOptions() else viewModel.getSelectedRateOptions()),
                                SelectedRoomAndRatesList(viewModel.selectedRoomsLiveData.value!!),
                                1,
                                null,
                                1.0f,
                                null,
                                null,
                                null,
                                null,
                                AddOnInsuranceList(
                                    if (viewModel.selectedInsuranceListLiveData.value.isNullOrEmpty()) {
                                        arrayListOf()
                                    } else {
                                        viewModel.selectedInsuranceListLiveData.value!!
                                    }
                                )
                            )
                        findNavControllerSafely()
                            ?.navigate(
                                directions
                            )

                        // Logs the confirmed booking with the same fields as the failure event,
                        // plus bookingId and a dateDiff value from E_2.
                        val properties1 =
                            Properties().putValue("bookingId", response.bookingId)
                                .putValue(
                                    "numberOfAdults",
                                    viewModel.hotelDetailResponse?.searchParams?.getTotalAdults()
                                )
                                .putValue(
                                    "numberOfChildren",
                                    viewModel.hotelDetailResponse?.searchParams?.getTotalChildren()
                                )
                                .putValue(
                                    "hotDealName",
                                    viewModel.primaryDiscount.value?.discountName ?: ""
                                )
                                .putValue(
                                    "dateDiff",
                                    E_2.e(
                                        E_2.r(),
                                        viewModel.hotelDetailResponse?.searchParams?.checkInDate.toString()
                                    )
                                )
                                .putValue(
                                    "couponName",
                                    viewModel.secondaryDiscount.value?.discountName ?: ""
                                )
                                .putValue(
                                    "customerPayable",
                                    RateCalculator.calculatePayableAmount(
                                        viewModel.primaryDiscount.value,
                                        viewModel.secondaryDiscount.value,
                                        if (viewModel.getCheckPriceResult() != null) {
                                            viewModel.getCheckedRateOptions()
                                        } else {
                                            viewModel.getSelectedRateOptions()
                                        },
                                        false,
                                        PrefManager.hotelSource,
                                        viewModel.selectedInsuranceListLiveData.value,
                                        viewModel.priceMarkup ?: 1.265f,
                                        viewModel.getConvenienceFeeAmount()
                                    )
                                )
                                .putValue("searchId", viewModel.hotelDetail?.searchId ?: "")
                                .putValue(
                                    "productSubCategory",
                                    RateCalculator.getRoomTypeLabel(PrefManager.hotelSource)
                                )
                                .putValue("productCategory", "Hotel")
                                .putValue(
                                    "propertyName",
                                    viewModel.hotelDetailResponse?.content?.hotelName
                                )
                                .putValue(
                                    "roomName",
                                    viewModel.selectedRoomIdsString
                                )
                                .putValue(
                                    "numberOfRooms",
                                    viewModel.hotelDetailResponse?.searchParams?.getRoomCount()
                                )
                        AnalyticsTracker.trackBookingConfirmed(properties1)

                        // The host activity is finished right after payment is opened, so back
                        // from payment does not return to this screen.
                        notifyBookingCreated("HOTEL")
                        requireActivity().finish()
                    }
                    binding.progressBar.hide()
                    binding.bottomSheet.btnNext.setEnabledState(true)
                    binding.ivBack.setEnabledState(true)
                    bookingInProgress = false
                } else {
                    // A finished state with neither data nor error only hides the spinner.
                    binding.progressBar.hide()
                }
            }
        }
    }

    /**
     * In-progress states are ignored, so the Next button keeps the disabled state onResume gave it
     * until a result arrives.
     */
    private fun onPriceCheckResult(
        result: DataState?
    ) {
        if (result != null) {
            if (!result.isInProgress) {
                val error = result.error
                val successData = result.data
                if (error != null) {
                    // An error disables Next, and each dialog below is shown only when consume()
                    // returns a value.
                    binding.bottomSheet.btnNext.setEnabledState(false)
                    val message = error.value as String
                    // Only an exact "401" message asks the user to log in. Every other new error
                    // opens the price-check-failed dialog, which reports back through onRetryAction.
                    if (message == "401" && error.consume() != null) {
                        showToast(requireContext(), message)
                        networkHelper.showAlertDialog(
                            "Travelia",
                            "Please, login to proceed with your booking.",
                            requireActivity(),
                            true
                        )
                    } else if (message != "401" && error.consume() != null) {
                        DialogHelper.showPriceFailedDialog(
                            requireActivity(),
                            this
                        )
                    }
                } else if (successData != null) {
                    // Success enables Next even when the result is already consumed. A new result
                    // is stored first, so every later read of getCheckPriceResult, here and in the
                    // other handlers, picks the checked rates instead of the selected ones.
                    binding.bottomSheet.btnNext.setEnabledState(true)
                    if (!successData.isConsumed) {
                        val res =
                            successData.value as HotelCheckPriceResult
                        viewModel.setCheckPriceResult(
                            res
                        )

                        // The two totals differ only in their rates: oldBdt uses the selected ones
                        // and oldCarrency the checked ones. If the selected rates give 10000 and
                        // the checked ones 10250, the event is logged, "Price Updated please
                        // check" is shown and the sheet is redrawn at 10250. Equal totals leave
                        // the sheet as it was.
                        val oldBdt = RateCalculator.calculatePayableAmount(
                            viewModel.primaryDiscount.value,
                            viewModel.secondaryDiscount.value,
                            viewModel.getSelectedRateOptions(),
                            true,
                            PrefManager.hotelSource,
                            viewModel.selectedInsuranceListLiveData.value,
                            viewModel.priceMarkup ?: 1.265f,
                            viewModel.getConvenienceFeeAmount()
                        )
                        val oldCarrency = RateCalculator.calculatePayableAmount(
                            viewModel.primaryDiscount.value,
                            viewModel.secondaryDiscount.value,
                            viewModel.getCheckedRateOptions(),
                            true,
                            PrefManager.hotelSource,
                            viewModel.selectedInsuranceListLiveData.value,
                            viewModel.priceMarkup ?: 1.265f,
                            viewModel.getConvenienceFeeAmount()
                        )

                        // Gathers every rate of every checked room, so the cancellation section
                        // reflects the rates the booking will use.
                        val rateOptions =
                            ArrayList<RateOptionsItem>()

                        res.checkpriceData
                            ?.checkedRoomItems
                            ?.forEach { room ->
                                room.rates?.forEach { rate ->
                                    rateOptions.add(rate)
                                }
                            }

                        setRateOptionsForRooms(
                            rateOptions
                        )

                        if (oldBdt != oldCarrency) {
                            AnalyticsTracker.getFirebaseAnalytics()?.logEvent("hotel_price_change_event") {
                                param("region", PrefManager.getRegion().regionString)
                                param("currency", PrefManager.getCurrency())
                            }
                            showMessage(requireContext(), 
                                "Price Updated please check"
                            )

                            val total = PriceFormatter.formatWholeAmount(
                                RateCalculator.calculatePayableAmount(
                                    viewModel.primaryDiscount.value,
                                    viewModel.secondaryDiscount.value,
                                    viewModel.getCheckedRateOptions(),
                                    true,
                                    PrefManager.hotelSource,
                                    viewModel.selectedInsuranceListLiveData.value,
                                    viewModel.priceMarkup ?: 1.265f,
                                    viewModel.getConvenienceFeeAmount()
                                )
                            )

                            updatePriceSummary(
                                total,
                                PriceFormatter.formatWholeAmount(
                                    RateCalculator.calculateTaxAmount(
                                        if (viewModel.getCheckPriceResult() != null) {
                                            viewModel.getCheckedRateOptions()
                                        } else {
                                            viewModel.getSelectedRateOptions()
                                        },
                                        viewModel.priceMarkup ?: 1.265f
                                    ).toFloat()
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps only HEALTH_INSURANCE entries, ordered by InsuranceComparator. If none remain, the
     * whole section and its heading are hidden.
     */
    private fun onInsuranceListChanged(list: ArrayList<AddOnInsuranceResult>?) {
        if (!list.isNullOrEmpty()) {
            val healthInsurance =
                list.filter { insurance -> insurance.insuranceType == "HEALTH_INSURANCE" }
                    .toMutableList()
                    .sortedWith(InsuranceComparator())
                    .toMutableList()
            if (healthInsurance.isEmpty()) {
                listOf(
                    binding.insuranceLayout.root,
                    binding.tvAddOns
                ).changeVisibility(View.GONE)
                return
            } else {
                listOf(
                    binding.insuranceLayout.root,
                    binding.tvAddOns
                ).changeVisibility(View.VISIBLE)
            }

            // An extra entry with id -1 and the same type is appended at the end. It takes the
            // health insurance title when the first entry has a title, and no title otherwise.
            val fieldName = if (healthInsurance.first().title != null) getString(R.string.health_insurance) else null

            healthInsurance.add(
                AddOnInsuranceResult(
                    id = -1,
                    insuranceType = healthInsurance.first().insuranceType,
                    title = fieldName,
                )
            )

            // The premium and the difference text come from the first entry. A first entry without
            // a title gives the no insurance text; one with a title and a price gives the
            // difference with the currency and a ceiling-rounded price. The benefits list follows
            // the same title test.
            healthInsurance.first().price?.let {
                updateInsurancePremium(
                    it
                )
            }

            healthInsurance.firstOrNull()?.let { firstInsurance ->
                if (firstInsurance.title == null) {
                    binding.insuranceLayout.tvDifference.text =
                        getString(R.string.no_insurance_selected)
                } else {
                    firstInsurance.price
                        ?.let {
                            val price = PriceFormatter.formatAmountCeil(it)
                            binding.insuranceLayout.tvDifference.text =
                                getString(
                                    R.string.insurance_price_difference,
                                    "${PrefManager.getCurrency()} $price"
                                )
                        }
                }
            }
            if (healthInsurance.first().title != null) {
                addOnAdapter.setCauses(
                    viewModel.getSelectedInsuranceBenefits()
                )
            } else {
                addOnAdapter.setCauses(
                    viewModel.getDefaultInsuranceBenefits()
                )
            }
            // Every non-empty list opens the section, so a fresh list overrides an earlier
            // collapse by the user.
            showInsuranceSection(
                moveToSection = false
            )
            insuranceOptionAdapter.submitList(
                healthInsurance
            )
        } else {
            listOf(
                binding.insuranceLayout.root,
                binding.tvAddOns
            ).changeVisibility(View.GONE)
        }
    }

    /**
     * A finished request hides the insurance spinner. A new error is shown as a toast. A new
     * success is stored in insuranceList, whose observer then runs onInsuranceListChanged.
     */
    private fun onInsuranceResultChanged(result: DataState?) {
        if (result != null) {
            if (!result.isInProgress) {
                val error = result.error
                val success = result.data
                if (error != null) {
                    listOf(binding.insuranceLayout.progressBar).changeVisibility(View.GONE)
                    if (!error.isConsumed) {
                        val message =
                            error.value as String
                        showErrorToast(requireContext(), 
                            message
                        )
                    }
                } else if (success != null) {
                    listOf(binding.insuranceLayout.progressBar).changeVisibility(View.GONE)
                    if (!success.isConsumed) {
                        viewModel.insuranceList.value =
                            success.value as ArrayList<AddOnInsuranceResult>
                    }
                }
            }
        }
    }

    /**
     * Redraws the deal label and the total when the primary discount changes. The total comes from
     * getBasePrice with both discounts, the rates and the markup, so no insurance or convenience
     * fee is passed to it.
     */
    private fun onDiscountChanged(
        discount: Discount?
    ) {
        binding.bottomSheet.tvDiscount.text = getCombinedDealLabel(
            viewModel.secondaryDiscount.value,
            discount
        )
        val total = PriceFormatter.formatWholeAmount(
            RateCalculator.getBasePrice(
                discount,
                viewModel.secondaryDiscount.value,
                if (viewModel.getCheckPriceResult() != null) {
                    viewModel.getCheckedRateOptions()
                } else {
                    viewModel.getSelectedRateOptions()
                },
                viewModel.priceMarkup ?: 1.265f
            )
        )
        updatePriceSummary(
            total,
            PriceFormatter.formatWholeAmount(
                RateCalculator.calculateTaxAmount(
                    if (viewModel.getCheckPriceResult() != null) {
                        viewModel.getCheckedRateOptions()
                    } else {
                        viewModel.getSelectedRateOptions()
                    },
                    viewModel.priceMarkup ?: 1.265f
                ).toFloat()
            )
        )
    }

    /**
     * Works like onDiscountChanged, but for the secondary discount. The new coupon replaces the
     * stored one in both the label and the base price, while the primary discount is read from the
     * view model.
     */
    private fun onCouponChanged(
        coupon: Discount?
    ) {
        this.binding.bottomSheet.tvDiscount.text = getCombinedDealLabel(
            coupon,
            viewModel.primaryDiscount.value
        )

        val total = PriceFormatter.formatWholeAmount(
            RateCalculator.getBasePrice(
                viewModel.primaryDiscount.value,
                coupon,
                if (viewModel.getCheckPriceResult() != null) {
                    viewModel.getCheckedRateOptions()
                } else {
                    viewModel.getSelectedRateOptions()
                },
                viewModel.priceMarkup ?: 1.265f
            )
        )

        updatePriceSummary(
            total,
            PriceFormatter.formatWholeAmount(
                RateCalculator.calculateTaxAmount(
                    if (viewModel.getCheckPriceResult() != null) {
                        viewModel.getCheckedRateOptions()
                    } else {
                        viewModel.getSelectedRateOptions()
                    },
                    viewModel.priceMarkup ?: 1.265f
                ).toFloat()
            )
        )
    }

    /**
     * After a discount list loads, the chosen primary deal is checked against it. A deal with the
     * same key is selected again using the list's instance. If none matches, a message names the
     * deal and the selection is cleared. The secondary discount is not checked here.
     */
    private fun onDiscountApplied(
        discountResponse: DataState?
    ) {
        if (discountResponse?.isInProgress == false) {
            val success = discountResponse.data
            if (discountResponse.error == null && success != null) {
                if (!success.isConsumed) {
                    val voucherList =
                        success.value as ArrayList<Discount>
                    val selectedHotelDeal =
                        viewModel.primaryDiscount.value
                    if (selectedHotelDeal != null) {
                        val existCoupon =
                            selectedHotelDeal.findDiscountWithSameKey(
                                voucherList
                            )
                        if (existCoupon != null) {
                            viewModel.selectPrimaryDiscount(
                                existCoupon
                            )
                        } else {
                            val discountMessage =
                                selectedHotelDeal.discountName + " was not applicable. Please try different discount"
                            showMessage(requireContext(), 
                                discountMessage
                            )
                            viewModel.selectPrimaryDiscount(
                                null
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the insurance price views and, when the chosen entry has a price, redraws the premium.
     * A null selection changes nothing.
     */
    private fun onInsuranceSelected(result: AddOnInsuranceResult?) {
        if (result != null) {
            with(binding.insuranceLayout) {
                listOf(
                    tvCurrency,
                    tvPrice,
                    tvTravellers
                ).changeVisibility(View.VISIBLE)
            }
            result.price
                ?.let { premium ->
                    updateInsurancePremium(
                        premium
                    )
                }
        }
    }

    /**
     * The premium string is ceiling-rounded for display, and the travellers line is filled with
     * the search's total guest count.
     */
    private fun updateInsurancePremium(premium: String) {
        setCurrencyText(
            viewModel.hotelDetailResponse?.availability?.currency ?: PrefManager.getCurrency(),
            listOf(binding.bottomSheet.tvCurrency, binding.insuranceLayout.tvCurrency)
        )
        with(binding.insuranceLayout) {
            tvPrice.text = PriceFormatter.formatAmountCeil(premium)
            tvTravellers.text = resources.getString(
                R.string.insurance_for_travelers,
                viewModel.hotelDetailResponse?.searchParams?.getTotalGuests()
            )
        }
    }

    /**
     * Every price redraw first recomputes loyalty points. A formatted price that is empty or
     * exactly "0" hides the whole sheet.
     */
    @SuppressLint("SetTextI18n")
    private fun updatePriceSummary(
        price: String,
        totalPriceWithDiscount: String?
    ) {
        updateLoyaltyPoints()
        if (price.isNotEmpty() && price != "0") {
            with(binding.bottomSheet) {
                root.visibility = View.VISIBLE
                setCurrencyText(
                    viewModel.hotelDetailResponse?.availability?.currency ?: PrefManager.getCurrency(),
                    listOf(
                        tvCurrency,
                        binding.insuranceLayout.tvCurrency
                    )
                )
                tvPrice.text = price
                // Nights are the day count between the search's check-in and check-out, and the !!
                // reads need both dates. A stay from the 10th to the 13th gives 3 and "Nights";
                // one night gives "Night".
                val startDate = viewModel.hotelSearchBody?.checkInDate!!
                val endDate = viewModel.hotelSearchBody?.checkOutDate!!
                val checkOutDate = LocalDate.parse(endDate, dateFormatterForApi)
                val checkInDate = LocalDate.parse(startDate, dateFormatterForApi)

                val numberOfNights =
                    ChronoUnit.DAYS.between(
                        checkInDate,
                        checkOutDate
                    )
                        .toInt()

                val night = if (numberOfNights > 1) "Nights" else "Night"

                // A null tax hides the tax line. For hotel source 2 only the stay length is shown.
                // Any other source shows the currency, the tax and the first rate's tax label,
                // such as "+USD 1200 <label>" above "for 3 Nights".
                totalPriceWithDiscount?.let {
                    if (PrefManager.hotelSource == 2) {
                        tvTaxFee.text = "for $numberOfNights $night"
                    } else {
                        val taxLabel =
                            (if (viewModel.getCheckPriceResult() != null) {
                                viewModel.getCheckedRateOptions()
                            } else {
                                viewModel.getSelectedRateOptions()
                            })
                                .firstOrNull()
                                ?.let { item -> RateCalculator.getTaxLabel(item) }
                        tvTaxFee.text =
                            "+${
                                viewModel.hotelDetailResponse?.availability?.currency ?: PrefManager.getCurrency()
                            } $it $taxLabel\nfor $numberOfNights $night"
                    }
                } ?: run {
                    tvTaxFee.visibility = View.GONE
                }
            }
        } else {
            binding.bottomSheet.root.visibility = View.GONE
        }
    }

    /**
     * Points exist only in the BD region. A logged-out user with loaded tiers earns at the ratio
     * of the tier named TIER1, matched in any case; otherwise the stored profile's tier ratio is
     * used. A missing or non-numeric ratio hides the line. Points are the ratio times the payable
     * total plus tax, so 0.01 × (9000 + 1000) gives 100.
     */
    private fun updateLoyaltyPoints() {
        if (PrefManager.getRegion() == Region.BD) {
            var lp: Float? = null
            val tires = viewModel.loyaltyTiers.value
            if (!PrefManager.isLoggedIn() && !tires.isNullOrEmpty()) {
                lp = tires.filter { it.name.equals("TIER1", true) }
                    .firstOrNull()?.ratio?.toFloatOrNull()
            } else {
                lp = PrefManager.userProfile?.userRewardPoint?.tier?.ratio?.toFloatOrNull()
            }
            if (lp == null) {
                binding.clLoyaltyPoints.visibility = View.GONE
            } else {
                val total =
                    RateCalculator.calculatePayableAmount(
                        viewModel.primaryDiscount.value,
                        viewModel.secondaryDiscount.value,
                        if (viewModel.getCheckPriceResult() != null) {
                            viewModel.getCheckedRateOptions()
                        } else {
                            viewModel.getSelectedRateOptions()
                        },
                        true,
                        PrefManager.hotelSource,
                        viewModel.selectedInsuranceListLiveData.value,
                        viewModel.priceMarkup ?: 1.265f,
                        viewModel.getConvenienceFeeAmount()
                    ) + RateCalculator.calculateTaxAmount(
                        if (viewModel.getCheckPriceResult() != null) {
                            viewModel.getCheckedRateOptions()
                        } else {
                            viewModel.getSelectedRateOptions()
                        }, viewModel.priceMarkup ?: 1.265f
                    ).toFloat()

                val totalPoint = PriceFormatter.formatWholeAmount(lp * total)
                binding.tvLoyaltyPoints.text = getString(
                    R.string.earn_loyalty_points, totalPoint
                )
                binding.clLoyaltyPoints.visibility = View.VISIBLE
            }
        } else {
            binding.clLoyaltyPoints.visibility = View.GONE
        }
    }

    /**
     * true reruns the price check. false pops back to hotel_details and keeps that destination on
     * the stack.
     */
    override fun onToggle(retry: Boolean) {
        if (retry) {
            requestPriceCheck()
        } else {
            findNavControllerSafely()
                ?.popBackStack(
                    R.id.hotel_details,
                    false
                )
        }
    }
}
