/*
 * Shows a web page inside the app, under a header with a title and a close button. The navigation
 * arguments are copied into a shared view model in onCreateView, and onViewCreated later reads the
 * title and URL back from it, so those two steps must run in that order. The inner WebViewClient
 * shows and hides a progress bar as pages load. A missing or empty URL closes the screen at once
 * by navigating up instead of showing a blank page.
 */
package com.cyrara.app.view.home.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings

import com.cyrara.app.R
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity

import app.ui.binding.CovidLayoutBinding

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import viewmodels.PolicyWebViewViewModel

class PolicyWebViewFragment : BaseFragment(),
    View.OnClickListener {

    /**
     * Obtained through Koin's sharedViewModel, so it belongs to the host activity and keeps the
     * title and URL after this fragment's view is gone.
     */
    private val viewModel by sharedViewModel<PolicyWebViewViewModel>()

    private val navArgs by navArgs<PolicyWebViewFragmentArgs>()
    /**
     * Stays null until onViewCreated; onClick uses a safe call, so a tap before then does nothing.
     */
    private var navController: NavController? = null

    /**
     * Set in onCreateView; every later binding!! assumes the view has been created.
     */
    private var binding: CovidLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.apply {
            setTitle(navArgs.pageTitle)
            setUrl(navArgs.pageUrl)
        }
        // Inflated with attachToRoot false, because the fragment manager adds the returned root to
        // the container itself.
        val view = inflater.inflate(R.layout.covid_layout, container, false)
        // Look up every required child in order; the first one missing is reported below
        var missingId = R.id.container
        val headerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.container)
        if (headerLayout != null) {
            missingId = R.id.closeButton
            val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.closeButton)
            if (backButton != null) {
                missingId = R.id.progressBar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                if (progressBar != null) {
                    missingId = R.id.contentLayout
                    val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.contentLayout)
                    if (contentLayout != null) {
                        missingId = R.id.titleText
                        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
                        if (titleText != null) {
                            missingId = R.id.divider
                            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                            if (divider != null) {
                                missingId = R.id.webView
                                val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView)
                                if (webView != null) {
                                    // All seven children were found, so they are wrapped with the
                                    // root; the cast requires the layout's root to be a
                                    // ConstraintLayout.
                                    binding = CovidLayoutBinding(
                                        view as ConstraintLayout, headerLayout, backButton,
                                        progressBar, contentLayout, titleText, divider, webView
                                    )
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the last lookup tried, which is the first child that came back
        // null. For example, if progressBar is absent, the message names the resource for
        // R.id.progressBar.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // Any exception is ignored, including the cast failing when the host is not HomeActivity,
        // and the bottom navigation is then left as it was.
        try {
            (requireActivity() as HomeActivity).hideBottomNav()
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyInsets(view, requireActivity())

        navController = findNavController()

        // This fragment is the listener; onClick checks the view id against backButton before it
        // acts.
        binding!!.backButton.setOnClickListener(this)

        binding!!.titleText.text = viewModel.getTitle()

        binding!!.webView.let {
            it.webViewClient = WebClient()
            it.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            it.settings.apply {
                // Scripts and DOM storage are enabled for pages that need them, and the user agent
                // is set to the device's default WebView string.
                javaScriptEnabled = true
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                userAgentString = WebSettings.getDefaultUserAgent(it.context)
            }
            val url = viewModel.getUrl()
            // A null or empty URL triggers performClick, which runs onClick and navigates up, so
            // the screen closes.
            if (url != null && url.isNotEmpty()) {
                // Shown before loading starts; WebClient shows it again on page start and hides it
                // on finish or on an error.
                showProgress()
                binding!!.webView.loadUrl(url)
            } else binding!!.backButton.performClick()
        }
    }

    /**
     * Declared inner so that it can call this fragment's showProgress and hideProgress.
     */
    inner class WebClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            showProgress()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            hideProgress()
        }

        /**
         * This callback can fire for subresources as well as the main page, so a failed image or
         * script also hides the bar.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            hideProgress()
        }
    }

    /**
     * Both helpers dereference binding with !!, so they may run only while the view exists.
     */
    fun showProgress() {
        ViewUtils.setViewsVisibility(listOf(binding!!.progressBar), View.VISIBLE)
    }

    fun hideProgress() {
        ViewUtils.setViewsVisibility(listOf(binding!!.progressBar), View.GONE)
    }

    override fun onClick(view: View?) {
        // The id check keeps other views that might share this listener from navigating.
        if (view != null && view.id == binding!!.backButton.id) {
            navController?.let { ViewUtils.navigateUp(it, requireActivity()) }
        }
    }
}
