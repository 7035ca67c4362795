/*
 * Inflates the stats layout and exposes its three text views by position. inflate requires
 * firstText_0978, secondText_099c and thirdText_0a2f in that order and throws, naming the first
 * one absent. Every view looked up is kept, and the root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatsBinding {

    private final ConstraintLayout root;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    private StatsBinding(
        ConstraintLayout root,
        TextView firstText,
        TextView secondText,
        TextView thirdText
    ) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public static StatsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent
    ) {
        // attachToRoot is false, so parent only supplies layout params and the caller adds
        // getRoot() itself.
        View root = inflater.inflate(R.layout.stats, parent, false);
        // id is updated before each lookup, so a missing secondText_099c is reported by that name
        // and thirdText_0a2f is never checked.
        int id = R.id.firstText_0978;
        TextView firstText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.firstText_0978);
        if (firstText == null) {
            throw missingId(root, id);
        }
        id = R.id.secondText_099c;
        TextView secondText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.secondText_099c);
        if (secondText == null) {
            throw missingId(root, id);
        }
        id = R.id.thirdText_0a2f;
        TextView thirdText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.thirdText_0a2f);
        if (thirdText == null) {
            throw missingId(root, id);
        }

        // The cast requires the stats root element to be a ConstraintLayout.
        return new StatsBinding(
            (ConstraintLayout) root,
            firstText,
            secondText,
            thirdText
        );
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    private static NullPointerException missingId(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
