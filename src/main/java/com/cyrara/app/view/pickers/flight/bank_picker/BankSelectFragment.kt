/*
 * Shows a searchable list of EMI bank options and records the user's pick in one of two
 * activity-shared view models, chosen by the "productType" argument. onCreateView inflates the
 * layout, checks each required child view and builds the binding, which onDestroyView clears.
 * onViewCreated attaches the adapter, the back button and the search box, fills the list from
 * cached view-model data, then observes connectivity and a result LiveData whose consumed-once
 * data and errors refresh the list or show a toast. Search text is posted to a view-model LiveData
 * on every change and on focus change. Picking an option posts it, clears the tenure and clicks
 * the back control, which navigates back.
 */
package com.cyrara.app.view.pickers.flight.bank_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.addTextChangedListener
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.payment_hotel.PaymentViewModel
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiOptionResult
import emi.adapters.EmiOptionAdapter
import emi.adapters.EmiOptionClickListener
import app.ui.binding.BankSelectBinding
import com.cyrara.app.data.models.responses.EmiOptionResponse
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BankSelectFragment : BaseFragment(), View.OnClickListener, EmiOptionClickListener {

    override fun onClick(v: View?) {
        // Navigates back only when the clicked view has the same id as binding.subtitleText.
        // onEmiOptionClicked reaches this through performClick, so it leaves the screen the same
        // way a manual back tap does.
        if ((binding.subtitleText as AppCompatImageButton).id == v?.id) ViewUtils.navigateBack(navController, requireActivity())
    }

    private var _binding: BankSelectBinding? = null
    /**
     * Holds a value only from a successful onCreateView until onDestroyView, so reading binding
     * outside that span throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_bank_select, container, false)
        // Tracks the id of the view being looked up, so the exception below names the first one
        // that is absent. For example, if rl_search is found but et_bank_search is not, the chain
        // falls through with missingId still equal to R.id.et_bank_search.
        var missingId = R.id.rl_search
        val searchLayout = ViewBindings.findChildViewById(view, R.id.rl_search) as RelativeLayout?
        if (searchLayout != null) {
            missingId = R.id.et_bank_search
            val etBankSearch = ViewBindings.findChildViewById(view, R.id.et_bank_search) as AppCompatEditText?
            if (etBankSearch != null) {
                missingId = R.id.ib_back
                val ibBack = ViewBindings.findChildViewById(view, R.id.ib_back) as AppCompatImageButton?
                if (ibBack != null) {
                    missingId = R.id.progress_bar
                    val progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar) as ContentLoadingProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.rv_banks
                        val rvBanks = ViewBindings.findChildViewById(view, R.id.rv_banks) as RecyclerView?
                        if (rvBanks != null) {
                            // The root view is cast to CoordinatorLayout, so a layout with any
                            // other root type throws a ClassCastException here.
                            _binding = BankSelectBinding(
                                view as CoordinatorLayout,
                                searchLayout,
                                etBankSearch,
                                ibBack,
                                progressBar,
                                rvBanks
                            )
                            ViewUtils.applyInsets(binding.root, requireActivity())
                            return binding.root
                        }
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(missingId)
        // The message uses the resource's full name, so a layout mismatch fails at once with the
        // missing view named.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance itself lives on.
        _binding = null
    }

    /**
     * Empty when there are no arguments or the key is absent, so the screen then takes the
     * non-flight path.
     */
    private val productType get() = arguments?.getString("productType") ?: ""

    /**
     * Assigned in onViewCreated, so onClick before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = NavHostFragment.findNavController(this)
        // A case-insensitive match on "Flight" selects flightViewModel. Any other value, including
        // the empty default, falls through to the hotelViewModel setup below.
        if (productType.equals("Flight", ignoreCase = true)) {
            (binding.footerView as RecyclerView).apply {
                // The label is needed because inside apply a bare adapter would refer to the
                // RecyclerView's own property.
                adapter = this@BankSelectFragment.adapter
            }
            (binding.subtitleText as AppCompatImageButton).setOnClickListener(this)
            (binding.etBankSearch as AppCompatEditText).background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_rounded_border_accent_flight_picker)
            setEditText(binding.etBankSearch as AppCompatEditText)
            (binding.etBankSearch as AppCompatEditText).addTextChangedListener(onTextChanged = { cs: CharSequence?, _: Int, _: Int, _: Int ->
                flightViewModel.emiOptionListLiveData.postValue(cs.toString())
            })
            (binding.etBankSearch as AppCompatEditText).onFocusChangeListener =
                View.OnFocusChangeListener { searchView, hasFocus: Boolean ->
                    if (hasFocus) {
                        searchView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_rounded_border_accent_flight_picker)
                    } else {
                        searchView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_rounded_flight_picker)
                    }
                    // Reposts the current text on both gaining and losing focus, so the search
                    // value stays in step even without a fresh keystroke.
                    flightViewModel.emiOptionListLiveData.postValue((searchView as AppCompatEditText).text.toString())
                }
            // Fills the list at once from the cached options and the current selection, before any
            // new result arrives.
            adapter.updateOptions(flightViewModel.emiOptionList, flightViewModel.emiOptionLiveData.value)

            // Runs on each connectivity emission. When analyticsTracker.isConnected() is true, the
            // result LiveData is observed with viewLifecycleOwner, so that observer ends with this
            // view.
            internetMonitor.observe(viewLifecycleOwner) {
                if (analyticsTracker.isConnected()) {
                    flightViewModel.emiTenureTransform.observe(viewLifecycleOwner) { state ->
                        if (state != null) {
                            // The spinner is shown only here and hidden only when data or an error
                            // is consumed.
                            if (state.isInProgress) {
                                (binding.progressBar as ContentLoadingProgressBar).show()
                            }
                            // The isConsumed check keeps a state that is redelivered to a new
                            // observer from replacing the list again. consume marks
                            // it consumed.
                            if (state.data?.isConsumed == false) {
                                // A null result list becomes an empty one. The cast throws if the
                                // consumed content is not an EmiOptionResponse.
                                val list = ArrayList((state.data?.consume() as EmiOptionResponse).emiOptionResultList ?: emptyList())
                                (binding.progressBar as ContentLoadingProgressBar).hide()
                                // Caching the list in the view model lets the line-116 refill show
                                // it again after the view is recreated.
                                flightViewModel.emiOptionList = list
                                adapter.updateOptions(flightViewModel.emiOptionList, flightViewModel.emiOptionLiveData.value)
                            }
                            if (state.error?.isConsumed == false) {
                                // Error content is cast to String, so any other type throws here.
                                val message = state.error?.consume() as String
                                (binding.progressBar as ContentLoadingProgressBar).hide()
                                showErrorToast(requireContext(), message)
                            }
                        }
                    }
                } else {
                    showNoInternetMessage()
                }
            }
            // Returning here keeps the hotel setup below from also running and overwriting the
            // listeners.
            return
        }
        (binding.footerView as RecyclerView).apply {
            adapter = this@BankSelectFragment.adapter
        }
        (binding.subtitleText as AppCompatImageButton).setOnClickListener(this)
        (binding.etBankSearch as AppCompatEditText).background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_rounded_border_accent_flight_picker)
        setEditText(binding.etBankSearch as AppCompatEditText)
        (binding.etBankSearch as AppCompatEditText).addTextChangedListener(onTextChanged = { cs: CharSequence?, _: Int, _: Int, _: Int ->
            hotelViewModel.selectedBankName.postValue(cs.toString())
        })
        (binding.etBankSearch as AppCompatEditText).onFocusChangeListener =
            View.OnFocusChangeListener { searchView, hasFocus: Boolean ->
                if (hasFocus) {
                    searchView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_rounded_border_accent_flight_picker)
                } else {
                    searchView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_rounded_flight_picker)
                }
                hotelViewModel.selectedBankName.postValue((searchView as AppCompatEditText).text.toString())
            }
        // filterNotNull drops null entries from the hotel list before the adapter sees them.
        adapter.updateOptions(ArrayList(hotelViewModel.emiOptions.filterNotNull()), hotelViewModel.selectedEmiOption.value)

        internetMonitor.observe(viewLifecycleOwner) {
            if (analyticsTracker.isConnected()) {
                hotelViewModel.selectedBankNameResult.observe(viewLifecycleOwner) { state ->
                    if (state != null) {
                        if (state.isInProgress) {
                            (binding.progressBar as ContentLoadingProgressBar).show()
                        }
                        // Uses the same consume-once rule as the flight branch, applied to
                        // selectedBankNameResult.
                        if (state.data?.isConsumed == false) {
                            val list = ArrayList((state.data?.consume() as EmiOptionResponse).emiOptionResultList ?: emptyList())
                            (binding.progressBar as ContentLoadingProgressBar).hide()
                            // Stored as a fresh copy, and the adapter then gets a separately
                            // filtered copy, so the adapter and view model never share one list
                            // instance.
                            hotelViewModel.emiOptions = ArrayList(list)
                            adapter.updateOptions(ArrayList(hotelViewModel.emiOptions.filterNotNull()), hotelViewModel.selectedEmiOption.value)
                        }
                        if (state.error?.isConsumed == false) {
                            val message = state.error?.consume() as String
                            (binding.progressBar as ContentLoadingProgressBar).hide()
                            showErrorToast(requireContext(), message)
                        }
                    }
                }
            } else {
                showNoInternetMessage()
            }
        }
    }

    /**
     * Called by the adapter when an option is picked. Both branches post the bank, clear the
     * tenure and then trigger the back click.
     */
    override fun onEmiOptionClicked(bank: EmiOptionResult) {
        if (productType.equals("Flight", ignoreCase = true)) {
            flightViewModel.emiOptionLiveData.postValue(bank)
            // Posting null clears any tenure picked for an earlier bank, so it is not carried over
            // to the new one.
            flightViewModel.emiTenureLiveData.postValue(null)
            (binding.subtitleText as AppCompatImageButton).performClick()
            return
        }
        hotelViewModel.selectedEmiOption.postValue(bank)
        hotelViewModel.selectedEmiTenure.postValue(null)
        (binding.subtitleText as AppCompatImageButton).performClick()
    }

    /**
     * Both view models are scoped to the activity, so the selection posted here is visible to
     * other fragments of that activity.
     */
    private val flightViewModel by sharedStateViewModel<FlightViewModel>()
    private val hotelViewModel by sharedViewModel<PaymentViewModel>()
    private val internetMonitor by inject<InternetMonitor>()


    /**
     * Created once with the fragment as click listener, so it outlives view recreation and is
     * reattached to the RecyclerView in each onViewCreated.
     */
    private val adapter = EmiOptionAdapter(this)
}
