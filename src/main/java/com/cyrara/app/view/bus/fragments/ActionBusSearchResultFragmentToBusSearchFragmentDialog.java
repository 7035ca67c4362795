/*
 * Navigation directions for the action from the bus search results screen to the bus search
 * dialog, carrying one boolean, isParent. The no-argument constructor defaults it to true.
 * getArguments puts that flag into a new Bundle, and equals and hashCode use only it.
 */
package com.cyrara.app.view.bus.fragments;

import com.cyrara.app.R;
import text.StringBuilderFactory;

import format.ToStringHelper;

import android.os.Bundle;

import androidx.navigation.NavDirections;

final class ActionBusSearchResultFragmentToBusSearchFragmentDialog implements NavDirections {
  private final boolean isParent;

  public ActionBusSearchResultFragmentToBusSearchFragmentDialog() {
    // Delegates to the boolean constructor, so a caller that omits the flag gets true.
    this(true);
  }

  @Override
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    // The receiving dialog reads this flag by this exact key.
    bundle.putBoolean("isParent", this.isParent);
    return bundle;
  }
  
  @Override
  public final String toString() {
    return ToStringHelper.appendAndBuild(StringBuilderFactory.create("ActionBusSearchResultFragmentToBusSearchFragmentDialog(isParent="), this.isParent, ')');
  }

  public ActionBusSearchResultFragmentToBusSearchFragmentDialog(boolean isParent) {
    this.isParent = isParent;
  }
  
  @Override
  public final int getActionId() {
    return R.id.action_busSearchResultFragment_to_busSearchFragmentDialog;
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof ActionBusSearchResultFragmentToBusSearchFragmentDialog))
      return false; 
    ActionBusSearchResultFragmentToBusSearchFragmentDialog action = (ActionBusSearchResultFragmentToBusSearchFragmentDialog) other;
    return this.isParent == action.isParent;
  }
  
  @Override
  public final int hashCode() {
    int parent = this.isParent ? 1 : 0;
    // Returns 1 for true and 0 for false, so instances that are equal by their flag always share a
    // hash.
    return parent != 0 ? 1 : parent;
  }
}
