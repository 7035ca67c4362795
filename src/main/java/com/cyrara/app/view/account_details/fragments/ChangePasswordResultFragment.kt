/*
 * Shows the outcome of a password change and lets the user move from the reset-success message to
 * a logged-out message before leaving. onCreateView inflates the binding, and onViewCreated
 * adjusts fonts and registers the fragment as the click listener for three buttons. onClick tells
 * the buttons apart by view id: Confirm swaps which views are visible, while the two back buttons
 * return to the main screen through the NavController.
 */
package com.cyrara.app.view.account_details.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.binding.Admin2FAOtpBinding
import com.cyrara.app.R
import com.cyrara.app.utils.adjustFont
import com.cyrara.app.utils.backToMain
import com.cyrara.app.view.base.BaseFragment

class ChangePasswordResultFragment : BaseFragment(R.layout.item_account_status), View.OnClickListener {
    /**
     * Set in onCreateView and read in onViewCreated and onClick, so it must be inflated before
     * either runs.
     */
    private lateinit var resultBinding: Admin2FAOtpBinding
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The override does not call super, so the screen is this binding's root rather than a
        // view inflated from the layout id passed to BaseFragment.
        resultBinding = Admin2FAOtpBinding.inflate(layoutInflater)
        return resultBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on the root view before any click can happen, so fonts are adjusted before the user
        // sees the buttons.
        view.adjustFont(requireActivity())
        navController = findNavController()
        // The fragment handles these clicks and tells them apart by view id in onClick.
        with(resultBinding) {
            btnConfirm.setOnClickListener(this@ChangePasswordResultFragment)
            btnBack.setOnClickListener(this@ChangePasswordResultFragment)
            btBackToHome.setOnClickListener(this@ChangePasswordResultFragment)
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unmatched id does nothing, since the when has no else branch.
        when (v?.id) {
            // Confirm only changes which views are visible, so the fragment stays on screen and
            // Back or back-to-home is what leaves it.
            resultBinding.btnConfirm.id -> {
                // Replace the reset-success message with the logged-out message
                resultBinding.apply {
                    // GONE removes these views from layout rather than only hiding them, which
                    // lets the logged-out views take their space.
                    arrayOf(
                        ivResetSuccess,
                        tvPassHasReset,
                        tvShouldLoggedOutOtherDevice,
                        llYesNo
                    ).forEach { it.visibility = View.GONE }

                    arrayOf(
                        ivLoggedOut,
                        tvLoggedOut,
                        btBackToHome
                    ).forEach { it.visibility = View.VISIBLE }
                }
            }

            // btBackToHome only becomes visible after Confirm, so before that only btnBack can
            // reach this branch.
            resultBinding.btnBack.id, resultBinding.btBackToHome.id -> {
                navController.backToMain(requireActivity())
            }
        }
    }
}
