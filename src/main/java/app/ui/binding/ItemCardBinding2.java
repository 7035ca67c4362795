/*
 * Inflates the item_card_2 layout, confirms that the image and subtitle children exist, and
 * returns a holder with those two views and the card root; a missing child raises a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCardBinding2 {
    public final ShapeableImageView imageView;
    public final AppCompatTextView titleView;
    private final CardView rootView;

    private ItemCardBinding2(final CardView rootView, final ShapeableImageView imageView,
                            final AppCompatTextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @NonNull
    public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        final View root = inflater.inflate(R.layout.item_card_2, parent, false);
        int id = R.id.image;
        final ShapeableImageView imageView = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (imageView != null) {
            id = R.id.subtitle;
            // The view under R.id.subtitle is the one exposed as titleView.
            final AppCompatTextView titleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (titleView != null) {
                // The root is cast to CardView only after both children are found, and it is not
                // attached to parent because inflate passed false.
                return new ItemCardBinding2((CardView) root, imageView, titleView);
            }
        }
        // id holds R.id.image when the image is missing, and R.id.subtitle when only the text view
        // is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    public CardView getRootView() {
        return rootView;
    }
}
