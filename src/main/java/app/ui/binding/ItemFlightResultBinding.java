/*
 * Inflates the flight row layout and holds its root and five child views for an adapter to fill.
 * inflate creates the unattached row and hands it to the private constructor, which resolves each
 * child once so callers read fields instead of searching the tree.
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

/** One flight of a result on the detail screen (R.layout.item_flight_result): route, cabin, stops, duration, segments. */
public final class ItemFlightResultBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView primaryText;
    @NonNull public final TextView secondaryText;
    @NonNull public final TextView tertiaryText;
    @NonNull public final TextView quaternaryText;
    @NonNull public final RecyclerView list;

    private ItemFlightResultBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id that is not in the tree, and these results are
        // stored unchecked, so each field is only as present as the layout makes it.
        primaryText = rootView.findViewById(R.id.flightRoute);
        secondaryText = rootView.findViewById(R.id.flightCabin);
        tertiaryText = rootView.findViewById(R.id.flightStops);
        quaternaryText = rootView.findViewById(R.id.flightDuration);
        list = rootView.findViewById(R.id.flightSegments);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlightResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing false keeps the row out of parent while still letting parent, when given, build
        // its layout params; the cast needs a LinearLayout root.
        return new ItemFlightResultBinding((LinearLayout) inflater.inflate(R.layout.item_flight_result, parent, false));
    }
}
