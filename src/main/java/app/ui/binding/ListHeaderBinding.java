package app.ui.binding;

import android.view.View;

import androidx.activity.p_2;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Checks that a header view tree contains every required child. The instance it returns holds no
 * references to those children.
 */
public final class ListHeaderBinding {
  /**
   * rootView must already be inflated, because this method inflates nothing. It throws on the
   * first child, in lookup order, that is missing.
   */
  public static @NonNull ListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always carries the id of the most recent lookup, so the exception below names the view
    // that failed.
    missingId: {
      id = 2131362441;
      ConstraintLayout assignCardsButton = (ConstraintLayout) p_2.h(rootView, 2131362441);
      if (assignCardsButton == null) {
        break missingId;
      }

      id = 2131363060;
      AppCompatImageView assignCardsIcon = (AppCompatImageView) p_2.h(rootView, 2131363060);
      if (assignCardsIcon == null) {
        break missingId;
      }

      id = 2131364110;
      AppCompatTextView assignCardsLabel = (AppCompatTextView) p_2.h(rootView, 2131364110);
      if (assignCardsLabel == null) {
        break missingId;
      }

      id = 2131364144;
      AppCompatTextView exportButtonsRow = (AppCompatTextView) p_2.h(rootView, 2131364144);
      if (exportButtonsRow == null) {
        break missingId;
      }

      id = 2131364209;
      AppCompatTextView getTest = (AppCompatTextView) p_2.h(rootView, 2131364209);
      if (getTest == null) {
        break missingId;
      }

      id = 2131364323;
      AppCompatTextView importExportBottomRow = (AppCompatTextView) p_2.h(rootView, 2131364323);
      if (importExportBottomRow == null) {
        break missingId;
      }

      id = 2131364324;
      AppCompatTextView importExportTopRow = (AppCompatTextView) p_2.h(rootView, 2131364324);
      if (importExportTopRow == null) {
        break missingId;
      }

      id = 2131364325;
      AppCompatTextView promptDebressingButton = (AppCompatTextView) p_2.h(rootView, 2131364325);
      if (promptDebressingButton == null) {
        break missingId;
      }

      id = 2131364329;
      AppCompatTextView promptDebressingDescription = (AppCompatTextView) p_2.h(rootView, 2131364329);
      if (promptDebressingDescription == null) {
        break missingId;
      }

      id = 2131364407;
      AppCompatTextView promptDebressingTitle = (AppCompatTextView) p_2.h(rootView, 2131364407);
      if (promptDebressingTitle == null) {
        break missingId;
      }

      id = 2131364687;
      AppCompatTextView resetAssignCardsButton = (AppCompatTextView) p_2.h(rootView, 2131364687);
      if (resetAssignCardsButton == null) {
        break missingId;
      }

      id = 2131364736;
      AppCompatTextView rightPromptResettingButton = (AppCompatTextView) p_2.h(rootView, 2131364736);
      if (rightPromptResettingButton == null) {
        break missingId;
      }

      id = 2131364738;
      AppCompatTextView rightPromptResettingDescription = (AppCompatTextView) p_2.h(rootView, 2131364738);
      if (rightPromptResettingDescription == null) {
        break missingId;
      }

      id = 2131364814;
      AppCompatTextView rightPromptResettingTitle = (AppCompatTextView) p_2.h(rootView, 2131364814);
      if (rightPromptResettingTitle == null) {
        break missingId;
      }

      id = 2131364927;
      View dividerView = p_2.h(rootView, 2131364927);
      if (dividerView == null) {
        break missingId;
      }

      // Fails fast if the root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The returned instance has no fields. Callers that need a child must look it up again
      // themselves.
      return new ListHeaderBinding();
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ListHeaderBinding() {}
}
