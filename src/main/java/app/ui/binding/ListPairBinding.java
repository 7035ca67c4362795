package app.ui.binding;

import static androidx.activity.p_2.h;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a layout with a LinearLayout root. Only three children are kept, while seven more
 * must exist for inflate to succeed. The constructor is private and only inflate calls it, so all
 * kept fields are non-null.
 */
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
        View view = inflater.inflate(2131558663, parent, false);
        // id tracks the ID under check so the exception names the first absent view. Keep each
        // assignment equal to the ID in the lookup after it.
        int id = 2131363035;
        AppCompatImageButton closeButton = (AppCompatImageButton) h(view, 2131363035);
        if (closeButton != null) {
            id = 2131363690;
            RecyclerView listBottom = (RecyclerView) h(view, 2131363690);
            if (listBottom != null) {
                id = 2131363699;
                RecyclerView listTop = (RecyclerView) h(view, 2131363699);
                if (listTop != null) {
                    id = 2131364296;
                    // From here on the views are checked only for presence. Each must exist, and
                    // the first five must also be AppCompatTextView, yet no field keeps them.
                    if ((AppCompatTextView) h(view, 2131364296) != null) {
                        id = 2131364297;
                        if ((AppCompatTextView) h(view, 2131364297) != null) {
                            id = 2131364366;
                            if ((AppCompatTextView) h(view, 2131364366) != null) {
                                id = 2131364367;
                                if ((AppCompatTextView) h(view, 2131364367) != null) {
                                    id = 2131364821;
                                    if ((AppCompatTextView) h(view, 2131364821) != null) {
                                        id = 2131364926;
                                        if (h(view, 2131364926) != null) {
                                            id = 2131365004;
                                            if (h(view, 2131365004) != null) {
                                                // The root cast runs after all child checks; a root
                                                // that is not a LinearLayout throws
                                                // ClassCastException.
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
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final LinearLayout getRootView() {
        return rootView;
    }
}
