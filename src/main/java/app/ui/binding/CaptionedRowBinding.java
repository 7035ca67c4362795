/*
 * Plain holder for a row's ConstraintLayout root, its divider image and its caption text; nothing
 * here inflates or looks up views, so the caller supplies all three.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CaptionedRowBinding {
    private final ConstraintLayout rootView;

    public final int kind;
    public final ImageView divider;

    public final AppCompatTextView caption;

    /**
     * Both branches return rootView, whatever kind holds.
     */
    public ConstraintLayout getRoot() {
        switch (kind) {
            case 0: return rootView;
            default: {
                return rootView;

            }
        }
    }

    public CaptionedRowBinding(int kind, ImageView divider, AppCompatTextView caption,
            ConstraintLayout rootView) {
        this.kind = kind;
        this.rootView = rootView;
        this.divider = divider;
        this.caption = caption;
    }
}
