package com.clevertap.android.sdk

/** The code's name for the CleverTap instance an event handler belongs to. */
typealias m = CleverTapAPI
