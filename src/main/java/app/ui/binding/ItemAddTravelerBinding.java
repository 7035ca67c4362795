/*
 * Inflates the add-traveller row and keeps its root and its single text view. inflate builds the
 * tree, and the private constructor then finds the text view inside it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.cyrara.app.R;

/**
 * An empty "Add Traveler" row of the flight review screen (PassengerAdapter2).
 */
public final class ItemAddTravelerBinding {
    @NonNull public final ConstraintLayout constraintRoot;
    @NonNull public final TextView contentView;

    private ItemAddTravelerBinding(@NonNull ConstraintLayout rootView) {
        this.constraintRoot = rootView;
        // findViewById searches the root and its descendants. A missing id leaves the field null
        // rather than throwing.
        contentView = rootView.findViewById(R.id.contentView);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return constraintRoot;
    }

    @NonNull
    public static ItemAddTravelerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout params. Attaching happens on the next line, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_add_traveler, parent, false);
        if (attachToParent) parent.addView(root);
        return new ItemAddTravelerBinding((ConstraintLayout) root);
    }
}
