/*
 * Shows a centred dialog where the first name, last name and remarks of a hotel booking are edited
 * and submitted through the shared MyBookingsViewModel. The fields are prefilled from the view
 * model's pending values, an actionView click validates them, and a valid form is posted as a
 * HotelBookingInfoChangeBody to hotelChangeBody. The outcome comes back through hotelChangeResult
 * into handleState, which switches the progress look, resets hotelChangeBody and then closes the
 * dialog on data or shows the error in a snackbar. A rvFlowCalendar click clears the view model's
 * repository and navigates back without submitting.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import android.os.Bundle
import android.content.res.Resources
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.FormBinding2
import app.ui.form.showError
import app.mybookings.MyBookingsViewModel
import extensions.findNavControllerOrNull
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.my_bookings.HotelBookingInfoChangeBody
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.utils.dpToPx
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.isAlphabeticName
import com.cyrara.app.utils.navigateBack
import drawables.DrawableLoader
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class HotelBookingChangeFragment : DialogFragment(), View.OnClickListener {

    /**
     * Shared with other screens of the same host, so pending values and the result LiveData
     * outlive this dialog.
     */
    val viewModel: MyBookingsViewModel by sharedStateViewModel()
    private var _binding: FormBinding2? = null
    val binding: FormBinding2
        get() = _binding!!

    /**
     * These getters read the views on each access and trim them, so they only work while the
     * binding is set.
     */
    private val firstName get() = binding.etNote.text.toString().trim()
    private val lastName get() = binding.tvReason.text.toString().trim()
    private val remarks get() = (binding.llEditText as EditText).text.toString().trim()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FormBinding2.bind(inflater.inflate(R.layout.change_hotel_booking, container, false))
        return binding.constraintRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This first layout call is replaced by the width set a few lines below.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        with(binding) {
            val width: Int = Resources.getSystem().displayMetrics.widthPixels

            dialog?.window?.setBackgroundDrawable(DrawableLoader.getDrawable(requireContext(),  R.color.transparent))
            // The dialog spans the screen width less 32 dp; for example, if dpToPx returns 96 on a
            // 1080 px wide screen, the window is 984 px wide.
            dialog?.window?.setLayout(width - dpToPx(32.0f, resources), WindowManager.LayoutParams.WRAP_CONTENT)
            dialog?.window?.attributes?.gravity = Gravity.CENTER_HORIZONTAL

            rvFlowCalendar.setOnClickListener(this@HotelBookingChangeFragment)
            actionView.setOnClickListener(this@HotelBookingChangeFragment)

            // Name fields are prefilled only when the pending value is non-empty, while the
            // remarks field is always overwritten, with an empty text when its pending value is
            // null or empty.
            if (viewModel.pendingBookingId.isNotEmpty()) {
                etNote.text = viewModel.pendingBookingId.toEditable()
            }
            if (viewModel.pendingBookingRef.isNotEmpty()) {
                tvReason.text = viewModel.pendingBookingRef.toEditable()
            }

            (llEditText as EditText).text = viewModel.pendingCancelId.toEditable()

            // Bound to the view lifecycle so the observer is removed when the dialog's view is
            // destroyed.
            viewModel.hotelChangeResult.observe(viewLifecycleOwner, ::handleState)
        }

        val backPressedCallback = HotelBookingChangeBackCallback(this)

        // Registered with the view lifecycle owner, so the callback is dropped along with the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onClick(v: View?) {
        with(binding) {
            when (v?.id) {
                rvFlowCalendar.id -> {
                    viewModel.clearRepository()

                    findNavControllerOrNull()?.navigateBack(requireActivity())
                }

                actionView.id -> {

                    // Every check below runs even after one fails, so every invalid field gets its
                    // error, and the last requestFocus call decides which field ends up focused.
                    var allValid = true

                    // Both names are compared as one joined string; with pending values "Ann" and
                    // "Lee", typed names "Ann" and "Lee" and unchanged remarks, nothing is
                    // submitted and only the snackbar appears.
                    if ("${viewModel.pendingBookingId} ${viewModel.pendingBookingRef}" == "$firstName $lastName" && viewModel.pendingCancelId == remarks) {
                        dialog?.window?.decorView?.run {
                            Snackbar.make(this, "No field updated", Snackbar.LENGTH_LONG).show()
                        }
                        allValid = false
                    } else {
                        // A name passes only if it is non-empty after trimming and
                        // isAlphabeticName accepts it; a passing field gets showError with a null
                        // message.
                        if (firstName.isNotEmpty() && isAlphabeticName(firstName)) {
                            showError(etNote as AppCompatEditText, "binding.etFirstName", null)
                        } else {
                            allValid = false
                            etNote.apply {
                                error = getString(com.cyrara.app.R.string.alert_first_name)
                                requestFocus()
                            }
                        }

                        if (lastName.isNotEmpty() && isAlphabeticName(lastName)) {
                            showError(tvReason as AppCompatEditText, "binding.etLastName", null)
                        } else {
                            allValid = false
                            tvReason.apply {
                                error = getString(com.cyrara.app.R.string.alert_first_name)
                                requestFocus()
                            }
                        }

                        // Remarks only need to be non-empty after trimming; no character check is
                        // applied.
                        if (remarks.isEmpty()) {
                            allValid = false
                            (llEditText as EditText).apply {
                                error = getString(com.cyrara.app.R.string.alert_field_remarks)
                                requestFocus()
                            }
                        } else {
                            showError(llEditText as AppCompatEditText, "binding.etRemarks", null)
                        }
                    }

                    if (allValid) {
                        // The current searchQueryLive value is sent with the three trimmed fields,
                        // and posting makes the change visible to whatever observes
                        // hotelChangeBody.
                        viewModel.hotelChangeBody.postValue(
                            HotelBookingInfoChangeBody(
                                viewModel.searchQueryLive.value,
                                firstName,
                                lastName,
                                remarks
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * While a request is in progress, the button is recoloured and the progress bar is shown. A data or
     * error result hides it again, and only results not marked handled are acted on.
     */
    fun handleState(state: DataState?) {
        // Only the in-progress branch shows the progress bar; a null state or a state with no
        // progress, data or error leaves the view as it is.
        if (state != null && state.isInProgress) {
            binding.run {
                actionView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black2))
                llWhoAwarded.isVisible = true
            }
        } else if (state != null && state.data != null) {
            hideProgress()

            // A result already marked consumed only hides the progress, so a value re-delivered to
            // a new observer does not navigate twice.
            if (!state.data.isConsumed) {
                // The request body is reset before leaving, so the form is not left posted after a
                // result.
                viewModel.hotelChangeBody.postValue(null)
                val message = state.data.value as String
                // Re-emit the current value so observers refresh.
                viewModel.searchQueryLive.value = viewModel.searchQueryLive.value

                findNavControllerOrNull()?.navigateBack(requireActivity())
            }
        } else if (state != null && state.error != null) {
            hideProgress()

            // As with data, a consumed error only hides the progress and is not shown again.
            if (!state.error.isConsumed) {
                viewModel.hotelChangeBody.postValue(null)
                val message = state.error.value as String
                dialog?.window?.decorView?.run { SnackbarUtils.showViewSnackbar(this, message) }
            }
        }
    }

    private fun hideProgress() {
        binding.run {
            actionView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            llWhoAwarded.gone()
        }
    }

    /**
     * Null and empty input both give an empty Editable, so a field is never filled with the text
     * "null".
     */
    private fun String?.toEditable(): Editable =
        if (isNullOrEmpty()) Editable.Factory.getInstance().newEditable("")
        else Editable.Factory.getInstance().newEditable(this)
}
