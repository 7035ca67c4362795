/*
 * Default item animator overridden so that updated items always reuse their current ViewHolder
 * during change animations.
 */
package com.cyrara.app.view.hotel.search.fragments;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class ReusableItemAnimator extends DefaultItemAnimator {
  ReusableItemAnimator() {}

  @Override
  public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder holder) {
    return true;
  }
}
