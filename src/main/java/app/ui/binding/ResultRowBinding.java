/*
 * Binds an existing result row view. It requires seven child ids, keeps the button and five text
 * views, and holds no reference to the root, so it offers no getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ResultRowBinding {
    public final Button button;
    public final TextView detailView;
    public final TextView footerView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;

    /**
     * Private, so only bind creates instances, and only after all required children have been
     * found.
     */
    private ResultRowBinding(Button button,
            TextView textView, TextView textView2, TextView textView3, TextView textView4,
            TextView textView5) {
        this.button = button;
        this.detailView = textView;
        this.footerView = textView2;
        this.subtitleView = textView3;
        this.titleView = textView4;
        this.valueView = textView5;
    }

    /**
     * i is set to each id just before its lookup, so when a lookup returns null the throw reports
     * that id. For instance, if titleView is missing after every earlier child was found, i equals
     * R.id.titleView.
     */
    public static app.ui.binding.ResultRowBinding bind(View view) {
        int i = R.id.button;
        Button button = ViewBindings.findChildViewById(view, R.id.button);
        if (button != null) {
            // view must be a ConstraintLayout: this cast throws ClassCastException as soon as
            // button is found, before any other child is checked.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.detailView;
            TextView textView = ViewBindings.findChildViewById(view, R.id.detailView);
            if (textView != null) {
                i = R.id.footerView;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.footerView);
                if (textView2 != null) {
                    i = R.id.subtitleView;
                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.subtitleView);
                    if (textView3 != null) {
                        i = R.id.separatorLine;
                        // separatorLine must be present for bind to succeed, but no field keeps
                        // it.
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.separatorLine) != null) {
                            i = R.id.titleView;
                            TextView textView4 = ViewBindings.findChildViewById(view, R.id.titleView);
                            if (textView4 != null) {
                                i = R.id.valueView;
                                TextView textView5 = ViewBindings.findChildViewById(view, R.id.valueView);
                                if (textView5 != null) {
                                    return new app.ui.binding.ResultRowBinding(button, textView, textView2,
                                            textView3, textView4, textView5);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
