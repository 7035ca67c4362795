/*
 * Inflates the recycler layout with no parent and keeps its back button and its RecyclerView.
 * inflate checks six IDs in order and throws a NullPointerException naming the first one absent.
 * container, contentLayout, titleText and divider are verified but not stored, so the layout must
 * keep them for inflate to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for recycler-based screen.
 */
public final class RecyclerBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final RecyclerView itemList;

    private RecyclerBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull AppCompatImageButton backButton,
                            @NonNull RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.itemList = itemList;
    }

    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without parent layout parameters, and false means the
        // caller has to attach the root itself.
        View view = inflater.inflate(R.layout.recycler, null, false);
        int errorId;
        // Only presence is tested here, and the RelativeLayout result is discarded.
        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.container) == null) {
            errorId = R.id.container;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // backButton is read from R.id.closeButton, the same ID that ListScreenBinding stores as
        // menuButton.
        AppCompatImageButton backButton = ViewBindings.findChildViewById(view, R.id.closeButton);
        if (backButton == null) {
            errorId = R.id.closeButton;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RecyclerView itemList = ViewBindings.findChildViewById(view, R.id.itemList_0793);
        if (itemList == null) {
            errorId = R.id.itemList_0793;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // These last three checks keep nothing. divider is tested with no cast, so any View type
        // under that ID passes.
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLayout) == null) {
            errorId = R.id.contentLayout;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        if ((TextView) ViewBindings.findChildViewById(view, R.id.titleText) == null) {
            errorId = R.id.titleText;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        if (ViewBindings.findChildViewById(view, R.id.divider) == null) {
            errorId = R.id.divider;
            String resourceName = view.getResources().getResourceName(errorId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the recycler layout's root element to be a ConstraintLayout.
        return new RecyclerBinding((ConstraintLayout) view, backButton, itemList);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
