package app.ui.binding;

import static androidx.activity.p_2.h;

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
 * Holds typed references to the views of one inflated layout and is created only through inflate.
 * The constructor is private and inflate null-checks every value before building an instance, so
 * every public field of an instance is non-null. The fields are final, so a binding always refers
 * to the views of the one layout tree it was made from. Each inflate call creates a new, separate
 * tree.
 */
public final class MainScreenBinding2 {
    /**
     * Kept private and read through getRootView. It is the inflated layout root itself, cast to
     * ConstraintLayout when the instance is built.
     */
    private final ConstraintLayout rootView;
    /**
     * backButton, footerList and loadingState, like searchBar and toolbar below, hold binding
     * objects built from a child view rather than the child view itself. Callers reach that
     * child's views through the nested object.
     */
    public final SummaryBinding3 backButton;
    public final SummaryBinding3 footerList;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout emptyLayout;
    public final NavigationDrawerBinding searchBar;
    public final ConstraintLayout typeLayout;
    public final View footer;
    public final SummaryBinding3 loadingState;
    public final AppCompatImageButton actionButton;
    public final CheckableLayoutBinding toolbar;
    public final RecyclerView ratingList;
    public final RecyclerView sectionList;
    public final RecyclerView detailsList;
    public final RecyclerView bottomList;
    public final RecyclerView itemList;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * A field's declared type is the cast applied to its lookup in inflate. Changing a type here
     * needs the same change to the matching cast, or the constructor call no longer compiles.
     */
    public final TextView countText;
    public final TextView counterText;
    public final TextView commentsValue;
    public final LinearLayout statusView;
    public final TextView extraInfoText;
    public final TextView footerText;
    public final TextView statusText;
    public final TextView titleValue;
    public final TextView topText;
    public final TextView totalText;
    public final TextView headerText;
    public final TextView labelText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView detailText;
    public final TextView valueText;
    public final TextView summaryText;
    public final TextView messageText;
    public final TextView captionText;
    public final AppCompatTextView toolbarTitle;
    public final TextView hintText;
    public final TextView infoText;
    public final TextView noteText;
    public final TextView bodyText;
    public final TextView resultText;
    public final TextView emptyText;
    public final TextView sectionText;
    public final View topDivider;
    public final View bottomDivider;

