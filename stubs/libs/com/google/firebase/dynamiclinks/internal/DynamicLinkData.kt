// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which no registry serves:
// the data of a received link: the deep link and the extension bundle (campaign data).
package com.google.firebase.dynamiclinks.internal

import android.net.Uri
import android.os.Bundle

open class DynamicLinkData(val deepLink: Uri?, val extensionBundle: Bundle?)
