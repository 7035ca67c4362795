/*
 * Inflates the image_label layout and keeps typed references to its avatar image and label text
 * view, so callers reach them without their own lookups. The constructor is private, so inflate is
 * the only way in: it inflates, checks both children in order, and either returns a binding or
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarLabelBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final AppCompatTextView label;

    private AvatarLabelBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatar,
            @NonNull AppCompatTextView label) {
        this.root = root;
        this.avatar = avatar;
        this.label = label;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AvatarLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.image_label, parent, false);
        int id;
        // A failed lookup breaks out of this block with id still holding the id just tried; e.g.
        // if img_user is found but textUserEmail is not, the message names textUserEmail.
        missingId: {
            id = R.id.img_user;
            ShapeableImageView imgUser = ViewBindings.findChildViewById(root, id);
            if (imgUser == null) {
                break missingId;
            }

            id = R.id.textUserEmail;
            AppCompatTextView textUserEmail = ViewBindings.findChildViewById(root, id);
            if (textUserEmail == null) {
                break missingId;
            }

            return new AvatarLabelBinding((ConstraintLayout) root, imgUser, textUserEmail);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
