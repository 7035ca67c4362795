/*
 * Groups the views of one included section behind typed final fields: an action button, two
 * guidelines, a list, two nested layouts and several texts. The class finds nothing itself.
 * Whoever holds the section root looks each view up and passes it to the public constructor, and
 * getRoot hands back that same root.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The included section of DetailScreenBinding2. DetailScreenBinding2 looks its views up inside
 * the section and builds this binding from them.
 */
public final class IncludedSectionBinding {
    /**
     * Kept private; outside code reaches it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Guideline firstGuideline;

    @NonNull
    public final Guideline secondGuideline;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout sectionLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView footerText;

    public IncludedSectionBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
            @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
            @NonNull RecyclerView listView, @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout sectionLayout, @NonNull TextView titleText,
            @NonNull AppCompatTextView labelText, @NonNull TextView detailText,
            @NonNull TextView noteText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.sectionLayout = sectionLayout;
        this.titleText = titleText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.footerText = footerText;
    }

    /**
     * Typed as ConstraintLayout, so callers can use constraint-layout methods on the section root
     * without a cast.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
