package com.pritanor.android.download

import android.content.Context
import com.pritanor.android.utility.hashing.Hasher
import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference

/** Where the SDK keeps downloaded notification media: one file per URL, under the app's storage. */
object InboxCleaner {

    /** cache: the cache directory (the system may clear it); otherwise the app's files directory. */
    fun getFile(context: Context, url: String, type: String, cache: Boolean): File {
        val root = if (cache) context.cacheDir else context.filesDir
        val dir = File(root, "smartech/$type")
        dir.mkdirs()
        val extension = url.substringAfterLast('/').substringAfterLast('.', "").substringBefore('?')
        return File(dir, Hasher.sha256(url) + if (extension.isEmpty()) "" else ".$extension")
    }

    /** Copies the stream into the file; returns the file's path. */
    fun saveImageToPrivate(input: InputStream, file: File): String {
        file.outputStream().use { output -> input.copyTo(output) }
        return file.absolutePath
    }

    /** Drops the inbox media kept in the cache; messages fetched again download theirs anew. */
    fun clean(contextRef: WeakReference<Context>) {
        contextRef.get()?.let { File(it.cacheDir, "smartech").deleteRecursively() }
    }

    /** The media file a notification points at, when it is there. */
    fun mediaSource(path: String?): File? = path?.let { File(it) }?.takeIf { it.isFile }
}
