/*
 * Signs up through onboarding, the login screen and the create-account form, then enters the
 * mailed code and checks that the stub server marks the address verified. A first submit with
 * secret12 leaves the form showing and creates no account; the second, with Secret12, reaches
 * OTPFragment. The private find pair walks the view tree depth-first to reach the code widget and
 * its button without ids.
 */
package com.cyrara.app.auth

import android.view.View
import android.view.ViewGroup
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.utils.custom_otp_view.OtpTextWidget
import com.cyrara.app.view.auth.fragment.CreateAccountFragment
import com.cyrara.app.view.auth.fragment.LoginFragment
import com.cyrara.app.view.auth.fragment.OTPFragment
import com.cyrara.app.view.onboarding.fragments.OnboardingFragment
import com.google.android.material.button.MaterialButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Sign up from the login screen, then verify the email with the code mailed at sign-up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
@LazyApplication(LazyLoad.ON)
class SignUpTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        ProcessReset.run()
    }

    @Test
    fun signsUpAndVerifiesTheEmailAfterAWeakPassword() {
        val app = AppDriver().launch().run().wait(1_000)
        app.click((app.fragment as OnboardingFragment).binding.subtitleText).run { fragment is LoginFragment }
        app.click(LoginFragment.getBinding(app.fragment as LoginFragment).messageText).run { fragment is CreateAccountFragment }

        val form = CreateAccountFragment.getBinding(app.fragment as CreateAccountFragment)
        form.passwordInput.setText("cat@mail.test")
        form.phoneInput.setText("1712345678")
        form.emailInput.setText("secret12")
        form.rememberCheckBox.isChecked = true
        // The condition never holds, so the app just runs for the 2 seconds before the form and
        // the server are checked.
        app.click(form.submitButton).run(2_000) { false }
        assertTrue(app.fragment is CreateAccountFragment)
        assertNull(stub.server().accounts.byEmail("cat@mail.test"))

        // Only this field changes between the two submits: secret12 is turned away, while
        // Secret12, with its capital letter, goes through.
        form.emailInput.setText("Secret12")
        app.click(form.submitButton).run { fragment is OTPFragment }
        val code = stub.server().accounts.lastOtp("cat@mail.test")
        val codeScreen = (app.fragment as OTPFragment).view!!
        find<OtpTextWidget>(codeScreen)!!.setOtp(code)
        // The wait ends on the server's state rather than on the screen, since the verified flag
        // is what the test checks.
        app.click(find<MaterialButton>(codeScreen)!!).run(5_000) { stub.server().accounts.byEmail("cat@mail.test").emailVerified }

        assertEquals(true, stub.server().accounts.byEmail("cat@mail.test").emailVerified)
    }

    private inline fun <reified T : View> find(view: View): T? = find(view, T::class.java)

    /**
     * Returns the first match of a depth-first search in child order: the view itself if it has
     * the type, else the first hit among a group's children, else null for a leaf.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
