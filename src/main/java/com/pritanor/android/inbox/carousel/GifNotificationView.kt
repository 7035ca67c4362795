package com.pritanor.android.inbox.carousel

import android.content.Context
import android.util.AttributeSet

/** Inbox row of a GIF notification: as an image row, showing the GIF's first frame. */
internal class GifNotificationView(context: Context, attr: AttributeSet?) : ImageMessageView(context, attr)
