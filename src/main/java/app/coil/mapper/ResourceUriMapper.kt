/*
 * Rewrites an android.resource URI of the form package/type/name into package/id by looking the
 * name up in that package's resources, and returns null for any other URI.
 */
package app.coil.mapper

import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options

internal class ResourceUriMapper : Mapper<Uri, Uri> {
    override fun map(data: Uri, options: Options): Uri? {
        if (data.scheme == "android.resource" && !data.authority.isNullOrBlank() && data.pathSegments.size == 2) {

            val packageName = data.authority.orEmpty()
            val pathSegments = data.pathSegments
            val id = options.context.packageManager.getResourcesForApplication(packageName)
                .getIdentifier(pathSegments[1], pathSegments[0], packageName)
            // getIdentifier returns 0 when no such resource exists.
            if (id == 0) error("Invalid android.resource URI: $data")
            return "android.resource://$packageName/$id".toUri()
        } else {
            return null
        }

    }
}
