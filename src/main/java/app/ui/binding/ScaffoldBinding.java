/*
 * Holds a root and six child views supplied by the caller; there is no inflate or bind here, so
 * every reference comes through the public constructor. The root is kept as a ViewGroup, and each
 * of the two getters casts it, throwing ClassCastException unless the root is of that getter's
 * type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ScaffoldBinding {
  // The root's concrete type depends on the layout that was bound.
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View bodyView;

  @NonNull
  public final View contentView;

  @NonNull
  public final View fabView;

  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  @NonNull
  public final View toolbarView;

  public ScaffoldBinding(@NonNull ViewGroup rootView, @NonNull View bodyView,
      @NonNull View contentView, @NonNull View fabView, @NonNull View footerView,
      @NonNull View headerView, @NonNull View toolbarView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.contentView = contentView;
    this.fabView = fabView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.toolbarView = toolbarView;
  }

  @NonNull
  public ConstraintLayout getConstraintRoot() {
    // Valid only when the root passed to the constructor was a ConstraintLayout.
    return (ConstraintLayout) rootView;
  }

  @NonNull
  public CoordinatorLayout getCoordinatorRoot() {
    // Valid only when the root passed to the constructor was a CoordinatorLayout.
    return (CoordinatorLayout) rootView;
  }
}
