/*
 * Inflates one filter option row and checks that both of its children exist before handing out
 * typed references to them. inflate does the whole job: it inflates R.layout.check_box_item
 * unattached, finds checkBox and then label, and either builds the binding through the private
 * constructor or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A filter option row (R.layout.check_box_item): a check box and a label.
 */
public final class CheckBoxItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView label;

    private CheckBoxItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.label = label;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckBoxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.check_box_item, parent, false);
        int id;
        // Each step writes the id it is about to look up into id first, so a break leaves id
        // naming the missing view; if checkBox is absent, label is never searched.
        missingId: {
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(root, id);
            if (checkBox == null) break missingId;
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(root, id);
            if (label == null) break missingId;
            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // both children were found.
            return new CheckBoxItemBinding((ConstraintLayout) root, checkBox, label);
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // view by name rather than by number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
