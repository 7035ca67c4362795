/*
 * Holds the filter sheet's views exactly as they are handed to its public constructor. It does no
 * inflation, lookup or null check of its own, so whoever constructs it decides which view fills
 * each field. The names say little about each view's role; the declared types say more, for
 * example footerRow is a RangeSlider, switchControl a SwitchMaterial and placeholderFive a
 * NonScrollingExpandableListView.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.cyrara.app.view.base.NonScrollingExpandableListView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The flight filter sheet (R.layout.fragment_flight_filter), as FlightFilterFragment looks its
 * views up: stops, departure/arrival time slots, layover time, price range, refundable switch and
 * the airline/aircraft/layover-airport lists.
 */
public final class FlightFilterBinding {
    /**
     * The sheet's root CoordinatorLayout; it is private and reachable only through getRoot.
     */
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final ExtendedFloatingActionButton primaryButton;
    /**
     * The thirteen consecutive fields from cardView to bodyText are all TextView, as are their
     * constructor parameters.
     */
    @NonNull public final TextView cardView;
    @NonNull public final TextView placeholderOne;
    @NonNull public final TextView shimmerLayout;
    @NonNull public final TextView placeholderTwo;
    @NonNull public final TextView rowOne;
    @NonNull public final TextView rowTwo;
    @NonNull public final TextView rowThree;
    @NonNull public final TextView listView;
    @NonNull public final TextView spacer;
    @NonNull public final TextView secondaryButton;
    @NonNull public final TextView headerText;
    @NonNull public final TextView bodyText;
    /**
     * Unlike the thirteen fields above it, titleText is an AppCompatTextView.
     */
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final ImageView imageView;
    @NonNull public final ImageView placeholderThree;
    @NonNull public final ImageView placeholderFour;
    @NonNull public final NonScrollingExpandableListView placeholderFive;
    @NonNull public final AppCompatImageButton menuButton;
    /**
     * A RangeSlider keeps one value per thumb and reports them as a list, so a two-thumb range is
     * read as the first and last entries of that list.
     */
    @NonNull public final RangeSlider footerRow;
    @NonNull public final LinearLayout returnTimeLayout;
    @NonNull public final SwitchMaterial switchControl;
    @NonNull public final AppCompatTextView primaryText;
    @NonNull public final AppCompatTextView secondaryText;
    @NonNull public final AppCompatTextView tertiaryText;

    /**
     * Arguments are purely positional, and thirteen TextView parameters sit side by side. Passing
     * two of them in swapped order still compiles and silently binds the wrong views, so keep
     * every call site in step with this order when adding or removing a view.
     */
    public FlightFilterBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ExtendedFloatingActionButton primaryButton,
            @NonNull TextView cardView,
            @NonNull TextView placeholderOne,
            @NonNull TextView shimmerLayout,
            @NonNull TextView placeholderTwo,
            @NonNull TextView rowOne,
            @NonNull TextView rowTwo,
            @NonNull TextView rowThree,
            @NonNull TextView listView,
            @NonNull TextView spacer,
            @NonNull TextView secondaryButton,
            @NonNull TextView headerText,
            @NonNull TextView bodyText,
            @NonNull AppCompatTextView titleText,
            @NonNull ImageView imageView,
            @NonNull ImageView placeholderThree,
            @NonNull ImageView placeholderFour,
            @NonNull NonScrollingExpandableListView placeholderFive,
            @NonNull AppCompatImageButton menuButton,
            @NonNull RangeSlider footerRow,
            @NonNull LinearLayout returnTimeLayout,
            @NonNull SwitchMaterial switchControl,
            @NonNull AppCompatTextView primaryText,
            @NonNull AppCompatTextView secondaryText,
            @NonNull AppCompatTextView tertiaryText) {
        // Each parameter is stored unchanged in the field of the same name.
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.cardView = cardView;
        this.placeholderOne = placeholderOne;
        this.shimmerLayout = shimmerLayout;
        this.placeholderTwo = placeholderTwo;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.listView = listView;
        this.spacer = spacer;
        this.secondaryButton = secondaryButton;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.titleText = titleText;
        this.imageView = imageView;
        this.placeholderThree = placeholderThree;
        this.placeholderFour = placeholderFour;
        this.placeholderFive = placeholderFive;
        this.menuButton = menuButton;
        this.footerRow = footerRow;
        this.returnTimeLayout = returnTimeLayout;
        this.switchControl = switchControl;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    /**
     * Returns the same root that was given to the constructor.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
