/*
 * Inflates the text_item layout and binds its single required AppCompatTextView, under a
 * ConstraintLayout root, as the tvDay field; inflate throws NullPointerException naming the id if
 * that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextItemBinding {
    private final ConstraintLayout root;

    /**
     * Filled from R.id.messageText_09de, so find it in the layout by that id rather than by the
     * field name.
     */
    public final AppCompatTextView tvDay;

    private TextItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.tvDay = textView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View view = inflater.inflate(R.layout.text_item, parent, false);
        int i = R.id.messageText_09de;
        AppCompatTextView tvDay = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.messageText_09de);
        if (tvDay != null) {
            return new TextItemBinding((ConstraintLayout) view, tvDay);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
