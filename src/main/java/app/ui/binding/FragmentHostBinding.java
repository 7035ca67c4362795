/*
 * Wraps the layout's root view and exposes nothing else, because the layout declares no child
 * views that this binding needs. inflate builds the tree without a parent and passes it to bind,
 * and bind only casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The emergency contact activity (R.layout.fragment_host): a fragment container only.
 */
public final class FragmentHostBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentHostBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root receives no layout params from any container and is not
     * attached. This suits a root that is set as an activity's content view.
     */
    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    private static FragmentHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, and with parent null here the inflater also has no container to
        // build layout params from.
        View root = inflater.inflate(R.layout.fragment_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHostBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a ConstraintLayout. No child lookups are
        // made, so no missing-view check applies.
        return new FragmentHostBinding((ConstraintLayout) rootView);
    }
}
