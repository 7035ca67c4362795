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
     * The appBar, sheet and emptyState fields hold nested bindings for included layouts rather
     * than views.
     */
    private final CoordinatorLayout root;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final TextGroupBinding appBar;
    public final StatusRowBinding sheet;
    public final AppCompatButton retryButton;
    public final AppCompatImageButton backButton;
    public final AppCompatImageView logo;
    public final AppCompatTextView countText;
    public final ShapeableImageView avatar;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;
    public final TitleBinding emptyState;
    public final ShimmerFrameLayout shimmer;

    /**
     * The parameter order differs from the field order: the three text views come last. Because
     * they share a type, swapping two of them at a call site still compiles but binds the wrong
     * view.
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
     * Inflates without attaching (attachToRoot is false), so the caller must add getRoot() to a
     * parent. When parent is null, the layout params of the layout's root element are not applied.
     * If any lookup fails, the inflated view is dropped along with the exception.
     */
    public static MainScreenBinding7 inflate(LayoutInflater inflater, ViewGroup parent) {
        int id;
        View root = inflater.inflate(2131558569, parent, false);
        id = 2131362165;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362166;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362168;
        View appBar = androidx.activity.p_2.h(root, id);
        if (appBar == null) {
            throw uninitialized(root, id);
        }
        // Builds the nested binding right after its host view is found. Any exception from bind
        // aborts inflate.
        TextGroupBinding appBarBinding = TextGroupBinding.bind(appBar);
        id = 2131362169;
        View listHeader = androidx.activity.p_2.h(root, id);
        if (listHeader == null) {
            throw uninitialized(root, id);
        }
        // No field keeps this nested binding. The call still runs, and an exception from it still
        // aborts inflate.
        ListHeaderBinding.bind(listHeader);
        id = 2131362173;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362174;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362176;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362177;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362181;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362182;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362183;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362184;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362185;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362186;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362192;
        View sheet = androidx.activity.p_2.h(root, id);
        if (sheet == null) {
            throw uninitialized(root, id);
        }
        StatusRowBinding sheetBinding = StatusRowBinding.bind(sheet);
        id = 2131362193;
        View sectionHeader = androidx.activity.p_2.h(root, id);
        if (sectionHeader == null) {
            throw uninitialized(root, id);
        }
        // Like the list header, this nested binding is not stored. Its bind call only has to
        // complete.
        TextPairBinding2.bind(sectionHeader);
        id = 2131362197;
        // From here on, most ids are checked for presence only. Removing such a view from the
        // layout makes inflate throw even though no field refers to it.
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362198;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362199;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362200;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362271;
        AppCompatButton retryButton = (AppCompatButton) androidx.activity.p_2.h(root, id);
        if (retryButton == null) {
            throw uninitialized(root, id);
        }
        id = 2131362272;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362521;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362531;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362579;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131362580;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131363019;
        AppCompatImageButton backButton = (AppCompatImageButton) androidx.activity.p_2.h(root, id);
        if (backButton == null) {
            throw uninitialized(root, id);
        }
        id = 2131363020;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131363045;
        AppCompatImageView logo = (AppCompatImageView) androidx.activity.p_2.h(root, id);
        if (logo == null) {
            throw uninitialized(root, id);
        }
        id = 2131363056;
        ShapeableImageView avatar = (ShapeableImageView) androidx.activity.p_2.h(root, id);
        if (avatar == null) {
            throw uninitialized(root, id);
        }
        id = 2131363057;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131363426;
        NestedScrollView scrollView = (NestedScrollView) androidx.activity.p_2.h(root, id);
        if (scrollView == null) {
            throw uninitialized(root, id);
        }
        id = 2131363512;
        ProgressBar progressBar = (ProgressBar) androidx.activity.p_2.h(root, id);
        if (progressBar == null) {
            throw uninitialized(root, id);
        }
        id = 2131363521;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131363522;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131363533;
        View emptyState = androidx.activity.p_2.h(root, id);
        if (emptyState == null) {
            throw uninitialized(root, id);
        }
        TitleBinding emptyStateBinding = TitleBinding.bind(emptyState);
        id = 2131363804;
        // The same id is used in ShimmerBinding. Lookups are scoped under this root, so only this
        // layout's view is found.
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) androidx.activity.p_2.h(root, id);
        if (shimmer == null) {
            throw uninitialized(root, id);
        }
        id = 2131364052;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131364053;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131364194;
        AppCompatTextView titleText = (AppCompatTextView) androidx.activity.p_2.h(root, id);
        if (titleText == null) {
            throw uninitialized(root, id);
        }
        id = 2131364195;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131364199;
        AppCompatTextView subtitleText = (AppCompatTextView) androidx.activity.p_2.h(root, id);
        if (subtitleText == null) {
            throw uninitialized(root, id);
        }
        id = 2131364201;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131364810;
        AppCompatTextView countText = (AppCompatTextView) androidx.activity.p_2.h(root, id);
        if (countText == null) {
            throw uninitialized(root, id);
        }
        id = 2131364811;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131364819;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = 2131364820;
        if (androidx.activity.p_2.h(root, id) == null) {
            throw uninitialized(root, id);
        }
        // Assumes the layout's root element is a CoordinatorLayout. Otherwise the cast throws
        // ClassCastException after all child lookups have passed.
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
     * Returns rather than throws so each call site reads as a throw. An id unknown to the
     * resources makes getResourceName throw instead.
     */
    private static NullPointerException uninitialized(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
