/*
 * Wraps the flight activity's root FrameLayout and its fragment container, so callers reach them
 * by field instead of by lookup. The one-argument inflate goes through the private three-argument
 * form, which builds the tree detached and passes it to bind. bind finds the container by id and
 * either returns a complete binding or throws a NullPointerException with the missing view's
 * resource name.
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
 * The flight activity (R.layout.activity_flight): its fragment container.
 */
public final class ActivityFlightBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    private ActivityFlightBinding(
            @NonNull FrameLayout rootView, @NonNull FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlightBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the returned root gets no layout params from a parent and
        // is added nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    private static ActivityFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate returning the layout root itself; the optional addView below
        // does any attaching, so bind still sees the new root.
        View root = inflater.inflate(R.layout.activity_flight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlightBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so that, if the break fires, the message below names
            // this container.
            id = R.id.fragmentContainerView;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) break missingId;
            // Reached only when the lookup succeeded; the cast expects the layout's root to be a
            // FrameLayout.
            return new ActivityFlightBinding((FrameLayout) rootView, fragmentContainerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
