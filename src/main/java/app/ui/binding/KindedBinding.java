/*
 * Holds a root ConstraintLayout, two child views and an integer kind, all supplied by the caller;
 * nothing here inflates or looks up views, so the constructor's caller must pass them in.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class KindedBinding {
   public final int kind;

   private final ConstraintLayout root;

   public final View firstView;

   public final View secondView;
   public KindedBinding(ConstraintLayout root,
                        View firstView,
                        View secondView,
                        int kind) {
      this.kind = kind;
      this.root = root;
      this.firstView = firstView;
      this.secondView = secondView;
   }

   public final ConstraintLayout getRoot() {
      // Kind 0 and every other value return the same root.
      switch (kind) {
         case 0:
            return root;

         default:
            return root;
      }
   }
}
