/*
 * Inflates the option_radio layout and exposes a clear button, three radio buttons and a
 * RadioGroup as typed fields, so callers can wire them without lookups. The private constructor is
 * reached only through inflate, which checks twelve child views in a fixed order and throws with
 * the resource name of the first one absent; the layout's top view must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioOptionsBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Bound from imageViewClear.
     */
    @NonNull
    public final AppCompatImageButton button;

    /**
     * firstOption, secondOption and thirdOption come from name_radio, name_radio2 and name_radio3
     * in that order; optionGroup comes from radio.
     */
    @NonNull
    public final MaterialRadioButton firstOption;

    @NonNull
    public final MaterialRadioButton secondOption;

    @NonNull
    public final MaterialRadioButton thirdOption;

    @NonNull
    public final RadioGroup optionGroup;

    private RadioOptionsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageButton button,
            @NonNull MaterialRadioButton firstOption, @NonNull MaterialRadioButton secondOption,
            @NonNull MaterialRadioButton thirdOption, @NonNull RadioGroup optionGroup) {
        this.root = root;
        this.button = button;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.optionGroup = optionGroup;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // false keeps the tree detached; parent only lends layout parameters, so the caller adds
        // getRoot() to a container itself.
        View root = inflater.inflate(R.layout.option_radio, parent, false);
        int id;
        // Each failed lookup breaks to the end of this block with id left at the id just tried;
        // e.g. if name_radio2 is absent, the message names name_radio2 and nothing after it is
        // looked up.
        missingId: {
            // constraintAnswers, radioOptions, textViewTitleAnswer and view2 to view5 are only
            // checked for presence and are not kept, yet a layout lacking any of them still makes
            // inflate throw.
            id = R.id.constraintAnswers;
            RelativeLayout constraintAnswers = ViewBindings.findChildViewById(root, id);
            if (constraintAnswers == null) {
                break missingId;
            }

            id = R.id.imageViewClear;
            AppCompatImageButton imageViewClear = ViewBindings.findChildViewById(root, id);
            if (imageViewClear == null) {
                break missingId;
            }

            id = R.id.name_radio;
            MaterialRadioButton nameRadio = ViewBindings.findChildViewById(root, id);
            if (nameRadio == null) {
                break missingId;
            }

            id = R.id.name_radio2;
            MaterialRadioButton nameRadio2 = ViewBindings.findChildViewById(root, id);
            if (nameRadio2 == null) {
                break missingId;
            }

            id = R.id.name_radio3;
            MaterialRadioButton nameRadio3 = ViewBindings.findChildViewById(root, id);
            if (nameRadio3 == null) {
                break missingId;
            }

            id = R.id.radio;
            RadioGroup radio = ViewBindings.findChildViewById(root, id);
            if (radio == null) {
                break missingId;
            }

            id = R.id.radioOptions;
            LinearLayout radioOptions = ViewBindings.findChildViewById(root, id);
            if (radioOptions == null) {
                break missingId;
            }

            id = R.id.textViewTitleAnswer;
            TextView textViewTitleAnswer = ViewBindings.findChildViewById(root, id);
            if (textViewTitleAnswer == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(root, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(root, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(root, id);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(root, id);
            if (view5 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new RadioOptionsBinding((ConstraintLayout) root, imageViewClear, nameRadio,
                    nameRadio2, nameRadio3, radio);
        }
        // Reached only by a break; getResourceName turns the numeric id into its
        // package:type/entry name so the exception reads as a view name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
