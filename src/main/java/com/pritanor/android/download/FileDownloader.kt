/*
 * Downloads the resource at a URL into a file picked by InboxCleaner.getFile and returns the saved
 * path. download opens an HTTP connection and passes its stream to
 * InboxCleaner.saveImageToPrivate. It closes the connection and stream in finally. Errors are
 * logged, not thrown, so callers only see null.
 */
package com.pritanor.android.download

import android.content.Context
import com.pritanor.android.logger.SMTLogger
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class FileDownloader(
    private val context: Context,
    private val url: String?,
    private var type: String,
    private val cache: Boolean
) {

    private val tag: String = FileDownloader::class.java.simpleName

    /**
     * Returns null when url is null or when any step throws, since path is only set after a
     * successful save.
     */
    fun download(): String? {
        var connection: HttpURLConnection? = null
        var input: InputStream? = null
        var path: String? = null

        if (url != null) {
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                input = connection.inputStream

                // The target file is resolved only after the stream opens, so a failed request
                // never calls getFile.
                val file = InboxCleaner.getFile(
                    context, url, type, cache
                )

                if (input != null)
                    path = InboxCleaner.saveImageToPrivate(input, file)

            } catch (e: Throwable) {
                SMTLogger.e(tag, e.message.toString())
                SMTLogger.printStackTrace(e)
            } finally {
                try {
                    connection?.disconnect()
                    input?.close()

                } catch (e: Throwable) {
                    SMTLogger.e(tag, e.message.toString())
                    SMTLogger.printStackTrace(e)
                }
            }

        }

        return path
    }

}
