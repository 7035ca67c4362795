/*
 * Inflates the list screen layout without attaching it and resolves each required id below its
 * root in a fixed order, failing on the first id that cannot be found. One int records the id
 * being tried, so when a lookup returns null, a labeled break skips construction and the thrown
 * NullPointerException names that id. Six child views are each wrapped with SummaryBinding4.bind,
 * and those nested bindings are kept beside plain views such as buttons, two RecyclerViews,
 * labels, dividers and a footer layout. A private constructor copies everything into final fields,
 * so inflate is the only entry point.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cyrara.app.R;

/** Binds the views of the list screen layout. */
public final class ListScreenBinding4 {
    /**
     * Top view of the inflated layout, exposed through getRoot. It is typed as ConstraintLayout
     * because inflate casts the root to that class, and it is not attached to the parent passed to
     * inflate.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * firstButton and secondButton are typed as plain Button, so the views under first_button and
     * second_button can be any Button subclass. actionButton requires a MaterialButton under
     * action_button.
     */
    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Comes from image_view. closeButton and titleText below come from close_button and
     * title_text, and each must be of its field's class or inflate throws ClassCastException.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Found under progress_indicator and typed as LinearProgressIndicator, so a different
     * indicator class under that id fails the class check in inflate.
     */
    @NonNull
    public final LinearProgressIndicator progressIndicator;

    /**
     * recyclerView and secondRecyclerView come from the separate ids recycler_view and
     * second_recycler_view. Both must be present for inflate to return.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * The six item fields hold the bindings returned by SummaryBinding4.bind for the views under
     * item_one through item_six, not those views themselves.
     */
    @NonNull
    public final SummaryBinding4 itemOne;

    @NonNull
    public final SummaryBinding4 itemTwo;

    @NonNull
    public final SummaryBinding4 itemThree;

    @NonNull
    public final SummaryBinding4 itemFour;

    @NonNull
    public final SummaryBinding4 itemFive;

    @NonNull
    public final SummaryBinding4 itemSix;

    /**
     * Found under content_layout. footerLayout at the end of the field list comes from
     * footer_layout and is the last id inflate checks.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Fields are declared in the same order that inflate looks the views up, which is why
     * valueText sits between labelSix and labelSeven. The label views need only be TextView, while
     * valueText and valueTwo must be AppCompatTextView.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final TextView labelSeven;

    @NonNull
    public final TextView labelEight;

    @NonNull
    public final AppCompatTextView valueTwo;

    @NonNull
    public final TextView labelNine;

    @NonNull
    public final TextView labelTen;

    @NonNull
    public final TextView labelEleven;

    /**
     * The divider fields are typed as plain View, so any view class under divider_one through
     * divider_five passes; only the presence of the id is checked.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final View dividerFour;

    @NonNull
    public final View dividerFive;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Only inflate calls this. Many neighbouring parameters share a type (TextView, View,
     * SummaryBinding4), so two arguments swapped at the call site would still compile and bind the
     * wrong views; keep this list and the argument list in inflate in the same order.
     */
    private ListScreenBinding4(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull MaterialButton actionButton,
            @NonNull ImageView imageView,
            @NonNull AppCompatImageButton closeButton,
            @NonNull AppCompatTextView titleText,
            @NonNull LinearProgressIndicator progressIndicator,
            @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView secondRecyclerView,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull SummaryBinding4 itemOne,
            @NonNull SummaryBinding4 itemTwo,
            @NonNull SummaryBinding4 itemThree,
            @NonNull SummaryBinding4 itemFour,
            @NonNull SummaryBinding4 itemFive,
            @NonNull SummaryBinding4 itemSix,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull TextView labelFour,
            @NonNull TextView labelFive,
            @NonNull TextView labelSix,
            @NonNull AppCompatTextView valueText,
            @NonNull TextView labelSeven,
            @NonNull TextView labelEight,
            @NonNull AppCompatTextView valueTwo,
            @NonNull TextView labelNine,
            @NonNull TextView labelTen,
            @NonNull TextView labelEleven,
            @NonNull View dividerOne,
            @NonNull View dividerTwo,
            @NonNull View dividerThree,
            @NonNull View dividerFour,
            @NonNull View dividerFive,
            @NonNull ConstraintLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.shimmerLayout = shimmerLayout;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.valueText = valueText;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.valueTwo = valueTwo;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.footerLayout = footerLayout;
    }

