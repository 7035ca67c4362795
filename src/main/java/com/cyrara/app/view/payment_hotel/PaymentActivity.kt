/*
 * Sets up the payment screen for a hotel or bus booking by filling the shared PaymentViewModel
 * before the layout holding the payment navigation host is inflated. On a fresh booking the values
 * come from navigation arguments, and the origin string picks the hotel or the bus set. When the
 * screen is opened for a pending hotel booking, it instead observes the order status, and
 * handlePaymentState rebuilds the same hotel fields from the payment-details response, then moves
 * to the thank-you destination. The two discount LiveData fields are also updated through the
 * DiscountCallback methods.
 */
package com.cyrara.app.view.payment_hotel

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBindings
import app.ui.binding.ListEntryBinding
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.hotel.RoomOption
import com.cyrara.app.data.models.local.SelectedRoomAndRates
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.data.models.responses.hotel.detail.HotelBookingResult
import com.cyrara.app.data.models.responses.payment.HotelPaymentDetailsData
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel2
import com.cyrara.app.view.hotel.detail.fragments.DiscountCallback
import com.cyrara.app.utils.navigateUp
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.ArrayList

class PaymentActivity : AppCompatActivity(), DiscountCallback {

    /**
     * Holds the state that onCreate and handlePaymentState write; on the argument path every field
     * is assigned before the layout is inflated at the end of onCreate.
     */
    private val paymentViewModel: PaymentViewModel by viewModel()

    private val args by navArgs<PaymentActivityArgs>()

    /**
     * Resolved through the navigation arguments on first use; onSupportNavigateUp reads it on
     * every path, including the pending-booking one where onCreate never touches it.
     */
    private val origin by lazy { args.origin }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hotelDetailViewModel: HotelDetailViewModel = getViewModel()
        val hotelDetailViewModel2: HotelDetailViewModel2 = getViewModel()

