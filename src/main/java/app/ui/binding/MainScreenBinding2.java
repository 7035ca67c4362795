/*
 * Inflates the main_screen_2 layout under a ConstraintLayout root and exposes many of its children
 * as public final fields, three of them wrapped as SummaryBinding3, one as NavigationDrawerBinding
 * and one as CheckableLayoutBinding. inflate makes 61 required child lookups in one fixed order,
 * each nested in the success branch of the one before. It keeps 48 of the results and treats the
 * other 13 as presence checks. The id variable follows the walk, so the first absent child is
 * named in a NullPointerException. Only a fully checked tree reaches the private constructor,
 * which copies the values into fields read by callers and getRootView.
 */
package app.ui.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Instances come only from inflate, because the constructor is private. Every field is final, so
 * each points into the one view tree created by that call for the life of the binding.
 */
public final class MainScreenBinding2 {
    /**
     * Kept private and exposed through getRootView; it is the inflated view itself cast to
     * ConstraintLayout, not a child found by id.
     */
    private final ConstraintLayout rootView;
    /**
     * Built by SummaryBinding3.bind from the child with id firstRowView; the field name does not
     * come from the layout id.
     */
    public final SummaryBinding3 backButton;
    /**
     * A second SummaryBinding3, bound from the child with id secondRowView.
     */
    public final SummaryBinding3 footerList;
    /**
     * The ConstraintLayout with id formLayout.
     */
    public final ConstraintLayout bottomLayout;
    /**
     * The ConstraintLayout with id constraintLayout; the child whose id is contentLayout is a
     * LinearLayout held in statusView instead.
     */
    public final ConstraintLayout contentLayout;
    /**
     * The ConstraintLayout with id emptyLayout; it is looked up only after constraintLayout_02b8
     * has been confirmed.
     */
    public final ConstraintLayout emptyLayout;
    /**
     * Wraps the child with id summaryBinding through NavigationDrawerBinding.bind, despite the
     * id's name.
     */
    public final NavigationDrawerBinding searchBar;
    /**
     * The ConstraintLayout with id typeLayout.
     */
    public final ConstraintLayout typeLayout;
    /**
     * A plain View with id footer; it is not narrowed to a subclass, so a view of any class under
     * that id passes.
     */
    public final View footer;
    /**
     * The third SummaryBinding3, bound from the child with id thirdRowView.
     */
    public final SummaryBinding3 loadingState;
    /**
     * The AppCompatImageButton whose id is closeButton; the field name differs from the id.
     */
    public final AppCompatImageButton actionButton;
    /**
     * Built by CheckableLayoutBinding.bind from the child with id toolbar_072d.
     */
    public final CheckableLayoutBinding toolbar;
    /**
     * ratingList, detailsList and bottomList use their own names as layout ids. sectionList comes
     * from firstList, and itemList from itemList_07b3.
     */
    public final RecyclerView ratingList;
    public final RecyclerView sectionList;
    public final RecyclerView detailsList;
    public final RecyclerView bottomList;
    public final RecyclerView itemList;
    /**
     * The ShimmerFrameLayout with id shimmerLayout; a second one, shimmerFrameLayout_07eb, must
     * also exist but is not stored.
     */
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * countText uses the id countText, while counterText below is read from counterText_089d; both
     * must exist.
     */
    public final TextView countText;
    public final TextView counterText;
    /**
     * Read from the id commentsValue, which is checked after tvPages.
     */
    public final TextView commentsValue;
    /**
     * The LinearLayout with id contentLayout, despite the field name.
     */
    public final LinearLayout statusView;
    public final TextView extraInfoText;
    /**
     * footerText and statusText come from the suffixed ids footerText_0938 and statusText_0939.
     */
    public final TextView footerText;
    public final TextView statusText;
    /**
     * Read from the id titleValue; an AppCompatTextView with id appCompatTextView_09a9 is checked
     * right after it but not kept.
     */
    public final TextView titleValue;
    public final TextView topText;
    public final TextView totalText;
    public final TextView headerText;
    /**
     * Read from the id titleView, not from an id named labelText.
     */
    public final TextView labelText;
    /**
     * The fields from subtitleText to secondaryText come from the suffixed ids subtitleText_09c3,
     * descriptionText_09cd, primaryText_09ce and secondaryText_09d1.
     */
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView detailText;
    /**
     * valueText comes from valueText_09f1; detailText and summaryText use their own names as ids.
     */
    public final TextView valueText;
    public final TextView summaryText;
    /**
     * messageText is the view whose id is statusText, while the statusText field holds
     * statusText_0939; both ids must be present.
     */
    public final TextView messageText;
    /**
     * Read from captionText_0a53.
     */
    public final TextView captionText;
    /**
     * Read from the id dateLabel. It is declared as AppCompatTextView, so a plain TextView under
     * that id fails the cast.
     */
    public final AppCompatTextView toolbarTitle;
    /**
     * hintText, infoText and noteText come from hintText_0b7b, infoText_0baf and noteText_0bb0.
     */
    public final TextView hintText;
    public final TextView infoText;
    public final TextView noteText;
    /**
     * Read from the id tvStatus1.
     */
    public final TextView bodyText;
    /**
     * resultText, emptyText and sectionText use their own names as ids and are looked up one after
     * another.
     */
    public final TextView resultText;
    public final TextView emptyText;
    public final TextView sectionText;
    /**
     * A plain View with id topDivider; the views with ids divider and view_0c4e are checked just
     * before it but not kept.
     */
    public final View topDivider;
    /**
     * A plain View read from bottomDivider_0c6b; it is the last lookup of the walk.
     */
    public final View bottomDivider;

