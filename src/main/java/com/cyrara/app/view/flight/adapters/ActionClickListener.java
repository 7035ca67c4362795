/*
 * Forwards a click to the segment view holder's static showDetailsBalloon, passing the holder
 * given at construction, so each listener serves exactly one row.
 */
package com.cyrara.app.view.flight.adapters;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final SegmentAdapter.SegmentViewHolder holder;

    public ActionClickListener(SegmentAdapter.SegmentViewHolder segmentViewHolder) {
        this.holder = segmentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SegmentAdapter.SegmentViewHolder.showDetailsBalloon(this.holder);
    }
}
