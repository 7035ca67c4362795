package com.cyrara.app.view.home.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.ImageUploadResponse
import com.cyrara.app.data.models.responses.auth.AccountInfo
import com.cyrara.app.data.models.responses.auth.User
import com.cyrara.app.data.models.responses.user_profile.UserAccountResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.account_details.AccountDetailsActivity
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.emergency_contacts.EmergencyContactActivity
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.loyalty_program.LoyaltyProgramActivity
import com.cyrara.app.view.my_travelers.MyTravelersActivity
import com.segment.analytics.Properties
import app.ui.binding.DetailScrollBinding
import imagepicker.ImagePickerBuilder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodels.HomeViewModel

class ProfileFragment : BaseFragment(R.layout.detail_scroll), View.OnClickListener {
    private var binding: DetailScrollBinding? = null
    private val viewModel: HomeViewModel by sharedViewModel()
    private val internetMonitorLazy: InternetMonitor by inject()
    private lateinit var navController: NavController
    /**
     * Registered as a property initializer so the launcher exists before the fragment reaches
     * CREATED, as AndroidX requires. The result goes to the companion handler with this fragment
     * passed in.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onImagePicked(this, it)
        }


    /**
     * The state handlers take the fragment explicitly and reach its private members and binding.
     * They assume the view still exists when a state arrives.
     */
    companion object {
        const val defaultState = 0

        /**
         * Both success and error end in a local logout, so the session is cleared whatever the
         * server replies. The returned Boolean does not change the outcome.
         */
        private fun onLogoutState(fragment: ProfileFragment, state: DataState<Any>) {
            if (state.isInProgress == true)
                ViewUtils.setViewsVisibility(
                    listOf(fragment.binding!!.progressBar),
                    View.VISIBLE
                )
            // Acts only while the content is not flagged as handled.
            if (state.data != null && !state.data!!.isConsumed) {
                val logoutSuccess = state.data!!.value as Boolean
                fragment.hideProgress()
                fragment.logout()
            }
            if (state.error != null) {
                fragment.logout()
                fragment.hideProgress()
            }
        }

        /**
         * On success the account is shared, shown and saved. Regions are then marked not loaded,
         * so connectivity changes stop triggering reloads. On error regions are marked loaded, so
         * the next connectivity change in onInternetChanged can retry once ads are loaded too.
         */
        private fun onAccountState(fragment: ProfileFragment, state: DataState<Any>) {
            if (state.isInProgress == true)
                ViewUtils.setViewsVisibility(
                    listOf(fragment.binding!!.progressBar),
                    View.VISIBLE
                )
            if (state.data != null) {
                fragment.hideProgress()
                if (!state.data!!.isConsumed) {
                    val account = state.data!!.value as UserAccountResult
                    // Posting also reaches onAccountResult through the observer set in
                    // onViewCreated, so the account is bound from there as well.
                    fragment.viewModel.userAccount.postValue(account)
                    fragment.bindAccount(account)
                    PrefManager.saveUserProfile(account)
                    var traveller: String? = account.primaryTraveler?.firstName
                    if (traveller != null) {
                        // The comparison is case-sensitive (ignoreCase is false), so a name that
                        // differs only in case is still saved.
                        if (traveller != null && !traveller.equals(
                                PrefManager.firstName,
                                false
                            )
                        ) {
                            PrefManager.saveFirstName(traveller)
                        }

                    }
                    traveller = account.primaryTraveler?.lastName
                    if (traveller != null) {
                        if (traveller != null && !traveller.equals(
                                PrefManager.lastName,
                                false
                            )
                        ) {
                            PrefManager.saveLastName(traveller)
                        }

                    }
                    fragment.updateLoyaltyCard()
                    fragment.viewModel.setRegionsLoaded(false)
                }
            }
            if (state.error != null) {
                fragment.hideProgress()
                (state.error!!.value as String?)?.let {
                    fragment.networkHelper.showAuthError(
                        fragment.requireContext(),
                        it,
                        false
                    )
                    // The error text "401" is treated as an expired session and sends the user to
                    // sign in.
                    if (it == "401") {
                        ViewUtils.navigateToAuth(
                            fragment.navController,
                            fragment.requireActivity()
                        )
                    }
                }
                fragment.viewModel.setRegionsLoaded(true)
                fragment.updateLoyaltyCard()
            }
        }

        /**
         * Writes the new image into the cached account and reposts it. If no account is cached,
         * null is reposted and only the avatar view changes.
         */
        private fun onAvatarState(fragment: ProfileFragment, state: DataState<Any>) {
            if (state.isInProgress == true)
                ViewUtils.setViewsVisibility(
                    listOf(fragment.binding!!.progressBar),
                    View.VISIBLE
                )
            if (state.data != null && !state.data!!.isConsumed) {
                val imageUploadResponse = state.data!!.value as ImageUploadResponse
                val account = fragment.viewModel.userAccount.value
                account?.primaryTraveler?.apply {
                    this.profileImage = imageUploadResponse.image
                }
                fragment.viewModel.userAccount.postValue(account)
                fragment.loadAvatar(imageUploadResponse.image)
                fragment.hideProgress()
            }
            if (state.error != null) {
                (state.error!!.value as String?)?.let {
                    fragment.networkHelper.showAuthError(
                        fragment.requireContext(),
                        it,
                        false
                    )
                }
                fragment.hideProgress()
            }
        }

        /**
         * RESULT_OK uploads the picked file and 64 shows the picker's error. Any other code, such
         * as a cancel, is ignored.
         */
        private fun onImagePicked(fragment: ProfileFragment, result: ActivityResult) {
            val resultCode = result.resultCode
            val data = result.data
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val uri: Uri? = data?.data
                    val path = uri!!.path
                    // Observed with the view lifecycle, so the upload state stops being delivered
                    // once the view is destroyed.
                    fragment.viewModel.uploadProfileImage(
                        path
                    ).observe(fragment.viewLifecycleOwner) { onAvatarState(fragment, it) }
                }

                // Error result code of the image picker
                64 -> {
                    // Falls back to a fixed message when the picker supplies no "extra.error"
                    // text.
                    val errorMessage = data?.getStringExtra("extra.error") ?: "Unknown Error!"
                    fragment.networkHelper.showAuthError(fragment.requireContext(),
                        errorMessage,
                        false)
                }
            }
        }
    }

    private fun updateLoyaltyCard() {
        val binding = binding!!
        // The loyalty card shows only for Region.BD with a saved profile. Otherwise it is removed
        // from layout.
        if (PrefManager.region == Region.BD && PrefManager.userProfile != null) {
            binding.clLoyalty.visibility = View.VISIBLE
            binding.label10.text = PrefManager.userProfile?.userRewardPoint?.tier?.displayName
            Glide.with(this)
                .load(PrefManager.userProfile?.userRewardPoint?.tier?.logoUrl)
                .into(binding.iconImage)
        } else
            binding.clLoyalty.visibility = View.GONE
    }

    private fun bindAccount(account: UserAccountResult) {
        val binding = binding!!
        val primaryTraveller = account.primaryTraveler
        // "Guest" shows only when both names are non-null and empty. Otherwise the two are joined
        // with a space, e.g. "Ann" and "" gives "Ann ".
        val isEmptyName =
            primaryTraveller?.firstName?.isEmpty() == true && account.primaryTraveler?.lastName?.isEmpty() == true
        if (isEmptyName) {
            with(binding) {
                label11.text = getString(R.string.guest)
            }
        } else {
            with(binding) {
                label11.text =
                    "${account.primaryTraveler?.firstName} ${account.primaryTraveler?.lastName}"
            }
        }
        with(binding) {
            label6.text = account.email
            label9.text = account.email
        }
        with(binding) {
            // Leaves bindAccount early when there is no image, so the current avatar stays as it
            // is.
            val profileImage = account.primaryTraveler?.profileImage ?: return
            loadAvatar(profileImage)
        }
    }

    /**
     * Clears the saved session and the shared account. It then pops back to profileFragment
     * without removing it (inclusive is false).
     */
    private fun logout() {
        PrefManager.clearSession()
        viewModel.userAccount.postValue(null)
        navController.popBackStack(R.id.profileFragment, false)
        showErrorToast(requireContext(), "Logged out!")
        (requireActivity() as HomeActivity).showGuestState()
    }

    /**
     * Views disabled for signed-out users. The sign-in button, policy link, overlay and loyalty
     * card are not listed, so they stay enabled.
     */
    private val editableViews: List<View>
        get() = with(binding!!) {
            listOf(
                ivEdit,
                tvEdit,
                tvAccountDetails,
                tvTravelerDetails,
                tvAccountBalance,
                tvEmergencyContact,
                tvNotification,
                tvLocation,
                tvReportIssue,
                tvTermsCondition,
                tvPrivacyPolicy
            )
        }

    private fun hideProgress() {
        ViewUtils.setViewsVisibility(listOf(binding!!.progressBar), View.GONE)
    }

    /**
     * DiskCacheStrategy.DATA caches only the fetched source data, not resized results.
     */
    private fun loadAvatar(profileImage: String?) {
        Glide.with(requireContext())
            .load(profileImage ?: "")
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(binding!!.thumbImage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailScrollBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * The view model is shared with the activity and outlives this fragment, so its data is reset
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.resetData()
    }

    /**
     * When logged in, names and email from prefs are shown at once. The account is refetched when
     * the cached traveler is missing or its names no longer match prefs. When logged out, the
     * screen is locked and the user is sent to sign in.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as HomeActivity).showBottomNav()
        updateLoyaltyCard()
        val account = viewModel.userAccount.value
        if (PrefManager.isLoggedIn) {
            val user = User(
                accountInfo = AccountInfo(
                    firstName = PrefManager.firstName,
                    lastName = PrefManager.lastName
                ),
                email = PrefManager.email
            )
            with(binding!!) {
                val isEmptyName =
                    user.accountInfo?.firstName?.isEmpty() == true
                            && user.accountInfo?.lastName?.isEmpty() == true
                if (isEmptyName) {
                    label11.text = getString(R.string.guest)
                } else {
                    label11.text =
                        "${user.accountInfo?.firstName} ${user.accountInfo?.lastName}"
                }
                label6.text = user.email
                label9.text = user.email
            }
            if (account?.primaryTraveler != null) {
                // Case-sensitive comparison. A mismatch means the cached account is older than the
                // saved names.
                val primaryTravellerFirstNamChanged =
                    !viewModel.userAccount.value?.primaryTraveler?.firstName
                        .equals(PrefManager.firstName, false)
                val primaryTravellerLastNamChanged =
                    !viewModel.userAccount.value?.primaryTraveler?.lastName
                        .equals(PrefManager.lastName, false)
                if (primaryTravellerFirstNamChanged
                    || primaryTravellerLastNamChanged
                ) {

                    if (analyticsTracker.isConnected()) {
                        observeUser()
                    } else {
                        showNoInternetMessage()
                        // Marks regions loaded so a later connectivity change can run the fetch
                        // from onInternetChanged.
                        viewModel.setRegionsLoaded(true)
                    }

                } else
                    bindAccount(account)
            } else {

                if (analyticsTracker.isConnected()) {
                    observeUser()
                } else {
                    showNoInternetMessage()
                    viewModel.setRegionsLoaded(true)
                }

            }
            // The overlay (the logout action) is shown only for logged-in users.
            ViewUtils.setViewsVisibility(listOf(binding!!.overlayLayout), View.VISIBLE)
            ViewUtils.setViewsEnabled(editableViews, true)
        } else {
            ViewUtils.setViewsEnabled(editableViews, false)
            ViewUtils.setViewsVisibility(listOf(binding!!.overlayLayout), View.GONE)
            showErrorToast(requireContext(), "Something went wrong")
            ViewUtils.navigateToAuth(navController, requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyWindowInsets(view, requireActivity())
        // Tied to the view lifecycle, so no callbacks arrive after onDestroyView.
        internetMonitorLazy.observe(viewLifecycleOwner) { onInternetChanged() }
        navController = findNavController()
        with(binding!!) {
            ivEdit.setOnClickListener(this@ProfileFragment)
            tvEdit.setOnClickListener(this@ProfileFragment)
            button.setOnClickListener(this@ProfileFragment)
            tvAccountDetails.setOnClickListener(this@ProfileFragment)
            tvTravelerDetails.setOnClickListener(this@ProfileFragment)
            tvAccountBalance.setOnClickListener(this@ProfileFragment)
            tvEmergencyContact.setOnClickListener(this@ProfileFragment)
            tvNotification.setOnClickListener(this@ProfileFragment)
            tvLocation.setOnClickListener(this@ProfileFragment)
            tvReportIssue.setOnClickListener(this@ProfileFragment)
            tvTermsCondition.setOnClickListener(this@ProfileFragment)
            tvPrivacyPolicy.setOnClickListener(this@ProfileFragment)
            label3.setOnClickListener(this@ProfileFragment)
            overlayLayout.setOnClickListener(this@ProfileFragment)
            clLoyalty.setOnClickListener(this@ProfileFragment)
        }
        // LiveData replays its latest value, so a cached account is bound as soon as the view is
        // created.
        viewModel.userAccount.observe(viewLifecycleOwner, ::onAccountResult)
    }

    /**
     * Ads are marked loaded whenever the network is up. The account is fetched only when both the
     * ads and regions flags are true.
     */
    private fun onInternetChanged() {
        viewModel.setAdsLoaded(analyticsTracker.isConnected())
        if (viewModel.isAdsLoaded() && viewModel.isRegionsLoaded())
            observeUser()
    }

    private fun observeUser() {
        viewModel.loadUserAccount().observe(viewLifecycleOwner) { onAccountState(this, it) }
    }

    private fun onAccountResult(account: UserAccountResult?) {
        // The card is refreshed even when the account is null, such as after logout.
        updateLoyaltyCard()
        if (account?.primaryTraveler != null)
            bindAccount(account)
    }

    private fun openWebPage(url: String, productName: String) {
        // CookieManager.getInstance throws when no WebView provider is available. It is used as a
        // probe before opening the in-app page.
        if (runCatching { CookieManager.getInstance() }.isFailure) {
            val builder = AlertDialog.Builder(requireContext())
            builder.prepare()
            builder.setMessage("Android web view client is disabled. Please, enable web view client to proceed further")
            // Set up the buttons
            builder.prepareButtons()
            // The positive button opens the system settings so WebView can be enabled.
            builder.setPositiveButton("OK") { _, _ ->
                startActivity(Intent(Settings.ACTION_SETTINGS))
            }
            builder.setNegativeButton("NO") { dialog, _ ->
                dialog.dismiss()
            }

            val dialog = builder.create()
            dialog.setTitle("TripBooker")

            // Show the dialog
            dialog.show()

            // AlertDialog creates its buttons only on show(), so their colors are set after
            // show().
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        R.color.orange2
                    )
                )
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        R.color.orange2
                    )
                )
        } else {
            val action =
                ProfileFragmentDirections.ActionProfileFragmentToPolicyWebViewFragment(
                    url, productName
                )
            navController.navigate(action)
        }
    }


    override fun onClick(view: View?) {
        val binding = binding!!
        when (view?.id) {
            binding.ivEdit.id -> {
                ImagePickerBuilder(this)
                    .crop()
                    .compress()
                    .maxResultSize()
                    .createIntent { activityLauncher.launch(it) }
            }

            binding.tvEdit.id, binding.tvAccountDetails.id -> {
                val intent =
                    Intent(
                        activity,
                        AccountDetailsActivity::class.java
                    )
                // The extra's key comes from a string resource, and AccountDetailsActivity reads
                // it by the same key.
                intent.putExtra(getString(R.string.action_screen), true)
                startActivity(intent)
            }

            binding.tvTravelerDetails.id -> {
                val intent =
                    Intent(
                        activity,
                        MyTravelersActivity::class.java
                    )
                startActivity(intent)
            }

            binding.tvAccountBalance.id -> {
                // no action
            }

            binding.tvEmergencyContact.id -> {
                val intent =
                    Intent(
                        activity,
                        EmergencyContactActivity::class.java
                    )
                startActivity(intent)
            }

            binding.tvNotification.id -> {
                navController.navigate(R.id.action_profileFragment_to_notificationFragment, null, null)
            }

            binding.tvLocation.id -> {
                navController.navigate(R.id.action_profileFragment_to_locationFragment, null, null)
            }

            binding.label14.id -> {
                val action = ActionOnlyNavDirections(R.id.action_global_settingsFragment)
                navController.navigate(action)
            }

            binding.label4.id -> {
                val action = ActionOnlyNavDirections(R.id.action_global_offersFragment)
                navController.navigate(action)
            }

            binding.tvReportIssue.id -> {
                // no action
            }

            binding.tvTermsCondition.id -> {
                val url = "https://www.tripbooker.example/terms?source=app"
                openWebPage(url, resources.getString(R.string.terms_and_condition))
            }

            binding.tvPrivacyPolicy.id -> {
                val url = "https://www.tripbooker.example/privacy-policy?source=app"
                openWebPage(url, resources.getString(R.string.privacy_policy))
            }

            binding.label3.id -> {
                val url = "https://www.tripbooker.example/refund-policy?source=app"
                openWebPage(url, resources.getString(R.string.cancellation_refund_policy))
            }

            binding.button.id -> {
                ViewUtils.navigateToAuth(navController, requireActivity())
            }

            binding.overlayLayout.id -> {
                // Offline, the session is cleared locally without a server call. Online, the
                // server logout runs and onLogoutState logs out on success or error.
                if (!analyticsTracker.isConnected()) logout()
                else
                    viewModel.logOut().observe(viewLifecycleOwner) { onLogoutState(this, it) }
            }

            binding.clLoyalty.id -> {
                AnalyticsTracker.trackClubLimitlessExplored(Properties())
                val intent = Intent(activity, LoyaltyProgramActivity::class.java)
                startActivity(intent)
            }
        }
    }

}
