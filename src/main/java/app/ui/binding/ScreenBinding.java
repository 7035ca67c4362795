package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;

/**
 * 2131558655
 */
public final class ScreenBinding {

    /**
     * Top view of the inflated layout; inflate casts it to ConstraintLayout when building the
     * binding.
     */
    private final ConstraintLayout root;

    /**
     * 2131362554
     */
    public final HeaderLayoutBinding header;

    /**
     * 2131363019
     */
    public final AppCompatImageButton backButton;

    /**
     * 2131363430
     */
    public final NestedScrollView scrollView;

    /**
     * 2131363443
     */
    public final FormBinding emptyState;

    /**
     * 2131363533
     */
    public final StatusBinding2 loadingState;

    /**
     * 2131363707
     */
    public final RecyclerView listView;

    /**
     * 2131363736
     */
    public final RecyclerView gridView;

    /**
     * 2131363804
     */
    public final ShimmerFrameLayout footer;

    /**
     * 2131364052
     */
    public final LinearLayout loadingContainer;

    /**
     * 2131364734
     */
    public final AppCompatTextView errorText;

    /**
     * Returns the layout's top view; inflate leaves it detached, so the caller attaches it.
     */
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Private: built only by inflate after every required view was found. header, emptyState and
     * loadingState hold bindings of included layouts, not views.
     */
    private ScreenBinding(ConstraintLayout root, HeaderLayoutBinding header, AppCompatImageButton backButton, NestedScrollView scrollView, FormBinding emptyState, StatusBinding2 loadingState, RecyclerView listView, RecyclerView gridView, ShimmerFrameLayout footer, LinearLayout loadingContainer, AppCompatTextView errorText) {
        this.root = root;
        this.header = header;
        this.backButton = backButton;
        this.scrollView = scrollView;
        this.emptyState = emptyState;
        this.loadingState = loadingState;
        this.listView = listView;
        this.gridView = gridView;
        this.footer = footer;
        this.loadingContainer = loadingContainer;
        this.errorText = errorText;
    }

    /**
     * Inflates the layout detached from parent and checks every required view in a fixed order;
     * the first one missing decides the id in the exception, and nothing is returned in that case.
     */
    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        int id;
        View rootView;
        // false keeps the new view out of parent; parent, if given, only supplies layout params
        // for the root.
        rootView = inflater.inflate(2131558655, parent, false);
        id = 2131362110;
        // Several views, starting with this one, are required but not kept in the binding:
        // messageText, formView, both chips, bannerCard, contentLayout, mainLayout,
        // scrollViewMore, toolbar, bannerText, retryButton and retryActionButton.
        AppCompatTextView messageText = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131362110);
        if (messageText != null) {
            id = 2131362135;
            View formView = androidx.activity.p_2.h(rootView, 2131362135);
            if (formView != null) {
                // Bound only to validate the included layout; the result is not kept.
                FormLayoutBinding.bind(formView);
                id = 2131362354;
                Chip gridChip = (Chip)androidx.activity.p_2.h(rootView, 2131362354);
                if (gridChip != null) {
                    id = 2131362355;
                    Chip listChip = (Chip)androidx.activity.p_2.h(rootView, 2131362355);
                    if (listChip != null) {
                        id = 2131362366;
                        CardView bannerCard = (CardView)androidx.activity.p_2.h(rootView, 2131362366);
                        if (bannerCard != null) {
                            id = 2131362481;
                            ConstraintLayout contentLayout = (ConstraintLayout)androidx.activity.p_2.h(rootView, 2131362481);
                            if (contentLayout != null) {
                                id = 2131362554;
                                // Included layouts are looked up as plain View and then handed to
                                // their own binding's bind; id stays at the include's id while
                                // bind runs.
                                View headerView = androidx.activity.p_2.h(rootView, 2131362554);
                                if (headerView != null) {
                                    HeaderLayoutBinding header = HeaderLayoutBinding.bind(headerView);
                                    id = 2131362579;
                                    RelativeLayout mainLayout = (RelativeLayout)androidx.activity.p_2.h(rootView, 2131362579);
                                    if (mainLayout != null) {
                                        id = 2131362856;
                                        RelativeLayout scrollViewMore = (RelativeLayout)androidx.activity.p_2.h(rootView, 2131362856);
                                        if (scrollViewMore != null) {
                                            id = 2131363019;
                                            AppCompatImageButton backButton = (AppCompatImageButton)androidx.activity.p_2.h(rootView, 2131363019);
                                            if (backButton != null) {
                                                id = 2131363256;
                                                LinearLayout toolbar = (LinearLayout)androidx.activity.p_2.h(rootView, 2131363256);
                                                if (toolbar != null) {
                                                    id = 2131363430;
                                                    NestedScrollView scrollView = (NestedScrollView)androidx.activity.p_2.h(rootView, 2131363430);
                                                    if (scrollView != null) {
                                                        id = 2131363443;
                                                        // emptyState and loadingState come from included
                                                        // layouts, so their stored objects are bindings
                                                        // wrapping these views.
                                                        View emptyView = androidx.activity.p_2.h(rootView, 2131363443);
                                                        if (emptyView != null) {
                                                            FormBinding emptyState = FormBinding.bind(emptyView);
                                                            id = 2131363533;
                                                            View loadingView = androidx.activity.p_2.h(rootView, 2131363533);
                                                            if (loadingView != null) {
                                                                StatusBinding2 loadingState = StatusBinding2.bind(loadingView);
                                                                id = 2131363707;
                                                                RecyclerView listView = (RecyclerView)androidx.activity.p_2.h(rootView, 2131363707);
                                                                if (listView != null) {
                                                                    id = 2131363736;
                                                                    RecyclerView gridView = (RecyclerView)androidx.activity.p_2.h(rootView, 2131363736);
                                                                    if (gridView != null) {
                                                                        id = 2131363804;
                                                                        ShimmerFrameLayout footer = (ShimmerFrameLayout)androidx.activity.p_2.h(rootView, 2131363804);
                                                                        if (footer != null) {
                                                                            id = 2131363963;
                                                                            AppCompatTextView bannerText = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131363963);
                                                                            if (bannerText != null) {
                                                                                id = 2131364052;
                                                                                LinearLayout loadingContainer = (LinearLayout)androidx.activity.p_2.h(rootView, 2131364052);
                                                                                if (loadingContainer != null) {
                                                                                    id = 2131364734;
                                                                                    AppCompatTextView errorText = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364734);
                                                                                    if (errorText != null) {
                                                                                        id = 2131364819;
                                                                                        TextView retryButton = (TextView)androidx.activity.p_2.h(rootView, 2131364819);
                                                                                        if (retryButton != null) {
                                                                                            id = 2131364933;
                                                                                            View retryActionButton = androidx.activity.p_2.h(rootView, 2131364933);
                                                                                            if (retryActionButton != null) {
                                                                                                // rootView is cast only here, after all lookups; a
                                                                                                // root that is not a ConstraintLayout fails with
                                                                                                // ClassCastException, not the missing-view message.
                                                                                                return new ScreenBinding((ConstraintLayout)rootView, header, backButton, scrollView, emptyState, loadingState, listView, gridView, footer, loadingContainer, errorText);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id names the first view that was missing.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
