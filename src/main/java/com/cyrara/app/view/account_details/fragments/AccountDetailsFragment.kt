/*
 * Shows and edits the signed-in user's first and last name, email, phone and profile picture,
 * keeping the account in a shared AccountViewModel so it survives this view. Each network call
 * returns a LiveData of DataState that one of three handlers observes; each handler toggles the
 * save button and loader, then consumes the one-shot data or error event so a redelivered state is
 * not applied twice. The InternetMonitor's connectivity is stored in the view model's
 * accountUpdated flag, which gates fetching and submitting. The imageUploaded flag marks that an
 * account fetch is still owed, and it is run when the connection returns.
 */
package com.cyrara.app.view.account_details.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.user_profile.AccountDetailsUpdateBody
import com.cyrara.app.data.models.responses.ImageUploadResponse
import com.cyrara.app.data.models.responses.flight.PaxItem
import com.cyrara.app.data.models.responses.user_profile.UserAccountResult
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.getCountryNameForDialCode
import com.cyrara.app.utils.getRegionCountryIso
import com.cyrara.app.utils.isAlphabeticName
import com.cyrara.app.view.base.BaseFragment
import app.ui.binding.PhoneInputBinding3
import com.github.dhaval2404.imagepicker.ImagePicker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.account.viewmodel.AccountViewModel

