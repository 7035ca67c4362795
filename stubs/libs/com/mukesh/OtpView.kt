// Stand-in for OtpView (com.github.mukeshsolanki:android-otpview-pinview, com.mukesh.OtpView), which no
// registry serves. The app only looks it up in layouts, so it is the text field the library's view is.
package com.mukesh

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class OtpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)
