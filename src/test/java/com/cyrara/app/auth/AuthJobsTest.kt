package com.cyrara.app.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import androidx.fragment.app.FragmentActivity
import com.cyrara.app.view.auth.fragment.AddNumberDialog
import com.cyrara.app.view.auth.fragment.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.util.Base64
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

/** Sign-in jobs besides email login and sign-up, driven from the screens a person uses. */
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class AuthJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    /** The system's report of the network to the app's listeners (Robolectric doesn't send it). */
    protected fun networkUp() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    protected fun addNumberDialog(app: AppDriver): AddNumberDialog? = (app.activity as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<AddNumberDialog>().firstOrNull { it.view != null }

    protected fun openLogin(): AppDriver {
        val app = AppDriver().launch().run().wait(1_000)
        app.click((app.fragment as OnboardingFragment).binding.subtitleText)
        return app.run { fragment is LoginFragment }
    }

    /** "Continue with Google" on the login screen for a new account, up to the dialog asking for a mobile number. */
    protected fun continueWithGoogle(): AppDriver {
        val app = openLogin()
        val login = app.activity
        LoginFragment.getBinding(app.fragment as LoginFragment).contentLayout.performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        // The sign-in service's answer for the account the person picks (the SDK signs nobody in by itself here).
        val claims = """{"email":"gina@mail.test","email_verified":true,"given_name":"Gina","family_name":"Ray"}"""
        val idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray()) + ".sig"
        val picked = GoogleSignInAccount.zaa("g-1", idToken, "gina@mail.test", "Gina Ray", "Gina", "Ray", null, Long.MAX_VALUE / 1000, "g-1", HashSet<com.google.android.gms.common.api.Scope>())
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", picked))
        return app.run(10_000) { addNumberDialog(this) != null }
    }

}

@LazyApplication(LazyLoad.ON)
class SendsAPasswordResetLinkTest : AuthJobsTest() {
    /** Login > "Forgot password?": the typed email gets a reset link and the screen confirms it. */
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
}

@LazyApplication(LazyLoad.ON)
class VerifiesTheEmailFromTheDrawerTest : AuthJobsTest() {
    /** A signed-in user with an unverified email taps "Verify email" in the drawer and enters the mailed code. */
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

@LazyApplication(LazyLoad.ON)
class SignsInWithGoogleAndAddsTheMobileNumberTest : AuthJobsTest() {
    /** "Continue with Google" on the login screen: a new Google account is asked for a mobile number, then signed in. */
    @Test
    fun signsInWithGoogleAndAddsTheMobileNumber() {
        val app = continueWithGoogle()

        val dialog = addNumberDialog(app)!!.requireView()
        dialog.findViewById<EditText>(R.id.etMobile).setText("1812345678")
        app.click(dialog.findViewById(R.id.btnContinue)).run(10_000) { activity is HomeActivity }

        assertTrue(app.activity.toString(), app.activity is HomeActivity)
        assertEquals("1812345678", stub.server().accounts.byEmail("gina@mail.test").phone)
        assertTrue(PrefManager.isLoggedIn())
    }
}
