/*
 * Holds typed references to the views of one highlight block (an avatar image and a set of text
 * views) plus a layout-variant code, so callers can set them without id lookups. It looks nothing
 * up itself: the caller finds each view and passes it to the public constructor. Every field is
 * final, so the set stays fixed for the life of the binding.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The highlight block of ScreenBinding2. ScreenBinding2 looks its views up inside the block and
 * builds this binding from them; kind is the layout variant it passes (always 0).
 */
public final class Highlight2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView groupTitleText;

    @NonNull
    public final TextView pillText;

    @NonNull
    public final TextView overlayText;

    @NonNull
    public final TextView secondValueText;

    @NonNull
    public final TextView firstLabelText;

    @NonNull
    public final TextView secondLabelText;

    @NonNull
    public final AppCompatTextView metaValueText;

    @NonNull
    public final AppCompatTextView sideText;

    @NonNull
    public final AppCompatTextView topText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView captionInfoText;

    /**
     * A plain int supplied by the caller; nothing in this class reads or checks it.
     */
    public final int kind;

    public Highlight2(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatarImage,
            @NonNull TextView groupTitleText, @NonNull TextView pillText,
            @NonNull TextView overlayText, @NonNull TextView secondValueText,
            @NonNull TextView firstLabelText, @NonNull TextView secondLabelText,
            @NonNull AppCompatTextView metaValueText, @NonNull AppCompatTextView sideText,
            @NonNull AppCompatTextView topText, @NonNull TextView valueText,
            @NonNull TextView statusText, @NonNull TextView captionInfoText, int kind) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.groupTitleText = groupTitleText;
        this.pillText = pillText;
        this.overlayText = overlayText;
        this.secondValueText = secondValueText;
        this.firstLabelText = firstLabelText;
        this.secondLabelText = secondLabelText;
        this.metaValueText = metaValueText;
        this.sideText = sideText;
        this.topText = topText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.captionInfoText = captionInfoText;
        this.kind = kind;
    }

    /**
     * Returns the block root as the ConstraintLayout the caller passed, so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
