/*
 * Inflates details_pager_item under a FrameLayout root and keeps four of its children: a
 * ConstraintLayout container, a shaped image, a LinearLayout and a text. inflate verifies five ids
 * in order and throws on the first missing one; the fifth, carousel_item_text_3, is checked but
 * not kept. The constructor is private, so inflate is the only way to build one and every field is
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileItemBinding {
    private final FrameLayout rootView;

    /**
     * Read from carousel_item_media; avatar and details come from carousel_item_media_2 and
     * carousel_item_media_3.
     */
    public final ConstraintLayout container;

    public final ShapeableImageView avatar;

    public final LinearLayout details;

    /**
     * Read from carousel_item_text_2, not from carousel_item_text_3.
     */
    public final AppCompatTextView nameText;

    private ProfileItemBinding(FrameLayout rootView, ConstraintLayout container,
            ShapeableImageView avatar, LinearLayout details, AppCompatTextView nameText) {
        this.rootView = rootView;
        this.container = container;
        this.avatar = avatar;
        this.details = details;
        this.nameText = nameText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent supplies layout params only and the caller adds the
        // view.
        View root = inflater.inflate(R.layout.details_pager_item, parent, false);
        int id;
        missingId: {
            id = R.id.carousel_item_media;
            ConstraintLayout container = ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.carousel_item_media_2;
            ShapeableImageView avatar = ViewBindings.findChildViewById(root, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.carousel_item_media_3;
            LinearLayout details = ViewBindings.findChildViewById(root, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.carousel_item_text_2;
            AppCompatTextView nameText = ViewBindings.findChildViewById(root, id);
            if (nameText == null) {
                break missingId;
            }

            // Presence check only: the text is dropped, and its absence is reported only after the
            // other four lookups pass.
            id = R.id.carousel_item_text_3;
            if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }

            return new ProfileItemBinding((FrameLayout) root, container, avatar, details, nameText);
        }
        // id is the id from the failed lookup; for example, a layout lacking only
        // carousel_item_media_3 reports that name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
