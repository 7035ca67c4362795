/*
 * Validates an already inflated view tree rather than inflating one: bind checks that fifteen
 * child IDs resolve under rootView and that the root is a ConstraintLayout. The binding it returns
 * has no fields, so callers gain no view references from it and must look the views up themselves.
 * Its effect is to throw when the layout does not match.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListHeaderBinding {
  /**
   * The first ID that resolves to no view ends the search and later IDs are not checked, so the
   * error reports only one missing view at a time.
   */
  public static @NonNull ListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.assignCardsButton;
      ConstraintLayout assignCardsButton = ViewBindings.findChildViewById(rootView, R.id.assignCardsButton);
      if (assignCardsButton == null) {
        break missingId;
      }

      id = R.id.assignCardsIcon;
      AppCompatImageView assignCardsIcon = ViewBindings.findChildViewById(rootView, R.id.assignCardsIcon);
      if (assignCardsIcon == null) {
        break missingId;
      }

      id = R.id.text10;
      // Locals are named differently from the IDs they search; for example, assignCardsLabel comes
      // from text10 and exportButtonsRow from text5. Only the ID passed to findChildViewById
      // matters.
      AppCompatTextView assignCardsLabel = ViewBindings.findChildViewById(rootView, R.id.text10);
      if (assignCardsLabel == null) {
        break missingId;
      }

      id = R.id.text5;
      AppCompatTextView exportButtonsRow = ViewBindings.findChildViewById(rootView, R.id.text5);
      if (exportButtonsRow == null) {
        break missingId;
      }

      id = R.id.text6;
      AppCompatTextView getTest = ViewBindings.findChildViewById(rootView, R.id.text6);
      if (getTest == null) {
        break missingId;
      }

      id = R.id.text8;
      AppCompatTextView importExportBottomRow = ViewBindings.findChildViewById(rootView, R.id.text8);
      if (importExportBottomRow == null) {
        break missingId;
      }

      id = R.id.importExportTopRow;
      AppCompatTextView importExportTopRow = ViewBindings.findChildViewById(rootView, R.id.importExportTopRow);
      if (importExportTopRow == null) {
        break missingId;
      }

      id = R.id.text9;
      AppCompatTextView promptDebressingButton = ViewBindings.findChildViewById(rootView, R.id.text9);
      if (promptDebressingButton == null) {
        break missingId;
      }

      id = R.id.promptDebressingDescription;
      AppCompatTextView promptDebressingDescription = ViewBindings.findChildViewById(rootView, R.id.promptDebressingDescription);
      if (promptDebressingDescription == null) {
        break missingId;
      }

      id = R.id.promptDebressingTitle;
      AppCompatTextView promptDebressingTitle = ViewBindings.findChildViewById(rootView, R.id.promptDebressingTitle);
      if (promptDebressingTitle == null) {
        break missingId;
      }

      id = R.id.resetAssignCardsButton;
      AppCompatTextView resetAssignCardsButton = ViewBindings.findChildViewById(rootView, R.id.resetAssignCardsButton);
      if (resetAssignCardsButton == null) {
        break missingId;
      }

      id = R.id.rightPromptResettingButton;
      AppCompatTextView rightPromptResettingButton = ViewBindings.findChildViewById(rootView, R.id.rightPromptResettingButton);
      if (rightPromptResettingButton == null) {
        break missingId;
      }

      id = R.id.textView18;
      AppCompatTextView rightPromptResettingDescription = ViewBindings.findChildViewById(rootView, R.id.textView18);
      if (rightPromptResettingDescription == null) {
        break missingId;
      }

      id = R.id.textView19;
      AppCompatTextView rightPromptResettingTitle = ViewBindings.findChildViewById(rootView, R.id.textView19);
      if (rightPromptResettingTitle == null) {
        break missingId;
      }

      id = R.id.dividerView_0c3f;
      View dividerView = ViewBindings.findChildViewById(rootView, R.id.dividerView_0c3f);
      if (dividerView == null) {
        break missingId;
      }

      // Fails fast if the root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Every view was found and the cast succeeded, so an empty binding is returned; nothing
      // found above is kept.
      return new ListHeaderBinding();
    }
    // The ID is turned into its resource name for the message; getResourceName throws
    // Resources.NotFoundException instead if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private so that instances come only from bind.
   */
  private ListHeaderBinding() {}
}
