package app.ui.binding;

import static androidx.activity.p_2.h;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a layout whose root must be a CardView. Because only inflate builds instances, image
 * and title are never null.
 */
public final class CardItemBinding4 {
    private final CardView rootView;
    public final ImageView image;
    public final AppCompatTextView title;

    private CardItemBinding4(
            CardView rootView,
            ImageView image,
            AppCompatTextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    public static CardItemBinding4 inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558921, parent, false);
        int id = 2131362478;
        // This ConstraintLayout is required although no field keeps it. If it is absent, inflate
        // throws, naming this ID.
        if ((ConstraintLayout) h(view, 2131362478) != null) {
            id = 2131363103;
            ImageView image = (ImageView) h(view, 2131363103);
            if (image != null) {
                id = 2131364858;
                AppCompatTextView title = (AppCompatTextView) h(view, 2131364858);
                if (title != null) {
                    return new CardItemBinding4((CardView) view, image, title);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final CardView getRootView() {
        return rootView;
    }
}
