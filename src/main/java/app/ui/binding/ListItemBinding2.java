/*
 * Inflates the list item layout and binds its child views to typed fields by id. inflate looks the
 * views up one at a time inside nested null checks. Each step records the id it is about to try in
 * a local, so when any lookup returns null, control falls past every nesting level to a single
 * throw that names that id. Success requires every checked id to be present, whether or not a
 * field keeps its view. Field names often differ from the ids that fill them, so check the lookup
 * before renaming either.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * 2131558882
 */
public final class ListItemBinding2 {

    /**
     * The top view of the inflated layout, cast to ConstraintLayout in inflate; getRoot hands it
     * out unchanged.
     */
    private final ConstraintLayout root;

    /**
     * 2131362251
     */
    public final AppCompatTextView titleText;

    /**
     * 2131362292
     */
    public final AppCompatTextView subtitleText;

    /**
     * 2131362368
     */
    public final View divider;

    /**
     * 2131363033
     */
    public final ShapeableImageView thumbnail;

    /**
     * 2131363050
     */
    public final ShapeableImageView coverImage;

    /**
     * 2131363330
     */
    public final ConstraintLayout container;

    /**
     * 2131363527
     */
    public final View separator;

    /**
     * 2131364173
     */
    public final AppCompatTextView priceLabel2;

    /**
     * 2131364199
     */
    public final AppCompatTextView priceValue2;

    /**
     * 2131364204
     */
    public final AppCompatTextView ratingLabel2;

    /**
     * 2131364206
     */
    public final AppCompatTextView ratingValue2;

    /**
     * 2131364441
     */
    public final AppCompatTextView dateLabel;

    /**
     * 2131364444
     */
    public final AppCompatTextView dateValue2;

    /**
     * 2131364446
     */
    public final AppCompatTextView authorLabel;

    /**
     * 2131364448
     */
    public final AppCompatTextView authorLabel2;

    /**
     * 2131364451
     */
    public final AppCompatTextView authorValue2;

    /**
     * 2131364618
     */
    public final AppCompatTextView statusLabel;

    /**
     * 2131364654
     */
    public final AppCompatTextView statusValue2;

    /**
     * 2131364741
     */
    public final AppCompatTextView footerValue;

