/*
 * Holds the text and divider of one action row with its ConstraintLayout root. inflate builds the
 * row from drawer_action_row and returns only when both children are found, while bind wraps an
 * existing row and checks nothing. inflate sets kind to 0 and bind sets it to 1.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionRowBinding {
    private final ConstraintLayout rootView;

    public final int kind;
    public final AppCompatTextView actionText;

    public final View actionDivider;

    /**
     * Both branches return rootView, so kind never changes the result.
     */
    public ConstraintLayout getRoot() {
        switch (kind) {
            case 0: return rootView;
            default: {
                return rootView;

            }
        }
    }

    public ActionRowBinding(int kind, View actionDivider, AppCompatTextView actionText,
            ConstraintLayout rootView) {
        this.kind = kind;
        this.rootView = rootView;
        this.actionText = actionText;
        this.actionDivider = actionDivider;
    }

    public static ActionRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the caller must add the
        // row itself.
        View root = inflater.inflate(R.layout.drawer_action_row, parent, false);
        int id;
        // Each break jumps to the throw with id still set to the view just searched. For example,
        // with the text present but the divider absent, the message names drawer_logout_divider.
        missingId: {
            id = R.id.drawer_logout_text;
            AppCompatTextView actionText = ViewBindings.findChildViewById(root, id);

            if (actionText == null) break missingId;

            id = R.id.drawer_logout_divider;
            View actionDivider = ViewBindings.findChildViewById(root, id);

            if (actionDivider != null) {
                return new ActionRowBinding(0, actionDivider, actionText, (androidx.constraintlayout.widget.ConstraintLayout) root);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Binds a row already inflated (view_action: a label and a second text in the divider's place). */
    public static ActionRowBinding bind(View root) {
        // Neither lookup is checked, so a field is null when its id is absent. The root cast
        // throws ClassCastException for a root that is not a ConstraintLayout.
        return new ActionRowBinding(1, ViewBindings.findChildViewById(root, R.id.drawer_logout_divider),
                (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.drawer_logout_text), (ConstraintLayout) root);
    }
}
