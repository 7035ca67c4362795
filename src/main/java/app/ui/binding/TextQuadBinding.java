/*
 * Inflates the text_quad layout and keeps four of its AppCompatTextViews. inflate verifies six IDs
 * in a fixed order and throws a NullPointerException naming the first absent one. The two
 * appCompatTextView IDs checked between secondText and thirdText are confirmed and then dropped,
 * so the layout needs them even though no field refers to them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout with four bound text views.
 */
public final class TextQuadBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    private TextQuadBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull AppCompatTextView firstText,
                            @NonNull AppCompatTextView secondText,
                            @NonNull AppCompatTextView thirdText,
                            @NonNull AppCompatTextView fourthText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public static TextQuadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Created unattached. parent, if given, only supplies layout parameters, and the caller
        // adds getRoot() to a hierarchy.
        View view = inflater.inflate(R.layout.text_quad, parent, false);
        // errorId is set only on a failing path and then turned into a resource name for the
        // message.
        int errorId;
        AppCompatTextView firstText = ViewBindings.findChildViewById(view, R.id.firstText_0a26);
        if (firstText == null) {
            errorId = R.id.firstText_0a26;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        AppCompatTextView secondText = ViewBindings.findChildViewById(view, R.id.secondText_0a42);
        if (secondText == null) {
            errorId = R.id.secondText_0a42;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // This check and the next are presence checks only. appCompatTextView_0a8d and
        // appCompatTextView_0a8e must exist but are not stored, so removing either from the layout
        // makes inflate throw.
        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.appCompatTextView_0a8d) == null) {
            errorId = R.id.appCompatTextView_0a8d;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.appCompatTextView_0a8e) == null) {
            errorId = R.id.appCompatTextView_0a8e;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The order of checks decides which ID is reported. If thirdText and
        // appCompatTextView_0a8e were both absent, the message would name appCompatTextView_0a8e
        // because its check runs first.
        AppCompatTextView thirdText = ViewBindings.findChildViewById(view, R.id.thirdText_0a95);
        if (thirdText == null) {
            errorId = R.id.thirdText_0a95;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        AppCompatTextView fourthText = ViewBindings.findChildViewById(view, R.id.fourthText_0b35);
        if (fourthText == null) {
            errorId = R.id.fourthText_0b35;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root cast requires the text_quad root element to be a ConstraintLayout. The four
        // arguments follow the constructor's order.
        return new TextQuadBinding((ConstraintLayout) view, firstText, secondText, thirdText, fourthText);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
