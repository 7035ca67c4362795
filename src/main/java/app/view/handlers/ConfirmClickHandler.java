/*
 * Click listener that also exposes a confirm-click callback.
 */
package app.view.handlers;

import android.view.View;

public interface ConfirmClickHandler extends View.OnClickListener {
    void onConfirmClick();
}
