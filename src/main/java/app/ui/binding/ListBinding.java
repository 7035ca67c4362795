/*
 * Inflates the list layout, confirms its required children exist by id, and keeps the RecyclerView
 * and the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding for a layout holding a {@link RecyclerView}.
 */
public final class ListBinding {
    private final ConstraintLayout root;
    public final RecyclerView list;

    private ListBinding(ConstraintLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    public final ConstraintLayout getRoot() { return root; }

    /**
     * Inflates with attachToRoot false, so the caller must add getRoot() to a parent itself;
     * parent only supplies layout parameters.
     */
    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        int id;
        View root = inflater.inflate(R.layout.list, parent, false);
        // Presence-only checks: the view_0568, view_0bfc and separator children must exist but are
        // not stored.
        id = R.id.view_0568;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.list_0788;
        RecyclerView list = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (list == null) {
            throw uninitialized(root, id);
        }
        id = R.id.view_0bfc;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.separator;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ListBinding(
            (ConstraintLayout) root,
            list
        );
    }

    /**
     * Built as an exception and thrown by the caller; the message uses the full resource name of
     * the missing id.
     */
    private static NullPointerException uninitialized(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
