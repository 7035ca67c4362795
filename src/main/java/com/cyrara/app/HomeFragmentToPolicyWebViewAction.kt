/*
 * Navigation direction from the home screen to the policy web view screen. It passes the same URL
 * and title arguments as the global policy action but uses a different action id and class, so an
 * instance of one class never equals an instance of the other.
 */
package com.cyrara.app

import android.os.Bundle
import androidx.navigation.NavDirections
import format.ToStringHelper
import text.StringBuilderFactory

internal class HomeFragmentToPolicyWebViewAction(
    private val pageUrl: String = "",
    private val pageTitle: String = ""
) : NavDirections {
  override val actionId: Int
    get() = R.id.homeFragmentToPolicyWebViewFragment

  override val arguments: Bundle
    get() {
      // A new Bundle is built on each read. Empty defaults are stored as empty strings, not left
      // out.
      val result = Bundle()
      result.putString("pageUrl", this.pageUrl)
      result.putString("pageTitle", this.pageTitle)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HomeFragmentToPolicyWebViewAction) return false
    if (this.pageUrl != other.pageUrl) return false
    if (this.pageTitle != other.pageTitle) return false
    return true
  }

  override fun toString(): String =
        ToStringHelper.appendAndBuild(
            StringBuilderFactory.create("ActionHomeFragmentToPolicyWebViewFragment(pageUrl=")
                .append(this.pageUrl)
                .append(", pageTitle="),
            this.pageTitle,
            ')'
        )

  /**
   * Combines the same two fields that equals compares, so identical title and URL produce
   * identical hashes.
   */
  override fun hashCode(): Int {
    var result = pageUrl.hashCode()
    result = 31 * result + pageTitle.hashCode()
    return result
  }
}
