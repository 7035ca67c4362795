/*
 * Holds a ConstraintLayout root, one child view and an integer variant, all supplied by the caller
 * through the public constructor. There is no inflate or bind method, and getRoot returns the root
 * no matter what the variant is.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Defines a view data binding.
 */
public final class PairedViewBinding {
  public final int variant;

  public final @NonNull View separatorView;

  private final @NonNull ConstraintLayout rootView;

  public PairedViewBinding(@NonNull ConstraintLayout rootView, @NonNull View separatorView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.separatorView = separatorView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Both cases return rootView, so the variant has no effect here.
    switch (variant) {
      case 0: return this.rootView;
      default: return this.rootView;
    }
  }

}
