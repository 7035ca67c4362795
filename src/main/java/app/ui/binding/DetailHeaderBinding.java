/*
 * Inflates the detail header layout without attaching it, then looks up each required view id
 * below the inflated root in a fixed order and stops at the first one that cannot be found. One
 * int variable follows that order, so when a check fails, a labeled break skips construction and
 * the id it still holds names the missing view in the thrown exception. Three of the found views
 * are passed to other binding classes' bind methods along the way. When every check passes, the
 * root and eleven of the found views go through the private constructor into final fields, so
 * inflate is the only way to get an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.cyrara.app.R;
import com.cyrara.app.view.base.NonScrollingExpandableListView;

/** Binds the views of the detail header layout. */
public final class DetailHeaderBinding {
    /**
     * Top view of the inflated layout, returned by getRoot. It is a ConstraintLayout only because
     * inflate casts the inflated root to that type, and inflate does not attach it to any parent,
     * so the caller must add it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Each public view below is assigned once in the constructor and is non-null, because inflate
     * throws before constructing if its id is missing. The ids do not always match the field
     * names: actionButton comes from header_action_button, not action_button.
     */
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayoutCompat infoContainer;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * titleText is found under header_title_text and shimmerLayout under header_shimmer_layout.
     * subtitleText, priceText, ratingText and footerText use ids without the header prefix, so
     * renaming an id in the layout means matching its exact string in inflate.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView ratingText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Only inflate calls this, with the views in this exact order. The five text views share one
     * type, so a swapped argument would still compile and bind the wrong view to a field; this
     * list and the call at the end of inflate must change together.
     */
    private DetailHeaderBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton actionButton,
            @NonNull AppCompatImageButton closeButton,
            @NonNull ShapeableImageView coverImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayoutCompat infoContainer,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView ratingText,
            @NonNull AppCompatTextView footerText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.infoContainer = infoContainer;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.footerText = footerText;
    }

    /**
     * Returns the same root on every call, never null, since a binding exists only after inflate
     * has cast the inflated view.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Returns a binding only if every checked id is present. Otherwise it throws
     * NullPointerException naming the first missing id in lookup order. The parent may be null.
     */
    @NonNull
    public static DetailHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout params, and the returned view is
        // the layout's own root rather than parent; the final cast to ConstraintLayout relies on
        // this.
        View rootView = inflater.inflate(R.layout.view_detail_header, parent, false);
        // Declared outside the labeled block so the throw after the block can still read the last
        // id tried.
        int id;
        // Any break out of this block skips the return and reaches the exception code below it;
        // the return at the end of the block is the only normal exit.
        missingId: {
            // Each step sets id before its lookup, so a null result leaves that view's id in place
            // for the throw. findChildViewById returns null when nothing below rootView has the
            // id, and its type argument is inferred from the variable, so a view of the wrong
            // class throws ClassCastException at the assignment instead of the missing-view error.
            id = R.id.header_action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.adults_container;
            ConstraintLayout adultsContainer = ViewBindings.findChildViewById(rootView, id);
            if (adultsContainer == null) {
                break missingId;
            }

            id = R.id.children_container;
            ConstraintLayout childrenContainer = ViewBindings.findChildViewById(rootView, id);
            if (childrenContainer == null) {
                break missingId;
            }

            id = R.id.nights_container;
            ConstraintLayout nightsContainer = ViewBindings.findChildViewById(rootView, id);
            if (nightsContainer == null) {
                break missingId;
            }

            id = R.id.refundable_icon_container;
            RelativeLayout refundableIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (refundableIconContainer == null) {
                break missingId;
            }

            id = R.id.room_expandable_list;
            // The explicit cast gives this lookup the same class check that the other lookups get
            // from the inferred type argument.
            NonScrollingExpandableListView roomExpandableList =
                    (NonScrollingExpandableListView) ViewBindings.findChildViewById(rootView, id);
            if (roomExpandableList == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView roomImage = ViewBindings.findChildViewById(rootView, id);
            if (roomImage == null) {
                break missingId;
            }

            id = R.id.close_button;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.cover_placeholder;
            ShapeableImageView coverPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (coverPlaceholder == null) {
                break missingId;
            }

            id = R.id.header_content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.header_container;
            ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.info_scroll;
            NestedScrollView infoScroll = ViewBindings.findChildViewById(rootView, id);
            if (infoScroll == null) {
                break missingId;
            }

            id = R.id.info_container;
            LinearLayoutCompat infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.labelRoomDetails;
            View labelRoomDetails = ViewBindings.findChildViewById(rootView, id);
            if (labelRoomDetails == null) {
                break missingId;
            }
            // Called only after the null check, so it always receives a found view; anything it
            // throws leaves inflate directly instead of taking the missing-id path.
            PairLabelBinding.bindPrimary(labelRoomDetails);

            id = R.id.header_shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.suite_group;
            LinearLayout suiteGroup = ViewBindings.findChildViewById(rootView, id);
            if (suiteGroup == null) {
                break missingId;
            }

            id = R.id.header_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.adults_icon;
            AppCompatTextView adultsIcon = ViewBindings.findChildViewById(rootView, id);
            if (adultsIcon == null) {
                break missingId;
            }

            id = R.id.adults_value;
            AppCompatTextView adultsValue = ViewBindings.findChildViewById(rootView, id);
            if (adultsValue == null) {
                break missingId;
            }

            id = R.id.adults_title;
            AppCompatTextView adultsTitle = ViewBindings.findChildViewById(rootView, id);
            if (adultsTitle == null) {
                break missingId;
            }

            id = R.id.children_icon;
            AppCompatTextView childrenIcon = ViewBindings.findChildViewById(rootView, id);
            if (childrenIcon == null) {
                break missingId;
            }

            id = R.id.children_value;
            AppCompatTextView childrenValue = ViewBindings.findChildViewById(rootView, id);
            if (childrenValue == null) {
                break missingId;
            }

            id = R.id.children_title;
            AppCompatTextView childrenTitle = ViewBindings.findChildViewById(rootView, id);
            if (childrenTitle == null) {
                break missingId;
            }

            id = R.id.nights_icon;
            AppCompatTextView nightsIcon = ViewBindings.findChildViewById(rootView, id);
            if (nightsIcon == null) {
                break missingId;
            }

            id = R.id.nights_value;
            AppCompatTextView nightsValue = ViewBindings.findChildViewById(rootView, id);
            if (nightsValue == null) {
                break missingId;
            }

            // This lookup and the one for label_ten expect plain TextView, so the views under
            // these ids only have to be a TextView or a subclass.
            id = R.id.label_eight;
            TextView nightsTitle = ViewBindings.findChildViewById(rootView, id);
            if (nightsTitle == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.price_text;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.rating_text;
            AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.startDateLayout;
            View startDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (startDateLayout == null) {
                break missingId;
            }
            // The start and end date layouts are each passed to EmptyStateBinding.bind only after
            // their own null checks, start first and then end.
            EmptyStateBinding.bind(startDateLayout);

            id = R.id.endDateLayout;
            View endDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (endDateLayout == null) {
                break missingId;
            }
            EmptyStateBinding.bind(endDateLayout);

            id = R.id.emptyStateText;
            AppCompatTextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateText == null) {
                break missingId;
            }

            id = R.id.label_ten;
            TextView labelTen = ViewBindings.findChildViewById(rootView, id);
            if (labelTen == null) {
                break missingId;
            }

            id = R.id.roomCount;
            AppCompatTextView roomCount = ViewBindings.findChildViewById(rootView, id);
            if (roomCount == null) {
                break missingId;
            }

            id = R.id.room_detail_row_layout;
            View roomDetailRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (roomDetailRowLayout == null) {
                break missingId;
            }

            id = R.id.room_detail_row_value_layout;
            View roomDetailRowValueLayout = ViewBindings.findChildViewById(rootView, id);
            if (roomDetailRowValueLayout == null) {
                break missingId;
            }

            id = R.id.roomFacility;
            View roomFacility = ViewBindings.findChildViewById(rootView, id);
            if (roomFacility == null) {
                break missingId;
            }

            id = R.id.roomFeature;
            View roomFeature = ViewBindings.findChildViewById(rootView, id);
            if (roomFeature == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded. If the layout's root element is not
            // a ConstraintLayout, the cast throws ClassCastException here, even though all the id
            // checks passed.
            return new DetailHeaderBinding(
                    (ConstraintLayout) rootView,
                    actionButton,
                    closeButton,
                    coverImage,
                    contentLayout,
                    infoContainer,
                    shimmerLayout,
                    titleText,
                    subtitleText,
                    priceText,
                    ratingText,
                    footerText);
        }
        // id still holds the value set just before the failed lookup, and getResourceName turns it
        // into the package:type/entry form, such as one ending in id/cover_image when that view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name, which tells the reader
        // which layout entry is missing or misnamed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
