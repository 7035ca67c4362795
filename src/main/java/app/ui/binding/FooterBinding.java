/*
 * Holds the footer's root together with its image, its label container, one label and four value
 * texts, all supplied by the caller instead of being looked up. Because it performs no view
 * search, finding each view, and reporting any that is missing, is entirely the caller's job.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The footer section of ItemDetailBinding. ItemDetailBinding looks its views up inside the
 * footer and builds this binding from them.
 */
public final class FooterBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final LinearLayoutCompat labels;

    @NonNull
    public final AppCompatTextView firstValue;

    /**
     * Declared as a plain TextView, unlike the four value fields, which are AppCompatTextView.
     */
    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final AppCompatTextView secondValue;

    @NonNull
    public final AppCompatTextView thirdValue;

    @NonNull
    public final AppCompatTextView fourthValue;

    public FooterBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView image,
            @NonNull LinearLayoutCompat labels, @NonNull AppCompatTextView firstValue,
            @NonNull TextView firstLabel, @NonNull AppCompatTextView secondValue,
            @NonNull AppCompatTextView thirdValue, @NonNull AppCompatTextView fourthValue) {
        this.rootView = rootView;
        this.image = image;
        this.labels = labels;
        this.firstValue = firstValue;
        this.firstLabel = firstLabel;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
