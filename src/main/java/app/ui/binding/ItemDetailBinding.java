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
 * Holds the views of the detail layout, including bindings for its header, body and footer
 * sections. The constructor is private, so instances come only from inflate.
 */
public final class ItemDetailBinding {
    public final CardBinding headerBinding;
    public final LabelsBinding bodyBinding;
    public final FooterBinding footerBinding;
    public final MaterialButton saveButton;
    public final CheckBox checkBox;
    public final AppCompatImageButton closeButton;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView itemList;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final View dividerView;
    private final ConstraintLayout rootView;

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

    /**
     * Inflates the layout and requires every listed view, section by section. It throws a
     * NullPointerException naming the first one missing, so a partly bound object is never
     * returned.
     */
    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the returned view is the layout's own root rather than parent.
        // The cast to ConstraintLayout below relies on that. The caller must add the root to a
        // parent itself.
        final View root = inflater.inflate(2131558567, parent, false);
        // id tracks the top-level lookup in progress, for the shared error message at the end.
        int id = 2131362170;
        // Children of the header are searched inside headerView, not root. For that reason,
        // 2131363257 and 2131364603 can be required in both header and footer without mixing them
        // up.
        final View headerView = androidx.activity.p_2.h(root, id);
        if (headerView != null) {
            // Missing children of an included layout are reported against the included view
            CardBinding headerBinding = null;
            // This is a separate counter so a failure inside the header reports the missing child
            // rather than the header view itself.
            int headerChildId = 2131363042;
            final ShapeableImageView headerImage = (ShapeableImageView) androidx.activity.p_2.h(headerView, headerChildId);
            if (headerImage != null) {
                headerChildId = 2131363257;
                // This child only has to exist; CardBinding does not receive it.
                if ((LinearLayoutCompat) androidx.activity.p_2.h(headerView, headerChildId) != null) {
                    headerChildId = 2131364210;
                    final TextView headerFirstLabel = (TextView) androidx.activity.p_2.h(headerView, headerChildId);
                    if (headerFirstLabel != null) {
                        headerChildId = 2131364211;
                        final AppCompatTextView headerFirstValue = (AppCompatTextView) androidx.activity.p_2.h(headerView, headerChildId);
                        if (headerFirstValue != null) {
                            headerChildId = 2131364214;
                            final TextView headerSecondLabel = (TextView) androidx.activity.p_2.h(headerView, headerChildId);
                            if (headerSecondLabel != null) {
                                headerChildId = 2131364215;
                                final AppCompatTextView headerSecondValue = (AppCompatTextView) androidx.activity.p_2.h(headerView, headerChildId);
                                if (headerSecondValue != null) {
                                    headerChildId = 2131364603;
                                    if ((AppCompatTextView) androidx.activity.p_2.h(headerView, headerChildId) != null) {
                                        // This assumes the header section's root is a
                                        // ConstraintLayout.
                                        headerBinding = new CardBinding((ConstraintLayout) headerView, headerImage,
                                                headerFirstLabel, headerFirstValue, headerSecondLabel, headerSecondValue);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A null value here means one inner check failed, and headerChildId still names that
            // child. It throws at once, so the body and footer are never looked up.
            if (headerBinding == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(headerChildId)));
            }
            id = 2131362171;
            final View bodyView = androidx.activity.p_2.h(root, id);
            if (bodyView != null) {
                // Only the body view itself is checked here. Binding its children is left to
                // LabelsBinding.bind.
                final LabelsBinding bodyBinding = LabelsBinding.bind(bodyView);
                id = 2131362172;
                final View footerView = androidx.activity.p_2.h(root, id);
                if (footerView != null) {
                    // The footer is handled the same way as the header: its own counter, lookups
                    // scoped to footerView, and its own failure message.
                    FooterBinding footerBinding = null;
                    int footerChildId = 2131363050;
                    final ShapeableImageView footerImage = (ShapeableImageView) androidx.activity.p_2.h(footerView, footerChildId);
                    if (footerImage != null) {
                        // This is the same identifier the header required, but it is looked up
                        // within the footer, so it resolves to the footer's own child.
                        footerChildId = 2131363257;
                        final LinearLayoutCompat footerLabels = (LinearLayoutCompat) androidx.activity.p_2.h(footerView, footerChildId);
                        if (footerLabels != null) {
                            footerChildId = 2131363949;
                            if ((TextView) androidx.activity.p_2.h(footerView, footerChildId) != null) {
                                footerChildId = 2131363953;
                                if ((TextView) androidx.activity.p_2.h(footerView, footerChildId) != null) {
                                    footerChildId = 2131363983;
                                    if ((TextView) androidx.activity.p_2.h(footerView, footerChildId) != null) {
                                        footerChildId = 2131364246;
                                        final AppCompatTextView footerFirstValue = (AppCompatTextView) androidx.activity.p_2.h(footerView, footerChildId);
                                        if (footerFirstValue != null) {
                                            footerChildId = 2131364250;
                                            final TextView footerFirstLabel = (TextView) androidx.activity.p_2.h(footerView, footerChildId);
                                            if (footerFirstLabel != null) {
                                                footerChildId = 2131364424;
                                                final AppCompatTextView footerSecondValue = (AppCompatTextView) androidx.activity.p_2.h(footerView, footerChildId);
                                                if (footerSecondValue != null) {
                                                    footerChildId = 2131364451;
                                                    final AppCompatTextView footerThirdValue = (AppCompatTextView) androidx.activity.p_2.h(footerView, footerChildId);
                                                    if (footerThirdValue != null) {
                                                        footerChildId = 2131364603;
                                                        final AppCompatTextView footerFourthValue = (AppCompatTextView) androidx.activity.p_2.h(footerView, footerChildId);
                                                        if (footerFourthValue != null) {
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
                    // footerChildId still holds the id of the failing footer child, and this
                    // throws before any top-level view after the footer is checked.
                    if (footerBinding == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(footerView.getResources().getResourceName(footerChildId)));
                    }
                    // From here, lookups are back in root, so id again reports top-level views.
                    id = 2131362256;
                    final MaterialButton saveButton = (MaterialButton) androidx.activity.p_2.h(root, id);
                    if (saveButton != null) {
                        id = 2131362362;
                        // This is one of several views that must exist but are not kept in the
                        // binding. Removing any of them from the layout still makes inflate throw.
                        final Barrier barrier = (Barrier) androidx.activity.p_2.h(root, id);
                        if (barrier != null) {
                            id = 2131362415;
                            final CheckBox checkBox = (CheckBox) androidx.activity.p_2.h(root, id);
                            if (checkBox != null) {
                                id = 2131362579;
                                final RelativeLayout spacer = (RelativeLayout) androidx.activity.p_2.h(root, id);
                                if (spacer != null) {
                                    id = 2131363019;
                                    final AppCompatImageButton closeButton = (AppCompatImageButton) androidx.activity.p_2.h(root, id);
                                    if (closeButton != null) {
                                        id = 2131363108;
                                        final AppCompatImageView imageView2 = (AppCompatImageView) androidx.activity.p_2.h(root, id);
                                        if (imageView2 != null) {
                                            id = 2131363545;
                                            final ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) androidx.activity.p_2.h(root, id);
                                            if (progressBar != null) {
                                                id = 2131363651;
                                                final ConstraintLayout constraint = (ConstraintLayout) androidx.activity.p_2.h(root, id);
                                                if (constraint != null) {
                                                    id = 2131363750;
                                                    final RecyclerView itemList = (RecyclerView) androidx.activity.p_2.h(root, id);
                                                    if (itemList != null) {
                                                        id = 2131364052;
                                                        final LinearLayout linear = (LinearLayout) androidx.activity.p_2.h(root, id);
                                                        if (linear != null) {
                                                            id = 2131364222;
                                                            final AppCompatTextView titleView = (AppCompatTextView) androidx.activity.p_2.h(root, id);
                                                            if (titleView != null) {
                                                                id = 2131364799;
                                                                final AppCompatTextView subtitleView = (AppCompatTextView) androidx.activity.p_2.h(root, id);
                                                                if (subtitleView != null) {
                                                                    id = 2131364819;
                                                                    final TextView warningView = (TextView) androidx.activity.p_2.h(root, id);
                                                                    if (warningView != null) {
                                                                        id = 2131364933;
                                                                        final View space2 = androidx.activity.p_2.h(root, id);
                                                                        if (space2 != null) {
                                                                            id = 2131364944;
                                                                            final View space3 = androidx.activity.p_2.h(root, id);
                                                                            if (space3 != null) {
                                                                                id = 2131364947;
                                                                                final View dividerView = androidx.activity.p_2.h(root, id);
                                                                                if (dividerView != null) {
                                                                                    // The root is cast last, so a missing child is
                                                                                    // reported before a wrong root type.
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
        // This is the shared exit for top-level failures. Header and footer failures throw
        // earlier, using their section's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
