/*
 * Wraps a ConstraintLayout row with two child views and a kind tag; bind looks up both children
 * without checking them and tags the result as kind 1.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PanelPairBinding {
    private final ConstraintLayout rootView;

    public final int kind;
    public final View startPanel;

    public final View endPanel;

    public ConstraintLayout getRoot() {
        // Every case returns rootView; kind has no effect here.
        switch (kind) {
            case 0: return rootView;case 1: return rootView;case 2: return rootView;
            default: {
                return rootView;

            }
        }
    }

    public PanelPairBinding(ConstraintLayout rootView, View startPanel, View endPanel, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.startPanel = startPanel;
        this.endPanel = endPanel;
    }

    /** Binds the panel_pair row: a list (start_panel) under its title (end_panel). */
    public static PanelPairBinding bind(View rootView) {
        // Plain findViewById, unlike ViewBindings.findChildViewById, can match the root itself,
        // and a missing id leaves the field null instead of throwing.
        return new PanelPairBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.start_panel),
                rootView.findViewById(R.id.end_panel), 1);
    }
}
