/*
 * Click listener that forwards a view click to the holder's onCoachItemClick, passing along the
 * holder and the adapter captured at construction.
 */
package com.cyrara.app.view.bus.adapters;

import android.view.View;

public final class CoachItemClickListener implements View.OnClickListener {
  public final CoachListAdapter.CoachHolder listener;

  public final CoachListAdapter coachItem;

  public CoachItemClickListener(CoachListAdapter.CoachHolder holder, CoachListAdapter adapter) {
    this.listener = holder;
    this.coachItem = adapter;
  }

  @Override
  public final void onClick(View view) {
    // The holder is both the receiver and the first argument, and the clicked view is not passed
    // on.
    this.listener.onCoachItemClick(this.listener, this.coachItem);
  }
}
