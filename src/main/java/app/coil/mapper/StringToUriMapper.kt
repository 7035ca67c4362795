/*
 * Parses any String into a Uri without checking it, so the result is never null.
 */
package app.coil.mapper

import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options

internal class StringToUriMapper : Mapper<String, Uri> {
    override fun map(data: String, options: Options): Uri? {
        return data.toUri()
    }
}
