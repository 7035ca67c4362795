/*
 * Binds the wishlist screen's eleven required child views and checks each one before the binding
 * exists. inflate produces a detached view and passes it to bind. bind looks up the IDs in a fixed
 * array order and throws at the first one that is absent. Otherwise it casts the found views by
 * position and hands them, with the root, to the private constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The saved-wishlist screen (layout fragment_saved_wishlist): the list, its loading cards, the
 * empty state and the undo bar shown after a removal.
 */
public final class ShimmerListBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton ivBack;

    @NonNull
    public final RecyclerView rvHotelWishlist;

    @NonNull
    public final LinearLayoutCompat clShimmer;

    @NonNull
    public final FrameLayout cardFirst;

    @NonNull
    public final FrameLayout cardSecond;

    @NonNull
    public final ShimmerFrameLayout shimmerFirst;

    @NonNull
    public final ShimmerFrameLayout shimmerSecond;

    @NonNull
    public final ShimmerFrameLayout shimmerThird;

    @NonNull
    public final LinearLayoutCompat noResultLayout;

    @NonNull
    public final FrameLayout flUndoDeleteView;

    @NonNull
    public final AppCompatTextView btnUndo;

    private ShimmerListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton ivBack,
            @NonNull RecyclerView rvHotelWishlist, @NonNull LinearLayoutCompat clShimmer,
            @NonNull FrameLayout cardFirst, @NonNull FrameLayout cardSecond,
            @NonNull ShimmerFrameLayout shimmerFirst, @NonNull ShimmerFrameLayout shimmerSecond,
            @NonNull ShimmerFrameLayout shimmerThird, @NonNull LinearLayoutCompat noResultLayout,
            @NonNull FrameLayout flUndoDeleteView, @NonNull AppCompatTextView btnUndo) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvHotelWishlist = rvHotelWishlist;
        this.clShimmer = clShimmer;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.shimmerFirst = shimmerFirst;
        this.shimmerSecond = shimmerSecond;
        this.shimmerThird = shimmerThird;
        this.noResultLayout = noResultLayout;
        this.flUndoDeleteView = flUndoDeleteView;
        this.btnUndo = btnUndo;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The view is never added to parent here; parent only supplies layout params, and the
        // caller attaches the returned root.
        return bind(inflater.inflate(R.layout.fragment_saved_wishlist, parent, false));
    }

    /** Throws NullPointerException naming the first required view the layout lacks. */
    @NonNull
    public static ShimmerListBinding bind(@NonNull View root) {
        // The order of this array is the contract with the constructor call below: index 0 becomes
        // ivBack and index 10 becomes btnUndo. Inserting or reordering an ID means changing both
        // places.
        int[] ids = {R.id.iv_back, R.id.rv_hotel_wishlist, R.id.cl_shimmer, R.id.card_first,
                R.id.card_second, R.id.shimmer_first, R.id.shimmer_second, R.id.shimmer_third,
                R.id.no_result_layout, R.id.fl_undo_delete_view, R.id.btn_undo};
        // Sized from ids, so there is exactly one slot per ID.
        View[] views = new View[ids.length];
        // Lookups stop at the first null. For example, if card_second is missing, the loop fills
        // indices 0 to 3, throws at i equal to 4 naming card_second, and never tries the later
        // IDs.
        for (int i = 0; i < ids.length; i++) {
            views[i] = androidx.viewbinding.ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException if the view with that ID has a different type, and
        // the root cast requires a ConstraintLayout.
        return new ShimmerListBinding((ConstraintLayout) root, (AppCompatImageButton) views[0],
                (RecyclerView) views[1], (LinearLayoutCompat) views[2], (FrameLayout) views[3],
                (FrameLayout) views[4], (ShimmerFrameLayout) views[5], (ShimmerFrameLayout) views[6],
                (ShimmerFrameLayout) views[7], (LinearLayoutCompat) views[8], (FrameLayout) views[9],
                (AppCompatTextView) views[10]);
    }
}
