/*
 * Runs the admin two-factor code step: verifyOtp submits a six-digit code through the
 * activity-shared OtpViewModel, and each DataState from admin2faResult reaches two observers. One
 * mirrors isInProgress onto the progress bar, and the other runs handleVerifyState. The back
 * button navigates only while the progress bar is hidden. On success the screen either replaces
 * the activity with HomeActivity when the source is the onboarding screen, or posts an
 * "admin2faLogin" fragment result and leaves through the back button.
 */
package com.cyrara.app.view.auth.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.auth.Admin2FAOTPBody
import com.cyrara.app.data.models.responses.Admin2FAOTPResponse
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.NetworkChecker
import com.cyrara.app.utils.applyWindowInsets
import com.cyrara.app.utils.navigateUp
import com.cyrara.app.utils.setButtonEnabled
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.segment.analytics.Properties
import com.uxcam.UXCam
import androidx.fragment.app.setFragmentResult
import app.util.AppHelpers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.binding.Admin2FAOtpBinding
import app.auth.viewmodel.OtpViewModel

class Admin2FAOtpFragment : BaseFragment() {

    /**
     * Shared with the host activity, so its state outlives this fragment's view; that is why
     * onDestroy resets the session.
     */
    private val viewModel: OtpViewModel by sharedViewModel()
    /**
     * Set in onCreateView and nulled in onDestroyView; every binding!! access outside that span
     * throws.
     */
    private var binding: Admin2FAOtpBinding? = null
    private val navArgs: Admin2FAOtpFragmentArgs by navArgs()

    /**
     * verifyOtp submits this only when it has exactly OTP_LENGTH characters; any other value is
     * ignored.
     */
    var otpCode: String = ""


    companion object {
        private const val OTP_LENGTH = 6

        @JvmStatic
        fun getBinding(fragment: Admin2FAOtpFragment) = fragment.binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = Admin2FAOtpBinding.bind(
            layoutInflater.inflate(
                R.layout.admin_2_fa_otp,
                container,
                false
            )
        )
        binding!!.root.apply {
            applyWindowInsets(binding!!.root, requireActivity())
        }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Done in onDestroy rather than onDestroyView, so the session survives a recreated view
        // while the fragment itself stays.
        viewModel.resetSession()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            logoImage.setImageResource(R.drawable.ic_otp_image)
            iconImage.visibility = View.GONE

            // Starts disabled; handleVerifyState and showVerifyError then switch it around each
            // request.
            verifyButton.setButtonEnabled(false)
            descriptionText.text =
                "Please enter the verification code sent\n to ${viewModel.verificationId}"
            otpInput.requestInputFocus()
            otpInput.setCallback(Admin2FAOtpListener(this, this@Admin2FAOtpFragment))
            verifyButton.setOnClickListener {
                verifyOtp()
            }
            backButton.setOnClickListener {
                // Going back is only allowed while no verification request is running
                if (binding!!.progressBar.visibility == View.GONE || binding!!.progressBar.visibility == View.INVISIBLE)
                    navigateBack()
            }

        }
        // This observer keeps progressBar visibility in step with isInProgress, which the back
        // button checks. It is registered first so the visibility is current before
        // handleVerifyState clicks back after a successful code.
        viewModel.admin2faResult.observe(viewLifecycleOwner) { state ->
            binding!!.progressBar.visibility = if (state.isInProgress) View.VISIBLE else View.GONE
        }
        // LiveData re-delivers its latest value to the observers of a new view, which is why
        // handleVerifyState checks isConsumed before acting.
        viewModel.admin2faResult.observe(viewLifecycleOwner) {
            handleVerifyState(it)
        }

