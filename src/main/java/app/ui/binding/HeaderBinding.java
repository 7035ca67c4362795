/*
 * Binds an already inflated header layout. bind looks up each required child of the given root by
 * resource id, wraps the included row with ItemRowBinding, and hands the found views to a private
 * constructor. Lookups run in a fixed order and stop at the first missing view by throwing a
 * NullPointerException that names the id. Several ids are only checked for presence and never
 * stored. The root is cast to ConstraintLayout and attached after construction, so the object bind
 * returns already has its root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding for a layout that includes an {@link ItemRowBinding}. */
public final class HeaderBinding {
    /**
     * Binding for the included row, built from the view with id headerBinding_0218 through
     * ItemRowBinding.bindLinear rather than a plain bind.
     */
    public final ItemRowBinding headerBinding;
    public final AppCompatTextView name;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView date;
    public final AppCompatImageView avatar;
    public final AppCompatImageView icon;
    public final AppCompatImageView thumbnail;

    /**
     * Private, so instances come only from bind; the constructor does not receive the root, which
     * bind sets afterward through the rootView field.
     */
    private HeaderBinding(ItemRowBinding headerBinding, AppCompatImageView avatar, AppCompatImageView icon, AppCompatImageView thumbnail, AppCompatTextView name, AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView date) {
        this.headerBinding = headerBinding;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.avatar = avatar;
        this.icon = icon;
        this.thumbnail = thumbnail;
    }

    /**
     * Throws on the first required child that is missing, so later lookups are never reached; the
     * id local is reused at each step so the same value goes into the lookup and into the error
     * message.
     */
    public static HeaderBinding bind(View root) {
        int id;
        id = R.id.headerBinding_0218;
        View headerBinding = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (headerBinding == null) {
            throw uninitialized(root, id);
        }
        // The row binding is created as soon as its view is found, before the remaining checks; if
        // a later view is missing, the exception propagates and no HeaderBinding is returned.
        ItemRowBinding binding = ItemRowBinding.bindLinear(headerBinding);
        // Ids like this one are only checked for presence; the found view is not kept in any
        // field.
        id = R.id.view_02c4;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.avatar;
        AppCompatImageView avatar = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (avatar == null) {
            throw uninitialized(root, id);
        }
        id = R.id.icon_050c;
        AppCompatImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (icon == null) {
            throw uninitialized(root, id);
        }
        id = R.id.view_052e;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.thumbnail;
        AppCompatImageView thumbnail = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (thumbnail == null) {
            throw uninitialized(root, id);
        }
        id = R.id.view_05eb;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.view_08f8;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.view_093d;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.view_08fc;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.name_0a24;
        AppCompatTextView name = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (name == null) {
            throw uninitialized(root, id);
        }
        id = R.id.title_0b0c;
        AppCompatTextView title = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (title == null) {
            throw uninitialized(root, id);
        }
        id = R.id.view_0b0d;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        // The subtitle field is filled from the thirdLabel id, so a change to either the field or
        // the layout must keep that pairing.
        id = R.id.thirdLabel;
        AppCompatTextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (subtitle == null) {
            throw uninitialized(root, id);
        }
        id = R.id.date;
        AppCompatTextView date = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (date == null) {
            throw uninitialized(root, id);
        }
        // The root view must be a ConstraintLayout.
        ConstraintLayout layout = (ConstraintLayout) root;
        // Arguments follow the constructor's parameter order (row, images, then texts), which
        // differs from the field declaration order.
        HeaderBinding header = new HeaderBinding(
            binding,
            avatar,
            icon,
            thumbnail,
            name,
            title,
            subtitle,
            date
        );
        // Set after construction because the constructor has no root parameter, which is why
        // rootView is not final.
        header.rootView = layout;
        return header;
    }

    private ConstraintLayout rootView;

    /** The bound layout itself; screens click it as a whole. */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns rather than throws the exception so each check can write throw uninitialized(root,
     * id); getResourceName throws Resources.NotFoundException if the id is unknown to the root's
     * resources.
     */
    private static NullPointerException uninitialized(View root, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
