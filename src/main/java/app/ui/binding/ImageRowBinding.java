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
 * Serves two layouts: a rating slot (a ConstraintLayout holding an image, bound by OtpVerifyBinding)
 * and a text row (a TextView root, inflated by the flight list adapters). image is the slot's
 * ImageView or, for the text row, the TextView root itself; callers cast it to the one they use.
 */
public final class ImageRowBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View image;

    private ImageRowBinding(@NonNull View rootView, @NonNull View image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public ConstraintLayout asConstraintLayout() {
        return (ConstraintLayout) rootView;
    }

    @NonNull
    public TextView asTextView() {
        return (TextView) rootView;
    }

    @NonNull
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.text_row, parent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        return new ImageRowBinding((TextView) root, root);
    }

    @NonNull
    public static ImageRowBinding bind(@NonNull View rootView) {
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ImageRowBinding(rootView, image);
    }
}
