/*
 * Inflates the grid_panel layout and collects its required child views into one immutable holder.
 * The static inflate factory looks up each id in a fixed order inside a labelled block, and the
 * first lookup that returns null breaks out so the shared id variable can name the missing view in
 * the thrown exception. When every lookup succeeds, the two included sub-layouts are wrapped by
 * their own binding classes and the widgets a caller uses are handed to the private constructor.
 * As a result, every view that inflate checks is non-null in a finished instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;

/**
 * Fields are public and final and are set once by the private constructor, so inflate is the only
 * way to obtain an instance.
 */
public final class GridPanelBinding {
    public final GridLayout gridTop;
    public final AppCompatImageButton closeButton;
    
    public final GridLayout gridBottom;

    /**
     * Filled from the view with id titleText, not from an id named after the field.
     */
    public final TextView footerText;
    public final ProgressBar loadingBar;
    public final AppCompatTextView titleLabel;
    /**
     * Binding that StatusBinding2.bind builds from the view with id includedView.
     */
    public final StatusBinding2 includedFooter;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;
    /**
     * Binding that FormLayoutBinding.bind builds from the view with id summaryBinding.
     */
    public final FormLayoutBinding includedHeader;
    public final TextView subtitleText;
    private final ConstraintLayout rootLayout;
    /**
     * Arguments are positional and in a different order from the field declarations. Swapping two
     * arguments of the same type, such as firstLabel and secondLabel, still compiles but binds the
     * wrong views.
     */
    private GridPanelBinding(ConstraintLayout rootView, GridLayout gridTop,
            FormLayoutBinding includedHeader, AppCompatImageButton closeButton,
            GridLayout gridBottom, ProgressBar loadingBar,
            StatusBinding2 includedFooter,
            AppCompatTextView titleLabel, TextView subtitleText,
            AppCompatTextView firstLabel, AppCompatTextView secondLabel,
            AppCompatTextView thirdLabel, TextView footerText) {
        this.rootLayout = rootView;
        this.gridTop = gridTop;
        this.includedHeader = includedHeader;
        this.closeButton = closeButton;
        this.gridBottom = gridBottom;
        this.loadingBar = loadingBar;
        this.includedFooter = includedFooter;
        this.titleLabel = titleLabel;
        this.subtitleText = subtitleText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.footerText = footerText;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * The layout is inflated with attachToParent false, so parent only supplies layout parameters
     * and the caller must add getRootLayout() to a view group. A missing required id throws
     * NullPointerException, and a view of another widget type than its local throws
     * ClassCastException.
     */
    public static GridPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.grid_panel, parent, false);
        // Set just before each lookup, so after a break it holds the failing id; when several
        // views are missing, only the first in lookup order is reported.
        int id;
        missingId: {
            id = R.id.gridTop;
            GridLayout gridTop = ViewBindings.findChildViewById(root, id);
            if (gridTop == null) {
                break missingId;
            }

            id = R.id.summaryBinding;
            View includedLayout = ViewBindings.findChildViewById(root, id);
            if (includedLayout == null) {
                break missingId;
            }
            // Built right after its null check, so anything FormLayoutBinding.bind throws escapes
            // before the later ids are checked.
            FormLayoutBinding includedLayoutBinding = FormLayoutBinding.bind(includedLayout);

            // container, guideline, nestedScrollView, contentLayout and divider are only required
            // to exist; a layout without any of them fails here.
            id = R.id.container;
            RelativeLayout heroPanel = ViewBindings.findChildViewById(root, id);
            if (heroPanel == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(root, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.closeButton;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(root, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(root, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.gridBottom;
            GridLayout gridBottom = ViewBindings.findChildViewById(root, id);
            if (gridBottom == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(root, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.includedView;
            View shimmerLayout = ViewBindings.findChildViewById(root, id);
            if (shimmerLayout == null) {
                break missingId;
            }
            StatusBinding2 shimmerIndicator = StatusBinding2.bind(shimmerLayout);

            id = R.id.contentLayout;
            LinearLayout swipeRefreshLayout = ViewBindings.findChildViewById(root, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.titleLabel_093e;
            AppCompatTextView titleLabel = ViewBindings.findChildViewById(root, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.subtitleText_09f0;
            TextView noInternetLabel = ViewBindings.findChildViewById(root, id);
            if (noInternetLabel == null) {
                break missingId;
            }

            id = R.id.firstLabel_0aba;
            AppCompatTextView firstLabel = ViewBindings.findChildViewById(root, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.secondLabel_0abb;
            AppCompatTextView secondLabel = ViewBindings.findChildViewById(root, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.thirdLabel;
            AppCompatTextView languageLabel = ViewBindings.findChildViewById(root, id);
            if (languageLabel == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView emptyLabel = ViewBindings.findChildViewById(root, id);
            if (emptyLabel == null) {
                break missingId;
            }

            id = R.id.divider;
            View retryButton = ViewBindings.findChildViewById(root, id);
            if (retryButton == null) {
                break missingId;
            }

            // The root cast requires grid_panel's top element to be a ConstraintLayout. The locals
            // noInternetLabel, languageLabel and emptyLabel become subtitleText, thirdLabel and
            // footerText.
            return new GridPanelBinding((ConstraintLayout) root, gridTop, includedLayoutBinding,
                    closeButton, gridBottom, loadingBar, shimmerIndicator, titleLabel,
                    noInternetLabel, firstLabel, secondLabel, languageLabel, emptyLabel);
        }
        // Reached only through a break. getResourceName renders the id as package:type/entry, for
        // example ending in id/gridTop when that view is absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
