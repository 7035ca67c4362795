package app.ui.binding;

import android.view.View;

import androidx.activity.p_2;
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

   /**
    * Binds an already inflated view, which must itself be a ConstraintLayout. Only actionButton is
    * kept, yet badge, buttonText and counter must also be present, or a NullPointerException names
    * the first one missing.
    */
   public static ActionButtonBinding bind(View view) {
      int id = 2131362285;
      MaterialButton actionButton = (MaterialButton) p_2.h(view, 2131362285);
      if (actionButton != null) {
         id = 2131363146;
         AppCompatImageView badge = (AppCompatImageView) p_2.h(view, 2131363146);
         if (badge != null) {
            id = 2131364555;
            AppCompatTextView buttonText = (AppCompatTextView) p_2.h(view, 2131364555);
            if (buttonText != null) {
               id = 2131364760;
               AppCompatTextView counter = (AppCompatTextView) p_2.h(view, 2131364760);
               if (counter != null) {
                  return new ActionButtonBinding((ConstraintLayout) view, actionButton);
               }
            }
         }
      }

      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
