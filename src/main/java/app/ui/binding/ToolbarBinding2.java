/*
 * Binds the single image view of a payment type row and fails at once when the row layout lacks
 * that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;

/**
 * A payment type row (R.layout.item_payment_type_list): just the type's image.
 */
public final class ToolbarBinding2 {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView item_payment_type_img;

    private ToolbarBinding2(@NonNull View rootView, @NonNull ImageView item_payment_type_img) {
        this.rootView = rootView;
        this.item_payment_type_img = item_payment_type_img;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no inflate here, so a caller inflates the row itself and passes the row's root.
     */
    @NonNull
    public static ToolbarBinding2 bind(@NonNull View rootView) {
        int id = R.id.item_payment_type_img;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        // A missing image throws NullPointerException that names the resource of
        // R.id.item_payment_type_img, so a row is never built with a null image.
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ToolbarBinding2(rootView, image);
    }
}
