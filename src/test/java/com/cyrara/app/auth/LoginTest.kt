/*
 * Logs in through the screens a person uses. openLogin starts the app, lets onboarding settle and
 * taps its subtitle to reach LoginFragment; logIn fills the email and password and taps submit,
 * leaving the wait to the caller. One job tries a wrong and then the right password on the same
 * screen, the other an account set to send a mailed 2-factor code, which the stub server hands
 * back to be typed in.
 */
package com.cyrara.app.auth

import com.cyrara.app.CyraRaApplication
import com.cyrara.app.data.PrefManager
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.auth.fragment.Admin2FAOtpFragment
import com.cyrara.app.view.auth.fragment.LoginFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.onboarding.fragments.OnboardingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Log in from onboarding's "Login" with email and password, and with the 2-factor code when the account asks for one. */
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class LoginTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    protected fun openLogin(): AppDriver {
        // run() with no condition followed by a 1 second wait lets the onboarding fragment settle
        // before its binding is read.
        val app = AppDriver().launch().run().wait(1_000)
        app.click((app.fragment as OnboardingFragment).binding.subtitleText)
        return app.run { fragment is LoginFragment }
    }

    protected fun logIn(app: AppDriver, email: String, password: String): AppDriver {
        val form = LoginFragment.getBinding(app.fragment as LoginFragment)
        form.emailInput.setText(email)
        form.passwordInput.setText(password)
        // The click is returned without a wait, so each caller picks the condition that ends its
        // run.
        return app.click(form.submitButton)
    }

}

@LazyApplication(LazyLoad.ON)
class LogsInWithEmailAndPasswordAfterAWrongOneTest : LoginTest() {
    @Test
    fun logsInWithEmailAndPasswordAfterAWrongOne() {
        stub.server().accounts.create("ann@mail.test", "1712345678", "880", "Secret123")
        val app = openLogin()

        // The server's message shows in the screen's error snackbar.
        logIn(app, "ann@mail.test", "Secret124").run(5_000) { visibleTexts().any { it.startsWith("Email or password is incorrect") } }
        // The password tried first differs from the stored one only in its last character, so the
        // server's refusal must show, the login screen must stay, and nothing may be saved as
        // logged in.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().any { it.startsWith("Email or password is incorrect") })
        assertTrue(app.fragment is LoginFragment)
        assertFalse(PrefManager.isLoggedIn())

        // The same screen is reused for the second try; success moves to HomeActivity and saves
        // the email that was used.
        logIn(app, "ann@mail.test", "Secret123").run { activity is HomeActivity }
        assertTrue(app.activity is HomeActivity)
        assertTrue(PrefManager.isLoggedIn())
        assertEquals("ann@mail.test", PrefManager.getEmail())
    }
}

@LazyApplication(LazyLoad.ON)
class AsksForTheMailedCodeWhenTheAccountHasTwoFactorTest : LoginTest() {
    @Test
    fun asksForTheMailedCodeWhenTheAccountHasTwoFactor() {
        // A twoFactorChannel of EMAIL makes the login stop at Admin2FAOtpFragment instead of going
        // on to Home.
        stub.server().accounts.create("bob@mail.test", "1812345678", "880", "Secret123").twoFactorChannel = "EMAIL"
        val app = logIn(openLogin(), "bob@mail.test", "Secret123").run { fragment is Admin2FAOtpFragment }

        val codeScreen = Admin2FAOtpFragment.getBinding(app.fragment as Admin2FAOtpFragment)
        // The code screen names the address the code went to.
        assertTrue(codeScreen.descriptionText.text.contains("bob@mail.test"))
        // lastOtp reads the code the stub server issued for this address, which is the code a user
        // would have read in the mail.
        codeScreen.otpInput.setOtp(stub.server().accounts.lastOtp("bob@mail.test"))
        app.click(codeScreen.verifyButton).run { activity is HomeActivity }

        assertTrue(app.activity is HomeActivity)
        assertTrue(PrefManager.isLoggedIn())
    }
}
