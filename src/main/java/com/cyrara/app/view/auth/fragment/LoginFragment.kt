/*
 * Runs the login screen: username-and-password login, Google sign-in, and the exit once the user
 * is signed in. Clicks in onClick hand input to the activity-scoped LoginViewModel and
 * OtpViewModel, which Koin's sharedViewModel shares with other fragments of the same activity.
 * Results come back as DataState LiveData events observed in onViewCreated; each handler shows or
 * hides progress, consumes the event once and chooses where to go. onCreateView must run first,
 * because it sets the binding, the Google client and sourceFragmentValue, which all later
 * callbacks read. When sourceFragmentValue equals "OnboardingFragment", exits finish the activity
 * and open HomeActivity; otherwise they call navigateToStart.
 */
package com.cyrara.app.view.auth.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.login.LoginBody
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.Login2FAResponse
import com.cyrara.app.data.models.responses.auth.SocialAuthResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.NetworkChecker
import com.cyrara.app.utils.applyInsets
import com.cyrara.app.utils.navigateToStart
import com.cyrara.app.utils.setButtonEnabled
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.segment.analytics.Properties
import com.uxcam.UXCam
import app.ui.binding.LoginFormBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResultListener
import app.util.AppHelpers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.auth.viewmodel.LoginViewModel
import app.auth.viewmodel.OtpViewModel

/**
 * Listens to clicks for its own views and dispatches them by view id in onClick.
 */
