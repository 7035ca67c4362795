package com.cyrara.app.view.home.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

data class ActionHomeFragmentToPolicyWebViewFragment(
    val pageUrl: String = "",
    val pageTitle: String = ""
) : NavDirections {
  /**
   * The keys below must match the destination's argument names. Both default to empty strings.
   */
  override fun getActionId(): Int = R.id.actionHomeFragmentToPolicyWebViewFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("pageUrl", this.pageUrl)
      result.putString("pageTitle", this.pageTitle)
      return result
    }
}
