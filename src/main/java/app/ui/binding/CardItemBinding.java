/*
 * Inflates the card_item_2 layout and resolves four required child views under its CardView root
 * into final fields, so callers read views directly instead of searching by id. inflate is the
 * only way to build an instance: it looks up the children in a fixed order, constructs the binding
 * only when all four exist, and otherwise throws. The view is never attached to the parent, so the
 * caller adds getRoot() itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardItemBinding {
    private final CardView root;

    public final ConstraintLayout contentLayout;

    public final ShapeableImageView photoImage;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * Arguments are stored by position, not by name: the third becomes photoImage, the fourth
     * titleText and the fifth subtitleText, matching the order in which inflate passes its
     * lookups.
     */
    private CardItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull ShapeableImageView attachedPhotoImage, @NonNull AppCompatTextView descriptionText,
            @NonNull AppCompatTextView photoImage) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.photoImage = attachedPhotoImage;
        this.titleText = descriptionText;
        this.subtitleText = photoImage;
    }

    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View view = inflater.inflate(R.layout.card_item_2, parent, false);
        // i holds the id being looked up at each step, so when a lookup returns null the exception
        // names that id, e.g. "...:id/photoImage" if only the image is absent.
        int i = R.id.contentLayout_02ae;
        ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.contentLayout_02ae);
        if (contentLayout != null) {
            i = R.id.photoImage;
            ShapeableImageView attachedPhotoImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.photoImage);
            if (attachedPhotoImage != null) {
                i = R.id.titleText_09f5;
                AppCompatTextView descriptionText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleText_09f5);
                if (descriptionText != null) {
                    i = R.id.subtitleText_0bfa;
                    AppCompatTextView photoImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subtitleText_0bfa);
                    if (photoImage != null) {
                        return new CardItemBinding((CardView) view, contentLayout, attachedPhotoImage, descriptionText, photoImage);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
