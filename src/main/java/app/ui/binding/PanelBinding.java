/*
 * Holds a ConstraintLayout root plus a set of child references and has two constructors. The first
 * takes a variant number chosen by the caller. The second fixes variant to 1 and takes typed
 * views, including a nested FabPanelBinding as content. Several fields are typed View or Object,
 * so callers cast them back to the class they put in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PanelBinding {
    private final ConstraintLayout root;
    /**
     * Object so it can hold either a View or a FabPanelBinding, depending on the constructor used.
     */
    public final Object content;
    public final View footer;
    public final Object extra;
    public final View image;
    public final View label;
    public final View divider;
    public final TextView subtitle;
    public final View badge;
    /**
     * Set to 1 by the second constructor; otherwise it is whatever the caller passed.
     */
    public final int variant;

    public PanelBinding(ConstraintLayout root, View content, View footer, Object extra, View image, View label, View divider, TextView subtitle, TextView badge, int variant) {
        this.variant = variant;
        this.root = root;
        this.content = content;
        this.footer = footer;
        this.extra = extra;
        this.image = image;
        this.label = label;
        this.divider = divider;
        this.subtitle = subtitle;
        this.badge = badge;
    }

    /** The loyalty history form keeps its list in image and its shimmer in divider. */
    public final View getRecycler() {
        return image;
    }

    /**
     * Returns divider unchanged; the caller casts it to the type it expects.
     */
    public final View getShimmer() {
        return divider;
    }

    // Every variant shares the same root view.
public final ConstraintLayout getRoot() {
        switch (variant) {
            case 0:
            return root;
            case 1:
            return root;
            default:
            return root;
        }
    }
/**
 * Parameter order differs from the first constructor: subtitle comes before divider, and divider
 * is a TextView here.
 */
public PanelBinding(ConstraintLayout root, FabPanelBinding content, RelativeLayout footer, AppCompatImageButton extra, RecyclerView image, LinearLayout label, AppCompatTextView subtitle, TextView divider, View badge) {
this.variant = 1;
        this.root = root;
        this.content = content;
        this.footer = footer;
        this.extra = extra;
        this.image = image;
        this.label = label;
        this.subtitle = subtitle;
        this.divider = divider;
        this.badge = badge;
    }

}
