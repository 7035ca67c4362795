/*
 * Implements the permission request contract in three steps: createIntent packs the requested
 * names into an intent, getSynchronousResult answers without launching anything when it can, and
 * parseResult turns the returned names and grant codes into a name-to-granted map.
 */
package app.activity.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

public class RequestMultiplePermissions :
    ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // Empty input returns an empty map at once. For two permissions with only one already
        // granted, null is returned, so the request is launched.
        if (input.isEmpty()) return SynchronousResult(emptyMap())
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        return if (allGranted) {
            SynchronousResult(input.associateWith { true })
        } else {
            null
        }
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // A cancelled or failed launch gives an empty map rather than marking each permission
        // false.
        if (intent == null || resultCode != Activity.RESULT_OK) return emptyMap()
        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        return if (grantResults != null && permissions != null) {
            // zip pairs names and codes by index, so names [A, B] with codes [0, -1] give {A=true,
            // B=false}. Extra entries on the longer side are dropped.
            val results = grantResults.map { PackageManager.PERMISSION_GRANTED == it }
            permissions.filterNotNull().zip(results).toMap()
        } else {
            emptyMap()
        }
    }
}
