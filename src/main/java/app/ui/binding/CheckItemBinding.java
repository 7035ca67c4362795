/*
 * Inflates the check_item layout and binds its checkbox, inner item layout and separator, throwing
 * an exception that names the first missing id. Lookups run in a fixed order, and id always holds
 * the one just tried.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckItemBinding {
    private final ConstraintLayout rootView;

    public final CheckBox checkBox;

    public final ConstraintLayout itemLayout;

    public final View separator;

    private CheckItemBinding(ConstraintLayout rootView, CheckBox checkBox,
        ConstraintLayout itemLayout, View separator) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.itemLayout = itemLayout;
        this.separator = separator;
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    public static CheckItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the returned tree is not added to parent; the caller attaches
        // it.
        View root = inflater.inflate(R.layout.check_item, parent, false);
        int id;
        missingId: {
            id = R.id.checkBox_0261;
            CheckBox checkBox = ViewBindings.findChildViewById(root, id);
            if (checkBox != null) {
                id = R.id.itemLayout;
                ConstraintLayout itemLayout = ViewBindings.findChildViewById(root, id);
                if (itemLayout != null) {
                    id = R.id.separator;
                    View separator = ViewBindings.findChildViewById(root, id);
                    if (separator != null) {
                        // All three lookups succeeded. The root itself must be a ConstraintLayout
                        // or this cast throws.
                        return new CheckItemBinding((ConstraintLayout) root, checkBox, itemLayout, separator);
                    }
                }
            }
        }
        // Reached after any null lookup, with id naming the view that was not found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
