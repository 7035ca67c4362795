/*
 * Binds the progress_card layout, including a view with id status_layout that is wrapped by
 * StatusBinding2.bind. inflate runs ordered required-view lookups and throws with the missing
 * view's resource name at the first null. The status view is wrapped only after its own lookup
 * succeeds. The result keeps the card layout, button, progress bar, top and bottom
 * ConstraintLayouts, five text views and the nested binding. The badge, flag, icon and logo
 * images, the label views, the text layout and the spacer must exist but are not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.R;

public final class ProgressCardBinding {
    /**
     * Root returned by getRoot; inflate casts the inflated view to ConstraintLayout to fill it.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Holds the view with id exit_button.
     */
    public final AppCompatImageButton button;

    /**
     * Holds card_layout; content_layout, a RelativeLayout, is only checked.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Holds the view with id progress_bar.
     */
    public final ProgressBar progressBar;

    /**
     * Holds progress_text, not first_label. The ordinal field names do not follow the first_label,
     * second_label and third_label views, which are only checked.
     */
    public final TextView firstText;

    /**
     * Holds top_layout.
     */
    public final ConstraintLayout layoutFirst;

    /**
     * Holds bottom_layout.
     */
    public final ConstraintLayout layoutSecond;

    /**
     * Holds status_text.
     */
    public final TextView secondText;

    /**
     * Result of StatusBinding2.bind on the status_layout view, taken after that view was confirmed
     * non-null.
     */
    public final StatusBinding2 includedBinding;

    /**
     * Holds count_text.
     */
    public final TextView thirdText;

    /**
     * Holds summary_text.
     */
    public final TextView fourthText;

    /**
     * Holds total_text, which inflate looks up after title_text.
     */
    public final TextView fifthText;

    /**
     * inflate must pass arguments in this order. The five TextView parameters share a type, so
     * swapping two of them compiles and binds, say, secondText to count_text.
     */
    private ProgressCardBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout,
            AppCompatImageButton button, ProgressBar progressBar, StatusBinding2 includedBinding,
            ConstraintLayout layoutFirst, ConstraintLayout layoutSecond, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText, TextView fifthText) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.firstText = firstText;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.secondText = secondText;
        this.includedBinding = includedBinding;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    /**
     * Returns the root. inflate does not attach it to the parent, so the caller must add it.
     */
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates progress_card with the parent supplying layout params but without attaching. It
     * returns a full binding or throws NullPointerException naming the first missing required
     * view.
     */
    public static ProgressCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.progress_card, parent, false);
        // Unassigned here; the first statement of the block assigns it before any break, which
        // satisfies definite assignment for the throw.
        int id;
        // The id of the last lookup names the required view that was missing.
        missingId: {
            // The lookup order fixes which missing view is reported when several are absent.
            id = R.id.card_layout;
            ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.card_layout);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            // content_layout is required but not stored; card_layout above supplies the
            // contentLayout field.
            RelativeLayout innerLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.content_layout);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.badge_image;
            // badge_image, flag_image, icon_image and logo_image are each required as
            // ShapeableImageView and none is kept.
            ShapeableImageView badgeImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.badge_image);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.flag_image;
            ShapeableImageView flagImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.flag_image);
            if (flagImage == null) {
                break missingId;
            }

            id = R.id.exit_button;
            AppCompatImageButton button = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.exit_button);
            if (button == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ShapeableImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.icon_image);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ShapeableImageView logoImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.logo_image);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.progress_bar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.status_layout;
            // Fetched as plain View because only its presence matters here. bind below receives it
            // directly.
            View statusView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.status_layout);
            if (statusView == null) {
                break missingId;
            }
            // id is not reassigned around this call, so any exception from bind propagates as is
            // and never reaches the missing-view message.
            StatusBinding2 includedBinding = StatusBinding2.bind(statusView);

            id = R.id.top_layout;
            ConstraintLayout layoutFirst = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.top_layout);
            if (layoutFirst == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            ConstraintLayout layoutSecond = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.bottom_layout);
            if (layoutSecond == null) {
                break missingId;
            }

            id = R.id.first_label;
            // first_label through third_label are presence checks only.
            TextView firstLabel = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.first_label);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.second_label;
            TextView secondLabel = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.second_label);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.third_label;
            TextView thirdLabel = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.third_label);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.text_layout;
            // text_layout must exist as a LinearLayout and is not stored.
            LinearLayout textLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.text_layout);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.progress_text;
            // From here, the text fields are filled: progress_text, status_text, count_text,
            // summary_text and total_text become firstText through fifthText in that order.
            TextView firstText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.progress_text);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView secondText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.status_text);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView thirdText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.count_text);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.summary_text;
            TextView fourthText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.summary_text);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.title_text;
            // title_text sits between summary_text and total_text in the sequence but is only
            // checked.
            TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.total_text;
            TextView fifthText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.total_text);
            if (fifthText == null) {
                break missingId;
            }

            id = R.id.unavailable_image;
            // unavailable_image and card_space are fetched as plain View, so only their presence
            // is tested.
            View unavailableImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.unavailable_image);
            if (unavailableImage == null) {
                break missingId;
            }

            id = R.id.card_space;
            View cardSpace = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.card_space);
            if (cardSpace == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast requires a ConstraintLayout root
            // element; otherwise ClassCastException is thrown here instead.
            return new ProgressCardBinding(
                    (ConstraintLayout) root,
                    contentLayout,
                    button,
                    progressBar,
                    includedBinding,
                    layoutFirst,
                    layoutSecond,
                    firstText,
                    secondText,
                    thirdText,
                    fourthText,
                    fifthText);
        }
        // Reached only by a break; getResourceName renders the last assigned id as
        // package:id/name, for example ending in id/card_space when only that spacer is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
