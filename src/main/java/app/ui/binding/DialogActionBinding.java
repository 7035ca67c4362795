/*
 * Inflates the dialog_action layout, checks one id at a time that each required child view exists,
 * and wraps the root and the kept children in a holder of public final fields. The constructor is
 * private, so the static inflate method is the only way to get an instance. Callers then read the
 * fields directly and attach getRootView() to a window or parent themselves. A missing child ends
 * the chain with a NullPointerException whose message names the first id that was not found.
 * Because of that, the order of the checks decides which id gets reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds direct references to views so callers avoid repeated lookups; every field is set once in
 * the constructor, and none is null once inflate returns, because inflate null-checks each
 * argument before the only constructor call.
 */
public final class DialogActionBinding {
    public final Button positiveButton;
    public final Button negativeButton;
    public final ConstraintLayout topSection;
    public final ConstraintLayout bottomSection;
    public final AppCompatImageButton closeButton;
    public final ProgressBar progressBar;
    public final TextView messageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView actionView;
    public final TextView footerView;
    public final TextView hintView;
    /**
     * Kept private and reached only through getRootView(), which is the view to place on screen;
     * every other field refers to a view found beneath it.
     */
    private final ConstraintLayout rootView;

    /**
     * Private so that instances only come from inflate, which has already checked each argument;
     * the constructor itself only stores references and does no checking.
     */
    private DialogActionBinding(final ConstraintLayout rootView, final Button positiveButton,
                                final Button negativeButton, final ConstraintLayout topSection,
                                final ConstraintLayout bottomSection, final AppCompatImageButton closeButton,
                                final ProgressBar progressBar, final TextView messageView,
                                final AppCompatTextView titleView, final AppCompatTextView actionView,
                                final TextView footerView, final TextView hintView) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.topSection = topSection;
        this.bottomSection = bottomSection;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.titleView = titleView;
        this.actionView = actionView;
        this.footerView = footerView;
        this.hintView = hintView;
    }

    @NonNull
    public static DialogActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the returned root
        // is not added to it; the caller must attach getRootView() itself, and a null parent is
        // accepted.
        final View root = inflater.inflate(R.layout.dialog_action, parent, false);
        // id is overwritten before each lookup, so when a lookup fails and control falls out of
        // the nested ifs it still holds the id that failed.
        int id = R.id.positiveButton;
        // A null result passes through the cast and is caught by the if below; a non-null view of
        // another class under this id would throw ClassCastException instead.
        final Button positiveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (positiveButton != null) {
            id = R.id.button;
            final Button negativeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (negativeButton != null) {
                id = R.id.contentLayout_0291;
                // This container, like logo and several text views below, must exist for inflation
                // to succeed but is not stored; its lookup result is only tested against null.
                if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) != null) {
                    id = R.id.topSection;
                    final ConstraintLayout topSection = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (topSection != null) {
                        id = R.id.bottomSection;
                        final ConstraintLayout bottomSection = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (bottomSection != null) {
                            id = R.id.closeButton_04fc;
                            final AppCompatImageButton closeButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                            if (closeButton != null) {
                                id = R.id.logo;
                                if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) != null) {
                                    id = R.id.progressBar_06d9;
                                    final ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                    if (progressBar != null) {
                                        id = R.id.messageView;
                                        final TextView messageView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                        if (messageView != null) {
                                            id = R.id.textView_09a8;
                                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) != null) {
                                                id = R.id.textView_09ac;
                                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) != null) {
                                                    id = R.id.titleView;
                                                    final AppCompatTextView titleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                    if (titleView != null) {
                                                        id = R.id.textView_09be;
                                                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) != null) {
                                                            id = R.id.actionView;
                                                            final AppCompatTextView actionView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                            if (actionView != null) {
                                                                id = R.id.textView_09c4;
                                                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) != null) {
                                                                    id = R.id.footerView;
                                                                    final TextView footerView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                    if (footerView != null) {
                                                                        id = R.id.hintView;
                                                                        final TextView hintView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                        if (hintView != null) {
                                                                            id = R.id.extraSecondLabel;
                                                                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) != null) {
                                                                                // The root is cast to ConstraintLayout only after
                                                                                // every child check passes, so a layout with a
                                                                                // different root class fails here with
                                                                                // ClassCastException rather than with the
                                                                                // missing-view error.
                                                                                final ConstraintLayout rootContainer = (ConstraintLayout) root;
                                                                                return new DialogActionBinding(rootContainer, positiveButton, negativeButton,
                                                                                        topSection, bottomSection, closeButton, progressBar, messageView,
                                                                                        titleView, actionView, footerView, hintView);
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
        // Reached only when some lookup returned null. Example: if both buttons are found but the
        // container lookup fails, id still equals R.id.contentLayout_0291, and the message ends
        // with that resource's full name as returned by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRootView() {
        // Returns the inflated layout root, which inflate did not attach to any parent.
        return rootView;
    }
}
