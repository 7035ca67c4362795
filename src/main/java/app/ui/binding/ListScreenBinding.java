/*
 * Inflates the list_screen layout and gives typed access to thirteen of its children. inflate
 * looks up twenty-two views one after another and throws a NullPointerException naming the first
 * absent ID. Nine of those views are only checked for presence and then discarded. The layout must
 * therefore still contain them, even though the binding exposes no field for them. Once inflate
 * returns, every public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Typed binding for list-driven screens.
 */
public final class ListScreenBinding {

    /**
     * This is the inflated view itself, cast to CoordinatorLayout and returned unchanged by
     * getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    /**
     * Filled from R.id.closeButton_0214, not from R.id.closeButton. That second ID is what fills
     * menuButton.
     */
    @NonNull
    public final ImageButton closeButton;

    /**
     * Bound from R.id.closeButton, so its field name and its resource name differ.
     */
    @NonNull
    public final AppCompatImageButton menuButton;

    /**
     * All three containers are LinearLayoutCompat views found under IDs of the same names.
     */
    @NonNull
    public final LinearLayoutCompat firstContainer;

    @NonNull
    public final LinearLayoutCompat secondContainer;

    @NonNull
    public final LinearLayoutCompat thirdContainer;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView headerText;

    /**
     * Filled from R.id.titleText_0901. The view under plain R.id.titleText is looked up later only
     * to confirm that it exists.
     */
    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Only inflate calls this private constructor, and only after every lookup has succeeded, so
     * none of the stored references is null.
     */
    private ListScreenBinding(@NonNull CoordinatorLayout rootLayout,
                              @NonNull MaterialButton firstButton,
                              @NonNull MaterialButton secondButton,
                              @NonNull ImageButton closeButton,
                              @NonNull AppCompatImageButton menuButton,
                              @NonNull LinearLayoutCompat firstContainer,
                              @NonNull LinearLayoutCompat secondContainer,
                              @NonNull LinearLayoutCompat thirdContainer,
                              @NonNull RecyclerView itemList,
                              @NonNull AppCompatTextView headerText,
                              @NonNull MaterialTextView titleText,
                              @NonNull AppCompatTextView subtitleText,
                              @NonNull TextView statusText,
                              @NonNull AppCompatTextView footerText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.closeButton = closeButton;
        this.menuButton = menuButton;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.itemList = itemList;
        this.headerText = headerText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Created unattached. parent, if given, only supplies layout parameters, and the caller is
        // responsible for adding getRoot() to a hierarchy.
        View view = inflater.inflate(R.layout.list_screen, parent, false);
        // errorId is assigned only on a failing path, just before the throw, so the message names
        // the lookup that came back null.
        int errorId;
        // Lookups run in a fixed order and stop at the first absent view. If both firstButton and
        // statusText are missing, only firstButton is reported.
        MaterialButton firstButton = ViewBindings.findChildViewById(view, R.id.firstButton);
        if (firstButton == null) {
            errorId = R.id.firstButton;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        MaterialButton secondButton = ViewBindings.findChildViewById(view, R.id.secondButton);
        if (secondButton == null) {
            errorId = R.id.secondButton;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ImageButton closeButton = ViewBindings.findChildViewById(view, R.id.closeButton_0214);
        if (closeButton == null) {
            errorId = R.id.closeButton_0214;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // This lookup and the next three (ignoredLayer, container, ignoredMarker and
        // ignoredScroll) are presence checks. Their results are never passed to the constructor.
        ConstraintLayout ignoredLayer = ViewBindings.findChildViewById(view, R.id.ignoredLayer);
        if (ignoredLayer == null) {
            errorId = R.id.ignoredLayer;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RelativeLayout ignoredBody = ViewBindings.findChildViewById(view, R.id.container);
        if (ignoredBody == null) {
            errorId = R.id.container;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        View ignoredMarker = ViewBindings.findChildViewById(view, R.id.ignoredMarker);
        if (ignoredMarker == null) {
            errorId = R.id.ignoredMarker;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        NestedScrollView ignoredScroll = ViewBindings.findChildViewById(view, R.id.ignoredScroll);
        if (ignoredScroll == null) {
            errorId = R.id.ignoredScroll;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The AppCompatImageButton under ID closeButton becomes menuButton, while closeButton
        // itself came from closeButton_0214 above.
        AppCompatImageButton menuButton = ViewBindings.findChildViewById(view, R.id.closeButton);
        if (menuButton == null) {
            errorId = R.id.closeButton;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Each assignment narrows the generic lookup result to the declared type. A view of
        // another class under one of these IDs therefore throws ClassCastException rather than the
        // missing-view NullPointerException.
        LinearLayoutCompat firstContainer = ViewBindings.findChildViewById(view, R.id.firstContainer);
        if (firstContainer == null) {
            errorId = R.id.firstContainer;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayoutCompat secondContainer = ViewBindings.findChildViewById(view, R.id.secondContainer);
        if (secondContainer == null) {
            errorId = R.id.secondContainer;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayoutCompat thirdContainer = ViewBindings.findChildViewById(view, R.id.thirdContainer);
        if (thirdContainer == null) {
            errorId = R.id.thirdContainer;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The RecyclerView is found under itemList_076d. RecyclerBinding uses itemList_0793 for
        // its own list.
        RecyclerView itemList = ViewBindings.findChildViewById(view, R.id.itemList_076d);
        if (itemList == null) {
            errorId = R.id.itemList_076d;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        AppCompatTextView headerText = ViewBindings.findChildViewById(view, R.id.headerText_0900);
        if (headerText == null) {
            errorId = R.id.headerText_0900;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        MaterialTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText_0901);
        if (titleText == null) {
            errorId = R.id.titleText_0901;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // ignoredHeading, like ignoredHelper below it, is a MaterialTextView that must exist but
        // is not kept.
        MaterialTextView ignoredHeading = ViewBindings.findChildViewById(view, R.id.ignoredHeading);
        if (ignoredHeading == null) {
            errorId = R.id.ignoredHeading;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitleText_0a35);
        if (subtitleText == null) {
            errorId = R.id.subtitleText_0a35;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView statusText = ViewBindings.findChildViewById(view, R.id.statusText);
        if (statusText == null) {
            errorId = R.id.statusText;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        MaterialTextView ignoredHelper = ViewBindings.findChildViewById(view, R.id.ignoredHelper);
        if (ignoredHelper == null) {
            errorId = R.id.ignoredHelper;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        AppCompatTextView footerText = ViewBindings.findChildViewById(view, R.id.footerText_0bd1);
        if (footerText == null) {
            errorId = R.id.footerText_0bd1;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // This lookup and the last two (R.id.titleText, divider and ignoredWishS7) only confirm
        // presence. The names ignoredNewDeal and ignoredWishS6 are local to this check.
        TextView ignoredNewDeal = ViewBindings.findChildViewById(view, R.id.titleText);
        if (ignoredNewDeal == null) {
            errorId = R.id.titleText;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        View ignoredWishS6 = ViewBindings.findChildViewById(view, R.id.divider);
        if (ignoredWishS6 == null) {
            errorId = R.id.divider;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        View ignoredWishS7 = ViewBindings.findChildViewById(view, R.id.ignoredWishS7);
        if (ignoredWishS7 == null) {
            errorId = R.id.ignoredWishS7;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Arguments follow the constructor's parameter order, and the nine checked-only views are
        // left out.
        return new ListScreenBinding((CoordinatorLayout) view,
                firstButton, secondButton, closeButton, menuButton,
                firstContainer, secondContainer, thirdContainer, itemList,
                headerText, titleText, subtitleText, statusText, footerText);
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
