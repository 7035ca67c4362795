/*
 * Drives the sign-up form: it wires the inputs when the view is built, checks every field on
 * submit and hands a SignupBody to the shared OtpViewModel. The view model's signupResult LiveData
 * comes back through handleSignupState, which moves between a busy, a success and an error state.
 * On success it records an analytics event and navigates to the OTP screen. The binding is set in
 * onCreateView and is dereferenced with !! everywhere after that, so no handler may run before the
 * view exists.
 */
package com.cyrara.app.view.auth.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.auth.SignupBody
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.NetworkChecker
import com.cyrara.app.utils.applyInsets
import com.cyrara.app.utils.navigateUp
import com.cyrara.app.utils.removeSpaces
import com.cyrara.app.utils.setButtonEnabled
import com.cyrara.app.utils.setConditionInvalid
import com.cyrara.app.utils.setConditionNeutral
import com.cyrara.app.utils.setConditionValid
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.segment.analytics.Properties
import app.ui.binding.FormBinding3
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.auth.viewmodel.OtpViewModel

class CreateAccountFragment : BaseFragment(), View.OnClickListener {

    /**
     * Static accessors that let the separate watcher and listener classes reach the fragment's
     * private binding and its checkbox handler.
     */
    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun getBinding(fragment: CreateAccountFragment) = fragment.binding!!

        @JvmStatic
        fun getPasswordFrom(fragment: CreateAccountFragment) = fragment.password

