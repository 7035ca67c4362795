/*
 * Shows the reset-password screen. A logged-out user enters an email and requests a reset link,
 * while a logged-in user sees a message naming the stored email and no form. onCreateView finds
 * each required child and builds the SelectionBinding that later steps read through b.
 * onViewCreated then picks the layout by login state, wires clicks and copies network availability
 * into the shared view model. A send tap validates the email, checks that stored availability, and
 * observes the request's LiveData through handleSendState, which drives the progress bar and the
 * views revealed on success.
 */
package com.cyrara.app.view.account_details.fragments

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.segment.analytics.Properties
import app.ui.binding.SelectionBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.account.viewmodel.AccountViewModel

class ResetPasswordLinkSendMessageFragment : BaseFragment(R.layout.fragment_reset_password_link_sent_message),
    View.OnClickListener {

    /**
     * Shared with the hosting activity, so accountUpdated and the clearAccount calls made here are
     * seen by other fragments using the same view model.
     */
    private val viewModel: AccountViewModel by sharedViewModel()
    private lateinit var navController: NavController
    private val internetMonitor: InternetMonitor by inject()
    private var binding: SelectionBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned binding.
     */
    private val b: SelectionBinding
        get() = binding!!

    // This screen's views under the names it uses, as it hands them to SelectionBinding.
    private val SelectionBinding.btBack get() = avatarImage as Button
    private val SelectionBinding.btSend get() = logoImage as Button
    private val SelectionBinding.etEmail get() = optionGroup as AppCompatEditText
    private val SelectionBinding.backImageButton get() = firstOption as AppCompatImageButton
    /**
     * These !! getters throw if SelectionBinding holds null in that slot, and the casts above
     * throw ClassCastException if the view there is of another type.
     */
    private val SelectionBinding.otpMessageTextLayout get() = secondOption!!
    private val SelectionBinding.tvEmail get() = detailText!!
    private val SelectionBinding.tvEmailLabel get() = footerText!!
    private val SelectionBinding.tvEmailWillSend get() = actionText!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, ): View {
        val view = layoutInflater.inflate(R.layout.fragment_reset_password_link_sent_message, null, false)
        // Every required child is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.btBack
        // Each ?: return@run leaves the block with missingId still set to the id that failed, so
        // control falls through to the throw below. The return at the end of the block leaves
        // onCreateView only when every lookup succeeded.
        run {
            val btBack = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.btSend
            val btSend = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.constraintLayout
            val secondaryLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.container
            // Looked up only to require that the container exists; the view itself is not kept.
            ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.phoneInput
            val etEmail = ViewBindings.findChildViewById<AppCompatEditText>(view, missingId) ?: return@run
            missingId = R.id.closeButton
            val backImageButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId) ?: return@run
            missingId = R.id.inputLabel
            val firstMessageText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.titleText_0698
            val secondMessageText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.labelLayout
            val otpMessageTextLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
            missingId = R.id.progressBar
            val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.contentLayout
            val listView = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.titleExtraText
            val tvEmail = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvEmailLabel
            val tvEmailLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.tvEmailWillSend
            val tvEmailWillSend = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.titleText
            val subtitleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.divider
            val dividerView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // The arguments are positional, so their order decides which SelectionBinding slot
            // each view fills. The extension properties above read those slots back.
            binding = SelectionBinding(
                view as ConstraintLayout, btBack, btSend, secondaryLayout, etEmail, backImageButton,
                firstMessageText, secondMessageText, otpMessageTextLayout, loadingBar, listView,
                tvEmail, tvEmailLabel, tvEmailWillSend, subtitleText, dividerView
            )
            return b.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * Clearing in onDestroy rather than onDestroyView keeps account state while only the view is
     * torn down on the back stack. The state is dropped when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearAccount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setupUI(view, requireActivity())
        navController = NavHostFragment.findNavController(this)
        PrefManager.apply {
            // Logged-in users get only the message. The email field, its labels, the OTP message
            // block and the send button are hidden, and tvEmail shows a string resource followed
            // by the stored email in colored, underlined HTML.
            if (isLoggedIn) {
                        b.apply {
                            ViewUtils.changeVisibility(
                                listOf(tvEmailWillSend, etEmail, tvEmailLabel, otpMessageTextLayout, btSend),
                                View.GONE
                            )
                        }
                        val text = "${
                            resources.getString(
                                R.string.your_password_with_your_password_can_be_changed_from_your_profile
                            )
                        }" +
                                "<font color='#4073BF'> <u>$email</u></font>"
                        b.tvEmail.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(text)

            } else {
                        // Logged-out users start with tvEmail and btBack hidden; handleSendState
                        // shows them once a link has been sent.
                        ViewUtils.changeVisibility(getHiddenViews(), View.GONE)
            }
        }
        b.apply {
            secondaryLayout!!.setOnClickListener(this@ResetPasswordLinkSendMessageFragment)
            backImageButton.setOnClickListener(this@ResetPasswordLinkSendMessageFragment)
            btBack.setOnClickListener(this@ResetPasswordLinkSendMessageFragment)
            btSend.setOnClickListener(this@ResetPasswordLinkSendMessageFragment)
            listView!!.setOnClickListener(this@ResetPasswordLinkSendMessageFragment)
            secondaryLayout!!.setOnClickListener(this@ResetPasswordLinkSendMessageFragment)
            badgeText!!.setOnClickListener(this@ResetPasswordLinkSendMessageFragment)
            ViewUtils.removeAllErrorOnTextChange(etEmail)
        }
        // Each connectivity change is written to viewModel.accountUpdated, which onClick reads
        // before sending. The observer is tied to the view lifecycle and stops with the view.
        internetMonitor.observe(viewLifecycleOwner) {
            handleResendChanged(it)
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        b.apply {
            // Branches are tried top down and the first match wins. A tap on secondaryLayout
            // therefore only clears focus, and the later branch naming it acts only for listView
            // taps.
            when (id) {
                secondaryLayout!!.id -> etEmail.clearFocus()
                btSend.id -> {
                    if (getEmail().isNotEmpty() &&
                        Patterns.EMAIL_ADDRESS.matcher(
                            getEmail()
                        ).matches()
                    ) {
                        etEmail.error = null
                        etEmail.requestFocus()
                        // The analytics event fires before the connectivity check, so an attempt
                        // is tracked even when no request is made.
                        AnalyticsTracker.trackPasswordReset(
                            Properties().putValue("emailAddress", getEmail())
                        )

                        // false here means the last InternetMonitor value reported no network, so
                        // only a message is shown and no request starts.
                        if (!viewModel.accountUpdated) {
                            showNoInternetMessage()
                        } else {
                            viewModel.clearAccount()
                            // Each valid tap made with a connection starts a new request and adds
                            // a new observer on the LiveData it returns.
                            viewModel.sendResetPasswordLink(
                                getEmail()
                            ).observe(viewLifecycleOwner) {
                                handleSendState(it)
                            }
                        }
                    } else {
                        // Empty or invalid input leaves the user on the field with this error and
                        // sends nothing.
                        etEmail.error =
                            "Enter a valid email."
                        etEmail.requestFocus()
                    }
                }
                backImageButton.id, btBack.id ->
                    ViewUtils.navigateUp(navController, requireActivity())
                secondaryLayout!!.id, listView!!.id ->
                    ViewUtils.hideKeyboard(this@ResetPasswordLinkSendMessageFragment)
                badgeText!!.id -> {
                    if (badgeText!!.text == "Resend") {
                    }
                }
            }
        }
    }

    /**
     * Stores each network-availability value in the shared view model, where onClick reads it
     * before sending.
     */
    private fun handleResendChanged(isNetworkAvailable: Boolean) {
        viewModel.accountUpdated = isNetworkAvailable
        if (isNetworkAvailable) {
            if (viewModel.imageUploaded) {
            }
        }
    }

    /**
     * Progress, data and error are checked independently, so a state that is in progress and also
     * carries data shows the bar and then hides it.
     */
    private fun handleSendState(dateState: DataState) {
        if (dateState.isInProgress) {
            b.apply {
                ViewUtils.changeVisibility(listOf(loadingBar!!), View.VISIBLE)
            }
        }
        dateState.data?.let {
            b.apply {
                ViewUtils.changeVisibility(listOf(loadingBar!!), View.GONE)
            }
            // LiveData redelivers its latest value to restarted observers, and the isConsumed
            // check keeps one result from being acted on twice. The payload must be a non-null
            // Boolean: true hides the send button and, for logged-out users, reveals tvEmail and
            // btBack.
            if (!it.isConsumed) {

                if (it.consume() as Boolean){
                    b.btSend.visibility = View.GONE
                    if (!PrefManager.isLoggedIn) ViewUtils.changeVisibility(getHiddenViews(), View.VISIBLE)
                }
                else{
                    showErrorToast(requireContext(), "Failed to send link.")
                }
            }
        }
        // An error hides the success views again and shows the consumed message only when it is
        // non-null.
        dateState.error?.let {
            ViewUtils.changeVisibility(getHiddenViews(), View.GONE)
            b.apply {
                ViewUtils.changeVisibility(listOf(loadingBar!!), View.GONE)
            }
            (it.consume() as String?)?.let { message ->
                networkHelper.showAuthError(
                    requireContext(), message, false
                )
            }
        }
    }

    /**
     * Returns the raw field text, untrimmed. An empty field gives an empty string, which the
     * non-empty check in onClick rejects.
     */
    private fun getEmail(): String = b.etEmail.text.toString()

    /**
     * Returns tvEmail and btBack, the views kept hidden for logged-out users until a link is sent
     * and hidden again on error.
     */
    private fun getHiddenViews(): List<View> = listOf(b.tvEmail, b.btBack)

}
