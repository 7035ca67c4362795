/*
 * Inflates a layout whose root is a ConstraintLayout hosting a FragmentContainerView, and exposes
 * only that root. inflate requires the container to be present and otherwise throws with its
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentContainerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    View rootView = inflater.inflate(R.layout.fragment_container, null, false);
    int id;
    missingId: {
      id = R.id.fragmentContainerView;
      // Looked up only to confirm that it exists; the binding does not keep a reference to it.
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      return new FragmentContainerBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
