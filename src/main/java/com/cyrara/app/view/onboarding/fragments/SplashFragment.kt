/*
 * Shows a single-image splash screen with a brand-colored status bar, then after one second hands
 * the fragment to NavigateDelayedRunnable on the main thread. When analyticsTracker reports a
 * connection and PrefManager reports a login, it also observes verifyToken on the
 * OnboardingViewModel with a SplashNavigationObserver, so both paths can run. Koin's
 * sharedViewModel scopes that view model to the activity, so other onboarding fragments get the
 * same instance.
 */
package com.cyrara.app.view.onboarding.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ShapeImageBinding
import app.ui.onboarding.OnboardingViewModel
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.utils.setStatusBarColor
import com.cyrara.app.view.base.BaseFragment
import runnables.NavigateDelayedRunnable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import v4.SplashNavigationObserver

class SplashFragment : BaseFragment(R.layout.fragment_splash) {
    private val viewModel by sharedViewModel<OnboardingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_splash, container, false)
        // If the inflated layout lacks imageView_0562, this fails at once with the view's resource
        // name instead of returning a view without its image.
        val imageView = ViewBindings.findChildViewById(view, R.id.imageView_0562) as ImageView?
        if (imageView == null) {
            val resourceName = view.resources.getResourceName(R.id.imageView_0562)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val root = ShapeImageBinding(view as ConstraintLayout, imageView, 0).rootLayout
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().setStatusBarColor(R.color.brand_primary)
        super.onViewCreated(view, savedInstanceState)

        //verify token
        if (analyticsTracker.isConnected() && PrefManager.isLoggedIn()) {
            viewModel.verifyToken.observe(viewLifecycleOwner, SplashNavigationObserver())
        }

        // This is posted whether or not the token observer was registered, and the 1000 ms delay
        // counts from onViewCreated.
        Handler(Looper.getMainLooper()).postDelayed(
            NavigateDelayedRunnable(this),
            1000L
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
