/*
 * Wraps an already-inflated item view with typed references to two views and a title text. bind
 * checks three children in order, throws with the resource name of the first one missing, and tags
 * the result with variant 1. The public constructor lets callers pass any variant, and getRoot
 * returns the same root for every one.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemSummaryBinding {
  // Distinguishes the layouts that share this binding class.
  public final int variant;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View iconView;

  /**
   * Declared as View although bind passes an AppCompatImageView here.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView titleText;

  public ItemSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull View iconView,
      @NonNull View dividerView, @NonNull AppCompatTextView titleText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Both branches return the same field, so variant has no effect on the result.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static ItemSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view found under this ID is stored as iconView; the next lookup fills dividerView.
      id = R.id.dividerView_0341;
      View iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.dividerView_04fb;
      AppCompatImageView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.titleText_0bb5;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // bind always tags its result with variant 1; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemSummaryBinding((ConstraintLayout) rootView, iconView, dividerView, titleText, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
