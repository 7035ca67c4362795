/*
 * Builds the navigation request that moves from the profile screen to the policy web view,
 * carrying a page URL and title that both default to empty strings. The navigation library reads
 * `actionId` to pick the route and `arguments` to fill the destination's bundle, where
 * `PolicyWebViewFragmentArgs.fromBundle` reads the same two keys back.
 */
package com.cyrara.app.view.home.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrara.app.R

class ActionProfileFragmentToPolicyWebViewFragment(
  public val pageUrl: String = "",
  public val pageTitle: String = ""
) : NavDirections {
  override val actionId: Int get() = R.id.action_profileFragment_to_policyWebViewFragment

  /**
   * A new Bundle is built on each read, so changing the returned bundle never alters this object
   * or later reads.
   */
  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("pageUrl", this.pageUrl)
    result.putString("pageTitle", this.pageTitle)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionProfileFragmentToPolicyWebViewFragment) return false
    if (pageUrl != other.pageUrl) return false
    if (pageTitle != other.pageTitle) return false
    return true
  }

  /**
   * Mixes the two strings in field order, so swapping the URL and the title gives a different
   * hash.
   */
  override fun hashCode(): Int {
    var result = pageUrl.hashCode()
    result = 31 * result + pageTitle.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionProfileFragmentToPolicyWebViewFragment(pageUrl=$pageUrl" +
        ", pageTitle=$pageTitle" +
        ")"
  }
}
