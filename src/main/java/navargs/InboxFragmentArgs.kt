package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The inbox screen's argument: whether it opens on the privacy policy; false when absent. */
data class InboxFragmentArgs(
  val shouldOpenPrivacyPolicy: Boolean = false
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InboxFragmentArgs {
      bundle.setClassLoader(InboxFragmentArgs::class.java.classLoader)
      return InboxFragmentArgs(bundle.getBoolean("shouldOpenPrivacyPolicy", false))
    }
  }
}
