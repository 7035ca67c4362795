/*
 * Wraps a view that must itself be a TextView. bind rejects null with a NullPointerException whose
 * message is rootView, and it casts, so any other view type throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binding leve usado quando o layout consiste em um único TextView. */
public final class TextViewBinding {

    private final TextView textView;

    private TextViewBinding(TextView textView) {
        this.textView = textView;
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup is made; the root view is the only view bound.
        return new TextViewBinding((TextView) rootView);
    }

    @NonNull
    public TextView getRoot() {
        return textView;
    }
}
