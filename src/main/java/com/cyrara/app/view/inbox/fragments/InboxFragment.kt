/*
 * Runs an inbox screen with two tabs: a notification list backed by an activity-shared view model,
 * and a web view that loads the view model's privacy settings URL. onViewCreated wires the click
 * handlers, web client, back handling and scroll listener, and observes paginationResponse and
 * inboxList; onResume observes inboxResponse only while connected. handleInboxState passes the
 * first page into the view model, handleNotifications shows whatever inboxList publishes, and
 * InboxScrollListener asks for later pages, which handleInboxResult appends. Every view helper
 * dereferences binding with !!, so none of them may run before onCreateView has set it.
 */
package com.cyrara.app.view.inbox.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.local.LocalNotification
import com.cyrara.app.data.models.responses.InboxNotificationResult
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.addSoftInputMode
import com.cyrara.app.utils.changeVisibility
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.popBackStackOrFinish
import com.cyrara.app.utils.show
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import app.ui.binding.WebPageBinding2
import drawables.DrawableLoader
import extensions.findNavControllerOrNull
import navargs.InboxFragmentArgs
import notifications.NotificationAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import viewmodel.InboxViewModel

class InboxFragment : BaseFragment(R.layout.web_page), View.OnClickListener {

    /**
     * Scoped to the activity, so offset, totalCount and the lists outlive this fragment; it is
     * internal so InboxScrollListener can read totalCount and start pagination.
     */
    internal val viewModel: InboxViewModel by sharedViewModel()
    private val internetMonitor: InternetMonitor by inject()
    private var adapter = NotificationAdapter()

    private var navController: NavController? = null
    /**
     * Set in onCreateView and never cleared, so it still points at the inflated views in
     * onDestroy.
     */
    private var binding: WebPageBinding2? = null

    /**
     * When shouldOpenPrivacyPolicy is set, onViewCreated opens the web tab instead of the list.
     */
    private val args: InboxFragmentArgs by navArgs()

    private fun showNotifications() {
        binding!!.apply {
            recyclerView.show()
            contentLayout.gone()
        }
    }

    private fun hideShimmer() {
        binding!!.shimmerLayout.gone()
    }

    /**
     * Index 0 (the subtitleText tab) gives secondSpacer the active border and index 1 (the
     * titleText tab) gives it to firstSpacer; any other index falls back to the index 0 look.
     */
    private fun updateTabBackgrounds(selectedIndex: Int) {
        val selectedDrawable = DrawableLoader.loadDrawable(requireContext(), R.drawable.tab_border_active)
        val unselectedDrawable = DrawableLoader.loadDrawable(requireContext(), R.drawable.tab_border_inactive)

        val tabs = binding!!

        when (selectedIndex) {
            0 -> {
                tabs.secondSpacer.background = selectedDrawable
                tabs.firstSpacer.background = unselectedDrawable
            }
            1 -> {
                tabs.secondSpacer.background = unselectedDrawable
                tabs.firstSpacer.background = selectedDrawable
            }
            else -> {
                tabs.secondSpacer.background = selectedDrawable
                tabs.firstSpacer.background = unselectedDrawable
            }
        }
    }

    private fun showEmptyState() {
        hideShimmer()

        binding!!.apply {
            recyclerView.gone()
            contentLayout.show()
        }
    }