    /**
     * Returns the same root each time, never null, because a binding is built only after the cast
     * in inflate succeeds.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Throws NullPointerException naming the first id, in lookup order, that has no view below the
     * root. A null parent is accepted.
     */
    @NonNull
    public static ListScreenBinding4 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params; the returned view is the
        // layout's root, which the return statement casts to ConstraintLayout.
        View rootView = inflater.inflate(R.layout.activity_list_screen_4, parent, false);
        // Kept outside the labeled block so the code after the block can still read it.
        int id;
        // Every failed check breaks out of this block, past the return, to the throw below it; a
        // successful run leaves only through the return.
        missingId: {
            // Each step sets id first and then looks up the view, so when the result is null, id
            // already names that view. The type argument of findChildViewById is inferred from the
            // variable, so a view of the wrong class throws ClassCastException at the assignment
            // instead of the missing-id error.
            id = R.id.first_button;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.second_button;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.close_button;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.hotel_image;
            ImageView hotelImage = ViewBindings.findChildViewById(rootView, id);
            if (hotelImage == null) {
                break missingId;
            }

            id = R.id.progress_indicator;
            LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            ContentLoadingProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.second_recycler_view;
            RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (secondRecyclerView == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // Lookup and bind are separate steps. A missing item_one takes the missing-id path,
            // while an exception from SummaryBinding4.bind leaves inflate directly, skipping the
            // resource-name message.
            id = R.id.item_one;
            View itemOneView = ViewBindings.findChildViewById(rootView, id);
            if (itemOneView == null) {
                break missingId;
            }
            SummaryBinding4 itemOne = SummaryBinding4.bind(itemOneView);

            id = R.id.item_two;
            View itemTwoView = ViewBindings.findChildViewById(rootView, id);
            if (itemTwoView == null) {
                break missingId;
            }
            SummaryBinding4 itemTwo = SummaryBinding4.bind(itemTwoView);

            id = R.id.item_three;
            View itemThreeView = ViewBindings.findChildViewById(rootView, id);
            if (itemThreeView == null) {
                break missingId;
            }
            SummaryBinding4 itemThree = SummaryBinding4.bind(itemThreeView);

            id = R.id.item_four;
            View itemFourView = ViewBindings.findChildViewById(rootView, id);
            if (itemFourView == null) {
                break missingId;
            }
            SummaryBinding4 itemFour = SummaryBinding4.bind(itemFourView);

            id = R.id.item_five;
            View itemFiveView = ViewBindings.findChildViewById(rootView, id);
            if (itemFiveView == null) {
                break missingId;
            }
            SummaryBinding4 itemFive = SummaryBinding4.bind(itemFiveView);

            // item_six follows the same pattern as the other five items; the six bind calls run in
            // order, so an exception from an earlier one stops the later lookups.
            id = R.id.item_six;
            View itemSixView = ViewBindings.findChildViewById(rootView, id);
            if (itemSixView == null) {
                break missingId;
            }
            SummaryBinding4 itemSix = SummaryBinding4.bind(itemSixView);

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.label_four;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.label_five;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = R.id.label_six;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            // Must be an AppCompatTextView, unlike the TextView labels around it; a plain TextView
            // under value_text would throw ClassCastException here.
            id = R.id.value_text;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.label_note;
            TextView labelNote = ViewBindings.findChildViewById(rootView, id);
            if (labelNote == null) {
                break missingId;
            }

            id = R.id.label_seven;
            TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }

            id = R.id.label_eight;
            TextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }

            id = R.id.value_two;
            AppCompatTextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = R.id.label_nine;
            TextView labelNine = ViewBindings.findChildViewById(rootView, id);
            if (labelNine == null) {
                break missingId;
            }

            id = R.id.label_ten;
            TextView labelTen = ViewBindings.findChildViewById(rootView, id);
            if (labelTen == null) {
                break missingId;
            }

            id = R.id.label_eleven;
            TextView labelEleven = ViewBindings.findChildViewById(rootView, id);
            if (labelEleven == null) {
                break missingId;
            }

            // The divider checks are interleaved with the loading and error view lookups, so if
            // several are missing, the one reported depends on this order, not on the field order.
            id = R.id.divider_one;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }

            id = R.id.divider_two;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            id = R.id.divider_three;
            View dividerThree = ViewBindings.findChildViewById(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }

            id = R.id.divider_four;
            View dividerFour = ViewBindings.findChildViewById(rootView, id);
            if (dividerFour == null) {
                break missingId;
            }

            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.error_view;
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.divider_five;
            View dividerFive = ViewBindings.findChildViewById(rootView, id);
            if (dividerFive == null) {
                break missingId;
            }

            // Last lookup. A missing footer_layout still throws, after every other view has
            // already been found and the six item bindings created.
            id = R.id.footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // Reached only when every id resolved. If the layout's root element is not a
            // ConstraintLayout, the cast throws ClassCastException even though all the checks
            // passed.
            return new ListScreenBinding4(
                    (ConstraintLayout) rootView,
                    firstButton,
                    secondButton,
                    actionButton,
                    imageView,
                    closeButton,
                    titleText,
                    progressIndicator,
                    recyclerView,
                    secondRecyclerView,
                    shimmerLayout,
                    itemOne,
                    itemTwo,
                    itemThree,
                    itemFour,
                    itemFive,
                    itemSix,
                    contentLayout,
                    labelOne,
                    labelTwo,
                    labelThree,
                    labelFour,
                    labelFive,
                    labelSix,
                    valueText,
                    labelSeven,
                    labelEight,
                    valueTwo,
                    labelNine,
                    labelTen,
                    labelEleven,
                    dividerOne,
                    dividerTwo,
                    dividerThree,
                    dividerFour,
                    dividerFive,
                    footerLayout);
        }
        // id holds the value assigned just before the failed lookup, and getResourceName gives its
        // package:type/entry name, such as one ending in id/footer_layout when that view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is the fixed prefix followed by that resource name, so the failure
        // points straight at the layout entry to check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
