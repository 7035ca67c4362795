/*
 * Inflates the item_detail layout and validates it in three stages: two sub-layouts whose children
 * are checked inline, one sub-layout handed to LabelsBinding.bind, and then a long chain of direct
 * children of the root. The header and footer stages build CardBinding and FooterBinding from
 * views found inside those sub-views rather than inside the root. Each of those two stages throws
 * its own NullPointerException naming the missing inner child before the outer lookups continue.
 * Only when every stage succeeds are the three sub-bindings and the kept root children stored
 * together. Several views must be present but are not kept, so removing them from the layout still
 * breaks inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every field is assigned once by the private constructor, whose only caller is inflate, so none
 * of them is null after inflate returns.
 */
public final class ItemDetailBinding {
    /**
     * Wraps the view found under R.id.headerBinding; its own fields point to views looked up
     * inside that view only.
     */
    public final CardBinding headerBinding;
    /**
     * Built by LabelsBinding.bind, so checks on the body's children happen inside that method, and
     * any exception it throws passes out of inflate uncaught.
     */
    public final LabelsBinding bodyBinding;
    public final FooterBinding footerBinding;
    public final MaterialButton saveButton;
    public final CheckBox checkBox;
    public final AppCompatImageButton closeButton;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView itemList;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    /**
     * Holds the view under R.id.dividerView_0c53; the views under R.id.divider and R.id.space3 are
     * checked but not kept.
     */
    public final View dividerView;
    private final ConstraintLayout rootView;

