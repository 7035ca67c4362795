/*
 * Wraps a room row in one of two shapes. inflate and bind give the full shape: bind looks up ten
 * children in order, fails on the first absent one, and passes them to the private constructor.
 * The public six-argument constructor gives the image detail shape from views the caller already
 * found, filling four child fields and leaving the other six null. A caller must read only the
 * fields of the shape it built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * A room row (R.layout.profile_2) shared by the room rate, selected room and image detail
 * adapters; each reads its own subset of the fields.
 */
public final class ProfileBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvBedSize;

    @NonNull
    public final AppCompatImageView ivBedSize;

    @NonNull
    public final AppCompatTextView tvBreakfast;

    @NonNull
    public final AppCompatTextView dividerView;

    @NonNull
    public final AppCompatTextView badgeView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView summaryText;

    /**
     * Typed as View because the two constructors store different types here: a MaterialButton from
     * bind, an ImageView from the image detail constructor.
     */
    @NonNull
    public final View refreshButton;

    @NonNull
    public final AppCompatImageView successView;

    @NonNull
    public final AppCompatTextView summaryTxt;

    /**
     * Private, reached only through bind, after every argument has been found non-null.
     */
    private ProfileBinding2(
            @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvBedSize, @NonNull
            AppCompatImageView ivBedSize, @NonNull AppCompatTextView tvBreakfast, @NonNull
            AppCompatTextView dividerView, @NonNull AppCompatTextView badgeView, @NonNull
            AppCompatTextView titleText, @NonNull AppCompatTextView summaryText, @NonNull MaterialButton
            refreshButton, @NonNull AppCompatImageView successView, @NonNull AppCompatTextView
            summaryTxt) {
        this.rootView = rootView;
        this.tvBedSize = tvBedSize;
        this.ivBedSize = ivBedSize;
        this.tvBreakfast = tvBreakfast;
        this.dividerView = dividerView;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.refreshButton = refreshButton;
        this.successView = successView;
        this.summaryTxt = summaryTxt;
    }

    /**
     * The image detail row: an image button, an image and two texts; the room fields stay null.
     * The second argument is the same root.
     */
    public ProfileBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
            @NonNull ImageView refreshButton, @NonNull AppCompatImageView successView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView summaryTxt) {
        // layout is not stored; only rootView becomes the root.
        this.rootView = rootView;
        this.refreshButton = refreshButton;
        this.successView = successView;
        this.titleText = titleText;
        this.summaryTxt = summaryTxt;
        this.tvBedSize = null;
        this.ivBedSize = null;
        this.tvBreakfast = null;
        this.dividerView = null;
        this.badgeView = null;
        this.summaryText = null;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passes false, so the returned row is not added to parent; parent, if non-null, only
        // supplies layout params.
        return inflate(inflater, parent, false);
    }

    @NonNull
    private static ProfileBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached in any case; attaching happens only through the addView below.
        View root = inflater.inflate(R.layout.profile_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes a view already inflated from profile_2 or an equivalent tree; it neither inflates nor
     * attaches.
     */
    @NonNull
    public static ProfileBinding2 bind(@NonNull View rootView) {
        // Tracks the id being looked up so the throw after the block can name the view that was
        // absent.
        int id;
        // The ten lookups run in field order; the first null breaks out, so later ids are not
        // searched.
        missingId: {
            id = R.id.tvBedSize;
            AppCompatTextView tvBedSize = ViewBindings.findChildViewById(rootView, id);
            if (tvBedSize == null) break missingId;
            id = R.id.ivBedSize;
            AppCompatImageView ivBedSize = ViewBindings.findChildViewById(rootView, id);
            if (ivBedSize == null) break missingId;
            id = R.id.tvBreakfast;
            AppCompatTextView tvBreakfast = ViewBindings.findChildViewById(rootView, id);
            if (tvBreakfast == null) break missingId;
            id = R.id.dividerView;
            AppCompatTextView dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) break missingId;
            id = R.id.badgeView;
            AppCompatTextView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) break missingId;
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.summaryText;
            AppCompatTextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) break missingId;
            id = R.id.refreshButton;
            // findChildViewById is generic, so a view of another type under this id fails the
            // assignment with ClassCastException instead of breaking out.
            MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) break missingId;
            id = R.id.successView;
            AppCompatImageView successView = ViewBindings.findChildViewById(rootView, id);
            if (successView == null) break missingId;
            id = R.id.summaryTxt;
            AppCompatTextView summaryTxt = ViewBindings.findChildViewById(rootView, id);
            if (summaryTxt == null) break missingId;
            // Reached only when all ten children exist; the root must be a ConstraintLayout for
            // the cast.
            return new ProfileBinding2(
                    (ConstraintLayout) rootView, tvBedSize, ivBedSize, tvBreakfast, dividerView,
                    badgeView, titleText, summaryText, refreshButton, successView, summaryTxt);
        }
        // Example: a layout without tvBreakfast passes the first two checks, breaks with id set to
        // R.id.tvBreakfast, and throws a NullPointerException naming it as package:id/tvBreakfast.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
