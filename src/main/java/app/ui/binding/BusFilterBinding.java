/*
 * Gives typed handles to the views of the bus filter sheet, so calling code can read and set the
 * price range, AC options, departure slots and operator list without searching the tree again.
 * inflate builds R.layout.bus_filter and hands its root to the private constructor, which resolves
 * each child once by id. getRoot returns that root for the caller to place on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.cyrara.app.R;
import com.google.android.material.slider.RangeSlider;

/**
 * The bus filter sheet (layout bus_filter): price range, AC types, departure time slots and
 * operators, with apply, reset and close.
 */
public final class BusFilterBinding {
    @NonNull private final LinearLayout rootView;
    /** Close. */
    @NonNull public final ImageButton switchView;
    @NonNull public final TextView btnReset;
    /** The lower price bound's label. */
    @NonNull public final TextView timeText;
    /** The upper price bound's label. */
    @NonNull public final TextView captionText;
    /** The price range. */
    @NonNull public final RangeSlider footerText;
    @NonNull public final TextView tvAc;
    @NonNull public final TextView tvNonAc;
    /** Departure time slots 0 to 3. */
    @NonNull public final TextView dateText;
    @NonNull public final TextView locationText;
    @NonNull public final TextView nameText;
    @NonNull public final TextView descriptionText;
    /** Operators. */
    @NonNull public final RecyclerView listView;
    /** Apply. */
    @NonNull public final Button primaryAction;

    /**
     * findViewById returns null for an id not found under this root, so each field depends on
     * bus_filter defining its id.
     */
    private BusFilterBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        switchView = rootView.findViewById(R.id.bus_filter_close);
        btnReset = rootView.findViewById(R.id.bus_filter_reset);
        timeText = rootView.findViewById(R.id.bus_filter_min_price);
        captionText = rootView.findViewById(R.id.bus_filter_max_price);
        footerText = rootView.findViewById(R.id.bus_filter_price);
        tvAc = rootView.findViewById(R.id.bus_filter_ac);
        tvNonAc = rootView.findViewById(R.id.bus_filter_non_ac);
        // Slot order is morning, afternoon, evening, night, so dateText is slot 0 and
        // descriptionText is slot 3.
        dateText = rootView.findViewById(R.id.bus_filter_slot_morning);
        locationText = rootView.findViewById(R.id.bus_filter_slot_afternoon);
        nameText = rootView.findViewById(R.id.bus_filter_slot_evening);
        descriptionText = rootView.findViewById(R.id.bus_filter_slot_night);
        listView = rootView.findViewById(R.id.bus_filter_operators);
        primaryAction = rootView.findViewById(R.id.bus_filter_apply);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToRoot false, parent only lends layout params and the returned view is the
        // layout's own root, left for the caller to add; with a null parent the root's XML layout
        // params are dropped.
        View root = inflater.inflate(R.layout.bus_filter, parent, false);
        // bus_filter's root element must be a LinearLayout, or this cast throws
        // ClassCastException.
        return new BusFilterBinding((LinearLayout) root);
    }
}
