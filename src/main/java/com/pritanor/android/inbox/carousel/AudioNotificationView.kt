package com.pritanor.android.inbox.carousel

import android.content.Context
import android.util.AttributeSet

/** Inbox row of an audio notification: its text and buttons, as a plain row; a tap opens it. */
internal class AudioNotificationView(context: Context, attr: AttributeSet?) : SimpleMessageView(context, attr)
