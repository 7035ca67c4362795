/*
 * Hides HomeActivity's bottom navigation while this fragment is resumed, and closes it through its
 * close button. Every value from InternetMonitor is fed into the shared HomeViewModel via
 * setAdsLoaded. The binding is created in onCreateView and cleared in onDestroyView.
 */
package com.cyrara.app.view.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.binding.RadioDialogBinding
import com.cyrara.app.R
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.hideKeyboard
import com.cyrara.app.utils.navigateUp
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodels.HomeViewModel

class LocationFragment : BaseFragment(R.layout.radio_dialog), View.OnClickListener {

    private var binding: RadioDialogBinding? = null
    private val viewModel: HomeViewModel by sharedViewModel()
    private val internetMonitor: InternetMonitor by inject()

    override fun onClick(v: View?) {
        if (v?.id == binding!!.closeButton.id) {
            val navController = findNavController()
            navController.navigateUp(requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from RadioDialogBinding rather than the layout id given to BaseFragment.
        // It is inflated without the container, so the root's layout attributes are not resolved
        // against a parent.
        binding = RadioDialogBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * The cast throws ClassCastException if this fragment is hosted by any activity other than
     * HomeActivity.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as HomeActivity).hideBottomNav()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()

        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed. Each emitted
        // Boolean is passed straight to setAdsLoaded.
        internetMonitor.observe(viewLifecycleOwner) {
            onLocationChanged(it)
        }

        binding!!.closeButton.setOnClickListener(this)
    }

    companion object {
        fun LocationFragment.onLocationChanged(isNewUser: Boolean) {
            viewModel.setAdsLoaded(isNewUser)
        }
    }
}
