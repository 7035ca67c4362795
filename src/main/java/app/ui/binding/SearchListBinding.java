package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.activity.p_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for search_list. Of the views it requires, only the button, search field, image button,
 * progress bar and list are stored. The others must exist but are discarded after the check.
 */
public final class SearchListBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final EditText editText;

    @NonNull
    public final AppCompatImageButton imageButton;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private. inflate is the only caller, and it passes only views that were non-null, so every
     * field is set.
     */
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

    @NonNull
    public final ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The root comes back unattached, so the caller adds it to a parent. parent is used only to
     * resolve the root's layout attributes. Throws NullPointerException when a required id is
     * missing.
     */
    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.search_list, parent, false);
        int id;
        // Each step writes id before looking it up. On break, id names the first missing view in
        // this sequence, so the order decides what is reported when more than one is absent.
        missingId: {
            id = R.id.button;
            // Casting happens before the null check. A view of an unexpected class throws
            // ClassCastException rather than the missing-view error.
            Button button = (Button) p_2.h(root, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.constraintAnswers;
            RelativeLayout constraintAnswers = (RelativeLayout) p_2.h(root, id);
            if (constraintAnswers == null) {
                break missingId;
            }

            id = R.id.edit_search;
            EditText editSearch = (EditText) p_2.h(root, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.imageButton;
            AppCompatImageButton imageButton = (AppCompatImageButton) p_2.h(root, id);
            if (imageButton == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) p_2.h(root, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView2;
            AppCompatImageView imageView2 = (AppCompatImageView) p_2.h(root, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            AppCompatImageView imageView3 = (AppCompatImageView) p_2.h(root, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            AppCompatImageView imageView4 = (AppCompatImageView) p_2.h(root, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.layout;
            ConstraintLayout layout = (ConstraintLayout) p_2.h(root, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = (NestedScrollView) p_2.h(root, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) p_2.h(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = (RecyclerView) p_2.h(root, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.textView2;
            AppCompatTextView textView2 = (AppCompatTextView) p_2.h(root, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView5;
            AppCompatTextView textView5 = (AppCompatTextView) p_2.h(root, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            AppCompatTextView textView6 = (AppCompatTextView) p_2.h(root, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textTitle;
            AppCompatTextView textTitle = (AppCompatTextView) p_2.h(root, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.textUserTitle;
            AppCompatTextView textUserTitle = (AppCompatTextView) p_2.h(root, id);
            if (textUserTitle == null) {
                break missingId;
            }

            id = R.id.textViewBuscar;
            AppCompatTextView textViewBuscar = (AppCompatTextView) p_2.h(root, id);
            if (textViewBuscar == null) {
                break missingId;
            }

            id = R.id.view;
            View view = p_2.h(root, id);
            if (view == null) {
                break missingId;
            }

            // Requires the layout's top element to be a ConstraintLayout. edit_search and rv map
            // to editText and recyclerView.
            return new SearchListBinding((ConstraintLayout) root, button, editSearch, imageButton,
                    progressBar, rv);
        }
        // Only a break gets here. getResourceName gives the readable resource name for id, which
        // goes into the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