    /**
     * Chooses the tab by view id; an id other than subtitleText or titleText changes nothing.
     */
    private fun selectTab(tabId: Int) {
        val tabs = binding!!
        when (tabId) {
            tabs.subtitleText.id -> {

                updateTabBackgrounds(0)

                tabs.webView.gone()
                // Loading a blank page empties the hidden web view, and the web client shows no
                // loader for this URL.
                tabs.webView.loadUrl("about:blank")

                // Reads the latest inboxList snapshot, where null counts as empty, so the empty
                // state shows if no page has arrived yet.
                val notifications = viewModel.inboxList.value

                if (notifications.isNullOrEmpty()) {
                    showEmptyState()
                    hideShimmer()
                    tabs.recyclerView.gone()
                } else {
                    tabs.recyclerView.show()
                }
            }
            tabs.titleText.id -> {

                updateTabBackgrounds(1)

                tabs.contentLayout.gone()
                hideShimmer()
                tabs.recyclerView.gone()

                tabs.webView.show()
                // When the view model has no URL, the web view is shown with whatever page it last
                // held.
                val webViewUrl = viewModel.getPrivacySettingsUrl()
                if (webViewUrl != null) {
                    tabs.webView.loadUrl(webViewUrl)
                }
            }
        }
    }

    /**
     * Inner class, so its callbacks can reach the fragment's loader helpers and view model.
     */
    inner class InboxWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            hideWebLoader()

            if (viewModel.getPrivacySettingsUrl() != url) {
                url.equals("about:blank")
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Skips the loader for a null URL and for the blank page loaded when leaving the tab;
            // onPageFinished hides it again.
            if (url != null && url != "about:blank") {
                showWebLoader()
            }

            if (viewModel.getPrivacySettingsUrl() != url) {
                url.equals("about:blank")
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (viewModel.getPrivacySettingsUrl() != url) {
                url.equals("about:blank")
            }

            // Returning true tells the WebView not to load the requested URL itself, so links
            // tapped inside the page do not navigate.
            return true
        }
    }

    fun hideWebLoader() {
        listOf(binding!!.progressBar).changeVisibility(View.GONE)
    }

    fun showWebLoader() {
        listOf(binding!!.progressBar).changeVisibility(View.VISIBLE)
    }

    /**
     * Close and back both reset the shared paging offset and post null to gotoLogin before
     * leaving; the action button only leaves.
     */
    override fun onClick(view: View?) {
        val tabs = binding!!
        when (view?.id) {
            tabs.closeButton.id -> {
                viewModel.offset = 0
                viewModel.gotoLogin.postValue(null)
                // With no NavController found in onViewCreated, close resets the state but does
                // not navigate.
                navController?.popBackStackOrFinish(requireActivity())
            }
            tabs.actionButton.id -> {
                findNavController().popBackStackOrFinish(requireActivity())
            }
            tabs.subtitleText.id -> {
                selectTab(tabs.subtitleText.id)
            }
            tabs.titleText.id -> {
                selectTab(tabs.titleText.id)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding's rootLayout is the view this fragment returns.
        binding = WebPageBinding2.inflate(inflater, container)
        return binding!!.rootLayout
    }

    /**
     * The view model is shared with the activity, so it is cleared and inboxList is set to null
     * here, letting the next inbox start without the old notifications.
     */
    override fun onDestroy() {
        super.onDestroy()
        showNotifications()
        viewModel.clear()
        viewModel.inboxList.postValue(null)
        viewModel.dispose()
    }

    override fun onResume() {
        super.onResume()

        (requireActivity() as HomeActivity).showBottomNav()

        // removeObservers first keeps repeated onResume calls from stacking observers on the same
        // viewLifecycleOwner.
        if (analyticsTracker.isConnected()) {
            viewModel.inboxResponse.removeObservers(viewLifecycleOwner)
            viewModel.inboxResponse.observe(viewLifecycleOwner) { handleInboxState(it) }
        } else showNoInternetMessage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.addSoftInputMode(requireActivity())
        // May be null; the close button tolerates that, but the back callback dereferences it with
        // !!.
        navController = findNavControllerOrNull()

        internetMonitor.observe(viewLifecycleOwner) { handleRefresh(it) }
        binding!!.apply {
            closeButton.setOnClickListener(this@InboxFragment)
            actionButton.setOnClickListener(this@InboxFragment)
            subtitleText.setOnClickListener(this@InboxFragment)
            titleText.setOnClickListener(this@InboxFragment)
            recyclerView.adapter = adapter
            webView.run {
                webViewClient = InboxWebViewClient()
                scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
            }
        }
        // Bound to viewLifecycleOwner, so it is removed with the view; when there is nothing to
        // pop, it removes itself and finishes the activity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.offset = 0
                viewModel.gotoLogin.postValue(null)
                if (navController!!.popBackStack().not()) {
                    remove()
                    return requireActivity().finish()
                }
            }
        })

