/*
 * Inflates drawer_item_row and binds its icon and label under a RelativeLayout root. Both children
 * must be present, checked icon first, or inflate throws naming the missing id; the private
 * constructor leaves inflate as the only source, so neither field is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;

public final class RelativeItemBinding {
    private final RelativeLayout rootView;

    /**
     * Read from drawer_item_icon_2; label comes from drawer_item_label_2.
     */
    public final ImageView icon;

    public final AppCompatTextView label;

    private RelativeItemBinding(RelativeLayout rootView, ImageView icon,
            AppCompatTextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RelativeItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to parent, so the caller adds the returned root.
        View root = inflater.inflate(R.layout.drawer_item_row, parent, false);
        int id;
        missingId: {
            id = R.id.drawer_item_icon_2;
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.drawer_item_label_2;
            AppCompatTextView label = ViewBindings.findChildViewById(root, id);
            if (label == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after both
            // lookups have passed.
            return new RelativeItemBinding((RelativeLayout) root, icon, label);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
