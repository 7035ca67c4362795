/*
 * Inflates one fare rule section and keeps its root, a title text and the list that shows the
 * section's lines. The constructor finds both children by id right after inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.cyrara.app.R;

/** A fare rule section: its title and the list of its lines (R.layout.item_fare_rule_section). */
public final class ItemFareRuleSectionBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView progressBar;
    @NonNull public final RecyclerView listView;

    private ItemFareRuleSectionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // progressBar holds the section title view and listView the list of lines. An id absent
        // from the tree stores null.
        progressBar = rootView.findViewById(R.id.fareRuleSectionTitle);
        listView = rootView.findViewById(R.id.fareRuleSectionLines);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFareRuleSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. The root is cast to LinearLayout on return, so the
        // layout's root must be one or a ClassCastException follows.
        View root = inflater.inflate(R.layout.item_fare_rule_section, parent, false);
        if (attachToParent) parent.addView(root);
        return new ItemFareRuleSectionBinding((LinearLayout) root);
    }
}
