package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding over an existing view: it keeps only the root, but bind still requires every child it
 * looks up.
 */
public final class SummaryPanelBinding {

    private final ConstraintLayout root;

    public final ConstraintLayout getRoot() {
        return this.root;
    }

    /** Set only by the second constructor (DetailBinding's summary panel); null after bind. */
    public final ConstraintLayout panelLayout;
    public final TextView titleText;
    public final TextView labelOne;
    public final TextView valueOne;
    public final TextView labelTwo;
    public final TextView valueTwo;

    private SummaryPanelBinding(ConstraintLayout root) {
        this(root, null, null, null, null, null, null);
    }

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
     * Does not inflate; rootView must already contain all eight views. Lookups run in a fixed
     * order and the first one missing decides the id in the exception.
     */
    public static SummaryPanelBinding bind(View rootView) {
        int id;
        id = 2131363048;
        ShapeableImageView coverImage = (ShapeableImageView)androidx.activity.p_2.h(rootView, 2131363048);
        if (coverImage != null) {
            id = 2131363330;
            ConstraintLayout content = (ConstraintLayout)androidx.activity.p_2.h(rootView, 2131363330);
            if (content != null) {
                // Runs after the first two lookups; a rootView that is not a ConstraintLayout
                // fails here with ClassCastException.
                ConstraintLayout root = (ConstraintLayout)rootView;
                id = 2131364179;
                AppCompatTextView ratingLabel = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364179);
                if (ratingLabel != null) {
                    id = 2131364196;
                    AppCompatTextView priceLabel = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364196);
                    if (priceLabel != null) {
                        id = 2131364200;
                        AppCompatTextView stockStatus = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364200);
                        if (stockStatus != null) {
                            id = 2131364203;
                            AppCompatTextView lastUpdated = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364203);
                            if (lastUpdated != null) {
                                id = 2131364408;
                                AppCompatTextView authorLabel = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364408);
                                if (authorLabel != null) {
                                    id = 2131364654;
                                    AppCompatTextView footerLabel = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364654);
                                    if (footerLabel != null) {
                                        id = 2131364655;
                                        LinearLayout footer = (LinearLayout)androidx.activity.p_2.h(rootView, 2131364655);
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
        // Reached only when a lookup returned null; id names the first missing view.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
