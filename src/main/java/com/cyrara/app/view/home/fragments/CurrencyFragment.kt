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

/**
 * Currency picker. Which options appear depends on the saved region. Picking one saves it and
 * closes the screen.
 */
class CurrencyFragment : DialogFragment(), View.OnClickListener {

    private var binding: CouponVerificationBinding? = null
    private val viewModel: HomeViewModel by sharedViewModel()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreateView assigns binding before this runs, so the non-null assertion holds here.
        with(binding!!) {
            // A regional currency is shown together with its divider and USD, and GLOBAL shows
            // only USD. Any other region leaves the layout's default visibility untouched.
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

            // The saved currency is checked before the change listener is attached. That way
            // restoring the selection does not save it again or close the screen. Any other value
            // leaves no option checked.
            when (getSelectedCurrency()) {
                Currency.BDT -> bdtRadio.isChecked = true
                Currency.PKR -> pkrRadio.isChecked = true
                Currency.USD -> usdRadio.isChecked = true
                else -> {}
            }

            // RadioGroup reports only a change of checked id, so tapping the option that is
            // already checked does nothing.
            currencyGroup.setOnCheckedChangeListener { _, checkedId ->
                this@CurrencyFragment.onCurrencyOptionSelected(checkedId)
            }
        }

    }

    override fun onClick(v: View?) {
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
        // Children are looked up one by one. missingId always holds the ID being searched, so the
        // exception names the first view absent from the layout.
        val view = inflater.inflate(2131558587, container, false)
        // Bind every child view by hand; the first missing one is reported
        var missingId = 2131362579
        val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362579)
        if (relativeLayout != null) {
            missingId = 2131363019
            val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131363019)
            if (backButton != null) {
                missingId = 2131363576
                val bdtRadio = ViewBindings.findChildViewById<MaterialRadioButton>(view, 2131363576)
                if (bdtRadio != null) {
                    missingId = 2131363584
                    val pkrRadio = ViewBindings.findChildViewById<MaterialRadioButton>(view, 2131363584)
                    if (pkrRadio != null) {
                        missingId = 2131363586
                        val usdRadio = ViewBindings.findChildViewById<MaterialRadioButton>(view, 2131363586)
                        if (usdRadio != null) {
                            missingId = 2131363631
                            val currencyGroup = ViewBindings.findChildViewById<RadioGroup>(view, 2131363631)
                            if (currencyGroup != null) {
                                missingId = 2131364052
                                val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131364052)
                                if (linearLayout != null) {
                                    missingId = 2131364819
                                    val textView = ViewBindings.findChildViewById<TextView>(view, 2131364819)
                                    if (textView != null) {
                                        missingId = 2131364933
                                        val divider1 = ViewBindings.findChildViewById<View>(view, 2131364933)
                                        if (divider1 != null) {
                                            missingId = 2131364957
                                            val divider2 = ViewBindings.findChildViewById<View>(view, 2131364957)
                                            if (divider2 != null) {
                                                missingId = 2131364973
                                                val divider3 = ViewBindings.findChildViewById<View>(view, 2131364973)
                                                if (divider3 != null) {
                                                    missingId = 2131364994
                                                    val divider4 = ViewBindings.findChildViewById<View>(view, 2131364994)
                                                    if (divider4 != null) {
                                                        val currencyBinding = CouponVerificationBinding(
                                                            view as ConstraintLayout, relativeLayout, backButton,
                                                            bdtRadio, pkrRadio, usdRadio, currencyGroup, linearLayout,
                                                            textView, divider1, divider2, divider3, divider4
                                                        )
                                                        // Kept so that onViewCreated and onClick can reach
                                                        // the views. Both run only after this assignment.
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
         * Declared as a fragment extension, so it reaches viewModel and the navigation helpers of
         * the fragment it is called on.
         */
        fun CurrencyFragment.onCurrencyOptionSelected(checkedId: Int) {
            // These IDs are the same ones bound to bdtRadio, pkrRadio and usdRadio in
            // onCreateView. Saving happens before postValue, and posted observers run later, so
            // they read the new preference.
            when (checkedId) {
                // BDT option
                2131363576 -> {
                    PrefManager.saveCurrency(Currency.BDT)
                    viewModel.currencies.postValue(Currency.BDT)
                }
                // PKR option
                2131363584 -> {
                    PrefManager.saveCurrency(Currency.PKR)
                    viewModel.currencies.postValue(Currency.PKR)
                }
                // USD option
                2131363586 -> {
                    PrefManager.saveCurrency(Currency.USD)
                    viewModel.currencies.postValue(Currency.USD)
                }
            }

            // Runs for any checked ID, even one matching no option. If no controller is returned,
            // the choice stays saved but the screen remains open.
            val navController = findNavControllerOrNull()
            if (navController != null) {
                navController.navigateUp(requireActivity())
            }
        }

    }
}
