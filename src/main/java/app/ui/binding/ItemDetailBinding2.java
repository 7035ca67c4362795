package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds typed references into one inflated layout. Every field is non-null once inflate returns,
 * because any absent id makes inflate throw instead.
 */
public final class ItemDetailBinding2 {

    /**
     * Kept private and reached only through getRoot(), typed as the layout's top-level
     * CoordinatorLayout.
     */
    private final CoordinatorLayout root;

    public final CardTextBinding headerBinding;
    public final TextPairBinding2 contentBinding;
    public final AppCompatButton actionButton;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageView imageView;
    public final ShapeableImageView coverImage;
    public final ProgressBar progressBar;
    public final TitleBinding infoBinding;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    private ItemDetailBinding2(
        CoordinatorLayout root,
        CardTextBinding headerBinding,
        TextPairBinding2 contentBinding,
        AppCompatButton actionButton,
        AppCompatImageButton closeButton,
        AppCompatImageView imageView,
        ShapeableImageView coverImage,
        ProgressBar progressBar,
        TitleBinding infoBinding,
        AppCompatTextView titleText,
        AppCompatTextView subtitleText
    ) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.contentBinding = contentBinding;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.infoBinding = infoBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Inflates without attaching, so the caller must add the returned root. A non-null parent only
     * supplies layout parameters. Checks run in a fixed order, and only the first missing id is
     * reported. A view of the wrong type fails with ClassCastException before its null check.
     */
    @NonNull
    public static ItemDetailBinding2 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent
    ) {
        View root = inflater.inflate(2131558572, parent, false);
        // id is updated before each lookup so that missingId names the view that failed, not one
        // checked earlier.
        int id = 2131362173;
        // Every id checked here is required, whether or not its view is kept in a field. Taking
        // one out of the layout makes inflate throw.
        LinearLayoutCompat textView = (LinearLayoutCompat) androidx.activity.p_2.h(root, 2131362173);
        if (textView == null) {
            throw missingId(root, id);
        }
        id = 2131362176;
        View tvSubtitle = androidx.activity.p_2.h(root, 2131362176);
        if (tvSubtitle == null) {
            throw missingId(root, id);
        }
        id = 2131362181;
        AppCompatTextView text = (AppCompatTextView) androidx.activity.p_2.h(root, 2131362181);
        if (text == null) {
            throw missingId(root, id);
        }
        id = 2131362183;
        AppCompatImageView imageViewBg = (AppCompatImageView) androidx.activity.p_2.h(root, 2131362183);
        if (imageViewBg == null) {
            throw missingId(root, id);
        }
        id = 2131362185;
        FrameLayout frameImage = (FrameLayout) androidx.activity.p_2.h(root, 2131362185);
        if (frameImage == null) {
            throw missingId(root, id);
        }
        id = 2131362195;
        View headerRoot = androidx.activity.p_2.h(root, 2131362195);
        if (headerRoot == null) {
            throw missingId(root, id);
        }
        // The nested binding is built only after its root passes the null check. A missing root is
        // therefore reported by its resource name rather than failing inside bind.
        CardTextBinding headerBinding = CardTextBinding.bind(headerRoot);
        id = 2131362196;
        View contentRoot = androidx.activity.p_2.h(root, 2131362196);
        if (contentRoot == null) {
            throw missingId(root, id);
        }
        TextPairBinding2 contentBinding = TextPairBinding2.bind(contentRoot);
        id = 2131362197;
        View text2 = androidx.activity.p_2.h(root, 2131362197);
        if (text2 == null) {
            throw missingId(root, id);
        }
        id = 2131362199;
        AppCompatTextView text3 = (AppCompatTextView) androidx.activity.p_2.h(root, 2131362199);
        if (text3 == null) {
            throw missingId(root, id);
        }
        id = 2131362271;
        AppCompatButton actionButton = (AppCompatButton) androidx.activity.p_2.h(root, 2131362271);
        if (actionButton == null) {
            throw missingId(root, id);
        }
        id = 2131362521;
        ConstraintLayout container = (ConstraintLayout) androidx.activity.p_2.h(root, 2131362521);
        if (container == null) {
            throw missingId(root, id);
        }
        id = 2131362579;
        RelativeLayout toolbar = (RelativeLayout) androidx.activity.p_2.h(root, 2131362579);
        if (toolbar == null) {
            throw missingId(root, id);
        }
        id = 2131363019;
        AppCompatImageButton closeButton = (AppCompatImageButton) androidx.activity.p_2.h(root, 2131363019);
        if (closeButton == null) {
            throw missingId(root, id);
        }
        id = 2131363045;
        AppCompatImageView imageView = (AppCompatImageView) androidx.activity.p_2.h(root, 2131363045);
        if (imageView == null) {
            throw missingId(root, id);
        }
        id = 2131363056;
        ShapeableImageView coverImage = (ShapeableImageView) androidx.activity.p_2.h(root, 2131363056);
        if (coverImage == null) {
            throw missingId(root, id);
        }
        id = 2131363426;
        NestedScrollView scrollView = (NestedScrollView) androidx.activity.p_2.h(root, 2131363426);
        if (scrollView == null) {
            throw missingId(root, id);
        }
        id = 2131363512;
        ProgressBar progressBar = (ProgressBar) androidx.activity.p_2.h(root, 2131363512);
        if (progressBar == null) {
            throw missingId(root, id);
        }
        id = 2131363533;
        View infoRoot = androidx.activity.p_2.h(root, 2131363533);
        if (infoRoot == null) {
            throw missingId(root, id);
        }
        TitleBinding infoBinding = TitleBinding.bind(infoRoot);
        id = 2131364052;
        LinearLayoutCompat text6 = (LinearLayoutCompat) androidx.activity.p_2.h(root, 2131364052);
        if (text6 == null) {
            throw missingId(root, id);
        }
        id = 2131364194;
        AppCompatTextView titleText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364194);
        if (titleText == null) {
            throw missingId(root, id);
        }
        id = 2131364199;
        AppCompatTextView subtitleText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364199);
        if (subtitleText == null) {
            throw missingId(root, id);
        }
        id = 2131364819;
        TextView infoDetail = (TextView) androidx.activity.p_2.h(root, 2131364819);
        if (infoDetail == null) {
            throw missingId(root, id);
        }

        // The layout's top-level element must be a CoordinatorLayout, or this cast throws
        // ClassCastException.
        return new ItemDetailBinding2(
            (CoordinatorLayout) root,
            headerBinding,
            contentBinding,
            actionButton,
            closeButton,
            imageView,
            coverImage,
            progressBar,
            infoBinding,
            titleText,
            subtitleText
        );
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Returns the exception without throwing it, so each call site reads as a throw statement and
     * the compiler treats the branch as ending. If the id has no resource entry, getResourceName
     * throws Resources.NotFoundException, and that replaces this message.
     */
    private static NullPointerException missingId(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
