/*
 * Holds a ConstraintLayout root, one content view and a variant tag, all given to the public
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusBinding {
  // Distinguishes the layouts that share this binding class.
  public final int variant;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentView;

  public StatusBinding(@NonNull ConstraintLayout rootView, @NonNull View contentView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Every case returns the same root, so variant does not affect getRoot.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }
}