    /**
     * Parameter order must match the argument list of the call in inflate exactly. Most parameters
     * share the type TextView, so swapping two of them still compiles and silently binds each
     * field to the other's view.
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
        // No null checks here, because inflate has already rejected null for every argument before
        // calling this constructor.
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
     * Inflates the layout and resolves each required child by ID in a fixed order. It either
     * returns a binding whose fields are all non-null or throws; it never returns null. The
     * returned root is not attached to parent, so the caller must add it to a container itself. If
     * parent is null, the inflater has no parent from which to build layout parameters for the
     * root.
     */
    public static MainScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout parameters for the root, and the
        // value returned is the layout root rather than parent.
        View view = inflater.inflate(2131558597, parent, false);
        // id always holds the ID being checked at that moment, so the exception after the chain
        // names the view that was absent. It starts at the first ID so that a failure on the very
        // first lookup is also reported under the right name. Each later assignment to id must
        // repeat the literal used in the lookup right after it; if the two drift apart, the
        // message names the wrong view.
        int id = 2131362093;
        // Lookups run strictly in this order and stop at the first null. A layout with several
        // absent views therefore reports only the first one, and once that one is added, the next
        // run may fail on a later one.
        View backButtonView = h(view, 2131362093);
        if (backButtonView != null) {
            // The child is passed to SummaryBinding3.bind only after its null check. The field
            // keeps the resulting object, not the child view.
            SummaryBinding3 backButton = SummaryBinding3.bind(backButtonView);
            id = 2131362423;
            View footerListView = h(view, 2131362423);
            if (footerListView != null) {
                SummaryBinding3 footerList = SummaryBinding3.bind(footerListView);
                id = 2131362470;
                // Casting a null result still yields null and falls through to the throw. A
                // non-null view of another class fails here with ClassCastException instead of the
                // descriptive NullPointerException.
                ConstraintLayout bottomLayout = (ConstraintLayout) h(view, 2131362470);
                if (bottomLayout != null) {
                    id = 2131362472;
                    ConstraintLayout contentLayout = (ConstraintLayout) h(view, 2131362472);
                    if (contentLayout != null) {
                        id = 2131362488;
                        // This view is required: if it is absent, inflate throws just as it would
                        // for a stored view, even though no field keeps a reference to it.
                        // Removing it from the layout breaks inflation unless this check is
                        // removed too.
                        if ((ConstraintLayout) h(view, 2131362488) != null) {
                            id = 2131362489;
                            ConstraintLayout emptyLayout = (ConstraintLayout) h(view, 2131362489);
                            if (emptyLayout != null) {
                                id = 2131362554;
                                View searchBarView = h(view, 2131362554);
                                if (searchBarView != null) {
                                    // searchBar is kept as a NavigationDrawerBinding built from
                                    // the child, not as the child view.
                                    NavigationDrawerBinding searchBar = NavigationDrawerBinding.bind(searchBarView);
                                    id = 2131362579;
                                    // A presence-only check still applies its cast. The view under
                                    // this ID must be a RelativeLayout or a subclass; a view of
                                    // any other class throws ClassCastException.
                                    if ((RelativeLayout) h(view, 2131362579) != null) {
                                        id = 2131362591;
                                        ConstraintLayout typeLayout = (ConstraintLayout) h(view, 2131362591);
                                        if (typeLayout != null) {
                                            id = 2131362612;
                                            // This lookup has no cast, so any view class is
                                            // accepted here; only presence matters.
                                            if (h(view, 2131362612) != null) {
                                                id = 2131362614;
                                                // footer is kept as a plain View, so any view class
                                                // satisfies it.
                                                View footer = h(view, 2131362614);
                                                if (footer != null) {
                                                    id = 2131362995;
                                                    View loadingStateView = h(view, 2131362995);
                                                    if (loadingStateView != null) {
                                                        SummaryBinding3 loadingState = SummaryBinding3.bind(loadingStateView);
                                                        id = 2131363019;
                                                        AppCompatImageButton actionButton = (AppCompatImageButton) h(view, 2131363019);
                                                        if (actionButton != null) {
                                                            id = 2131363275;
                                                            // This view and the next are required for presence
                                                            // only, yet each must still match its cast,
                                                            // LinearLayoutCompat and then ConstraintLayout.
                                                            if ((LinearLayoutCompat) h(view, 2131363275) != null) {
                                                                id = 2131363533;
                                                                if ((ConstraintLayout) h(view, 2131363533) != null) {
                                                                    id = 2131363629;
                                                                    View toolbarView = h(view, 2131363629);
                                                                    if (toolbarView != null) {
                                                                        // toolbar is kept as a CheckableLayoutBinding built
                                                                        // from the child, not as the child view.
                                                                        CheckableLayoutBinding toolbar = CheckableLayoutBinding.bind(toolbarView);
                                                                        id = 2131363688;
                                                                        RecyclerView ratingList = (RecyclerView) h(view, 2131363688);
                                                                        if (ratingList != null) {
                                                                            id = 2131363696;
                                                                            RecyclerView sectionList = (RecyclerView) h(view, 2131363696);
                                                                            if (sectionList != null) {
                                                                                id = 2131363727;
                                                                                RecyclerView detailsList = (RecyclerView) h(view, 2131363727);
                                                                                if (detailsList != null) {
                                                                                    id = 2131363749;
                                                                                    RecyclerView bottomList = (RecyclerView) h(view, 2131363749);
                                                                                    if (bottomList != null) {
                                                                                        id = 2131363763;
                                                                                        RecyclerView itemList = (RecyclerView) h(view, 2131363763);
                                                                                        if (itemList != null) {
                                                                                            id = 2131363804;
                                                                                            // Two ShimmerFrameLayout lookups follow each other.
                                                                                            // Only this first one is stored, while the second
                                                                                            // must exist but has no field.
                                                                                            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) h(view, 2131363804);
                                                                                            if (shimmerLayout != null) {
                                                                                                id = 2131363819;
                                                                                                if ((ShimmerFrameLayout) h(view, 2131363819) != null) {
                                                                                                    id = 2131363990;
                                                                                                    // Required for presence only; no field keeps this
                                                                                                    // TextView or the one checked two lookups later.
                                                                                                    if ((TextView) h(view, 2131363990) != null) {
                                                                                                        id = 2131363994;
                                                                                                        TextView countText = (TextView) h(view, 2131363994);
                                                                                                        if (countText != null) {
                                                                                                            id = 2131363997;
                                                                                                            TextView counterText = (TextView) h(view, 2131363997);
                                                                                                            if (counterText != null) {
                                                                                                                id = 2131363999;
                                                                                                                if ((TextView) h(view, 2131363999) != null) {
                                                                                                                    id = 2131364001;
                                                                                                                    TextView commentsValue = (TextView) h(view, 2131364001);
                                                                                                                    if (commentsValue != null) {
                                                                                                                        id = 2131364052;
                                                                                                                        LinearLayout statusView = (LinearLayout) h(view, 2131364052);
                                                                                                                        if (statusView != null) {
                                                                                                                            id = 2131364121;
                                                                                                                            TextView extraInfoText = (TextView) h(view, 2131364121);
                                                                                                                            if (extraInfoText != null) {
                                                                                                                                id = 2131364152;
                                                                                                                                TextView footerText = (TextView) h(view, 2131364152);
                                                                                                                                if (footerText != null) {
                                                                                                                                    id = 2131364153;
                                                                                                                                    TextView statusText = (TextView) h(view, 2131364153);
                                                                                                                                    if (statusText != null) {
                                                                                                                                        id = 2131364154;
                                                                                                                                        TextView titleValue = (TextView) h(view, 2131364154);
                                                                                                                                        if (titleValue != null) {
                                                                                                                                            id = 2131364265;
                                                                                                                                            // Required AppCompatTextView with no field; a view
                                                                                                                                            // of another class here throws ClassCastException.
                                                                                                                                            if ((AppCompatTextView) h(view, 2131364265) != null) {
                                                                                                                                                id = 2131364275;
                                                                                                                                                TextView topText = (TextView) h(view, 2131364275);
                                                                                                                                                if (topText != null) {
                                                                                                                                                    id = 2131364277;
                                                                                                                                                    TextView totalText = (TextView) h(view, 2131364277);
                                                                                                                                                    if (totalText != null) {
                                                                                                                                                        id = 2131364283;
                                                                                                                                                        TextView headerText = (TextView) h(view, 2131364283);
                                                                                                                                                        if (headerText != null) {
                                                                                                                                                            id = 2131364284;
                                                                                                                                                            TextView labelText = (TextView) h(view, 2131364284);
                                                                                                                                                            if (labelText != null) {
                                                                                                                                                                id = 2131364291;
                                                                                                                                                                TextView subtitleText = (TextView) h(view, 2131364291);
                                                                                                                                                                if (subtitleText != null) {
                                                                                                                                                                    id = 2131364301;
                                                                                                                                                                    TextView descriptionText = (TextView) h(view, 2131364301);
                                                                                                                                                                    if (descriptionText != null) {
                                                                                                                                                                        id = 2131364302;
                                                                                                                                                                        TextView primaryText = (TextView) h(view, 2131364302);
                                                                                                                                                                        if (primaryText != null) {
                                                                                                                                                                            id = 2131364305;
                                                                                                                                                                            TextView secondaryText = (TextView) h(view, 2131364305);
                                                                                                                                                                            if (secondaryText != null) {
                                                                                                                                                                                id = 2131364321;
                                                                                                                                                                                TextView detailText = (TextView) h(view, 2131364321);
                                                                                                                                                                                if (detailText != null) {
                                                                                                                                                                                    id = 2131364337;
                                                                                                                                                                                    TextView valueText = (TextView) h(view, 2131364337);
                                                                                                                                                                                    if (valueText != null) {
                                                                                                                                                                                        id = 2131364426;
                                                                                                                                                                                        TextView summaryText = (TextView) h(view, 2131364426);
                                                                                                                                                                                        if (summaryText != null) {
                                                                                                                                                                                            id = 2131364433;
                                                                                                                                                                                            TextView messageText = (TextView) h(view, 2131364433);
                                                                                                                                                                                            if (messageText != null) {
                                                                                                                                                                                                id = 2131364435;
                                                                                                                                                                                                TextView captionText = (TextView) h(view, 2131364435);
                                                                                                                                                                                                if (captionText != null) {
                                                                                                                                                                                                    id = 2131364637;
                                                                                                                                                                                                    // toolbarTitle is the only stored text view cast to
                                                                                                                                                                                                    // AppCompatTextView. A view under this ID that is
                                                                                                                                                                                                    // not an AppCompatTextView throws ClassCastException
                                                                                                                                                                                                    // rather than being bound.
                                                                                                                                                                                                    AppCompatTextView toolbarTitle = (AppCompatTextView) h(view, 2131364637);
                                                                                                                                                                                                    if (toolbarTitle != null) {
                                                                                                                                                                                                        id = 2131364715;
                                                                                                                                                                                                        if ((TextView) h(view, 2131364715) != null) {
                                                                                                                                                                                                            id = 2131364731;
                                                                                                                                                                                                            TextView hintText = (TextView) h(view, 2131364731);
                                                                                                                                                                                                            if (hintText != null) {
                                                                                                                                                                                                                id = 2131364783;
                                                                                                                                                                                                                TextView infoText = (TextView) h(view, 2131364783);
                                                                                                                                                                                                                if (infoText != null) {
                                                                                                                                                                                                                    id = 2131364784;
                                                                                                                                                                                                                    TextView noteText = (TextView) h(view, 2131364784);
                                                                                                                                                                                                                    if (noteText != null) {
                                                                                                                                                                                                                        id = 2131364819;
                                                                                                                                                                                                                        if ((AppCompatTextView) h(view, 2131364819) != null) {
                                                                                                                                                                                                                            id = 2131364822;
                                                                                                                                                                                                                            TextView bodyText = (TextView) h(view, 2131364822);
                                                                                                                                                                                                                            if (bodyText != null) {
                                                                                                                                                                                                                                id = 2131364831;
                                                                                                                                                                                                                                TextView resultText = (TextView) h(view, 2131364831);
                                                                                                                                                                                                                                if (resultText != null) {
                                                                                                                                                                                                                                    id = 2131364893;
                                                                                                                                                                                                                                    TextView emptyText = (TextView) h(view, 2131364893);
                                                                                                                                                                                                                                    if (emptyText != null) {
                                                                                                                                                                                                                                        id = 2131364895;
                                                                                                                                                                                                                                        TextView sectionText = (TextView) h(view, 2131364895);
                                                                                                                                                                                                                                        if (sectionText != null) {
                                                                                                                                                                                                                                            id = 2131364933;
                                                                                                                                                                                                                                            // These two lookups have no cast and are checked
                                                                                                                                                                                                                                            // only for presence, so any view class passes.
                                                                                                                                                                                                                                            if (h(view, 2131364933) != null) {
                                                                                                                                                                                                                                                id = 2131364942;
                                                                                                                                                                                                                                                if (h(view, 2131364942) != null) {
                                                                                                                                                                                                                                                    id = 2131364945;
                                                                                                                                                                                                                                                    // Both dividers are kept as plain View, so any view
                                                                                                                                                                                                                                                    // class satisfies them.
                                                                                                                                                                                                                                                    View topDivider = h(view, 2131364945);
                                                                                                                                                                                                                                                    if (topDivider != null) {
                                                                                                                                                                                                                                                        id = 2131364971;
                                                                                                                                                                                                                                                        View bottomDivider = h(view, 2131364971);
                                                                                                                                                                                                                                                        if (bottomDivider != null) {
                                                                                                                                                                                                                                                            // The root cast runs last, after every child check
                                                                                                                                                                                                                                                            // has passed. A layout whose root is not a
                                                                                                                                                                                                                                                            // ConstraintLayout throws ClassCastException here,
                                                                                                                                                                                                                                                            // not the NullPointerException below.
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
        // Reached only when some lookup returned null, and id then names that lookup. Callers get
        // an exception rather than a null binding. The message comes from getResourceName, which
        // throws Resources.NotFoundException if the ID is not defined, so the failure would then
        // change type.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same root on every call. This is the view the caller attaches to a container.
     */
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
