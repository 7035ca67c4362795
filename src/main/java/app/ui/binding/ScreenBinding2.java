package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Typed references to the views of one inflated screen. Only some of the views that inflate
 * requires are kept as fields; the others are checked for presence and then dropped.
 */
public final class ScreenBinding2 {
    /**
     * The inflated layout's root, already cast by inflate. It is exposed only through getRootView.
     */
    private final CoordinatorLayout rootView;

    /**
     * Built from the included layout, so its views are found under bodyAttrs and not directly
     * under the root.
     */
    public final Highlight2 highlight2;

    public final MaterialButton primaryActionButton;

    public final AppCompatButton secondaryActionButton;

    public final MaterialButton confirmButton;

    public final MaterialButton retryButton;

    public final ConstraintLayout actionRowsSheetHeader;

    public final ConstraintLayout bodyLayout;

    public final ConstraintLayout footerLayout;

    public final View dividerTop;

    public final AppCompatImageButton navIcon;

    public final AppCompatImageButton closeButton;

    public final AppCompatImageView headerIcon;

    public final ShapeableImageView imagePreview;

    public final NestedScrollView scrollView;

    public final ProgressBar progressBar;

    /**
     * Holds a LinearLayoutCompat, not a text view. The layout entry under this id must match that
     * type.
     */
    public final LinearLayoutCompat footerText;

    public final RecyclerView recyclerView;

    public final RecyclerView secondaryRecyclerView;

    public final RecyclerView recentRecyclerView;

    public final RecyclerView primaryRecyclerView;

    public final ShimmerFrameLayout shimmerLayout;

    public final TextView titleText;

    public final TextView valueSecondaryText;

    public final AppCompatTextView endText;

    public final AppCompatTextView nameText;

    public final AppCompatTextView statText;

    public final TextView dateText;

    public final TextView timeText;

    public final TextView metaText;

    public final TextView infoText;

    public final TextView detailText;

    public final TextView footerTextView;

    public final AppCompatTextView expandedText;

    public final AppCompatTextView labelText;

    public final AppCompatTextView contentText;

    public final TextView actionRowsTitleText;

    public final TextView titleInfoText;

    public final TextView moreText;

    public final TextView captionImageText;

    public final TextView captionText;

    public final TextView subtitleText;

    public final AppCompatTextView subtitleInfoText;

    public final AppCompatTextView subimageText;

    public final TextView valueTextView;

    public final TextView value1Text;

    public final TextView tagText;

    public final TextView titleTextView;

    public final TextView pill2Text;

    public final AppCompatTextView descriptionTextView;

    public final TextView value3Text;

    public final TextView stateTextView;

    /**
     * Declared as TextView. The lookup casts to TextView, so the layout entry must be a TextView
     * or a subclass of it.
     */
    public final TextView dividerFirst;

    /**
     * Stored as a plain View, so any view type under its id is accepted.
     */
    public final View overlayView;

