package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * A filter tag row: its text. FilterAdapter looks it up itself and passes it in; kind is the layout
 * variant it passes.
 */
public final class ItemTagFilterBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView itemText;

    public final int kind;

    public ItemTagFilterBinding(int kind, @NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView itemText) {
        this.kind = kind;
        this.rootView = rootView;
        this.itemText = itemText;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
