/*
 * Inflates the screen_2 layout without attaching it, then checks a long fixed sequence of required
 * views by id, most under the inflated root and one group under the root of an included layout
 * found at R.id.highlight2. The lookups are nested if-blocks, so the first missing view stops the
 * search and ends in a NullPointerException naming its resource. The id of the current root lookup
 * is tracked in idCheck and the id of the current included lookup in idCheck1. The included views
 * are wrapped in a Highlight2, two root views are passed to SummaryBinding.bindPrimary and
 * StatusRowBinding.bind, and a subset of the found views reaches the private constructor, which
 * stores them in public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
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

    /**
     * Filled from the view at R.id.timeStatusChip, cast to MaterialButton during inflate. It is
     * the first button id checked after the two bind calls, so when several button ids are absent
     * the message names this one.
     */
    public final MaterialButton primaryActionButton;

    /**
     * Filled from R.id.appCompatButton as an AppCompatButton. A MaterialButton at this id also
     * passes the cast, because MaterialButton extends AppCompatButton.
     */
    public final AppCompatButton secondaryActionButton;

    /**
     * Filled from R.id.btnDecline and cast to MaterialButton. A plain Button at that id fails the
     * cast, since Button is not a MaterialButton subtype.
     */
    public final MaterialButton confirmButton;

    /**
     * Filled from R.id.btnRetry, which is checked right after R.id.btnDecline. When both are
     * absent, the message names only btnDecline, because the retry lookup is never reached.
     */
    public final MaterialButton retryButton;

    /**
     * Holds the ConstraintLayout at R.id.clPayMethodTop, the first of three ConstraintLayout ids
     * whose views are stored in a row, followed by clTop and clWallet.
     */
    public final ConstraintLayout actionRowsSheetHeader;

    /**
     * Holds the ConstraintLayout at R.id.clTop. The cast accepts ConstraintLayout or any subclass
     * of it at that id.
     */
    public final ConstraintLayout bodyLayout;

    /**
     * Holds the ConstraintLayout at R.id.clWallet. The two ConstraintLayout lookups after it, at
     * container_02d9 and previewLayout, must also succeed, although neither view is stored.
     */
    public final ConstraintLayout footerLayout;

    /**
     * Filled from R.id.dividerTop as a plain View, so the layout may use any widget there. It is
     * the first of three divider ids checked in a row, and only this one is stored.
     */
    public final View dividerTop;

    /**
     * Filled from R.id.closeButton, while the field named closeButton comes from
     * R.id.closeButton_04cc. Keep the two ids paired with the right fields when editing the layout
     * or the lookups.
     */
    public final AppCompatImageButton navIcon;

    /**
     * Filled from R.id.closeButton_04cc, checked directly after R.id.closeButton. Both entries
     * must be AppCompatImageButton or a subclass of it.
     */
    public final AppCompatImageButton closeButton;

    /**
     * Holds the AppCompatImageView at R.id.imageView. The view at R.id.statusIcon, looked up next
     * with the same type, must also be present but is not kept.
     */
    public final AppCompatImageView headerIcon;

    /**
     * Holds the ShapeableImageView at R.id.ivProfilePictureCircularDoc. ShapeableImageView extends
     * AppCompatImageView, but the cast needs the narrower type, so a plain AppCompatImageView at
     * this id throws ClassCastException.
     */
    public final ShapeableImageView imagePreview;

    /**
     * Holds the NestedScrollView at R.id.scrollView_0662. Views placed inside the scroll view are
     * still found by the root lookups, because findChildViewById searches the whole subtree below
     * each child of the root.
     */
    public final NestedScrollView scrollView;

    /**
     * Holds the ProgressBar at R.id.progressBar. The cast accepts any ProgressBar subclass at that
     * id.
     */
    public final ProgressBar progressBar;

    /**
     * Holds a LinearLayoutCompat, not a text view. The layout entry under this id must match that
     * type.
     */
    public final LinearLayoutCompat footerText;

    /**
     * Holds the RecyclerView at R.id.listTwo, the first of four RecyclerView lookups, checked in
     * the order listTwo, secondaryRecyclerView, listFour, primaryRecyclerView.
     */
    public final RecyclerView recyclerView;

    /**
     * Holds the RecyclerView at R.id.secondaryRecyclerView, the second of the four list lookups.
     * Its id matches the field name.
     */
    public final RecyclerView secondaryRecyclerView;

    /**
     * Holds the RecyclerView at R.id.listFour. A missing listFour is reported only after listTwo
     * and secondaryRecyclerView have both been found.
     */
    public final RecyclerView recentRecyclerView;

    /**
     * Holds the RecyclerView at R.id.primaryRecyclerView, the last of the list lookups, checked
     * just before R.id.shimmerLayout.
     */
    public final RecyclerView primaryRecyclerView;

    /**
     * Holds the ShimmerFrameLayout at R.id.shimmerLayout. Its type comes from the
     * com.facebook.shimmer library, so the layout entry must be that class or a subclass of it for
     * the cast to pass.
     */
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Holds the TextView at R.id.tvAmount. The next stored field, valueSecondaryText, comes from
     * the sibling id R.id.tvAmount2.
     */
    public final TextView titleText;

    /**
     * Holds the TextView at R.id.tvAmount2. It is declared as TextView, so an AppCompatTextView in
     * the layout is accepted here as well.
     */
    public final TextView valueSecondaryText;

    /**
     * Holds the AppCompatTextView at R.id.titleText_0962. Unlike the TextView fields, this one
     * rejects a plain TextView at its id with ClassCastException.
     */
    public final AppCompatTextView endText;

    /**
     * Holds the AppCompatTextView at R.id.subtitleText_0967. The view at R.id.nameLabelText,
     * checked just before it, must be present but is not stored.
     */
    public final AppCompatTextView nameText;

    /**
     * Holds the AppCompatTextView at R.id.subtitleLabel. It is checked after R.id.InfoText, a
     * capitalized id that is distinct from R.id.infoText, which is used only inside the included
     * layout.
     */
    public final AppCompatTextView statText;

    /**
     * Holds the TextView at R.id.tvKilometers, the first of six ids with that base checked in a
     * row. The ids tvKilometers1 through tvKilometers5 fill timeText through footerTextView in
     * field order.
     */
    public final TextView dateText;

    /**
     * Holds the TextView at R.id.tvKilometers1. If R.id.tvKilometers is missing, this id is never
     * looked up and never named in the message.
     */
    public final TextView timeText;

    /**
     * Holds the TextView at R.id.tvKilometers2, the third of the tvKilometers series.
     */
    public final TextView metaText;

    /**
     * Holds the TextView at R.id.tvKilometers3, not the view at R.id.infoText. That id is searched
     * only under the included layout and ends up inside Highlight2.
     */
    public final TextView infoText;

    /**
     * Holds the TextView at R.id.tvKilometers4, the fifth of the tvKilometers series.
     */
    public final TextView detailText;

    /**
     * Holds the TextView at R.id.tvKilometers5. A separate id, R.id.footerTextView1, is required
     * further down the chain and is not stored in this field.
     */
    public final TextView footerTextView;

    /**
     * Holds the AppCompatTextView at R.id.expandedText, checked right after the last tvKilometers
     * id.
     */
    public final AppCompatTextView expandedText;

    /**
     * Holds the AppCompatTextView at R.id.labelText_09a2, the second of three AppCompatTextView
     * lookups that come before the tvLottery series.
     */
    public final AppCompatTextView labelText;

    /**
     * Holds the AppCompatTextView at R.id.contentText, the last lookup before R.id.tvLottery1.
     */
    public final AppCompatTextView contentText;

    /**
     * Holds the TextView at R.id.tvLottery1. The tvLottery ids 1 to 6 fill this field through
     * subtitleText, and ids 7 to 9 fill valueTextView, value1Text and tagText after three
     * AppCompatTextView lookups in between.
     */
    public final TextView actionRowsTitleText;

    /**
     * Holds the TextView at R.id.tvLottery2.
     */
    public final TextView titleInfoText;

    /**
     * Holds the TextView at R.id.tvLottery3.
     */
    public final TextView moreText;

    /**
     * Holds the TextView at R.id.tvLottery4.
     */
    public final TextView captionImageText;

    /**
     * Holds the TextView at R.id.tvLottery5.
     */
    public final TextView captionText;

    /**
     * Holds the TextView at R.id.tvLottery6. The view at R.id.subtitleText is a different one: it
     * is searched under the included layout and passed to Highlight2.
     */
    public final TextView subtitleText;

    /**
     * Holds the AppCompatTextView at R.id.priceLabel, looked up after R.id.buttonTextView, which
     * must be present but is not stored.
     */
    public final AppCompatTextView subtitleInfoText;

    /**
     * Holds the AppCompatTextView at R.id.totalLabel, the last lookup before the tvLottery series
     * resumes at tvLottery7.
     */
    public final AppCompatTextView subimageText;

    /**
     * Holds the TextView at R.id.tvLottery7.
     */
    public final TextView valueTextView;

    /**
     * Holds the TextView at R.id.tvLottery8.
     */
    public final TextView value1Text;

    /**
     * Holds the TextView at R.id.tvLottery9, the last of the tvLottery series.
     */
    public final TextView tagText;

    /**
     * Holds the TextView at R.id.tvRating. The view at R.id.titleText is looked up later into a
     * local and is not stored, so this field never refers to it.
     */
    public final TextView titleTextView;

    /**
     * Holds the TextView at R.id.tvSale. The lookup after it, R.id.footerTextView1, must also
     * succeed.
     */
    public final TextView pill2Text;

    /**
     * Holds the AppCompatTextView at R.id.descriptionTextView. It is the only one of the six
     * AppCompatTextView lookups from captionDetailText through descriptionTextView whose view is
     * stored.
     */
    public final AppCompatTextView descriptionTextView;

    /**
     * Holds the TextView at R.id.tvStatus. Its sibling id R.id.tvStatus1 fills stateTextView.
     */
    public final TextView value3Text;

    /**
     * Holds the TextView at R.id.tvStatus1, looked up after R.id.headerTextView0, R.id.titleText
     * and R.id.statusTextView, each of which must be present first.
     */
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
        // Receives the wrapper built in inflate, whose views were all found under R.id.highlight2
        // in this same root's tree.
        this.highlight2 = highlight2;
        // From here on, the assignment order follows the parameter list, which follows the
        // argument list in inflate. Keeping all three in the same order makes a misplaced argument
        // easier to spot.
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
        // The LinearLayoutCompat from R.id.footerText_06c1 lands here. It is unrelated to
        // footerTextView, which is a TextView from a different id.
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
        // The last parameter. A new stored view needs a field, a parameter, an assignment here and
        // an argument in the return of inflate, in matching positions.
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
        View root = inflater.inflate(R.layout.screen_2, parent, false);
        // Starts at the id of the first lookup, so a null on the very first call is reported with
        // the right id. Every later lookup sets idCheck again just before its own call. A new
        // lookup added without that assignment would report the id of the view before it.
        int idCheck = R.id.textView;
        // A missing view of the root layout leaves this block and is reported with idCheck.
        missing:
        {
            // The cast is applied before the null check. Casting null does not throw in Java, so a
            // missing view reaches the check instead of failing at the cast. A view that exists
            // with an incompatible type throws ClassCastException instead.
            LinearLayoutCompat leadingSection = ViewBindings.findChildViewById(root, R.id.textView);
            // A null here skips every nested block, so control leaves the labeled block normally
            // with idCheck still equal to R.id.textView and reaches the root report at the end of
            // inflate.
            if (leadingSection != null) {
                idCheck = R.id.subtitleSection;
                // Worked case: if R.id.textView exists but R.id.subtitleSection does not, idCheck
                // has just been set to R.id.subtitleSection, this check fails, and the root report
                // names subtitleSection.
                LinearLayoutCompat subtitleSection = ViewBindings.findChildViewById(root, R.id.subtitleSection);
                if (subtitleSection != null) {
                    idCheck = R.id.tvSubtitle;
                    // Not cast, so any view type under this id passes. Only its presence is
                    // required.
                    View identityDisplay = ViewBindings.findChildViewById(root, R.id.tvSubtitle);
                    if (identityDisplay != null) {
                        idCheck = R.id.primaryTextSection;
                        // Like R.id.tvSubtitle, this id is read as a plain View, so only its
                        // presence decides whether inflate goes on.
                        View primaryTextSection = ViewBindings.findChildViewById(root, R.id.primaryTextSection);
                        if (primaryTextSection != null) {
                            idCheck = R.id.text;
                            // Needs an AppCompatTextView at R.id.text. A plain TextView there
                            // throws ClassCastException at this assignment instead of the
                            // missing-view exception.
                            AppCompatTextView secondaryText = ViewBindings.findChildViewById(root, R.id.text);
                            if (secondaryText != null) {
                                idCheck = R.id.emailText;
                                // Worked case: a layout lacking only R.id.emailText passes the
                                // five lookups above and fails here. It leaves the labeled block
                                // with idCheck equal to R.id.emailText, and the message ends with
                                // that id's resource name, in the package:id/emailText form that
                                // getResourceName returns.
                                AppCompatTextView emailText = ViewBindings.findChildViewById(root, R.id.emailText);
                                if (emailText != null) {
                                    idCheck = R.id.imageViewBg;
                                    // The view at R.id.imageViewBg must be an AppCompatImageView
                                    // or a subclass of it. It is checked for presence only.
                                    AppCompatImageView iconImage = ViewBindings.findChildViewById(root, R.id.imageViewBg);
                                    if (iconImage != null) {
                                        idCheck = R.id.arrowIcon;
                                        // R.id.arrowIcon is the second image view required before
                                        // the two FrameLayout lookups.
                                        AppCompatImageView arrowIcon = ViewBindings.findChildViewById(root, R.id.arrowIcon);
                                        if (arrowIcon != null) {
                                            idCheck = R.id.frameImage;
                                            // R.id.frameImage is cast to FrameLayout, so any
                                            // FrameLayout subclass is accepted at that id.
                                            FrameLayout beforeSection = ViewBindings.findChildViewById(root, R.id.frameImage);
                                            if (beforeSection != null) {
                                                idCheck = R.id.afterSection;
                                                // R.id.afterSection is the last plain root lookup
                                                // before the included layout, so a miss here is
                                                // still reported through idCheck.
                                                FrameLayout afterSection = ViewBindings.findChildViewById(root, R.id.afterSection);
                                                if (afterSection != null) {
                                                    idCheck = R.id.highlight2;
                                                    // Kept as a plain View because it serves as the
                                                    // search root for the included layout. It is cast to
                                                    // ConstraintLayout only once its children are
                                                    // confirmed.
                                                    View bodyAttrs = ViewBindings.findChildViewById(root, R.id.highlight2);
                                                    // A missing R.id.highlight2 is still a root failure.
                                                    // The null skips the whole included-layout block
                                                    // together with its own throw, so the root report
                                                    // names R.id.highlight2 through idCheck.
                                                    if (bodyAttrs != null) {
                                                        // Views of the included layout are reported against that layout.
                                                        int idCheck1 = R.id.coverImage;
                                                        // Searched under bodyAttrs, not under root. These
                                                        // ids only need to exist inside the included
                                                        // subtree, and a match elsewhere in the outer layout
                                                        // would not count.
                                                        ShapeableImageView avatarImage = ViewBindings.findChildViewById(bodyAttrs, R.id.coverImage);
                                                        // From here until Highlight2 is built, a null falls
                                                        // through the closing braces to the included-layout
                                                        // report, which sits inside this block, so control
                                                        // never reaches the end of the labeled block.
                                                        if (avatarImage != null) {
                                                            idCheck1 = R.id.groupTitleText;
                                                            // R.id.groupTitleText is searched only inside the
                                                            // included subtree and passed to Highlight2 as a
                                                            // TextView.
                                                            TextView groupTitleText = ViewBindings.findChildViewById(bodyAttrs, R.id.groupTitleText);
                                                            if (groupTitleText != null) {
                                                                idCheck1 = R.id.pill1Text;
                                                                // R.id.pill1Text is also searched under bodyAttrs.
                                                                // Its root-level siblings pill2Text and pill3Text
                                                                // are looked up much later, against root.
                                                                TextView pill1Text = ViewBindings.findChildViewById(bodyAttrs, R.id.pill1Text);
                                                                if (pill1Text != null) {
                                                                    idCheck1 = R.id.errorText;
                                                                    // The local overlayText, from R.id.errorText, goes
                                                                    // to Highlight2. It has no link to the overlayView
                                                                    // field, which comes from R.id.overlayView_0c6e
                                                                    // under root.
                                                                    TextView overlayText = ViewBindings.findChildViewById(bodyAttrs, R.id.errorText);
                                                                    if (overlayText != null) {
                                                                        idCheck1 = R.id.hintText_0999;
                                                                        // R.id.hintText_0999 is stored in the local
                                                                        // value2Text and handed to Highlight2 in that
                                                                        // position.
                                                                        TextView value2Text = ViewBindings.findChildViewById(bodyAttrs, R.id.hintText_0999);
                                                                        if (value2Text != null) {
                                                                            idCheck1 = R.id.helperText;
                                                                            // R.id.helperText fills label1Text for Highlight2.
                                                                            // The next lookup, R.id.counterText, fills
                                                                            // label2Text.
                                                                            TextView label1Text = ViewBindings.findChildViewById(bodyAttrs, R.id.helperText);
                                                                            if (label1Text != null) {
                                                                                idCheck1 = R.id.counterText;
                                                                                // The view at R.id.counterText becomes the
                                                                                // Highlight2 argument right after label1Text.
                                                                                TextView label2Text = ViewBindings.findChildViewById(bodyAttrs, R.id.counterText);
                                                                                if (label2Text != null) {
                                                                                    idCheck1 = R.id.titleText_0a56;
                                                                                    // This is the first AppCompatTextView cast inside
                                                                                    // the included subtree. A plain TextView at
                                                                                    // R.id.titleText_0a56 throws ClassCastException
                                                                                    // rather than the included-layout report.
                                                                                    AppCompatTextView metaValueText = ViewBindings.findChildViewById(bodyAttrs, R.id.titleText_0a56);
                                                                                    if (metaValueText != null) {
                                                                                        idCheck1 = R.id.sideText;
                                                                                        // R.id.sideText must be an AppCompatTextView under
                                                                                        // bodyAttrs.
                                                                                        AppCompatTextView sideText = ViewBindings.findChildViewById(bodyAttrs, R.id.sideText);
                                                                                        if (sideText != null) {
                                                                                            idCheck1 = R.id.subtitleText;
                                                                                            // R.id.subtitleText is read here into topText. The
                                                                                            // root field subtitleText comes from R.id.tvLottery6
                                                                                            // instead.
                                                                                            AppCompatTextView topText = ViewBindings.findChildViewById(bodyAttrs, R.id.subtitleText);
                                                                                            if (topText != null) {
                                                                                                idCheck1 = R.id.valueText_0ac5;
                                                                                                // R.id.valueText_0ac5 supplies the valueText
                                                                                                // argument of Highlight2.
                                                                                                TextView valueText = ViewBindings.findChildViewById(bodyAttrs, R.id.valueText_0ac5);
                                                                                                // The four checks from here to the Highlight2
                                                                                                // construction are not indented further. They are
                                                                                                // still nested, and each one closes after the break
                                                                                                // below.
                                                                                                if (valueText != null) {
                                                                                                idCheck1 = R.id.warningText;
                                                                                                // R.id.warningText is read into the local statusText
                                                                                                // and passed to Highlight2.
                                                                                                TextView statusText = ViewBindings.findChildViewById(bodyAttrs, R.id.warningText);
                                                                                                if (statusText != null) {
                                                                                                idCheck1 = R.id.infoText;
                                                                                                // This is the view at R.id.infoText. It is found
                                                                                                // only under bodyAttrs, so it can sit only in the
                                                                                                // included layout.
                                                                                                TextView captionInfoText = ViewBindings.findChildViewById(bodyAttrs, R.id.infoText);
                                                                                                if (captionInfoText != null) {
                                                                                                // Worked case: if only R.id.space3 is absent, every
                                                                                                // earlier included lookup passes, idCheck1 is set to
                                                                                                // R.id.space3, the presence check fails, and the
                                                                                                // included-layout report names space3 while idCheck
                                                                                                // still holds R.id.highlight2.
                                                                                                idCheck1 = R.id.space3;
                                                                                                // Only checked for presence, never kept. The view
                                                                                                // must still exist under bodyAttrs, or the included
                                                                                                // layout is reported as missing it.
                                                                                                if (ViewBindings.findChildViewById(bodyAttrs, R.id.space3) != null) {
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
                                                                                                idCheck = R.id.actionRowsTitle;
                                                                                                // Worked case: the included layout is complete but
                                                                                                // R.id.actionRowsTitle is absent. The null skips
                                                                                                // every inner block, the break runs with idCheck
                                                                                                // equal to R.id.actionRowsTitle, and the root report
                                                                                                // names it.
                                                                                                View actionRowsTitle = ViewBindings.findChildViewById(root, R.id.actionRowsTitle);
                                                                                                if (actionRowsTitle != null) {
                                                                                                // The returned value is not kept. The call runs
                                                                                                // before the remaining root views are looked up, so
                                                                                                // anything it throws surfaces ahead of a later
                                                                                                // missing-view report.
                                                                                                SummaryBinding.bindPrimary(actionRowsTitle);
                                                                                                // idCheck moves to R.id.sectionHeader only after
                                                                                                // bindPrimary has returned. An exception from inside
                                                                                                // bindPrimary therefore leaves inflate as that
                                                                                                // exception, not as a missing-view message.
                                                                                                idCheck = R.id.sectionHeader;
                                                                                                // Read as a plain View and handed to
                                                                                                // StatusRowBinding.bind. No cast happens in this
                                                                                                // method for R.id.sectionHeader.
                                                                                                View actionRowsSubheader = ViewBindings.findChildViewById(root, R.id.sectionHeader);
                                                                                                if (actionRowsSubheader != null) {
                                                                                                // As with the summary view above, the result is
                                                                                                // discarded. The call happens in this position of
                                                                                                // the chain, before the rest of the root is checked.
                                                                                                StatusRowBinding.bind(actionRowsSubheader);
                                                                                                idCheck = R.id.inlineCheckbox;
                                                                                                // Not cast, so the layout may use any view type
                                                                                                // under this id.
                                                                                                View inlineCheckbox = ViewBindings.findChildViewById(root, R.id.inlineCheckbox);
                                                                                                if (inlineCheckbox != null) {
                                                                                                // R.id.text3 must be an AppCompatTextView. It is
                                                                                                // required, though no field keeps it.
                                                                                                idCheck = R.id.text3;
                                                                                                AppCompatTextView badgeText = ViewBindings.findChildViewById(root, R.id.text3);
                                                                                                if (badgeText != null) {
                                                                                                // R.id.captionTopText is the last text view checked
                                                                                                // before the button lookups.
                                                                                                idCheck = R.id.captionTopText;
                                                                                                AppCompatTextView captionTopText = ViewBindings.findChildViewById(root, R.id.captionTopText);
                                                                                                if (captionTopText != null) {
                                                                                                idCheck = R.id.timeStatusChip;
                                                                                                // The primaryActionButton field is filled from this
                                                                                                // local. A miss here names timeStatusChip, because
                                                                                                // idCheck was set to it just above.
                                                                                                MaterialButton primaryActionButton = ViewBindings.findChildViewById(root, R.id.timeStatusChip);
                                                                                                if (primaryActionButton != null) {
                                                                                                idCheck = R.id.appCompatButton;
                                                                                                // The AppCompatButton from R.id.appCompatButton
                                                                                                // feeds the secondaryActionButton field.
                                                                                                AppCompatButton secondaryActionButton = ViewBindings.findChildViewById(root, R.id.appCompatButton);
                                                                                                if (secondaryActionButton != null) {
                                                                                                idCheck = R.id.cancelButton;
                                                                                                // Like several other lookups in this chain, this
                                                                                                // result is only null-checked and not passed to the
                                                                                                // constructor. The view must still exist in the
                                                                                                // layout, or inflate throws for it.
                                                                                                AppCompatButton cancelButton = ViewBindings.findChildViewById(root, R.id.cancelButton);
                                                                                                if (cancelButton != null) {
                                                                                                idCheck = R.id.btnDecline;
                                                                                                // This lookup runs only after R.id.cancelButton has
                                                                                                // been found, so a layout missing both reports
                                                                                                // cancelButton.
                                                                                                MaterialButton confirmButton = ViewBindings.findChildViewById(root, R.id.btnDecline);
                                                                                                if (confirmButton != null) {
                                                                                                idCheck = R.id.btnRetry;
                                                                                                // R.id.btnRetry is the last button id. The
                                                                                                // ConstraintLayout lookups start after it.
                                                                                                MaterialButton retryButton = ViewBindings.findChildViewById(root, R.id.btnRetry);
                                                                                                if (retryButton != null) {
                                                                                                idCheck = R.id.clPayMethodTop;
                                                                                                // R.id.clPayMethodTop must be a ConstraintLayout. It
                                                                                                // opens the run of layout containers required before
                                                                                                // the dividers.
                                                                                                ConstraintLayout actionRowsSheetHeader = ViewBindings.findChildViewById(root, R.id.clPayMethodTop);
                                                                                                if (actionRowsSheetHeader != null) {
                                                                                                idCheck = R.id.clTop;
                                                                                                // R.id.clTop feeds the bodyLayout field.
                                                                                                ConstraintLayout bodyLayout = ViewBindings.findChildViewById(root, R.id.clTop);
                                                                                                if (bodyLayout != null) {
                                                                                                idCheck = R.id.clWallet;
                                                                                                // R.id.clWallet feeds the footerLayout field.
                                                                                                ConstraintLayout footerLayout = ViewBindings.findChildViewById(root, R.id.clWallet);
                                                                                                if (footerLayout != null) {
                                                                                                idCheck = R.id.container_02d9;
                                                                                                // The ConstraintLayout at R.id.container_02d9 is
                                                                                                // required for presence only. Its local, infoLayout,
                                                                                                // goes nowhere.
                                                                                                ConstraintLayout infoLayout = ViewBindings.findChildViewById(root, R.id.container_02d9);
                                                                                                if (infoLayout != null) {
                                                                                                idCheck = R.id.previewLayout;
                                                                                                // R.id.previewLayout must be present as a
                                                                                                // ConstraintLayout, though it is not stored.
                                                                                                ConstraintLayout previewLayout = ViewBindings.findChildViewById(root, R.id.previewLayout);
                                                                                                if (previewLayout != null) {
                                                                                                idCheck = R.id.container;
                                                                                                // R.id.container is cast to RelativeLayout. A
                                                                                                // ConstraintLayout or LinearLayout at this id throws
                                                                                                // ClassCastException, since neither extends
                                                                                                // RelativeLayout.
                                                                                                RelativeLayout statusLayout = ViewBindings.findChildViewById(root, R.id.container);
                                                                                                if (statusLayout != null) {
                                                                                                idCheck = R.id.tagLayout;
                                                                                                // R.id.tagLayout is the second RelativeLayout
                                                                                                // requirement. Neither of the two is stored.
                                                                                                RelativeLayout tagLayout = ViewBindings.findChildViewById(root, R.id.tagLayout);
                                                                                                if (tagLayout != null) {
                                                                                                idCheck = R.id.dividerTop;
                                                                                                // Uncast, like the other divider ids, so any view
                                                                                                // type works here. Only its presence is tested
                                                                                                // before it is stored.
                                                                                                View dividerTop = ViewBindings.findChildViewById(root, R.id.dividerTop);
                                                                                                if (dividerTop != null) {
                                                                                                idCheck = R.id.dividerSecondary;
                                                                                                // R.id.dividerSecondary must exist but is not kept.
                                                                                                // A miss names dividerSecondary even though
                                                                                                // dividerTop was found.
                                                                                                View dividerSecondary = ViewBindings.findChildViewById(root, R.id.dividerSecondary);
                                                                                                if (dividerSecondary != null) {
                                                                                                idCheck = R.id.dividerThird;
                                                                                                // R.id.dividerThird completes the three divider
                                                                                                // checks before the image buttons.
                                                                                                View dividerThird = ViewBindings.findChildViewById(root, R.id.dividerThird);
                                                                                                if (dividerThird != null) {
                                                                                                idCheck = R.id.closeButton;
                                                                                                // The navIcon field is filled from R.id.closeButton,
                                                                                                // so removing closeButton from the layout breaks
                                                                                                // inflate at this point.
                                                                                                AppCompatImageButton navIcon = ViewBindings.findChildViewById(root, R.id.closeButton);
                                                                                                if (navIcon != null) {
                                                                                                idCheck = R.id.closeButton_04cc;
                                                                                                // R.id.closeButton_04cc feeds the closeButton field.
                                                                                                AppCompatImageButton closeButton = ViewBindings.findChildViewById(root, R.id.closeButton_04cc);
                                                                                                if (closeButton != null) {
                                                                                                idCheck = R.id.imageView;
                                                                                                // R.id.imageView feeds the headerIcon field.
                                                                                                AppCompatImageView headerIcon = ViewBindings.findChildViewById(root, R.id.imageView);
                                                                                                if (headerIcon != null) {
                                                                                                idCheck = R.id.statusIcon;
                                                                                                // R.id.statusIcon is required for presence. Its
                                                                                                // AppCompatImageView cast still applies, so a wrong
                                                                                                // type at this id throws.
                                                                                                AppCompatImageView statusIcon = ViewBindings.findChildViewById(root, R.id.statusIcon);
                                                                                                if (statusIcon != null) {
                                                                                                idCheck = R.id.ivProfilePictureCircularDoc;
                                                                                                // R.id.ivProfilePictureCircularDoc feeds the
                                                                                                // imagePreview field.
                                                                                                ShapeableImageView imagePreview = ViewBindings.findChildViewById(root, R.id.ivProfilePictureCircularDoc);
                                                                                                if (imagePreview != null) {
                                                                                                idCheck = R.id.imageBefore;
                                                                                                // R.id.imageBefore must be a ShapeableImageView but
                                                                                                // is not stored.
                                                                                                ShapeableImageView imageBefore = ViewBindings.findChildViewById(root, R.id.imageBefore);
                                                                                                if (imageBefore != null) {
                                                                                                idCheck = R.id.scrollView_0662;
                                                                                                // R.id.scrollView_0662 feeds the scrollView field. A
                                                                                                // ScrollView at this id fails the cast, because
                                                                                                // NestedScrollView does not extend ScrollView.
                                                                                                NestedScrollView scrollView = ViewBindings.findChildViewById(root, R.id.scrollView_0662);
                                                                                                if (scrollView != null) {
                                                                                                idCheck = R.id.progressBar;
                                                                                                // R.id.progressBar feeds the progressBar field.
                                                                                                ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.progressBar);
                                                                                                if (progressBar != null) {
                                                                                                idCheck = R.id.footerText_06c1;
                                                                                                // R.id.footerText_06c1 is cast to LinearLayoutCompat
                                                                                                // and feeds the footerText field, so a TextView at
                                                                                                // this id throws ClassCastException.
                                                                                                LinearLayoutCompat footerText = ViewBindings.findChildViewById(root, R.id.footerText_06c1);
                                                                                                if (footerText != null) {
                                                                                                idCheck = R.id.headerContainer_06c2;
                                                                                                // R.id.headerContainer_06c2 must be a
                                                                                                // LinearLayoutCompat. It is only checked for
                                                                                                // presence.
                                                                                                LinearLayoutCompat headerContainer = ViewBindings.findChildViewById(root, R.id.headerContainer_06c2);
                                                                                                if (headerContainer != null) {
                                                                                                idCheck = R.id.listTwo;
                                                                                                // The four RecyclerView lookups start here, and all
                                                                                                // four of their views are stored.
                                                                                                RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.listTwo);
                                                                                                if (recyclerView != null) {
                                                                                                idCheck = R.id.secondaryRecyclerView;
                                                                                                // Checked second among the lists.
                                                                                                RecyclerView secondaryRecyclerView = ViewBindings.findChildViewById(root, R.id.secondaryRecyclerView);
                                                                                                if (secondaryRecyclerView != null) {
                                                                                                idCheck = R.id.listFour;
                                                                                                // Checked third among the lists.
                                                                                                RecyclerView recentRecyclerView = ViewBindings.findChildViewById(root, R.id.listFour);
                                                                                                if (recentRecyclerView != null) {
                                                                                                idCheck = R.id.primaryRecyclerView;
                                                                                                // Checked last among the lists.
                                                                                                RecyclerView primaryRecyclerView = ViewBindings.findChildViewById(root, R.id.primaryRecyclerView);
                                                                                                if (primaryRecyclerView != null) {
                                                                                                idCheck = R.id.shimmerLayout;
                                                                                                // R.id.shimmerLayout feeds the shimmerLayout field.
                                                                                                ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(root, R.id.shimmerLayout);
                                                                                                if (shimmerLayout != null) {
                                                                                                idCheck = R.id.contentLayout;
                                                                                                // R.id.contentLayout must be a LinearLayoutCompat.
                                                                                                // Its local, statContainer, is not stored.
                                                                                                LinearLayoutCompat statContainer = ViewBindings.findChildViewById(root, R.id.contentLayout);
                                                                                                if (statContainer != null) {
                                                                                                idCheck = R.id.statusChipLayout;
                                                                                                // R.id.statusChipLayout must be a
                                                                                                // LinearLayoutCompat. It is required but not kept.
                                                                                                LinearLayoutCompat statusChipLayout = ViewBindings.findChildViewById(root, R.id.statusChipLayout);
                                                                                                if (statusChipLayout != null) {
                                                                                                idCheck = R.id.tvAmount;
                                                                                                // R.id.tvAmount feeds the titleText field, not a
                                                                                                // view with the id R.id.titleText.
                                                                                                TextView titleText = ViewBindings.findChildViewById(root, R.id.tvAmount);
                                                                                                if (titleText != null) {
                                                                                                idCheck = R.id.tvAmount2;
                                                                                                // R.id.tvAmount2 feeds the valueSecondaryText field.
                                                                                                TextView valueSecondaryText = ViewBindings.findChildViewById(root, R.id.tvAmount2);
                                                                                                if (valueSecondaryText != null) {
                                                                                                idCheck = R.id.titleText_0962;
                                                                                                // R.id.titleText_0962 feeds the endText field.
                                                                                                AppCompatTextView endText = ViewBindings.findChildViewById(root, R.id.titleText_0962);
                                                                                                if (endText != null) {
                                                                                                idCheck = R.id.nameLabelText;
                                                                                                // R.id.nameLabelText is required as an
                                                                                                // AppCompatTextView. Its local goes nowhere.
                                                                                                AppCompatTextView nameLabelText = ViewBindings.findChildViewById(root, R.id.nameLabelText);
                                                                                                if (nameLabelText != null) {
                                                                                                idCheck = R.id.subtitleText_0967;
                                                                                                // R.id.subtitleText_0967 feeds the nameText field.
                                                                                                AppCompatTextView nameText = ViewBindings.findChildViewById(root, R.id.subtitleText_0967);
                                                                                                if (nameText != null) {
                                                                                                idCheck = R.id.InfoText;
                                                                                                // The local named InfoText mirrors the capitalized
                                                                                                // id R.id.InfoText. It is required but not stored.
                                                                                                AppCompatTextView InfoText = ViewBindings.findChildViewById(root, R.id.InfoText);
                                                                                                if (InfoText != null) {
                                                                                                idCheck = R.id.subtitleLabel;
                                                                                                // R.id.subtitleLabel feeds the statText field.
                                                                                                AppCompatTextView statText = ViewBindings.findChildViewById(root, R.id.subtitleLabel);
                                                                                                if (statText != null) {
                                                                                                idCheck = R.id.tvKilometers;
                                                                                                // First of the six tvKilometers lookups. A layout
                                                                                                // that drops any one of them fails at that id and
                                                                                                // reports only that id.
                                                                                                TextView dateText = ViewBindings.findChildViewById(root, R.id.tvKilometers);
                                                                                                if (dateText != null) {
                                                                                                idCheck = R.id.tvKilometers1;
                                                                                                // Second of the tvKilometers lookups, feeding
                                                                                                // timeText.
                                                                                                TextView timeText = ViewBindings.findChildViewById(root, R.id.tvKilometers1);
                                                                                                if (timeText != null) {
                                                                                                idCheck = R.id.tvKilometers2;
                                                                                                // Third, feeding metaText.
                                                                                                TextView metaText = ViewBindings.findChildViewById(root, R.id.tvKilometers2);
                                                                                                if (metaText != null) {
                                                                                                idCheck = R.id.tvKilometers3;
                                                                                                // Fourth, feeding the infoText field.
                                                                                                TextView infoText = ViewBindings.findChildViewById(root, R.id.tvKilometers3);
                                                                                                if (infoText != null) {
                                                                                                idCheck = R.id.tvKilometers4;
                                                                                                // Fifth, feeding detailText.
                                                                                                TextView detailText = ViewBindings.findChildViewById(root, R.id.tvKilometers4);
                                                                                                if (detailText != null) {
                                                                                                idCheck = R.id.tvKilometers5;
                                                                                                // Sixth and last, feeding footerTextView.
                                                                                                TextView footerTextView = ViewBindings.findChildViewById(root, R.id.tvKilometers5);
                                                                                                if (footerTextView != null) {
                                                                                                idCheck = R.id.expandedText;
                                                                                                // R.id.expandedText feeds the field of the same
                                                                                                // name.
                                                                                                AppCompatTextView expandedText = ViewBindings.findChildViewById(root, R.id.expandedText);
                                                                                                if (expandedText != null) {
                                                                                                idCheck = R.id.labelText_09a2;
                                                                                                // R.id.labelText_09a2 feeds the labelText field.
                                                                                                AppCompatTextView labelText = ViewBindings.findChildViewById(root, R.id.labelText_09a2);
                                                                                                if (labelText != null) {
                                                                                                idCheck = R.id.contentText;
                                                                                                // R.id.contentText feeds the field of the same name.
                                                                                                AppCompatTextView contentText = ViewBindings.findChildViewById(root, R.id.contentText);
                                                                                                if (contentText != null) {
                                                                                                idCheck = R.id.tvLottery1;
                                                                                                // First of the tvLottery lookups, feeding
                                                                                                // actionRowsTitleText.
                                                                                                TextView actionRowsTitleText = ViewBindings.findChildViewById(root, R.id.tvLottery1);
                                                                                                if (actionRowsTitleText != null) {
                                                                                                idCheck = R.id.tvLottery2;
                                                                                                // Feeds titleInfoText.
                                                                                                TextView titleInfoText = ViewBindings.findChildViewById(root, R.id.tvLottery2);
                                                                                                if (titleInfoText != null) {
                                                                                                idCheck = R.id.tvLottery3;
                                                                                                // Feeds moreText.
                                                                                                TextView moreText = ViewBindings.findChildViewById(root, R.id.tvLottery3);
                                                                                                if (moreText != null) {
                                                                                                idCheck = R.id.tvLottery4;
                                                                                                // Feeds captionImageText.
                                                                                                TextView captionImageText = ViewBindings.findChildViewById(root, R.id.tvLottery4);
                                                                                                if (captionImageText != null) {
                                                                                                idCheck = R.id.tvLottery5;
                                                                                                // Feeds captionText.
                                                                                                TextView captionText = ViewBindings.findChildViewById(root, R.id.tvLottery5);
                                                                                                if (captionText != null) {
                                                                                                idCheck = R.id.tvLottery6;
                                                                                                // Feeds the subtitleText field. The included-layout
                                                                                                // view at R.id.subtitleText was already checked
                                                                                                // under bodyAttrs.
                                                                                                TextView subtitleText = ViewBindings.findChildViewById(root, R.id.tvLottery6);
                                                                                                if (subtitleText != null) {
                                                                                                idCheck = R.id.buttonTextView;
                                                                                                // R.id.buttonTextView must be an AppCompatTextView.
                                                                                                // It is required but not stored.
                                                                                                AppCompatTextView buttonTextView = ViewBindings.findChildViewById(root, R.id.buttonTextView);
                                                                                                if (buttonTextView != null) {
                                                                                                idCheck = R.id.priceLabel;
                                                                                                // R.id.priceLabel feeds the subtitleInfoText field.
                                                                                                AppCompatTextView subtitleInfoText = ViewBindings.findChildViewById(root, R.id.priceLabel);
                                                                                                if (subtitleInfoText != null) {
                                                                                                idCheck = R.id.totalLabel;
                                                                                                // R.id.totalLabel feeds the subimageText field.
                                                                                                AppCompatTextView subimageText = ViewBindings.findChildViewById(root, R.id.totalLabel);
                                                                                                if (subimageText != null) {
                                                                                                idCheck = R.id.tvLottery7;
                                                                                                // The tvLottery series resumes here with id 7,
                                                                                                // feeding valueTextView.
                                                                                                TextView valueTextView = ViewBindings.findChildViewById(root, R.id.tvLottery7);
                                                                                                if (valueTextView != null) {
                                                                                                idCheck = R.id.tvLottery8;
                                                                                                // Feeds value1Text.
                                                                                                TextView value1Text = ViewBindings.findChildViewById(root, R.id.tvLottery8);
                                                                                                if (value1Text != null) {
                                                                                                idCheck = R.id.tvLottery9;
                                                                                                // Feeds tagText, closing the tvLottery series.
                                                                                                TextView tagText = ViewBindings.findChildViewById(root, R.id.tvLottery9);
                                                                                                if (tagText != null) {
                                                                                                idCheck = R.id.tvRating;
                                                                                                // R.id.tvRating feeds the titleTextView field.
                                                                                                TextView titleTextView = ViewBindings.findChildViewById(root, R.id.tvRating);
                                                                                                if (titleTextView != null) {
                                                                                                idCheck = R.id.tvSale;
                                                                                                // R.id.tvSale feeds the pill2Text field.
                                                                                                TextView pill2Text = ViewBindings.findChildViewById(root, R.id.tvSale);
                                                                                                if (pill2Text != null) {
                                                                                                idCheck = R.id.footerTextView1;
                                                                                                // A separate id from footerTextView. Only
                                                                                                // footerTextView is stored, but this one must also
                                                                                                // be present.
                                                                                                TextView footerTextView1 = ViewBindings.findChildViewById(root, R.id.footerTextView1);
                                                                                                if (footerTextView1 != null) {
                                                                                                idCheck = R.id.captionDetailText;
                                                                                                // Starts a run of AppCompatTextView lookups. Each
                                                                                                // must pass the AppCompatTextView cast even though
                                                                                                // only descriptionTextView is kept.
                                                                                                AppCompatTextView captionDetailText = ViewBindings.findChildViewById(root, R.id.captionDetailText);
                                                                                                if (captionDetailText != null) {
                                                                                                idCheck = R.id.title2Text;
                                                                                                // R.id.title2Text is required for presence.
                                                                                                AppCompatTextView title2Text = ViewBindings.findChildViewById(root, R.id.title2Text);
                                                                                                if (title2Text != null) {
                                                                                                idCheck = R.id.stateText;
                                                                                                // R.id.stateText is a different id from
                                                                                                // R.id.tvStatus1, which later feeds the
                                                                                                // stateTextView field.
                                                                                                AppCompatTextView stateText = ViewBindings.findChildViewById(root, R.id.stateText);
                                                                                                if (stateText != null) {
                                                                                                idCheck = R.id.actionRowsTitleInfoText;
                                                                                                // R.id.actionRowsTitleInfoText is required for
                                                                                                // presence, and its cast still applies.
                                                                                                AppCompatTextView actionRowsTitleInfoText = ViewBindings.findChildViewById(root, R.id.actionRowsTitleInfoText);
                                                                                                if (actionRowsTitleInfoText != null) {
                                                                                                idCheck = R.id.summaryText_0b23;
                                                                                                // R.id.summaryText_0b23 is required for presence.
                                                                                                AppCompatTextView summaryText = ViewBindings.findChildViewById(root, R.id.summaryText_0b23);
                                                                                                if (summaryText != null) {
                                                                                                idCheck = R.id.descriptionTextView;
                                                                                                // R.id.descriptionTextView feeds the field of the
                                                                                                // same name.
                                                                                                AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(root, R.id.descriptionTextView);
                                                                                                if (descriptionTextView != null) {
                                                                                                idCheck = R.id.tvStatus;
                                                                                                // R.id.tvStatus feeds the value3Text field.
                                                                                                TextView value3Text = ViewBindings.findChildViewById(root, R.id.tvStatus);
                                                                                                if (value3Text != null) {
                                                                                                idCheck = R.id.headerTextView0;
                                                                                                // R.id.headerTextView0 is required as a TextView and
                                                                                                // not stored.
                                                                                                TextView headerTextView0 = ViewBindings.findChildViewById(root, R.id.headerTextView0);
                                                                                                if (headerTextView0 != null) {
                                                                                                idCheck = R.id.titleText;
                                                                                                // The view at R.id.titleText is checked here and
                                                                                                // dropped. No stored field, including titleText,
                                                                                                // refers to it.
                                                                                                TextView typeText = ViewBindings.findChildViewById(root, R.id.titleText);
                                                                                                if (typeText != null) {
                                                                                                idCheck = R.id.statusTextView;
                                                                                                // R.id.statusTextView is required for presence.
                                                                                                TextView statusTextView = ViewBindings.findChildViewById(root, R.id.statusTextView);
                                                                                                if (statusTextView != null) {
                                                                                                idCheck = R.id.tvStatus1;
                                                                                                // R.id.tvStatus1 feeds the stateTextView field.
                                                                                                TextView stateTextView = ViewBindings.findChildViewById(root, R.id.tvStatus1);
                                                                                                if (stateTextView != null) {
                                                                                                idCheck = R.id.value4Text;
                                                                                                // R.id.value4Text is required for presence. Its
                                                                                                // siblings value1Text and value3Text are stored
                                                                                                // under other ids.
                                                                                                TextView value4Text = ViewBindings.findChildViewById(root, R.id.value4Text);
                                                                                                if (value4Text != null) {
                                                                                                idCheck = R.id.tvTime;
                                                                                                // R.id.tvTime feeds the dividerFirst field, so the
                                                                                                // view at that id must be a TextView or a subclass
                                                                                                // of it.
                                                                                                TextView dividerFirst = ViewBindings.findChildViewById(root, R.id.tvTime);
                                                                                                if (dividerFirst != null) {
                                                                                                idCheck = R.id.pill3Text;
                                                                                                // R.id.pill3Text is required but not stored.
                                                                                                TextView pill3Text = ViewBindings.findChildViewById(root, R.id.pill3Text);
                                                                                                if (pill3Text != null) {
                                                                                                idCheck = R.id.topTitleText;
                                                                                                // R.id.topTitleText must be an AppCompatTextView. It
                                                                                                // is the last lookup before overlayView.
                                                                                                AppCompatTextView topTitleText = ViewBindings.findChildViewById(root, R.id.topTitleText);
                                                                                                if (topTitleText != null) {
                                                                                                idCheck = R.id.overlayView_0c6e;
                                                                                                // The last stored view. The lookup after it is
                                                                                                // required but not kept.
                                                                                                View overlayView = ViewBindings.findChildViewById(root, R.id.overlayView_0c6e);
                                                                                                if (overlayView != null) {
                                                                                                idCheck = R.id.statusContainer;
                                                                                                // The final required view. A new required view
                                                                                                // belongs inside this innermost check, before the
                                                                                                // return, so a miss still reaches the root report
                                                                                                // through the break.
                                                                                                View statusContainer = ViewBindings.findChildViewById(root, R.id.statusContainer);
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
                                                        // This path is reached only through a failed lookup
                                                        // under bodyAttrs, all of which run before
                                                        // Highlight2 is built. No Highlight2 exists when it
                                                        // throws, and the caller receives no binding.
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
        // Uses root's resources because bodyAttrs may not have been found on this path. Worked
        // case: if R.id.tvTime is missing, idCheck is R.id.tvTime when its lookup fails, the nest
        // unwinds to the break, and the message ends with the resource name for tvTime.
        throw new NullPointerException(msg);
    }

    /**
     * Returns the same CoordinatorLayout that inflate cast. It is not attached to any parent until
     * the caller adds it.
     */
    public CoordinatorLayout getRootView() {
        // No lookup or cast runs here. Each call returns the one field set by the constructor, so
        // repeated calls give the same instance.
        return this.rootView;
    }
}
