/*
 * Wraps the room detail screen: a nested price sheet binding and sixteen child views under a
 * CoordinatorLayout root. The public constructor stores views the caller already has; inflate
 * builds the layout unattached, attaches it on request, and hands it to bind. bind checks
 * twenty-three ids in order, turns the bottom sheet view into a BottomSheetPriceBinding, stores
 * seventeen results, and merely requires the other six to exist. Any absent id stops the binding
 * with an exception naming it, so bind never returns a partly filled instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

/**
 * The room detail screen (layout 2131558668). RoomDetailFragment looks the views up itself and
 * passes them in; inflate and bind do the same lookups for the other callers.
 */
public final class RoomDetailBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Built by BottomSheetPriceBinding.bind from the view with id bottomSheetView; the sheet's own
     * children are reached through it.
     */
    @NonNull
    public final BottomSheetPriceBinding bottomSheet;
    /**
     * Field names here need not match ids: this one holds the view with id clearButton, indicator
     * holds pageIndicator, amenitiesRecyclerView holds secondRecycler, descriptionText holds
     * descriptionText_0b6c and roomImageViewPager holds viewPager.
     */
    @NonNull
    public final AppCompatImageButton roomsAmenities;
    @NonNull
    public final CircleIndicator3 indicator;
    @NonNull
    public final RecyclerView amenitiesRecyclerView;
    @NonNull
    public final AppCompatTextView adultText;
    @NonNull
    public final AppCompatTextView bedTypeText;
    @NonNull
    public final AppCompatTextView extraBedText;
    @NonNull
    public final AppCompatTextView infantText;
    @NonNull
    public final AppCompatTextView maxOccupanceText;
    @NonNull
    public final AppCompatTextView occupantText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView roomSizeText;
    @NonNull
    public final AppCompatTextView smokinAllowedText;
    @NonNull
    public final AppCompatTextView descriptionTitleText;
    @NonNull
    public final AppCompatTextView roomTypeText;
    @NonNull
    public final AppCompatTextView roomView;
    @NonNull
    public final ViewPager2 roomImageViewPager;

    /**
     * Stores the given views as they are with no lookup or null check; the NonNull annotations are
     * not enforced at runtime.
     */
    public RoomDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomSheetPriceBinding bottomSheet,
            @NonNull AppCompatImageButton roomsAmenities, @NonNull CircleIndicator3 indicator,
            @NonNull RecyclerView amenitiesRecyclerView, @NonNull AppCompatTextView adultText,
            @NonNull AppCompatTextView bedTypeText, @NonNull AppCompatTextView extraBedText,
            @NonNull AppCompatTextView infantText, @NonNull AppCompatTextView maxOccupanceText,
            @NonNull AppCompatTextView occupantText, @NonNull AppCompatTextView descriptionText,
            @NonNull AppCompatTextView roomSizeText, @NonNull AppCompatTextView smokinAllowedText,
            @NonNull AppCompatTextView descriptionTitleText, @NonNull AppCompatTextView roomTypeText,
            @NonNull AppCompatTextView roomView, @NonNull ViewPager2 roomImageViewPager) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.roomsAmenities = roomsAmenities;
        this.indicator = indicator;
        this.amenitiesRecyclerView = amenitiesRecyclerView;
        this.adultText = adultText;
        this.bedTypeText = bedTypeText;
        this.extraBedText = extraBedText;
        this.infantText = infantText;
        this.maxOccupanceText = maxOccupanceText;
        this.occupantText = occupantText;
        this.descriptionText = descriptionText;
        this.roomSizeText = roomSizeText;
        this.smokinAllowedText = smokinAllowedText;
        this.descriptionTitleText = descriptionTitleText;
        this.roomTypeText = roomTypeText;
        this.roomView = roomView;
        this.roomImageViewPager = roomImageViewPager;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, supplies layout params without the view being added; attachToParent
        // true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.fragment_room_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does every lookup, so inflate shares its checks and its exception.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds the listed ids; nothing is inflated or attached here.
     */
    @NonNull
    public static RoomDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so that on a break the code after the block names
        // exactly the view that was absent.
        int id;
        missingId: {
            id = R.id.bottomSheetView;
            View bottomSheetView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetView == null) break missingId;
            // Runs as soon as the sheet view is found, so it executes even if a later id turns out
            // to be absent.
            BottomSheetPriceBinding bottomSheet = BottomSheetPriceBinding.bind(bottomSheetView);
            id = R.id.constraintLayout_02da;
            // Presence check only: the result is not kept, but a layout lacking this id, or
            // container below, fails the binding all the same; a view found here must also be a
            // ConstraintLayout for the cast.
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.container;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.clearButton;
            // findChildViewById is generic, so if the view under an id has another type than the
            // local variable, the assignment throws ClassCastException rather than breaking out.
            AppCompatImageButton roomsAmenities = ViewBindings.findChildViewById(rootView, id);
            if (roomsAmenities == null) break missingId;
            id = R.id.pageIndicator;
            CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) break missingId;
            id = R.id.secondRecycler;
            RecyclerView amenitiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (amenitiesRecyclerView == null) break missingId;
            id = R.id.adultText;
            AppCompatTextView adultText = ViewBindings.findChildViewById(rootView, id);
            if (adultText == null) break missingId;
            id = R.id.appCompatTextView_092c;
            // Another view that must exist but is not stored.
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.bedTypeText;
            AppCompatTextView bedTypeText = ViewBindings.findChildViewById(rootView, id);
            if (bedTypeText == null) break missingId;
            id = R.id.extraBedText;
            AppCompatTextView extraBedText = ViewBindings.findChildViewById(rootView, id);
            if (extraBedText == null) break missingId;
            id = R.id.infantText;
            AppCompatTextView infantText = ViewBindings.findChildViewById(rootView, id);
            if (infantText == null) break missingId;
            id = R.id.maxOccupanceText;
            AppCompatTextView maxOccupanceText = ViewBindings.findChildViewById(rootView, id);
            if (maxOccupanceText == null) break missingId;
            id = R.id.occupantText;
            AppCompatTextView occupantText = ViewBindings.findChildViewById(rootView, id);
            if (occupantText == null) break missingId;
            id = R.id.descriptionText_0b6c;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) break missingId;
            id = R.id.roomSizeText;
            AppCompatTextView roomSizeText = ViewBindings.findChildViewById(rootView, id);
            if (roomSizeText == null) break missingId;
            id = R.id.smokinAllowedText;
            AppCompatTextView smokinAllowedText = ViewBindings.findChildViewById(rootView, id);
            if (smokinAllowedText == null) break missingId;
            id = R.id.descriptionTitleText;
            AppCompatTextView descriptionTitleText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTitleText == null) break missingId;
            id = R.id.roomTypeText;
            AppCompatTextView roomTypeText = ViewBindings.findChildViewById(rootView, id);
            if (roomTypeText == null) break missingId;
            id = R.id.roomView;
            AppCompatTextView roomView = ViewBindings.findChildViewById(rootView, id);
            if (roomView == null) break missingId;
            // Three more required views, each needing only to exist, with no type requirement
            // beyond View.
            id = R.id.view_0c42;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.view_0c43;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.view_0c44;
            if (ViewBindings.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.viewPager;
            ViewPager2 roomImageViewPager = ViewBindings.findChildViewById(rootView, id);
            if (roomImageViewPager == null) break missingId;
            // Reached only when all twenty-three ids were found; the root must be a
            // CoordinatorLayout for the cast.
            return new RoomDetailBinding((CoordinatorLayout) rootView, bottomSheet, roomsAmenities,
                    indicator, amenitiesRecyclerView, adultText, bedTypeText, extraBedText, infantText,
                    maxOccupanceText, occupantText, descriptionText, roomSizeText, smokinAllowedText,
                    descriptionTitleText, roomTypeText, roomView, roomImageViewPager);
        }
        // Example: with roomSizeText absent, the first fourteen ids pass, the bottom sheet binding
        // has already been built, id holds R.id.roomSizeText, and the thrown message ends with
        // id/roomSizeText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
