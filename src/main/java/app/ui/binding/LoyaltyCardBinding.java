/*
 * Inflates the loyalty_card layout and hands out typed references to its children. inflate looks
 * up each required child under the new root in a fixed order. It stops at the first absent child
 * and throws an exception naming that child's id. Otherwise it builds the binding through the
 * private constructor, so every public field of a returned instance is non-null. Some lookups only
 * confirm that a container or text exists and keep no reference. getRoot returns the inflated
 * root, which the caller must attach to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.cyrara.app.utils.custom_progress_bar.LoyaltyCustomProgressBar;

public final class LoyaltyCardBinding {
   /**
    * Inflated layout root, cast from the View the inflater returned; reachable only through
    * getRoot.
    */
   private final ConstraintLayout rootView;

   public final MaterialButton actionButton;

   public final LoyaltyCustomProgressBar progressBar;

   public final Group groupAllInContent;

   public final Group groupProgressbarAndPointDetails;

   public final ShapeableImageView logo;

   public final TextView titleText;

   public final TextView subtitleText;

   public final TextView pointsText;

   public final TextView levelText;

   /**
    * Filled from the child with id nameText_0b1c; no lookup uses an id matching this field's name.
    */
   public final TextView tvPointToBdt;

   public final TextView dateText;

   public final TextView codeText;

   /**
    * Private, so instances come only from inflate, which has already checked every argument
    * against null.
    */
   private LoyaltyCardBinding(
           ConstraintLayout rootView,
           MaterialButton actionButton,
           LoyaltyCustomProgressBar progressBar,
           Group groupAllInContent,
           Group groupProgressbarAndPointDetails,
           ShapeableImageView logo,
           TextView titleText,
           TextView subtitleText,
           TextView pointsText,
           TextView levelText,
           TextView tvPointToBdt,
           TextView dateText,
           TextView codeText
   ) {
      this.rootView = rootView;
      this.actionButton = actionButton;
      this.progressBar = progressBar;
      this.groupAllInContent = groupAllInContent;
      this.groupProgressbarAndPointDetails = groupProgressbarAndPointDetails;
      this.logo = logo;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.pointsText = pointsText;
      this.levelText = levelText;
      this.tvPointToBdt = tvPointToBdt;
      this.dateText = dateText;
      this.codeText = codeText;
   }

   // Every required child must be present; i tracks the id reported when one is missing.
   public static LoyaltyCardBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
      // With attachToRoot false, viewGroup only supplies layout parameters and the new view is not
      // added to it, so the caller must add getRoot() to a parent itself.
      final View root = layoutInflater.inflate(R.layout.loyalty_card, viewGroup, false);
      // Set before the first lookup so that, if actionButton_01e9 is missing, the exception names
      // that id and not some unset value.
      int i = R.id.actionButton_01e9;
      final MaterialButton btnActionButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.actionButton_01e9);
      if (btnActionButton != null) {
         i = R.id.topSection;
         // topSection must exist, but no reference to it is kept.
         if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.topSection) != null) {
            i = R.id.progressBar_0316;
            final LoyaltyCustomProgressBar progressBar = (LoyaltyCustomProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.progressBar_0316);
            if (progressBar != null) {
               i = R.id.firstGroup;
               final Group groupAllInContent = (Group) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.firstGroup);
               if (groupAllInContent != null) {
                  i = R.id.secondGroup;
                  final Group groupProgressbarAndPointDetails = (Group) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.secondGroup);
                  if (groupProgressbarAndPointDetails != null) {
                     i = R.id.logo;
                     final ShapeableImageView imageViewLogo = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.logo);
                     if (imageViewLogo != null) {
                        i = R.id.linearLayout_05c8;
                        // linearLayout_05c8 is likewise checked for presence and then dropped.
                        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.linearLayout_05c8) != null) {
                           i = R.id.titleText_0928;
                           final TextView textViewTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.titleText_0928);
                           if (textViewTitle != null) {
                              i = R.id.subtitleText_0929;
                              final TextView textViewSubtitle =
                                 (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.subtitleText_0929);
                              if (textViewSubtitle != null) {
                                 i = R.id.pointsText;
                                 final TextView textViewPoints =
                                    (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.pointsText);
                                 if (textViewPoints != null) {
                                    i = R.id.levelText;
                                    final TextView textViewLevel =
                                       (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.levelText);
                                    if (textViewLevel != null) {
                                       // The view found here is passed as tvPointToBdt in the
                                       // constructor call below; if it is absent, i names
                                       // nameText_0b1c.
                                       i = R.id.nameText_0b1c;
                                       final TextView textViewName =
                                          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.nameText_0b1c);
                                       if (textViewName != null) {
                                          i = R.id.dateText_0b1e;
                                          final TextView textViewDate =
                                             (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.dateText_0b1e);
                                          if (textViewDate != null) {
                                             i = R.id.codeText;
                                             final TextView textViewCode =
                                                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.codeText);
                                             if (textViewCode != null) {
                                                i = R.id.textView_0c19;
                                                // textView_0c19 is the last required child and, like
                                                // topSection, is only checked; reaching the return
                                                // means every earlier lookup was non-null.
                                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.textView_0c19) != null) {
                                                   // The cast requires the layout's root element to be
                                                   // a ConstraintLayout; any other type fails here with
                                                   // a ClassCastException rather than the missing-view
                                                   // error.
                                                   return new LoyaltyCardBinding((ConstraintLayout) root,
                                                      btnActionButton, progressBar, groupAllInContent, groupProgressbarAndPointDetails, imageViewLogo,
                                                      textViewTitle, textViewSubtitle, textViewPoints, textViewLevel,
                                                      textViewName, textViewDate, textViewCode);
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null, so i holds the id of the first missing child in
      // lookup order; for example, if both logo and codeText are absent the message names only
      // logo, in the form package:id/logo.
      final String missingId = root.getResources().getResourceName(i);
      // Throwing rather than returning null means a caller never receives a partly bound card.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Returns the same root instance on every call.
    */
   public final ConstraintLayout getRoot() {
      return this.rootView;
   }
}
