/*
 * Runs the email verification step: it shows a code entry, submits the entered code through the
 * shared OtpViewModel and reacts to its send, resend and verify results. The nav arguments
 * isFromHome and isFromBooking decide whether a code is requested on open, the wording, the
 * footer's visibility and where a successful check navigates. ResendTimer and OtpInputCallback are
 * both handed the binding and this fragment. otp is the code that the submit button sends, and
 * timer is the running countdown, which a Resend click replaces. The view model session is reset
 * when the fragment itself is destroyed.
 */
package com.cyrara.app.view.auth.fragment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.auth.OTPCodeBody
import com.cyrara.app.data.models.bodies.auth.OTPInfo
import com.cyrara.app.utils.NetworkChecker
import com.cyrara.app.utils.applyClickEnabledState
import com.cyrara.app.utils.applyRootWindowPadding
import com.cyrara.app.utils.navigateUpOrThrow
import androidx.lifecycle.Observer
import com.cyrara.app.view.auth.AuthActivity
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import app.ui.binding.OtpInputBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.auth.viewmodel.OtpViewModel

class OTPFragment : BaseFragment() {

    /**
     * Nullable so the view can be released; it is valid only between onCreateView and
     * onDestroyView.
     */
    private var binding: OtpInputBinding? = null
    /**
     * sharedViewModel scopes this to the host activity, so its email and results outlive this
     * fragment's view.
     */
    private val viewModel: OtpViewModel by sharedViewModel()
    private val navArgs: OtpFragmentArgs by navArgs()
    var otp = ""
    /**
     * Only this fragment replaces the countdown; other code may read it.
     */
    var timer: CountDownTimer? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OtpInputBinding.inflate(layoutInflater, container)
        binding!!.root.applyRootWindowPadding(requireActivity())
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Home and booking flows request a code here on open, using the saved email. With no saved
        // email nothing is requested, and viewModel.email keeps whatever it held before.
        if (navArgs.isFromHome || navArgs.isFromBooking) {
            if (PrefManager.getEmail().isNotEmpty()) {
                viewModel.email = PrefManager.getEmail()
                viewModel.requestOtp(OTPInfo(email = PrefManager.getEmail()))
            }
        }

        val binding = binding!!
        // The countdown starts as soon as the view is set up, and onDestroyView cancels it.
        timer = ResendTimer(binding, this).also { it.start() }

        binding.logoImage.setImageResource(R.drawable.ic_pending_circle)
        binding.iconImage.visibility = View.GONE
        // Submit stays disabled until code entry reports a complete code.
        binding.submitButton.applyClickEnabledState(false)

        if (navArgs.isFromBooking) {
            binding.footerText.visibility = View.GONE
        } else {
            binding.footerText.visibility = View.VISIBLE
        }

        if (!navArgs.isFromBooking) {
            binding.descriptionText.text =
                "Enter the verification code sent to\n ${viewModel.email}"
        } else {
            binding.descriptionText.text =
                "Enter the verification code sent to\n ${viewModel.email}\n to proceed with your booking."
        }

        binding.otpInput.run {
            requestInputFocus()
            setCallback(OtpInputCallback(binding, this@OTPFragment))
        }

        // Booking and home flows just go back. Any other flow starts a fresh AuthActivity tagged
        // with Source OnboardingFragment.
        binding.footerText.setOnClickListener {
            if (navArgs.isFromBooking)
                findNavController().navigateUpOrThrow(requireActivity())
            else if (navArgs.isFromHome)
                findNavController().navigateUpOrThrow(requireActivity())
            else {
                val intent = Intent(requireContext(), AuthActivity::class.java)
                intent.putExtra("Source", "OnboardingFragment")
                startActivity(intent)
            }
        }

        binding.submitButton.setOnClickListener {
            if (NetworkChecker(requireContext()).isConnected()) {
                // A code whose length is not six is ignored without any message. The button stays
                // disabled until a verify result re-enables it, so the same code cannot be sent
                // twice meanwhile.
                if (otp.length == 6) {
                    viewModel.submitOtpCode(OTPCodeBody(otp))
                    binding.loadingBar.show()
                    binding.submitButton.applyClickEnabledState(false)
                }
            } else {
                showNoInternetMessage()
            }
        }

