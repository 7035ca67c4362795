/*
 * Inflates the card_2 layout and resolves its required child views by id into public final fields,
 * failing with an exception that names the first id not found. The static inflate method is the
 * only way to build an instance. It looks up each id in a fixed order and keeps the id it is
 * trying in a local, so on failure the message can name it. Only when every lookup succeeds does
 * it call the private constructor. getRoot then hands back the inflated ConstraintLayout for the
 * caller to place.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardBinding2 {
    /**
     * Top view of the inflated tree; inflate casts it to ConstraintLayout, so a layout with
     * another top view type fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final MaterialButton completeButton;

    public final ConstraintLayout constraintLayout;

    public final AppCompatImageButton closeButton;

    public final ShapeableImageView coverImage;

    public final RecyclerView list;

    /**
     * Filled from the contentLayout id, not from an id of its own name.
     */
    public final LinearLayout levelThree;

    public final AppCompatTextView summary;

    /**
     * Filled from titleText_0b6f; the plain titleText id is only checked for presence in inflate.
     */
    public final AppCompatTextView titleText;

    private CardBinding2(ConstraintLayout rootView, MaterialButton completeButton,
        ConstraintLayout constraintLayout, AppCompatImageButton closeButton,
        ShapeableImageView coverImage, RecyclerView list, LinearLayout levelThree,
        AppCompatTextView summary, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.completeButton = completeButton;
        this.constraintLayout = constraintLayout;
        this.closeButton = closeButton;
        this.coverImage = coverImage;
        this.list = list;
        this.levelThree = levelThree;
        this.summary = summary;
        this.titleText = titleText;
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    public static CardBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the tree is not
        // added to it; the caller must attach getRoot itself.
        View root = inflater.inflate(R.layout.card_2, parent, false);
        int id;
        // Any failed null check falls out of the nested ifs to the end of this block with id still
        // holding the id just tried. For example, if completeButton and constraintLayout are found
        // but container is not, id is R.id.container when control reaches the throw, and the
        // message names container.
        missingId: {
            id = R.id.completeButton;
            MaterialButton completeButton = ViewBindings.findChildViewById(root, id);
            if (completeButton != null) {
                id = R.id.constraintLayout;
                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(root, id);
                if (constraintLayout != null) {
                    id = R.id.container;
                    // container must exist but is not kept; the cast makes a view of another type
                    // under this id throw ClassCastException instead of passing.
                    if ((RelativeLayout) ViewBindings.findChildViewById(root, id) != null) {
                        id = R.id.closeButton;
                        AppCompatImageButton closeButton = ViewBindings.findChildViewById(root, id);
                        if (closeButton != null) {
                            id = R.id.coverImage_055c;
                            ShapeableImageView coverImage = ViewBindings.findChildViewById(root, id);
                            if (coverImage != null) {
                                id = R.id.list_0780;
                                RecyclerView list = ViewBindings.findChildViewById(root, id);
                                if (list != null) {
                                    id = R.id.contentLayout;
                                    LinearLayout levelThree = ViewBindings.findChildViewById(root, id);
                                    if (levelThree != null) {
                                        id = R.id.summary;
                                        AppCompatTextView summary = ViewBindings.findChildViewById(root, id);
                                        if (summary != null) {
                                            id = R.id.titleText_0b6f;
                                            AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
                                            if (titleText != null) {
                                                id = R.id.titleText;
                                                if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                                    id = R.id.divider;
                                                    if (ViewBindings.findChildViewById(root, id) != null) {
                                                        // Reached only when all eleven lookups succeed;
                                                        // container, titleText and divider were required but
                                                        // are not passed on.
                                                        return new CardBinding2((ConstraintLayout) root, completeButton, constraintLayout, closeButton, coverImage, list, levelThree, summary, titleText);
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
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
