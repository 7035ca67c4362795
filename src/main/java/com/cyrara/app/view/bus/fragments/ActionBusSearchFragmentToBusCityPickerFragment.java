/*
 * Navigation directions for the action from bus search to the city picker, carrying one boolean,
 * isFrom, as the only argument. The no-argument constructor defaults it to true, and the other
 * constructor sets it. equals and hashCode use only that flag.
 */
package com.cyrara.app.view.bus.fragments;

import com.cyrara.app.R;
import text.StringBuilderFactory;

import format.ToStringHelper;

import android.os.Bundle;

import androidx.navigation.NavDirections;

final class ActionBusSearchFragmentToBusCityPickerFragment implements NavDirections {
  private final boolean isFrom;

  public ActionBusSearchFragmentToBusCityPickerFragment() {
    // Delegates to the boolean constructor so the default of true is set in one place.
    this(true);
  }

  @Override
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    // The key string is the contract with the picker screen, which reads the flag under this name.
    bundle.putBoolean("isFrom", this.isFrom);
    return bundle;
  }
  
  @Override
  public final String toString() {
    return ToStringHelper.appendAndBuild(StringBuilderFactory.create("ActionBusSearchFragmentToBusCityPickerFragment(isFrom="), this.isFrom, ')');
  }

  public ActionBusSearchFragmentToBusCityPickerFragment(boolean isFrom) {
    this.isFrom = isFrom;
  }
  
  @Override
  public final int getActionId() {
    return R.id.action_busSearchFragment_to_busCityPickerFragment;
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof ActionBusSearchFragmentToBusCityPickerFragment))
      return false; 
    ActionBusSearchFragmentToBusCityPickerFragment action = (ActionBusSearchFragmentToBusCityPickerFragment) other;
    return this.isFrom == action.isFrom;
  }
  
  @Override
  public final int hashCode() {
    int from = this.isFrom ? 1 : 0;
    // The hash is the flag as 0 or 1: true gives 1 and false gives 0. Equal flags therefore give
    // equal hashes, as equals needs.
    return from != 0 ? 1 : from;
  }
}
