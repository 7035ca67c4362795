/*
 * Gives typed access to the seven required child views of the web_page layout. inflate creates the
 * view tree without attaching it and passes the root to bind. bind looks up each child in turn. It
 * either returns a binding that holds all seven or throws with the first ID it could not find. The
 * root itself is kept only through the cast in bind, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The inbox screen (R.layout.web_page): the notification list, its shimmer and progress bar,
 * the empty-state layout and the title.
 */
public final class WebPageBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView rvNotification;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout clNoNotification;

    @NonNull
    public final ConstraintLayout closeButton;

    private WebPageBinding(
            @NonNull ConstraintLayout rootView, @NonNull ShimmerFrameLayout shimmer, @NonNull
            ProgressBar progressBar, @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView
            rvNotification, @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout
            clNoNotification, @NonNull ConstraintLayout closeButton) {
        this.rootView = rootView;
        this.shimmer = shimmer;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.rvNotification = rvNotification;
        this.titleText = titleText;
        this.clNoNotification = clNoNotification;
        this.closeButton = closeButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // This public entry always passes false, so the inflated view comes back detached and the
        // caller adds it where it belongs.
        return inflate(inflater, parent, false);
    }

    @NonNull
    private static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent only supplies layout params here; the view is not added to it at this
        // point.
        View root = inflater.inflate(R.layout.web_page, parent, false);
        // Needs a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so the throw below can name the one that broke out of
        // the block.
        int id;
        // The block exits at the first null. For example, a layout without closeButton passes the
        // first six checks and breaks with id set to R.id.closeButton, and the message names that
        // resource.
        missingId: {
            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) break missingId;
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.rootLayout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) break missingId;
            id = R.id.rvNotification;
            RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
            if (rvNotification == null) break missingId;
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.clNoNotification;
            ConstraintLayout clNoNotification = ViewBindings.findChildViewById(rootView, id);
            if (clNoNotification == null) break missingId;
            id = R.id.closeButton;
            ConstraintLayout closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;
            // The cast requires the layout's root to be a ConstraintLayout.
            return new WebPageBinding(
                    (ConstraintLayout) rootView, shimmer, progressBar, rootLayout, rvNotification,
                    titleText, clNoNotification, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
