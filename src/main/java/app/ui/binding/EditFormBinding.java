/*
 * Inflates an edit form layout and exposes its two text inputs and its error text. inflate looks
 * up five required children in order and throws with the resource name of the first one missing.
 * The two AppCompatTextView lookups in the middle are only presence checks and are not kept. The
 * root is cast to ConstraintLayout when the binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AppCompatEditText nameInput;

  private EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText emailInput,
      @NonNull AppCompatEditText nameInput, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.errorText = errorText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToParent is false, so the caller must add the returned root to a parent.
    View rootView = inflater.inflate(R.layout.edit_form, parent, false);
    int id;
    missingId: {
      id = R.id.emailInput;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // Checked and then discarded, so the layout must still contain both of these views even
      // though the binding never exposes them.
      id = R.id.vEditFieldEnd;
      AppCompatTextView vEditFieldEnd = ViewBindings.findChildViewById(rootView, id);
      if (vEditFieldEnd == null) {
        break missingId;
      }

      id = R.id.vEditFieldStart;
      AppCompatTextView vEditFieldStart = ViewBindings.findChildViewById(rootView, id);
      if (vEditFieldStart == null) {
        break missingId;
      }

      id = R.id.errorText_0a43;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even though
      // every child was found.
      return new EditFormBinding((ConstraintLayout) rootView, emailInput, nameInput, errorText);
    }
    // For example, if only the name field is absent, id is still R.id.nameInput here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
