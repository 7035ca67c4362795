/*
 * Sends a page URL and a title, both defaulting to the empty string, to a fixed navigation action
 * as two Bundle strings. Equality and hashing cover both values.
 */
package com.cyrara.app

import android.os.Bundle
import androidx.navigation.NavDirections

internal class PolicyWebViewAction(
    private val pageUrl: String = "",
    private val pageTitle: String = ""
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_global_to_policyWebViewFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("pageUrl", this.pageUrl)
      result.putString("pageTitle", this.pageTitle)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as PolicyWebViewAction

    if (pageUrl != other.pageUrl) return false
    if (pageTitle != other.pageTitle) return false

    return true
  }

  public override fun hashCode(): Int {
    // For URL hash u and title hash t the result is 31 * u + t, so the order of the two fields
    // matters.
    var result = pageUrl.hashCode()
    result = 31 * result + pageTitle.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionGlobalToPolicyWebViewFragment(pageUrl=$pageUrl, pageTitle=$pageTitle)"
}
