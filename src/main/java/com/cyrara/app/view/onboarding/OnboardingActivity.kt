/*
 * Hosts the onboarding screen. onCreate inflates activity_onboarding, checks that its fragment
 * container exists, sets a white status bar, asks Firebase Messaging for the device token and then
 * shows the layout. When the token task completes, handleFcmTokenTask wraps the new token in a
 * FirebaseTokenBody, adding any stored token as the previous one, and passes it to the view model.
 * onResume then observes the view model's token-post result.
 */
package com.cyrara.app.view.onboarding

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.StatusBinding
import app.ui.onboarding.OnboardingObserver
import app.ui.onboarding.OnboardingViewModel
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.auth.FirebaseTokenBody
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseActivity
import com.uxcam.UXCam
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingActivity : BaseActivity() {

    companion object {
        fun handleFcmTokenTask(
            activity: OnboardingActivity, task: Task<String>
        ) {
            if (task.isSuccessful) {
                val token = task.result
                token?.also {
                    val firebaseTokenBody = FirebaseTokenBody(newToken = it)
                    // A stored token is sent as previousToken only when it is non-empty, so on a
                    // first launch the body carries just the new token.
                    if (PrefManager.fcmToken.isNotEmpty()) {
                        firebaseTokenBody.previousToken = PrefManager.fcmToken
                    }
                    activity.viewModel.postFirebaseToken(firebaseTokenBody)
                }
            }
        }
    }

    private val viewModel by viewModel<OnboardingViewModel>()
    private lateinit var binding: StatusBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UXCam.startWithKey("YOUR_UXCAM_APP_KEY");
        UXCam.setAutomaticScreenNameTagging(true);
        UXCam.setMultiSessionRecord(true)

        // Bind the layout's views by hand
        val view = layoutInflater.inflate(R.layout.activity_onboarding, null, false)
        val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainer_0694)
        // The container hosts the onboarding fragments, so a missing view stops here with the id's
        // resource name instead of failing later.
        if (fragmentContainer == null) {
            val resourceName = view.resources.getResourceName(R.id.fragmentContainer_0694)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = StatusBinding(view as ConstraintLayout, fragmentContainer, 0)
        ViewUtils.setStatusBarColor(this, R.color.white)
        // The listener runs when the token task completes. A failed task or a null result sends
        // nothing to the view model.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { handleFcmTokenTask(this, it) }
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()

        viewModel.getFirebaseTokenResult().observe(this, OnboardingObserver())
    }

}
