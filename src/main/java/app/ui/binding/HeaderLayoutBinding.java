package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of an included layout that ScreenBinding binds by its root view. Callers read only its
 * root, so it keeps the root only.
 */
public final class HeaderLayoutBinding {
    @NonNull
    private final View rootView;

    private HeaderLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new HeaderLayoutBinding(rootView);
    }
}
