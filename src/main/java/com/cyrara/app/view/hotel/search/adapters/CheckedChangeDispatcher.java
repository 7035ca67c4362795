/*
 * Routes a CompoundButton check change to a static handler chosen by an integer. It casts the
 * stored adapter and holder to the types that handler expects. All three values are fixed at
 * construction and read on every callback.
 */
package com.cyrara.app.view.hotel.search.adapters;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.booking.adapters.ExpandableAdapter;

// Shared check-change listener; kind selects which adapter's handler runs.
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
  /**
   * Chooses the target handler. Only 0 is tested, and every other value falls to the default
   * branch.
   */
  public final int kind;
  public final RecyclerView.Adapter adapter;
  public final RecyclerView.ViewHolder holder;

  public CheckedChangeDispatcher(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.holder = viewHolder;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // Kind 0 goes to the rating filter handler, and any other value goes to the expandable adapter
    // handler. The casts assume the adapter and holder match the kind, otherwise a
    // ClassCastException is thrown on the first check change.
    switch (kind) {
      case 0:
        RatingFilterAdapter.RatingFilterViewHolder.handleCheckedChange((RatingFilterAdapter)adapter, (RatingFilterAdapter.RatingFilterViewHolder)holder, isChecked);
        return;
      default:
        ExpandableAdapter.ExpandableAdapterListener.handleCheckedChange((ExpandableAdapter)adapter, (ExpandableAdapter.ExpandableAdapterListener)holder, isChecked);
        return;
    }
  }
}
