package deeplink

import android.net.Uri
import com.adjust.sdk.OnDeeplinkResponseListener

/** Lets Adjust open each deferred deep link it receives. */
class NumberTextFormatter : OnDeeplinkResponseListener {
    override fun launchReceivedDeeplink(deeplink: Uri?): Boolean = true
}
