/*
 * Holds the views of one list row in one of two shapes, chosen by constructor: a ConstraintLayout
 * with a ShapeableImageView, or a Button with an AppCompatImageButton, both exposed through the
 * wider View and ImageView fields. The static inflate builds only the first shape, from the
 * booking_bus_item layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemHolder {
    /**
     * Indica qué constructor creó el objeto: 0 para la imagen, 1 para el botón.
     */
    public final int type;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View view;

    @NonNull
    public final ImageView image;

    public ItemHolder(@NonNull ConstraintLayout root, @NonNull ConstraintLayout view,
            @NonNull ShapeableImageView image) {
        type = 0;
        this.root = root;
        this.view = view;
        this.image = image;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        // Both cases return the same field, so the result is the row's root whichever constructor
        // ran.
        switch (type) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    public ItemHolder(@NonNull ConstraintLayout root, @NonNull Button view,
            @NonNull AppCompatImageButton image) {
        type = 1;
        this.root = root;
        this.view = view;
        this.image = image;
    }

    /**
     * Inflates the bus row of the bookings list as type 0.
     */
    @NonNull
    public static ItemHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the parent, if any, only supplies layout parameters and the
        // returned view is the row's own top ConstraintLayout, which the casts and lookups below
        // rely on.
        View root = inflater.inflate(R.layout.booking_bus_item, parent, attachToParent);
        return new ItemHolder((ConstraintLayout) root, (ConstraintLayout) root.findViewById(R.id.bbi_view),
                (ShapeableImageView) root.findViewById(R.id.bbi_image));
    }
}
