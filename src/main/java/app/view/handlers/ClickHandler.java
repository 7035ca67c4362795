/*
 * Click listener that also exposes a search-click callback.
 */
package app.view.handlers;

import android.view.View;

public interface ClickHandler extends View.OnClickListener {
    void onSearchClick();
}
