// Stand-in for UXCam (com.uxcam:uxcam), which no registry serves. No session is recorded: the stand-in keeps
// the app key, the user identity and the two settings the app gives it, for the app's own reads.
package com.uxcam

object UXCam {
    @JvmStatic
    var appKey: String? = null
        private set

    @JvmStatic
    var userIdentity: String? = null
        private set

    @JvmStatic
    var automaticScreenNameTagging: Boolean = false
        private set

    @JvmStatic
    var multiSessionRecord: Boolean = false
        private set

    @JvmStatic
    fun startWithKey(key: String) {
        appKey = key
    }

    @JvmStatic
    fun setUserIdentity(identity: String?) {
        userIdentity = identity
    }

    @JvmStatic
    fun setAutomaticScreenNameTagging(enabled: Boolean) {
        automaticScreenNameTagging = enabled
    }

    @JvmStatic
    fun setMultiSessionRecord(enabled: Boolean) {
        multiSessionRecord = enabled
    }
}
