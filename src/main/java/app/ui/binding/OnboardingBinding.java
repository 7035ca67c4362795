/*
 * Collects typed references to the views of one inflated screen layout: a skip button, three slide
 * containers, a page indicator, a ViewPager2, three shaped images, three section containers, a
 * button row, a RecyclerView with a shimmer container, twenty-six text labels and an image. The
 * static inflate factory is the only way to build an instance. It inflates the layout unattached,
 * runs fifty-four child lookups in one fixed order, and hands the root and forty-two of the
 * results to the private constructor. The first lookup that finds nothing ends the chain with a
 * NullPointerException naming that step's resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import me.relex.circleindicator.CircleIndicator3;

public final class OnboardingBinding {

    /**
     * Root of the inflated tree, private and read through getRootLayout. Inflate never attaches
     * it, so the caller adds it to a parent.
     */
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Button skipButton;

    /**
     * Filled from the view with R.id.middlePanel, not from an id named after the field.
     * slideThreeLayout likewise comes from R.id.bottomPanel, while slideTwoLayout uses
     * R.id.slideTwoLayout.
     */
    @NonNull
    public final ConstraintLayout slideOneLayout;

    @NonNull
    public final ConstraintLayout slideTwoLayout;

    /**
     * The three slide layouts are checked right after skipButton, so an absent R.id.bottomPanel
     * stops inflate before any guideline, image or label is looked up.
     */
    @NonNull
    public final ConstraintLayout slideThreeLayout;

    /**
     * Stored as found, together with viewPager further down. Nothing in this class connects the
     * indicator to the pager, so any such link has to be made by the caller.
     */
    @NonNull
    public final CircleIndicator3 pageIndicator;

    /**
     * The three shaped images come from R.id.imageOne, R.id.imageTwo and R.id.imageThree. Between
     * the first and second, an AppCompatImageView under R.id.offline is also required but not
     * stored.
     */
    @NonNull
    public final ShapeableImageView imageOne;

    @NonNull
    public final ShapeableImageView imageTwo;

    @NonNull
    public final ShapeableImageView imageThree;

    /**
     * Filled from the view with R.id.content, while sectionTwo and sectionThree come from
     * R.id.sectionTwo and R.id.sectionThree. A fourth ConstraintLayout, R.id.llSection3Text, must
     * exist but is not kept.
     */
    @NonNull
    public final ConstraintLayout sectionOne;

    @NonNull
    public final ConstraintLayout sectionTwo;

    @NonNull
    public final ConstraintLayout sectionThree;

    /**
     * Filled from the LinearLayoutCompat under R.id.buttonRow, which inflate holds in the local
     * llSection3Button. Three other LinearLayoutCompat views, R.id.pageIntro0,
     * R.id.linearButtonRow2 and R.id.pagePermission, are checked for presence only.
     */
    @NonNull
    public final LinearLayoutCompat buttonRow;

    /**
     * Bound from R.id.recyclerView_0785, whose name differs from the field's, so a change to that
     * id in the layout has to be mirrored in inflate.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The shimmer container is only stored. Starting, stopping or hiding its effect is left to the
     * caller, since this class calls no method on it.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * The label number does not follow the layout id: textLabel1 comes from
     * R.id.subtitleText_091b, textLabel4 from R.id.addressText, textLabel6 from
     * R.id.subtitleText_09f0, textLabel8 from R.id.permissionAlertFailed, textLabel9 from
     * R.id.reviewTextThree, textLabel10 from R.id.titleText_0a56, textLabel14 from
     * R.id.subtitleText, textLabel18 from R.id.sectionNote, textLabel20 from R.id.labelFive,
     * textLabel24 from R.id.permissionAlertText and textLabel26 from R.id.subtitleText_0bfa. Every
     * other label uses the id that matches its field name.
     */
    @NonNull
    public final AppCompatTextView textLabel1;

    @NonNull
    public final AppCompatTextView textLabel2;

    @NonNull
    public final AppCompatTextView textLabel3;

    @NonNull
    public final AppCompatTextView textLabel4;

    @NonNull
    public final AppCompatTextView textLabel5;

    /**
     * R.id.textLabel6b is a separate view checked right after this one. It must exist for inflate
     * to succeed but never reaches a field, so it cannot be reached through this binding.
     */
    @NonNull
    public final AppCompatTextView textLabel6;

    @NonNull
    public final AppCompatTextView textLabel7;

    @NonNull
    public final AppCompatTextView textLabel8;

    @NonNull
    public final AppCompatTextView textLabel9;

    @NonNull
    public final AppCompatTextView textLabel10;

    @NonNull
    public final AppCompatTextView textLabel11;

    @NonNull
    public final AppCompatTextView textLabel12;

    @NonNull
    public final AppCompatTextView textLabel13;

    /**
     * R.id.subtitleText, R.id.subtitleText_091b, R.id.subtitleText_09f0 and R.id.subtitleText_0bfa
     * are four distinct ids, feeding textLabel14, textLabel1, textLabel6 and textLabel26 in that
     * order. Because all four are the same view type, mixing them up swaps labels without any
     * exception.
     */
    @NonNull
    public final AppCompatTextView textLabel14;

    /**
     * R.id.textLabel15b, checked just after this label, is required in the layout but has no field
     * of its own.
     */
    @NonNull
    public final AppCompatTextView textLabel15;

    @NonNull
    public final AppCompatTextView textLabel16;

    @NonNull
    public final AppCompatTextView textLabel17;

    /**
     * Comes from R.id.sectionNote. The next check, R.id.counterLabel, is held in the local
     * textLabel18b and is required but not stored.
     */
    @NonNull
    public final AppCompatTextView textLabel18;

    @NonNull
    public final AppCompatTextView textLabel19;

    /**
     * Comes from R.id.labelFive, not from a view whose id carries this field's number.
     */
    @NonNull
    public final AppCompatTextView textLabel20;

    @NonNull
    public final AppCompatTextView textLabel21;

    @NonNull
    public final AppCompatTextView textLabel22;

    @NonNull
    public final AppCompatTextView textLabel23;

    /**
     * Comes from R.id.permissionAlertText, whereas textLabel8 comes from
     * R.id.permissionAlertFailed; both views must be present for inflate to return.
     */
    @NonNull
    public final AppCompatTextView textLabel24;

    @NonNull
    public final AppCompatTextView textLabel25;

    @NonNull
    public final AppCompatTextView textLabel26;

    /**
     * The last view but one to be checked. Like the indicator, it is stored without any adapter or
     * callback being set here.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Declared as plain ImageView, so the view under R.id.imageView_0c80 passes the type check as
     * long as it is an ImageView or a subclass of it.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Private, so instances exist only after inflate has found every argument, and each argument
     * is stored as given. Many parameters share a type, twenty-six of them AppCompatTextView, so
     * an argument passed in the wrong position still compiles and simply binds the wrong view.
     */
    private OnboardingBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button skipButton,
            @NonNull ConstraintLayout slideOneLayout,
            @NonNull ConstraintLayout slideTwoLayout,
            @NonNull ConstraintLayout slideThreeLayout,
            @NonNull CircleIndicator3 pageIndicator,
            @NonNull ShapeableImageView imageOne,
            @NonNull ShapeableImageView imageTwo,
            @NonNull ShapeableImageView imageThree,
            @NonNull ConstraintLayout sectionOne,
            @NonNull ConstraintLayout sectionTwo,
            @NonNull ConstraintLayout sectionThree,
            @NonNull LinearLayoutCompat buttonRow,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull AppCompatTextView textLabel1,
            @NonNull AppCompatTextView textLabel2,
            @NonNull AppCompatTextView textLabel3,
            @NonNull AppCompatTextView textLabel4,
            @NonNull AppCompatTextView textLabel5,
            @NonNull AppCompatTextView textLabel6,
            @NonNull AppCompatTextView textLabel7,
            @NonNull AppCompatTextView textLabel8,
            @NonNull AppCompatTextView textLabel9,
            @NonNull AppCompatTextView textLabel10,
            @NonNull AppCompatTextView textLabel11,
            @NonNull AppCompatTextView textLabel12,
            @NonNull AppCompatTextView textLabel13,
            @NonNull AppCompatTextView textLabel14,
            @NonNull AppCompatTextView textLabel15,
            @NonNull AppCompatTextView textLabel16,
            @NonNull AppCompatTextView textLabel17,
            @NonNull AppCompatTextView textLabel18,
            @NonNull AppCompatTextView textLabel19,
            @NonNull AppCompatTextView textLabel20,
            @NonNull AppCompatTextView textLabel21,
            @NonNull AppCompatTextView textLabel22,
            @NonNull AppCompatTextView textLabel23,
            @NonNull AppCompatTextView textLabel24,
            @NonNull AppCompatTextView textLabel25,
            @NonNull AppCompatTextView textLabel26,
            @NonNull ViewPager2 viewPager,
            @NonNull ImageView imageView) {
        this.rootLayout = rootLayout;
        this.skipButton = skipButton;
        this.slideOneLayout = slideOneLayout;
        this.slideTwoLayout = slideTwoLayout;
        this.slideThreeLayout = slideThreeLayout;
        this.pageIndicator = pageIndicator;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.buttonRow = buttonRow;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
        this.textLabel3 = textLabel3;
        this.textLabel4 = textLabel4;
        this.textLabel5 = textLabel5;
        this.textLabel6 = textLabel6;
        this.textLabel7 = textLabel7;
        this.textLabel8 = textLabel8;
        this.textLabel9 = textLabel9;
        this.textLabel10 = textLabel10;
        this.textLabel11 = textLabel11;
        this.textLabel12 = textLabel12;
        this.textLabel13 = textLabel13;
        this.textLabel14 = textLabel14;
        this.textLabel15 = textLabel15;
        this.textLabel16 = textLabel16;
        this.textLabel17 = textLabel17;
        this.textLabel18 = textLabel18;
        this.textLabel19 = textLabel19;
        this.textLabel20 = textLabel20;
        this.textLabel21 = textLabel21;
        this.textLabel22 = textLabel22;
        this.textLabel23 = textLabel23;
        this.textLabel24 = textLabel24;
        this.textLabel25 = textLabel25;
        this.textLabel26 = textLabel26;
        this.viewPager = viewPager;
        this.imageView = imageView;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    // Inflates the layout and binds its views; throws if a required view is missing.
    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Passing false keeps the new tree detached. A non-null parent still supplies layout
        // parameters for the root, while a null parent gives it none from this call.
        View view = inflater.inflate(R.layout.onboarding, parent, false);

        // id is set before each lookup so that, wherever the chain stops, the throw at the end
        // names the view that was not found. Any new lookup needs its own assignment right before
        // it.
        int id = R.id.skipButton;
        // findChildViewById returns null when no view below the root has this id. Its generic
        // result is cast at this assignment, so a view of another class under this id throws
        // ClassCastException here instead of reaching the missing-view message.
        Button skipButton = ViewBindings.findChildViewById(view, R.id.skipButton);
        if (skipButton != null) {
            id = R.id.middlePanel;
            // Each check runs only when all earlier ones succeeded, so the first absent view in
            // this order is the one reported. Adding a view means a new level at the right depth
            // and, if it is to be kept, a matching argument in the constructor call.
            ConstraintLayout slideOneLayout = ViewBindings.findChildViewById(view, R.id.middlePanel);
            if (slideOneLayout != null) {
                id = R.id.slideTwoLayout;
                ConstraintLayout slideTwoLayout = ViewBindings.findChildViewById(view, R.id.slideTwoLayout);
                if (slideTwoLayout != null) {
                    id = R.id.bottomPanel;
                    ConstraintLayout slideThreeLayout = ViewBindings.findChildViewById(view, R.id.bottomPanel);
                    if (slideThreeLayout != null) {
                        id = R.id.contentCenterF;
                        // Four Guideline checks, R.id.contentCenterF, R.id.leftGuide2,
                        // R.id.contentCenterE and R.id.leftGuide4, only gate construction. The
                        // locals leftGuide1 to leftGuide4 go no further, yet removing any of these
                        // guidelines from the layout makes every inflate throw.
                        Guideline leftGuide1 = ViewBindings.findChildViewById(view, R.id.contentCenterF);
                        if (leftGuide1 != null) {
                            id = R.id.leftGuide2;
                            Guideline leftGuide2 = ViewBindings.findChildViewById(view, R.id.leftGuide2);
                            if (leftGuide2 != null) {
                                id = R.id.contentCenterE;
                                Guideline leftGuide3 = ViewBindings.findChildViewById(view, R.id.contentCenterE);
                                if (leftGuide3 != null) {
                                    id = R.id.leftGuide4;
                                    Guideline leftGuide4 = ViewBindings.findChildViewById(view, R.id.leftGuide4);
                                    if (leftGuide4 != null) {
                                        id = R.id.pageIndicator;
                                        CircleIndicator3 pageIndicator = ViewBindings.findChildViewById(view, R.id.pageIndicator);
                                        if (pageIndicator != null) {
                                            id = R.id.imageOne;
                                            ShapeableImageView imageOne = ViewBindings.findChildViewById(view, R.id.imageOne);
                                            if (imageOne != null) {
                                                id = R.id.offline;
                                                // The local imageOne2obsolete holds the view under
                                                // R.id.offline. Because it is checked between
                                                // imageOne and imageTwo, a layout lacking both this
                                                // view and R.id.imageThree reports only
                                                // R.id.offline.
                                                AppCompatImageView imageOne2obsolete = ViewBindings.findChildViewById(view, R.id.offline);
                                                if (imageOne2obsolete != null) {
                                                    id = R.id.imageTwo;
                                                    ShapeableImageView imageTwo = ViewBindings.findChildViewById(view, R.id.imageTwo);
                                                    if (imageTwo != null) {
                                                        id = R.id.imageThree;
                                                        ShapeableImageView imageThree = ViewBindings.findChildViewById(view, R.id.imageThree);
                                                        if (imageThree != null) {
                                                            id = R.id.pageIntro0;
                                                            // The locals linearButtonRow1 and linearButtonRow3
                                                            // hold the views under R.id.pageIntro0 and
                                                            // R.id.pagePermission. None of these three
                                                            // LinearLayoutCompat views is passed on; each is
                                                            // only required to be non-null.
                                                            LinearLayoutCompat linearButtonRow1 = ViewBindings.findChildViewById(view, R.id.pageIntro0);
                                                            if (linearButtonRow1 != null) {
                                                                id = R.id.linearButtonRow2;
                                                                LinearLayoutCompat linearButtonRow2 = ViewBindings.findChildViewById(view, R.id.linearButtonRow2);
                                                                if (linearButtonRow2 != null) {
                                                                    id = R.id.pagePermission;
                                                                    LinearLayoutCompat linearButtonRow3 = ViewBindings.findChildViewById(view, R.id.pagePermission);
                                                                    if (linearButtonRow3 != null) {
                                                                        id = R.id.content;
                                                                        ConstraintLayout llSection1 = ViewBindings.findChildViewById(view, R.id.content);
                                                                        if (llSection1 != null) {
                                                                            id = R.id.sectionTwo;
                                                                            ConstraintLayout llSection2 = ViewBindings.findChildViewById(view, R.id.sectionTwo);
                                                                            if (llSection2 != null) {
                                                                                id = R.id.sectionThree;
                                                                                ConstraintLayout llSection3 = ViewBindings.findChildViewById(view, R.id.sectionThree);
                                                                                if (llSection3 != null) {
                                                                                    id = R.id.llSection3Text;
                                                                                    // R.id.llSection3Text is required, but its
                                                                                    // ConstraintLayout is not stored. The next lookup,
                                                                                    // R.id.buttonRow, is the one that becomes the
                                                                                    // buttonRow field.
                                                                                    ConstraintLayout llSection3Text = ViewBindings.findChildViewById(view, R.id.llSection3Text);
                                                                                    if (llSection3Text != null) {
                                                                                        id = R.id.buttonRow;
                                                                                        LinearLayoutCompat llSection3Button = ViewBindings.findChildViewById(view, R.id.buttonRow);
                                                                                        if (llSection3Button != null) {
                                                                                            id = R.id.recyclerView_0785;
                                                                                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView_0785);
                                                                                            if (recyclerView != null) {
                                                                                                id = R.id.shimmerLayout;
                                                                                                ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, R.id.shimmerLayout);
                                                                                                if (shimmerLayout != null) {
                                                                                                    id = R.id.subtitleText_091b;
                                                                                                    // The twenty-nine AppCompatTextView checks start
                                                                                                    // here and run without a break. Example: if
                                                                                                    // R.id.addressText is absent, textLabel1 to
                                                                                                    // textLabel3 are found, id then holds
                                                                                                    // R.id.addressText, no later label is looked up, and
                                                                                                    // the message names addressText.
                                                                                                    AppCompatTextView textLabel1 = ViewBindings.findChildViewById(view, R.id.subtitleText_091b);
                                                                                                    if (textLabel1 != null) {
                                                                                                        id = R.id.textLabel2;
                                                                                                        AppCompatTextView textLabel2 = ViewBindings.findChildViewById(view, R.id.textLabel2);
                                                                                                        if (textLabel2 != null) {
                                                                                                            id = R.id.textLabel3;
                                                                                                            AppCompatTextView textLabel3 = ViewBindings.findChildViewById(view, R.id.textLabel3);
                                                                                                            if (textLabel3 != null) {
                                                                                                                id = R.id.addressText;
                                                                                                                AppCompatTextView textLabel4 = ViewBindings.findChildViewById(view, R.id.addressText);
                                                                                                                if (textLabel4 != null) {
                                                                                                                    id = R.id.textLabel5;
                                                                                                                    AppCompatTextView textLabel5 = ViewBindings.findChildViewById(view, R.id.textLabel5);
                                                                                                                    if (textLabel5 != null) {
                                                                                                                        id = R.id.subtitleText_09f0;
                                                                                                                        AppCompatTextView textLabel6 = ViewBindings.findChildViewById(view, R.id.subtitleText_09f0);
                                                                                                                        if (textLabel6 != null) {
                                                                                                                            id = R.id.textLabel6b;
                                                                                                                            AppCompatTextView textLabel6b = ViewBindings.findChildViewById(view, R.id.textLabel6b);
                                                                                                                            if (textLabel6b != null) {
                                                                                                                                id = R.id.textLabel7;
                                                                                                                                AppCompatTextView textLabel7 = ViewBindings.findChildViewById(view, R.id.textLabel7);
                                                                                                                                if (textLabel7 != null) {
                                                                                                                                    id = R.id.permissionAlertFailed;
                                                                                                                                    AppCompatTextView textLabel8 = ViewBindings.findChildViewById(view, R.id.permissionAlertFailed);
                                                                                                                                    if (textLabel8 != null) {
                                                                                                                                        id = R.id.reviewTextThree;
                                                                                                                                        AppCompatTextView textLabel9 = ViewBindings.findChildViewById(view, R.id.reviewTextThree);
                                                                                                                                        if (textLabel9 != null) {
                                                                                                                                            id = R.id.titleText_0a56;
                                                                                                                                            AppCompatTextView textLabel10 = ViewBindings.findChildViewById(view, R.id.titleText_0a56);
                                                                                                                                            if (textLabel10 != null) {
                                                                                                                                                id = R.id.textLabel11;
                                                                                                                                                AppCompatTextView textLabel11 = ViewBindings.findChildViewById(view, R.id.textLabel11);
                                                                                                                                                if (textLabel11 != null) {
                                                                                                                                                    id = R.id.textLabel12;
                                                                                                                                                    AppCompatTextView textLabel12 = ViewBindings.findChildViewById(view, R.id.textLabel12);
                                                                                                                                                    if (textLabel12 != null) {
                                                                                                                                                        id = R.id.textLabel13;
                                                                                                                                                        AppCompatTextView textLabel13 = ViewBindings.findChildViewById(view, R.id.textLabel13);
                                                                                                                                                        if (textLabel13 != null) {
                                                                                                                                                            id = R.id.subtitleText;
                                                                                                                                                            AppCompatTextView textLabel14 = ViewBindings.findChildViewById(view, R.id.subtitleText);
                                                                                                                                                            if (textLabel14 != null) {
                                                                                                                                                                id = R.id.textLabel15;
                                                                                                                                                                AppCompatTextView textLabel15 = ViewBindings.findChildViewById(view, R.id.textLabel15);
                                                                                                                                                                if (textLabel15 != null) {
                                                                                                                                                                    id = R.id.textLabel15b;
                                                                                                                                                                    AppCompatTextView textLabel15b = ViewBindings.findChildViewById(view, R.id.textLabel15b);
                                                                                                                                                                    if (textLabel15b != null) {
                                                                                                                                                                        id = R.id.textLabel16;
                                                                                                                                                                        AppCompatTextView textLabel16 = ViewBindings.findChildViewById(view, R.id.textLabel16);
                                                                                                                                                                        if (textLabel16 != null) {
                                                                                                                                                                            id = R.id.textLabel17;
                                                                                                                                                                            AppCompatTextView textLabel17 = ViewBindings.findChildViewById(view, R.id.textLabel17);
                                                                                                                                                                            if (textLabel17 != null) {
                                                                                                                                                                                id = R.id.sectionNote;
                                                                                                                                                                                AppCompatTextView textLabel18 = ViewBindings.findChildViewById(view, R.id.sectionNote);
                                                                                                                                                                                if (textLabel18 != null) {
                                                                                                                                                                                    id = R.id.counterLabel;
                                                                                                                                                                                    AppCompatTextView textLabel18b = ViewBindings.findChildViewById(view, R.id.counterLabel);
                                                                                                                                                                                    if (textLabel18b != null) {
                                                                                                                                                                                        id = R.id.textLabel19;
                                                                                                                                                                                        AppCompatTextView textLabel19 = ViewBindings.findChildViewById(view, R.id.textLabel19);
                                                                                                                                                                                        if (textLabel19 != null) {
                                                                                                                                                                                            id = R.id.labelFive;
                                                                                                                                                                                            AppCompatTextView textLabel20 = ViewBindings.findChildViewById(view, R.id.labelFive);
                                                                                                                                                                                            if (textLabel20 != null) {
                                                                                                                                                                                                id = R.id.textLabel21;
                                                                                                                                                                                                AppCompatTextView textLabel21 = ViewBindings.findChildViewById(view, R.id.textLabel21);
                                                                                                                                                                                                if (textLabel21 != null) {
                                                                                                                                                                                                    id = R.id.textLabel22;
                                                                                                                                                                                                    AppCompatTextView textLabel22 = ViewBindings.findChildViewById(view, R.id.textLabel22);
                                                                                                                                                                                                    if (textLabel22 != null) {
                                                                                                                                                                                                        id = R.id.textLabel23;
                                                                                                                                                                                                        AppCompatTextView textLabel23 = ViewBindings.findChildViewById(view, R.id.textLabel23);
                                                                                                                                                                                                        if (textLabel23 != null) {
                                                                                                                                                                                                            id = R.id.permissionAlertText;
                                                                                                                                                                                                            AppCompatTextView textLabel24 = ViewBindings.findChildViewById(view, R.id.permissionAlertText);
                                                                                                                                                                                                            if (textLabel24 != null) {
                                                                                                                                                                                                                id = R.id.textLabel25;
                                                                                                                                                                                                                AppCompatTextView textLabel25 = ViewBindings.findChildViewById(view, R.id.textLabel25);
                                                                                                                                                                                                                if (textLabel25 != null) {
                                                                                                                                                                                                                    id = R.id.subtitleText_0bfa;
                                                                                                                                                                                                                    AppCompatTextView textLabel26 = ViewBindings.findChildViewById(view, R.id.subtitleText_0bfa);
                                                                                                                                                                                                                    if (textLabel26 != null) {
                                                                                                                                                                                                                        id = R.id.viewPager;
                                                                                                                                                                                                                        // With the pager found, only the image under
                                                                                                                                                                                                                        // R.id.imageView_0c80 remains, and a binding is
                                                                                                                                                                                                                        // returned only after that last check.
                                                                                                                                                                                                                        ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
                                                                                                                                                                                                                        if (viewPager != null) {
                                                                                                                                                                                                                            id = R.id.imageView_0c80;
                                                                                                                                                                                                                            ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView_0c80);
                                                                                                                                                                                                                            if (imageView != null) {
                                                                                                                                                                                                                                // Arguments are matched by position: llSection1,
                                                                                                                                                                                                                                // llSection2, llSection3 and llSection3Button fill
                                                                                                                                                                                                                                // sectionOne, sectionTwo, sectionThree and
                                                                                                                                                                                                                                // buttonRow, and textLabel6b, textLabel15b and
                                                                                                                                                                                                                                // textLabel18b are not among them. The cast requires
                                                                                                                                                                                                                                // the layout's root element to be a
                                                                                                                                                                                                                                // ConstraintLayout, otherwise it throws
                                                                                                                                                                                                                                // ClassCastException.
                                                                                                                                                                                                                                return new OnboardingBinding((ConstraintLayout) view, skipButton,
                                                                                                                                                                                                                                        slideOneLayout, slideTwoLayout, slideThreeLayout, pageIndicator, imageOne,
                                                                                                                                                                                                                                        imageTwo, imageThree, llSection1, llSection2, llSection3, llSection3Button,
                                                                                                                                                                                                                                        recyclerView, shimmerLayout, textLabel1, textLabel2, textLabel3, textLabel4,
                                                                                                                                                                                                                                        textLabel5, textLabel6, textLabel7, textLabel8, textLabel9, textLabel10,
                                                                                                                                                                                                                                        textLabel11, textLabel12, textLabel13, textLabel14, textLabel15, textLabel16,
                                                                                                                                                                                                                                        textLabel17, textLabel18, textLabel19, textLabel20, textLabel21, textLabel22,
                                                                                                                                                                                                                                        textLabel23, textLabel24, textLabel25, textLabel26, viewPager, imageView);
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

        // Reached by falling through from any failed check, since no branch has an else. Example:
        // with every view present except R.id.viewPager, id holds R.id.viewPager and the message
        // is the fixed prefix followed by that id's full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
