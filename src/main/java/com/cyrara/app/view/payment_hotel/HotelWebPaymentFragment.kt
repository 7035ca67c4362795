/*
 * Hosts the hotel payment page in a WebView and turns the page's final redirect into navigation.
 * The TransactionResult nav argument supplies the page URL. PaymentWebViewClient hides the
 * progress bar when a page finishes and checks each URL the page tries to open. A redirect to a
 * payment status path with a trn_code query stores the code in trxId and calls navigateWithStatus,
 * which builds a HotelPaymentProcessingAction, so trxId must be set before that call. The system
 * back button is swallowed while this screen is shown.
 */
package com.cyrara.app.view.payment_hotel

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.navigation.fragment.navArgs
import app.ui.binding.PanelPairBinding
import app.util.AppHelpers
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HotelWebPaymentFragment : BaseFragment() {

    private var binding: PanelPairBinding? = null

    private lateinit var transactionResult: TransactionResult
    lateinit var trxId: String

    private val viewModel: PaymentViewModel by sharedViewModel()

    private val navArgsLazy: HotelWebPaymentFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Fragment layout holding the progress bar and the web view
        val root = layoutInflater.inflate(R.layout.fragment_hotel_web_payment, container, false)
        // missingId tracks the lookup in progress, so the thrown exception names whichever of the
        // two views was absent.
        var missingId = R.id.progressBar_06d9
        val progressBar = root.findViewById<ContentLoadingProgressBar>(missingId)
        if (progressBar != null) {
            missingId = R.id.webView
            val webView = root.findViewById<WebView>(missingId)
            if (webView != null) {
                // The progress bar becomes startPanel and the web view becomes endPanel;
                // onViewCreated and the web client cast them back to these types.
                binding = PanelPairBinding(root as ConstraintLayout, progressBar, webView, 0)
                ViewUtils.setUpWithActivity(binding!!.root, requireActivity())
                return binding!!.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disable system back button
        val onBackPressedCallback = NoOpBackCallback()
        // The callback is tied to the view lifecycle, so back presses are ignored only while this
        // view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        (binding!!.startPanel as ContentLoadingProgressBar).show()
        transactionResult = navArgsLazy.transactionResult
        val link = transactionResult.transactionUrls?.url
        // If the transaction has no URL, nothing loads and the progress bar keeps showing.
        if (link != null) {
            (binding!!.endPanel as WebView).webViewClient = PaymentWebViewClient()
            (binding!!.endPanel as WebView).settings.javaScriptEnabled = true
            if (transactionResult.transactionUrls.let {
                    it?.url != null
                }) {
                (binding!!.endPanel as WebView).loadUrl(link)
            }
        }
    }

    /**
     * Maps the status to the action's success flag: "Successful" gives true, while "Failed" and
     * "Cancelled" give false and keep their own state string.
     */
    fun navigateWithStatus(status: String) {
        val action = when (status) {
            "Successful" -> HotelPaymentProcessingAction(true, trxId, "Successful")
            "Failed", "Cancelled" -> HotelPaymentProcessingAction(false, trxId, status)
            else -> HotelPaymentProcessingAction(true, trxId, "Failed")
        }
        // Navigation is skipped without error when no NavController is found for this fragment.
        AppHelpers.findNavControllerOrNull(this@HotelWebPaymentFragment)?.navigate(action)
    }

    inner class PaymentWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            (binding?.startPanel as ContentLoadingProgressBar?)?.hide()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val uri = Uri.parse(url)
            when {
                url!!.contains("/payment/status/successful?trn_code=") -> {
                    // Takes trn_code from the parsed query; if that yields none, everything after
                    // "trn_code=" is used, so ".../successful?trn_code=AB12" gives AB12.
                    trxId = uri.getQueryParameter("trn_code") ?: url.substringAfter("trn_code=")
                    navigateWithStatus("Successful")
                    return true
                }
                url.contains("/payment/status/failed?trn_code=") -> {
                    trxId = uri.getQueryParameter("trn_code") ?: url.substringAfter("trn_code=")
                    navigateWithStatus("Failed")
                    return true
                }
                url.contains("/payment/status/cancelled?trn_code=") -> {
                    trxId = uri.getQueryParameter("trn_code") ?: url.substringAfter("trn_code=")
                    navigateWithStatus("Cancelled")
                    return true
                }
                url.contains("/payment/status/failed?trn_code=") || url.contains("/payment/status/cancelled?trn_code=") -> {
                    trxId = uri.getQueryParameter("trn_code") ?: url.substringAfter("trn_code=")
                    navigateWithStatus("Failed")
                    return true
                }
                else -> {
                    // Any other URL is loaded in the same WebView and true is returned, so every
                    // navigation stays inside this view.
                    view?.loadUrl(url)
                    return true
                }
            }
            return false
        }
    }

    /**
     * The callback is enabled from creation, so it consumes every back press dispatched while it
     * is registered.
     */
    class NoOpBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Do nothing to disable back press
        }
    }

}
