package com.cyrara.app.view.flight.fragments

import android.content.Intent

// No fragment is bound to this callback, so invoking it always ends in a NullPointerException.
internal val openImagePickerVisa: (Intent) -> Unit = {
    val fragment: PaxFormFragment? = null
    fragment!!.imagePickerLauncher
}