        binding!!.recyclerView.addOnScrollListener(InboxScrollListener(this))

        if (args.shouldOpenPrivacyPolicy) {
            selectTab(binding!!.titleText.id)
        }

        // Registered after the adapter and listeners are set, so the first emitted values find the
        // views ready.
        viewModel.paginationResponse.observe(viewLifecycleOwner) { handleInboxResult(it) }
        viewModel.inboxList.observe(viewLifecycleOwner) { handleNotifications(it) }
    }

    companion object {
        /**
         * An in-progress state resets the offset and shows the shimmer. Unconsumed data updates
         * the view model, and an error shows its message, with extra handling for an ended
         * session.
         */
        private fun InboxFragment.handleInboxState(dataState: DataState) {

            if (dataState.isInProgress) {
                binding!!.recyclerView.isVisible = false
                viewModel.offset = 0

                showNotifications()
                binding!!.recyclerView.isVisible = false
                binding!!.shimmerLayout.isVisible = true
                binding!!.shimmerLayout.startShimmer()
            }

            val data = dataState.data
            if (data != null) {
                hideShimmer()
                binding!!.shimmerLayout.stopShimmer()

                if (!data.isConsumed) {
                    // The unchecked cast throws ClassCastException if the state carries any other
                    // type.
                    with(data.value as InboxNotificationResult) {
                        results?.let {

                            viewModel.updateNotifications(it)
                            // The scroll listener compares this to the loaded item count; with
                            // total 45 and 20 items shown, another page is requested.
                            viewModel.totalCount = meta?.total ?: 0
                            viewModel.markReadAll()

                            // A null results list skips this block entirely, so only a non-null
                            // empty list brings up the empty state.
                            if (results.isNullOrEmpty())
                                showEmptyState()
                        }
                    }
                }
            }

            val error = dataState.error
            if (error != null) {
                hideShimmer()
                binding!!.shimmerLayout.startShimmer()
                (error.value as String?)?.let {
                    networkHelper.showAuthError(requireContext(), it, false)

                    // Case-insensitive match on the server message.
                    if (it.contains("session has ended", true)) {
                        // The cast fails if the host activity is not HomeActivity; the exception
                        // is swallowed so the pop below still runs.
                        try {
                            (requireActivity() as HomeActivity).showLoggedOutState()
                        } catch (e: Exception) {
                        }

                        if (navController != null) {
                            navController!!.popBackStackOrFinish(requireActivity())
                        }
                    }
                }
            }
        }

        /**
         * Null or empty lists are ignored, leaving the current items on screen.
         */
        private fun InboxFragment.handleNotifications(notifications: ArrayList<LocalNotification>?) {
            if (notifications != null && notifications.isNotEmpty()) {
                showNotifications()
                binding!!.recyclerView.show()
                adapter.setNotifications(notifications)
            }
        }

        // Connectivity changes need no action on this screen
        private fun InboxFragment.handleRefresh(isLoading: Boolean) {
        }

        /**
         * Handles later pages: results are appended to notificationList instead of replacing it,
         * and an error only shows its message, without the session-ended handling.
         */
        private fun InboxFragment.handleInboxResult(dataState: DataState?) {
            if (dataState != null) {
                val data = dataState.data
                if (data != null && !data.isConsumed) {
                    with(data.value as InboxNotificationResult) {
                        results?.let {
                            viewModel.notificationList.addAll(it)
                            viewModel.markReadAll()
                        }
                    }
                }
                (dataState.error?.value as String?)?.let {
                    networkHelper.showAuthError(requireContext(), it, false)
                }
            }
        }
    }

}
