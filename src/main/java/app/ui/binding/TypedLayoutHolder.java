/*
 * Groups a container, an icon and two text views with an int type tag that is set once and
 * readable by callers; getContainer returns the same container whatever the tag's value.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TypedLayoutHolder {
    public final int type;

    private final ConstraintLayout container;

    public final AppCompatImageView iconView;

    public final TextView primaryText;

    public final TextView secondaryText;

    public ConstraintLayout getContainer() {
        // Every layout type shares the same root container
        switch (type) {
            case 0:
                return container;
            default:
                return container;
        }
    }

    /**
     * The parameter order differs from the field order, with type passed last.
     */
    public TypedLayoutHolder(ConstraintLayout container, AppCompatImageView iconView, TextView primaryText,
                             TextView secondaryText, int type) {
        this.type = type;
        this.container = container;
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
