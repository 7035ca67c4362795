package otpview

import android.content.Context
import android.graphics.Color
import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText

/**
 * The field that holds the typed OTP under the digit boxes: its own text, cursor and background
 * stay invisible, the boxes show the digits.
 */
class OtpEditText(context: Context) : AppCompatEditText(context) {

    /** Told of every change to the OTP, and of the full OTP once all boxes are filled. */
    interface Callback {
        fun onTextChanged()
        fun onOtpComplete(otp: String)
    }

    init {
        isCursorVisible = false
        setTextColor(Color.TRANSPARENT)
        background = null
        inputType = InputType.TYPE_CLASS_NUMBER
        isLongClickable = false
    }

    /** The caret always stays after the last digit, so typing appends and delete removes the last box. */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val end = text?.length ?: 0
        if (selStart != end || selEnd != end) {
            setSelection(end)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }
}
