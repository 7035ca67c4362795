/*
 * Turns an Int into an android.resource URI under the app's own package when the app's resources
 * know it as an entry, and returns null for any other Int.
 */
package app.coil.mapper

import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options

internal class ResourceIdToUriMapper : Mapper<Int, Uri> {
    override fun map(data: Int, options: Options): Uri? {
        val context = options.context
        val isResourceId = try {
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        if (isResourceId) {
            return "android.resource://${options.context.packageName}/$data".toUri()
        } else {
            return null
        }
    }
}
