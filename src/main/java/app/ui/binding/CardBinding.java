/*
 * Holds one of two sets of card views, chosen by which constructor built it and recorded in
 * variant. Views whose types differ between the two sets are declared as plain View, so callers
 * must read variant before casting them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardBinding {
    // Indique quel constructeur a été utilisé (0 ou 1)
    public final int variant;
    private final ConstraintLayout rootView;
    /**
     * A ShapeableImageView for variant 0 and a Button for variant 1.
     */
    public final View primaryView;
    /**
     * A TextView for variant 0 and an AppCompatImageButton for variant 1.
     */
    public final View secondaryView;
    /**
     * An AppCompatTextView for variant 0 and a LinearLayout for variant 1.
     */
    public final View tertiaryView;
    public final AppCompatTextView titleView;
    public final TextView subtitleView;

    public CardBinding(ConstraintLayout rootView, ShapeableImageView primaryView, TextView subtitleView, 
                   AppCompatTextView titleView, TextView secondaryView, AppCompatTextView tertiaryView) {
        this.variant = 0;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

    public CardBinding(ConstraintLayout rootView, Button primaryView, AppCompatImageButton secondaryView,
                   LinearLayout tertiaryView, AppCompatTextView titleView, TextView subtitleView) {
        this.variant = 1;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public ConstraintLayout getRoot() {
        // Both branches return rootView, so the result is the same for either variant.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
