/*
 * Inflates one fare rule row and keeps its root and two text views. The private constructor finds
 * the rule text and the bullet by id as soon as the root exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cyrara.app.R;

/** One fare rule line with its bullet (R.layout.item_fare_rule). */
public final class ItemFareRuleBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView firstView;
    @NonNull public final TextView secondView;

    private ItemFareRuleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id that is not in the tree, and that null is stored as
        // is.
        firstView = rootView.findViewById(R.id.fareRuleText);
        secondView = rootView.findViewById(R.id.fareRuleBullet);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFareRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. A true attachToParent needs a non-null parent, and
        // the root must be a LinearLayout for the cast below.
        View root = inflater.inflate(R.layout.item_fare_rule, parent, false);
        if (attachToParent) parent.addView(root);
        return new ItemFareRuleBinding((LinearLayout) root);
    }
}
