/*
 * Inflates the container list screen layout, checks that nine child views exist, and keeps seven
 * of them plus the CoordinatorLayout root in final fields. inflate passes the parent only so the
 * root gets matching layout parameters and does not attach it, so the caller must add getRoot() to
 * a hierarchy itself. Lookups run in a fixed order, and the first missing view aborts with a
 * NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ListScreenBinding3 {

    /**
     * The inflated view itself, cast to CoordinatorLayout only after every lookup has passed.
     */
    private final CoordinatorLayout rootView;
    public final MaterialButton actionButton;
    public final AppCompatImageButton closeButton;
    public final LinearLayoutCompat listContainer;
    public final RelativeLayout headerLayout;
    public final RecyclerView primaryList;
    /**
     * Holds the view with id containerLabel, not the view with id title, which is only checked for
     * presence.
     */
    public final AppCompatTextView titleText;
    public final RecyclerView secondaryList;

    /**
     * The parameter order differs from the field declaration order, so the call in inflate must
     * follow this signature: titleText comes second, headerLayout third and closeButton fifth.
     */
    private ListScreenBinding3(CoordinatorLayout rootView, MaterialButton actionButton,
            AppCompatTextView titleText, RelativeLayout headerLayout,
            AppCompatImageButton closeButton, LinearLayoutCompat listContainer,
            RecyclerView primaryList, RecyclerView secondaryList) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.listContainer = listContainer;
        this.headerLayout = headerLayout;
        this.primaryList = primaryList;
        this.titleText = titleText;
        this.secondaryList = secondaryList;
    }

    public static ListScreenBinding3 inflate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.container_list_screen, container, false);
        // viewId is updated before each lookup, so when a lookup returns null the throw below
        // reports the id that was being searched. If addButton and containerLabel exist but
        // headerLayout is missing, viewId holds the headerLayout id and the message ends with its
        // resource name.
        int viewId = R.id.addButton;
        MaterialButton actionButton = ViewBindings.findChildViewById(view, R.id.addButton);
        if (actionButton != null) {
            viewId = R.id.containerLabel;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, R.id.containerLabel);
            if (titleText != null) {
                viewId = R.id.headerLayout;
                RelativeLayout headerLayout = ViewBindings.findChildViewById(view, R.id.headerLayout);
                if (headerLayout != null) {
                    viewId = R.id.closeButton;
                    AppCompatImageButton closeButton = ViewBindings.findChildViewById(view, R.id.closeButton);
                    if (closeButton != null) {
                        viewId = R.id.divider;
                        // divider must exist as a child but the binding keeps no reference to it;
                        // the same holds for title further down.
                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.divider) != null) {
                            viewId = R.id.listContainer;
                            LinearLayoutCompat listContainer = ViewBindings.findChildViewById(view, R.id.listContainer);
                            if (listContainer != null) {
                                viewId = R.id.primaryList;
                                RecyclerView primaryList = ViewBindings.findChildViewById(view, R.id.primaryList);
                                if (primaryList != null) {
                                    viewId = R.id.secondaryList;
                                    RecyclerView secondaryList = ViewBindings.findChildViewById(view, R.id.secondaryList);
                                    if (secondaryList != null) {
                                        viewId = R.id.title;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title) != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null; the cast to CoordinatorLayout throws
                                            // ClassCastException if the layout root is another
                                            // type.
                                            return new ListScreenBinding3(
                                                    (CoordinatorLayout) view,
                                                    actionButton,
                                                    titleText,
                                                    headerLayout,
                                                    closeButton,
                                                    listContainer,
                                                    primaryList,
                                                    secondaryList);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric viewId into its package:type/entry name for the
        // message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public final CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
