/*
 * Default RecyclerView item animator that always lets change animations reuse the existing
 * ViewHolder.
 */
package com.cyrara.app.view.hotel.search.fragments;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class AnimatingItemAnimator extends DefaultItemAnimator {
  AnimatingItemAnimator() {}

  @Override
  public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
    // Returning true means change animations run on the same holder rather than on a separate
    // copy.
    return true;
  }
}
