/*
 * Holds a ConstraintLayout root together with an optional payload and an integer kind.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TaggedRootHolder {
    private final ConstraintLayout root;
    public final Object payload;
    public final int kind;
    public TaggedRootHolder(@NonNull ConstraintLayout root,
                            @Nullable Object payload, int kind) {
        this.root = root;
        this.payload = payload;
        this.kind = kind;
    }
    @NonNull
    public ConstraintLayout getRoot() {
        // Both switch arms return root, so the result is the same whatever value kind holds.
        return switch (this.kind){
            case 0 -> root;
            default -> root;
        };
    }
}