class LoginFragment : BaseFragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes it is
     * called inside that window.
     */
    private var binding: LoginFormBinding? = null
    /**
     * Shared with the activity, so its LiveData may still hold results from before this view was
     * created; the isConsumed checks stop those results being acted on twice.
     */
    private val loginViewModel: LoginViewModel by sharedViewModel()
    private val otpViewModel: OtpViewModel by sharedViewModel()
    /**
     * Created in onCreateView and signed out both before each sign-in attempt and in onDestroy.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Set in onCreateView from the activity's "Source" extra; every exit path compares it with
     * "OnboardingFragment".
     */
    private lateinit var sourceFragmentValue: String

    companion object {
        /**
         * Throws a NullPointerException when called outside the view lifetime, because binding is
         * then null.
         */
        @JvmStatic
        fun getBinding(fragment: LoginFragment) = fragment.binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, not on the view, so a result posted while this fragment has no
        // view is still delivered; only a true "admin2faLogin_key" leads to navigateToStart.
        setFragmentResultListener("admin2faLogin") { _, bundle: Bundle ->
            if (bundle.getBoolean("admin2faLogin_key")) {
                AppHelpers.findNavControllerOrNull(this@LoginFragment)?.navigateToStart(requireActivity())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // When the extra is missing, toString() on the null String? gives the text "null", which
        // never equals "OnboardingFragment", so the non-onboarding paths are taken.
        sourceFragmentValue = requireActivity().intent?.extras?.getString("Source").toString()
        // requestIdToken makes the signed-in account carry an ID token for that web client id;
        // onActivityResult sends that token to the view model.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        // Initialize Firebase Auth
        FirebaseAuth.getInstance()
        // The binding is created again on each view creation and released in onDestroyView.
        binding = LoginFormBinding.inflate(layoutInflater, container)

        binding!!.progressBar.hide()
        // applyInsets is applied once, to the root, so the whole form gets the same window insets.
        binding!!.root.applyInsets(requireActivity())


        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All listeners and observers are attached here, after the view exists, and use
        // viewLifecycleOwner, so they stop before onDestroyView nulls the binding.
        binding!!.run {

            messageText.setOnClickListener(this@LoginFragment)
            clearButton.setOnClickListener(this@LoginFragment)
            footerText.setOnClickListener(this@LoginFragment)
            submitButton.setOnClickListener(this@LoginFragment)
            contentLayout.setOnClickListener(this@LoginFragment)

            titleText.setOnClickListener(this@LoginFragment)

            // Both observers receive every loginResult emission, in registration order; the first
            // consumes the result, so the second acts only on results it has not seen.
            loginViewModel.loginResult.observe(viewLifecycleOwner, this@LoginFragment::handleLoginResult)
            loginViewModel.loginResult.observe(viewLifecycleOwner, this@LoginFragment::handleSocialAuthResult)
            // fallbackResult only switches the progress bar; it never consumes or navigates.
            loginViewModel.fallbackResult.observe(viewLifecycleOwner, this@LoginFragment::updateProgressVisibility)
            // loadingState is a Boolean stream; only true triggers navigation.
            loginViewModel.loadingState.observe(viewLifecycleOwner, this@LoginFragment::navigateOnAdminSuccess)
            // The Google sign-in result saves the session (or asks for a phone number).
            loginViewModel.googleAuthResult.observe(viewLifecycleOwner, this@LoginFragment::onLoginStateChanged)

            // The callback is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed and is not added twice on view recreation.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, LoginBackCallback(this@LoginFragment))

            // Gives the email field the same typeface as the password field.
            emailInput.typeface = passwordInput.typeface
            // Focus starts on the root view rather than on an input field.
            root.isFocusableInTouchMode = true;
            root.requestFocus();
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 9001 matches the request code passed to startActivityForResult in the contentLayout
        // click; any other code only hides the progress bar.
        if (requestCode == 9001) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed or was cancelled; the catch
                // hides the progress bar and sends nothing to the view model.
                val account = task.getResult(ApiException::class.java)
                binding!!.progressBar.hide()
                // The ID token is stored on the view model before the legacy Google auth call,
                // which also sends the FCM token and the account email.
                loginViewModel.returnPath = account?.idToken
                loginViewModel.submitGoogleAuthLegacy(
                    account?.idToken,
                    PrefManager.fcmToken,
                    account?.email
                )
            } catch (e: ApiException) {
                binding!!.progressBar.hide()
            }
        } else {
            binding!!.progressBar.hide()
        }
        // The superclass is called after the result is handled, for every request code.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        binding!!.run {
            when (v.id) {
                messageText.id -> {
                    androidx.navigation.fragment.NavHostFragment.findNavController(this@LoginFragment).navigate(R.id.action_dest_login_to_dest_sign_up)
                }

                // Both branches open the same forgot-password destination.
                titleText.id -> {
                    val intent = requireActivity().intent
                    val source = intent.extras?.getString("Source", "")
                    if (source == "OnboardingFragment") {
                        androidx.navigation.fragment.NavHostFragment.findNavController(this@LoginFragment).navigate(R.id.action_dest_login_to_dest_forgot_password)
                    } else {
                        androidx.navigation.fragment.NavHostFragment.findNavController(this@LoginFragment).navigate(R.id.action_dest_login_to_dest_forgot_password)
                    }
                }

                submitButton.id -> {
                    // Hides the soft keyboard before validation, so the snackbar or the progress
                    // bar is not covered.
                    ViewCompat.getWindowInsetsController(v)?.hide(WindowInsetsCompat.Type.ime())

                    // With no connection nothing is submitted and only the no-internet message is
                    // shown.
                    if(NetworkChecker(requireContext()).isConnected()){
                        // The password must contain a non-whitespace character, but the email only
                        // needs to be non-empty; for example, "   " as the password is rejected.
                        if (passwordInput.text.toString().isNotBlank() && !emailInput.text.isNullOrEmpty()) {
                            // The password text is stored as phoneNumber and the email text as
                            // countryCode on the shared OtpViewModel; the clear button and any
                            // login error reset both to empty.
                            otpViewModel.phoneNumber = passwordInput.text.toString()
                            otpViewModel.countryCode = emailInput.text.toString()

                            loginViewModel.submitLogin(
                                LoginBody(
                                    username = emailInput.text.toString(),
                                    password = passwordInput.text.toString(),
                                    fcmToken = PrefManager.fcmToken
                                )
                            )
                        } else {
                            toastHelper.showErrorSnackbar(requireContext(), "Not valid input!")
                        }
                    } else showNoInternetMessage()

                }

                // findNavControllerOrNull makes this a no-op when no NavController is found.
                footerText.id -> AppHelpers.findNavControllerOrNull(this@LoginFragment)?.navigate(LoginFragmentDirections.actionDestLoginToDestOnboarding())

                // Leaves the login screen after clearing the OTP fields, taking the same exit as a
                // successful login.
                clearButton.id -> {
                    otpViewModel.phoneNumber = ""
                    otpViewModel.countryCode = ""


                    if (sourceFragmentValue == "OnboardingFragment") {
                        requireActivity().finish()
                        val intent = Intent(requireContext(), HomeActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    } else {
                        androidx.navigation.fragment.NavHostFragment.findNavController(this@LoginFragment).navigateToStart(requireActivity())
                    }
                }

                // The row starts Google sign-in; the result returns through onActivityResult with
                // request code 9001.
                contentLayout.id -> {
                    // Clears the previously chosen account before the sign-in intent is launched;
                    // the progress bar stays visible until onActivityResult hides it.
                    googleSignInClient?.signOut()
                    progressBar.show()
                    val signInIntent = googleSignInClient!!.signInIntent
                    startActivityForResult(signInIntent, 9001)
                }

            }
        }
    }

    /**
     * Signs the Google client out whenever the fragment is destroyed, so a Google account does not
     * stay signed in here past this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        googleSignInClient?.signOut()
    }
    /**
     * The binding is released before super, so views are not held after the view is destroyed.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The button bar is shown only when the stored region is Region.PK; it is checked on every
     * resume so a region change takes effect on return.
     */
    override fun onResume() {
        super.onResume()
        if (PrefManager.getRegion() != Region.PK) {
            binding!!.buttonBar.visibility = View.GONE
        }else{
            binding!!.buttonBar.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the last signed-in Google account each time the fragment starts; a null account does
     * nothing.
     */
    override fun onStart() {
        super.onStart()
        // Check for existing Google Sign In account, if the user is already signed in
        // the GoogleSignInAccount will be non-null.
        val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(requireContext())
        if (account != null) {
            account.displayName!!
            account.email!!
        }
    }


    /**
     * Unlike the other handlers, this takes a non-null DataState and only toggles visibility.
     */
    private fun updateProgressVisibility(dataState: DataState) {
        binding!!.progressBar.visibility =
            if (dataState.isInProgress) View.VISIBLE else View.GONE
    }

    /**
     * A null DataState does nothing. The when checks progress, then data, then error, so only the
     * first matching case runs for one emission.
     */
    private fun handleLoginResult(dataState: DataState?) {

        dataState?.run {
            val data = dataState.data
            val error = dataState.error
            when {
                dataState.isInProgress -> {
                    binding!!.progressBar.show()
                    binding!!.submitButton.setButtonEnabled(false)
                }



                // The progress bar hides even when the data is already consumed, but the submit
                // button stays disabled in that case.
                data != null -> {
                    binding!!.progressBar.hide()
                    // isConsumed guards against acting twice on the same event, for example
                    // after the observer re-attaches on view recreation.
                    if (!data.isConsumed) {
                        AnalyticsTracker.identifyUser(
                            PrefManager.userKey,
                            PrefManager.getEmail(), PrefManager.getContactEmail(), ""
                        )


                        // The cast assumes every loginResult payload handled here is a
                        // Login2FAResponse; any other type throws ClassCastException.
                        val loginResult = (data.consume() as Login2FAResponse)

                        // Both a false status and a missing loginResponseType show "Could not sign
                        // in!" and re-enable the submit button.
                        if (loginResult.status == true) {
                            val responseType = loginResult.loginResponseType
                            if (responseType != null) {
                                responseType.otp2FALogin?.let { otp2FALogin ->

                                    otp2FALogin.otpChannel?.let {otp ->
                                        if (otp.equals( "EMAIL",  true)) {
                                            otpViewModel.verificationId = otp2FALogin.email.toString()
                                        } else if (otp.equals("PHONE", true)) {
                                            otpViewModel.verificationId = otp2FALogin.phone.toString()
                                        }
                                    }

                                    // Null when no NavController is available, which falls through to the direct login path
                                    AppHelpers.findNavControllerOrNull(this@LoginFragment)
                                        ?.navigate(
                                            LoginFragmentDirections.actionFragmentLoginToAdmin2faOtpFragment(
                                                sourceFragment = sourceFragmentValue
                                            )
                                        )

                                } ?: run {
                                    // This branch is the direct login: no 2FA step was returned,
                                    // or no NavController was found for the 2FA screen.
                                    UXCam.setUserIdentity(PrefManager.getEmail())

                                    // Onboarding callers get the activity finished and
                                    // HomeActivity started with CLEAR_TOP; every other caller
                                    // navigates to the start destination.
                                    if (sourceFragmentValue == "OnboardingFragment") {
                                        requireActivity().finish()
                                        val intent = Intent(requireContext(), HomeActivity::class.java)
                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        startActivity(intent)
                                    } else {
                                        AppHelpers.findNavControllerOrNull(this@LoginFragment)
                                            ?.navigateToStart(requireActivity())
                                    }
                                    // Tracked after the exit is started, with empty properties.
                                    AnalyticsTracker.trackLoggedIn(Properties())
                                }
                            } else {
                                toastHelper.showErrorSnackbar(
                                    requireContext(),
                                    "Could not sign in!"
                                )
                                binding!!.submitButton.setButtonEnabled(true)
                            }
                        } else {
                            toastHelper.showErrorSnackbar(
                                requireContext(),
                                "Could not sign in!"
                            )
                            binding!!.submitButton.setButtonEnabled(true)
                        }
                    }
                }

                // An error always re-enables submit; only an unconsumed error also clears the OTP
                // fields and shows its message.
                error != null -> {
                    binding!!.progressBar.hide()
                    binding!!.submitButton.setButtonEnabled(true)
                    if (!error.isConsumed) {
                        otpViewModel.phoneNumber = ""
                        otpViewModel.countryCode = ""
                        showErrorToast(requireContext(), error.consume().toString())
                    }
                }
            }
        }
    }

    /**
     * A true loadingState leaves the screen the same way as a direct login. False or null does
     * nothing.
     */
    private fun navigateOnAdminSuccess(value: Boolean?) {
        // Only an exact true triggers the exit.
        if (value == true) {
            if (sourceFragmentValue == "OnboardingFragment") {
                requireActivity().finish()
                val intent = Intent(requireContext(), HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            } else {
                androidx.navigation.fragment.NavHostFragment.findNavController(this@LoginFragment).navigateToStart(requireActivity())
            }
        }
    }

    /**
     * Reads the same loginResult stream as handleLoginResult, but treats its payload as a
     * SocialAuthResult; the error and data checks are independent, so both can run for one
     * emission.
     */
    private fun handleSocialAuthResult(dataState: DataState?) {
        dataState?.run {
            val error = error
            val data = data

            // Shown through networkHelper.showAuthError with false, not through the snackbar used
            // by handleLoginResult.
            if (error != null && !error.isConsumed) {
                networkHelper.showAuthError(
                    requireContext(),
                    error.consume().toString(),
                    false
                )
            }
            if (data != null && !data.isConsumed) {
                val castData = data.consume() as SocialAuthResult
                // A token ends the activity without saving anything here; a null token with a null
                // phone asks for a number; a null token with a phone set does nothing.
                if (castData.token != null) {
                    requireActivity().finish()
                } else if (castData.phone == null) {
                    // The dialog receives "onboarding" or "login" from sourceFragmentValue; for
                    // example, a missing extra gives "null" and so "login".
                    val source = if(sourceFragmentValue == "OnboardingFragment") "onboarding" else "login"
                    val action = LoginFragmentDirections.actionDestLoginToDestLoginToAddNumberDialog(source = source)
                    // Navigates only while dest_login is current, so a repeated emission does not
                    // start the dialog action from another destination.
                    if (androidx.navigation.fragment.NavHostFragment.findNavController(this@LoginFragment).currentDestination?.id == R.id.dest_login) {
                        androidx.navigation.fragment.NavHostFragment.findNavController(this@LoginFragment).navigate(action)
                    }
                }
            }
        }
    }


    /**
     * Handles the Google auth stream; progress, error and data are checked one after another, not
     * as exclusive cases.
     */
    private fun onLoginStateChanged(dataState: DataState?) {
        dataState?.run {
            if (dataState.isInProgress) binding!!.progressBar.show()

            // Any error hides the progress bar; its message is shown only once, via isConsumed.
            error?.run { binding!!.progressBar.hide()
                if (!isConsumed) {
                    networkHelper.showAuthError(requireContext(), consume().toString(), false)
                }
            }

            // The progress bar hides for every data emission, consumed or not.
            data?.run {
                binding!!.progressBar.hide()
                if (!isConsumed) {
                    val castData = consume() as SocialAuthResult

                    // A token is saved at once, before it is known whether a user came back.
                    if (castData.token != null) {
                        castData.token?.let { PrefManager.saveToken(it) }
                        // The analytics call needs the last signed-in Google account and its
                        // email; without either it is skipped.
                        val acct = GoogleSignIn.getLastSignedInAccount(requireContext())
                        if (acct != null) {
                            val e = acct.email
                            if (e != null) {
                                app.util2.AnalyticsTracker.logSocialLogin(e, castData.token ?: "")
                            }
                        }
                        // With a token but no user, a missing phone opens the add-number dialog,
                        // and a known phone submits Google auth again with that token and phone.
                        if (castData.user == null) {
                            if (castData.phone == null) {
                                val action =
                                    LoginFragmentDirections.actionDestLoginToDestLoginToAddNumberDialog(
                                        source = "login"
                                    )
                                if (androidx.navigation.fragment.NavHostFragment.findNavController(this@LoginFragment).currentDestination?.id == R.id.dest_login) {
                                    androidx.navigation.fragment.NavHostFragment.findNavController(this@LoginFragment).navigate(action)
                                }
                            } else {
                                // The response to this call arrives on the same googleAuthResult
                                // stream and comes back into this method.
                                loginViewModel.submitGoogleAuth(
                                    castData.token,
                                    castData.phone,
                                    PrefManager.fcmToken
                                )
                            }
                        } else {
                            // A returned user is stored and used for the UXCam identity, with the
                            // saved email when the user's email is null.
                            PrefManager.saveUser(castData.user!!)
                            UXCam.setUserIdentity(castData.user?.email ?: PrefManager.getEmail())

                            AnalyticsTracker.identifyUser(
                                PrefManager.userKey,
                                castData.user?.email ?: "",
                                castData.user?.phone ?: "",
                                ""
                            )
                            // Same exit rule as the direct password login: onboarding callers
                            // finish the activity and open HomeActivity, the others go to the
                            // start destination.
                            if (sourceFragmentValue == "OnboardingFragment") {
                                requireActivity().finish()
                                val intent = Intent(requireContext(), HomeActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(intent)
                            } else {
                                val nav = androidx.navigation.fragment.NavHostFragment.findNavController(this@LoginFragment)
                                        nav.navigateToStart(requireActivity())
                            }

                            AnalyticsTracker.trackLoggedIn(Properties())
                        }
                    } else if (castData.phone == null) {
                        val action = LoginFragmentDirections.actionDestLoginToDestLoginToAddNumberDialog(
                            source = "login"
                        )
                        if (androidx.navigation.fragment.NavHostFragment.findNavController(this@LoginFragment).currentDestination?.id == R.id.dest_login) {
                            androidx.navigation.fragment.NavHostFragment.findNavController(this@LoginFragment).navigate(action)
                        }
                    }
                }
            }
        }
    }

}
