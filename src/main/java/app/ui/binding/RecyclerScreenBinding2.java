/*
 * Inflates recycler_screen with no parent and keeps only its exit button and its result list. The
 * content and text containers, title_text and unavailable_image are required by inflate, which
 * throws naming the first missing one, but no field refers to them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

public final class RecyclerScreenBinding2 {
    private final ConstraintLayout rootLayout;

    /**
     * Holds the view with id exit_button.
     */
    public final AppCompatImageButton button;

    /**
     * Holds the view with id results_view.
     */
    public final RecyclerView recyclerView;

    /**
     * The button and list have distinct types, so swapping these two arguments would not compile.
     */
    private RecyclerScreenBinding2(ConstraintLayout rootLayout, AppCompatImageButton button, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the root inflate built; with no parent involved, the caller must place it in a
     * hierarchy.
     */
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent, so LayoutInflater gives the root no layout params and its
     * layout_width and layout_height wait for the container that adds it.
     */
    public static RecyclerScreenBinding2 inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.recycler_screen, null, false);
        int id;
        // The id of the last lookup names the required view that was missing.
        missingId: {
            // Lookups run in this order; when several views are missing, only the first reached is
            // named.
            id = R.id.content_layout;
            RelativeLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.exit_button;
            AppCompatImageButton button = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.exit_button);
            if (button == null) {
                break missingId;
            }

            id = R.id.results_view;
            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.results_view);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_layout;
            LinearLayout textLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.text_layout);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            // title_text and unavailable_image are required but are not passed to the constructor.
            TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.unavailable_image;
            View unavailableImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.unavailable_image);
            if (unavailableImage == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; a root element other than ConstraintLayout
            // fails this cast.
            return new RecyclerScreenBinding2((ConstraintLayout) root, button, recyclerView);
        }
        // Reached only through a break, with id holding the missing view's id, which
        // getResourceName renders as package:id/name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
