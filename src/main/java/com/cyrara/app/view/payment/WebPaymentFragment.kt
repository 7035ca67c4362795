/*
 * Shows the payment gateway's page in a WebView and turns its status redirects into navigation to
 * the processing screen. onCreateView builds the binding by hand from the progress bar and
 * WebView. onViewCreated reads the transaction and booking from the navigation arguments and loads
 * the transaction URL, and PaymentWebViewClient checks each URL the page tries to open. When a URL
 * matches a successful, cancelled or failed status path, the trn_code is stored in trxId, and
 * navigateWithStatus passes the booking, that id and the status on. Back presses are swallowed
 * while the view exists.
 */
package com.cyrara.app.view.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.navigation.fragment.navArgs
import app.ui.binding.PairLabelBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.setupLayout
import com.cyrara.app.utils.show
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightViewModel
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import app.util.AppHelpers

class WebPaymentFragment : BaseFragment() {

    private var binding: PairLabelBinding? = null
    private val navArgsLazy by navArgs<WebPaymentFragmentArgs>()
    lateinit var transactionResult: TransactionResult
    lateinit var trxId: String
    private lateinit var bookingResult: com.cyrara.app.data.models.responses.flight.FlightBookingResult

    private val viewModel: FlightViewModel by sharedStateViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assembled by hand: missingId is moved to each id before its lookup, so
        // the exception below names the first view that was not found.
        val view = layoutInflater.inflate(R.layout.fragment_web_payment, container, false)
        // Id of the child view that is looked up, reported if it is missing
        var missingId = R.id.progressBar_06d9
        val progressBar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progressBar_06d9) as ContentLoadingProgressBar?
        if (progressBar != null) {
            missingId = R.id.webView
            val webView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.webView) as WebView?
            if (webView != null) {
                binding = PairLabelBinding(view as ConstraintLayout, progressBar, webView, 1)
                binding?.root?.setupLayout(requireActivity())
                return binding?.root!!
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered with viewLifecycleOwner, so it is removed when the view is destroyed; while
        // it is active, back presses do nothing.
        val onBackPressedCallback = BackPressCallback()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        // labelView stays shown until a page finishes loading; if transactionUrls or its url is
        // null, nothing is loaded and it stays shown.
        binding!!.labelView.show()

        // Both lateinit fields are set here, before any redirect can reach navigateWithStatus,
        // which reads bookingResult.
        transactionResult = navArgsLazy.transactionResult
        bookingResult = navArgsLazy.flightBookingResult

        (binding!!.valueView as WebView).apply {
            webViewClient = PaymentWebViewClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            transactionResult.transactionUrls?.url?.let {
                loadUrl(it)
            }
        }
    }

    // Swallows back presses while the payment page is shown
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    inner class PaymentWebViewClient : WebViewClient() {
        /**
         * Runs for every page, so the indicator is hidden after the first load and not shown again
         * for later pages.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding?.labelView?.hide()
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request returns false, so the WebView handles the load itself.
            val url = request?.url ?: return false
            val urlString = url.toString()

            when {
                // Statuses are matched by substring anywhere in the URL. trn_code comes from the
                // query, with the text after trn_code= as fallback; for
                // .../payment/status/successful?trn_code=ABC the id is ABC.
                urlString.contains("/payment/status/successful?trn_code=") -> {
                    // trxId is set before navigateWithStatus, which reads it and would throw if
                    // the lateinit field were still unset.
                    trxId = url.getQueryParameter("trn_code") ?: urlString.substringAfter("trn_code=")
                    navigateWithStatus("Success")
                    return true
                }

                urlString.contains("/payment/status/cancelled?trn_code=") -> {
                    trxId = url.getQueryParameter("trn_code") ?: urlString.substringAfter("trn_code=")
                    navigateWithStatus("Cancelled")
                    return true
                }

                urlString.contains("/payment/status/failed?trn_code=") -> {
                    trxId = url.getQueryParameter("trn_code") ?: urlString.substringAfter("trn_code=")
                    navigateWithStatus("Failed")
                    return true
                }
                urlString.contains("/payment/status/failed?trn_code=") || urlString.contains("/payment/status/cancelled?trn_code=") -> {
                    trxId = url.getQueryParameter("trn_code") ?: urlString.substringAfter("trn_code=")
                    navigateWithStatus("Failed")
                    return true
                }
                else -> {
                    // Load all other URLs within the WebView
                    view?.loadUrl(urlString)
                    // Returning true stops the WebView's own load, since the URL was already
                    // loaded above.
                    return true
                }
            }
        }

    }

    /**
     * Builds the processing-screen direction from the booking, trxId and status; if no
     * NavController is found, nothing happens.
     */
    fun navigateWithStatus(status: String) {
        // Any status other than "Success" or "Cancelled" is reported as "Failed"
        var action = ActionWebPaymentToProcessingDirections(
                bookingResult,
                trxId,
                "Failed"
            )
        when (status) {
            "Success" -> action = ActionWebPaymentToProcessingDirections(
                    bookingResult,
                    trxId,
                    "Success"
                )

            "Cancelled" -> action = ActionWebPaymentToProcessingDirections(
                    bookingResult,
                    trxId,
                    "Cancelled"
                )
        }
        AppHelpers.findNavControllerOrNull(this)?.navigate(action)
    }

}
