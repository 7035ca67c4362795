/*
 * Runs the change-password screen: it reads a current, new and confirm password from three inputs,
 * checks them against length, mixed-case and digit rules, and asks the shared AccountViewModel to
 * change the password or send a reset link. Click handling in onClick drives validation and
 * requests, and each request's LiveData feeds onChangePasswordState or onForgotPasswordState,
 * which toggle the buttons and progress bar and navigate on success. Connectivity from
 * InternetMonitor is copied into viewModel.accountUpdated, which onClick reads before sending
 * anything. The binding must be set in onCreateView and navController in onViewCreated before any
 * click arrives.
 */
package com.cyrara.app.view.account_details.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.login.ChangePasswordBody
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.segment.analytics.Properties
import app.ui.binding.CheckoutFormBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.account.viewmodel.AccountViewModel

/**
 * One click listener serves every clickable view, and onClick tells them apart by comparing view
 * ids against the binding.
 */
class ChangePasswordPasswordEntryFragment : BaseFragment(R.layout.fragment_checkout_form),
    View.OnClickListener {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments in the same
     * activity see the same instance and its accountUpdated flag.
     */
    private val viewModel: AccountViewModel by sharedViewModel()
    private val internetMonitor: InternetMonitor by inject()
    /**
     * Set in onCreateView; every accessor below dereferences it with !!, so they throw if called
     * while it is null.
     */
    internal var binding: CheckoutFormBinding? = null
    /**
     * Assigned in onViewCreated; onClick and the state callbacks use it, so clicks must not arrive
     * before that.
     */
    private lateinit var navController: NavController

    companion object {
        @JvmStatic
        fun readNewPassword(fragment: ChangePasswordPasswordEntryFragment) = fragment.newPassword

        @JvmStatic
        fun readConfirmPassword(fragment: ChangePasswordPasswordEntryFragment) = fragment.confirmPassword

        @JvmStatic
        fun passwordsMatch(fragment: ChangePasswordPasswordEntryFragment) = fragment.passwordsMatch

        @JvmStatic
        fun hasCurrentPassword(fragment: ChangePasswordPasswordEntryFragment) = fragment.isCurrentPasswordValid

        @JvmStatic
        fun hasMinLength(fragment: ChangePasswordPasswordEntryFragment, password: String) = fragment.hasMinLength(password)

        @JvmStatic
        fun hasDigit(fragment: ChangePasswordPasswordEntryFragment, password: String) = fragment.hasDigit(password)

        @JvmStatic
        fun hasMixedCase(fragment: ChangePasswordPasswordEntryFragment, password: String) = fragment.hasMixedCase(password)
    }

    /**
     * The current password comes from emailInput; the layout's field names do not match their use
     * here.
     */
    private val currentPassword: String
        get() = binding!!.emailInput.text.toString()
    /**
     * The new password is read from phoneInput, and its errors go on phoneLayout.
     */
    internal val newPassword: String
        get() = binding!!.phoneInput.text.toString()
    /**
     * The confirmation is read from nameInput, and mismatch errors go on nameLayout.
     */
    internal val confirmPassword: String
        get() = binding!!.nameInput.text.toString()
    internal val isCurrentPasswordValid: Boolean
        get() = currentPassword.isNotEmpty()
    /**
     * Two empty fields count as matching, so the empty case is handled separately in onClick.
     */
    internal val passwordsMatch: Boolean
        get() = newPassword == confirmPassword
    /**
     * Example: "Abcdefg1" has 8 characters and passes, while "Abc1" has 4 and fails.
     */
    internal fun hasMinLength(password: String): Boolean {
        return password.length >= 8
    }

    internal fun hasDigit(password: String): Boolean {
        // matches() needs the whole string to fit, so the lookahead only asserts that a digit
        // exists anywhere and .+ consumes the rest; an empty string fails.
        return password.matches("^(?=.*\\d).+$".toRegex())
    }

    internal fun hasMixedCase(password: String): Boolean {
        // Both lookaheads must hold: "Abcdefg1" passes, while "abcdefgh" fails because it has no
        // uppercase letter.
        return password.matches("^(?=.*[a-z])(?=.*[A-Z]).+$".toRegex())
    }

    private fun enableForgotPassword() {
        ViewUtils.setViewEnabled(binding!!.labelFour, true)
    }

    private fun enableConfirmButton() {
        ViewUtils.setViewEnabled(binding!!.submitButton, true)
    }

    private fun hideProgress() {
        ViewUtils.setVisibility(
            listOf(binding!!.progressBar), View.GONE
        )
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == binding!!.submitButton.id) {
            // accountUpdated holds the latest connectivity value from onLoadingChanged; when it is
            // false no validation runs and only the no-internet message appears.
            if (viewModel.accountUpdated) {
                // Any failed rule clears this flag, and the request is sent only if it is still
                // true after every check.
                var check = true
                if (!isCurrentPasswordValid) {
                    check = false
                    ViewUtils.setError(
                        binding!!.emailLayout,
                        "Can not be empty"
                    )
                } else {
                    ViewUtils.setError(binding!!.emailLayout, null)
                }
                if (!passwordsMatch) {
                    check = false
                    ViewUtils.setError(binding!!.nameLayout, getString(R.string.passwords_do_not_match))
                } else {
                    ViewUtils.setError(binding!!.nameLayout, null)
                }
                // When both new fields are empty, all three rule labels are marked failed, and the
                // request is never sent because it is reached only through the else branch.
                if (confirmPassword.isEmpty() && newPassword.isEmpty()) {
                    ViewUtils.setError(binding!!.nameLayout, "Can not be empty")
                    ViewUtils.setError(binding!!.phoneLayout, "Can not be empty")
                    ViewUtils.setConditionFailed(
                        binding!!.labelOne,
                        requireContext()
                    )
                    ViewUtils.setConditionFailed(
                        binding!!.labelTwo,
                        requireContext()
                    )
                    ViewUtils.setConditionFailed(
                        binding!!.labelThree,
                        requireContext()
                    )
                } else {
                    // A rule is met only if both the new and the confirm value satisfy it, so
                    // "Abcdefg1" in one field and "abc" in the other marks labelOne failed.
                    if (!hasMinLength(confirmPassword) || !hasMinLength(newPassword)) {
                        ViewUtils.setConditionFailed(
                            binding!!.labelOne,
                            requireContext()
                        )
                        check = false
                    } else {
                        ViewUtils.setConditionMet(
                            binding!!.labelOne,
                            requireContext()
                        )
                    }
                    if (!hasMixedCase(confirmPassword) || !hasMixedCase(newPassword)) {
                        ViewUtils.setConditionFailed(
                            binding!!.labelTwo,
                            requireContext()
                        )
                        check = false
                    } else {
                        ViewUtils.setConditionMet(
                            binding!!.labelTwo,
                            requireContext()
                        )
                    }
                    if (!hasDigit(confirmPassword) || !hasDigit(newPassword)) {
                        ViewUtils.setConditionFailed(
                            binding!!.labelThree,
                            requireContext()
                        )
                        check = false
                    } else {
                        ViewUtils.setConditionMet(
                            binding!!.labelThree,
                            requireContext()
                        )
                    }
                    // Example: current "x", with new and confirm both "Abcdefg1", keeps check true
                    // and sends ChangePasswordBody(new, confirm, current) in that argument order.
                    if (check) {
                        viewModel.changePassword(
                            ChangePasswordBody(newPassword, confirmPassword, currentPassword)
                        )
                            .observe(viewLifecycleOwner, this::onChangePasswordState)
                    }
                }
            } else {
                showNoInternetMessage()
            }
        } else if (id == binding!!.closeButton.id) {
            // The close button only navigates back, with no validation.
            ViewUtils.navigateBack(navController, requireActivity())
        } else if (id == binding!!.labelFour.id) {
            if (viewModel.accountUpdated) {
                // The reset link goes to the email held in PrefManager, not to anything typed on
                // this screen.
                viewModel.sendResetPasswordLink(PrefManager.getEmail())
                    .observe(viewLifecycleOwner, this::onForgotPasswordState)
            } else {
                showNoInternetMessage()
            }
            // The analytics event fires on every reset-link tap, including when the no-internet
            // branch ran and no request was made.
            val properties = Properties()
            properties.putValue("emailAddress", PrefManager.getEmail())
            AnalyticsTracker.trackPasswordReset(properties)
        } else if (id == binding!!.buttonBar.id || id == binding!!.scrollView.id || id == binding!!.contentLayout.id) {
            // Tapping outside the inputs hides the keyboard
            ViewUtils.hideKeyboard(this)
        }
    }

    /**
     * Called for each state emitted by the reset-link request; a single DataState can show
     * progress, carry data and carry an error, and each is handled in turn.
     */
    private fun onForgotPasswordState(dataState: DataState) {
        if (dataState.isInProgress) {
            // Both actions stay disabled while a request runs, so neither can start a second
            // request until data or an error re-enables them.
            ViewUtils.setViewEnabled(binding!!.submitButton, false)
            ViewUtils.setViewEnabled(binding!!.labelFour, false)
            ViewUtils.setVisibility(
                listOf(binding!!.progressBar), View.VISIBLE
            )
        }
        if (dataState.data != null) {
            enableConfirmButton()
            enableForgotPassword()
            // The isConsumed guard makes a result already consumed do nothing here, so a repeated
            // emission of the same state does not navigate twice.
            if (!dataState.data!!.isConsumed()) {
                // The consumed payload is cast to Boolean: true navigates to the forgot-password
                // destination, and false shows a toast.
                if (dataState.data!!.consume() as Boolean) {
                    val id = R.id.action_to_forgot_password
                    navController.navigate(
                        id, null,
                        null
                    )
                } else {
                    showErrorToast(
                        requireContext(),
                        "Failed to send link."
                    )
                }
                hideProgress()
            }
        }
        if (dataState.error != null) {
            enableConfirmButton()
            enableForgotPassword()
            // The error payload is consumed as a nullable String, and only a non-null message is
            // shown through networkHelper.
            val message = dataState.error!!.consume() as String?
            if (message != null) {
                networkHelper.showAuthError(requireContext(), message, false)
            }
            hideProgress()
        }
    }

    /**
     * Follows the same progress, data and error handling as onForgotPasswordState, but success
     * navigates to the password-changed destination.
     */
    private fun onChangePasswordState(dataState: DataState) {
        if (dataState.isInProgress) {
            ViewUtils.setViewEnabled(binding!!.submitButton, false)
            ViewUtils.setViewEnabled(binding!!.labelFour, false)
            ViewUtils.setVisibility(
                listOf(binding!!.progressBar), View.VISIBLE
            )
        }
        if (dataState.data != null) {
            enableConfirmButton()
            enableForgotPassword()
            if (!dataState.data!!.isConsumed()) {
                if (dataState.data!!.consume() as Boolean) {
                    val id = R.id.action_to_password_changed
                    navController.navigate(
                        id, null,
                        null
                    )
                } else {
                    showErrorToast(
                        requireContext(),
                        "Failed to change password try again."
                    )
                }
                hideProgress()
            }
        }
        if (dataState.error != null) {
            enableConfirmButton()
            enableForgotPassword()
            val message = dataState.error!!.consume() as String?
            if (message != null) {
                networkHelper.showAuthError(requireContext(), message, false)
            }
            hideProgress()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflating here gives every later binding!! access a value for the life of this view.
        binding = CheckoutFormBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        // All three rule labels start in the default state, not as met or failed, until the first
        // submit marks them.
        ViewUtils.setConditionDefault(
            binding!!.labelOne,
            requireContext()
        )
        ViewUtils.setConditionDefault(
            binding!!.labelTwo,
            requireContext()
        )
        ViewUtils.setConditionDefault(
            binding!!.labelThree,
            requireContext()
        )
        binding!!.submitButton.setOnClickListener(this)
        binding!!.closeButton.setOnClickListener(this)
        binding!!.labelFour.setOnClickListener(this)
        // Taps on the button bar, scroll view and content layout also come to onClick, which hides
        // the keyboard for them.
        binding!!.buttonBar.setOnClickListener(this)
        binding!!.scrollView.setOnClickListener(this)
        binding!!.contentLayout.setOnClickListener(this)
        // Each of the three inputs is set up as a password field, even though their ids name other
        // kinds of data.
        ViewUtils.configurePasswordInput(binding!!.emailInput)
        ViewUtils.configurePasswordInput(binding!!.phoneInput)
        ViewUtils.configurePasswordInput(binding!!.nameInput)
        // Each watcher gets this fragment, so it can reach the internal accessors above while the
        // user types.
        binding!!.emailInput.addTextChangedListener(CurrentPasswordWatcher(this))
        binding!!.phoneInput.addTextChangedListener(NewPasswordWatcher(this))
        binding!!.nameInput.addTextChangedListener(ConfirmPasswordWatcher(this))
        // Observing with viewLifecycleOwner stops connectivity updates when the view is destroyed,
        // and each update goes through onLoadingChanged.
        internetMonitor.observe(viewLifecycleOwner, this::onLoadingChanged)
    }

    /**
     * The only writer of accountUpdated shown here; onClick reads it as the online check for both
     * requests.
     */
    private fun onLoadingChanged(isConnected: Boolean) {
        viewModel.accountUpdated = isConnected
    }
}
