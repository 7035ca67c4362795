/*
 * Holds typed references to the views of one inflated list-item layout so callers reach them
 * without repeated lookups. The private constructor leaves the static inflate factory as the only
 * way to build one. It inflates the layout unattached, checks nine child views in a fixed order,
 * and stores the root plus five of them in final fields. The first check that finds nothing ends
 * the chain with a NullPointerException naming that view's resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemListBinding2 {
    private final ConstraintLayout rootLayout;

    public final RecyclerView list;

    /**
     * Bound from R.id.subtitleText_0926 rather than an id matching the field name, so changing
     * that id in the layout needs the same change in inflate.
     */
    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    public final TextView quaternaryText;

    private ItemListBinding2(
            ConstraintLayout rootLayout,
            RecyclerView list,
            TextView primaryText,
            TextView secondaryText,
            TextView tertiaryText,
            TextView quaternaryText) {
        this.rootLayout = rootLayout;
        this.list = list;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    // Inflates the layout and binds its views; throws if a required view is missing.
    public static ItemListBinding2 inflate(LayoutInflater inflater, ViewGroup group) {
        // Passing false keeps the new tree detached, while a non-null group still supplies layout
        // parameters for the root. id starts at the first lookup's resource so the final throw can
        // name whichever view is absent.
        View view = inflater.inflate(R.layout.item_list_2, group, false); int id = R.id.a11yNonEssential;
        // Like the second guideline, the icon and the separator checked later, this view is looked
        // up only to prove it exists. It never reaches the constructor, yet its absence still
        // makes inflate throw.
        Guideline a11yNonEssential = ViewBindings.findChildViewById(view, R.id.a11yNonEssential);
        if (a11yNonEssential != null) {
            id = R.id.a11yPrimary;
            Guideline a11yPrimary = ViewBindings.findChildViewById(view, R.id.a11yPrimary);
            if (a11yPrimary != null) {
                id = R.id.icon_047a;
                ImageView icon = ViewBindings.findChildViewById(view, R.id.icon_047a);
                if (icon != null) {
                    id = R.id.list_076e;
                    RecyclerView list = ViewBindings.findChildViewById(view, R.id.list_076e);
                    if (list != null) {
                        id = R.id.subtitleText_0926;
                        TextView primaryText = ViewBindings.findChildViewById(view, R.id.subtitleText_0926);
                        if (primaryText != null) {
                            id = R.id.secondaryText;
                            TextView secondaryText = ViewBindings.findChildViewById(view, R.id.secondaryText);
                            if (secondaryText != null) {
                                id = R.id.tertiaryText_0bad;
                                TextView tertiaryText = ViewBindings.findChildViewById(view, R.id.tertiaryText_0bad);
                                if (tertiaryText != null) {
                                    id = R.id.quaternaryText_0bde;
                                    TextView quaternaryText = ViewBindings.findChildViewById(view, R.id.quaternaryText_0bde);
                                    if (quaternaryText != null) {
                                        id = R.id.separator;
                                        View textPane = ViewBindings.findChildViewById(view, R.id.separator);
                                        if (textPane != null) {
                                            // The cast requires the layout's root element to be a
                                            // ConstraintLayout; any other root fails here with
                                            // ClassCastException, not the missing-view exception.
                                            return new ItemListBinding2((ConstraintLayout) view, list,
                                                    primaryText, secondaryText, tertiaryText, quaternaryText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, with id holding that lookup's resource. If
        // the icon is absent, the message names R.id.icon_047a and the list and text lookups never
        // run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
