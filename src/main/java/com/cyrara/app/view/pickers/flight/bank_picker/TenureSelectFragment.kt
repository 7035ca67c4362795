/*
 * Shows a dialog listing EMI tenures and returns the tapped one through an activity-shared view
 * model. The productType argument picks the side: "Flight" (any case) uses FlightViewModel, while
 * any other value or a missing argument uses PaymentViewModel. onCreateView builds the binding,
 * onViewCreated fills the adapter with the list and current selection, and a row tap posts the
 * choice and dismisses.
 */
package com.cyrara.app.view.pickers.flight.bank_picker

import emi.adapters.EmiTenureAdapter
import emi.adapters.TenureOptionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.widget.AppCompatImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TenureSelectBinding
import com.cyrara.app.R
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.payment_hotel.PaymentViewModel
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiTenure
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TenureSelectFragment : BaseDialogFragment(), View.OnClickListener, TenureOptionClickListener {

    /**
     * Holds views only between onCreateView and onDestroyView; each !! below assumes it is called
     * within that window.
     */
    private var binding: TenureSelectBinding? = null
    private lateinit var navController: NavController

    /**
     * Built with this fragment as listener, so row taps arrive in onTenureOptionClicked.
     */
    private val adapter = EmiTenureAdapter(this)

    private val flightViewModel by sharedStateViewModel<FlightViewModel>()
    private val paymentViewModel by sharedViewModel<PaymentViewModel>()


    /**
     * Re-read on every access; a missing argument yields an empty string, which selects the
     * payment branch.
     */
    private val targetModule: String
        get() = arguments?.getString("productType") ?: ""

    /**
     * postValue delivers the value later on the main thread, so the opener sees the choice while
     * this dialog is dismissing.
     */
    override fun onTenureOptionClicked(tenure: EmiTenure) {
        if(targetModule.equals("Flight", ignoreCase = true)){
            flightViewModel.emiTenureLiveData.postValue(tenure)
            dismiss()
        }
        else
        {
            paymentViewModel.selectedEmiTenure.postValue(tenure)
            dismiss()

        }

    }


    override fun onClick(view: View?) {
        binding!!.let {
            // Only the close control gets this listener, so any other id does nothing.
            when(view?.id){
                it.titleText.id -> {
                    ViewUtils.handleClose(navController, requireActivity())
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = layoutInflater.inflate(R.layout.progress_list, container, false)
        // Views are looked up one by one; the first missing one is reported by its resource name.
        var missingId = R.id.container
        val header = ViewBindings.findChildViewById(v, R.id.container) as RelativeLayout?
        if (header != null) {
            missingId = R.id.clearButton
            val closeButton = ViewBindings.findChildViewById(v, R.id.clearButton) as AppCompatImageButton?
            if (closeButton != null) {
                missingId = R.id.list_0752
                val list = ViewBindings.findChildViewById(v, R.id.list_0752) as RecyclerView?
                if (list != null) {
                    // Reached only when all three child views were found; the cast fails if the
                    // layout root is not a CoordinatorLayout.
                    binding = TenureSelectBinding(v as CoordinatorLayout, header, closeButton, list)
                    ViewUtils.setupDialogRoot(binding!!.coordinatorRoot,requireActivity())
                    return binding!!.coordinatorRoot
                }
            }
        }
        // missingId names the first lookup that returned null, e.g. R.id.clearButton when the
        // header exists but the button does not.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = NavHostFragment.findNavController(this)
        if (targetModule.equals("Flight", ignoreCase = true))
        {
            binding!!.let { it ->
                it.listView.adapter = adapter
                it.titleText.setOnClickListener(this)
                // The current selection is passed too and is null if nothing has been posted yet.
                adapter.updateTenures(flightViewModel.emiTenureList, flightViewModel.emiTenureLiveData.value)
            }
        }
        else{
            binding!!.let { it ->
                it.listView.adapter = adapter
                it.titleText.setOnClickListener(this)
                // Null entries are dropped and the rest copied into a new ArrayList before
                // reaching the adapter.
                adapter.updateTenures(ArrayList(paymentViewModel.emiTenures.filterNotNull()), paymentViewModel.selectedEmiTenure.value)
            }
        }

    }

}
