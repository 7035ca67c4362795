/*
 * Pairs a ConstraintLayout with a view and an integer type; getLayout returns the stored layout
 * for type 0 and for every other type alike, so type does not change its result.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutHolder {
    public final int type;
    private final ConstraintLayout layout;
    public final View view;

    public LayoutHolder(ConstraintLayout layout, View view, int type) {
        this.type = type;
        this.layout = layout;
        this.view = view;
    }

    @NonNull
    public final ConstraintLayout getLayout() {
        switch (type) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }
}
