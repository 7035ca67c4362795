/*
 * Global navigation direction to the policy web view screen, passing a page URL and a page title
 * that both default to empty strings.
 */
package com.cyrara.app

import android.os.Bundle
import androidx.navigation.NavDirections
import format.ToStringHelper
import text.StringBuilderFactory

internal class GlobalToPolicyWebViewAction(
  private val pageUrl: String = "",
  private val pageTitle: String = ""
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_global_to_policyWebViewFragment

  override val arguments: Bundle
    get() {
      // Both keys are always written, so when defaults are used the destination sees empty strings
      // rather than missing entries.
      val result = Bundle()
      result.putString("pageUrl", this.pageUrl)
      result.putString("pageTitle", this.pageTitle)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GlobalToPolicyWebViewAction) return false
    if (this.pageUrl != other.pageUrl) return false
    if (this.pageTitle != other.pageTitle) return false
    return true
  }

  override fun toString(): String =
        ToStringHelper.appendAndBuild(
            StringBuilderFactory.create("ActionGlobalToPolicyWebViewFragment(pageUrl=")
                .append(this.pageUrl)
                .append(", pageTitle="),
            this.pageTitle,
            ')'
        )

  /**
   * Computes 31 * hash(pageUrl) + hash(pageTitle), so equal URL and title always give equal
   * hashes, as equals requires.
   */
  override fun hashCode(): Int {
    var result = pageUrl.hashCode()
    result = 31 * result + pageTitle.hashCode()
    return result
  }
}
