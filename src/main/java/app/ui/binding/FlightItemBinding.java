package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Serves two layouts. bind is used on the hotel card (R.layout.flight_item, HotelListAdapter2)
 * and fills the hotel fields; inflate builds the flight row (R.layout.flight_row,
 * FlightItemAdapter) and fills the flight fields. The fields of the other layout stay null.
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

    public final TextView departureTimeView;
    public final TextView arrivalTimeView;
    public final TextView durationView;
    public final TextView tvNoOfDay;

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
        View root = inflater.inflate(R.layout.flight_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.departure_time_view;
            TextView departureTimeView = (TextView) p_2.h(root, id);
            if (departureTimeView == null) break missingId;
            id = R.id.arrival_time_view;
            TextView arrivalTimeView = (TextView) p_2.h(root, id);
            if (arrivalTimeView == null) break missingId;
            id = R.id.duration_view;
            TextView durationView = (TextView) p_2.h(root, id);
            if (durationView == null) break missingId;
            id = R.id.tv_no_of_day;
            TextView tvNoOfDay = (TextView) p_2.h(root, id);
            if (tvNoOfDay == null) break missingId;
            return new FlightItemBinding((ConstraintLayout) root, null, null, null, null, null, null,
                    null, null, departureTimeView, arrivalTimeView, durationView, tvNoOfDay);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FlightItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.hotel_image;
            ImageView hotelImage = (ImageView) p_2.h(rootView, id);
            if (hotelImage == null) break missingId;
            id = R.id.hotel_name_text;
            TextView nameText = (TextView) p_2.h(rootView, id);
            if (nameText == null) break missingId;
            id = R.id.hotel_address_text;
            TextView addressText = (TextView) p_2.h(rootView, id);
            if (addressText == null) break missingId;
            id = R.id.from_label;
            TextView fromLabel = (TextView) p_2.h(rootView, id);
            if (fromLabel == null) break missingId;
            id = R.id.currency_label;
            TextView currencyLabel = (TextView) p_2.h(rootView, id);
            if (currencyLabel == null) break missingId;
            id = R.id.price_text;
            TextView priceText = (TextView) p_2.h(rootView, id);
            if (priceText == null) break missingId;
            id = R.id.discounted_price_text;
            TextView discountedPriceText = (TextView) p_2.h(rootView, id);
            if (discountedPriceText == null) break missingId;
            id = R.id.starting_price_view;
            View startingPriceView = p_2.h(rootView, id);
            if (startingPriceView == null) break missingId;
            return new FlightItemBinding((ConstraintLayout) rootView, hotelImage, nameText, addressText,
                    fromLabel, currencyLabel, priceText, discountedPriceText, startingPriceView, null, null,
                    null, null);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
