/*
 * Gives typed access to the views of one inflated page layout that holds, among others, a WebView,
 * a progress bar, a RecyclerView and a shimmer container. Only the static inflate factory can
 * build an instance. It inflates the layout unattached, looks up eighteen child views one after
 * another, and passes the root and eleven of them to the private constructor. A null result at any
 * step stops the chain and throws NullPointerException naming the resource id that step was
 * looking for.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class WebPageBinding2 {
    /**
     * Root of the inflated tree, exposed only through getRootLayout. Inflate never attaches it, so
     * the caller adds it to a parent.
     */
    private final ConstraintLayout rootLayout;

    public final Button actionButton;

    /**
     * Comes from R.id.titleText_01f5; R.id.titleText is a different view, checked in inflate but
     * not stored.
     */
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * Comes from R.id.contentLayout_02ac. The LinearLayout under R.id.contentLayout is a separate
     * view that is only checked for presence.
     */
    public final ConstraintLayout contentLayout;

    public final AppCompatImageButton closeButton;

    public final ProgressBar progressBar;

    /**
     * Bound from R.id.itemList_0793, whose name differs from the field's, so a change to that id
     * must be mirrored in inflate.
     */
    public final RecyclerView recyclerView;

    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Typed only as View, so whatever class the layout uses under R.id.firstSpacer is accepted;
     * the same holds for secondSpacer.
     */
    public final View firstSpacer;

    public final View secondSpacer;

    public final WebView webView;

    private WebPageBinding2(
            ConstraintLayout rootLayout,
            Button actionButton,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            ConstraintLayout contentLayout,
            AppCompatImageButton closeButton,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            ShimmerFrameLayout shimmerLayout,
            View firstSpacer,
            View secondSpacer,
            WebView webView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.firstSpacer = firstSpacer;
        this.secondSpacer = secondSpacer;
        this.webView = webView;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    // Inflates the layout and binds its views; throws if a required view is missing.
    public static WebPageBinding2 inflate(LayoutInflater inflater, ViewGroup group) {
        // The false flag keeps the tree detached, while a non-null group still supplies layout
        // parameters for the root. id is updated before each lookup so that, on failure, it names
        // the view that was not found.
        View view = inflater.inflate(R.layout.web_page_2, group, false); int id = R.id.actionButton_01e3;
        Button actionButton = ViewBindings.findChildViewById(view, R.id.actionButton_01e3);
        if (actionButton != null) {
            id = R.id.titleText_01f5;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText_01f5);
            if (titleText != null) {
                id = R.id.subtitleText_01fc;
                AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitleText_01fc);
                if (subtitleText != null) {
                    id = R.id.contentLayout_02ac;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, R.id.contentLayout_02ac);
                    if (contentLayout != null) {
                        id = R.id.container;
                        // Typed as RelativeLayout, so a view of another class under this id makes
                        // the implicit cast of the generic lookup throw ClassCastException instead
                        // of returning null. This result only has to be non-null, as with the
                        // icon, the two layouts, the two text views and the divider checked later.
                        RelativeLayout guideline = ViewBindings.findChildViewById(view, R.id.container);
                        if (guideline != null) {
                            id = R.id.closeButton;
                            AppCompatImageButton closeButton = ViewBindings.findChildViewById(view, R.id.closeButton);
                            if (closeButton != null) {
                                id = R.id.icon_0535;
                                ShapeableImageView icon = ViewBindings.findChildViewById(view, R.id.icon_0535);
                                if (icon != null) {
                                    id = R.id.progressBar;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
                                    if (progressBar != null) {
                                        id = R.id.itemList_0793;
                                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.itemList_0793);
                                        if (recyclerView != null) {
                                            id = R.id.shimmerLayout;
                                            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, R.id.shimmerLayout);
                                            if (shimmerLayout != null) {
                                                id = R.id.tabLayout;
                                                LinearLayoutCompat scrollContainer = ViewBindings.findChildViewById(view, R.id.tabLayout);
                                                if (scrollContainer != null) {
                                                    id = R.id.contentLayout;
                                                    LinearLayout scrollingLayout = ViewBindings.findChildViewById(view, R.id.contentLayout);
                                                    if (scrollingLayout != null) {
                                                        id = R.id.textSubtitle;
                                                        AppCompatTextView textSubtitle = ViewBindings.findChildViewById(view, R.id.textSubtitle);
                                                        if (textSubtitle != null) {
                                                            id = R.id.titleText;
                                                            // Declared as plain TextView, so any TextView
                                                            // subclass under R.id.titleText passes this check.
                                                            TextView textTitle = ViewBindings.findChildViewById(view, R.id.titleText);
                                                            if (textTitle != null) {
                                                                id = R.id.firstSpacer;
                                                                View firstSpacer = ViewBindings.findChildViewById(view, R.id.firstSpacer);
                                                                if (firstSpacer != null) {
                                                                    id = R.id.secondSpacer;
                                                                    View secondSpacer = ViewBindings.findChildViewById(view, R.id.secondSpacer);
                                                                    if (secondSpacer != null) {
                                                                        id = R.id.divider;
                                                                        // The last presence-only check. An absent divider
                                                                        // aborts inflate just as an absent stored view
                                                                        // would, even though no field keeps it.
                                                                        View textPane = ViewBindings.findChildViewById(view, R.id.divider);
                                                                        if (textPane != null) {
                                                                            id = R.id.webView_0ca5;
                                                                            WebView webView = ViewBindings.findChildViewById(view, R.id.webView_0ca5);
                                                                            if (webView != null) {
                                                                                // Arguments are positional and several share a type,
                                                                                // so a swapped pair such as titleText and
                                                                                // subtitleText would still compile; the order must
                                                                                // follow the constructor's parameter list. The cast
                                                                                // requires the layout root to be a ConstraintLayout.
                                                                                return new WebPageBinding2((ConstraintLayout) view, actionButton,
                                                                                        titleText, subtitleText, contentLayout, closeButton, progressBar, recyclerView,
                                                                                        shimmerLayout, firstSpacer, secondSpacer, webView);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view through progressBar is found but R.id.itemList_0793 is not, id
        // holds that resource, the shimmer and later lookups never run, and the message names
        // itemList_0793.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
