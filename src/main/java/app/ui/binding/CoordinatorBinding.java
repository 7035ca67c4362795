/*
 * Inflates the coordinator layout with no parent and binds its views by id, after checking in a
 * fixed order that nineteen required views exist. Thirteen of them become public fields.
 * Container, linearLayoutCompat_05ef, ignoredHeading, subtitleText_0a35, titleText and divider are
 * only checked for presence. The first missing view stops the chain and its resource name goes
 * into a NullPointerException, so a binding is never built from a partial layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textview.MaterialTextView;

public final class CoordinatorBinding {
    /**
     * Bound from id actionButton_020d, the first view checked; a layout lacking it fails before
     * any other lookup.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final AppCompatImageButton closeButton;

    /**
     * Bound from id captionText_099e, the last of the four text views taken between the rows and
     * the footer.
     */
    @NonNull
    public final MaterialTextView captionText;

    /**
     * footerLabel and footerText come from ids of the same names and are the last two stored
     * views; footerText is looked up first.
     */
    @NonNull
    public final AppCompatTextView footerLabel;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * row1 to row5 are five separate views with matching ids, looked up in number order, and all
     * five are required.
     */
    @NonNull
    public final LinearLayoutCompat row1;

    @NonNull
    public final LinearLayoutCompat row2;

    @NonNull
    public final LinearLayoutCompat row3;

    @NonNull
    public final LinearLayoutCompat row4;

    @NonNull
    public final LinearLayoutCompat row5;

    /**
     * Layout root, exposed through getRoot; inflate casts it to CoordinatorLayout, so the layout's
     * root must be one.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Bound from id subtitleText_0995; the view with id subtitleText_0a35 is a different one that
     * is only checked.
     */
    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * Bound from id titleText_0994, not from R.id.titleText, which is a different view that is
     * only checked for presence.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Bound from id valueText_099d.
     */
    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Private, so a binding comes only from inflate, where every argument has been checked to be
     * non-null. Several parameters share a type, such as the five rows and the text views, so
     * swapping two in the call would still compile and bind the wrong view to a field.
     */
    private CoordinatorBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull Button actionButton,
            @NonNull AppCompatImageButton closeButton,
            @NonNull LinearLayoutCompat row1,
            @NonNull LinearLayoutCompat row2,
            @NonNull LinearLayoutCompat row3,
            @NonNull LinearLayoutCompat row4,
            @NonNull LinearLayoutCompat row5,
            @NonNull AppCompatTextView titleText,
            @NonNull MaterialTextView subtitleText,
            @NonNull AppCompatTextView valueText,
            @NonNull MaterialTextView captionText,
            @NonNull AppCompatTextView footerText,
            @NonNull AppCompatTextView footerLabel) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.footerLabel = footerLabel;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes are not applied and the caller must
     * attach getRoot itself. id always holds the id last looked up. For example, if row1 and row2
     * exist but row3 does not, control falls out with id equal to R.id.row3, and the message ends
     * in id/row3.
     */
    @NonNull
    public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.coordinator, null, false);
        int id = R.id.actionButton_020d;
        // findChildViewById searches the root's descendants, so the root's own id cannot satisfy a
        // lookup.
        Button actionButton = ViewBindings.findChildViewById(rootView, id);

        if (actionButton != null) {
            id = R.id.container;
            // container is required even though its view is not stored; a layout without it fails
            // here, before closeButton is searched.
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                id = R.id.closeButton;
                AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);

                if (closeButton != null) {
                    id = R.id.row1;
                    LinearLayoutCompat row1 = ViewBindings.findChildViewById(rootView, id);

                    if (row1 != null) {
                        id = R.id.row2;
                        LinearLayoutCompat row2 = ViewBindings.findChildViewById(rootView, id);

                        if (row2 != null) {
                            id = R.id.row3;
                            LinearLayoutCompat row3 = ViewBindings.findChildViewById(rootView, id);

                            if (row3 != null) {
                                id = R.id.row4;
                                LinearLayoutCompat row4 = ViewBindings.findChildViewById(rootView, id);

                                if (row4 != null) {
                                    id = R.id.row5;
                                    LinearLayoutCompat row5 = ViewBindings.findChildViewById(rootView, id);

                                    if (row5 != null) {
                                        id = R.id.linearLayoutCompat_05ef;
                                        // linearLayoutCompat_05ef is checked between the rows and
                                        // the text views but not stored.
                                        if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) != null) {
                                            id = R.id.titleText_0994;
                                            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);

                                            if (titleText != null) {
                                                id = R.id.subtitleText_0995;
                                                MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);

                                                if (subtitleText != null) {
                                                    id = R.id.valueText_099d;
                                                    AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);

                                                    if (valueText != null) {
                                                        id = R.id.captionText_099e;
                                                        MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);

                                                        if (captionText != null) {
                                                            id = R.id.ignoredHeading;
                                                            // ignoredHeading and subtitleText_0a35 are presence
                                                            // checks only; they sit between captionText and
                                                            // footerText in the order.
                                                            if ((MaterialTextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                id = R.id.subtitleText_0a35;
                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                    id = R.id.footerText;
                                                                    AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);

                                                                    if (footerText != null) {
                                                                        id = R.id.footerLabel;
                                                                        AppCompatTextView footerLabel = ViewBindings.findChildViewById(rootView, id);

                                                                        if (footerLabel != null) {
                                                                            id = R.id.titleText;
                                                                            // R.id.titleText is a different view from the
                                                                            // titleText field, which was taken from
                                                                            // titleText_0994.
                                                                            if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                                id = R.id.divider;
                                                                                // divider is the last check; only when it exists is
                                                                                // the binding built.
                                                                                if (ViewBindings.findChildViewById(rootView, id) != null) {
                                                                                    // If the layout root is not a CoordinatorLayout, the
                                                                                    // cast throws ClassCastException even after all
                                                                                    // children were found.
                                                                                    return new CoordinatorBinding(
                                                                                            (CoordinatorLayout) rootView,
                                                                                            actionButton,
                                                                                            closeButton,
                                                                                            row1,
                                                                                            row2,
                                                                                            row3,
                                                                                            row4,
                                                                                            row5,
                                                                                            titleText,
                                                                                            subtitleText,
                                                                                            valueText,
                                                                                            captionText,
                                                                                            footerText,
                                                                                            footerLabel);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, with id naming that view. getResourceName
        // gives its package:type/entry form, and no lookup after the failed one was run.
        String placeholder = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(placeholder));
    }
}
