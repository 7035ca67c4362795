/*
 * Holds the policy web view's page URL and title and rebuilds them from the bundle filled by
 * `ActionProfileFragmentToPolicyWebViewFragment.arguments`. Each key read by `fromBundle` defaults
 * to an empty string when absent, but throws when present with a null value.
 */
package com.cyrara.app.view.home.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

class PolicyWebViewFragmentArgs(
  val pageUrl: String = "",
  val pageTitle: String = ""
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is PolicyWebViewFragmentArgs) return false
    if (pageUrl != other.pageUrl) return false
    if (pageTitle != other.pageTitle) return false
    return true
  }

  /**
   * Example: pageUrl "a" (hash 97) and pageTitle "b" (hash 98) give 31 × 97 + 98 = 3105.
   */
  override fun hashCode(): Int {
    var result = pageUrl.hashCode()
    result = 31 * result + pageTitle.hashCode()
    return result
  }

  override fun toString(): String {
    return "PolicyWebViewFragmentArgs(pageUrl=$pageUrl" +
        ", pageTitle=$pageTitle" +
        ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PolicyWebViewFragmentArgs {
      // Both keys are plain strings, so setting the class loader only keeps this method consistent
      // with the other argument readers.
      bundle.setClassLoader(PolicyWebViewFragmentArgs::class.java.classLoader)
      val __pageUrl : String?
      if (bundle.containsKey("pageUrl")) {
        __pageUrl = bundle.getString("pageUrl")
        if (__pageUrl == null) {
          throw IllegalArgumentException("Argument \"pageUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        __pageUrl = ""
      }
      val __pageTitle : String?
      if (bundle.containsKey("pageTitle")) {
        __pageTitle = bundle.getString("pageTitle")
        if (__pageTitle == null) {
          throw IllegalArgumentException("Argument \"pageTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        __pageTitle = ""
      }
      return PolicyWebViewFragmentArgs(__pageUrl, __pageTitle)
    }
  }
}
