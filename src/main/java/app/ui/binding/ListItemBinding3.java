/*
 * Binds an already inflated list row to its required child views by id, exposing them as public
 * final fields. bind is the only entry point. It checks eighteen ids in a fixed order and keeps
 * the id it is trying in a local. Thirteen of the views are stored, and the rest must merely
 * exist. A missing view raises a NullPointerException naming its resource, and only a complete set
 * reaches the private constructor. getRoot returns the same view that was passed to bind, cast to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding3 {
    /**
     * The view passed to bind, cast to ConstraintLayout. A row whose top view has another type
     * fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final AppCompatCheckBox itemCheckbox;

    public final ConstraintLayout actionLayout;

    public final ConstraintLayout detailLayout;

    public final ConstraintLayout rowLayout;

    public final ImageButton deleteButton;

    public final ImageButton saveButton;

    public final RecyclerView itemList;

    public final AppCompatTextView countText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView nameText;

    public final AppCompatTextView priceText;

    public final AppCompatTextView subText;

    public final View divider;

    private ListItemBinding3(ConstraintLayout rootView, AppCompatCheckBox itemCheckbox,
        ConstraintLayout actionLayout, ConstraintLayout detailLayout, ConstraintLayout rowLayout,
        ImageButton deleteButton, ImageButton saveButton, RecyclerView itemList,
        AppCompatTextView countText, AppCompatTextView dateText, AppCompatTextView nameText,
        AppCompatTextView priceText, AppCompatTextView subText, View divider) {
        this.rootView = rootView;
        this.itemCheckbox = itemCheckbox;
        this.actionLayout = actionLayout;
        this.detailLayout = detailLayout;
        this.rowLayout = rowLayout;
        this.deleteButton = deleteButton;
        this.saveButton = saveButton;
        this.itemList = itemList;
        this.countText = countText;
        this.dateText = dateText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.subText = subText;
        this.divider = divider;
    }

    /**
     * Unlike an inflate method, this does no inflating: the caller owns root and has already
     * created it, for example from a parent layout or an adapter. Every lookup is made relative to
     * root.
     */
    public static ListItemBinding3 bind(View root) {
        int id;
        // A null result falls out through the nested ifs to the end of this block, with id left at
        // the failing lookup. For example, if everything up to saveButton is found but
        // appCompatImageView_0569 is not, the message names appCompatImageView_0569.
        missingId: {
            id = R.id.itemCheckbox;
            AppCompatCheckBox itemCheckbox = ViewBindings.findChildViewById(root, id);
            if (itemCheckbox != null) {
                id = R.id.actionLayout;
                ConstraintLayout actionLayout = ViewBindings.findChildViewById(root, id);
                if (actionLayout != null) {
                    // The detailLayout field is filled from detailLayout_02c2.
                    id = R.id.detailLayout_02c2;
                    ConstraintLayout detailLayout = ViewBindings.findChildViewById(root, id);
                    if (detailLayout != null) {
                        id = R.id.rowLayout;
                        ConstraintLayout rowLayout = ViewBindings.findChildViewById(root, id);
                        if (rowLayout != null) {
                            id = R.id.deleteButton_0464;
                            ImageButton deleteButton = ViewBindings.findChildViewById(root, id);
                            if (deleteButton != null) {
                                id = R.id.saveButton_0466;
                                ImageButton saveButton = ViewBindings.findChildViewById(root, id);
                                if (saveButton != null) {
                                    // Presence check only: the image view must exist but is not
                                    // kept, and a view of another type under this id throws
                                    // ClassCastException.
                                    id = R.id.appCompatImageView_0569;
                                    if ((AppCompatImageView) ViewBindings.findChildViewById(root, id) != null) {
                                        id = R.id.itemList_07b2;
                                        RecyclerView itemList = ViewBindings.findChildViewById(root, id);
                                        if (itemList != null) {
                                            id = R.id.appCompatTextView_086f;
                                            // Presence check only; this text view is not stored.
                                            if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) != null) {
                                                id = R.id.countText_09f3;
                                                AppCompatTextView countText = ViewBindings.findChildViewById(root, id);
                                                if (countText != null) {
                                                    id = R.id.appCompatTextView_0bc3;
                                                    // appCompatTextView_0bc3 and appCompatTextView_0bc4
                                                    // below are both required but neither is stored.
                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) != null) {
                                                        id = R.id.appCompatTextView_0bc4;
                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) != null) {
                                                            id = R.id.dateText_0bc6;
                                                            AppCompatTextView dateText = ViewBindings.findChildViewById(root, id);
                                                            if (dateText != null) {
                                                                id = R.id.nameText_0bef;
                                                                AppCompatTextView nameText = ViewBindings.findChildViewById(root, id);
                                                                if (nameText != null) {
                                                                    id = R.id.priceText_0bf7;
                                                                    AppCompatTextView priceText = ViewBindings.findChildViewById(root, id);
                                                                    if (priceText != null) {
                                                                        id = R.id.subText;
                                                                        AppCompatTextView subText = ViewBindings.findChildViewById(root, id);
                                                                        if (subText != null) {
                                                                            // dividerView_0c4a must exist, but the stored
                                                                            // divider comes from divider_0c89 on the next
                                                                            // lookup.
                                                                            id = R.id.dividerView_0c4a;
                                                                            if (ViewBindings.findChildViewById(root, id) != null) {
                                                                                id = R.id.divider_0c89;
                                                                                View divider = ViewBindings.findChildViewById(root, id);
                                                                                if (divider != null) {
                                                                                    // Reached only after all eighteen lookups succeed;
                                                                                    // the five presence-only views are not passed on.
                                                                                    return new ListItemBinding3((ConstraintLayout) root, itemCheckbox, actionLayout, detailLayout, rowLayout, deleteButton, saveButton, itemList, countText, dateText, nameText, priceText, subText, divider);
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
        // getResourceName turns the failing numeric id into its full resource name for the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the view originally given to bind, not a newly inflated one.
     */
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
