/*
 * Binds a summary panel view tree. bind checks that nine child ids are present and returns a
 * binding that carries only the root, with every other field null. The public seven-argument
 * constructor lets a caller supply the panel and text views directly instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class SummaryPanelBinding {

    /**
     * Always set by both construction paths; getRoot returns it unchanged.
     */
    private final ConstraintLayout root;

    public final ConstraintLayout getRoot() {
        return this.root;
    }

    /** Set only by the second constructor (DetailBinding's summary panel); null after bind. */
    public final ConstraintLayout panelLayout;
    /**
     * titleText through valueTwo are likewise null when the binding comes from bind, so check them
     * before use.
     */
    public final TextView titleText;
    public final TextView labelOne;
    public final TextView valueOne;
    public final TextView labelTwo;
    public final TextView valueTwo;

    /**
     * Used by bind; it delegates to the full constructor with null for all six view fields.
     */
    private SummaryPanelBinding(ConstraintLayout root) {
        this(root, null, null, null, null, null, null);
    }

    /**
     * Stores the arguments as given, with no checks, so any of them may be null.
     */
    public SummaryPanelBinding(ConstraintLayout root, ConstraintLayout panelLayout, TextView titleText,
            TextView labelOne, TextView valueOne, TextView labelTwo, TextView valueTwo) {
        this.root = root;
        this.panelLayout = panelLayout;
        this.titleText = titleText;
        this.labelOne = labelOne;
        this.valueOne = valueOne;
        this.labelTwo = labelTwo;
        this.valueTwo = valueTwo;
    }

    /**
     * Returns a root-only binding when all nine ids are found, and otherwise throws
     * NullPointerException naming the first missing id. The caller supplies rootView; nothing is
     * inflated.
     */
    public static SummaryPanelBinding bind(View rootView) {
        int id;
        id = R.id.iconStatusChip;
        ShapeableImageView coverImage = (ShapeableImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iconStatusChip);
        if (coverImage != null) {
            id = R.id.content;
            ConstraintLayout content = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content);
            if (content != null) {
                // The root cast runs after iconStatusChip and content are found but before the
                // remaining seven lookups, so a wrong root class surfaces only once those two
                // exist.
                ConstraintLayout root = (ConstraintLayout)rootView;
                id = R.id.valueText;
                AppCompatTextView ratingLabel = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.valueText);
                if (ratingLabel != null) {
                    id = R.id.dateText;
                    AppCompatTextView priceLabel = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dateText);
                    if (priceLabel != null) {
                        id = R.id.timeLayout;
                        AppCompatTextView stockStatus = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.timeLayout);
                        if (stockStatus != null) {
                            id = R.id.priceText;
                            AppCompatTextView lastUpdated = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.priceText);
                            if (lastUpdated != null) {
                                id = R.id.actionText;
                                AppCompatTextView authorLabel = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.actionText);
                                if (authorLabel != null) {
                                    id = R.id.hintText_0b2e;
                                    AppCompatTextView footerLabel = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.hintText_0b2e);
                                    if (footerLabel != null) {
                                        id = R.id.secondaryButtonsContainer;
                                        // The last check: R.id.secondaryButtonsContainer must be a
                                        // LinearLayout.
                                        LinearLayout footer = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.secondaryButtonsContainer);
                                        if (footer != null) {
                                            return new SummaryPanelBinding(root);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with R.id.priceText absent, the first five lookups succeed and id is left
        // at priceText, so the message names it.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
