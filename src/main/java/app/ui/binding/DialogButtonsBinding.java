/*
 * Inflates the dialog_buttons layout, confirms that five views exist under its root, and wraps the
 * root and its two buttons in an immutable holder. inflate is the only way to build one, because
 * the constructor is private and only stores what inflate found. getRoot hands back the inflated
 * root for the caller to place on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogButtonsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  private DialogButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Button negativeButton,
      @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's own layout params from the XML are not
    // applied and the view stays detached, so the caller must add getRoot() to a hierarchy itself.
    View rootView = inflater.inflate(R.layout.dialog_buttons, null, false);
    // Each required view is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton_0206;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The image view and the two text views after it are only checked for presence and type, not
      // kept, yet removing any of them from the layout still makes inflate throw.
      id = R.id.imageView_051a;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.subtitleText_0aa3;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.subtitle;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DialogButtonsBinding((ConstraintLayout) rootView, negativeButton,
          positiveButton);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order; if both buttons are absent, only negativeButton is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
