/*
 * Sends a dialog's show event to the bus or flight search fragment, chosen by type.
 */
package app.view.handlers;

import android.content.DialogInterface;

import com.cyrara.app.view.base.BaseDialogFragment;
import com.cyrara.app.view.bus.fragments.BusSearchFragment;
import com.cyrara.app.view.flight.fragments.FlightSearchFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final BaseDialogFragment fragment;
    public final int type;

    public DialogShowListener(BaseDialogFragment baseDialogFragment, int i) {
        this.type = i;
        this.fragment = baseDialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Type 0 casts to BusSearchFragment; every other type goes to FlightSearchFragment. The
        // stored fragment must match the type, or the cast throws.
        switch (this.type) {
            case 0:
                BusSearchFragment.onDialogShown((BusSearchFragment) this.fragment, dialogInterface);
                return;
            default:
                FlightSearchFragment.onDialogShown((FlightSearchFragment) this.fragment, dialogInterface);
                return;
        }
    }
}
