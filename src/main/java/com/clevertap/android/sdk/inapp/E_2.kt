package com.clevertap.android.sdk.inapp

/** The code's name for a no-argument callback. */
typealias E_2 = () -> Unit
