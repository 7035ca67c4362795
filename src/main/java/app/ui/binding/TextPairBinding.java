/*
 * Inflates the text_pair layout and keeps typed references to its two AppCompatTextViews. inflate
 * checks each ID in turn and throws a NullPointerException naming the first one absent. The root
 * LinearLayout is exposed both through getRoot and as the public container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout with two bound text views.
 */
public final class TextPairBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    private TextPairBinding(@NonNull LinearLayout rootLayout,
                            @NonNull LinearLayout container,
                            @NonNull AppCompatTextView firstText,
                            @NonNull AppCompatTextView secondText) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Built unattached. parent, if given, only supplies layout parameters.
        View view = inflater.inflate(R.layout.text_pair, parent, false);
        // The root is cast once and reused, so the text_pair root element must be a LinearLayout.
        LinearLayout layout = (LinearLayout) view;
        // errorId is assigned only on a failing path, then resolved to a resource name for the
        // exception message.
        int errorId;
        AppCompatTextView firstText = ViewBindings.findChildViewById(view, R.id.firstText_0be9);
        if (firstText == null) {
            errorId = R.id.firstText_0be9;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        AppCompatTextView secondText = ViewBindings.findChildViewById(view, R.id.secondText_0bea);
        if (secondText == null) {
            errorId = R.id.secondText_0bea;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // layout is passed twice, so container and getRoot() refer to the same view and no
        // separate inner container exists.
        return new TextPairBinding(layout, layout, firstText, secondText);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
