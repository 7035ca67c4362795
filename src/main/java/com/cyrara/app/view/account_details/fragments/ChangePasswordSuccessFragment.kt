/*
 * Shows the password-change success screen and reports network state to the account view model for
 * as long as the view exists. sharedViewModel gives this fragment the same AccountViewModel
 * instance as other fragments in its scope. Each connectivity value is passed to isAccountUpdated,
 * and addLoggedOutOfAllDevices is called only on connected values. Tapping either of two bound
 * views navigates back to the main screen.
 */
package com.cyrara.app.view.account_details.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.binding.ItemHolder
import com.cyrara.app.R
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.backToMain
import com.cyrara.app.view.base.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.account.viewmodel.AccountViewModel

class ChangePasswordSuccessFragment :
    BaseFragment(R.layout.item_businesses_status_and_service_status), View.OnClickListener {

    private lateinit var successBinding: ItemHolder

    private val successViewModel: AccountViewModel by sharedViewModel()
    private lateinit var navController: NavController

    private val internetMonitor: InternetMonitor by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        successBinding = ItemHolder.inflate(inflater)
        return successBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()

        with(successBinding) {
            // Inside with(successBinding), this is the binding, so this.view is the binding's view
            // field and not Fragment.view.
            this.view.setOnClickListener(this@ChangePasswordSuccessFragment)
            image.setOnClickListener(this@ChangePasswordSuccessFragment)
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Every true
        // emission calls addLoggedOutOfAllDevices again: a drop followed by a reconnect makes a
        // second call.
        internetMonitor.observe(viewLifecycleOwner, { isConnected ->
            successViewModel.isAccountUpdated(isConnected)
            if (isConnected) {
                successViewModel.addLoggedOutOfAllDevices()
            }

        })
    }

    override fun onClick(p0: View?) {
        // Ids other than the two bound views, or a null view, fall through with no action.
        when (p0?.id) {

            successBinding.view.id, successBinding.image.id -> {
                navController.backToMain(requireActivity())
                navController.backToMain(requireActivity())
            }
        }
    }
}
