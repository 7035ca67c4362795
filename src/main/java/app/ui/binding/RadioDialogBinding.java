/*
 * Inflates a dialog layout holding a radio group of three items, confirms that fourteen child
 * views exist, and exposes only the close button and the ConstraintLayout root. inflate takes no
 * parent, so the root is created detached and the caller places it. Each lookup sets the shared id
 * before searching, and a null result breaks out of the labeled block to throw a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  private RadioDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_width and layout_height from the XML are not applied,
    // so whoever adds getRoot() to a container supplies the layout params.
    View root = inflater.inflate(R.layout.radio_dialog_2, null, false);
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout background = ViewBindings.findChildViewById(root, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.item1;
      // The three radio items are checked before their RadioGroup; order only decides which id is
      // reported when several are absent, e.g. with both item2 and items gone the message names
      // item2.
      MaterialRadioButton item1 = ViewBindings.findChildViewById(root, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      MaterialRadioButton item2 = ViewBindings.findChildViewById(root, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      MaterialRadioButton item3 = ViewBindings.findChildViewById(root, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.items;
      RadioGroup items = ViewBindings.findChildViewById(root, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(root, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.titleText_090f;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      // Typed as TextView, so any TextView subclass under R.id.titleText passes.
      TextView topBoldLine = ViewBindings.findChildViewById(root, id);
      if (topBoldLine == null) {
        break missingId;
      }

      id = R.id.divider;
      // The five separator checks use plain View, so any view class with these ids passes; the
      // fourth uses R.id.separatorOne while the others use divider or topDivider names.
      View topDivider = ViewBindings.findChildViewById(root, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.topDivider1;
      View topDivider1 = ViewBindings.findChildViewById(root, id);
      if (topDivider1 == null) {
        break missingId;
      }

      id = R.id.topDivider2;
      View topDivider2 = ViewBindings.findChildViewById(root, id);
      if (topDivider2 == null) {
        break missingId;
      }

      id = R.id.separatorOne;
      View topDivider3 = ViewBindings.findChildViewById(root, id);
      if (topDivider3 == null) {
        break missingId;
      }

      id = R.id.topDivider4;
      View topDivider4 = ViewBindings.findChildViewById(root, id);
      if (topDivider4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; only the close button is kept
      // beside it.
      return new RadioDialogBinding((ConstraintLayout) root, closeButton);
    }
    // id still holds the failed lookup's id at this point.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
