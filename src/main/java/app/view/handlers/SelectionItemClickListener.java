/*
 * Sends a selection click's position to one of two fragment handlers, chosen by type.
 */
package app.view.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.cyrara.app.view.base.BaseFragment;
import com.cyrara.app.view.bus.fragments.BusSelectPointFragment;
import com.cyrara.app.view.flight.fragments.PaxFormFragment;

public final class SelectionItemClickListener implements AdapterView.OnItemClickListener {
    public final BaseFragment fragment;
    public final int type;

    public SelectionItemClickListener(BaseFragment baseFragment, int i) {
        this.type = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        // Type 0 targets BusSelectPointFragment and any other type targets PaxFormFragment. The
        // stored fragment must be of the matching class, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                BusSelectPointFragment.onSelectionItemClicked((BusSelectPointFragment) this.fragment, i);
                return;
            default:
                PaxFormFragment.onSelectionItemClicked((PaxFormFragment) this.fragment, i);
                return;
        }
    }
}
