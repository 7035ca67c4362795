/*
 * Inflates a list entry and exposes its label and its root, whose concrete type varies by variant.
 * inflate requires one TextView and then builds variant 2 with the root cast to
 * LinearLayoutCompat. Three getters each cast the stored root to one layout type, and each throws
 * ClassCastException when the root is of another class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ListEntryBinding {
  // Distinguishes the layouts that share this binding class.
  public final int variant;

  @NonNull
  private final ViewGroup rootView;

  /**
   * Declared as View, although inflate supplies a TextView.
   */
  @NonNull
  public final View labelText;

  public ListEntryBinding(int variant, @NonNull View labelText, @NonNull ViewGroup rootView) {
    this.variant = variant;
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @NonNull
  public static ListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Not attached to parent; the caller must add the root itself.
    View rootView = inflater.inflate(R.layout.list_entry, parent, false);
    int id;
    missingId: {
      id = R.id.labelText_0a28;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // inflate always produces variant 2 with a LinearLayoutCompat root, so getLinearRoot is the
      // getter that matches its result.
      return new ListEntryBinding(2, labelText, (LinearLayoutCompat) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getConstraintRoot() {
    // Both branches cast the same way, so variant does not change the type returned.
    switch (variant) {
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public LinearLayoutCompat getLinearRoot() {
    return (LinearLayoutCompat) rootView;
  }

  @NonNull
  public CoordinatorLayout getCoordinatorRoot() {
    return (CoordinatorLayout) rootView;
  }
}
