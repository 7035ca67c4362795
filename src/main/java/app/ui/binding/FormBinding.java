/*
 * Binds the views of two form layouts into one type. bind checks an already inflated view for
 * thirteen child IDs in a fixed order, then keeps only the root and the MaterialButton and leaves
 * every other field null. inflate creates form_body, fetches eleven views with findViewById and
 * leaves actionButton null. Both paths end in the same thirteen-argument constructor, so which
 * fields are usable depends on which factory made the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

import com.cyrara.app.R;

/**
 * Binding for form-style screens.
 */
public final class FormBinding {

    /**
     * Verifies an existing view and inflates nothing. The returned instance keeps the root and its
     * button. All thirteen IDs must be present, and the first missing one
     * is named in the thrown NullPointerException.
     */
    public static FormBinding bind(@NonNull View view) {
        // Each level of nesting reassigns missingId just before its lookup, so leaving the chain
        // at any depth keeps the ID that failed. For example, if the ShapeableImageView is absent,
        // the third check fails and missingId stays at shapeableImageView_047c.
        int missingId = R.id.materialButton_0219;
        MaterialButton actionButton = ViewBindings.findChildViewById(view, R.id.materialButton_0219);
        if (actionButton != null) {
            missingId = R.id.appCompatEditText_0373;
            // From this lookup on, the found views are only tested for null and are then dropped,
            // not kept.
            if ((AppCompatEditText) ViewBindings.findChildViewById(view, R.id.appCompatEditText_0373) != null) {
                missingId = R.id.shapeableImageView_047c;
                if ((ShapeableImageView) ViewBindings.findChildViewById(view, R.id.shapeableImageView_047c) != null) {
                    missingId = R.id.imageView_047f;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.imageView_047f) != null) {
                        missingId = R.id.textView_086c;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.textView_086c) != null) {
                            missingId = R.id.appCompatTextView_087d;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.appCompatTextView_087d) != null) {
                                missingId = R.id.textView_087e;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.textView_087e) != null) {
                                    missingId = R.id.textView_0899;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.textView_0899) != null) {
                                        missingId = R.id.appCompatTextView_089b;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.appCompatTextView_089b) != null) {
                                            missingId = R.id.thirdLabel;
                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.thirdLabel) != null) {
                                                missingId = R.id.textView_0c02;
                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.textView_0c02) != null) {
                                                    missingId = R.id.textView_0c03;
                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.textView_0c03) != null) {
                                                        missingId = R.id.constraintLayout_0c2e;
                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout_0c2e) != null) {
                                                            // view itself is cast to ConstraintLayout, so the
                                                            // bound view must be one. The twelve other views
                                                            // verified above are not stored.
                                                            return new FormBinding((ConstraintLayout) view, actionButton);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from every failed check. getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Used only by bind. It passes null for the eleven view fields that only inflate fills, so
     * actionButton is the one child this instance exposes.
     */
    private FormBinding(ConstraintLayout rootView, MaterialButton actionButton) {
        this(rootView, null, null, null, null, null, null, null, null, null, null, null, actionButton);
    }

    // The flight city picker's form (R.layout.form_body): two airport fields with clear buttons,
    // the suggestion list under them.
    private final ConstraintLayout rootView;
    /**
     * These eleven fields are set only by inflate. An instance created through bind has all of
     * them null.
     */
    public final AppCompatImageButton metaImg;
    public final TextView title;
    public final View fromContainer;
    public final AppCompatEditText etFrom;
    public final AppCompatImageButton ibFromCross;
    public final View toContainer;
    public final AppCompatEditText etTo;
    public final AppCompatImageButton ibToCross;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final RecyclerView suggestionList;
    /** The bound (empty-state) form's button; null in the city picker's form. */
    public final MaterialButton actionButton;

    /**
     * Stores its arguments exactly as given with no null checks, since both factories deliberately
     * pass nulls for the fields they do not fill.
     */
    private FormBinding(ConstraintLayout rootView, AppCompatImageButton metaImg, TextView title,
            View fromContainer, AppCompatEditText etFrom, AppCompatImageButton ibFromCross,
            View toContainer, AppCompatEditText etTo, AppCompatImageButton ibToCross,
            TextView labelOne, TextView labelTwo, RecyclerView suggestionList,
            MaterialButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.metaImg = metaImg;
        this.title = title;
        this.fromContainer = fromContainer;
        this.etFrom = etFrom;
        this.ibFromCross = ibFromCross;
        this.toContainer = toContainer;
        this.etTo = etTo;
        this.ibToCross = ibToCross;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.suggestionList = suggestionList;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and without attaching, so the root gets no layout parameters
     * from a parent and the caller must add it to a hierarchy. findViewById returns null for any
     * of these IDs absent from form_body, and that null is stored as it is. actionButton is always
     * null here.
     */
    public static FormBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.form_body, null, false);
        return new FormBinding((ConstraintLayout) root,
                root.findViewById(R.id.metaImg), root.findViewById(R.id.title),
                root.findViewById(R.id.fromContainer), root.findViewById(R.id.etFrom),
                root.findViewById(R.id.ibFromCross), root.findViewById(R.id.toContainer),
                root.findViewById(R.id.etTo), root.findViewById(R.id.ibToCross),
                root.findViewById(R.id.labelOne), root.findViewById(R.id.labelTwo),
                root.findViewById(R.id.suggestionList), null);
    }
}
