package com.cyrara.app.auth

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.R
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.account_details.fragments.ResetPasswordLinkSendMessageFragment
import com.cyrara.app.data.PrefManager
import com.cyrara.app.utils.custom_otp_view.OtpTextWidget
import com.cyrara.app.view.auth.fragment.LoginFragment
import com.cyrara.app.view.auth.fragment.OTPFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.onboarding.fragments.OnboardingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.AccountRoutes

/** Sign-in jobs besides email login and sign-up (J6, J8, J9), driven from the screens a person uses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class AuthJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    /** The system's report of the network to the app's listeners (Robolectric doesn't send it). */
    private fun networkUp() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    private fun openLogin(): AppDriver {
        val app = AppDriver().launch().run().wait(1_000)
        app.click((app.fragment as OnboardingFragment).binding.subtitleText)
        return app.run { fragment is LoginFragment }
    }

    /** J9: Login > "Forgot password?": the typed email gets a reset link and the screen confirms it. */
    @Test
    fun sendsAPasswordResetLink() {
        stub.server().accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        val app = openLogin()
        app.click(LoginFragment.getBinding(app.fragment as LoginFragment).titleText)
            .run(5_000) { fragment is ResetPasswordLinkSendMessageFragment }

        networkUp()
        app.run(2_000) { false }
        app.activity.findViewById<EditText>(R.id.phoneInput).setText("ann@mail.test")
        app.click(app.activity.findViewById(R.id.btSend))
            .run(10_000) { activity.findViewById<View>(R.id.btBack).isShown }

        assertEquals(listOf("ann@mail.test"), stub.server().area(AccountRoutes::class.java).resetLinksSent)
        assertEquals(View.GONE, app.activity.findViewById<View>(R.id.btSend).visibility)
    }

    /** J8: a signed-in user with an unverified email taps "Verify email" in the drawer and enters the mailed code. */
    @Test
    fun verifiesTheEmailFromTheDrawer() {
        val ann = stub.server().accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        val app = openLogin()
        val form = LoginFragment.getBinding(app.fragment as LoginFragment)
        form.emailInput.setText("ann@mail.test")
        form.passwordInput.setText("Secret123")
        app.click(form.submitButton).run { activity is HomeActivity }
        val verify = app.activity.findViewById<View>(R.id.tv_verify_email)
        assertTrue(verify.visibility == View.VISIBLE)

        app.click(verify).run(10_000) { fragment is OTPFragment && stub.server().accounts.lastOtp("ann@mail.test") != null }
        app.activity.findViewById<OtpTextWidget>(R.id.otpInput).setOtp(stub.server().accounts.lastOtp("ann@mail.test"))
        app.click(app.activity.findViewById(R.id.submitButton_01bd)).run(10_000) { fragment !is OTPFragment }

        assertTrue(ann.emailVerified)
        assertTrue(PrefManager.isEmailVerified())
        assertFalse(verify.visibility == View.VISIBLE)
    }
}
