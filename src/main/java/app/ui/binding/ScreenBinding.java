/*
 * Inflates the screen layout and binds its views, including four included sub-layouts, into a
 * ScreenBinding. inflate follows the same pattern as ListItemBinding2: each lookup sets id first,
 * nested null checks gate the next lookup, and any null drops to one throw naming the current id.
 * Included layouts found by id are handed to their own binding class's bind, and three of those
 * results are stored as nested bindings. Every checked id must be present, and the root cast
 * happens only in the final constructor call.
 */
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
     * The inflated top view, cast to ConstraintLayout only when the binding is constructed.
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
     * Returns the top view, which inflate leaves unattached.
     */
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Private, so inflate is the only caller; it passes nested bindings for header, emptyState and
     * loadingState rather than their raw views.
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
     * Returns a fully populated binding or throws NullPointerException naming the first missing
     * id. A view of an unexpected class throws ClassCastException from its cast instead.
     */
    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Set before each lookup so that the single throw at the end can name the id that failed.
        int id;
        View rootView;
        // attachToRoot is false, so parent only supplies layout parameters and the caller adds the
        // returned root itself.
        rootView = inflater.inflate(R.layout.screen, parent, false);
        id = R.id.coverText;
        AppCompatTextView messageText = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.coverText);
        if (messageText != null) {
            // Looked up as a plain View and then passed to FormLayoutBinding.bind.
            id = R.id.detailLayout;
            View formView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.detailLayout);
            if (formView != null) {
                // Bound only to validate the included layout; the result is not kept.
                FormLayoutBinding.bind(formView);
                // The next four lookups require two Chips, a CardView and a ConstraintLayout under
                // these ids, each of exactly castable class.
                id = R.id.indicator2;
                Chip gridChip = (Chip)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.indicator2);
                if (gridChip != null) {
                    id = R.id.indicator3;
                    Chip listChip = (Chip)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.indicator3);
                    if (listChip != null) {
                        id = R.id.indicator4;
                        CardView bannerCard = (CardView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.indicator4);
                        if (bannerCard != null) {
                            id = R.id.indicator6;
                            ConstraintLayout contentLayout = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.indicator6);
                            if (contentLayout != null) {
                                // The view under R.id.summaryBinding becomes the header field
                                // through HeaderLayoutBinding.bind, so the id and the field name
                                // differ.
                                id = R.id.summaryBinding;
                                View headerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.summaryBinding);
                                if (headerView != null) {
                                    HeaderLayoutBinding header = HeaderLayoutBinding.bind(headerView);
                                    id = R.id.container;
                                    RelativeLayout mainLayout = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.container);
                                    if (mainLayout != null) {
                                        // R.id.container and R.id.number6 must both be
                                        // RelativeLayouts.
                                        id = R.id.number6;
                                        RelativeLayout scrollViewMore = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.number6);
                                        if (scrollViewMore != null) {
                                            // R.id.closeButton fills backButton.
                                            id = R.id.closeButton;
                                            AppCompatImageButton backButton = (AppCompatImageButton)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.closeButton);
                                            if (backButton != null) {
                                                id = R.id.row2Layout;
                                                LinearLayout toolbar = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.row2Layout);
                                                if (toolbar != null) {
                                                    id = R.id.scrollView;
                                                    NestedScrollView scrollView = (NestedScrollView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.scrollView);
                                                    if (scrollView != null) {
                                                        // R.id.sectionCard3 is wrapped by FormBinding.bind
                                                        // into emptyState; this is a different class from
                                                        // the FormLayoutBinding used earlier.
                                                        id = R.id.sectionCard3;
                                                        View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sectionCard3);
                                                        if (emptyView != null) {
                                                            FormBinding emptyState = FormBinding.bind(emptyView);
                                                            // R.id.includedView is wrapped by
                                                            // StatusBinding2.bind into loadingState.
                                                            id = R.id.includedView;
                                                            View loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.includedView);
                                                            if (loadingView != null) {
                                                                StatusBinding2 loadingState = StatusBinding2.bind(loadingView);
                                                                // R.id.listView_077b fills listView and
                                                                // R.id.subjectRecycler fills gridView. Both are
                                                                // RecyclerViews, so swapping these ids in the layout
                                                                // would still pass the casts while changing which
                                                                // list each field points to.
                                                                id = R.id.listView_077b;
                                                                RecyclerView listView = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.listView_077b);
                                                                if (listView != null) {
                                                                    id = R.id.subjectRecycler;
                                                                    RecyclerView gridView = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subjectRecycler);
                                                                    if (gridView != null) {
                                                                        // R.id.shimmerLayout fills the footer field, typed
                                                                        // ShimmerFrameLayout.
                                                                        id = R.id.shimmerLayout;
                                                                        ShimmerFrameLayout footer = (ShimmerFrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
                                                                        if (footer != null) {
                                                                            id = R.id.subjectTitle;
                                                                            AppCompatTextView bannerText = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subjectTitle);
                                                                            if (bannerText != null) {
                                                                                // R.id.contentLayout fills loadingContainer, which
                                                                                // must be a LinearLayout.
                                                                                id = R.id.contentLayout;
                                                                                LinearLayout loadingContainer = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.contentLayout);
                                                                                if (loadingContainer != null) {
                                                                                    // R.id.errorText_0b7e fills errorText.
                                                                                    id = R.id.errorText_0b7e;
                                                                                    AppCompatTextView errorText = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.errorText_0b7e);
                                                                                    if (errorText != null) {
                                                                                        // The last two lookups are required for success:
                                                                                        // R.id.titleText must be a TextView, while
                                                                                        // R.id.divider only needs to exist.
                                                                                        id = R.id.titleText;
                                                                                        TextView retryButton = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleText);
                                                                                        if (retryButton != null) {
                                                                                            id = R.id.divider;
                                                                                            View retryActionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.divider);
                                                                                            if (retryActionButton != null) {
                                                                                                // Only here is rootView cast to ConstraintLayout, so
                                                                                                // a wrong top-level class is reported only after
                                                                                                // every id has been found.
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
        // Common failure exit for every nesting level. For instance, with R.id.closeButton absent,
        // id still holds it, so the message ends with the package:id/closeButton resource name.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
