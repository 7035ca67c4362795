package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of an included layout that ShimmerListBinding2 binds by its root view. No caller reads a
 * child of it, so it keeps the root only.
 */
public final class PassengerListener {
    @NonNull
    private final View rootView;

    private PassengerListener(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PassengerListener bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PassengerListener(rootView);
    }
}