        // Skips all view-model setup when the activity is already going away, but the layout below
        // is still inflated either way.
        if (!isFinishing && !isDestroyed) {
            // The pending-booking extra takes priority over the navigation arguments, and in that
            // case the view model stays unfilled until the order status arrives.
            if (intent.extras?.getBoolean("open_hotel_payment_for_pending_booking") == true) {

                // orderId is set before observing because handlePaymentState reuses it as the
                // invoice id of the rebuilt booking result.
                paymentViewModel.orderId = intent.extras?.getString("invoice_id_from_my_booking") ?: ""
                // Observation is bound to this activity's lifecycle, and every emitted status,
                // null included, is passed to handlePaymentState.
                paymentViewModel.orderStatus.observe(this) { handlePaymentState(it) }

            } else {
                // On the pending path handlePaymentState overwrites this with the hotel detail
                // class name instead.
                paymentViewModel.serviceType = origin

                val addons = args.addonsList
                // postValue applies on the main thread later, so the add-ons land after the
                // synchronous .value assignments below; a null list is posted when there are no
                // add-ons.
                paymentViewModel.insuranceOptions.postValue(addons?.addOnList)

                // Only the first matching branch runs: an exact match on the hotel detail class
                // name is tested before the case-insensitive "bus" substring, and any other origin
                // sets only serviceType and insurance options.
                when {

                    origin == HotelDetailActivity.className -> {
                        paymentViewModel.hotelBookingResult = args.hotelBookingResult
                        paymentViewModel.hotelDetail = args.hotelDetailItem
                        paymentViewModel.hotelSearchBody = args.hotelSearchParams
                        paymentViewModel.secondDiscountLiveData.value = args.selectedDiscount
                        paymentViewModel.firstDiscountLiveData.value = args.selectedCoupon
                        // For the hotel origin the rate option list, the booking result's invoice
                        // id and the selected room list are required; any of them being null
                        // throws a NullPointerException here.
                        paymentViewModel.rateOptions = args.selectedRateOptions?.list!!
                        paymentViewModel.orderId = args.hotelBookingResult?.invoiceId!!
                        // Copied into a new ArrayList, so later changes to the view model's list
                        // do not touch the argument's list.
                        paymentViewModel.selectedRooms = ArrayList(args.selectedHotelRoom?.list!!)
                        paymentViewModel.convenienceCharge = args.hotelDetailItem?.availability?.taxRate
                    }

                    origin.contains("bus", true) -> {
                        paymentViewModel.secondDiscountLiveData.value = args.selectedDiscount
                        paymentViewModel.firstDiscountLiveData.value = args.selectedCoupon
                        // The bus path requires invoiceId and the seat list, while busCartId may
                        // be null.
                        paymentViewModel.orderId = args.invoiceId!!
                        paymentViewModel.coachId = args.busCartId

                        paymentViewModel.setSelectedSeats(args.selectedBusSeatList?.list!!)
                        // These posted values are delivered after onCreate returns, unlike the
                        // discount values set just above.
                        paymentViewModel.coachDetail.postValue(args.busDetail)
                        paymentViewModel.boardingPoint.postValue(args.busSelectedBoardingPoint)
                        paymentViewModel.droppingPoint.postValue(args.busSelectedDropOffPoint)
                        paymentViewModel.busSearchRequest.postValue(args.busSearchParam)
                    }
                }
            }
        }
        // Inflated with no parent, and the nav host is then looked up by id; if the layout lacks
        // it, the exception names the missing resource.
        val view: View = layoutInflater.inflate(R.layout.activity_payment, null, false)
        val navHostContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.nav_host_fragment)
            )
        // The inflated root is cast to CoordinatorLayout, so the layout's root element must be
        // one.
        val binding = ListEntryBinding(0, navHostContainer, view as CoordinatorLayout)
        setContentView(binding.coordinatorRoot)

    }

    /**
     * Up is routed to the nav host that matches the origin, and true is always returned, so the
     * activity does nothing further on Up.
     */
    override fun onSupportNavigateUp(): Boolean {

        if (origin.contains("bus", true))
            findNavController(R.id.bus_nav_host_fragment).navigateUp(this)
        else
            findNavController(R.id.nav_host_fragment2).navigateUp(this)

        return true
    }

    /**
     * postValue lets fragments call this from any thread; an applied discount goes to the first
     * discount LiveData.
     */
    override fun onDiscountApplied(discount: Discount?) {
        paymentViewModel.firstDiscountLiveData.postValue(discount)
    }

    /**
     * A removed discount is posted to the second discount LiveData.
     */
    override fun onDiscountRemoved(discount: Discount?) {
        paymentViewModel.secondDiscountLiveData.postValue(discount)
    }


    /**
     * A null state, an error, or a 401 error all end the same way: the activity finishes and, once
     * only, restarts with its own intent, so the pending-booking extras are kept.
     */
    private fun handlePaymentState(paymentStatus: DataState?) {

        // A null status is handled by the run block at the end of this method.
        paymentStatus?.let {
            // The checks run in the order progress, data, error, and only the first match acts on
            // a given status.
            if (it.isInProgress) {
                paymentViewModel.submittingLiveData.postValue(true)
            } else if (it.data != null) {
                paymentViewModel.submittingLiveData.postValue(false)
                // Only a result not yet marked consumed is acted on; its value must be a
                // HotelPaymentDetailsData, or the cast throws.
                if (!it.data.isConsumed) {
                    val data = it.data.value as HotelPaymentDetailsData

                    // The hotel source is saved to preferences only when the response carries one.
                    data.bookingMeta?.hotelData?.source?.let{
                        PrefManager.saveHotelSource(it)
                    }

                    // update invoice and booking id
                    paymentViewModel.serviceType = HotelDetailActivity.className

                    // Both booking ids come from the response's bookingId, and the invoice id is
                    // the one this screen was opened with, as a new booking's result has them.
                    paymentViewModel.hotelBookingResult =
                        HotelBookingResult(
                            bookingId = data?.bookingId,
                            booking_Id = data?.bookingId,
                            invoiceId = paymentViewModel.orderId,
                                    searchId = data?.bookingMeta?.hotelData?.searchId)
                    // These use .value, so they are set synchronously and are in place before the
                    // navigation at the end of this block; discount maps to the second LiveData
                    // and aggregatedDiscount to the first.
                    paymentViewModel.hotelDetail = data?.bookingMeta?.hotelData
                    paymentViewModel.hotelSearchBody = data?.bookingMeta?.hotelData?.searchParams
                    paymentViewModel.secondDiscountLiveData.value = data?.bookingMeta?.discount
                    paymentViewModel.firstDiscountLiveData.value = data?.bookingMeta?.aggregatedDiscount

                    // Collects the booked room options so their rate keys can be matched against
                    // the hotel's availability.
                    val tempRoomRateList = arrayListOf<RoomOption>()

                    data?.bookingMeta?.let {
                        it.roomOptionList?.forEach {
                            tempRoomRateList.add(it)
                        }
                    }

                    val tempList = arrayListOf<RateOptionsItem>()
                    val selectedRoomsAndRateListItems = arrayListOf<SelectedRoomAndRates>()
                    // pick the booked rate options and their room info from the hotel's availability
                    run {
                        // Every non-null rate option of every room is compared case-insensitively
                        // with each booked option's rateKey (a null key becomes "null"), so a rate
                        // matched by two booked options is added twice.
                        data?.bookingMeta?.hotelData?.availability?.rooms?.forEach { room ->
                            room.rateOptions?.filterNotNull()?.forEach { rateOptionDetail ->
                                for (addItem in tempRoomRateList) {
                                    if (rateOptionDetail.rateKey.equals(
                                                ignoreCase = true,
                                                other = addItem.rateKey.toString()
                                        )) {
                                        tempList.add(rateOptionDetail)
                                        // Each match stores the booked option's index (0 when
                                        // null), the room info looked up by roomId as a string,
                                        // which throws if absent, and the matched rate.
                                        selectedRoomsAndRateListItems.add(SelectedRoomAndRates(
                                                        addItem.index ?: 0, // index
                                                        data?.bookingMeta?.hotelData?.content?.roomInfoList?.get(addItem.roomId.toString())!!, // room data
                                                        rateOptionDetail // rate data
                                                )
                                        )
                                    }
                                }
                            }
                        }

                    }

                    // Add-ons are rebuilt from the invoice, and totalPrice is price times quantity
                    // as text; for example, price 250 and quantity 2 give "500.0", and a missing
                    // price or quantity counts as 0.
                    data?.invoiceData?.addon?.let {
                        val addsOnList = ArrayList<AddOnInsuranceResult>()
                        it.forEach {
                            addsOnList.add(
                                    AddOnInsuranceResult(
                                            id = it.id,
                                            insuranceType = it.typeReference?.insuranceType,
                                            price = it.price
                                            , title = it.addonType
                                            , totalPaxCount = it.quantity
                                            , totalPrice = ((it.price?.toFloat() ?: 0f) * (it.quantity ?: 0)).toString()
                                    )
                            )
                        }
                        // An empty result leaves the insurance options already held by the view
                        // model unchanged.
                        if (addsOnList.isNotEmpty())
                            paymentViewModel.insuranceOptions.value = ArrayList(addsOnList)
                    }

                    paymentViewModel.rateOptions = tempList
                    paymentViewModel.selectedRooms = ArrayList(selectedRoomsAndRateListItems)
                    paymentViewModel.convenienceCharge = data?.bookingMeta?.hotelData?.availability?.taxRate
                    // This is the last field set before the thank-you navigation that follows;
                    // that step requires the nav_host_fragment fragment to be a NavHostFragment,
                    // or the cast throws.
                    paymentViewModel.selectedBankName.value = paymentViewModel.orderId

                     (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigate(
                            ActionOnlyNavDirections(R.id.action_to_thank_you_fragment)
                    )
                }
            } else if (it.error != null) {
                // The submitting indicator is cleared before the error is inspected.
                paymentViewModel.submittingLiveData.postValue(false)
                if (!it.error.isConsumed) {
                    // The error value must be a String, or the cast throws.
                    val errorString = it.error.value as String

                    // Any error text containing "401" also clears the saved session before the
                    // restart (or, after the one restart, the close).
                    if (errorString.toString().contains("401")) {
                        PrefManager.clearSession()

                        // The intent is captured before finish and relaunched with the retried
                        // extra added; the check tests only whether the extra is present, so the
                        // relaunched copy closes without starting again.
                        val intent = intent
                        finish()
                        if (!intent.hasExtra("order_status_retried")) startActivity(intent.putExtra("order_status_retried", true))
                    } else {
                        val intent = intent
                        finish()
                        if (!intent.hasExtra("order_status_retried")) startActivity(intent.putExtra("order_status_retried", true))
                    }
                }
            }
        } ?: run {
            // Mirrors the error path: the submitting indicator is cleared, then the same
            // finish-and-relaunch-once sequence runs.
            paymentViewModel.submittingLiveData.postValue(false)
            val intent = intent
            finish()
            if (!intent.hasExtra("order_status_retried")) startActivity(intent.putExtra("order_status_retried", true))
        }
    }

    companion object {
        val className by lazy { Companion::class.java.simpleName }
        const val requestCode = 0
    }
}
