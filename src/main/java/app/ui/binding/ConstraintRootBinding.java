package app.ui.binding;

import android.view.View;

import androidx.activity.p_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintRootBinding {
  private final ConstraintLayout rootView;

  private ConstraintRootBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks ids in a fixed order and stops at the first null result, so reordering the checks
   * changes which id an incomplete layout reports. Found children are not kept; only their
   * presence is required.
   */
  public static ConstraintRootBinding bind(View rootView) {
    // Every required child must be present; the first missing id is reported by name.
    int id;
    missingId: {
      id = 2131362109;
      if ((AppCompatImageView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131362441;
      if ((ConstraintLayout) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131363060;
      if ((AppCompatImageView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131363086;
      if ((AppCompatImageView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364110;
      if ((AppCompatTextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364144;
      if ((AppCompatTextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364162;
      if ((AppCompatTextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364209;
      if ((AppCompatTextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364225;
      if ((AppCompatTextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364323;
      if ((AppCompatTextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364325;
      if ((AppCompatTextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364329;
      if ((AppCompatTextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364330;
      if ((AppCompatTextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364658;
      if ((AppCompatTextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364687;
      if ((AppCompatTextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364737;
      if ((AppCompatTextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364814;
      if ((AppCompatTextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      // No cast here, so this id may be any View type.
      id = 2131364927;
      if (p_2.h(rootView, id) == null) {
        break missingId;
      }

      // The cast runs only after every id is found; a root that is not a ConstraintLayout fails
      // with ClassCastException, not the missing-view error.
      return new ConstraintRootBinding((ConstraintLayout) rootView);
    }
    // id still holds the value checked last, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