        binding.titleText.setOnClickListener {
            // The title text doubles as the resend link. Its text is compared literally, so a
            // click while it shows anything else does nothing.
            if (binding.titleText.text == "Resend") {
                // A resend restarts the countdown only while one is running
                timer?.let { currentTimer ->
                    currentTimer.cancel()
                    timer = ResendTimer(binding, this).also { it.start() }
                    viewModel.requestOtpResend(
                        OTPInfo(
                            "",
                            viewModel.email
                        )
                    )
                }
            }
        }

        viewModel.otpResendResult.observe(viewLifecycleOwner) { isResent ->
            if (isResent == false) {
                toastHelper.showErrorSnackbar(requireContext(), "Could not resend otp, try again")
            }
        }

        viewModel.otpSendResult.observe(viewLifecycleOwner, OtpSendResultObserver())

        // Null means no result yet. Any non-null result re-enables submit and hides the loader
        // before the success or failure branch runs.
        viewModel.verifyOtpResult.observe(viewLifecycleOwner) { isVerified ->
            if (isVerified != null) {
                binding.submitButton.applyClickEnabledState(true)
                binding.loadingBar.hide()

                if (isVerified) {
                    // The verified flag is saved before any navigation happens.
                    PrefManager.saveEmailVerified(true)
                    binding.logoImage.setImageResource(R.drawable.ic_five_tick_circle)
                    binding.iconImage.setImageResource(R.drawable.ic_round_tick)
                    binding.iconImage.visibility = View.VISIBLE
                    binding.otpInput.clearBoxStates()

                    // From home, the activity's verify-email indicator is refreshed before going
                    // back; the cast assumes HomeActivity is the host.
                    if (navArgs.isFromHome) {
                        if (navArgs.isFromHome) {
                            (requireActivity() as HomeActivity).updateVerifyEmailVisibility()
                        }
                        findNavController().navigateUpOrThrow(requireActivity())

                    } else {
                        if (!navArgs.isFromBooking) {
                            // If the activity was started with signup_is_the_first_page set to
                            // true, a new AuthActivity starts instead and the back stack is left
                            // unchanged.
                            val bundle = requireActivity().intent.extras
                            if (bundle != null) {
                                val from = bundle.getBoolean("signup_is_the_first_page")
                                if (from) {
                                    val intent = Intent(requireContext(), AuthActivity::class.java)
                                    intent.putExtra("Source", "OnboardingFragment")
                                    startActivity(intent)
                                    return@observe
                                }
                            }

                            // The pop is not inclusive, so dest_login (the landing) stays as the visible
                            // destination.
                            findNavController().popBackStack(R.id.dest_login, false)
                        } else {
                            // In the booking flow, success simply returns to the previous screen.
                            findNavController().navigateUpOrThrow(requireActivity())
                        }
                    }
                } else {
                    // A rejected code shows the wrong icon and clears the boxes. Submit was
                    // already re-enabled above, so the user can try again.
                    binding.logoImage.setImageResource(R.drawable.ic_five_tick_circle)
                    binding.iconImage.setImageResource(R.drawable.ic_wrong_red)
                    binding.iconImage.visibility = View.VISIBLE
                    binding.otpInput.clearBoxStates()
                    toastHelper.showErrorSnackbar(requireContext(), "Wrong otp, please enter the correct code")
                }
            }
        }
    }

    /** Tells the user when the first code could not be sent. */
    private inner class OtpSendResultObserver : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            if (value == false) {
                toastHelper.showErrorSnackbar(requireContext(), "Could not send otp, try again")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The bottom nav is hidden on every resume in the home flow, not just the first time.
        if (navArgs.isFromHome) {
            (requireActivity() as HomeActivity).hideBottomNav()
        }
    }

    override fun onDestroyView() {
        // Cancelling here stops the timer, which was handed the binding, from ticking after the
        // view is gone.
        timer?.cancel()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs in onDestroy rather than onDestroyView, so a view rebuilt from the back stack
        // keeps the session. Because the view model is shared, the reset also affects other
        // screens that use it.
        viewModel.resetSession()
    }
}
