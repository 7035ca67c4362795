package com.bumptech.glide

import android.app.Activity

/** The code reaches Glide.with(Activity) under this obfuscated name. */
object b_2 {
    @JvmStatic
    fun q(activity: Activity): RequestManager = Glide.with(activity)
}
