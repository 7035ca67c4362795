/*
 * Serves as the binding for a notification row and for a web page screen, and which set of fields
 * is filled depends on the constructor used. For rows, inflate builds R.layout.covid_layout,
 * optionally adds it to parent, then looks up icon, title, time and container in that order and
 * throws on the first one missing. For the web page, callers pass views they have already found to
 * the public constructor. Nothing in the object records which use built it, so code reading it
 * must know and touch only the non-null group.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Serves two uses of R.layout.covid_layout. PolicyWebViewFragment looks up the web page views
 * itself and passes them in; inflate builds a notification row for NotificationAdapter. The fields
 * of the other use stay null.
 */
public final class CovidLayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public final AppCompatImageButton backButton;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final WebView webView;

    public final ImageView icon;
    public final TextView title;
    public final TextView time;
    public final RelativeLayout container;

    /** The header layout, content layout and divider are required by the caller but not kept. */
    public CovidLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout headerLayout,
            @NonNull AppCompatImageButton backButton, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout contentLayout, @NonNull TextView titleText, @NonNull View divider,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.webView = webView;
        this.icon = null;
        this.title = null;
        this.time = null;
        this.container = null;
    }

    /**
     * Only inflate calls this, after all four row views were found.
     */
    private CovidLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull TextView title, @NonNull TextView time, @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.time = time;
        this.container = container;
        this.backButton = null;
        this.progressBar = null;
        this.titleText = null;
        this.webView = null;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CovidLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.covid_layout, parent, false);
        // When attachToParent is true, parent must be non-null, since addView on null throws
        // NullPointerException.
        if (attachToParent) {
            // The root is attached before any child is checked, so a missing child throws after
            // the root is already in parent.
            parent.addView(root);
        }
        int id;
        // id is set before each lookup, so on a break it names the view that was missing, e.g.
        // R.id.time when the row has icon and title but no time.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) break missingId;
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(root, id);
            if (time == null) break missingId;
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(root, id);
            if (container == null) break missingId;
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CovidLayoutBinding((ConstraintLayout) root, icon, title, time, container);
        }
        // getResourceName turns the id into its package:type/entry name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
