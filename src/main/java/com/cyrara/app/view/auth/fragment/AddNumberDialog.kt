/*
 * A dialog that asks for a phone number, checks it against the country picked in a country code
 * picker, and sends it through an activity-scoped LoginViewModel. The navigation argument `source`
 * is copied into `authAction` in onViewCreated, before any click can happen. It then decides which
 * token is submitted, which analytics event is logged and where the user goes after success.
 * handleState observes `faceAuthResult` and turns each DataState into button and progress updates,
 * inline or helper-shown errors, and, on success, saved credentials and navigation. The view
 * binding exists only between onCreateView and onDestroyView, and every `binding!!` relies on that
 * window.
 */
package com.cyrara.app.view.auth.fragment

import analytics.EventParams
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth.viewmodel.LoginViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.auth.SocialAuthResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.TravelDefaults
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.removeSpaces
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.home.HomeActivity
import com.google.firebase.analytics.ParametersBuilder
import com.segment.analytics.Properties
import app.ui.binding.AddNumberDialogBinding
import app.ui.onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddNumberDialog : BaseDialogFragment() {

    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the host activity
     * and their state outlives this dialog.
     */
    private val authViewModel: LoginViewModel by sharedViewModel()
    private val secondaryViewModel: OnboardingViewModel by sharedViewModel()
    private val navArgs: AddNumberDialogArgs by navArgs()
    /**
     * Null outside the view lifecycle; onDestroyView clears it so the dialog does not keep the
     * destroyed view tree alive.
     */
    private var binding: AddNumberDialogBinding? = null
    /**
     * The value "login" picks the login path throughout this class, compared case-sensitively. A
     * null value or any other value takes the other path.
     */
    private var authAction: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddNumberDialogBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // Linking the field to the picker lets `isValidFullNumber` check the typed digits
            // against the selected country.
            ccp.registerCarrierNumberEditText(etMobile)
            authAction = navArgs.source
            // Region.GLOBAL and any other region fall back to the same default as Region.BD.
            when (PrefManager.region) {
                Region.BD -> ccp.setDefaultCountryUsingNameCode("bd")
                Region.PK -> ccp.setDefaultCountryUsingNameCode("pk")
                Region.GLOBAL -> ccp.setDefaultCountryUsingNameCode("bd")
                else -> ccp.setDefaultCountryUsingNameCode("bd")
            }

            btnBack.setOnClickListener { dismiss() }
            btnContinue.setOnClickListener { onContinueClicked() }

            // Observing with viewLifecycleOwner removes the observer at onDestroyView, which is
            // when `binding` becomes null, so handleState never runs without a view.
            authViewModel.faceAuthResult.observe(viewLifecycleOwner) { handleState(it) }
        }
    }

    /**
     * The three checks below are not exclusive. A state that is in progress and also carries data
     * is first locked, then unlocked by the data block.
     */
    private fun handleState(dataState: DataState?) {
        dataState?.let {
            binding!!.apply {
                if (dataState.isInProgress) {
                    ViewUtils.setButtonEnabled(btnContinue, false)
                    btnContinue.text = ""
                    pb.visibility = View.VISIBLE
                }

                dataState.error?.let {
                    ViewUtils.setButtonEnabled(btnContinue, true)
                    btnContinue.text = getString(R.string.continue_label)
                    pb.visibility = View.GONE
                    // consume yields the message only once and null afterwards, so an error that
                    // is redelivered to a new observer is not shown again.
                    val error = it.consume()
                    if (error != null) {
                        when (error) {
                            // The account-exists message is shown on the phone field itself. Every
                            // other error goes through the shared helper as a dialog or toast.
                            TravelDefaults.getUserAccountExistsMessage() -> {
                                etMobile.error = error
                                etMobile.requestFocus()
                            }

                            else -> {
                                preferencesHelper.showAuthError(requireContext(), error, false)
                            }
                        }
                    }
                }

                dataState.data?.let { data ->
                    ViewUtils.setButtonEnabled(btnContinue, true)
                    btnContinue.text = getString(R.string.continue_label)
                    pb.visibility = View.GONE
                    // isConsumed stops a redelivered success, such as one replayed to a new
                    // observer after the view is recreated, from saving the token and navigating a
                    // second time.
                    if (!data.isConsumed) {
                        // The cast assumes the payload of this LiveData is always a
                        // SocialAuthResult. Any other type throws ClassCastException.
                        val result = data.consume() as SocialAuthResult
                        // `equals` on a nullable String returns false for null, so a missing
                        // source logs "sign_up_google" rather than "sign_up".
                        if (authAction.equals("login", ignoreCase = false)) {
                            val email = result.user?.email ?: ""
                            val phone = result.phone ?: ""
                            val analytics = AnalyticsTracker.getFirebaseAnalytics()
                            if (analytics != null) {
                                val params = ParametersBuilder()
                                params.param("email", email)
                                params.param("phone", phone)
                                analytics.logEvent(
                                    "sign_up",
                                    EventParams.build(PrefManager, params, "region", "currency")
                                )
                            }
                        } else {
                            val email = result.user?.email ?: ""
                            val phone = result.phone ?: ""
                            val analytics = AnalyticsTracker.getFirebaseAnalytics()
                            if (analytics != null) {
                                val params = ParametersBuilder()
                                params.param("email", email)
                                params.param("phone", phone)
                                analytics.logEvent(
                                    "sign_up_google",
                                    EventParams.build(PrefManager, params, "region", "currency")
                                )
                            }
                        }

                        // Without a token nothing is saved and no navigation happens. The button
                        // has already been re-enabled above, so the user can retry.
                        result.token?.let { token ->
                            PrefManager.saveToken(token)
                            val account = GoogleSignIn.getLastSignedInAccount(requireContext())
                            if (account != null) {
                                account.idToken!!
                                account.email!!
                            }
                            result.user?.let { user -> PrefManager.saveUser(user) }
                            AnalyticsTracker.trackSignedUp(
                                Properties().putValue(
                                    "emailAddress",
                                    result.user?.email
                                )
                            )
                            // Empty strings are passed where the user's email or phone is missing,
                            // so the call always receives non-null values.
                            AnalyticsTracker.identifyUser(
                                PrefManager.userKey,
                                result.user?.email ?: "",
                                result.user?.phone ?: "",
                                ""
                            )
                            // On the login path the back stack is popped, and loadingState is
                            // posted to the shared view model for the screen underneath. postValue
                            // delivers the value on the main thread later, not immediately.
                            if (authAction.equals("login", ignoreCase = false)) {
                                ViewUtils.navigateBack(
                                    navController = findNavController(),
                                    activity = requireActivity()
                                )
                                authViewModel.loadingState.postValue(true)
                            } else {
                                // On the other path the home screen is started. This dialog is not
                                // dismissed here.
                                startActivity(Intent(requireContext(), HomeActivity::class.java))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Validation runs in order: first empty input, then whether the number is valid for the
     * picker's country. The field error is cleared between the two steps so a stale message does
     * not remain.
     */
    fun onContinueClicked() {
        binding!!.apply {
            if (getPhoneNumber().isEmpty()) {
                etMobile.error = getString(R.string.phone_empty_error)
                etMobile.requestFocus()
            } else {
                etMobile.error = null
                if (!ccp.isValidFullNumber) {
                    etMobile.error = getString(R.string.mobile_number_invalid)
                    etMobile.requestFocus()
                } else {
                    etMobile.error = null
                    if (authAction.equals("login", ignoreCase = false)) {
                        // On the login path the token comes from `authViewModel.returnPath`. The
                        // country code has its "+" stripped, so "+92" is sent as "92".
                        authViewModel.submitFaceAuth(
                            token = authViewModel.returnPath,
                            phone = getPhoneNumber(),
                            code = ccp.selectedCountryCode.replace("+", ""),
                            fcmToken = PrefManager.fcmToken
                        )
                    } else {
                        // On the other path the token comes from the shared onboarding view model
                        // instead.
                        authViewModel.submitFaceAuth(
                            token = secondaryViewModel.token,
                            phone = getPhoneNumber(),
                            code = ccp.selectedCountryCode.replace("+", ""),
                            fcmToken = PrefManager.fcmToken
                        )
                    }
                }
            }
        }
    }

    /**
     * Hyphens are removed before removeSpaces is applied, so "0300-123" becomes "0300123" at that
     * point. Both the emptiness check and the submitted phone use this cleaned value.
     */
    private fun getPhoneNumber(): String {
        return binding!!.etMobile.text.toString()
            .replace("-", "")
            .removeSpaces()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
