/*
 * Inflates the item_detail_2 layout and gathers its views into one immutable holder whose public
 * fields callers read once inflate returns. inflate looks up each required child by id in a fixed
 * order and throws on the first id that is not found. It hands three included subtrees to their
 * own binding classes as it goes. Seven views and three nested bindings are kept besides the root;
 * the other lookups only make inflation fail when those views are absent. The inflater is told not
 * to attach, so callers add getRoot() to a hierarchy themselves.
 */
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

public final class ItemDetailBinding2 {

    /**
     * The layout's top view. The cast in inflate requires the root element of item_detail_2 to be
     * a CoordinatorLayout.
     */
    private final CoordinatorLayout root;

    /**
     * Each nested binding is built from the subtree found under an include id: headerBinding from
     * headerBinding_0193, contentBinding from contentBinding, infoBinding from includedView.
     */
    public final CardTextBinding headerBinding;
    public final TextPairBinding2 contentBinding;
    /**
     * Found by id appCompatButton. Several fields here are named differently from their ids, so
     * search the layout by the id, not the field name.
     */
    public final AppCompatButton actionButton;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageView imageView;
    /**
     * Found by id ivProfilePictureCircularDoc.
     */
    public final ShapeableImageView coverImage;
    public final ProgressBar progressBar;
    public final TitleBinding infoBinding;
    /**
     * titleText and subtitleText hold titleText_0962 and subtitleText_0967. The plain titleText id
     * is looked up separately, only to require it.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * Private, so only inflate creates instances, and only after every lookup has succeeded; the
     * constructor therefore does no checks of its own.
     */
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

    @NonNull
    public static ItemDetailBinding2 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent
    ) {
        // With attachToRoot false, parent, when given, only supplies layout params for the root
        // and is not modified. With a null parent the root's layout_* attributes are dropped.
        View root = inflater.inflate(R.layout.item_detail_2, parent, false);
        // id is reassigned before each lookup so that the throw reports the id that failed. For
        // example, if R.id.text is absent, id holds R.id.text when missingId runs, and the message
        // names that resource.
        int id = R.id.textView;
        // findChildViewById is generic, so assigning to a typed local checks the view's class
        // here. A view that has this id but another type throws ClassCastException instead of the
        // missing-view error.
        LinearLayoutCompat textView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.textView);
        // A null result stops inflation at once. Later ids are never checked, so only the first
        // missing view is reported.
        if (textView == null) {
            throw missingId(root, id);
        }
        id = R.id.tvSubtitle;
        View tvSubtitle = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvSubtitle);
        if (tvSubtitle == null) {
            throw missingId(root, id);
        }
        id = R.id.text;
        AppCompatTextView text = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.text);
        if (text == null) {
            throw missingId(root, id);
        }
        id = R.id.imageViewBg;
        AppCompatImageView imageViewBg = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.imageViewBg);
        if (imageViewBg == null) {
            throw missingId(root, id);
        }
        id = R.id.frameImage;
        FrameLayout frameImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.frameImage);
        if (frameImage == null) {
            throw missingId(root, id);
        }
        id = R.id.headerBinding_0193;
        View headerRoot = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.headerBinding_0193);
        if (headerRoot == null) {
            throw missingId(root, id);
        }
        // Binding the header as soon as its root is found means any exception from
        // CardTextBinding.bind leaves inflate before the remaining ids are checked.
        CardTextBinding headerBinding = CardTextBinding.bind(headerRoot);
        id = R.id.contentBinding;
        View contentRoot = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.contentBinding);
        if (contentRoot == null) {
            throw missingId(root, id);
        }
        TextPairBinding2 contentBinding = TextPairBinding2.bind(contentRoot);
        id = R.id.text2;
        View text2 = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.text2);
        if (text2 == null) {
            throw missingId(root, id);
        }
        id = R.id.text3;
        AppCompatTextView text3 = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.text3);
        if (text3 == null) {
            throw missingId(root, id);
        }
        id = R.id.appCompatButton;
        AppCompatButton actionButton = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.appCompatButton);
        if (actionButton == null) {
            throw missingId(root, id);
        }
        id = R.id.container_02d9;
        ConstraintLayout container = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.container_02d9);
        if (container == null) {
            throw missingId(root, id);
        }
        id = R.id.container;
        // The local name toolbar does not match the id container. This view is only required, not
        // stored.
        RelativeLayout toolbar = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.container);
        if (toolbar == null) {
            throw missingId(root, id);
        }
        id = R.id.closeButton;
        AppCompatImageButton closeButton = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.closeButton);
        if (closeButton == null) {
            throw missingId(root, id);
        }
        id = R.id.imageView;
        AppCompatImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.imageView);
        if (imageView == null) {
            throw missingId(root, id);
        }
        id = R.id.ivProfilePictureCircularDoc;
        ShapeableImageView coverImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.ivProfilePictureCircularDoc);
        if (coverImage == null) {
            throw missingId(root, id);
        }
        id = R.id.scrollView_0662;
        NestedScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.scrollView_0662);
        if (scrollView == null) {
            throw missingId(root, id);
        }
        id = R.id.progressBar;
        ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.progressBar);
        if (progressBar == null) {
            throw missingId(root, id);
        }
        id = R.id.includedView;
        View infoRoot = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.includedView);
        if (infoRoot == null) {
            throw missingId(root, id);
        }
        // infoBinding is built from the includedView subtree. LoadingStateBinding gives the same
        // id to StatusBinding2.bind, but that is a different layout.
        TitleBinding infoBinding = TitleBinding.bind(infoRoot);
        id = R.id.contentLayout;
        LinearLayoutCompat text6 = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.contentLayout);
        if (text6 == null) {
            throw missingId(root, id);
        }
        id = R.id.titleText_0962;
        AppCompatTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.titleText_0962);
        if (titleText == null) {
            throw missingId(root, id);
        }
        id = R.id.subtitleText_0967;
        AppCompatTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.subtitleText_0967);
        if (subtitleText == null) {
            throw missingId(root, id);
        }
        id = R.id.titleText;
        // Required by the plain titleText id, though the titleText field holds titleText_0962
        // instead.
        TextView infoDetail = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.titleText);
        if (infoDetail == null) {
            throw missingId(root, id);
        }

        // The cast runs after every lookup has passed. A root element that is not a
        // CoordinatorLayout still fails here with ClassCastException.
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

    /**
     * Returns the same root on each call. This is the view a caller must attach, since inflate
     * does not.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw missingId(...) and the
     * compiler sees that the branch ends. getResourceName turns the int id into the full
     * package:type/entry name for the message. It throws Resources.NotFoundException itself if
     * root's resources do not know the id.
     */
    private static NullPointerException missingId(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
