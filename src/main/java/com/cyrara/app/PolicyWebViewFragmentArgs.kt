/*
 * Carries a page URL and title as plain strings to the policy web view destination, with equality
 * and hashing over both.
 */
package com.cyrara.app

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Both parameters have defaults, so the class can be built with none, one or both of them.
 */
internal class PolicyWebViewFragmentArgs(
  private val pageUrl: String = "",
  private val pageTitle: String = ""
) : NavDirections {
  override val actionId: Int get() = R.id.action_global_policyWebViewFragment

  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("pageUrl", this.pageUrl)
    result.putString("pageTitle", this.pageTitle)
    return result
  }

  override fun toString(): String {
    return StringBuilder()
        .append("ActionGlobalToPolicyWebViewFragment(")
        .append("pageUrl=")
        .append(pageUrl)
        .append(", ")
        .append("pageTitle=")
        .append(pageTitle)
        .append(")")
        .toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PolicyWebViewFragmentArgs) return false
    if (this.pageUrl != other.pageUrl) return false
    if (this.pageTitle != other.pageTitle) return false
    return true
  }

  /**
   * The hash is 31 times pageUrl's hash plus pageTitle's. If they hashed to 2 and 5 the result
   * would be 67, so swapping the two strings generally changes the hash.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + (pageUrl.hashCode())
    result = 31 * result + (pageTitle.hashCode())
    return result
  }
}
