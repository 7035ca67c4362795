/*
 * Inflates shimmer_list_4 and exposes its close button, item list and shimmer placeholder. inflate
 * requires nine child ids in order and throws on the first that is missing. It stores only three
 * of those views plus the root; the other six are required but not kept. inflate itself never
 * starts or stops the shimmer animation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding4 {

    private final ConstraintLayout root;

    public final AppCompatImageButton closeButton;
    /**
     * Found by itemList_07b0.
     */
    public final RecyclerView itemList;
    /**
     * A ShimmerFrameLayout from the Facebook shimmer library, found by id shimmerLayout.
     */
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Private, so only inflate builds instances, after every lookup has succeeded.
     */
    private ShimmerListBinding4(
        ConstraintLayout root,
        AppCompatImageButton closeButton,
        RecyclerView itemList,
        ShimmerFrameLayout shimmerLayout
    ) {
        this.root = root;
        this.closeButton = closeButton;
        this.itemList = itemList;
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    public static ShimmerListBinding4 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent
    ) {
        // attachToRoot is false, so parent only supplies layout params and the caller attaches
        // getRoot().
        View root = inflater.inflate(R.layout.shimmer_list_4, parent, false);
        // id tracks the lookup in progress, so the throw names the id that failed. The container
        // view is only required.
        int id = R.id.container;
        RelativeLayout toolbar = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.container);
        if (toolbar == null) {
            throw missingId(root, id);
        }
        id = R.id.closeButton;
        AppCompatImageButton closeButton = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.closeButton);
        if (closeButton == null) {
            throw missingId(root, id);
        }
        id = R.id.itemList_07b0;
        RecyclerView itemList = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.itemList_07b0);
        if (itemList == null) {
            throw missingId(root, id);
        }
        id = R.id.shimmerLayout;
        ShimmerFrameLayout shimmerLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.shimmerLayout);
        if (shimmerLayout == null) {
            throw missingId(root, id);
        }
        id = R.id.contentLayout;
        // From here to topDivider1, each lookup only requires the view. A layout edit that removes
        // one of them makes inflate throw, even though no field uses it.
        LinearLayout shimmerView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.contentLayout);
        if (shimmerView == null) {
            throw missingId(root, id);
        }
        id = R.id.textView2;
        TextView textView2 = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.textView2);
        if (textView2 == null) {
            throw missingId(root, id);
        }
        id = R.id.titleText;
        TextView textView3 = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.titleText);
        if (textView3 == null) {
            throw missingId(root, id);
        }
        id = R.id.separator;
        View firstView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.separator);
        if (firstView == null) {
            throw missingId(root, id);
        }
        id = R.id.topDivider1;
        View secondView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.topDivider1);
        if (secondView == null) {
            throw missingId(root, id);
        }

        // The cast requires shimmer_list_4's root element to be a ConstraintLayout.
        return new ShimmerListBinding4(
            (ConstraintLayout) root,
            closeButton,
            itemList,
            shimmerLayout
        );
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Resolves the int id to its full resource name for the message.
     */
    private static NullPointerException missingId(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
