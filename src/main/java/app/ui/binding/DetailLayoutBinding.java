package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of an included layout that DetailBinding3 binds by its root view. No caller reads a
 * child of it, so it keeps the root only.
 */
public final class DetailLayoutBinding {
    @NonNull
    private final View rootView;

    private DetailLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DetailLayoutBinding(rootView);
    }
}
