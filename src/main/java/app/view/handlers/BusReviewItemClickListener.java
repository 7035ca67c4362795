/*
 * Passes the clicked item's position to BusReviewFragment's click handler.
 */
package app.view.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.cyrara.app.view.bus.fragments.BusReviewFragment;

public final class BusReviewItemClickListener implements AdapterView.OnItemClickListener {
    public final BusReviewFragment fragment;

    public BusReviewItemClickListener(BusReviewFragment busReviewFragment) {
        this.fragment = busReviewFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        // Only the position is forwarded; the clicked view and row id are ignored.
        BusReviewFragment.onItemClicked(this.fragment, i);
    }
}
