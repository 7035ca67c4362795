package app.view.handlers;

import android.view.View;

/**
 * Two named actions sit alongside the plain View click callback.
 */
public interface DualActionClickHandler extends View.OnClickListener {
    void onPrimaryClick();

    void onSecondaryClick();
}
