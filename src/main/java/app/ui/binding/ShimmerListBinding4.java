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

/**
 * Only the close button, list and shimmer layout are exposed, but the other ids checked in inflate
 * must still exist in the layout.
 */
public final class ShimmerListBinding4 {

    private final ConstraintLayout root;

    public final AppCompatImageButton closeButton;
    public final RecyclerView itemList;
    public final ShimmerFrameLayout shimmerLayout;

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
        // The root is not attached to parent, so the caller adds it. Checks run in order, and the
        // first missing id is the one reported.
        View root = inflater.inflate(2131558641, parent, false);
        // Setting id before every lookup keeps the reported resource name in step with the view
        // that failed.
        int id = 2131362579;
        RelativeLayout toolbar = (RelativeLayout) androidx.activity.p_2.h(root, 2131362579);
        if (toolbar == null) {
            throw missingId(root, id);
        }
        id = 2131363019;
        AppCompatImageButton closeButton = (AppCompatImageButton) androidx.activity.p_2.h(root, 2131363019);
        if (closeButton == null) {
            throw missingId(root, id);
        }
        id = 2131363760;
        RecyclerView itemList = (RecyclerView) androidx.activity.p_2.h(root, 2131363760);
        if (itemList == null) {
            throw missingId(root, id);
        }
        id = 2131363804;
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) androidx.activity.p_2.h(root, 2131363804);
        if (shimmerLayout == null) {
            throw missingId(root, id);
        }
        id = 2131364052;
        // A type mismatch on any lookup surfaces as ClassCastException rather than the missing-id
        // message.
        LinearLayout shimmerView = (LinearLayout) androidx.activity.p_2.h(root, 2131364052);
        if (shimmerView == null) {
            throw missingId(root, id);
        }
        id = 2131364505;
        TextView textView2 = (TextView) androidx.activity.p_2.h(root, 2131364505);
        if (textView2 == null) {
            throw missingId(root, id);
        }
        id = 2131364819;
        TextView textView3 = (TextView) androidx.activity.p_2.h(root, 2131364819);
        if (textView3 == null) {
            throw missingId(root, id);
        }
        id = 2131364926;
        View firstView = androidx.activity.p_2.h(root, 2131364926);
        if (firstView == null) {
            throw missingId(root, id);
        }
        id = 2131364940;
        View secondView = androidx.activity.p_2.h(root, 2131364940);
        if (secondView == null) {
            throw missingId(root, id);
        }

        // Requires a ConstraintLayout at the top of the layout; any other root type fails the
        // cast.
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
     * Returns the exception for the caller to throw. An id with no resource entry makes
     * getResourceName throw Resources.NotFoundException first.
     */
    private static NullPointerException missingId(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
