// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which no registry serves.
// getDynamicLink reads a long dynamic link from the intent's data: its "link" query parameter is the deep
// link, and utm_* parameters go to the campaign bundle (scionData/_cmp). Short links (resolved by Google's
// server) and intents without a link give null, as the library gives for an intent that carries no link.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.internal.DynamicLinkData

class FirebaseDynamicLinks private constructor() {
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
        val uri = intent?.data
        val link = uri?.takeIf { it.isHierarchical }?.getQueryParameter("link")
            ?: return Tasks.forResult(null)
        val campaign = Bundle()
        for (name in uri.queryParameterNames) {
            if (name.startsWith("utm_")) campaign.putString(name.removePrefix("utm_"), uri.getQueryParameter(name))
        }
        val extensions = Bundle()
        if (!campaign.isEmpty) extensions.putBundle("scionData", Bundle().apply { putBundle("_cmp", campaign) })
        return Tasks.forResult(PendingDynamicLinkData(DynamicLinkData(Uri.parse(link), extensions)))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
