/*
 * Screen where the user types remarks to request a change to a flight booking, with the booking's
 * flights read from the activity-shared MyBookingsViewModel. The submit button opens a
 * confirmation dialog that is handed this fragment as its handler, and onPrimaryClick builds a
 * MakeQuoteBody with modType "UPDATE" and posts it to makeQuoteBody. The fragment then observes
 * makeQuoteResult. While the request is in progress the progress bar shows and the cancelling flag
 * is set, which blocks the close and submit buttons. On an error or a non-true status it sets the
 * "make_quote_status_false" result and pops back. On success it shows an info dialog, and
 * onConfirmClick sets "call_ptr_api_again" and leaves the screen.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.mybookings.MyBookingsViewModel
import app.booking.adapters.FlightBookingAdapter
import app.ui.binding.SearchScreenBinding
import app.view.handlers.ConfirmClickHandler
import app.view.handlers.DualActionClickHandler
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.MakeQuoteResponse
import com.cyrara.app.data.models.responses.booking.MakeQuoteBody
import com.cyrara.app.utils.popBackStack
import com.cyrara.app.utils.setBookingStatusBarColor
import com.cyrara.app.utils.showConfirmationDialog
import com.cyrara.app.utils.showInfoDialog
import com.cyrara.app.view.base.BaseFragment
import extensions.findNavControllerOrNull
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import fragmentresult.FragmentResults

class PtrOfflineChangeBookingForm : BaseFragment(), View.OnClickListener, DualActionClickHandler,
    ConfirmClickHandler {

    /**
     * Non-null only between onCreateView and onDestroyView. The !! accesses elsewhere assume they
     * run inside that window.
     */
    var binding: SearchScreenBinding? = null
    /**
     * Koin's sharedViewModel scopes this to the activity, so its LiveData and cancelling flag
     * outlive this fragment's view.
     */
    private val viewModel: MyBookingsViewModel by sharedViewModel()

    /**
     * Created once per fragment instance and attached to the RecyclerView again each time the view
     * is built.
     */
    private val adapter: FlightBookingAdapter = FlightBookingAdapter()

    override fun onConfirmClick() {
        // The result is stored before the pop and before the pending body is cleared.
        FragmentResults.setResult(bundleOf("call_ptr_api_again_key" to true), this, "call_ptr_api_again")
        // Pops only while this form is still the current destination, so a repeated confirm, or a
        // destination that has already changed, does not pop some other screen.
        if (findNavControllerOrNull()?.currentDestination?.id == R.id.ptrOfflineChangeBookingForm) {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack(requireActivity())
        }
        // Clears the request body, which would otherwise stay in the activity-scoped view model
        // after this form is gone.
        viewModel.makeQuoteBody.value = null
    }

    override fun onPrimaryClick() {
        // Ignored when the fragment is not attached, since requireContext below would throw.
        if (isAdded) {
            // The booking id comes from searchQueryLive and is passed on even if null. The remarks
            // are the raw edit-text content and may be empty.
            val bookingId = viewModel.searchQueryLive.value
            val reason = binding!!.editText.text.toString()
            val data = MakeQuoteBody(
                bookingId = bookingId, modType = "UPDATE", remarks = reason
            )
            // postValue hands the body to the main thread asynchronously. If
            // analyticsTracker.isConnected() is false, nothing is posted and a snackbar is shown
            // instead.
            if (analyticsTracker.isConnected()) viewModel.makeQuoteBody.postValue(data)
            else toastHelper.showResourceSnackbar(requireContext())
        }
    }

    override fun onSecondaryClick() {}

    override fun onClick(view: View?) {
        // A null view has no id to match, so the click is ignored.
        if (view == null) return

        when (view.id) {
            // Kotlin's when accepts these runtime ids as branch values. The close button works
            // only while no request is in flight, and it clears the pending body before popping.
            binding!!.imageButton.id -> {

                if (!viewModel.isCancelling()) {
                    viewModel.makeQuoteBody.value = null
                    androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack(requireActivity())
                }
            }

            binding!!.button.id -> {
                // Submitting is refused while a request runs, so a second quote cannot start on
                // top of the first.
                if (!viewModel.isCancelling()) {
                    showConfirmationDialog(
                        requireContext(),
                        getString(R.string.change_booking_confirm_title),
                        getString(R.string.change_booking_confirm_message),
                        getString(R.string.confirm),
                        getString(R.string.go_back),
                        this
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchScreenBinding.inflate(layoutInflater, container)
        binding!!.root.setBookingStatusBarColor(requireActivity())
        return binding!!.root
    }

    override fun onDestroyView() {
        // Resets the cancelling flag, which lives on in the activity-scoped view model after this
        // view is destroyed.
        viewModel.setCancelling(false)
        // The binding is dropped before super so the fragment keeps no references to destroyed
        // views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside with, this is the binding, so the fragment has to be named as
        // this@PtrOfflineChangeBookingForm.
        with(binding!!) {
            // Click listeners
            imageButton.setOnClickListener(this@PtrOfflineChangeBookingForm)
            button.setOnClickListener(this@PtrOfflineChangeBookingForm)

            // Because the callback is tied to viewLifecycleOwner, it is removed automatically when
            // the view is destroyed and added again with the next view.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                PtrOfflineChangeBookingBackCallback(
                    this@PtrOfflineChangeBookingForm
                )
            )
            recyclerView.apply {
                setNestedScrollingEnabled(true)
                // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
                // fragment's field is named explicitly.
                adapter = this@PtrOfflineChangeBookingForm.adapter
            }

            // The flight list is read once from the current value and is not observed. If any
            // level from bookingDetailLive down to flights is null, the list stays empty.
            val bookingDetailData = viewModel.bookingDetailLive.value
            if (bookingDetailData != null) {
                val flightsResult = bookingDetailData.flightDetails
                if (flightsResult != null) {
                    val flightResultsItemBookings = flightsResult.flights
                    if (flightResultsItemBookings != null) {
                        adapter.let {
                            it.setItems(flightResultsItemBookings)
                        }
                    }
                }
            }

            viewModel.makeQuoteResult.observe(viewLifecycleOwner) {
                when {
                    // A null result or a null isInProgress returns from the observer without
                    // touching the UI. Only a true value enters this branch.
                    it?.isInProgress ?: return@observe -> {

                        binding!!.progressBar.show()
                        viewModel.setCancelling(true)
                    }

                    else -> {
                        // When not in progress, error and data are checked separately, so a result
                        // that carries both runs both blocks.
                        val errorEvent = it.error

                        if (errorEvent != null) {

                            binding?.progressBar?.hide()
                            viewModel.setCancelling(false)
                            // consume can yield null. In that case no snackbar appears, but the
                            // result is still set and the screen still pops.
                            errorEvent.consume()
                                ?.let { message ->
                                    toastHelper.showErrorSnackbar(requireContext(), message)
                                }
                            // The failure result is set, then the screen pops, then the pending
                            // body is cleared. The non-true status branch below uses the same
                            // order.
                            FragmentResults.setResult(
                                bundleOf("make_quote_status_false_key" to true),
                                this@PtrOfflineChangeBookingForm,
                                "make_quote_status_false"
                            )
                            findNavControllerOrNull()?.popBackStack(requireActivity())
                            viewModel.makeQuoteBody.value = null
                        }

                        val dataEvent = it.data

                        if (dataEvent != null) {
                            binding?.progressBar?.hide()
                            viewModel.setCancelling(false)

                            // LiveData redelivers its latest value to a new observer, for example
                            // after the view is recreated. Skipping consumed events keeps the
                            // dialog or the pop from running twice.
                            if (!dataEvent.isConsumed) {
                                val createOrderResponse = dataEvent.consume() as MakeQuoteResponse

                                // A null or false status both take the failure branch. Only an
                                // explicit true counts as submitted.
                                if (createOrderResponse.status == true) {

                                    val preferenceEmail = PrefManager.getEmail()

                                    // The stored user email is used first when it is non-empty. An
                                    // empty string moves on to the booking's primary contact.
                                    if (preferenceEmail.isNotEmpty()) {
                                        showInfoDialog(
                                            requireContext(),
                                            getString(R.string.change_request_submitted_txt),
                                            getString(R.string.change_request_email_note, preferenceEmail),
                                            getString(R.string.ok),
                                            this@PtrOfflineChangeBookingForm
                                        )
                                    } else {
                                        // Fall back to the booking's primary contact email when no user email is stored
                                        val bookingDetailData = viewModel.bookingDetailLive.value
                                        // If the booking detail, its contact or the contact's
                                        // email is missing, the result is the same dialog with the
                                        // generic received message instead of an email note.
                                        if (bookingDetailData != null) {
                                            val contact = bookingDetailData.primaryContact
                                            if (contact != null) {
                                                val email = contact.email
                                                if (email != null) {
                                                    showInfoDialog(
                                                        requireContext(),
                                                        getString(R.string.change_request_submitted_txt),
                                                        getString(R.string.change_request_email_note, email),
                                                        getString(R.string.ok),
                                                        this@PtrOfflineChangeBookingForm
                                                    )
                                                } else {
                                                    showInfoDialog(
                                                        requireContext(),
                                                        getString(R.string.change_request_submitted_txt),
                                                        getString(R.string.change_request_received),
                                                        getString(R.string.ok),
                                                        this@PtrOfflineChangeBookingForm
                                                    )
                                                }
                                            } else {
                                                showInfoDialog(
                                                    requireContext(),
                                                    getString(R.string.change_request_submitted_txt),
                                                    getString(R.string.change_request_received),
                                                    getString(R.string.ok),
                                                    this@PtrOfflineChangeBookingForm
                                                )
                                            }
                                        } else {
                                            showInfoDialog(
                                                requireContext(),
                                                getString(R.string.change_request_submitted_txt),
                                                getString(R.string.change_request_received),
                                                getString(R.string.ok),
                                                this@PtrOfflineChangeBookingForm
                                            )
                                        }
                                    }
                                } else {
                                    // A non-true status is handled like an error: failure result,
                                    // pop back and clear the body, but with no snackbar.
                                    FragmentResults.setResult(
                                        bundleOf("make_quote_status_false_key" to true),
                                        this@PtrOfflineChangeBookingForm,
                                        "make_quote_status_false"
                                    )
                                    findNavControllerOrNull()?.popBackStack(requireActivity())
                                    viewModel.makeQuoteBody.value = null
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
