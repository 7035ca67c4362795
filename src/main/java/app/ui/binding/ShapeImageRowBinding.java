/*
 * Inflates the shape_image_row layout and collects its image, section container, five text views
 * and divider into public final fields. inflate checks the children in a fixed order, moving id
 * along with each lookup. On the first missing child it falls through to a single
 * NullPointerException that names it; the binding is built only when all children are present. The
 * guideline is required, but it is not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class ShapeImageRowBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.section.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Any View under R.id.divider_0c89, the last child checked.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    @NonNull
    public final AppCompatTextView fifthText;

    @NonNull
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ShapeImageRowBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        // Inflated detached: the parent only informs layout parameters, and the caller adds the
        // root wherever it belongs.
        final View view = layoutInflater.inflate(R.layout.shape_image_row, viewGroup, false);
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when every child exists.
        final ConstraintLayout constraintLayout = (ConstraintLayout)view;
        // id tracks the current lookup so that the shared throw below reports the first missing
        // child; for example, with the image absent, id stops at R.id.image.
        int id = R.id.guideline_040e;

        // The guideline must be present but is neither stored nor passed on.
        final Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_040e);
        if (guideline != null) {

            id = R.id.image;
            final ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.image);
            if (image != null) {

                id = R.id.section;
                final ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.section);

                if (container != null) {

                    id = R.id.firstText_0bf0;
                    final AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.firstText_0bf0);
                    if (firstText != null) {

                        id = R.id.secondText_0bf1;
                        final AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.secondText_0bf1);
                        if (secondText != null) {

                            id = R.id.thirdText_0bf5;
                            final AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.thirdText_0bf5);
                            if (thirdText != null) {

                                id = R.id.fourthText_0bf6;
                                final AppCompatTextView fourthText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.fourthText_0bf6);
                                if (fourthText != null) {
                                    // fifthText uses the unsuffixed R.id.fifthText, while the
                                    // other four text views use suffixed IDs.
                                    id = R.id.fifthText;

                                    final AppCompatTextView fifthText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.fifthText);
                                    if (fifthText != null) {
                                        id = R.id.divider_0c89;

                                        final View divider = ViewBindings.findChildViewById(view, R.id.divider_0c89);
                                        if (divider != null) {

                                            // Argument order follows the constructor, with image
                                            // ahead of container and divider last, which differs
                                            // from the field declaration order. Reordering the
                                            // five AppCompatTextView arguments would still compile
                                            // and would silently swap the fields.
                                            return new ShapeImageRowBinding(constraintLayout,
                                                                            image,
                                                                            container,
                                                                            firstText,
                                                                            secondText,
                                                                            thirdText,
                                                                            fourthText,
                                                                            fifthText,
                                                                            divider
                                                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns id into the full
        // resource name for the message.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName).toString());
    }

    /**
     * Private, so inflate is the only way to build a binding; each parameter is copied into the
     * field with the same name.
     */
    private ShapeImageRowBinding(@NonNull final ConstraintLayout rootView, @NonNull final ShapeableImageView image, @NonNull final ConstraintLayout container, @NonNull final AppCompatTextView firstText, @NonNull final AppCompatTextView secondText, @NonNull final AppCompatTextView thirdText, @NonNull final AppCompatTextView fourthText, @NonNull final AppCompatTextView fifthText, @NonNull final View divider) {
        this.rootView = rootView;
        this.image = image;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.divider = divider;
    }
}
