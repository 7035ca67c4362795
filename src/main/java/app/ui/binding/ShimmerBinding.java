/*
 * Inflates the shimmer layout, checks that each required child id exists, and keeps the
 * ShimmerFrameLayout, a ConstraintLayout Group and four text views as fields. Lookups stop at the
 * first missing id with a NullPointerException naming it. The root is cast to ConstraintLayout and
 * returned unattached, so callers add it to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding for a layout with a shimmer placeholder.
 */
public final class ShimmerBinding {
    private final ConstraintLayout root;
    /**
     * A ConstraintLayout Group, so setting its visibility changes every view it references at
     * once.
     */
    public final Group groupShimmer;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView price;
    public final AppCompatTextView status;
    public final ShimmerFrameLayout shimmer;

    private ShimmerBinding(ConstraintLayout root, Group groupShimmer, ShimmerFrameLayout shimmer, AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView price, AppCompatTextView status) {
        this.root = root;
        this.groupShimmer = groupShimmer;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.status = status;
        this.shimmer = shimmer;
    }

    public final ConstraintLayout getRoot() { return root; }

    /**
     * Inflates with attachToRoot false; parent only supplies layout parameters, and each later
     * lookup throws on the first missing child.
     */
    public static ShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        int id;
        View root = inflater.inflate(R.layout.shimmer, parent, false);
        id = R.id.group_03f9;
        Group groupShimmer = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (groupShimmer == null) {
            throw uninitialized(root, id);
        }
        // Presence-only checks: these views must exist but are not kept.
        id = R.id.view_05c9;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.view_05ca;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.shimmerLayout;
        ShimmerFrameLayout shimmer = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (shimmer == null) {
            throw uninitialized(root, id);
        }
        // The four text fields map to firstText, secondText, dateLabel and fourthText in that
        // order, so price is read from the dateLabel id.
        id = R.id.firstText;
        AppCompatTextView title = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (title == null) {
            throw uninitialized(root, id);
        }
        id = R.id.secondText;
        AppCompatTextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (subtitle == null) {
            throw uninitialized(root, id);
        }
        id = R.id.dateLabel;
        AppCompatTextView price = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (price == null) {
            throw uninitialized(root, id);
        }
        id = R.id.fourthText;
        AppCompatTextView status = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (status == null) {
            throw uninitialized(root, id);
        }
        id = R.id.toolbarLayout;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        id = R.id.view_0c8d;
        if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
            throw uninitialized(root, id);
        }
        // Arguments follow the constructor's parameter order, where shimmer comes second and
        // before the texts, unlike the field order.
        return new ShimmerBinding(
            (ConstraintLayout) root,
            groupShimmer,
            shimmer,
            title,
            subtitle,
            price,
            status
        );
    }

    /**
     * Returned, not thrown, so each check can write throw uninitialized(root, id); the message
     * carries the full resource name of the missing id.
     */
    private static NullPointerException uninitialized(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
