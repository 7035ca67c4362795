/*
 * Inflates the profile card layout under a given parent without attaching it, and binds its
 * avatar, item list, more icon and six text views. inflate checks fourteen child ids in a fixed
 * order, keeps nine of them, and throws a NullPointerException naming the first id it cannot find.
 * The root is cast to ConstraintLayout only after every check passes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileCardBinding {
    /**
     * The inflated root itself, returned by getRoot for the caller to attach.
     */
    private final ConstraintLayout rootView;

    public final ShapeableImageView avatarImage;
    public final AppCompatTextView countText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView detailText;
    public final ImageView moreImage;
    public final AppCompatTextView nameText;
    public final AppCompatTextView priceText;
    public final RecyclerView itemList;
    public final AppCompatTextView statusText;

    /**
     * Arguments follow the layout lookup order rather than the field declaration order, so the
     * call in inflate passes itemList third and priceText last.
     */
    private ProfileCardBinding(
            ConstraintLayout root,
            ShapeableImageView avatar,
            RecyclerView itemList,
            AppCompatTextView name,
            ImageView more,
            AppCompatTextView detail,
            AppCompatTextView status,
            AppCompatTextView date,
            AppCompatTextView count,
            AppCompatTextView price) {
        this.rootView = root;
        this.avatarImage = avatar;
        this.itemList = itemList;
        this.nameText = name;
        this.moreImage = more;
        this.detailText = detail;
        this.statusText = status;
        this.dateText = date;
        this.countText = count;
        this.priceText = price;
    }

    /**
     * parent only supplies layout parameters for the root; because attachToRoot is false, the
     * caller still has to add getRoot() to parent or another container.
     */
    public static app.ui.binding.ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {

        View root = inflater.inflate(R.layout.profile_card, parent, false);
        // id tracks the view being looked up, so a null result leaves it naming that view when
        // control drops to the throw. For example, if everything up to nameText is found and
        // moreImage is not, id equals R.id.moreImage and the message ends with moreImage's full
        // resource name.
        int id = R.id.background;
        // background, border, contentLayout, regionText and bottomLine must exist for inflate to
        // succeed, but no field keeps them; the casts on these checks throw ClassCastException if
        // a different view class sits under the id.
        if ((ImageView) ViewBindings.findChildViewById(root, R.id.background) != null) {
            id = R.id.border;
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.border) != null) {
                id = R.id.avatarImage;
                ShapeableImageView avatarImage = ViewBindings.findChildViewById(root, R.id.avatarImage);
                if (avatarImage != null) {
                    id = R.id.contentLayout;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.contentLayout) != null) {
                        id = R.id.itemList;
                        RecyclerView itemList = ViewBindings.findChildViewById(root, R.id.itemList);
                        if (itemList != null) {
                            id = R.id.nameText;
                            AppCompatTextView nameText = ViewBindings.findChildViewById(root, R.id.nameText);
                            if (nameText != null) {
                                id = R.id.moreImage;
                                ImageView moreImage = ViewBindings.findChildViewById(root, R.id.moreImage);
                                if (moreImage != null) {
                                    id = R.id.detailText;
                                    AppCompatTextView detailText = ViewBindings.findChildViewById(root, R.id.detailText);
                                    if (detailText != null) {
                                        id = R.id.statusText;
                                        AppCompatTextView statusText = ViewBindings.findChildViewById(root, R.id.statusText);
                                        if (statusText != null) {
                                            id = R.id.regionText;
                                            if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.regionText) != null) {
                                                id = R.id.dateText;
                                                AppCompatTextView dateText = ViewBindings.findChildViewById(root, R.id.dateText);
                                                if (dateText != null) {
                                                    id = R.id.countText;
                                                    AppCompatTextView countText = ViewBindings.findChildViewById(root, R.id.countText);
                                                    if (countText != null) {
                                                        id = R.id.priceText;
                                                        AppCompatTextView priceText = ViewBindings.findChildViewById(root, R.id.priceText);
                                                        if (priceText != null) {
                                                            id = R.id.bottomLine;
                                                            // bottomLine is checked without a cast, so a view of
                                                            // any type under this id satisfies the check.
                                                            if (ViewBindings.findChildViewById(root, R.id.bottomLine) != null) {
                                                                // The ConstraintLayout cast runs last, so a wrong
                                                                // root type shows up as ClassCastException only once
                                                                // every child has been found.
                                                                return new app.ui.binding.ProfileCardBinding(
                                                                        (ConstraintLayout) root,
                                                                        avatarImage,
                                                                        itemList,
                                                                        nameText,
                                                                        moreImage,
                                                                        detailText,
                                                                        statusText,
                                                                        dateText,
                                                                        countText,
                                                                        priceText);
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

        // Reached when any of the fourteen lookups returns null; getResourceName expands id into
        // its full resource name.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
