/*
 * Inflates the pair_text layout and binds its two AppCompatTextView children, labelView_0935 as
 * primaryText and valueView as secondaryText; inflate throws naming the first missing id, so a
 * returned binding always has both fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PairTextBinding {
   private final ConstraintLayout rootView;

   public final AppCompatTextView primaryText;

   public final AppCompatTextView secondaryText;

   private PairTextBinding(ConstraintLayout rootView,
                           AppCompatTextView primaryText,
                           AppCompatTextView secondaryText) {
      this.rootView = rootView;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   // Both text views are required; i tracks the id reported when one is missing.
   public static PairTextBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
      // attachToRoot is false, so viewGroup shapes only the layout parameters and the caller must
      // add getRoot() to a parent.
      final View root = layoutInflater.inflate(R.layout.pair_text, viewGroup, false);
      int i = R.id.labelView_0935;
      final AppCompatTextView appCompatTextViewPrimaryText =
         (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.labelView_0935);
      if (appCompatTextViewPrimaryText != null) {
         i = R.id.valueView;
         final AppCompatTextView appCompatTextViewSecondaryText =
            (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.valueView);
         if (appCompatTextViewSecondaryText != null) {
            return new PairTextBinding((ConstraintLayout) root, appCompatTextViewPrimaryText,
               appCompatTextViewSecondaryText);
         }
      }
      // i names labelView_0935 when the first lookup fails, and valueView when only the second
      // fails.
      final String missingId = root.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Returns the root cast in inflate; the same instance on each call.
    */
   public final ConstraintLayout getRoot() {
      return this.rootView;
   }
}
