/*
 * Inflates the pager_header layout against a caller-supplied parent and exposes the pager, its
 * indicator, a list, a button, an image and text views as fields. inflate looks up each required
 * descendant in order and throws, naming the first missing id, before any binding exists.
 * Otherwise the constructor stores the views, and getRoot returns the root cast to
 * ConstraintLayout. Guidelines, the header image and layout, and the shimmer container must be
 * present but are not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import app.R;
import me.relex.circleindicator.CircleIndicator3;

public final class PagerHeaderBinding {
    private final ConstraintLayout rootLayout;

    /**
     * Holds the view with id button.
     */
    public final Button button;

    /**
     * Holds pager_indicator, a CircleIndicator3.
     */
    public final CircleIndicator3 indicator;

    /**
     * Holds pager_layout, an inner ConstraintLayout, not the root.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Holds cover_image.
     */
    public final ShapeableImageView shapeImage;

    public final RecyclerView rvHotelFacility;

    public final AppCompatTextView tvGuestReviewRating;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView captionText;

    public final AppCompatTextView footerText;

    /**
     * Holds the ViewPager2 with id pager.
     */
    public final ViewPager2 pager;

    /**
     * inflate passes arguments in this parameter order. The four AppCompatTextView parameters
     * share a type, so swapping two of them would compile and bind the wrong text.
     */
    private PagerHeaderBinding(ConstraintLayout rootLayout, Button button, ShapeableImageView shapeImage,
            CircleIndicator3 indicator, ConstraintLayout contentLayout, RecyclerView rvHotelFacility,
            AppCompatTextView tvGuestReviewRating, AppCompatTextView subtitleText, AppCompatTextView captionText,
            AppCompatTextView footerText, ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.shapeImage = shapeImage;
        this.indicator = indicator;
        this.contentLayout = contentLayout;
        this.rvHotelFacility = rvHotelFacility;
        this.tvGuestReviewRating = tvGuestReviewRating;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.pager = pager;
    }

    /**
     * Returns the root inflate built. It is not attached to the parent passed to inflate, so the
     * caller adds it.
     */
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with the given parent but without attaching, so the parent only supplies layout
     * params matching the root's layout attributes. A null parent leaves those attributes
     * unapplied.
     */
    public static PagerHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.pager_header, parent, false);
        // Declared unassigned; each lookup assigns it first, so it is always set when the throw
        // reads it.
        int id;
        // The id of the last lookup names the required view that was missing.
        missingId: {
            // Lookups run in this order, so with several views missing, only the first one met
            // here is reported.
            id = R.id.button;
            Button button = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.button);
            if (button == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ShapeableImageView coverImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.cover_image);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.guideline_left;
            // Guideline is a View subclass, so the guidelines are found like any other view. Both
            // are required only to exist.
            Guideline guidelineLeft = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.guideline_left);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            Guideline guidelineRight = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.guideline_right);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.pager_indicator;
            CircleIndicator3 indicator = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.pager_indicator);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.header_image;
            // header_image and header_layout are checked and not stored.
            AppCompatImageView headerImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.header_image);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayoutCompat headerLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.header_layout);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.pager_layout;
            // pager_layout becomes the contentLayout field.
            ConstraintLayout pagerLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.pager_layout);
            if (pagerLayout == null) {
                break missingId;
            }

            // items_view is exposed as the rvHotelFacility field.
            id = R.id.items_view;
            RecyclerView resultsView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.items_view);
            if (resultsView == null) {
                break missingId;
            }

            id = R.id.shimmer_view;
            // shimmer_view must exist as a ShimmerFrameLayout, but no field keeps it.
            ShimmerFrameLayout shimmerView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.shimmer_view);
            if (shimmerView == null) {
                break missingId;
            }

            // heading_text is exposed as the tvGuestReviewRating field.
            id = R.id.heading_text;
            AppCompatTextView tvGuestReviewRating = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.heading_text);
            if (tvGuestReviewRating == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.caption_text;
            AppCompatTextView captionText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.caption_text);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            AppCompatTextView footerText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.footer_text);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.pager;
            // pager is the last lookup; its absence is reported only when every earlier view was
            // found.
            ViewPager2 pager = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.pager);
            if (pager == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. A root element that is not a
            // ConstraintLayout fails this cast with ClassCastException.
            return new PagerHeaderBinding((ConstraintLayout) root, button, coverImage, indicator, pagerLayout,
                    resultsView, tvGuestReviewRating, subtitleText, captionText, footerText, pager);
        }
        // Reached only through a break; getResourceName renders the last assigned id as
        // package:id/name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
