/*
 * Wraps the inflated tier list layout and holds typed references to its shimmer placeholder, close
 * button and item list, so callers never search for them by id. Callers either call inflate, which
 * builds the view tree and hands it to bind, or call bind on a tree they already have. Both paths
 * end in the private constructor, so every instance has all three children present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The loyalty tier list (R.layout.fragment_tier_info_list).
 */
public final class FragmentTierInfoListBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ConstraintLayout closeButton;

    @NonNull
    public final RecyclerView itemList;

    /**
     * Private, so only bind can create an instance, and only after all three lookups have
     * succeeded.
     */
    private FragmentTierInfoListBinding(
            @NonNull ConstraintLayout rootView, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull
            ConstraintLayout closeButton, @NonNull RecyclerView itemList) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
        this.closeButton = closeButton;
        this.itemList = itemList;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTierInfoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater build layout params for
        // parent without adding the view. Attaching happens on the next line when asked, and there
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_tier_info_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTierInfoListBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so when a lookup returns null and breaks out, id
        // still names that view. The first missing view, in the order shimmerLayout, closeButton,
        // itemList, is the one reported.
        missingId: {
            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) break missingId;
            id = R.id.closeButton;
            ConstraintLayout closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;
            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) break missingId;
            // The root itself is cast, not searched, so a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new FragmentTierInfoListBinding(
                    (ConstraintLayout) rootView, shimmerLayout, closeButton, itemList);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
