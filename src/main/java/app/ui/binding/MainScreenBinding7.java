/*
 * Inflates the main screen layout and checks, in a fixed order, that each required child id is
 * present, throwing a NullPointerException that names the first missing one. The views the screen
 * uses are kept as public fields. Three of them are nested bindings (TextGroupBinding,
 * StatusRowBinding, TitleBinding), each built from its included layout as soon as that view is
 * found. Many ids are only checked for presence. The inflated root is cast to CoordinatorLayout
 * and exposed through getRoot, and callers attach it to a parent themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for a screen rooted in a {@link CoordinatorLayout}.
 */
public final class MainScreenBinding7 {
    /**
     * Kept private and returned by getRoot; it is the inflated view cast to CoordinatorLayout.
     */
    private final CoordinatorLayout root;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * Nested binding for the included layout with id appBar; its own children are reached through
     * this object rather than through fields here.
     */
    public final TextGroupBinding appBar;
    /**
     * Nested binding for the view with id sheet, built through StatusRowBinding.bind.
     */
    public final StatusRowBinding sheet;
    /**
     * Filled from the appCompatButton id, not from an id named after retry.
     */
    public final AppCompatButton retryButton;
    /**
     * Filled from the closeButton id; closeButton_04cc is a different view that is only checked
     * for presence.
     */
    public final AppCompatImageButton backButton;
    public final AppCompatImageView logo;
    public final AppCompatTextView countText;
    public final ShapeableImageView avatar;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;
    /**
     * Nested binding over the view with id includedView, built through TitleBinding.bind.
     */
    public final TitleBinding emptyState;
    /**
     * The ShimmerFrameLayout from the shimmerLayout id; starting or stopping the effect is left to
     * callers.
     */
    public final ShimmerFrameLayout shimmer;

    /**
     * Private, so inflate is the only way to build one. Parameters are in a different order from
     * the fields, with nested bindings and widgets first and the three texts last, so each
     * argument in inflate must line up with this list, not with the declarations.
     */
    private MainScreenBinding7(CoordinatorLayout root, TextGroupBinding appBar, StatusRowBinding sheet, AppCompatButton retryButton, AppCompatImageButton backButton, AppCompatImageView logo, ShapeableImageView avatar, NestedScrollView scrollView, ProgressBar progressBar, TitleBinding emptyState, ShimmerFrameLayout shimmer, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView countText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.appBar = appBar;
        this.sheet = sheet;
        this.retryButton = retryButton;
        this.backButton = backButton;
        this.logo = logo;
        this.countText = countText;
        this.avatar = avatar;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.emptyState = emptyState;
        this.shimmer = shimmer;
    }

    public final CoordinatorLayout getRoot() { return root; }

