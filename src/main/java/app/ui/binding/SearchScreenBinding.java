/*
 * Inflates the fragment_search_list layout and holds typed references to its button, edit text,
 * image button, loading bar and RecyclerView. A caller gets an instance only from inflate, which
 * checks nineteen child ids in a fixed order, keeps five of the views, and throws naming the first
 * id that is not found; the layout's top view has to be a ConstraintLayout for the cast in inflate
 * and the getRoot type to hold.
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

public final class SearchScreenBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button button;

    /**
     * Bound from the view with id edit_search.
     */
    @NonNull
    public final EditText editText;

    @NonNull
    public final AppCompatImageButton imageButton;

    /**
     * ContentLoadingProgressBar applies minimum delay and display times to show and hide, so a
     * quick toggle may never make it visible at all.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * Bound from the view with id rv.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private SearchScreenBinding(@NonNull ConstraintLayout root, @NonNull Button button,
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
     * The top view is never attached by inflate, so the caller must add it to its container.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // With false, parent is used only for the top view's layout parameters and the returned
        // tree stays detached.
        View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
        int id;
        // A lookup that finds nothing breaks out here with id left at that lookup's id, so the
        // message names the first gap; e.g. a layout missing only textTitle passes fifteen checks,
        // then throws naming textTitle.
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(root, id);
            if (button == null) {
                break missingId;
            }

            // Only presence is required for this view and for every later one except imageButton,
            // progressBar and rv; none of those others is kept in the binding.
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

            // Arguments follow the constructor's order of button, edit text, image button,
            // progress bar and list; the cast fails with ClassCastException if the top view is
            // some other type.
            return new SearchScreenBinding((ConstraintLayout) root, button, editSearch,
                    imageButton, progressBar, rv);
        }
        // Only a break reaches here; getResourceName gives the full package:type/entry name of the
        // failing id for the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
