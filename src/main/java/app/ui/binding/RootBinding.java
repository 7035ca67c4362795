/*
 * Wraps a root view group and its header view, together with an int variant, in a holder whose
 * fields are final. bind finds R.id.textHeader under a given root and builds one with variant 2.
 * The public constructor lets other code choose any variant and root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class RootBinding {
  /**
   * Set only through the constructor; bind always passes 2.
   */
  public final int variant;

  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View textHeader;

  public RootBinding(int variant, @NonNull View textHeader, @NonNull ViewGroup rootView) {
    this.variant = variant;
    this.rootView = rootView;
    this.textHeader = textHeader;
  }

  @NonNull
  public final CoordinatorLayout getCoordinatorRoot() {
    // The cast succeeds only when the stored group is a CoordinatorLayout.
    return (CoordinatorLayout) rootView;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    // Both branches perform the same ConstraintLayout cast, so the value of variant does not
    // change the result.
    switch (variant) {
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public static RootBinding bind(@NonNull View rootView) {
    // The single required view is looked up; if missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.textHeader;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }
      // textHeader is found as an AppCompatTextView but stored as a plain View, and rootView must
      // be a ConstraintLayout for this cast to succeed.
      return new RootBinding(2, textHeader, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
