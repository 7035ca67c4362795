/*
 * Holds the views of the bus activity's layout, built either from a fresh inflation or from an
 * existing view tree. inflate creates the tree without attaching it and hands it to bind. bind
 * looks up the single required child and casts the root to FrameLayout. A missing child ends in a
 * NullPointerException naming its resource, so a caller never gets a binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

/**
 * The bus activity (R.layout.activity_bus): its navigation host.
 */
public final class ActivityBusBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView nav_host_bus;

    private ActivityBusBinding(
            @NonNull FrameLayout rootView, @NonNull FragmentContainerView nav_host_bus) {
        this.rootView = rootView;
        this.nav_host_bus = nav_host_bus;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBusBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false builds the tree with no parent layout parameters, so the
        // attach branch is never taken from this entry point.
        return inflate(inflater, null, false);
    }

    @NonNull
    private static ActivityBusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent; attaching, when asked, is done by hand on the next lines.
        View root = inflater.inflate(R.layout.activity_bus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBusBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break out with id still holding the resource
        // that was not found, so one shared exception path can name it.
        missingId: {
            id = R.id.nav_host_bus;
            FragmentContainerView nav_host_bus = ViewBindings.findChildViewById(rootView, id);
            if (nav_host_bus == null) break missingId;
            // The cast expects the passed view to be a FrameLayout; any other root type fails here
            // with ClassCastException.
            return new ActivityBusBinding((FrameLayout) rootView, nav_host_bus);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