    /**
     * Takes the root and one value per public field, in declaration order, and only assigns them.
     * It makes no checks of its own, so the non-null guarantee for the views rests on inflate, its
     * only caller in this class.
     */
    private MainScreenBinding2(
            ConstraintLayout rootView,
            SummaryBinding3 backButton,
            SummaryBinding3 footerList,
            ConstraintLayout bottomLayout,
            ConstraintLayout contentLayout,
            ConstraintLayout emptyLayout,
            NavigationDrawerBinding searchBar,
            ConstraintLayout typeLayout,
            View footer,
            SummaryBinding3 loadingState,
            AppCompatImageButton actionButton,
            CheckableLayoutBinding toolbar,
            RecyclerView ratingList,
            RecyclerView sectionList,
            RecyclerView detailsList,
            RecyclerView bottomList,
            RecyclerView itemList,
            ShimmerFrameLayout shimmerLayout,
            TextView countText,
            TextView counterText,
            TextView commentsValue,
            LinearLayout statusView,
            TextView extraInfoText,
            TextView footerText,
            TextView statusText,
            TextView titleValue,
            TextView topText,
            TextView totalText,
            TextView headerText,
            TextView labelText,
            TextView subtitleText,
            TextView descriptionText,
            TextView primaryText,
            TextView secondaryText,
            TextView detailText,
            TextView valueText,
            TextView summaryText,
            TextView messageText,
            TextView captionText,
            AppCompatTextView toolbarTitle,
            TextView hintText,
            TextView infoText,
            TextView noteText,
            TextView bodyText,
            TextView resultText,
            TextView emptyText,
            TextView sectionText,
            View topDivider,
            View bottomDivider) {
        // The assignments mirror the parameter list one to one. Adding a view means adding a
        // field, a parameter, an assignment here and an argument in the same position of the call
        // in inflate.
        this.rootView = rootView;
        this.backButton = backButton;
        this.footerList = footerList;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.searchBar = searchBar;
        this.typeLayout = typeLayout;
        this.footer = footer;
        this.loadingState = loadingState;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.ratingList = ratingList;
        this.sectionList = sectionList;
        this.detailsList = detailsList;
        this.bottomList = bottomList;
        this.itemList = itemList;
        this.shimmerLayout = shimmerLayout;
        this.countText = countText;
        this.counterText = counterText;
        this.commentsValue = commentsValue;
        this.statusView = statusView;
        this.extraInfoText = extraInfoText;
        this.footerText = footerText;
        this.statusText = statusText;
        this.titleValue = titleValue;
        this.topText = topText;
        this.totalText = totalText;
        this.headerText = headerText;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.summaryText = summaryText;
        this.messageText = messageText;
        this.captionText = captionText;
        this.toolbarTitle = toolbarTitle;
        this.hintText = hintText;
        this.infoText = infoText;
        this.noteText = noteText;
        this.bodyText = bodyText;
        this.resultText = resultText;
        this.emptyText = emptyText;
        this.sectionText = sectionText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches below the root rather than
     * the root itself and returns null when no descendant has the id. Because the checks are
     * nested, they run strictly in order and stop at the first null, and later ids are never
     * looked up once one is missing. The generic return type gives each local its declared class,
     * so a child of the wrong class fails with ClassCastException, not a null result.
     */
    public static MainScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false lets the root get layout parameters suited to
        // parent without being added to it; the caller attaches getRootView() itself.
        View view = inflater.inflate(R.layout.main_screen_2, parent, false);
        // id is set to each child's id just before that child is looked up. For example, if
        // formLayout is missing, firstRowView and secondRowView have passed and id equals
        // R.id.formLayout when control reaches the throw.
        int id = R.id.firstRowView;
        View backButtonView = findChildViewById(view, R.id.firstRowView);
        if (backButtonView != null) {
            // The row is bound as soon as it is found, so any exception raised by
            // SummaryBinding3.bind comes out before the remaining lookups run.
            SummaryBinding3 backButton = SummaryBinding3.bind(backButtonView);
            id = R.id.secondRowView;
            View footerListView = findChildViewById(view, R.id.secondRowView);
            if (footerListView != null) {
                // The second row is bound the same way, only after the first has been found and
                // bound.
                SummaryBinding3 footerList = SummaryBinding3.bind(footerListView);
                id = R.id.formLayout;
                // Assigning to a ConstraintLayout local makes the compiler insert a cast, so
                // formLayout must be exactly that class or a subclass.
                ConstraintLayout bottomLayout = findChildViewById(view, R.id.formLayout);
                if (bottomLayout != null) {
                    id = R.id.constraintLayout;
                    // This lookup fills the contentLayout field from the id constraintLayout.
                    ConstraintLayout contentLayout = findChildViewById(view, R.id.constraintLayout);
                    if (contentLayout != null) {
                        id = R.id.constraintLayout_02b8;
                        // constraintLayout_02b8 is checked and then dropped. The explicit cast
                        // still checks its class, so removing it or changing its type breaks
                        // inflate, although no field refers to it.
                        if ((ConstraintLayout) findChildViewById(view, R.id.constraintLayout_02b8) != null) {
                            id = R.id.emptyLayout;
                            // The emptyLayout lookup runs only after constraintLayout_02b8 has
                            // been confirmed; reordering these checks changes which id the
                            // exception names when several are missing.
                            ConstraintLayout emptyLayout = findChildViewById(view, R.id.emptyLayout);
                            if (emptyLayout != null) {
                                id = R.id.summaryBinding;
                                View searchBarView = findChildViewById(view, R.id.summaryBinding);
                                if (searchBarView != null) {
                                    // The child with id summaryBinding is wrapped as a
                                    // NavigationDrawerBinding, not a SummaryBinding3, and the
                                    // result becomes the searchBar field.
                                    NavigationDrawerBinding searchBar = NavigationDrawerBinding.bind(searchBarView);
                                    id = R.id.container;
                                    // container must exist as a RelativeLayout but is not kept.
                                    if ((RelativeLayout) findChildViewById(view, R.id.container) != null) {
                                        id = R.id.typeLayout;
                                        // typeLayout is stored under its own name.
                                        ConstraintLayout typeLayout = findChildViewById(view, R.id.typeLayout);
                                        if (typeLayout != null) {
                                            id = R.id.dividerView;
                                            // dividerView is tested without a cast, so only its
                                            // presence matters, not its class.
                                            if (findChildViewById(view, R.id.dividerView) != null) {
                                                id = R.id.footer;
                                                // footer is stored as a plain View, with no narrower
                                                // type enforced.
                                                View footer = findChildViewById(view, R.id.footer);
                                                if (footer != null) {
                                                    id = R.id.thirdRowView;
                                                    View loadingStateView = findChildViewById(view, R.id.thirdRowView);
                                                    if (loadingStateView != null) {
                                                        // The third row reuses SummaryBinding3 and becomes
                                                        // loadingState; it is bound before closeButton is
                                                        // looked up.
                                                        SummaryBinding3 loadingState = SummaryBinding3.bind(loadingStateView);
                                                        id = R.id.closeButton;
                                                        // The view with id closeButton is kept as
                                                        // actionButton.
                                                        AppCompatImageButton actionButton = findChildViewById(view, R.id.closeButton);
                                                        if (actionButton != null) {
                                                            id = R.id.name;
                                                            // name must be a LinearLayoutCompat and, like
                                                            // includedView below, is checked for presence and
                                                            // class only.
                                                            if ((LinearLayoutCompat) findChildViewById(view, R.id.name) != null) {
                                                                id = R.id.includedView;
                                                                if ((ConstraintLayout) findChildViewById(view, R.id.includedView) != null) {
                                                                    id = R.id.toolbar_072d;
                                                                    // toolbar_072d is found as a plain View and then
                                                                    // wrapped by CheckableLayoutBinding.bind to form the
                                                                    // toolbar field.
                                                                    View toolbarView = findChildViewById(view, R.id.toolbar_072d);
                                                                    if (toolbarView != null) {
                                                                        CheckableLayoutBinding toolbar = CheckableLayoutBinding.bind(toolbarView);
                                                                        id = R.id.ratingList;
                                                                        // These five RecyclerViews are checked in the order
                                                                        // ratingList, firstList, detailsList, bottomList,
                                                                        // itemList_07b3; the failing one decides the id in
                                                                        // the message.
                                                                        RecyclerView ratingList = findChildViewById(view, R.id.ratingList);
                                                                        if (ratingList != null) {
                                                                            id = R.id.firstList;
                                                                            // firstList fills the sectionList field.
                                                                            RecyclerView sectionList = findChildViewById(view, R.id.firstList);
                                                                            if (sectionList != null) {
                                                                                id = R.id.detailsList;
                                                                                RecyclerView detailsList = findChildViewById(view, R.id.detailsList);
                                                                                if (detailsList != null) {
                                                                                    id = R.id.bottomList;
                                                                                    RecyclerView bottomList = findChildViewById(view, R.id.bottomList);
                                                                                    if (bottomList != null) {
                                                                                        id = R.id.itemList_07b3;
                                                                                        // itemList_07b3 fills the itemList field.
                                                                                        RecyclerView itemList = findChildViewById(view, R.id.itemList_07b3);
                                                                                        if (itemList != null) {
                                                                                            id = R.id.shimmerLayout;
                                                                                            // shimmerLayout is kept, while
                                                                                            // shimmerFrameLayout_07eb on the next check must
                                                                                            // exist as a ShimmerFrameLayout but is dropped.
                                                                                            ShimmerFrameLayout shimmerLayout = findChildViewById(view, R.id.shimmerLayout);
                                                                                            if (shimmerLayout != null) {
                                                                                                id = R.id.shimmerFrameLayout_07eb;
                                                                                                if ((ShimmerFrameLayout) findChildViewById(view, R.id.shimmerFrameLayout_07eb) != null) {
                                                                                                    id = R.id.tvCurrency;
                                                                                                    // tvCurrency is a presence and class check on a
                                                                                                    // TextView and is not stored.
                                                                                                    if ((TextView) findChildViewById(view, R.id.tvCurrency) != null) {
                                                                                                        id = R.id.countText;
                                                                                                        TextView countText = findChildViewById(view, R.id.countText);
                                                                                                        if (countText != null) {
                                                                                                            id = R.id.counterText_089d;
                                                                                                            // counterText is read from counterText_089d, right
                                                                                                            // after countText passed.
                                                                                                            TextView counterText = findChildViewById(view, R.id.counterText_089d);
                                                                                                            if (counterText != null) {
                                                                                                                id = R.id.tvPages;
                                                                                                                // tvPages is another TextView checked only for
                                                                                                                // presence.
                                                                                                                if ((TextView) findChildViewById(view, R.id.tvPages) != null) {
                                                                                                                    id = R.id.commentsValue;
                                                                                                                    TextView commentsValue = findChildViewById(view, R.id.commentsValue);
                                                                                                                    if (commentsValue != null) {
                                                                                                                        id = R.id.contentLayout;
                                                                                                                        // The child with id contentLayout must be a
                                                                                                                        // LinearLayout and is stored as statusView.
                                                                                                                        LinearLayout statusView = findChildViewById(view, R.id.contentLayout);
                                                                                                                        if (statusView != null) {
                                                                                                                            id = R.id.extraInfoText;
                                                                                                                            // extraInfoText keeps its own name as its id.
                                                                                                                            TextView extraInfoText = findChildViewById(view, R.id.extraInfoText);
                                                                                                                            if (extraInfoText != null) {
                                                                                                                                id = R.id.footerText_0938;
                                                                                                                                // footerText_0938 and statusText_0939 fill
                                                                                                                                // footerText and statusText.
                                                                                                                                TextView footerText = findChildViewById(view, R.id.footerText_0938);
                                                                                                                                if (footerText != null) {
                                                                                                                                    id = R.id.statusText_0939;
                                                                                                                                    TextView statusText = findChildViewById(view, R.id.statusText_0939);
                                                                                                                                    if (statusText != null) {
                                                                                                                                        id = R.id.titleValue;
                                                                                                                                        // titleValue is followed by the presence-only check
                                                                                                                                        // of appCompatTextView_09a9.
                                                                                                                                        TextView titleValue = findChildViewById(view, R.id.titleValue);
                                                                                                                                        if (titleValue != null) {
                                                                                                                                            id = R.id.appCompatTextView_09a9;
                                                                                                                                            // appCompatTextView_09a9 must be an
                                                                                                                                            // AppCompatTextView, a stricter class than the plain
                                                                                                                                            // TextView required of most text fields here.
                                                                                                                                            if ((AppCompatTextView) findChildViewById(view, R.id.appCompatTextView_09a9) != null) {
                                                                                                                                                id = R.id.topText;
                                                                                                                                                // topText, totalText and headerText are stored under
                                                                                                                                                // their own ids.
                                                                                                                                                TextView topText = findChildViewById(view, R.id.topText);
                                                                                                                                                if (topText != null) {
                                                                                                                                                    id = R.id.totalText;
                                                                                                                                                    TextView totalText = findChildViewById(view, R.id.totalText);
                                                                                                                                                    if (totalText != null) {
                                                                                                                                                        id = R.id.headerText;
                                                                                                                                                        TextView headerText = findChildViewById(view, R.id.headerText);
                                                                                                                                                        if (headerText != null) {
                                                                                                                                                            id = R.id.titleView;
                                                                                                                                                            // The id titleView supplies the labelText field.
                                                                                                                                                            TextView labelText = findChildViewById(view, R.id.titleView);
                                                                                                                                                            if (labelText != null) {
                                                                                                                                                                id = R.id.subtitleText_09c3;
                                                                                                                                                                // The next four lookups read the suffixed ids
                                                                                                                                                                // subtitleText_09c3, descriptionText_09cd,
                                                                                                                                                                // primaryText_09ce and secondaryText_09d1 into
                                                                                                                                                                // fields without the suffix.
                                                                                                                                                                TextView subtitleText = findChildViewById(view, R.id.subtitleText_09c3);
                                                                                                                                                                if (subtitleText != null) {
                                                                                                                                                                    id = R.id.descriptionText_09cd;
                                                                                                                                                                    TextView descriptionText = findChildViewById(view, R.id.descriptionText_09cd);
                                                                                                                                                                    if (descriptionText != null) {
                                                                                                                                                                        id = R.id.primaryText_09ce;
                                                                                                                                                                        TextView primaryText = findChildViewById(view, R.id.primaryText_09ce);
                                                                                                                                                                        if (primaryText != null) {
                                                                                                                                                                            id = R.id.secondaryText_09d1;
                                                                                                                                                                            TextView secondaryText = findChildViewById(view, R.id.secondaryText_09d1);
                                                                                                                                                                            if (secondaryText != null) {
                                                                                                                                                                                id = R.id.detailText;
                                                                                                                                                                                TextView detailText = findChildViewById(view, R.id.detailText);
                                                                                                                                                                                if (detailText != null) {
                                                                                                                                                                                    id = R.id.valueText_09f1;
                                                                                                                                                                                    // valueText_09f1 fills valueText, after detailText
                                                                                                                                                                                    // has passed.
                                                                                                                                                                                    TextView valueText = findChildViewById(view, R.id.valueText_09f1);
                                                                                                                                                                                    if (valueText != null) {
                                                                                                                                                                                        id = R.id.summaryText;
                                                                                                                                                                                        TextView summaryText = findChildViewById(view, R.id.summaryText);
                                                                                                                                                                                        if (summaryText != null) {
                                                                                                                                                                                            id = R.id.statusText;
                                                                                                                                                                                            // The id statusText supplies messageText. Because
                                                                                                                                                                                            // statusText_0939 was already checked above, the
                                                                                                                                                                                            // layout must contain both ids.
                                                                                                                                                                                            TextView messageText = findChildViewById(view, R.id.statusText);
                                                                                                                                                                                            if (messageText != null) {
                                                                                                                                                                                                id = R.id.captionText_0a53;
                                                                                                                                                                                                // captionText_0a53 fills captionText.
                                                                                                                                                                                                TextView captionText = findChildViewById(view, R.id.captionText_0a53);
                                                                                                                                                                                                if (captionText != null) {
                                                                                                                                                                                                    id = R.id.dateLabel;
                                                                                                                                                                                                    // The id dateLabel supplies toolbarTitle and must be
                                                                                                                                                                                                    // an AppCompatTextView.
                                                                                                                                                                                                    AppCompatTextView toolbarTitle = findChildViewById(view, R.id.dateLabel);
                                                                                                                                                                                                    if (toolbarTitle != null) {
                                                                                                                                                                                                        id = R.id.textView_0b6b;
                                                                                                                                                                                                        // textView_0b6b is checked for presence and
                                                                                                                                                                                                        // discarded.
                                                                                                                                                                                                        if ((TextView) findChildViewById(view, R.id.textView_0b6b) != null) {
                                                                                                                                                                                                            id = R.id.hintText_0b7b;
                                                                                                                                                                                                            // hintText_0b7b, infoText_0baf and noteText_0bb0 are
                                                                                                                                                                                                            // kept without their suffixes.
                                                                                                                                                                                                            TextView hintText = findChildViewById(view, R.id.hintText_0b7b);
                                                                                                                                                                                                            if (hintText != null) {
                                                                                                                                                                                                                id = R.id.infoText_0baf;
                                                                                                                                                                                                                TextView infoText = findChildViewById(view, R.id.infoText_0baf);
                                                                                                                                                                                                                if (infoText != null) {
                                                                                                                                                                                                                    id = R.id.noteText_0bb0;
                                                                                                                                                                                                                    TextView noteText = findChildViewById(view, R.id.noteText_0bb0);
                                                                                                                                                                                                                    if (noteText != null) {
                                                                                                                                                                                                                        id = R.id.titleText;
                                                                                                                                                                                                                        // titleText must exist as an AppCompatTextView but
                                                                                                                                                                                                                        // is not stored.
                                                                                                                                                                                                                        if ((AppCompatTextView) findChildViewById(view, R.id.titleText) != null) {
                                                                                                                                                                                                                            id = R.id.tvStatus1;
                                                                                                                                                                                                                            // tvStatus1 fills the bodyText field.
                                                                                                                                                                                                                            TextView bodyText = findChildViewById(view, R.id.tvStatus1);
                                                                                                                                                                                                                            if (bodyText != null) {
                                                                                                                                                                                                                                id = R.id.resultText;
                                                                                                                                                                                                                                // resultText, emptyText and sectionText come last
                                                                                                                                                                                                                                // among the text views, in this order.
                                                                                                                                                                                                                                TextView resultText = findChildViewById(view, R.id.resultText);
                                                                                                                                                                                                                                if (resultText != null) {
                                                                                                                                                                                                                                    id = R.id.emptyText;
                                                                                                                                                                                                                                    TextView emptyText = findChildViewById(view, R.id.emptyText);
                                                                                                                                                                                                                                    if (emptyText != null) {
                                                                                                                                                                                                                                        id = R.id.sectionText;
                                                                                                                                                                                                                                        TextView sectionText = findChildViewById(view, R.id.sectionText);
                                                                                                                                                                                                                                        if (sectionText != null) {
                                                                                                                                                                                                                                            id = R.id.divider;
                                                                                                                                                                                                                                            // divider and view_0c4e are tested without casts, so
                                                                                                                                                                                                                                            // any View class passes as long as the ids are
                                                                                                                                                                                                                                            // present.
                                                                                                                                                                                                                                            if (findChildViewById(view, R.id.divider) != null) {
                                                                                                                                                                                                                                                id = R.id.view_0c4e;
                                                                                                                                                                                                                                                if (findChildViewById(view, R.id.view_0c4e) != null) {
                                                                                                                                                                                                                                                    id = R.id.topDivider;
                                                                                                                                                                                                                                                    // topDivider and bottomDivider_0c6b are the final
                                                                                                                                                                                                                                                    // two lookups; reaching the return requires all 61
                                                                                                                                                                                                                                                    // to have succeeded.
                                                                                                                                                                                                                                                    View topDivider = findChildViewById(view, R.id.topDivider);
                                                                                                                                                                                                                                                    if (topDivider != null) {
                                                                                                                                                                                                                                                        id = R.id.bottomDivider_0c6b;
                                                                                                                                                                                                                                                        View bottomDivider = findChildViewById(view, R.id.bottomDivider_0c6b);
                                                                                                                                                                                                                                                        if (bottomDivider != null) {
                                                                                                                                                                                                                                                            // The argument order must match the constructor's
                                                                                                                                                                                                                                                            // parameter list exactly. Most arguments share a
                                                                                                                                                                                                                                                            // type, so a swap still compiles and only shows up
                                                                                                                                                                                                                                                            // as the wrong view behind a field. The root cast
                                                                                                                                                                                                                                                            // requires the layout's top element to be a
                                                                                                                                                                                                                                                            // ConstraintLayout, otherwise ClassCastException is
                                                                                                                                                                                                                                                            // thrown here after every child check has passed.
                                                                                                                                                                                                                                                            return new MainScreenBinding2(
                                                                                                                                                                                                                                                                    (ConstraintLayout) view, backButton, footerList,
                                                                                                                                                                                                                                                                    bottomLayout, contentLayout, emptyLayout, searchBar,
                                                                                                                                                                                                                                                                    typeLayout, footer, loadingState, actionButton, toolbar,
                                                                                                                                                                                                                                                                    ratingList, sectionList, detailsList, bottomList, itemList,
                                                                                                                                                                                                                                                                    shimmerLayout, countText, counterText, commentsValue,
                                                                                                                                                                                                                                                                    statusView, extraInfoText, footerText, statusText,
                                                                                                                                                                                                                                                                    titleValue, topText, totalText, headerText, labelText,
                                                                                                                                                                                                                                                                    subtitleText, descriptionText, primaryText, secondaryText,
                                                                                                                                                                                                                                                                    detailText, valueText, summaryText, messageText,
                                                                                                                                                                                                                                                                    captionText, toolbarTitle, hintText, infoText, noteText,
                                                                                                                                                                                                                                                                    bodyText, resultText, emptyText, sectionText,
                                                                                                                                                                                                                                                                    topDivider, bottomDivider);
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
        // Reached only when a lookup returned null. getResourceName turns the recorded id into a
        // package:id/entry string, so, for example, a missing tvPages gives a message ending in
        // id/tvPages.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same view that inflate created; callers attach it to the hierarchy, since
     * inflate did not.
     */
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