    /**
     * Private, so instances come only from inflate. That method passes only views it has already
     * null-checked. No checks are repeated here, so a caller-visible field is never null.
     */
    private ScreenBinding2(CoordinatorLayout rootView, Highlight2 highlight2, MaterialButton primaryActionButton,
                           AppCompatButton secondaryActionButton, MaterialButton confirmButton,
                           MaterialButton retryButton, ConstraintLayout actionRowsSheetHeader,
                           ConstraintLayout bodyLayout, ConstraintLayout footerLayout, View dividerTop,
                           AppCompatImageButton navIcon, AppCompatImageButton closeButton,
                           AppCompatImageView headerIcon, ShapeableImageView imagePreview,
                           NestedScrollView scrollView, ProgressBar progressBar, LinearLayoutCompat footerText,
                           RecyclerView recyclerView, RecyclerView secondaryRecyclerView,
                           RecyclerView recentRecyclerView, RecyclerView primaryRecyclerView,
                           ShimmerFrameLayout shimmerLayout, TextView titleText, TextView valueSecondaryText,
                           AppCompatTextView endText, AppCompatTextView nameText, AppCompatTextView statText,
                           TextView dateText, TextView timeText, TextView metaText, TextView infoText,
                           TextView detailText, TextView footerTextView, AppCompatTextView expandedText,
                           AppCompatTextView labelText, AppCompatTextView contentText,
                           TextView actionRowsTitleText, TextView titleInfoText, TextView moreText,
                           TextView captionImageText, TextView captionText, TextView subtitleText,
                           AppCompatTextView subtitleInfoText, AppCompatTextView subimageText,
                           TextView valueTextView, TextView value1Text, TextView tagText, TextView titleTextView,
                           TextView pill2Text, AppCompatTextView descriptionTextView, TextView value3Text,
                           TextView stateTextView, TextView dividerFirst, View overlayView) {
        // Plain field copies in parameter order. The constructor does no lookups or casts, so all
        // validation stays in inflate.
        this.rootView = rootView;
        this.highlight2 = highlight2;
        this.primaryActionButton = primaryActionButton;
        this.secondaryActionButton = secondaryActionButton;
        this.confirmButton = confirmButton;
        this.retryButton = retryButton;
        this.actionRowsSheetHeader = actionRowsSheetHeader;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.dividerTop = dividerTop;
        this.navIcon = navIcon;
        this.closeButton = closeButton;
        this.headerIcon = headerIcon;
        this.imagePreview = imagePreview;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.recentRecyclerView = recentRecyclerView;
        this.primaryRecyclerView = primaryRecyclerView;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
        this.valueSecondaryText = valueSecondaryText;
        this.endText = endText;
        this.nameText = nameText;
        this.statText = statText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.metaText = metaText;
        this.infoText = infoText;
        this.detailText = detailText;
        this.footerTextView = footerTextView;
        this.expandedText = expandedText;
        this.labelText = labelText;
        this.contentText = contentText;
        this.actionRowsTitleText = actionRowsTitleText;
        this.titleInfoText = titleInfoText;
        this.moreText = moreText;
        this.captionImageText = captionImageText;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.subtitleInfoText = subtitleInfoText;
        this.subimageText = subimageText;
        this.valueTextView = valueTextView;
        this.value1Text = value1Text;
        this.tagText = tagText;
        this.titleTextView = titleTextView;
        this.pill2Text = pill2Text;
        this.descriptionTextView = descriptionTextView;
        this.value3Text = value3Text;
        this.stateTextView = stateTextView;
        this.dividerFirst = dividerFirst;
        this.overlayView = overlayView;
    }

