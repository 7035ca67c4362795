/*
 * Holds five TextViews found by ID under a ConstraintLayout root, so callers reach them as fields
 * instead of repeating lookups. The constructor is private, so bind is the only way to build one:
 * it looks up each view in turn, creates the binding only once all five are found, and getRoot
 * hands back the root it was given.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrara.app.R;

/**
 * One passenger-type row of a fare breakdown (layout booking_fare_row): type and count, base
 * price and taxes, each amount with its currency label.
 */
public final class SectionBinding {
    private final ConstraintLayout rootView;

    public final TextView dateText;

    public final TextView labelText;

    public final TextView valueText;

    public final TextView statusText;

    public final TextView noteText;

    private SectionBinding(ConstraintLayout rootView, TextView dateText, TextView labelText, TextView valueText,
            TextView statusText, TextView noteText) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.noteText = noteText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** A missing view throws NullPointerException naming its resource. */
    public static SectionBinding bind(View rootView) {
        int id;
        // The labelled block is the exit for a missing view. Each failed lookup breaks out past
        // the return, and id still holds the ID just tried, so the message names that view. For
        // example, a missing labelText leaves id at R.id.labelText.
        missingId: {
            id = R.id.dateText;
            TextView dateText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) break missingId;
            id = R.id.labelText;
            TextView labelText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) break missingId;
            id = R.id.valueText;
            TextView valueText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) break missingId;
            id = R.id.statusText;
            TextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) break missingId;
            id = R.id.noteText;
            TextView noteText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) break missingId;
            // rootView must itself be a ConstraintLayout; any other root fails this cast with
            // ClassCastException, even when all five views exist.
            return new SectionBinding((ConstraintLayout) rootView, dateText, labelText, valueText, statusText, noteText);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }
}
