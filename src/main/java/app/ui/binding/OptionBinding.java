/*
 * Binds an option row that is already inflated: it checks four views under the given root, keeps
 * three of them, and returns them with the root. It inflates nothing itself, so the caller owns
 * the view and its lifecycle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class OptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton optionRadio;

  @NonNull
  public final AppCompatTextView optionSub;

  @NonNull
  public final AppCompatTextView optionText;

  /**
   * The constructor takes optionSub before optionRadio, unlike the field order, and bind passes
   * its arguments in this constructor order.
   */
  private OptionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView optionSub,
      @NonNull RadioButton optionRadio, @NonNull AppCompatTextView optionText) {
    this.rootView = rootView;
    this.optionRadio = optionRadio;
    this.optionSub = optionSub;
    this.optionText = optionText;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.optionSub;
      AppCompatTextView optionSub = ViewBindings.findChildViewById(rootView, id);
      if (optionSub == null) {
        break missingId;
      }

      id = R.id.textView_09f4;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // optionRadio comes from the view with id R.id.titleText_09f5, and the assignment requires
      // that view to be a RadioButton.
      id = R.id.titleText_09f5;
      RadioButton optionRadio = ViewBindings.findChildViewById(rootView, id);
      if (optionRadio == null) {
        break missingId;
      }

      id = R.id.optionText;
      AppCompatTextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      return new OptionBinding((ConstraintLayout) rootView, optionSub, optionRadio, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
