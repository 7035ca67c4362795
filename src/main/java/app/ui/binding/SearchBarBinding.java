/*
 * Inflates search_bar and gathers its inputs, buttons, result list and footer into one holder.
 * inflate looks up nine children by id in order and throws on the first that is missing. The
 * results container is not looked up, because it is the root itself. Each throw passes the id
 * constant directly instead of tracking it in a variable. Field names often differ from ids:
 * etFrom and etTo hold queryInput and filterInput, and micButton holds clear_button.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchBarBinding {

    /**
     * root and resultsContainer refer to the same object, so a change made through either one
     * affects the whole layout.
     */
    private final LinearLayoutCompat root;

    /**
     * Found by id container.
     */
    public final RelativeLayout searchBar;
    /**
     * Filled from the queryInput parameter, which is found by id queryInput.
     */
    public final AppCompatEditText etFrom;
    /**
     * Filled from filterInput, which is found by id filterInput.
     */
    public final AppCompatEditText etTo;
    public final RelativeLayout toolbar;
    public final AppCompatImageButton backButton;
    /**
     * Found by clearButton_0459. The separate clear_button id goes to micButton.
     */
    public final AppCompatImageButton clearButton;
    public final AppCompatImageButton micButton;
    public final LinearLayoutCompat resultsContainer;
    public final RecyclerView resultsList;
    public final RelativeLayout footer;

    private SearchBarBinding(
        LinearLayoutCompat root,
        RelativeLayout searchBar,
        AppCompatEditText queryInput,
        AppCompatEditText filterInput,
        RelativeLayout toolbar,
        AppCompatImageButton backButton,
        AppCompatImageButton clearButton,
        AppCompatImageButton micButton,
        LinearLayoutCompat resultsContainer,
        RecyclerView resultsList,
        RelativeLayout footer
    ) {
        this.root = root;
        this.searchBar = searchBar;
        this.etFrom = queryInput;
        this.etTo = filterInput;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.micButton = micButton;
        this.resultsContainer = resultsContainer;
        this.resultsList = resultsList;
        this.footer = footer;
    }

    @NonNull
    public static SearchBarBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent
    ) {
        // attachToRoot is false, so parent only supplies layout params and the caller attaches
        // getRoot().
        View root = inflater.inflate(R.layout.search_bar, parent, false);

        RelativeLayout searchBar = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.container);
        if (searchBar == null) {
            throw missingId(root, R.id.container);
        }

        AppCompatEditText queryInput = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.queryInput);
        if (queryInput == null) {
            throw missingId(root, R.id.queryInput);
        }
        AppCompatEditText filterInput = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.filterInput);
        if (filterInput == null) {
            throw missingId(root, R.id.filterInput);
        }

        RelativeLayout toolbar = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            throw missingId(root, R.id.toolbar);
        }

        AppCompatImageButton backButton = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.back_button);
        if (backButton == null) {
            throw missingId(root, R.id.back_button);
        }
        AppCompatImageButton clearButton = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.clearButton_0459);
        if (clearButton == null) {
            throw missingId(root, R.id.clearButton_0459);
        }
        AppCompatImageButton micButton = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.clear_button);
        if (micButton == null) {
            throw missingId(root, R.id.clear_button);
        }

        // O contêiner de resultados é a própria raiz do layout.
        LinearLayoutCompat resultsContainer = (LinearLayoutCompat) root;

        RecyclerView resultsList = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.resultsList);
        if (resultsList == null) {
            throw missingId(root, R.id.resultsList);
        }
        RelativeLayout footer = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.footer_08d1);
        if (footer == null) {
            throw missingId(root, R.id.footer_08d1);
        }

        // Casts the root a second time. Both casts need search_bar's root element to be a
        // LinearLayoutCompat, and the earlier one already fails before resultsList and footer are
        // checked.
        return new SearchBarBinding(
            (LinearLayoutCompat) root,
            searchBar,
            queryInput,
            filterInput,
            toolbar,
            backButton,
            clearButton,
            micButton,
            resultsContainer,
            resultsList,
            footer
        );
    }

    /**
     * Returns the same object as resultsContainer.
     */
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * Resolves the int id to its full resource name for the message.
     */
    private static NullPointerException missingId(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
