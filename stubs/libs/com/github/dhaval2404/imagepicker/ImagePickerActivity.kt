// Stand-in for ImagePicker (com.github.dhaval2404:imagepicker), which no registry serves: the picking screen
// (see ImagePicker.kt). Declared in the app's manifest.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.FileOutputStream

class ImagePickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Only the system picker for image content opens here; the library can also take the
            // photo with the camera.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return
        val source = data?.data
        if (resultCode != RESULT_OK || source == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        try {
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(save(source))))
            finish()
        } catch (e: Exception) {
            ImagePicker.error(this, e.message ?: "Failed to read the image")
        }
    }

    /** Copies the picked image into the cache, scaled and re-compressed when the builder asked for it. */
    private fun save(source: Uri): File {
        val dir = File(cacheDir, "image_picker").apply { mkdirs() }
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        val maxWidth = intent.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0)
        val maxHeight = intent.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0)
        val maxSizeKb = intent.getLongExtra(ImagePicker.EXTRA_MAX_SIZE_KB, 0)
        contentResolver.openInputStream(source).use { input ->
            requireNotNull(input) { "Failed to read the image" }
            FileOutputStream(file).use { input.copyTo(it) }
        }
        if (maxWidth <= 0 && maxSizeKb <= 0) return file
        var bitmap = BitmapFactory.decodeFile(file.path) ?: throw IllegalArgumentException("Not an image")
        if (maxWidth > 0 && maxHeight > 0 && (bitmap.width > maxWidth || bitmap.height > maxHeight)) {
            val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        }
        var quality = 100
        do {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            quality -= 10
        } while (maxSizeKb > 0 && file.length() > maxSizeKb * 1024 && quality > 10)
        return file
    }

    private companion object {
        const val REQUEST_PICK = 1
    }
}
