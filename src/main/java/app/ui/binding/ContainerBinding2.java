/*
 * Inflates the container_2 layout without a parent, confirms that its FragmentContainerView child
 * with ID fragmentContainerView_0077 is present, and wraps the root ConstraintLayout, which
 * getRoot then returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class ContainerBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  private ContainerBinding2(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.container_2, null, false);
    // The child is only checked, not kept. If it is absent, its resource name goes into a
    // NullPointerException. If a view of another class has that ID, the cast throws
    // ClassCastException.
    if ((FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.fragmentContainerView_0077) == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fragmentContainerView_0077);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ContainerBinding2((ConstraintLayout) rootView);
  }
}