    /**
     * Returns the inflated top view, which inflate did not attach to any parent.
     */
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Private, so inflate is the only way to build one; its arguments must stay in the same order
     * as the call that returns the binding.
     */
    private ListItemBinding2(ConstraintLayout root, AppCompatTextView titleText, AppCompatTextView subtitleText, View divider, ShapeableImageView thumbnail, ShapeableImageView coverImage, ConstraintLayout container, View separator, AppCompatTextView priceLabel2, AppCompatTextView priceValue2, AppCompatTextView ratingLabel2, AppCompatTextView ratingValue2, AppCompatTextView dateLabel, AppCompatTextView dateValue2, AppCompatTextView authorLabel, AppCompatTextView authorLabel2, AppCompatTextView authorValue2, AppCompatTextView statusLabel, AppCompatTextView statusValue2, AppCompatTextView footerValue) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.coverImage = coverImage;
        this.container = container;
        this.separator = separator;
        this.priceLabel2 = priceLabel2;
        this.priceValue2 = priceValue2;
        this.ratingLabel2 = ratingLabel2;
        this.ratingValue2 = ratingValue2;
        this.dateLabel = dateLabel;
        this.dateValue2 = dateValue2;
        this.authorLabel = authorLabel;
        this.authorLabel2 = authorLabel2;
        this.authorValue2 = authorValue2;
        this.statusLabel = statusLabel;
        this.statusValue2 = statusValue2;
        this.footerValue = footerValue;
    }

    /**
     * Returns a binding whose fields are all non-null, or throws NullPointerException naming the
     * first id not found. A view found with an unexpected class raises ClassCastException from its
     * cast instead of the missing-id error.
     */
    public static ListItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        // Updated before every lookup so that the shared throw at the end can report which id
        // failed.
        int id;
        View rootView;
        // With attachToRoot false, parent only supplies layout parameters and the caller must add
        // the returned root itself; a null parent is accepted by LayoutInflater.
        rootView = inflater.inflate(R.layout.list_item_2, parent, false);
        // R.id.titleText_01cb fills the titleText field.
        id = R.id.titleText_01cb;
        AppCompatTextView titleText = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleText_01cb);
        // Nesting means each later view is looked up only if all earlier ones were found, so
        // lookup order decides which id a failure reports when several are missing.
        if (titleText != null) {
            id = R.id.timeStatusChip;
            AppCompatTextView priceLabel = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.timeStatusChip);
            if (priceLabel != null) {
                // R.id.subtitleText_01f4 fills the subtitleText field; the separate id
                // R.id.subtitleText, checked much later, fills authorValue2 instead.
                id = R.id.subtitleText_01f4;
                AppCompatTextView subtitleText = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subtitleText_01f4);
                if (subtitleText != null) {
                    // R.id.divider_0240 fills divider, kept as a plain View, so any view class
                    // passes here.
                    id = R.id.divider_0240;
                    View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.divider_0240);
                    if (divider != null) {
                        id = R.id.imageContainer;
                        ConstraintLayout priceLayout = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imageContainer);
                        if (priceLayout != null) {
                            // The thumbnail field comes from R.id.avatarImage and must be a
                            // ShapeableImageView.
                            id = R.id.avatarImage;
                            ShapeableImageView thumbnail = (ShapeableImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.avatarImage);
                            if (thumbnail != null) {
                                id = R.id.coverImage;
                                ShapeableImageView coverImage = (ShapeableImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.coverImage);
                                if (coverImage != null) {
                                    id = R.id.ratingImage;
                                    ShapeableImageView ratingImage = (ShapeableImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ratingImage);
                                    if (ratingImage != null) {
                                        // R.id.content fills the container field.
                                        id = R.id.content;
                                        ConstraintLayout container = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content);
                                        if (container != null) {
                                            id = R.id.separator_06c7;
                                            View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.separator_06c7);
                                            if (separator != null) {
                                                // This cast runs only after separator is found, so a
                                                // missing earlier id reports NullPointerException
                                                // before a wrong top-level class could raise
                                                // ClassCastException.
                                                ConstraintLayout root = (ConstraintLayout)rootView;
                                                id = R.id.bottomContainer;
                                                ConstraintLayout dateLayout = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottomContainer);
                                                if (dateLayout != null) {
                                                    // R.id.labelText fills priceLabel2, and
                                                    // R.id.subtitleText_0967 fills priceValue2.
                                                    id = R.id.labelText;
                                                    AppCompatTextView priceLabel2 = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.labelText);
                                                    if (priceLabel2 != null) {
                                                        id = R.id.subtitleText_0967;
                                                        AppCompatTextView priceValue2 = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subtitleText_0967);
                                                        if (priceValue2 != null) {
                                                            id = R.id.timeLayout;
                                                            AppCompatTextView ratingValue = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.timeLayout);
                                                            if (ratingValue != null) {
                                                                // R.id.countText_096c fills ratingLabel2, and
                                                                // R.id.statusText_096e fills ratingValue2.
                                                                id = R.id.countText_096c;
                                                                AppCompatTextView ratingLabel2 = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.countText_096c);
                                                                if (ratingLabel2 != null) {
                                                                    id = R.id.statusText_096e;
                                                                    AppCompatTextView ratingValue2 = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.statusText_096e);
                                                                    if (ratingValue2 != null) {
                                                                        // R.id.dateLabel_0a59 fills dateLabel; the next id,
                                                                        // dateValue2, matches its field name.
                                                                        id = R.id.dateLabel_0a59;
                                                                        AppCompatTextView dateLabel = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dateLabel_0a59);
                                                                        if (dateLabel != null) {
                                                                            id = R.id.dateValue2;
                                                                            AppCompatTextView dateValue2 = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dateValue2);
                                                                            if (dateValue2 != null) {
                                                                                id = R.id.statusValue;
                                                                                AppCompatTextView statusValue = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.statusValue);
                                                                                if (statusValue != null) {
                                                                                    // R.id.authorLabel and R.id.authorLabel2 fill the
                                                                                    // fields of the same names.
                                                                                    id = R.id.authorLabel;
                                                                                    AppCompatTextView authorLabel = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.authorLabel);
                                                                                    if (authorLabel != null) {
                                                                                        id = R.id.authorValue;
                                                                                        AppCompatTextView authorValue = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.authorValue);
                                                                                        if (authorValue != null) {
                                                                                            id = R.id.authorLabel2;
                                                                                            AppCompatTextView authorLabel2 = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.authorLabel2);
                                                                                            if (authorLabel2 != null) {
                                                                                                // R.id.subtitleText, not subtitleText_01f4, fills
                                                                                                // authorValue2; swapping the two would still pass
                                                                                                // the casts, since both are AppCompatTextView.
                                                                                                id = R.id.subtitleText;
                                                                                                AppCompatTextView authorValue2 = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subtitleText);
                                                                                                if (authorValue2 != null) {
                                                                                                    // R.id.badgeText fills statusLabel, and
                                                                                                    // R.id.hintText_0b2e fills statusValue2.
                                                                                                    id = R.id.badgeText;
                                                                                                    AppCompatTextView statusLabel = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.badgeText);
                                                                                                    if (statusLabel != null) {
                                                                                                        id = R.id.hintText_0b2e;
                                                                                                        AppCompatTextView statusValue2 = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.hintText_0b2e);
                                                                                                        if (statusValue2 != null) {
                                                                                                            id = R.id.secondaryButtonsContainer;
                                                                                                            LinearLayout footerLayout = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.secondaryButtonsContainer);
                                                                                                            if (footerLayout != null) {
                                                                                                                // The last lookup: R.id.footerText_0b85 fills
                                                                                                                // footerValue.
                                                                                                                id = R.id.footerText_0b85;
                                                                                                                AppCompatTextView footerValue = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.footerText_0b85);
                                                                                                                if (footerValue != null) {
                                                                                                                    // Reached only when every lookup above returned
                                                                                                                    // non-null. Argument order follows the private
                                                                                                                    // constructor, not the lookup order: container is
                                                                                                                    // the seventh argument here, though it was the ninth
                                                                                                                    // view looked up.
                                                                                                                    return new ListItemBinding2(root, titleText, subtitleText, divider, thumbnail, coverImage, container, separator, priceLabel2, priceValue2, ratingLabel2, ratingValue2, dateLabel, dateValue2, authorLabel, authorLabel2, authorValue2, statusLabel, statusValue2, footerValue);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure exit, where id holds the last id tried. For example, if separator_06c7 is
        // absent, id was set to it just before that lookup, so the message is the prefix followed
        // by the package:id/separator_06c7 name that getResourceName returns.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