    /**
     * Inflates with attachToRoot false, so the returned root has layout parameters from parent but
     * is not yet added to it. Each lookup searches the inflated tree by id, and the method stops
     * at the first missing view.
     */
    public static MainScreenBinding7 inflate(LayoutInflater inflater, ViewGroup parent) {
        int id;
        View root = inflater.inflate(R.layout.main_screen_7, parent, false);
        // Presence-only checks: these ids must exist in the layout, but the found views are
        // discarded.
        id = R.id.view_0175;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.view_0176;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.appBar;
        View appBar = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (appBar == null) {
            throw uninitialized(root, id);
        }
        // The nested binding is made right after its view is found, before the checks that follow;
        // a later failure still throws, so no partly built object is returned.
        TextGroupBinding appBarBinding = TextGroupBinding.bind(appBar);
        id = R.id.listHeader;
        View listHeader = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (listHeader == null) {
            throw uninitialized(root, id);
        }
        ListHeaderBinding.bind(listHeader);
        // A run of presence-only checks; removing any of these views from the layout makes inflate
        // throw even though no field uses it.
        id = R.id.textView;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.subtitleSection;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.tvSubtitle;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.primaryTextSection;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.text;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.emailText;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.imageViewBg;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.arrowIcon;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.frameImage;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.afterSection;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.sheet;
        View sheet = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (sheet == null) {
            throw uninitialized(root, id);
        }
        StatusRowBinding sheetBinding = StatusRowBinding.bind(sheet);
        id = R.id.sectionHeader;
        View sectionHeader = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (sectionHeader == null) {
            throw uninitialized(root, id);
        }
        TextPairBinding2.bind(sectionHeader);
        id = R.id.text2;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.inlineCheckbox;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.text3;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.captionTopText;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        // The local gets its type from the generic findChildViewById, so a view of another class
        // under this id fails with ClassCastException here, not with a NullPointerException.
        id = R.id.appCompatButton;
        AppCompatButton retryButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (retryButton == null) {
            throw uninitialized(root, id);
        }
        id = R.id.cancelButton;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.container_02d9;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.previewLayout;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.container;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.tagLayout;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.closeButton;
        AppCompatImageButton backButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (backButton == null) {
            throw uninitialized(root, id);
        }
        id = R.id.closeButton_04cc;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        // The logo field takes the view with id imageView.
        id = R.id.imageView;
        AppCompatImageView logo = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (logo == null) {
            throw uninitialized(root, id);
        }
        // Bound as a ShapeableImageView from the ivProfilePictureCircularDoc id, so the layout
        // must declare that class or a subclass there.
        id = R.id.ivProfilePictureCircularDoc;
        ShapeableImageView avatar = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (avatar == null) {
            throw uninitialized(root, id);
        }
        id = R.id.imageBefore;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.scrollView_0662;
        NestedScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (scrollView == null) {
            throw uninitialized(root, id);
        }
        id = R.id.progressBar;
        ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (progressBar == null) {
            throw uninitialized(root, id);
        }
        id = R.id.footerText_06c1;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.headerContainer_06c2;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        // The includedView id holds the layout that TitleBinding.bind wraps, and the result
        // becomes emptyState.
        id = R.id.includedView;
        View emptyState = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (emptyState == null) {
            throw uninitialized(root, id);
        }
        TitleBinding emptyStateBinding = TitleBinding.bind(emptyState);
        id = R.id.shimmerLayout;
        ShimmerFrameLayout shimmer = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (shimmer == null) {
            throw uninitialized(root, id);
        }
        id = R.id.contentLayout;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.statusChipLayout;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        // titleText comes from titleText_0962; the plain titleText id checked near the end is a
        // separate view that is not stored.
        id = R.id.titleText_0962;
        AppCompatTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (titleText == null) {
            throw uninitialized(root, id);
        }
        id = R.id.nameLabelText;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        // subtitleText comes from subtitleText_0967; the nameLabelText and InfoText checks around
        // it are presence-only.
        id = R.id.subtitleText_0967;
        AppCompatTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (subtitleText == null) {
            throw uninitialized(root, id);
        }
        id = R.id.InfoText;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        // countText is read from countText_0bca, while view_0bcb right after it is only checked.
        id = R.id.countText_0bca;
        AppCompatTextView countText = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (countText == null) {
            throw uninitialized(root, id);
        }
        id = R.id.view_0bcb;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.titleText;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.statusTextView;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        // Arguments follow the constructor's parameter order. The cast to CoordinatorLayout throws
        // ClassCastException if the layout root has another type, and it runs only after every
        // child check has passed.
        return new MainScreenBinding7(
            (CoordinatorLayout) root,
            appBarBinding,
            sheetBinding,
            retryButton,
            backButton,
            logo,
            avatar,
            scrollView,
            progressBar,
            emptyStateBinding,
            shimmer,
            titleText,
            subtitleText,
            countText
        );
    }

    /**
     * Returned, not thrown, so each check can write throw uninitialized(root, id); getResourceName
     * throws Resources.NotFoundException for an id the resources do not know.
     */
    private static NullPointerException uninitialized(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
