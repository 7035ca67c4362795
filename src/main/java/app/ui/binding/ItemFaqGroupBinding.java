/*
 * Inflates or binds one FAQ group row and keeps typed references to its two text views. The public
 * inflate always asks for an unattached view and defers to a private overload, which inflates the
 * layout and passes the tree to bind. bind does the id lookups and either builds the instance or
 * throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * An FAQ group row (R.layout.item_faq_group): the question text and its separator.
 */
public final class ItemFaqGroupBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView view;

    @NonNull
    public final AppCompatTextView actionText;

    private ItemFaqGroupBinding(
            @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView view, @NonNull
            AppCompatTextView actionText) {
        this.rootView = rootView;
        this.view = view;
        this.actionText = actionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaqGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Fixing attachToParent to false means the returned root has no parent yet, so the caller
        // must add it.
        return inflate(inflater, parent, false);
    }

    @NonNull
    private static ItemFaqGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching still gives the root layout params suited to
        // that parent.
        View root = inflater.inflate(R.layout.item_faq_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaqGroupBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id being searched when a lookup fails, so if both views are missing the
        // message names view, not actionText.
        missingId: {
            id = R.id.view;
            AppCompatTextView view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) break missingId;
            id = R.id.actionText;
            AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) break missingId;
            return new ItemFaqGroupBinding((ConstraintLayout) rootView, view, actionText);
        }
        // Reached only through a break, never after the successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
