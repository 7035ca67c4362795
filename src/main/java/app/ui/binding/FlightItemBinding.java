/*
 * Wraps one ConstraintLayout row through two factories that require different sets of views and
 * pass null for the rest. inflate requires the three time and duration views, tvNoOfDay, the image
 * and the name and address texts. bind requires the image, those two texts and five price views.
 * Which fields can be used therefore depends on the factory that built the instance, and both
 * factories throw at the first required view they cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Serves two uses of R.layout.flight_item. bind is used on the hotel card (HotelListAdapter2) and
 * fills the hotel fields; inflate builds the flight row (FlightItemAdapter) and fills the flight
 * fields, with the logo, origin and destination (hotelImage, nameText, addressText). The price fields stay null there.
 */
public final class FlightItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public final ImageView hotelImage;
    public final TextView nameText;
    public final TextView addressText;
    public final TextView fromLabel;
    public final TextView currencyLabel;
    public final TextView priceText;
    public final TextView discountedPriceText;
    public final View startingPriceView;

    /**
     * These four are set only by inflate and are null after bind.
     */
    public final TextView departureTimeView;
    public final TextView arrivalTimeView;
    public final TextView durationView;
    public final TextView tvNoOfDay;

    /**
     * Private; both factories fill every argument position, passing null for the views they do not
     * look up.
     */
    private FlightItemBinding(@NonNull ConstraintLayout rootView, ImageView hotelImage,
            TextView nameText, TextView addressText, TextView fromLabel, TextView currencyLabel,
            TextView priceText, TextView discountedPriceText, View startingPriceView,
            TextView departureTimeView, TextView arrivalTimeView, TextView durationView,
            TextView tvNoOfDay) {
        this.rootView = rootView;
        this.hotelImage = hotelImage;
        this.nameText = nameText;
        this.addressText = addressText;
        this.fromLabel = fromLabel;
        this.currencyLabel = currencyLabel;
        this.priceText = priceText;
        this.discountedPriceText = discountedPriceText;
        this.startingPriceView = startingPriceView;
        this.departureTimeView = departureTimeView;
        this.arrivalTimeView = arrivalTimeView;
        this.durationView = durationView;
        this.tvNoOfDay = tvNoOfDay;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, and attached only on request. That happens before any check,
        // so with attachToParent true a missing view throws after the root is already inside
        // parent.
        View root = inflater.inflate(R.layout.flight_item, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws NullPointerException.
            parent.addView(root);
        }
        int id;
        // Lookups run in this order and stop at the first miss. For example, a layout missing both
        // tvNoOfDay and hotelImage reports tvNoOfDay, because it is checked first.
        missingId: {
            id = R.id.departureTimeView;
            TextView departureTimeView = ViewBindings.findChildViewById(root, id);
            if (departureTimeView == null) break missingId;
            id = R.id.arrivalTimeView;
            TextView arrivalTimeView = ViewBindings.findChildViewById(root, id);
            if (arrivalTimeView == null) break missingId;
            id = R.id.durationView;
            TextView durationView = ViewBindings.findChildViewById(root, id);
            if (durationView == null) break missingId;
            id = R.id.tvNoOfDay;
            TextView tvNoOfDay = ViewBindings.findChildViewById(root, id);
            if (tvNoOfDay == null) break missingId;
            id = R.id.hotelImage;
            ImageView hotelImage = ViewBindings.findChildViewById(root, id);
            if (hotelImage == null) break missingId;
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(root, id);
            if (nameText == null) break missingId;
            id = R.id.addressText;
            TextView addressText = ViewBindings.findChildViewById(root, id);
            if (addressText == null) break missingId;
            // The five nulls fill fromLabel, currencyLabel, priceText, discountedPriceText and
            // startingPriceView.
            return new FlightItemBinding((ConstraintLayout) root, hotelImage, nameText, addressText, null, null, null,
                    null, null, departureTimeView, arrivalTimeView, durationView, tvNoOfDay);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FlightItemBinding bind(@NonNull View rootView) {
        int id;
        // Unlike inflate, this checks the price views and never looks at the time views. It also
        // does not inflate, so the caller must supply an existing root that holds these IDs.
        missingId: {
            id = R.id.hotelImage;
            ImageView hotelImage = ViewBindings.findChildViewById(rootView, id);
            if (hotelImage == null) break missingId;
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;
            id = R.id.addressText;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) break missingId;
            id = R.id.fromLabel;
            TextView fromLabel = ViewBindings.findChildViewById(rootView, id);
            if (fromLabel == null) break missingId;
            id = R.id.currencyLabel;
            TextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
            if (currencyLabel == null) break missingId;
            id = R.id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) break missingId;
            id = R.id.discountedPriceText;
            TextView discountedPriceText = ViewBindings.findChildViewById(rootView, id);
            if (discountedPriceText == null) break missingId;
            id = R.id.startingPriceView;
            View startingPriceView = ViewBindings.findChildViewById(rootView, id);
            if (startingPriceView == null) break missingId;
            // The four trailing nulls fill departureTimeView, arrivalTimeView, durationView and
            // tvNoOfDay.
            return new FlightItemBinding((ConstraintLayout) rootView, hotelImage, nameText, addressText,
                    fromLabel, currencyLabel, priceText, discountedPriceText, startingPriceView, null, null,
                    null, null);
        }
        // The resource name of the failed ID, for example that of R.id.startingPriceView when only
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
