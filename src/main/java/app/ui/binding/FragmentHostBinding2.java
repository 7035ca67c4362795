/*
 * Inflates a host layout with a ConstraintLayout root and a required FragmentContainerView,
 * exposing only the root. inflate throws with the container's resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentHostBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentHostBinding2(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters are applied and the root stays detached
    // until the caller adds it.
    View rootView = inflater.inflate(R.layout.fragment_host_2, null, false);
    int id;
    missingId: {
      id = R.id.fragmentContainer_05fd;
      // Presence check only; the container is not stored in the binding.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new FragmentHostBinding2((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
