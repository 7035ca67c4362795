/*
 * Shows the booking's flights in a list with a text field and submits a cancellation quote request
 * through a shared MyBookingsViewModel. The button opens a confirmation dialog, and its primary
 * action posts a MakeQuoteBody to makeQuoteBody. The fragment observes makeQuoteResult: while the
 * request is in progress it shows progress and sets expanded-all to true, and clicks are handled
 * only when isExpandedAll is false. On success a dialog appears, and its OK sets a
 * "call_ptr_api_again" result. On error or a non-true status it sets a "make_quote_status_false"
 * result and pops back.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.booking.adapters.FlightBookingAdapter
import fragmentresult.FragmentResults
import app.mybookings.MyBookingsViewModel
import extensions.findNavControllerOrNull
import app.view.handlers.ConfirmClickHandler
import app.view.handlers.DualActionClickHandler
import app.ui.binding.SearchListBinding
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.MakeQuoteResponse
import com.cyrara.app.data.models.responses.booking.MakeQuoteBody
import com.cyrara.app.utils.makeStatusBarTransparent
import com.cyrara.app.utils.popBackStack
import com.cyrara.app.utils.showConfirmDialog
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PtrOfflineCancellationForm : BaseFragment(), View.OnClickListener, DualActionClickHandler,
    ConfirmClickHandler {

    /**
     * Koin's sharedViewModel scopes this model to the activity, so its state outlives this
     * fragment; that is why every exit path resets makeQuoteBody and expanded-all.
     */
    private val viewModel: MyBookingsViewModel by sharedViewModel()
    /**
     * Holds the view binding only between onCreateView and onDestroyView, where it is set back to
     * null.
     */
    var binding: SearchListBinding? = null
    private val adapter = FlightBookingAdapter()
    private val handleMakeQuoteState: (DataState?) -> Unit = {
        if (it != null) {
            if (it.isInProgress) {
                binding!!.progressBar.show()
                viewModel.setExpandedAll(true)
            } else {
                if (it.error != null) {
                    binding?.progressBar?.hide()
                    viewModel.setExpandedAll(false)
                    // A snackbar appears only when consume() returns a message.
                    it.error.consume()?.let { msg -> toastHelper.showErrorSnackbar(requireContext(), msg) }
                    FragmentResults.setResult(
                        bundleOf("make_quote_status_false_key" to true),
                        this,
                        "make_quote_status_false"
                    )
                    findNavControllerOrNull()?.let { navController ->
                        navController.popBackStack(requireActivity())
                    }
                    // Clears the pending request body before leaving, as on every other exit path.
                    viewModel.makeQuoteBody.value = null
                }
                if (it.data != null) {
                    binding?.progressBar?.hide()
                    viewModel.setExpandedAll(false)
                    // LiveData replays its last value to a new observer, so without this check a
                    // recreated view would show the success dialog again.
                    if (!it.data.isConsumed) {
                        val result = it.data.consume() as MakeQuoteResponse
                        if (result.status == true) {
                            // The email text comes from the first available source: the logged-in
                            // email if it is not empty, then the booking's primary contact email,
                            // then a message without any email.
                            val loggedInEmail = PrefManager.email
                            if (loggedInEmail.isNotEmpty())
                                requireContext().showConfirmDialog(
                                    getString(R.string.cancellation_request_submitted_txt),
                                    getString(R.string.keep_checking_your_email_txt, loggedInEmail),
                                    getString(R.string.ok),
                                    this
                                )
                            else viewModel.bookingDetailLive.value?.primaryContact?.email?.let { emailContact ->
                                requireContext().showConfirmDialog(
                                    getString(R.string.cancellation_request_submitted_txt),
                                    getString(R.string.keep_checking_your_email_txt, emailContact),
                                    getString(R.string.ok),
                                    this
                                )
                            } ?: requireContext().showConfirmDialog(
                                getString(R.string.cancellation_request_submitted_txt),
                                getString(R.string.keep_checking_your_email_txt_without_email),
                                getString(R.string.ok),
                                this
                            )
                        } else {
                            // Reached when status is false or null, because only an exact true
                            // counts as success.
                            FragmentResults.setResult(
                                bundleOf("make_quote_status_false_key" to true),
                                this,
                                "make_quote_status_false"
                            )
                            findNavControllerOrNull()?.let { navController ->
                                navController.popBackStack(requireActivity())
                            }
                            viewModel.makeQuoteBody.value = null
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchListBinding.inflate(layoutInflater, container)
        binding!!.root.makeStatusBarTransparent(requireActivity())
        return binding!!.root
    }

    override fun onDestroyView() {
        // Resets the busy flag on the activity-scoped model so a new view does not start with
        // clicks blocked.
        viewModel.setExpandedAll(false)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.imageButton.setOnClickListener(this)
        binding!!.button.setOnClickListener(this)
        // Registering with viewLifecycleOwner removes the back callback when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            PtrOfflineCancellationBackCallback(this)
        )
        binding!!.recyclerView.apply {
            isNestedScrollingEnabled = true
            adapter = this@PtrOfflineCancellationForm.adapter
        }
        // Fills the list once from the booking detail already loaded; later changes to
        // bookingDetailLive are not observed here.
        viewModel.bookingDetailLive.value?.flightDetails?.flights?.let { adapter.setItems(it) }
        viewModel.makeQuoteResult.observe(viewLifecycleOwner, Observer(handleMakeQuoteState))
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                // The image button leaves the screen unless a request is in progress.
                binding!!.imageButton.id -> {
                    if (!viewModel.isExpandedAll) {
                        viewModel.makeQuoteBody.value = null
                        NavHostFragment.findNavController(this).popBackStack(requireActivity())
                    }
                }
                // The dialog reports back through onPrimaryClick and onSecondaryClick, because
                // this fragment is passed as its handler.
                binding!!.button.id -> if (!viewModel.isExpandedAll) ViewUtils.showConfirmationDialog(requireContext(),
                    getString(R.string.confirm_flight_ticket_cancellation),
                    getString(R.string.are_you_sure_you_want_to_cancel_your_flight_ticket),
                    getString(R.string.confirm),
                    getString(R.string.go_back),
                    this
                )
            }
        }
    }

    /**
     * Runs when the cancellation is confirmed; the isAdded check skips the work once the fragment
     * is detached.
     */
    override fun onPrimaryClick() {
        if (isAdded) {
            val id = viewModel.searchQueryLive.value
            val body = MakeQuoteBody(id, "CANCEL", binding!!.editText.text.toString())
            // postValue can be called from any thread and is delivered later on the main thread;
            // when not connected, a snackbar appears and no request is posted.
            if (analyticsTracker.isConnected()) viewModel.makeQuoteBody.postValue(body)
            else toastHelper.showResourceSnackbar(requireContext())
        }
    }

    /**
     * Choosing to go back from the confirmation dialog needs no action here.
     */
    override fun onSecondaryClick() {}

    /**
     * Called from the OK button of the success dialog, which asks the previous screen to call the
     * PTR API again.
     */
    override fun onConfirmClick() {
        FragmentResults.setResult(bundleOf("call_ptr_api_again_key" to true), this, "call_ptr_api_again")
        // Pops back only when the current destination is ptrConfirmScreen, so a second call cannot
        // pop an unrelated screen.
        if (findNavControllerOrNull()?.currentDestination?.id == R.id.ptrConfirmScreen)
            NavHostFragment.findNavController(this).popBackStack(requireActivity())
        viewModel.makeQuoteBody.value = null
    }
}
