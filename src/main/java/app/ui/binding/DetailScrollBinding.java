/*
 * Inflates the detail_scroll layout and keeps typed references to the views callers update. The
 * static inflate method builds the view tree, then looks up each required descendant by id in a
 * fixed order, stopping at the first lookup that returns null and throwing with that view's
 * resource name. Only when every lookup succeeds does it call the private constructor, so a
 * returned binding never holds a null field. Several views are required to exist but are not
 * stored. The root, read through getRoot, must be a ConstraintLayout or the final cast fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;

import app.R;

public final class DetailScrollBinding {
    /**
     * Root of the inflated tree: the same object inflate cast to ConstraintLayout, readable only
     * through getRoot.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Holds the view with id exit_button.
     */
    public final AppCompatImageButton button;

    /**
     * Holds detail_layout, not content_layout; the content_layout RelativeLayout is only checked
     * for presence during inflate.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Holds the view with id poster_image.
     */
    public final ShapeableImageView coverImage;

    /**
     * Holds the view with id info_icon.
     */
    public final AppCompatImageView iconImage;

    /**
     * label1 through label17 hold value1_text through value17_text in matching order, so label8 is
     * value8_text. None of the hint texts or title_text is among them.
     */
    public final AppCompatTextView label1;

    /**
     * Holds the view with id progress_bar.
     */
    public final ProgressBar progressBar;

    public final AppCompatTextView label2;

    public final AppCompatTextView label3;

    /**
     * Holds the view with id overlay_layout.
     */
    public final RelativeLayout overlayLayout;

    public final AppCompatTextView label4;

    public final AppCompatTextView label5;

    public final AppCompatTextView label6;

    public final AppCompatTextView label7;

    public final AppCompatTextView label8;

    public final AppCompatTextView label9;

    public final AppCompatTextView label10;

    public final AppCompatTextView label11;

    public final AppCompatTextView label12;

    public final AppCompatTextView label13;

    public final AppCompatTextView label14;

    public final AppCompatTextView label15;

    public final AppCompatTextView label16;

    public final AppCompatTextView label17;

    /**
     * Holds the view with id thumb_image, declared last although the constructor takes it sixth.
     */
    public final ShapeableImageView thumbImage;

    /**
     * The parameter order differs from the field order, and inflate must pass arguments in exactly
     * this order. Most parameters share the AppCompatTextView type, so a swapped pair would still
     * compile and would silently bind, for example, label2 to value3_text.
     */
    private DetailScrollBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout,
            AppCompatImageButton button, ShapeableImageView coverImage, AppCompatImageView iconImage,
            ShapeableImageView thumbImage, ProgressBar progressBar, RelativeLayout overlayLayout,
            AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3,
            AppCompatTextView label4, AppCompatTextView label5, AppCompatTextView label6,
            AppCompatTextView label7, AppCompatTextView label8, AppCompatTextView label9,
            AppCompatTextView label10, AppCompatTextView label11, AppCompatTextView label12,
            AppCompatTextView label13, AppCompatTextView label14, AppCompatTextView label15,
            AppCompatTextView label16, AppCompatTextView label17) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.label1 = label1;
        this.progressBar = progressBar;
        this.label2 = label2;
        this.label3 = label3;
        this.overlayLayout = overlayLayout;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.thumbImage = thumbImage;
    }

    /**
     * Returns the root that inflate built. inflate attaches it to no parent, so the caller must
     * place it in a hierarchy before it is shown.
     */
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates detail_scroll without a parent and returns a fully bound instance. If any required
     * view is missing, it throws NullPointerException naming the first missing view in lookup
     * order.
     */
    public static DetailScrollBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, LayoutInflater gives the root no layout
        // params. Any layout_width or layout_height on the root element is not applied until a
        // container assigns params.
        View root = inflater.inflate(R.layout.detail_scroll, null, false);
        // Declared unassigned here. Java's definite-assignment rules still accept its use in the
        // throw, because the block assigns it before any break can run.
        int id;
        // The id of the last lookup names the required view that was missing.
        missingId: {
            // Lookups run in a fixed order, so if several views are missing, only the first in
            // this sequence is reported. Restoring that one and inflating again reveals the next.
            id = R.id.detail_layout;
            // findChildViewById searches the root's descendants and returns null when none carries
            // the id. Assigning the result to a typed variable inserts a cast, so a view of the
            // wrong class throws ClassCastException instead of breaking out.
            ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.detail_layout);
            if (contentLayout == null) {
                break missingId;
            }

            // content_layout is required but not stored; if it is absent, inflation fails even
            // though no field refers to it.
            id = R.id.content_layout;
            RelativeLayout innerLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.content_layout);
            if (innerLayout == null) {
                break missingId;
            }

            // button_layout is also checked only for presence; exit_button, the next lookup, is
            // the view actually stored as button.
            id = R.id.button_layout;
            FrameLayout buttonLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.button_layout);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.exit_button;
            AppCompatImageButton button = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.exit_button);
            if (button == null) {
                break missingId;
            }

            id = R.id.poster_image;
            // poster_image becomes the coverImage field.
            ShapeableImageView coverImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.poster_image);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.info_icon;
            // info_icon becomes the iconImage field.
            AppCompatImageView infoIcon = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.info_icon);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.thumb_image;
            ShapeableImageView thumbImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.thumb_image);
            if (thumbImage == null) {
                break missingId;
            }

            // info_scroll must exist as a NestedScrollView, but the binding keeps no reference to
            // it, so scrolling it needs a lookup through the root.
            id = R.id.info_scroll;
            NestedScrollView infoScroll = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.info_scroll);
            if (infoScroll == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // progress_bar becomes the progressBar field.
            ProgressBar infoProgress = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.progress_bar);
            if (infoProgress == null) {
                break missingId;
            }

            id = R.id.overlay_layout;
            RelativeLayout overlayLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.overlay_layout);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.text_layout;
            // text_layout is required here as a LinearLayout and is not stored.
            LinearLayout textLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.text_layout);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.value1_text;
            // From here, value1_text through value17_text are collected for the label fields in
            // numeric order, interleaved with hint texts and title_text, which are only checked.
            AppCompatTextView value1Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value1_text);
            if (value1Text == null) {
                break missingId;
            }

            id = R.id.value2_text;
            AppCompatTextView value2Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value2_text);
            if (value2Text == null) {
                break missingId;
            }

            id = R.id.value3_text;
            AppCompatTextView value3Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value3_text);
            if (value3Text == null) {
                break missingId;
            }

            id = R.id.value4_text;
            AppCompatTextView value4Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value4_text);
            if (value4Text == null) {
                break missingId;
            }

            id = R.id.value5_text;
            AppCompatTextView value5Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value5_text);
            if (value5Text == null) {
                break missingId;
            }

            id = R.id.value6_text;
            AppCompatTextView value6Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value6_text);
            if (value6Text == null) {
                break missingId;
            }

            id = R.id.value7_text;
            AppCompatTextView value7Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value7_text);
            if (value7Text == null) {
                break missingId;
            }

            id = R.id.hint1_text;
            // hint1_text, like hint2_text through hint4_text below, must exist but is not passed
            // to the constructor, so removing it from the layout makes inflation throw.
            AppCompatTextView hint1Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.hint1_text);
            if (hint1Text == null) {
                break missingId;
            }

            id = R.id.value8_text;
            AppCompatTextView value8Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value8_text);
            if (value8Text == null) {
                break missingId;
            }

            id = R.id.hint2_text;
            AppCompatTextView hint2Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.hint2_text);
            if (hint2Text == null) {
                break missingId;
            }

            id = R.id.value9_text;
            AppCompatTextView value9Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value9_text);
            if (value9Text == null) {
                break missingId;
            }

            id = R.id.value10_text;
            AppCompatTextView value10Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value10_text);
            if (value10Text == null) {
                break missingId;
            }

            id = R.id.value11_text;
            AppCompatTextView value11Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value11_text);
            if (value11Text == null) {
                break missingId;
            }

            id = R.id.value12_text;
            AppCompatTextView value12Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value12_text);
            if (value12Text == null) {
                break missingId;
            }

            id = R.id.hint3_text;
            AppCompatTextView hint3Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.hint3_text);
            if (hint3Text == null) {
                break missingId;
            }

            id = R.id.value13_text;
            AppCompatTextView value13Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value13_text);
            if (value13Text == null) {
                break missingId;
            }

            id = R.id.value14_text;
            AppCompatTextView value14Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value14_text);
            if (value14Text == null) {
                break missingId;
            }

            id = R.id.value15_text;
            AppCompatTextView value15Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value15_text);
            if (value15Text == null) {
                break missingId;
            }

            id = R.id.hint4_text;
            AppCompatTextView hint4Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.hint4_text);
            if (hint4Text == null) {
                break missingId;
            }

            id = R.id.value16_text;
            AppCompatTextView value16Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value16_text);
            if (value16Text == null) {
                break missingId;
            }

            id = R.id.title_text;
            // title_text is fetched as a plain TextView and only checked; the binding has no title
            // field.
            TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.value17_text;
            // value17_text is the last text lookup and becomes label17.
            AppCompatTextView value17Text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.value17_text);
            if (value17Text == null) {
                break missingId;
            }

            id = R.id.info_divider;
            // From here on, each view is fetched as plain View, so any widget class with these ids
            // passes. Only a missing id can fail these checks.
            View infoDivider = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.info_divider);
            if (infoDivider == null) {
                break missingId;
            }

            id = R.id.unavailable_image;
            // unavailable_image is required like the spacing and decoration views that follow;
            // none of them is stored.
            View unavailableImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.unavailable_image);
            if (unavailableImage == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            View spaceBottom = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.space_bottom);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.space_footer;
            View spaceFooter = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.space_footer);
            if (spaceFooter == null) {
                break missingId;
            }

            id = R.id.space_header;
            View spaceHeader = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.space_header);
            if (spaceHeader == null) {
                break missingId;
            }

            id = R.id.view_cover;
            // view_cover through view_bottom are presence checks only; a layout lacking any of
            // them triggers the throw below with that id.
            View viewCover = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.view_cover);
            if (viewCover == null) {
                break missingId;
            }

            id = R.id.view_overlay;
            View viewOverlay = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.view_overlay);
            if (viewOverlay == null) {
                break missingId;
            }

            id = R.id.view_thumb;
            View viewThumb = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.view_thumb);
            if (viewThumb == null) {
                break missingId;
            }

            id = R.id.view_shadow;
            View viewShadow = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.view_shadow);
            if (viewShadow == null) {
                break missingId;
            }

            id = R.id.view_top;
            View viewTop = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.view_top);
            if (viewTop == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            // view_bottom is the final lookup. If it alone is missing, every earlier check has
            // passed and the message names view_bottom.
            View viewBottom = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.view_bottom);
            if (viewBottom == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast requires the layout's root
            // element to be a ConstraintLayout; otherwise ClassCastException is thrown here
            // instead of the NullPointerException below.
            return new DetailScrollBinding((ConstraintLayout) root, contentLayout, button, coverImage, infoIcon,
                    thumbImage, infoProgress, overlayLayout, value1Text, value2Text, value3Text, value4Text,
                    value5Text, value6Text, value7Text, value8Text, value9Text, value10Text, value11Text,
                    value12Text, value13Text, value14Text, value15Text, value16Text, value17Text);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form, so a missing value9_text yields a message ending in
        // id/value9_text.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
