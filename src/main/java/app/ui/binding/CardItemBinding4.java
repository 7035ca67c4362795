/*
 * Inflates the card_item_4 layout and gives typed access to two of its views. inflate builds the
 * view tree and confirms that three required children exist. It then passes the root card, the
 * image and the title to the private constructor, so every instance has passed those checks. If a
 * child is missing, construction stops with an exception that names that child's resource.
 */
package app.ui.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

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
        // attachToRoot is false, so parent only supplies layout parameters and the view is not
        // added to it; the caller must attach getRootView() itself.
        View view = inflater.inflate(R.layout.card_item_4, parent, false);
        int id = R.id.contentLayout_02ae;
        // contentLayout_02ae must exist as a ConstraintLayout but is not kept; the explicit cast
        // throws ClassCastException if that id is on another view class.
        if ((ConstraintLayout) findChildViewById(view, R.id.contentLayout_02ae) != null) {
            id = R.id.image;
            ImageView image = findChildViewById(view, R.id.image);
            if (image != null) {
                id = R.id.subtitleText_0bfa;
                // The title field is read from the view with id subtitleText_0bfa.
                AppCompatTextView title = findChildViewById(view, R.id.subtitleText_0bfa);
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
