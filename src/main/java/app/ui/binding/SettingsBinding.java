/*
 * Holds typed references to the views of the settings layout and checks that each one exists.
 * inflate builds the view tree and hands the root to bind. bind looks up ten required children in
 * a fixed order and wraps the included footer view through OtpVerifyBinding.bind. It builds the
 * binding only when every lookup succeeds, and otherwise throws with the ID that was missing. The
 * constructor is private, so code outside the class gets a binding only through inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * The hotel payment completion screen (R.layout.settings). The rating block (footerBinding) is the
 * same included layout ShimmerListBinding2 binds, so it is an OtpVerifyBinding.
 */
public final class SettingsBinding {
    /**
     * The layout's own root, which getRoot returns; bind gets it by casting its argument rather
     * than by a lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout loyaltyPointsLayout;

    @NonNull
    public final AppCompatTextView loyaltyPointsText;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialButton primaryButton;

    /**
     * Wraps the whole included footer layout rather than a single view; the footer's own children
     * come from OtpVerifyBinding.bind.
     */
    @NonNull
    public final OtpVerifyBinding footerBinding;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView emailText;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView noteText;

    private SettingsBinding(
            @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout loyaltyPointsLayout, @NonNull
            AppCompatTextView loyaltyPointsText, @NonNull MaterialButton secondaryButton, @NonNull
            MaterialButton primaryButton, @NonNull OtpVerifyBinding footerBinding, @NonNull
            AppCompatTextView statusText, @NonNull AppCompatTextView emailText, @NonNull
            AppCompatImageView avatar, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView
            noteText) {
        this.rootView = rootView;
        this.loyaltyPointsLayout = loyaltyPointsLayout;
        this.loyaltyPointsText = loyaltyPointsText;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.footerBinding = footerBinding;
        this.statusText = statusText;
        this.emailText = emailText;
        this.avatar = avatar;
        this.nameText = nameText;
        this.noteText = noteText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passes false, so this public path never adds the new view to parent and the caller stays
        // responsible for attaching it.
        return inflate(inflater, parent, false);
    }

    @NonNull
    private static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false while still giving a non-null parent lets the inflater
        // build layout params from parent without adding the view to it.
        View root = inflater.inflate(R.layout.settings, parent, false);
        // When attachToParent is true, parent must not be null, because addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID of the
        // lookup that failed.
        int id;
        // Each failed lookup breaks out of this block to the throw below, so reaching the return
        // means all ten views were found. Example: if statusText is absent, id equals
        // R.id.statusText at the break, the footer binding already built is dropped, and the
        // message ends with that resource's name.
        missingId: {
            id = R.id.loyaltyPointsLayout;
            // findChildViewById searches below the root, not the root itself, and returns null
            // when no descendant carries the ID.
            ConstraintLayout loyaltyPointsLayout = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyPointsLayout == null) break missingId;
            id = R.id.loyaltyPointsText;
            AppCompatTextView loyaltyPointsText = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyPointsText == null) break missingId;
            id = R.id.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) break missingId;
            id = R.id.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) break missingId;
            id = R.id.footerBinding;
            View footerBindingView = ViewBindings.findChildViewById(rootView, id);
            if (footerBindingView == null) break missingId;
            // Runs only after the footer view is found, so any checks OtpVerifyBinding.bind makes
            // on the footer's children happen before the remaining five lookups.
            OtpVerifyBinding footerBinding = OtpVerifyBinding.bind(footerBindingView);
            id = R.id.statusText;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) break missingId;
            id = R.id.emailText;
            AppCompatTextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) break missingId;
            id = R.id.avatar;
            AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) break missingId;
            id = R.id.nameText;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;
            id = R.id.noteText;
            AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) break missingId;
            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new SettingsBinding(
                    (ConstraintLayout) rootView, loyaltyPointsLayout, loyaltyPointsText,
                    secondaryButton, primaryButton, footerBinding, statusText, emailText, avatar,
                    nameText, noteText);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
