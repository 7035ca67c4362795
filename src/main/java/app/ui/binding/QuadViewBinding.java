/*
 * Holds a ConstraintLayout root and four views, tagged with a variant number. inflate builds
 * variant 0 from one layout and optionally attaches it to the parent. It fills the four slots with
 * plain findViewById lookups rather than the checked lookups the other bindings use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class QuadViewBinding {
  // Distinguishes the layouts that share this binding class.
  public final int variant;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fourthView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View firstView;

  /**
   * The slots are given in the order fourth, second, third, first, and the constructor does not
   * check them.
   */
  public QuadViewBinding(@NonNull ConstraintLayout rootView, @NonNull View fourthView,
      @NonNull View secondView, @NonNull View thirdView, @NonNull View firstView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.fourthView = fourthView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.firstView = firstView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Every case returns the same root, so variant does not affect getRoot.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
        return rootView;
      default:
        return rootView;
    }
  }

  /** A close button over a list (fragment_hotel_list's views), as the facility dialog shows them. */
  @NonNull
  public static QuadViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand only when attachToParent is true and a parent exists;
    // with a null parent the flag is ignored.
    View root = inflater.inflate(R.layout.fragment_hotel_list, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // By argument position, closeButton_01d5 fills fourthView, imageView_0209 fills secondView,
    // contentLayout_074a fills thirdView and roomList fills firstView.
    return new QuadViewBinding((ConstraintLayout) root, root.findViewById(R.id.closeButton_01d5),
        root.findViewById(R.id.imageView_0209), root.findViewById(R.id.contentLayout_074a),
        root.findViewById(R.id.roomList), 0);
  }
}
