package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * The hotel search activity's screen (R.layout.activity_hotel): a host for its navigation graph.
 * HotelActivity looks the host up itself and passes it in.
 */
public final class HotelActivityBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FragmentContainerView navHostFragment;

    public HotelActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
