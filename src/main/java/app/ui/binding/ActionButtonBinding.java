/*
 * Wraps an inflated action-button layout after confirming that four child views exist, and keeps
 * only the root and the button. The lookups run in a fixed order, and the first null result ends
 * the chain as an exception naming that view.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ActionButtonBinding {
   private final ConstraintLayout rootView;
   public final MaterialButton actionButton;

   private ActionButtonBinding(ConstraintLayout rootView, MaterialButton actionButton) {
      this.rootView = rootView;
      this.actionButton = actionButton;
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static ActionButtonBinding bind(View view) {
      int id = R.id.actionButton;
      // findChildViewById searches below view, not view itself, and returns null when no
      // descendant matches.
      MaterialButton actionButton = ViewBindings.findChildViewById(view, R.id.actionButton);
      if (actionButton != null) {
         id = R.id.badge_054a;
         AppCompatImageView badge = ViewBindings.findChildViewById(view, R.id.badge_054a);
         if (badge != null) {
            id = R.id.buttonText;
            AppCompatTextView buttonText = ViewBindings.findChildViewById(view, R.id.buttonText);
            if (buttonText != null) {
               id = R.id.counter;
               AppCompatTextView counter = ViewBindings.findChildViewById(view, R.id.counter);
               if (counter != null) {
                  return new ActionButtonBinding((ConstraintLayout) view, actionButton);
               }
            }
         }
      }

      // id still holds the last ID tried, so a missing counter yields a message ending in
      // id/counter.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
