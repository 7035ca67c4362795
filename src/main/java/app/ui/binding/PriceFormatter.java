/*
 * Binds the text children of an already inflated, ConstraintLayout-rooted view into one holder
 * type that serves two different layouts. bind expects six text children and stores the fifth and
 * sixth in view and extra. bindWithHeader expects a header view, a nested row bound through
 * ItemRowBinding, and four text children; it stores the header in view and the row binding in
 * extra. kind records which factory built the object, and callers need it to know what view and
 * extra hold before casting extra. Both factories stop at the first missing child and throw a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class PriceFormatter
{
    // 1 when created by bind, 2 when created by bindWithHeader
    public final int kind;
    /**
     * Holds fifthText for kind 1 and the header view for kind 2.
     */
    public final View view;
    /**
     * Holds an AppCompatTextView for kind 1 and an ItemRowBinding for kind 2, so any cast must be
     * chosen by kind.
     */
    public final Object extra;

    @NonNull
    public final TextView newBalance;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addedPoints;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView previousBalance;

    @NonNull
    public final ConstraintLayout getRootView() {
        // Both branches return the same field, so the result does not depend on kind; since the
        // factories set kind to 1 or 2, the default branch is the one taken.
        switch (this.kind) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    @NonNull
    public static PriceFormatter bind(@NonNull final View view) {
        int id = R.id.newBalance;

        final AppCompatTextView newBalance = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.newBalance);
        if (newBalance != null) {
            id = R.id.appCompatTextView_0946;

            // appCompatTextView_0946 is required but not stored.
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.appCompatTextView_0946) != null) {

                id = R.id.addedPoints_097a;

                final AppCompatTextView addedPoints = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.addedPoints_097a);
                if (addedPoints != null) {
                    id = R.id.dateText_0988;

                    final AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dateText_0988);
                    if (dateText != null) {

                        id = R.id.previousBalance_0ab8;

                        final AppCompatTextView previousBalance = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.previousBalance_0ab8);
                        if (previousBalance != null) {

                            id = R.id.appCompatTextView_0ae2;

                            final AppCompatTextView fifthText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.appCompatTextView_0ae2);
                            if (fifthText != null) {
                                id = R.id.extra_0b4e;

                                final AppCompatTextView sixthText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.extra_0b4e);
                                if (sixthText != null) {
                                    // Goes through the seven-argument constructor, which fixes
                                    // kind at 1 and, by position, maps fifthText to view and
                                    // sixthText to extra.
                                    return new PriceFormatter((ConstraintLayout)view, newBalance, addedPoints, dateText, previousBalance, fifthText, sixthText);
                                }
                            }
                        }
                    }
                }
            }
        }

        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PriceFormatter bindWithHeader(@NonNull final View view) {
        int id = R.id.dividerView_0341;

        // This first required child may be any View; only its presence and reference matter.
        final View headerView = ViewBindings.findChildViewById(view, R.id.dividerView_0341);
        if (headerView != null) {
            id = R.id.extra;

            final View rowView = ViewBindings.findChildViewById(view, R.id.extra);
            if (rowView != null) {

                // The row is bound as soon as it is found, before the remaining text children are
                // checked; if a later check fails, this binding is discarded along with the
                // exception.
                final ItemRowBinding rowBinding = ItemRowBinding.bind(rowView);
                id = R.id.labelView;

                // The view under R.id.labelView fills the newBalance slot, so the field names
                // follow the slot, not the view's ID.
                final TextView newBalance = (TextView) ViewBindings.findChildViewById(view, R.id.labelView);
                if (newBalance != null) {
                    id = R.id.secondText_0b66;

                    // secondText_0b66 only has to exist.
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.secondText_0b66) != null) {
                        id = R.id.addedPoints;
                        final TextView addedPoints = (TextView) ViewBindings.findChildViewById(view, R.id.addedPoints);
                        if (addedPoints != null) {
                            id = R.id.dateText_0b68;
                            final TextView dateText = (TextView) ViewBindings.findChildViewById(view, R.id.dateText_0b68);
                            if (dateText != null) {
                                id = R.id.previousBalance;
                                final TextView previousBalance = (TextView) ViewBindings.findChildViewById(view, R.id.previousBalance);
                                if (previousBalance != null) {
                                    // kind is passed explicitly as 2 through the general
                                    // constructor, which accepts any kind value.
                                    return new PriceFormatter((ConstraintLayout)view, headerView, rowBinding, newBalance, addedPoints, dateText, previousBalance, 2);
                                }
                            }
                        }
                    }
                }
            }
        }

        // id names the lookup that failed. For example, it is R.id.addedPoints when the header,
        // row, label and secondText_0b66 are all present but addedPoints is not.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public PriceFormatter(final ConstraintLayout rootView, final View view, final Object extra, final TextView newBalance, final TextView addedPoints, final TextView dateText, final TextView previousBalance, final int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.view = view;
        this.extra = extra;
        this.newBalance = newBalance;
        this.addedPoints = addedPoints;
        this.dateText = dateText;
        this.previousBalance = previousBalance;
    }

    /**
     * Used by bind: kind is always 1 here, and the last two parameters, named view and extra,
     * receive the fifth and sixth text views.
     */
    public PriceFormatter(ConstraintLayout rootView,
                          AppCompatTextView newBalance,
                          AppCompatTextView addedPoints,
                          AppCompatTextView dateText,
                          AppCompatTextView previousBalance,
                          AppCompatTextView view,
                          AppCompatTextView extra) {
        this.kind = 1;
        this.rootView = rootView;
        this.newBalance = newBalance;
        this.addedPoints = addedPoints;
        this.dateText = dateText;
        this.previousBalance = previousBalance;
        this.view = view;
        this.extra = extra;
    }
}