class AccountDetailsFragment : BaseFragment(R.layout.phone_input_binding),
    View.OnClickListener {

    /**
     * Set in onViewCreated, so onClick must not run before the view is created.
     */
    private lateinit var navController: NavController
    /**
     * Assigned in onCreateView and dereferenced with !! everywhere, so every helper assumes the
     * view exists.
     */
    private var binding: PhoneInputBinding3? = null
    /**
     * Shared with the host activity, so userAccount and the flags outlive this fragment's view.
     */
    private val viewModel: AccountViewModel by sharedViewModel()
    private val internetMonitor: InternetMonitor by inject()

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started.
     */
    private val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleImagePickResult
    )

    /**
     * The data branch enables saving even for an already consumed event, but the cached account
     * and image are updated only on first consumption.
     */
    private fun handleImageUpload(state: DataState?) {
        if (state != null && state.isInProgress) {
            disableSaveButton()
            ViewUtils.setVisibility(listOf(binding!!.loadingBar), View.VISIBLE)
        }
        state!!.data?.let { event ->
            enableSaveButton()
            if (!event.isConsumed) {
                val response = state.data!!.consume() as ImageUploadResponse
                // Patches the cached account in place so a later populateFields shows the new
                // image without refetching.
                viewModel.userAccount?.primaryTraveler?.profileImage = response.image
                loadProfileImage(response.image)
                hideLoader()
            }
        }
        state.error?.let { event ->
            enableSaveButton()
            val message = event.consume() as String?
            if (message != null) {
                networkHelper.showAuthError(requireContext(), message, false)
            }
            hideLoader()
        }
    }

    /**
     * Records connectivity for the submit and resume checks, and retries the fetch only if an
     * earlier attempt failed or was skipped offline.
     */
    private fun handleFetchTrigger(isConnected: Boolean) {
        viewModel.accountUpdated = isConnected
        if (isConnected && viewModel.imageUploaded) {
            viewModel.loadUserAccount().observe(viewLifecycleOwner, Observer(::handleAccountFetch))
        }
    }

    /**
     * On success the picked file's path, not its URI, is uploaded; a cancelled pick with any other
     * code is ignored.
     */
    private fun handleImagePickResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        if (resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            val path = uri!!.path
            viewModel.uploadProfileImage(path!!).observe(viewLifecycleOwner, Observer(::handleImageUpload))
        } else if (resultCode == 64) {
            // The image picker reports a failure with result code 64
            val message = data?.getStringExtra("extra.error") ?: "Unknown Error!"
            networkHelper.showAuthError(requireContext(), message, false)
        }
    }

    /**
     * On success the cached account is rebuilt around the returned traveler, keeping the old phone
     * and email.
     */
    private fun handleUpdateResult(state: DataState?) {
        if (state != null && state.isInProgress) {
            disableSaveButton()
            ViewUtils.setVisibility(listOf(binding!!.loadingBar), View.VISIBLE)
        }
        state!!.data?.let { event ->
            enableSaveButton()
            if (!event.isConsumed) {
                val item = state.data!!.consume() as PaxItem
                viewModel.userAccount =
                    UserAccountResult(
                        phoneNumber = viewModel.userAccount?.phoneNumber,
                        phoneCode = viewModel.userAccount?.phoneCode,
                        email = viewModel.userAccount?.email,
                        primaryTraveler = item
                    )
                // Writes names to PrefManager only when they differ, so unchanged names cause no
                // preference write.
                if (item.firstName != null && item.firstName != PrefManager.firstName) {
                    PrefManager.saveFirstName(item.firstName!!)
                }
                if (item.lastName != null && item.lastName != PrefManager.lastName) {
                    PrefManager.saveLastName(item.lastName!!)
                }
                hideLoader()
                showMessage(requireContext(), "Successfully Updated.")
            }
        }
        state.error?.let { event ->
            enableSaveButton()
            val message = event.consume() as String?
            if (message != null) {
                networkHelper.showAuthError(requireContext(), message, false)
            }
            hideLoader()
        }
    }

    /**
     * Success clears imageUploaded and failure sets it, so handleFetchTrigger retries only after a
     * failed fetch.
     */
    private fun handleAccountFetch(state: DataState?) {
        if (state != null && state.isInProgress) {
            ViewUtils.setVisibility(listOf(binding!!.loadingBar), View.VISIBLE)
            disableSaveButton()
        }
        state!!.data?.let { event ->
            if (!event.isConsumed) {
                val account = state.data!!.consume() as UserAccountResult
                viewModel.userAccount = account
                populateFields()
                hideLoader()
                viewModel.imageUploaded = false
            }
            // Runs for consumed events too, so a redelivered success state still leaves the button
            // enabled.
            enableSaveButton()
        }
        state.error?.let { event ->
            enableSaveButton()
            val message = event.consume() as String?
            if (message != null) {
                networkHelper.showAuthError(requireContext(), message, false)
            }
            hideLoader()
            viewModel.imageUploaded = true
        }
    }

    private fun disableSaveButton() {
        ViewUtils.setEnabled(binding!!.submitButton, false)
    }

    private fun enableSaveButton() {
        ViewUtils.setEnabled(binding!!.submitButton, true)
    }

    /**
     * The first name is kept in emailInput and the last name in passwordInput; the email is shown
     * in nameInput.
     */
    private fun firstNameInput(): String = binding!!.emailInput.text.toString()
    private fun lastNameInput(): String = binding!!.passwordInput.text.toString()

    private fun hideLoader() {
        ViewUtils.setVisibility(listOf(binding!!.loadingBar), View.GONE)
    }

    /**
     * A null URL becomes an empty string, which Glide treats as a failed load;
     * DiskCacheStrategy.ALL caches both the source and the transformed image.
     */
    private fun loadProfileImage(imageUrl: String?) {
        Glide.with(requireContext())
            .load(imageUrl ?: "")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding!!.badgeView)
    }

    /**
     * Requires userAccount to be non-null, since requireAccount asserts it.
     */
    fun populateFields() {
        binding!!.let {
            val account = requireAccount()
            val primary = account.primaryTraveler
            it.emailInput.setText(primary?.firstName)
            it.passwordInput.setText(primary?.lastName)
            it.nameInput.setText(account.email)

            val countryName = getCountryNameForDialCode(account.phoneCodeDigits)
            // When no country is found for the account's dial code, the picker falls back to the
            // device region's ISO code.
            val countryCode = countryName ?: getRegionCountryIso()
            it.countryPicker.setCountryForNameCode(countryCode)
            it.codeInput.setText(account.phoneNumber)

            val profileImage = primary?.profileImage
            // An empty or missing image leaves whatever the badge already shows.
            if (!profileImage.isNullOrEmpty()) {
                loadProfileImage(profileImage)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding!!.hintView.id -> navController.navigate(R.id.nav_privacy_details, null, null)
            binding!!.clearButton.id -> ViewUtils.navigateBack(navController, requireActivity())
            binding!!.photoView.id -> {
                // Crop, compress and size limits are set on the builder, then the resulting intent
                // is handed to the launcher registered above.
                val imagePicker = ImagePicker.Builder(this)
                imagePicker.crop()
                imagePicker.compress()
                imagePicker.maxResultSize()
                imagePicker.createIntent(intentLauncher::launch)
            }

            binding!!.submitButton.id -> {
                // When accountUpdated is false, nothing is validated or sent, and only the
                // no-internet message is shown.
                if (viewModel.accountUpdated) {
                    // Both fields are always checked, so both errors can show at once; the last
                    // failing field keeps focus, which is the last name when both fail.
                    var isValid = true

                    firstNameInput().let {
                        // Example: "" or a 51-character name fails here, and a 50-character name
                        // passes on to the alphabetic check.
                        if (it.length > 50 || it.isEmpty()) {
                            binding!!.emailInput.apply {
                                error = "Must not be empty and more than 50 character"
                                requestFocus()
                            }
                            isValid = false
                        } else if (isAlphabeticName(it)) {
                            binding!!.emailInput.error = null
                        } else {
                            binding!!.emailInput.apply {
                                error = getString(R.string.alphabet_catch_message)
                                requestFocus()
                            }
                            isValid = false
                        }
                    }
                    lastNameInput().let {
                        if (it.length > 50 || it.isEmpty()) {
                            binding!!.passwordInput.apply {
                                error = "Must not be empty and more than 50 character"
                                requestFocus()
                            }
                            isValid = false
                        } else if (isAlphabeticName(it)) {
                            binding!!.passwordInput.error = null
                        } else {
                            binding!!.passwordInput.apply {
                                error = getString(R.string.alphabet_catch_message)
                                requestFocus()
                            }
                            isValid = false
                        }
                    }

                    // Sends only the two names; the email, phone and image are not part of this
                    // update.
                    if (isValid) {
                        binding!!.emailInput.error = null
                        binding!!.passwordInput.error = null
                        viewModel.updateAccountInfo(
                            AccountDetailsUpdateBody(
                                firstNameInput(),
                                lastNameInput()
                            )
                        ).observe(viewLifecycleOwner, Observer(::handleUpdateResult))
                    }
                } else {
                    showNoInternetMessage()
                }
            }

            binding!!.inputLayout.id,
            binding!!.containerLayout.id -> {
                ViewUtils.hideKeyboard(this)
            }

            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhoneInputBinding3.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * Clears the shared account only when the fragment itself is destroyed, not when its view is,
     * so a back-stack return reuses the cached data.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearAccount()
    }

    override fun onResume() {
        super.onResume()
        // Nothing is loaded for a logged-out user, which leaves the save button in its layout
        // default state.
        if (PrefManager.isLoggedIn()) {
            with(viewModel) {
                // A cached account is shown directly; otherwise it is fetched when online, or
                // imageUploaded is set so that reconnecting triggers the fetch.
                if (userAccount == null) {
                    if (accountUpdated) {
                        loadUserAccount().observe(viewLifecycleOwner, Observer(::handleAccountFetch))
                    } else {
                        enableSaveButton()
                        showNoInternetMessage()
                        imageUploaded = true
                    }
                } else {
                    enableSaveButton()
                    populateFields()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        // All clickable areas route to onClick, which dispatches on the view id.
        with(binding!!) {
            hintView.setOnClickListener(this@AccountDetailsFragment)
            clearButton.setOnClickListener(this@AccountDetailsFragment)
            photoView.setOnClickListener(this@AccountDetailsFragment)
            submitButton.setOnClickListener(this@AccountDetailsFragment)
            inputLayout.setOnClickListener(this@AccountDetailsFragment)
            scrollView.setOnClickListener(this@AccountDetailsFragment)
            containerLayout.setOnClickListener(this@AccountDetailsFragment)

            ViewUtils.removeAllErrorOnTextChange(passwordInput)
            // Pairs the phone field with the picker, then sets a region default that
            // populateFields may replace with the account's country.
            countryPicker.registerCarrierNumberEditText(codeInput)
            countryPicker.setCountryForNameCode(getRegionCountryIso())
        }

        // Bound to the view lifecycle, so reconnect retries stop when the view is destroyed.
        internetMonitor.observe(
            viewLifecycleOwner,
            Observer(::handleFetchTrigger)
        )
    }

    /**
     * Throws if no account is cached, so callers must run only after a fetch or a cached value.
     */
    private fun requireAccount(): UserAccountResult = viewModel.userAccount!!
}
