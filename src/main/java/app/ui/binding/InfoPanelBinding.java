/*
 * Holds the parts of one info panel: three row bindings, two layouts, two guidelines, three texts
 * and three divider views. It looks nothing up itself. The builder passes every part to the public
 * constructor, which only stores them, so the panel is a fixed composition of pieces that are
 * already bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * The info panel of DetailBinding: three ListItemBinding rows, a content block with title, value
 * and note, and three dividers. DetailBinding looks them up inside the panel and builds this
 * binding from them.
 */
public final class InfoPanelBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding rather than a view, so a row's own children are reached through it instead
     * of being copied into this class.
     */
    @NonNull
    public final ListItemBinding firstRow;

    @NonNull
    public final ListItemBinding secondRow;

    @NonNull
    public final ConstraintLayout panelLayout;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final ListItemBinding thirdRow;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView noteText;

    /**
     * Typed as plain View, since a divider needs no widget-specific methods; the same holds for
     * the other two dividers.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    /**
     * Parameters follow the field order, and firstRow, secondRow and thirdRow are not adjacent.
     * All three rows share one type, so passing them in the wrong slots still compiles.
     */
    public InfoPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ListItemBinding firstRow,
            @NonNull ListItemBinding secondRow, @NonNull ConstraintLayout panelLayout,
            @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
            @NonNull ListItemBinding thirdRow, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView noteText,
            @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree) {
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.panelLayout = panelLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.thirdRow = thirdRow;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.noteText = noteText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }

    /**
     * Returns the panel root given at construction, not the root of any nested row.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
