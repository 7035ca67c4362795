/*
 * Lets the user pick a display currency in a dialog, offering only the currencies that fit the
 * stored region. onCreateView binds the layout by hand and stores the binding. onViewCreated then
 * sets which radio buttons show, checks the saved currency and only after that attaches the group
 * listener. A selection is saved through PrefManager and posted to the currencies LiveData of the
 * HomeViewModel shared with the activity, and the dialog then navigates up; the back button also
 * navigates up.
 */
package com.cyrara.app.view.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.ui.binding.CouponVerificationBinding
import com.cyrara.app.R
import com.google.android.material.radiobutton.MaterialRadioButton
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.utils.navigateUp
import com.cyrara.app.utils.getSelectedCurrency
import com.cyrara.app.utils.setVisibility
import extensions.findNavControllerOrNull
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodels.HomeViewModel

class CurrencyFragment : DialogFragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below depend on being
     * called inside that window.
     */
    private var binding: CouponVerificationBinding? = null
    /**
     * sharedViewModel gives the activity-scoped instance, so the posted currency reaches other
     * fragments that observe the same HomeViewModel.
     */
    private val viewModel: HomeViewModel by sharedViewModel()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            // Each region shows its local currency radio with its divider plus USD, and hides the
            // rest. For example, PK shows pkrRadio, pkrDivider and usdRadio while the BDT pair
            // becomes GONE. Any other region leaves the layout's own visibility untouched.
            when (PrefManager.getRegion()) {
                Region.BD -> {
                    listOf(bdtRadio, bdtDivider, usdRadio).setVisibility(View.VISIBLE)
                    listOf(pkrRadio, pkrDivider).setVisibility(View.GONE)
                }
                Region.PK -> {
                    listOf(pkrRadio, pkrDivider, usdRadio).setVisibility(View.VISIBLE)
                    listOf(bdtRadio, bdtDivider).setVisibility(View.GONE)
                }
                Region.GLOBAL -> {
                    listOf(usdRadio).setVisibility(View.VISIBLE)
                    listOf(pkrRadio, pkrDivider, bdtRadio, bdtDivider).setVisibility(View.GONE)
                }
                else -> {}
            }

            backButton.setOnClickListener(this@CurrencyFragment)

            // The saved currency is checked before the group listener is attached, so restoring
            // the selection neither saves it again nor closes the dialog.
            when (getSelectedCurrency()) {
                Currency.BDT -> bdtRadio.isChecked = true
                Currency.PKR -> pkrRadio.isChecked = true
                Currency.USD -> usdRadio.isChecked = true
                else -> {}
            }

            currencyGroup.setOnCheckedChangeListener { _, checkedId ->
                this@CurrencyFragment.onCurrencyOptionSelected(checkedId)
            }
        }

    }

    override fun onClick(v: View?) {
        // Only the back button is registered with this listener, but the id is still compared, so
        // any other view would be ignored.
        if (v?.id == binding!!.backButton.id) {
            val navController = findNavController()
            navController.navigateUp(requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_currency, container, false)
        // Bind every child view by hand; the first missing one is reported
        var missingId = R.id.container
        val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.container)
        if (relativeLayout != null) {
            missingId = R.id.closeButton
            val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.closeButton)
            if (backButton != null) {
                missingId = R.id.bdtRadio
                val bdtRadio = ViewBindings.findChildViewById<MaterialRadioButton>(view, R.id.bdtRadio)
                if (bdtRadio != null) {
                    missingId = R.id.pkrRadio
                    val pkrRadio = ViewBindings.findChildViewById<MaterialRadioButton>(view, R.id.pkrRadio)
                    if (pkrRadio != null) {
                        missingId = R.id.usdRadio
                        val usdRadio = ViewBindings.findChildViewById<MaterialRadioButton>(view, R.id.usdRadio)
                        if (usdRadio != null) {
                            missingId = R.id.currencyGroup
                            val currencyGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.currencyGroup)
                            if (currencyGroup != null) {
                                missingId = R.id.contentLayout
                                val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.contentLayout)
                                if (linearLayout != null) {
                                    missingId = R.id.titleText
                                    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
                                    if (textView != null) {
                                        missingId = R.id.divider
                                        val divider1 = ViewBindings.findChildViewById<View>(view, R.id.divider)
                                        if (divider1 != null) {
                                            missingId = R.id.topDivider4
                                            val divider2 = ViewBindings.findChildViewById<View>(view, R.id.topDivider4)
                                            if (divider2 != null) {
                                                missingId = R.id.divider3
                                                val divider3 = ViewBindings.findChildViewById<View>(view, R.id.divider3)
                                                if (divider3 != null) {
                                                    missingId = R.id.divider4
                                                    val divider4 = ViewBindings.findChildViewById<View>(view, R.id.divider4)
                                                    if (divider4 != null) {
                                                        // The cast requires the root of fragment_currency to
                                                        // be a ConstraintLayout; otherwise a
                                                        // ClassCastException is thrown here.
                                                        val currencyBinding = CouponVerificationBinding(
                                                            view as ConstraintLayout, relativeLayout, backButton,
                                                            bdtRadio, pkrRadio, usdRadio, currencyGroup, linearLayout,
                                                            textView, divider1, divider2, divider3, divider4
                                                        )
                                                        // Storing the binding here is what makes binding!!
                                                        // valid in onViewCreated and onClick.
                                                        binding = currencyBinding
                                                        return currencyBinding.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Declared as an extension in the companion object so it can reach the fragment's private
         * viewModel and its navigation helpers.
         */
        fun CurrencyFragment.onCurrencyOptionSelected(checkedId: Int) {
            // An id that matches none of the three radios saves and posts nothing, but the dialog
            // still closes below.
            when (checkedId) {
                // BDT option
                R.id.bdtRadio -> {
                    PrefManager.saveCurrency(Currency.BDT)
                    // The preference is written first. postValue then hands the value to the main
                    // thread later, so observers see it only after this call returns.
                    viewModel.currencies.postValue(Currency.BDT)
                }
                // PKR option
                R.id.pkrRadio -> {
                    PrefManager.saveCurrency(Currency.PKR)
                    viewModel.currencies.postValue(Currency.PKR)
                }
                // USD option
                R.id.usdRadio -> {
                    PrefManager.saveCurrency(Currency.USD)
                    viewModel.currencies.postValue(Currency.USD)
                }
            }

            // The null check skips navigation when no NavController can be found, instead of
            // throwing as findNavController does.
            val navController = findNavControllerOrNull()
            if (navController != null) {
                navController.navigateUp(requireActivity())
            }
        }

    }
}