        @JvmStatic
        fun handleCheckedChange(fragment: CreateAccountFragment, isChecked: Boolean) = fragment.clearEmailError(isChecked)
    }

    /**
     * Set in onCreateView; every later use asserts it is non-null.
     */
    private var binding: FormBinding3? = null
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the same instance, including the
     * email stored on it, is visible to other fragments of that activity.
     */
    private val viewModel: OtpViewModel by sharedViewModel()
    /**
     * Reads the field bound as passwordInput, and the email error below is shown on that same
     * field.
     */
    private val email: String
        get() = binding!!.passwordInput.text.toString()
    /**
     * Reads the field bound as emailInput, which is also the field that gets the
     * PasswordTextWatcher.
     */
    val password: String
        get() = binding!!.emailInput.text.toString()
    /**
     * Dashes are stripped before removeSpaces runs, so "0171-234" becomes "0171234" before any
     * further change removeSpaces makes.
     */
    private val phoneNumber: String
        get() = binding!!.phoneInput.text.toString().replace("-", "")
            .removeSpaces()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The !! throws if Android passes a null container.
        binding = FormBinding3.inflate(layoutInflater, container!!)
        binding!!.root.applyInsets(requireActivity())
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.progressBar.hide()
        binding.emailInput.addTextChangedListener(PasswordTextWatcher(this))

        // Only PK selects a different country; BD, GLOBAL and every other region start the picker
        // on "bd".
        when (PrefManager.getRegion()) {
            Region.BD -> {
                binding.countryPicker.setCountryForNameCode("bd")
            }

            Region.PK -> {
                binding.countryPicker.setCountryForNameCode("pk")
            }

            Region.GLOBAL -> {
                binding.countryPicker.setCountryForNameCode("bd")
            }
            else -> {
                binding.countryPicker.setCountryForNameCode("bd")
            }
        }

        // After this the picker validates phoneInput, and submit reads the result through
        // isValidFullNumber.
        binding.countryPicker.registerCarrierNumberEditText(binding.phoneInput)
        binding.emailInput.typeface = binding.passwordInput.typeface
        binding.submitButton.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.clearButton.setOnClickListener(this)
        // The root has to be focusable and hold focus, or the key listener never receives the back
        // key.
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        binding.root.setOnKeyListener(BackKeyListener(binding))
        binding.footerText.movementMethod = LinkMovementMethod.getInstance()
        binding.footerText.setText(
            "By creating this account, you are agreeing to our terms and conditions ",
            TextView.BufferType.SPANNABLE
        )
        val termsAndConditions = binding.footerText.text as Spannable
        // In the text above, "terms and conditions" starts at index 50 and runs for 20 characters,
        // so the clickable span covers exactly those words and not the trailing space.
        termsAndConditions.setSpan(TermsSpan(this), 50, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.subtitleText.setConditionNeutral(requireContext())
        binding.helperText.setConditionNeutral(requireContext())
        binding.linkText.setConditionNeutral(requireContext())
        // Checking the box clears the checkbox error set by a failed submit.
        binding.rememberCheckBox.setOnCheckedChangeListener(
            CreateAccountCheckedListener(this)
        )
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // recreated view registers a fresh one.
        viewModel.signupResult.observe(viewLifecycleOwner) { state ->
            handleSignupState(state)
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, CreateAccountBackCallback(this)
        )
    }

    override fun onClick(v: View?) {
        val binding = binding!!
        val id = v?.id
        when (id) {
            // When the activity was opened with Source "OnboardingFragment", this jumps to
            // onboarding; otherwise it pops the back stack.
            binding.titleText.id -> {
                if (requireActivity().getIntent().getExtras()
                        ?.getString("Source", "") == "OnboardingFragment"
                ) {
                    findNavController().navigate(R.id.action_global_onboardingFragment)
                } else {
                    findNavController().navigateUp(requireActivity())
                }
            }

            binding.submitButton.id -> {
                // Every check below runs even after an earlier one fails, so all indicators are
                // refreshed. Of the failing fields that take focus, the last one checked ends up
                // focused.
                var isFormValid = true
                if (!(email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email)
                        .matches())
                ) {
                    binding.passwordInput.error = "Invalid email"
                    binding.passwordInput.requestFocus()
                    isFormValid = false
                }

                if (phoneNumber.isEmpty()) {
                    binding.phoneInput.error = getString(R.string.phone_number)
                    binding.phoneInput.requestFocus()
                    isFormValid = false
                } else {
                    // A number that is not empty is still rejected unless the picker reports it is
                    // complete for the selected country.
                    if (binding.countryPicker.isValidFullNumber) {
                        binding.phoneInput.error = null
                    } else {
                        binding.phoneInput.error = getString(R.string.error_invalid_phone)
                        binding.phoneInput.requestFocus()
                        isFormValid = false
                    }
                }

                // The three password rules each colour their own indicator. For example,
                // "abcdefg1" passes the length check (8) and the digit check but fails the
                // mixed-case check.
                if (password.length < 8) {
                    binding.subtitleText.setConditionInvalid(requireContext())
                    isFormValid = false
                } else {
                    binding.subtitleText.setConditionValid(requireContext())
                }

                // Lookaheads require at least one lowercase and one uppercase letter anywhere in
                // the password.
                val passwordPattern = "^(?=.*[a-z])(?=.*[A-Z]).+$"
                val helperMatches = password.matches(passwordPattern.toRegex())
                if (helperMatches) {
                    binding.helperText.setConditionValid(requireContext())
                } else {
                    binding.helperText.setConditionInvalid(requireContext())
                    isFormValid = false
                }

                val linkPattern = "^(?=.*\\d).+$"
                val linkMatches = password.matches(linkPattern.toRegex())
                if (linkMatches) {
                    binding.linkText.setConditionValid(requireContext())
                } else {
                    binding.linkText.setConditionInvalid(requireContext())
                    isFormValid = false
                }

                if (!binding.rememberCheckBox.isChecked) {
                    binding.rememberCheckBox.setError("Please, select the checkbox")
                    binding.rememberCheckBox.requestFocus()
                    isFormValid = false
                }

                // No request is sent while offline; the form stays as it is and only a message is
                // shown.
                if (isFormValid) {
                    if (NetworkChecker(requireContext()).isConnected()) {
                        val formattedNumber = phoneNumber
                        // Stored on the shared view model before the request so the success branch
                        // can attach it to the analytics event.
                        viewModel.email = email

                        viewModel.submitSignup(
                            SignupBody(
                                email,
                                password,
                                phoneNumber,
                                binding.countryPicker.selectedCountryCode.replace("+", "")
                            )
                        )
                    } else {
                        showNoInternetMessage()
                    }
                }
            }

            // When the source is onboarding, this finishes the activity and opens HomeActivity
            // with CLEAR_TOP; otherwise it navigates up.
            binding.clearButton.id -> {
                if (requireActivity().getIntent().getExtras()
                        ?.getString("Source", "") == "OnboardingFragment"
                ) {
                    requireActivity().finish()
                    val intent = Intent(
                        requireContext(), HomeActivity::class.java
                    )
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                } else {
                    findNavController().navigateUp(requireActivity())
                }
            }
        }
    }

    /**
     * A null state is ignored. While the request is in progress the button is disabled and the
     * progress bar is shown; the other branches undo this.
     */
    private fun handleSignupState(state: DataState?) {
        if (state != null) {
            if (state.isInProgress) {
                binding!!.submitButton.setButtonEnabled(false)
                binding!!.progressBar.show()
            } else {
                if (state.data != null) {
                    binding!!.progressBar.hide()
                    if (!state.data!!.isConsumed) {
                        // A false value means success: the event is tracked and the app moves to
                        // OTP, leaving the button disabled. A true value re-enables the button and
                        // asks the user to retry. The isConsumed check keeps an already handled
                        // result from firing again.
                        if (!(state.data!!.value as Boolean)) {
                            val action = CreateAccountToOtpDirections(false)
                            val properties = Properties().putValue("emailAddress", viewModel.email)
                            AnalyticsTracker.trackSignedUp(properties)
                            findNavController().navigate(action)
                        } else {
                            showToast(requireContext(), "Please, try again")
                            binding!!.submitButton.setButtonEnabled(true)
                        }
                    }
                } else {
                    // The button is re-enabled even when the error was already consumed, but the
                    // toast is shown only once.
                    if (state.error != null) {
                        binding!!.progressBar.hide()
                        binding!!.submitButton.setButtonEnabled(true)
                        if (!state.error!!.isConsumed) {
                            showErrorToast(
                                requireContext(),
                                state.error!!.value as String
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * This clears the checkbox error, not an email error, and only when the box becomes checked;
     * unchecking leaves any error in place.
     */
    fun clearEmailError(hasFocus: Boolean) {
        if (hasFocus) {
            binding!!.rememberCheckBox.setError(null as CharSequence?)
        }
    }
}
