package com.pritanor.android.notification

/** The payload's "type" values the SDK renders and routes on. */
enum class NotificationType(val type: String) {
    SIMPLE("simple"),
    BIG_IMAGE("image"),
    AUDIO("audio"),
    GIF("gif"),
    CAROUSEL_PORTRAIT("carousel_portrait"),
    CAROUSEL_LANDSCAPE("carousel_landscape")
}
