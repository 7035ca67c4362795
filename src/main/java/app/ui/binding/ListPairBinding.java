/*
 * Inflates the list_pair layout under a LinearLayout root and exposes one image button and two
 * RecyclerViews from it. inflate checks ten required child ids in a fixed order. It keeps three of
 * the results and only checks that the other seven exist. The first absent id ends the checks and
 * is named in a NullPointerException. The constructor is private, so any instance has passed every
 * check.
 */
package app.ui.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPairBinding {
    private final LinearLayout rootView;
    public final AppCompatImageButton closeButton;
    public final RecyclerView listBottom;
    public final RecyclerView listTop;

    private ListPairBinding(
            LinearLayout rootView,
            AppCompatImageButton closeButton,
            RecyclerView listBottom,
            RecyclerView listTop) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.listBottom = listBottom;
        this.listTop = listTop;
    }

    public static ListPairBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_pair, parent, false);
        // id is updated just before each lookup, so at the throw below it holds the first id that
        // was not found; for example, a missing listTop leaves id equal to R.id.listTop.
        int id = R.id.previousButton;
        // closeButton is taken from the view whose id is previousButton; the field name does not
        // follow the layout id.
        AppCompatImageButton closeButton = findChildViewById(view, R.id.previousButton);
        if (closeButton != null) {
            id = R.id.listBottom;
            RecyclerView listBottom = findChildViewById(view, R.id.listBottom);
            if (listBottom != null) {
                id = R.id.listTop;
                RecyclerView listTop = findChildViewById(view, R.id.listTop);
                if (listTop != null) {
                    id = R.id.appCompatTextView_09c8;
                    // These five text views, and the separator and toolbarLayout below, are
                    // checked for presence only; removing any of them from the layout makes
                    // inflate throw even though no field refers to it.
                    if ((AppCompatTextView) findChildViewById(view, R.id.appCompatTextView_09c8) != null) {
                        id = R.id.appCompatTextView_09c9;
                        if ((AppCompatTextView) findChildViewById(view, R.id.appCompatTextView_09c9) != null) {
                            id = R.id.appCompatTextView_0a0e;
                            if ((AppCompatTextView) findChildViewById(view, R.id.appCompatTextView_0a0e) != null) {
                                id = R.id.appCompatTextView_0a0f;
                                if ((AppCompatTextView) findChildViewById(view, R.id.appCompatTextView_0a0f) != null) {
                                    id = R.id.appCompatTextView_0bd5;
                                    if ((AppCompatTextView) findChildViewById(view, R.id.appCompatTextView_0bd5) != null) {
                                        id = R.id.separator;
                                        // The separator and toolbarLayout are tested as plain
                                        // Views, so only their presence matters, not their class.
                                        if (findChildViewById(view, R.id.separator) != null) {
                                            id = R.id.toolbarLayout;
                                            if (findChildViewById(view, R.id.toolbarLayout) != null) {
                                                // The root cast expects the layout's top element to
                                                // be a LinearLayout; any other root class throws
                                                // ClassCastException here, after all child checks
                                                // have passed.
                                                return new ListPairBinding(
                                                        (LinearLayout) view,
                                                        closeButton,
                                                        listBottom,
                                                        listTop);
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
        // getResourceName turns the recorded id into a name of the form package:id/entry, so the
        // message ends in, for example, id/listTop.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the inflated root itself rather than a child found by id.
     */
    public final LinearLayout getRootView() {
        return rootView;
    }
}