        // Tied to viewLifecycleOwner, so this system back handler is removed together with the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            Admin2FaOtpBackCallback(this)
        )

    }

    private fun navigateBack() {
        viewModel.submitAdmin2fa(null)
        viewModel.phoneNumber = ""
        viewModel.countryCode = ""
        // If no NavController is found, nothing navigates, but the view model fields above are
        // still cleared.
        AppHelpers.findNavControllerOrNull(this)?.navigateUp(requireActivity())
    }


    private fun verifyOtp() {
        // When offline, nothing is sent and only a message is shown.
        if (requireContext().let { NetworkChecker(it) }.isConnected()) {
            // A code of any other length, for example five digits, returns without any feedback.
            if (this.otpCode.length == OTP_LENGTH) {
                // The body's username and password come from the view model's countryCode and
                // phoneNumber as they stand, along with the stored FCM token.
                viewModel.submitAdmin2fa(
                    Admin2FAOTPBody(
                        username = viewModel.countryCode,
                        password = viewModel.phoneNumber,
                        fcmToken = PrefManager.fcmToken,
                        otp = this.otpCode
                    )
                )

            }
        } else {
            showNoInternetMessage()
        }
    }


    private fun handleVerifyState(admin2faOtpState: DataState?) {
        if (admin2faOtpState == null) return
        if (admin2faOtpState.isInProgress) {
            binding!!.progressBar.show()
            binding!!.verifyButton.setButtonEnabled(false)
        } else {
            // Data takes precedence over error: this let block returns Unit, so the error branch
            // after the Elvis operator runs only when data is null.
            admin2faOtpState.data?.let { dataEvent ->
                binding!!.progressBar.hide()
                if (!dataEvent.isConsumed) {
                    AnalyticsTracker.identifyUser(
                        PrefManager.userKey,
                        PrefManager.email,
                        PrefManager.getContactEmail(),
                        ""
                    )
                    // The cast throws if the payload is not an Admin2FAOTPResponse.
                    val otpResponse = dataEvent.consume() as Admin2FAOTPResponse
                    // status is compared with true, so a null status takes the error path, just as
                    // false does.
                    if (otpResponse.status == true) {
                        val admin2faResult = otpResponse.admin2faLoginResult
                        // A true status without a login result is still treated as a failed
                        // sign-in.
                        if (admin2faResult != null) {
                            viewModel.phoneNumber = ""
                            viewModel.countryCode = ""
                            binding!!.logoImage.setImageResource(R.drawable.ic_otp_entered)
                            binding!!.iconImage.setImageResource(R.drawable.ic_verified_image)
                            binding!!.iconImage.visibility = View.VISIBLE
                            binding!!.otpInput.clearBoxStates()
                            UXCam.setUserIdentity(PrefManager.email)
                            // A null source takes the same route as any source other than the
                            // onboarding screen.
                            navArgs.sourcefragmentvalue?.let { source ->
                                if (source == "OnboardingFragment") {
                                    requireActivity().finish()
                                    val intent = Intent(requireContext(), HomeActivity::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    startActivity(intent)
                                } else {
                                    setFragmentResult(
                                        "admin2faLogin",
                                        bundleOf("admin2faLogin_key" to true)
                                    )
                                    // The click goes through the back listener, which navigates
                                    // only because the first observer has already hidden the
                                    // progress bar for this finished state. navigateBack then
                                    // clears the phone fields again and navigates up.
                                    binding!!.backButton.performClick()

                                }
                            } ?: run {
                                setFragmentResult(
                                    "admin2faLogin",
                                    bundleOf("admin2faLogin_key" to true)
                                )
                                binding!!.backButton.performClick()
                            }

                            AnalyticsTracker.trackLoggedIn(Properties())
                        } else showVerifyError()
                    } else {
                        showVerifyError()
                    }
                }

            } ?: admin2faOtpState.error?.let { errorEvent ->
                binding!!.progressBar.hide()
                // Re-enabled on every error state, even one already consumed, so the user can try
                // again.
                binding!!.verifyButton.setButtonEnabled(true)
                if (!errorEvent.isConsumed) {
                    val errorMessage =
                        errorEvent.consume().toString()
                    showErrorToast(requireContext(), errorMessage)
                }
            }
        }
    }

    /**
     * Runs when the response reports failure: it marks the code boxes with the error icon, clears
     * their states and re-enables the button for another attempt.
     */
    private fun showVerifyError() {
        toastHelper.showErrorSnackbar(requireContext(), "Could not sign in!")
        binding!!.logoImage.setImageResource(R.drawable.ic_otp_entered)
        binding!!.iconImage.setImageResource(R.drawable.ic_error_today_outlined)
        binding!!.iconImage.visibility = View.VISIBLE
        binding!!.otpInput.clearBoxStates()
        binding!!.verifyButton.setButtonEnabled(true)
    }

}
