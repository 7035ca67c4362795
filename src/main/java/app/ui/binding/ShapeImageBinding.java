/*
 * Holds a root view, an overlay view and a variant number, and exposes the root either as a
 * ConstraintLayout or as a ShapeableImageView.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageBinding {
  // Tells which layout this binding was created for.
  public final int variant;

  private final View rootView;

  public final View overlayView;

  /**
   * Both getters cast the same root, and whatever variant holds, only the one matching its real
   * class returns without ClassCastException.
   */
  public ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  public ShapeImageBinding(View rootView, View overlayView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.overlayView = overlayView;
  }

  public ShapeableImageView getRootView() {
    return (ShapeableImageView) rootView;
  }
}
