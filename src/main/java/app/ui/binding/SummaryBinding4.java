package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of an included layout that ListScreenBinding4 binds by its root view. No caller reads a
 * child of it, so it keeps the root only.
 */
public final class SummaryBinding4 {
    @NonNull
    private final View rootView;

    private SummaryBinding4(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryBinding4 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SummaryBinding4(rootView);
    }
}
