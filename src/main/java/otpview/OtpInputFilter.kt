package otpview

import android.text.InputFilter
import android.text.Spanned

/** Lets only digits into the OTP field. */
class OtpInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val digits = StringBuilder()
        for (i in start until end) {
            if (Character.isDigit(source[i])) digits.append(source[i])
        }
        // null keeps the input as typed
        return if (digits.length == end - start) null else digits
    }
}
