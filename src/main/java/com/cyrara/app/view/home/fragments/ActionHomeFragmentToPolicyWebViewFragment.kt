/*
 * Declares a navigation action whose arguments bundle carries pageUrl and pageTitle under those
 * exact keys, both defaulting to empty strings when omitted.
 */
package com.cyrara.app.view.home.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

data class ActionHomeFragmentToPolicyWebViewFragment(
    val pageUrl: String = "",
    val pageTitle: String = ""
) : NavDirections {
  override val actionId: Int get() = R.id.actionHomeFragmentToPolicyWebViewFragment

  override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("pageUrl", this.pageUrl)
      result.putString("pageTitle", this.pageTitle)
      return result
    }
}
