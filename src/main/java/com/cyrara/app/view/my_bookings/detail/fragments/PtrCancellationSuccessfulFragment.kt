/*
 * Shows a confirmation screen with one button that reports back and returns to the bookings list.
 * The back key is swallowed while the view exists, so the button is the only way out. A click sets
 * the "call_ptr_api_again" fragment result and then, only if this screen is still the current
 * destination, pops the back stack down to myBookingsFragment.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import app.ui.binding.ButtonRowBinding
import extensions.findNavControllerOrNull
import fragmentresult.FragmentResults
import com.cyrara.app.R
import com.cyrara.app.utils.setupForActivity
import com.cyrara.app.view.base.BaseFragment

class PtrCancellationSuccessfulFragment : BaseFragment(), View.OnClickListener {

    private var _binding: ButtonRowBinding? = null
    private val binding get() = _binding!!

    /**
     * Enabled from construction, so every back press reaches the empty handler.
     */
    private class PtrBackPressedCallback : OnBackPressedCallback(true) {

        // Consumes the back press without navigating.
        override fun handleOnBackPressed() {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ButtonRowBinding.inflate(layoutInflater, container)

        binding.root.setupForActivity(requireActivity())

        return binding.root
    }

    override fun onDestroyView() {
        // After this the binding getter throws, so no view code may run once the view is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, PtrBackPressedCallback())

        binding.button.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.button.id -> {
                // The result is set before popping, so the listener on the screen below can
                // receive it when it becomes active.
                FragmentResults.setResult(bundleOf("call_ptr_api_again_key" to true), this, "call_ptr_api_again")

                val currentDestinationId = findNavControllerOrNull()?.currentDestination?.id
                // The destination check stops a repeated click from popping again once navigation
                // has already left this screen.
                if (currentDestinationId == R.id.fragmentPtrCancellationSuccess) {
                    // Passing false keeps myBookingsFragment itself on the stack, so it becomes
                    // the visible screen.
                    findNavControllerOrNull()?.popBackStack(R.id.myBookingsFragment, false)
                }
            }
        }
    }
}
