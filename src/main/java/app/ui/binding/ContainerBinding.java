/*
 * Wraps a root ViewGroup, two child views supplied by the caller and a caller-chosen variant
 * number; both root getters only cast the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding {

    public final int variant;

    private final ViewGroup root;

    public final View rightView;

    public final View leftView;

    /**
     * Succeeds only when root is a CardView; otherwise throws ClassCastException.
     */
    public final CardView getCardView() {
        View view = this.root;
        return (CardView) view;
    }

    public final ConstraintLayout getRoot() {
        // Both branches cast the same way, so variant never changes the result.
        switch (variant) {
            case 0: {
                return (ConstraintLayout) root;
            }
            default: {
                return (ConstraintLayout) root;
            }
            
        }
    }

    public ContainerBinding(ViewGroup root, View leftView, View rightView, int variant) {
        this.variant = variant;
        this.root = root;
        this.leftView = leftView;
        this.rightView = rightView;
    }
}
