/*
 * Maps a Uri to a File only when it has no scheme or the file scheme, has an absolute path with at
 * least one segment, and does not point into android_asset; anything else gives null.
 */
package app.coil.mapper

import android.net.Uri
import coil.request.Options
import java.io.File

internal class UriToFileMapper : Mapper<Uri, File> {
    override fun map(data: Uri, options: Options): File? {
        // Asset URIs use the "file" scheme but are not plain files.
        val isAssetUri = data.scheme == "file" && data.pathSegments.firstOrNull() == "android_asset"
        val scheme = data.scheme
        return if (!isAssetUri && (scheme == null || scheme == "file") &&
            data.path.orEmpty().startsWith('/') && data.pathSegments.firstOrNull() != null
        ) {
            // path cannot be null here, because a null path becomes empty and fails the startsWith
            // check.
            File(data.path!!)
        } else {
            null
        }
    }
}
