// Stand-in for ImagePicker (com.github.dhaval2404:imagepicker), which no registry serves. Builder.createIntent
// gives an intent for ImagePickerActivity, which lets the user pick an image (system picker), copies it to
// the app's cache, scales it down to the maximum size and re-compresses it to the maximum file size when asked,
// and answers RESULT_OK with the file's Uri, or RESULT_ERROR with EXTRA_ERROR. Cropping is asked for but not
// done. f, c, g are the obfuscated names the code calls crop, compress and maxResultSize by.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

object ImagePicker {
    const val RESULT_ERROR = 64
    const val EXTRA_ERROR = "extra.error"
    internal const val EXTRA_CROP = "extra.crop"
    internal const val EXTRA_MAX_SIZE_KB = "extra.max_size_kb"
    internal const val EXTRA_MAX_WIDTH = "extra.max_width"
    internal const val EXTRA_MAX_HEIGHT = "extra.max_height"

    class Builder(private val fragment: Fragment) {
        private var crop = false
        private var maxSizeKb = 0L
        private var maxWidth = 0
        private var maxHeight = 0

        fun crop(): Builder = apply { crop = true }

        fun compress(maxSizeKb: Int = 1024): Builder = apply { this.maxSizeKb = maxSizeKb.toLong() }

        fun maxResultSize(width: Int = 1080, height: Int = 1080): Builder = apply {
            maxWidth = width
            maxHeight = height
        }

        fun createIntent(onResult: (Intent) -> Unit) {
            onResult(
                Intent(fragment.requireContext(), ImagePickerActivity::class.java)
                    .putExtra(EXTRA_CROP, crop)
                    .putExtra(EXTRA_MAX_SIZE_KB, maxSizeKb)
                    .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
            )
        }

        fun f(): Builder = crop()

        fun c(): Builder = compress()

        fun g(): Builder = maxResultSize()

        fun e(onResult: (Intent) -> Unit) = createIntent(onResult)
    }

    internal fun error(activity: Activity, message: String) {
        activity.setResult(RESULT_ERROR, Intent().putExtra(EXTRA_ERROR, message))
        activity.finish()
    }
}