    /**
     * Private so every instance comes through inflate; it only stores the references it is given.
     */
    private ItemDetailBinding(final ConstraintLayout rootView, final CardBinding headerBinding,
                              final LabelsBinding bodyBinding, final FooterBinding footerBinding,
                              final MaterialButton saveButton, final CheckBox checkBox,
                              final AppCompatImageButton closeButton, final ContentLoadingProgressBar progressBar,
                              final RecyclerView itemList, final AppCompatTextView titleView,
                              final AppCompatTextView subtitleView, final View dividerView) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.bodyBinding = bodyBinding;
        this.footerBinding = footerBinding;
        this.saveButton = saveButton;
        this.checkBox = checkBox;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.itemList = itemList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the returned root is not added to parent, and the caller
        // attaches getRootView() itself.
        final View root = inflater.inflate(R.layout.item_detail, parent, false);
        // id tracks the current root-level lookup; on fall-through to the final throw it names the
        // root child that was missing.
        int id = R.id.headerBinding;
        // Kept as a plain View because the header's children are looked up below with this view as
        // the search root.
        final View headerView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (headerView != null) {
            // Missing children of an included layout are reported against the included view
            CardBinding headerBinding = null;
            // headerChildId is a separate counter from id, so a failure inside the header reports
            // the inner child and not R.id.headerBinding.
            int headerChildId = R.id.headerImage_04e2;
            final ShapeableImageView headerImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(headerView, headerChildId);
            if (headerImage != null) {
                headerChildId = R.id.pageIntro0;
                // This container, and one more text view checked further down, must be present but
                // are not passed to CardBinding.
                if ((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(headerView, headerChildId) != null) {
                    headerChildId = R.id.headerFirstLabel;
                    final TextView headerFirstLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(headerView, headerChildId);
                    if (headerFirstLabel != null) {
                        headerChildId = R.id.headerFirstValue;
                        final AppCompatTextView headerFirstValue = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(headerView, headerChildId);
                        if (headerFirstValue != null) {
                            headerChildId = R.id.headerSecondLabel;
                            final TextView headerSecondLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(headerView, headerChildId);
                            if (headerSecondLabel != null) {
                                headerChildId = R.id.headerSecondValue;
                                final AppCompatTextView headerSecondValue = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(headerView, headerChildId);
                                if (headerSecondValue != null) {
                                    headerChildId = R.id.footerFourthValue;
                                    if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(headerView, headerChildId) != null) {
                                        // The header's root is cast to ConstraintLayout; a root of
                                        // another class would throw ClassCastException instead of
                                        // the missing-view error.
                                        headerBinding = new CardBinding((ConstraintLayout) headerView, headerImage,
                                                headerFirstLabel, headerFirstValue, headerSecondLabel, headerSecondValue);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Example: if the header has its image but no R.id.pageIntro0, headerChildId still
            // holds that id, and the message names it using the header view's resources.
            if (headerBinding == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(headerChildId)));
            }
            id = R.id.bodyBinding;
            final View bodyView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (bodyView != null) {
                // Unlike the header and footer, the body's children are validated by
                // LabelsBinding.bind; a null bodyView never reaches it because of the check above.
                final LabelsBinding bodyBinding = LabelsBinding.bind(bodyView);
                id = R.id.footerBinding;
                final View footerView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (footerView != null) {
                    // Follows the same pattern as the header: it stays null until all footer
                    // children are found, and footerChildId records the last id tried.
                    FooterBinding footerBinding = null;
                    int footerChildId = R.id.coverImage;
                    final ShapeableImageView footerImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(footerView, footerChildId);
                    if (footerImage != null) {
                        // The same R.id.pageIntro0 is looked up again, but the search is scoped to
                        // the footer view, so a match inside the header does not satisfy it.
                        footerChildId = R.id.pageIntro0;
                        final LinearLayoutCompat footerLabels = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(footerView, footerChildId);
                        if (footerLabels != null) {
                            footerChildId = R.id.metaItem1;
                            // These three text views are required inside the footer but are not
                            // kept.
                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(footerView, footerChildId) != null) {
                                footerChildId = R.id.metaItem2;
                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(footerView, footerChildId) != null) {
                                    footerChildId = R.id.orText6;
                                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(footerView, footerChildId) != null) {
                                        footerChildId = R.id.captionText;
                                        // The view under R.id.captionText becomes the footer's
                                        // first value and the one under R.id.priceText_099a its
                                        // first label, and the constructor below receives them in
                                        // that value-then-label order.
                                        final AppCompatTextView footerFirstValue = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(footerView, footerChildId);
                                        if (footerFirstValue != null) {
                                            footerChildId = R.id.priceText_099a;
                                            final TextView footerFirstLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(footerView, footerChildId);
                                            if (footerFirstLabel != null) {
                                                footerChildId = R.id.footerSecondValue;
                                                final AppCompatTextView footerSecondValue = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(footerView, footerChildId);
                                                if (footerSecondValue != null) {
                                                    footerChildId = R.id.subtitleText;
                                                    final AppCompatTextView footerThirdValue = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(footerView, footerChildId);
                                                    if (footerThirdValue != null) {
                                                        footerChildId = R.id.footerFourthValue;
                                                        final AppCompatTextView footerFourthValue = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(footerView, footerChildId);
                                                        if (footerFourthValue != null) {
                                                            // Argument order must match FooterBinding's
                                                            // constructor; swapping two views of the same type
                                                            // would still compile but bind the wrong views.
                                                            footerBinding = new FooterBinding((ConstraintLayout) footerView,
                                                                    footerImage, footerLabels, footerFirstValue, footerFirstLabel,
                                                                    footerSecondValue, footerThirdValue, footerFourthValue);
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
                    // Thrown before the root-level chain resumes, so a footer problem is reported
                    // even when later root children are also missing.
                    if (footerBinding == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(footerView.getResources().getResourceName(footerChildId)));
                    }
                    id = R.id.saveButton;
                    final MaterialButton saveButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (saveButton != null) {
                        // barrier, spacer, imageView2, constraint, linear, warningView, space2 and
                        // space3 are looked up only to prove they exist; none of the eight is
                        // stored.
                        id = R.id.barrier;
                        final Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (barrier != null) {
                            id = R.id.checkBox;
                            final CheckBox checkBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                            if (checkBox != null) {
                                id = R.id.container;
                                final RelativeLayout spacer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                if (spacer != null) {
                                    id = R.id.closeButton;
                                    final AppCompatImageButton closeButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                    if (closeButton != null) {
                                        id = R.id.imageView2;
                                        final AppCompatImageView imageView2 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                        if (imageView2 != null) {
                                            id = R.id.progressBar_06d9;
                                            // The cast needs the view under this id to be a
                                            // ContentLoadingProgressBar or a subclass of it; a
                                            // plain ProgressBar would throw ClassCastException.
                                            final ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                            if (progressBar != null) {
                                                id = R.id.constraint;
                                                final ConstraintLayout constraint = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                if (constraint != null) {
                                                    id = R.id.listFour;
                                                    final RecyclerView itemList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                    if (itemList != null) {
                                                        id = R.id.contentLayout;
                                                        final LinearLayout linear = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                        if (linear != null) {
                                                            // titleView is read from R.id.title and subtitleView
                                                            // from R.id.footerText_0bbf, so the field names do
                                                            // not follow the ids.
                                                            id = R.id.title;
                                                            final AppCompatTextView titleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                            if (titleView != null) {
                                                                id = R.id.footerText_0bbf;
                                                                final AppCompatTextView subtitleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                if (subtitleView != null) {
                                                                    id = R.id.titleText;
                                                                    final TextView warningView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                    if (warningView != null) {
                                                                        id = R.id.divider;
                                                                        final View space2 = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                        if (space2 != null) {
                                                                            id = R.id.space3;
                                                                            final View space3 = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                            if (space3 != null) {
                                                                                id = R.id.dividerView_0c53;
                                                                                final View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                if (dividerView != null) {
                                                                                    // The root cast happens only after every lookup and
                                                                                    // all three sub-bindings have succeeded.
                                                                                    final ConstraintLayout rootContainer = (ConstraintLayout) root;
                                                                                    return new ItemDetailBinding(rootContainer, headerBinding, bodyBinding, footerBinding,
                                                                                            saveButton, checkBox, closeButton, progressBar, itemList,
                                                                                            titleView, subtitleView, dividerView);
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
        // Reached when a root-level lookup fails, with id naming that child. Example: with the
        // header, body and footer all valid but no R.id.checkBox, the message names R.id.checkBox.
        // Header and footer failures never get here, because they throw earlier with their own
        // inner id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRootView() {
        // Returns the layout root, which the caller must attach itself since inflate did not.
        return rootView;
    }
}