    /**
     * Builds the binding from a freshly inflated layout. Every listed view is required: the first
     * null result, in the fixed order below, ends the method with a NullPointerException naming
     * that view's resource. The returned root is not attached to parent, so the caller must add
     * it.
     */
    public static ScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the inflated tree is not added to parent. parent only supplies
        // layout parameters, and a null parent is accepted by LayoutInflater. Because the root is
        // not attached, inflate always returns the layout's own root view and never the parent.
        View root = inflater.inflate(2131558570, parent, false);
        // Starts at the id of the first lookup, so a null on the very first call is reported with
        // the right id. Every later lookup sets idCheck again just before its own call. A new
        // lookup added without that assignment would report the id of the view before it.
        int idCheck = 2131362173;
        // A missing view of the root layout leaves this block and is reported with idCheck.
        missing:
        {
            // The cast is applied before the null check. Casting null does not throw in Java, so a
            // missing view reaches the check instead of failing at the cast. A view that exists
            // with an incompatible type throws ClassCastException instead.
            LinearLayoutCompat leadingSection = (LinearLayoutCompat) p_2.h(root, 2131362173);
            if (leadingSection != null) {
                idCheck = 2131362174;
                LinearLayoutCompat subtitleSection = (LinearLayoutCompat) p_2.h(root, 2131362174);
                if (subtitleSection != null) {
                    idCheck = 2131362176;
                    // Not cast, so any view type under this id passes. Only its presence is
                    // required.
                    View identityDisplay = p_2.h(root, 2131362176);
                    if (identityDisplay != null) {
                        idCheck = 2131362177;
                        View primaryTextSection = p_2.h(root, 2131362177);
                        if (primaryTextSection != null) {
                            idCheck = 2131362181;
                            AppCompatTextView secondaryText = (AppCompatTextView) p_2.h(root, 2131362181);
                            if (secondaryText != null) {
                                idCheck = 2131362182;
                                AppCompatTextView emailText = (AppCompatTextView) p_2.h(root, 2131362182);
                                if (emailText != null) {
                                    idCheck = 2131362183;
                                    AppCompatImageView iconImage = (AppCompatImageView) p_2.h(root, 2131362183);
                                    if (iconImage != null) {
                                        idCheck = 2131362184;
                                        AppCompatImageView arrowIcon = (AppCompatImageView) p_2.h(root, 2131362184);
                                        if (arrowIcon != null) {
                                            idCheck = 2131362185;
                                            FrameLayout beforeSection = (FrameLayout) p_2.h(root, 2131362185);
                                            if (beforeSection != null) {
                                                idCheck = 2131362186;
                                                FrameLayout afterSection = (FrameLayout) p_2.h(root, 2131362186);
                                                if (afterSection != null) {
                                                    idCheck = 2131362190;
                                                    // Kept as a plain View because it serves as the
                                                    // search root for the included layout. It is cast to
                                                    // ConstraintLayout only once its children are
                                                    // confirmed.
                                                    View bodyAttrs = p_2.h(root, 2131362190);
                                                    if (bodyAttrs != null) {
                                                        // Views of the included layout are reported against that layout.
                                                        int idCheck1 = 2131363050;
                                                        // Searched under bodyAttrs, not under root. These
                                                        // ids only need to exist inside the included
                                                        // subtree, and a match elsewhere in the outer layout
                                                        // would not count.
                                                        ShapeableImageView avatarImage = (ShapeableImageView) p_2.h(bodyAttrs, 2131363050);
                                                        if (avatarImage != null) {
                                                            idCheck1 = 2131363976;
                                                            TextView groupTitleText = (TextView) p_2.h(bodyAttrs, 2131363976);
                                                            if (groupTitleText != null) {
                                                                idCheck1 = 2131363991;
                                                                TextView pill1Text = (TextView) p_2.h(bodyAttrs, 2131363991);
                                                                if (pill1Text != null) {
                                                                    idCheck1 = 2131364242;
                                                                    TextView overlayText = (TextView) p_2.h(bodyAttrs, 2131364242);
                                                                    if (overlayText != null) {
                                                                        idCheck1 = 2131364249;
                                                                        TextView value2Text = (TextView) p_2.h(bodyAttrs, 2131364249);
                                                                        if (value2Text != null) {
                                                                            idCheck1 = 2131364363;
                                                                            TextView label1Text = (TextView) p_2.h(bodyAttrs, 2131364363);
                                                                            if (label1Text != null) {
                                                                                idCheck1 = 2131364364;
                                                                                TextView label2Text = (TextView) p_2.h(bodyAttrs, 2131364364);
                                                                                if (label2Text != null) {
                                                                                    idCheck1 = 2131364438;
                                                                                    AppCompatTextView metaValueText = (AppCompatTextView) p_2.h(bodyAttrs, 2131364438);
                                                                                    if (metaValueText != null) {
                                                                                        idCheck1 = 2131364440;
                                                                                        AppCompatTextView sideText = (AppCompatTextView) p_2.h(bodyAttrs, 2131364440);
                                                                                        if (sideText != null) {
                                                                                            idCheck1 = 2131364451;
                                                                                            AppCompatTextView topText = (AppCompatTextView) p_2.h(bodyAttrs, 2131364451);
                                                                                            if (topText != null) {
                                                                                                idCheck1 = 2131364549;
                                                                                                TextView valueText = (TextView) p_2.h(bodyAttrs, 2131364549);
                                                                                                // The four checks from here to the Highlight2
                                                                                                // construction are not indented further. They are
                                                                                                // still nested, and each one closes after the break
                                                                                                // below.
                                                                                                if (valueText != null) {
                                                                                                idCheck1 = 2131364775;
                                                                                                TextView statusText = (TextView) p_2.h(bodyAttrs, 2131364775);
                                                                                                if (statusText != null) {
                                                                                                idCheck1 = 2131364776;
                                                                                                TextView captionInfoText = (TextView) p_2.h(bodyAttrs, 2131364776);
                                                                                                if (captionInfoText != null) {
                                                                                                idCheck1 = 2131364944;
                                                                                                // Only checked for presence, never kept. The view
                                                                                                // must still exist under bodyAttrs, or the included
                                                                                                // layout is reported as missing it.
                                                                                                if (p_2.h(bodyAttrs, 2131364944) != null) {
                                                                                                // Built as soon as the included layout has passed
                                                                                                // its checks, and before the remaining root views
                                                                                                // are looked up. If a later root view is missing,
                                                                                                // this object is dropped and inflate throws, so no
                                                                                                // caller ever sees a Highlight2 paired with a
                                                                                                // partial binding. bodyAttrs is cast to
                                                                                                // ConstraintLayout only here, after its children
                                                                                                // were found. A different root type in the included
                                                                                                // layout throws ClassCastException at this point.
                                                                                                Highlight2 highlight2 = new Highlight2((ConstraintLayout) bodyAttrs,
                                                                                                        avatarImage, groupTitleText, pill1Text, overlayText, value2Text, label1Text, label2Text,
                                                                                                        metaValueText, sideText, topText, valueText, statusText, captionInfoText,
                                                                                                        0);
                                                                                                // Lookups resume against the outer root, so failures
                                                                                                // from here on are tracked in idCheck again.
                                                                                                // idCheck1 stays at its last value but is never
                                                                                                // reported on this path.
                                                                                                idCheck = 2131362191;
                                                                                                View actionRowsTitle = p_2.h(root, 2131362191);
                                                                                                if (actionRowsTitle != null) {
                                                                                                // The returned value is not kept. The call runs
                                                                                                // before the remaining root views are looked up, so
                                                                                                // anything it throws surfaces ahead of a later
                                                                                                // missing-view report.
                                                                                                SummaryBinding.bindPrimary(actionRowsTitle);
                                                                                                idCheck = 2131362193;
                                                                                                View actionRowsSubheader = p_2.h(root, 2131362193);
                                                                                                if (actionRowsSubheader != null) {
                                                                                                // As with the summary view above, the result is
                                                                                                // discarded. The call happens in this position of
                                                                                                // the chain, before the rest of the root is checked.
                                                                                                StatusRowBinding.bind(actionRowsSubheader);
                                                                                                idCheck = 2131362198;
                                                                                                // Not cast, so the layout may use any view type
                                                                                                // under this id.
                                                                                                View inlineCheckbox = p_2.h(root, 2131362198);
                                                                                                if (inlineCheckbox != null) {
                                                                                                idCheck = 2131362199;
                                                                                                AppCompatTextView badgeText = (AppCompatTextView) p_2.h(root, 2131362199);
                                                                                                if (badgeText != null) {
                                                                                                idCheck = 2131362200;
                                                                                                AppCompatTextView captionTopText = (AppCompatTextView) p_2.h(root, 2131362200);
                                                                                                if (captionTopText != null) {
                                                                                                idCheck = 2131362255;
                                                                                                MaterialButton primaryActionButton = (MaterialButton) p_2.h(root, 2131362255);
                                                                                                if (primaryActionButton != null) {
                                                                                                idCheck = 2131362271;
                                                                                                AppCompatButton secondaryActionButton = (AppCompatButton) p_2.h(root, 2131362271);
                                                                                                if (secondaryActionButton != null) {
                                                                                                idCheck = 2131362272;
                                                                                                // Like several other lookups in this chain, this
                                                                                                // result is only null-checked and not passed to the
                                                                                                // constructor. The view must still exist in the
                                                                                                // layout, or inflate throws for it.
                                                                                                AppCompatButton cancelButton = (AppCompatButton) p_2.h(root, 2131362272);
                                                                                                if (cancelButton != null) {
                                                                                                idCheck = 2131362286;
                                                                                                MaterialButton confirmButton = (MaterialButton) p_2.h(root, 2131362286);
                                                                                                if (confirmButton != null) {
                                                                                                idCheck = 2131362334;
                                                                                                MaterialButton retryButton = (MaterialButton) p_2.h(root, 2131362334);
                                                                                                if (retryButton != null) {
                                                                                                idCheck = 2131362457;
                                                                                                ConstraintLayout actionRowsSheetHeader = (ConstraintLayout) p_2.h(root, 2131362457);
                                                                                                if (actionRowsSheetHeader != null) {
                                                                                                idCheck = 2131362482;
                                                                                                ConstraintLayout bodyLayout = (ConstraintLayout) p_2.h(root, 2131362482);
                                                                                                if (bodyLayout != null) {
                                                                                                idCheck = 2131362483;
                                                                                                ConstraintLayout footerLayout = (ConstraintLayout) p_2.h(root, 2131362483);
                                                                                                if (footerLayout != null) {
                                                                                                idCheck = 2131362521;
                                                                                                ConstraintLayout infoLayout = (ConstraintLayout) p_2.h(root, 2131362521);
                                                                                                if (infoLayout != null) {
                                                                                                idCheck = 2131362531;
                                                                                                ConstraintLayout previewLayout = (ConstraintLayout) p_2.h(root, 2131362531);
                                                                                                if (previewLayout != null) {
                                                                                                idCheck = 2131362579;
                                                                                                RelativeLayout statusLayout = (RelativeLayout) p_2.h(root, 2131362579);
                                                                                                if (statusLayout != null) {
                                                                                                idCheck = 2131362580;
                                                                                                RelativeLayout tagLayout = (RelativeLayout) p_2.h(root, 2131362580);
                                                                                                if (tagLayout != null) {
                                                                                                idCheck = 2131362616;
                                                                                                View dividerTop = p_2.h(root, 2131362616);
                                                                                                if (dividerTop != null) {
                                                                                                idCheck = 2131362620;
                                                                                                View dividerSecondary = p_2.h(root, 2131362620);
                                                                                                if (dividerSecondary != null) {
                                                                                                idCheck = 2131362624;
                                                                                                View dividerThird = p_2.h(root, 2131362624);
                                                                                                if (dividerThird != null) {
                                                                                                idCheck = 2131363019;
                                                                                                AppCompatImageButton navIcon = (AppCompatImageButton) p_2.h(root, 2131363019);
                                                                                                if (navIcon != null) {
                                                                                                idCheck = 2131363020;
                                                                                                AppCompatImageButton closeButton = (AppCompatImageButton) p_2.h(root, 2131363020);
                                                                                                if (closeButton != null) {
                                                                                                idCheck = 2131363045;
                                                                                                AppCompatImageView headerIcon = (AppCompatImageView) p_2.h(root, 2131363045);
                                                                                                if (headerIcon != null) {
                                                                                                idCheck = 2131363046;
                                                                                                AppCompatImageView statusIcon = (AppCompatImageView) p_2.h(root, 2131363046);
                                                                                                if (statusIcon != null) {
                                                                                                idCheck = 2131363056;
                                                                                                ShapeableImageView imagePreview = (ShapeableImageView) p_2.h(root, 2131363056);
                                                                                                if (imagePreview != null) {
                                                                                                idCheck = 2131363057;
                                                                                                ShapeableImageView imageBefore = (ShapeableImageView) p_2.h(root, 2131363057);
                                                                                                if (imageBefore != null) {
                                                                                                idCheck = 2131363426;
                                                                                                NestedScrollView scrollView = (NestedScrollView) p_2.h(root, 2131363426);
                                                                                                if (scrollView != null) {
                                                                                                idCheck = 2131363512;
                                                                                                ProgressBar progressBar = (ProgressBar) p_2.h(root, 2131363512);
                                                                                                if (progressBar != null) {
                                                                                                idCheck = 2131363521;
                                                                                                LinearLayoutCompat footerText = (LinearLayoutCompat) p_2.h(root, 2131363521);
                                                                                                if (footerText != null) {
                                                                                                idCheck = 2131363522;
                                                                                                LinearLayoutCompat headerContainer = (LinearLayoutCompat) p_2.h(root, 2131363522);
                                                                                                if (headerContainer != null) {
                                                                                                idCheck = 2131363683;
                                                                                                RecyclerView recyclerView = (RecyclerView) p_2.h(root, 2131363683);
                                                                                                if (recyclerView != null) {
                                                                                                idCheck = 2131363739;
                                                                                                RecyclerView secondaryRecyclerView = (RecyclerView) p_2.h(root, 2131363739);
                                                                                                if (secondaryRecyclerView != null) {
                                                                                                idCheck = 2131363750;
                                                                                                RecyclerView recentRecyclerView = (RecyclerView) p_2.h(root, 2131363750);
                                                                                                if (recentRecyclerView != null) {
                                                                                                idCheck = 2131363753;
                                                                                                RecyclerView primaryRecyclerView = (RecyclerView) p_2.h(root, 2131363753);
                                                                                                if (primaryRecyclerView != null) {
                                                                                                idCheck = 2131363804;
                                                                                                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) p_2.h(root, 2131363804);
                                                                                                if (shimmerLayout != null) {
                                                                                                idCheck = 2131364052;
                                                                                                LinearLayoutCompat statContainer = (LinearLayoutCompat) p_2.h(root, 2131364052);
                                                                                                if (statContainer != null) {
                                                                                                idCheck = 2131364053;
                                                                                                LinearLayoutCompat statusChipLayout = (LinearLayoutCompat) p_2.h(root, 2131364053);
                                                                                                if (statusChipLayout != null) {
                                                                                                idCheck = 2131364126;
                                                                                                TextView titleText = (TextView) p_2.h(root, 2131364126);
                                                                                                if (titleText != null) {
                                                                                                idCheck = 2131364127;
                                                                                                TextView valueSecondaryText = (TextView) p_2.h(root, 2131364127);
                                                                                                if (valueSecondaryText != null) {
                                                                                                idCheck = 2131364194;
                                                                                                AppCompatTextView endText = (AppCompatTextView) p_2.h(root, 2131364194);
                                                                                                if (endText != null) {
                                                                                                idCheck = 2131364195;
                                                                                                AppCompatTextView nameLabelText = (AppCompatTextView) p_2.h(root, 2131364195);
                                                                                                if (nameLabelText != null) {
                                                                                                idCheck = 2131364199;
                                                                                                AppCompatTextView nameText = (AppCompatTextView) p_2.h(root, 2131364199);
                                                                                                if (nameText != null) {
                                                                                                idCheck = 2131364201;
                                                                                                AppCompatTextView InfoText = (AppCompatTextView) p_2.h(root, 2131364201);
                                                                                                if (InfoText != null) {
                                                                                                idCheck = 2131364225;
                                                                                                AppCompatTextView statText = (AppCompatTextView) p_2.h(root, 2131364225);
                                                                                                if (statText != null) {
                                                                                                idCheck = 2131364226;
                                                                                                TextView dateText = (TextView) p_2.h(root, 2131364226);
                                                                                                if (dateText != null) {
                                                                                                idCheck = 2131364227;
                                                                                                TextView timeText = (TextView) p_2.h(root, 2131364227);
                                                                                                if (timeText != null) {
                                                                                                idCheck = 2131364228;
                                                                                                TextView metaText = (TextView) p_2.h(root, 2131364228);
                                                                                                if (metaText != null) {
                                                                                                idCheck = 2131364229;
                                                                                                TextView infoText = (TextView) p_2.h(root, 2131364229);
                                                                                                if (infoText != null) {
                                                                                                idCheck = 2131364230;
                                                                                                TextView detailText = (TextView) p_2.h(root, 2131364230);
                                                                                                if (detailText != null) {
                                                                                                idCheck = 2131364231;
                                                                                                TextView footerTextView = (TextView) p_2.h(root, 2131364231);
                                                                                                if (footerTextView != null) {
                                                                                                idCheck = 2131364257;
                                                                                                AppCompatTextView expandedText = (AppCompatTextView) p_2.h(root, 2131364257);
                                                                                                if (expandedText != null) {
                                                                                                idCheck = 2131364258;
                                                                                                AppCompatTextView labelText = (AppCompatTextView) p_2.h(root, 2131364258);
                                                                                                if (labelText != null) {
                                                                                                idCheck = 2131364263;
                                                                                                AppCompatTextView contentText = (AppCompatTextView) p_2.h(root, 2131364263);
                                                                                                if (contentText != null) {
                                                                                                idCheck = 2131364342;
                                                                                                TextView actionRowsTitleText = (TextView) p_2.h(root, 2131364342);
                                                                                                if (actionRowsTitleText != null) {
                                                                                                idCheck = 2131364343;
                                                                                                TextView titleInfoText = (TextView) p_2.h(root, 2131364343);
                                                                                                if (titleInfoText != null) {
                                                                                                idCheck = 2131364359;
                                                                                                TextView moreText = (TextView) p_2.h(root, 2131364359);
                                                                                                if (moreText != null) {
                                                                                                idCheck = 2131364360;
                                                                                                TextView captionImageText = (TextView) p_2.h(root, 2131364360);
                                                                                                if (captionImageText != null) {
                                                                                                idCheck = 2131364361;
                                                                                                TextView captionText = (TextView) p_2.h(root, 2131364361);
                                                                                                if (captionText != null) {
                                                                                                idCheck = 2131364362;
                                                                                                TextView subtitleText = (TextView) p_2.h(root, 2131364362);
                                                                                                if (subtitleText != null) {
                                                                                                idCheck = 2131364382;
                                                                                                AppCompatTextView buttonTextView = (AppCompatTextView) p_2.h(root, 2131364382);
                                                                                                if (buttonTextView != null) {
                                                                                                idCheck = 2131364456;
                                                                                                AppCompatTextView subtitleInfoText = (AppCompatTextView) p_2.h(root, 2131364456);
                                                                                                if (subtitleInfoText != null) {
                                                                                                idCheck = 2131364457;
                                                                                                AppCompatTextView subimageText = (AppCompatTextView) p_2.h(root, 2131364457);
                                                                                                if (subimageText != null) {
                                                                                                idCheck = 2131364516;
                                                                                                TextView valueTextView = (TextView) p_2.h(root, 2131364516);
                                                                                                if (valueTextView != null) {
                                                                                                idCheck = 2131364517;
                                                                                                TextView value1Text = (TextView) p_2.h(root, 2131364517);
                                                                                                if (value1Text != null) {
                                                                                                idCheck = 2131364518;
                                                                                                TextView tagText = (TextView) p_2.h(root, 2131364518);
                                                                                                if (tagText != null) {
                                                                                                idCheck = 2131364519;
                                                                                                TextView titleTextView = (TextView) p_2.h(root, 2131364519);
                                                                                                if (titleTextView != null) {
                                                                                                idCheck = 2131364587;
                                                                                                TextView pill2Text = (TextView) p_2.h(root, 2131364587);
                                                                                                if (pill2Text != null) {
                                                                                                idCheck = 2131364588;
                                                                                                // A separate id from footerTextView. Only
                                                                                                // footerTextView is stored, but this one must also
                                                                                                // be present.
                                                                                                TextView footerTextView1 = (TextView) p_2.h(root, 2131364588);
                                                                                                if (footerTextView1 != null) {
                                                                                                idCheck = 2131364622;
                                                                                                AppCompatTextView captionDetailText = (AppCompatTextView) p_2.h(root, 2131364622);
                                                                                                if (captionDetailText != null) {
                                                                                                idCheck = 2131364623;
                                                                                                AppCompatTextView title2Text = (AppCompatTextView) p_2.h(root, 2131364623);
                                                                                                if (title2Text != null) {
                                                                                                idCheck = 2131364634;
                                                                                                AppCompatTextView stateText = (AppCompatTextView) p_2.h(root, 2131364634);
                                                                                                if (stateText != null) {
                                                                                                idCheck = 2131364635;
                                                                                                AppCompatTextView actionRowsTitleInfoText = (AppCompatTextView) p_2.h(root, 2131364635);
                                                                                                if (actionRowsTitleInfoText != null) {
                                                                                                idCheck = 2131364643;
                                                                                                AppCompatTextView summaryText = (AppCompatTextView) p_2.h(root, 2131364643);
                                                                                                if (summaryText != null) {
                                                                                                idCheck = 2131364679;
                                                                                                AppCompatTextView descriptionTextView = (AppCompatTextView) p_2.h(root, 2131364679);
                                                                                                if (descriptionTextView != null) {
                                                                                                idCheck = 2131364744;
                                                                                                TextView value3Text = (TextView) p_2.h(root, 2131364744);
                                                                                                if (value3Text != null) {
                                                                                                idCheck = 2131364745;
                                                                                                TextView headerTextView0 = (TextView) p_2.h(root, 2131364745);
                                                                                                if (headerTextView0 != null) {
                                                                                                idCheck = 2131364819;
                                                                                                TextView typeText = (TextView) p_2.h(root, 2131364819);
                                                                                                if (typeText != null) {
                                                                                                idCheck = 2131364820;
                                                                                                TextView statusTextView = (TextView) p_2.h(root, 2131364820);
                                                                                                if (statusTextView != null) {
                                                                                                idCheck = 2131364822;
                                                                                                TextView stateTextView = (TextView) p_2.h(root, 2131364822);
                                                                                                if (stateTextView != null) {
                                                                                                idCheck = 2131364824;
                                                                                                TextView value4Text = (TextView) p_2.h(root, 2131364824);
                                                                                                if (value4Text != null) {
                                                                                                idCheck = 2131364890;
                                                                                                TextView dividerFirst = (TextView) p_2.h(root, 2131364890);
                                                                                                if (dividerFirst != null) {
                                                                                                idCheck = 2131364891;
                                                                                                TextView pill3Text = (TextView) p_2.h(root, 2131364891);
                                                                                                if (pill3Text != null) {
                                                                                                idCheck = 2131364897;
                                                                                                AppCompatTextView topTitleText = (AppCompatTextView) p_2.h(root, 2131364897);
                                                                                                if (topTitleText != null) {
                                                                                                idCheck = 2131364974;
                                                                                                // The last stored view. The lookup after it is
                                                                                                // required but not kept.
                                                                                                View overlayView = p_2.h(root, 2131364974);
                                                                                                if (overlayView != null) {
                                                                                                idCheck = 2131364996;
                                                                                                // The final required view. A new required view
                                                                                                // belongs inside this innermost check, before the
                                                                                                // return, so a miss still reaches the root report
                                                                                                // through the break.
                                                                                                View statusContainer = p_2.h(root, 2131364996);
                                                                                                if (statusContainer != null) {
                                                                                                // The root is cast only after every required view
                                                                                                // has been found. If the layout's root is not a
                                                                                                // CoordinatorLayout, this cast throws
                                                                                                // ClassCastException, and the missing-view message
                                                                                                // is not used. Arguments are positional and many
                                                                                                // share the TextView or AppCompatTextView type.
                                                                                                // Putting two of them in the wrong order still
                                                                                                // compiles and silently wires a field to the wrong
                                                                                                // view, so this list must follow the constructor's
                                                                                                // parameter order exactly.
                                                                                                return new ScreenBinding2((CoordinatorLayout) root, highlight2,
                                                                                                        primaryActionButton, secondaryActionButton, confirmButton, retryButton,
                                                                                                        actionRowsSheetHeader, bodyLayout, footerLayout, dividerTop,
                                                                                                        navIcon, closeButton, headerIcon, imagePreview,
                                                                                                        scrollView, progressBar, footerText, recyclerView, secondaryRecyclerView,
                                                                                                        recentRecyclerView, primaryRecyclerView, shimmerLayout, titleText, valueSecondaryText,
                                                                                                        endText, nameText, statText, dateText, timeText,
                                                                                                        metaText, infoText, detailText, footerTextView, expandedText,
                                                                                                        labelText, contentText, actionRowsTitleText, titleInfoText, moreText,
                                                                                                        captionImageText, captionText, subtitleText, subtitleInfoText, subimageText,
                                                                                                        valueTextView, value1Text, tagText, titleTextView, pill2Text,
                                                                                                        descriptionTextView, value3Text, stateTextView, dividerFirst, overlayView);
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
                                                                                                // Reached only when every view of the included
                                                                                                // layout was found but a root view checked after it
                                                                                                // is missing. The break jumps past the
                                                                                                // included-layout report below, so the thrown
                                                                                                // message names idCheck, the root id that failed,
                                                                                                // and not idCheck1. Without the break, control would
                                                                                                // fall through to that report and blame the last
                                                                                                // included view, which was in fact found.
                                                                                                break missing;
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
                                                        // Reached only when a lookup under bodyAttrs returns
                                                        // null. idCheck1 holds the id of that lookup, so the
                                                        // message names the included view that is missing,
                                                        // not bodyAttrs itself. getResourceName throws
                                                        // Resources.NotFoundException for an id the
                                                        // resources don't know, and that exception would
                                                        // then escape instead of this NullPointerException.
                                                        String msg = "Missing required view with ID: "
                                                                .concat(bodyAttrs.getResources().getResourceName(idCheck1));
                                                        throw new NullPointerException(msg);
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
        // Reached in two ways: a root lookup before bodyAttrs returned null and control left the
        // labeled block normally, or a root lookup after the included layout returned null and the
        // break above was taken. In both cases idCheck was set just before the failing lookup, so
        // the message names that view. inflate never returns null; a missing view always ends in
        // this exception.
        String msg = "Missing required view with ID: ".concat(root.getResources().getResourceName(idCheck));
        throw new NullPointerException(msg);
    }

    /**
     * Returns the same CoordinatorLayout that inflate cast. It is not attached to any parent until
     * the caller adds it.
     */
    public CoordinatorLayout getRootView() {
        return this.rootView;
    }
}
