/*
 * Inflates the recycler_screen_2 layout, checks in order that four child ids are present, and
 * keeps only the list and its label. Each id is recorded before its lookup, so the first missing
 * view is named in the NullPointerException. Otherwise the root, cast to ConstraintLayout, is
 * stored with the two fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScreenBinding {
    /**
     * From id titleText_0b6f.
     */
    public final AppCompatTextView emptyLabel;
    /**
     * From id recyclerView_0795.
     */
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootLayout;
    private RecyclerScreenBinding(ConstraintLayout rootView, RecyclerView recyclerView,
            AppCompatTextView emptyLabel) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.emptyLabel = emptyLabel;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    public static RecyclerScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // attachToParent is false, so the caller must add getRootLayout() to a parent.
        View root = inflater.inflate(R.layout.recycler_screen_2, parent, false);
        int id;
        missingId: {
            // imageAlpha and toolbarLayout are required for inflation to succeed. imageAlpha must
            // be an AppCompatImageView, while toolbarLayout may be any View.
            id = R.id.imageAlpha;
            AppCompatImageView imageAlpha = ViewBindings.findChildViewById(root, id);
            if (imageAlpha == null) {
                break missingId;
            }

            id = R.id.recyclerView_0795;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleText_0b6f;
            AppCompatTextView emptyLabel = ViewBindings.findChildViewById(root, id);
            if (emptyLabel == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            View toolbarLayout = ViewBindings.findChildViewById(root, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            return new RecyclerScreenBinding((ConstraintLayout) root, recyclerView, emptyLabel);
        }
        // Only a break reaches here, so id names the first absent view in lookup order.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
 
}
