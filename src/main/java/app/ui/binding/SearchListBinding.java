/*
 * Inflates the search_list layout and keeps typed references to a text field, a button, an image
 * button, a progress bar and a RecyclerView from it. Construction goes only through inflate, which
 * looks up nineteen children in a fixed order, keeps five of them and throws with the resource
 * name of the first that is absent. The layout's top view must be a ConstraintLayout, since both
 * the cast in inflate and getRoot's return type depend on it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchListBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button button;

    /**
     * Bound from edit_search.
     */
    @NonNull
    public final EditText editText;

    @NonNull
    public final AppCompatImageButton imageButton;

    /**
     * A ContentLoadingProgressBar applies minimum delay and display times to its show and hide
     * calls to avoid brief flashes, so toggling it may not take effect at once.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * Bound from rv.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private SearchListBinding(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull EditText editText, @NonNull AppCompatImageButton imageButton,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.button = button;
        this.editText = editText;
        this.imageButton = imageButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the top view, which inflate leaves detached, so the caller must add it to a
     * container.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // false keeps the tree out of parent; parent, when non-null, only supplies layout
        // parameters for the top view.
        View root = inflater.inflate(R.layout.search_list, parent, false);
        int id;
        // Each failed lookup breaks to the end of this block with id still holding the id just
        // tried; e.g. if edit_search is absent, the throw names edit_search and imageButton onward
        // is never looked up.
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(root, id);
            if (button == null) {
                break missingId;
            }

            // This and every later lookup other than imageButton, progressBar and rv only checks
            // presence: those views are not kept, yet any one missing makes inflate throw.
            id = R.id.constraintAnswers;
            RelativeLayout constraintAnswers = ViewBindings.findChildViewById(root, id);
            if (constraintAnswers == null) {
                break missingId;
            }

            id = R.id.edit_search;
            EditText editSearch = ViewBindings.findChildViewById(root, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.imageButton;
            AppCompatImageButton imageButton = ViewBindings.findChildViewById(root, id);
            if (imageButton == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(root, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView2;
            AppCompatImageView imageView2 = ViewBindings.findChildViewById(root, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            AppCompatImageView imageView3 = ViewBindings.findChildViewById(root, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            AppCompatImageView imageView4 = ViewBindings.findChildViewById(root, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(root, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(root, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(root, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.textView2;
            AppCompatTextView textView2 = ViewBindings.findChildViewById(root, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView5;
            AppCompatTextView textView5 = ViewBindings.findChildViewById(root, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            AppCompatTextView textView6 = ViewBindings.findChildViewById(root, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textTitle;
            AppCompatTextView textTitle = ViewBindings.findChildViewById(root, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.textUserTitle;
            AppCompatTextView textUserTitle = ViewBindings.findChildViewById(root, id);
            if (textUserTitle == null) {
                break missingId;
            }

            id = R.id.textViewBuscar;
            AppCompatTextView textViewBuscar = ViewBindings.findChildViewById(root, id);
            if (textViewBuscar == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(root, id);
            if (view == null) {
                break missingId;
            }

            // Argument order must match the private constructor: button, edit text, image button,
            // progress bar, list; the cast throws ClassCastException if the top view is not a
            // ConstraintLayout.
            return new SearchListBinding((ConstraintLayout) root, button, editSearch, imageButton,
                    progressBar, rv);
        }
        // Reached only by a break; getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
