// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which no registry serves:
// a received link, as the app reads it (link).
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.firebase.dynamiclinks.internal.DynamicLinkData

class PendingDynamicLinkData(val data: DynamicLinkData) {
    val link: Uri? get() = data.deepLink
}
