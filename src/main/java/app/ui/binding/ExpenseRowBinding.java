/*
 * Inflates a single expense row and collects its title view together with five nested
 * PairLabelBinding objects, one for each included sub-layout. The inflate method looks up each
 * child by id in a fixed order, wraps each item view with PairLabelBinding.bindSecondary once it
 * has been found, and passes the results to the private constructor. A missing view ends the
 * lookup and makes inflate throw a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The five item fields are nested bindings rather than plain views, so callers reach the labels
 * inside each item through those objects.
 */
public final class ExpenseRowBinding {
   private final ConstraintLayout rootView;

   public final PairLabelBinding firstItem;

   public final PairLabelBinding secondItem;

   public final PairLabelBinding thirdItem;

   public final PairLabelBinding fourthItem;

   public final PairLabelBinding fifthItem;

   public final AppCompatTextView titleText;

   /**
    * Private, so inflate is the only way to build an instance, and every argument has already
    * passed its null check.
    */
   private ExpenseRowBinding(ConstraintLayout rootView, PairLabelBinding firstItem,
       PairLabelBinding secondItem, PairLabelBinding thirdItem, PairLabelBinding fourthItem,
       PairLabelBinding fifthItem, AppCompatTextView titleText) {
      this.rootView = rootView;
      this.firstItem = firstItem;
      this.secondItem = secondItem;
      this.thirdItem = thirdItem;
      this.fourthItem = fourthItem;
      this.fifthItem = fifthItem;
      this.titleText = titleText;
   }

   public final ConstraintLayout getRoot() {
      return rootView;
   }

   public static ExpenseRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // The parent is used only to compute the root's layout params; with attachToRoot false the
      // row is not added to it, so the caller must attach it, for example through an adapter.
      View root = inflater.inflate(R.layout.expense_row, parent, false);
      int id;
      missingId: {
         id = R.id.first_item;
         View firstItem = ViewBindings.findChildViewById(root, id);
         if (firstItem == null) {
           break missingId;
         }
         // bindSecondary is called only after the null check above, so it never receives a null
         // view; the same holds for the other four items.
         PairLabelBinding binding_firstItem = PairLabelBinding.bindSecondary(firstItem);

         id = R.id.second_item;
         View secondItem = ViewBindings.findChildViewById(root, id);
         if (secondItem == null) {
           break missingId;
         }
         PairLabelBinding binding_secondItem = PairLabelBinding.bindSecondary(secondItem);

         id = R.id.third_item;
         View thirdItem = ViewBindings.findChildViewById(root, id);
         if (thirdItem == null) {
           break missingId;
         }
         PairLabelBinding binding_thirdItem = PairLabelBinding.bindSecondary(thirdItem);

         id = R.id.fourth_item;
         View fourthItem = ViewBindings.findChildViewById(root, id);
         if (fourthItem == null) {
           break missingId;
         }
         PairLabelBinding binding_fourthItem = PairLabelBinding.bindSecondary(fourthItem);

         id = R.id.fifth_item;
         View fifthItem = ViewBindings.findChildViewById(root, id);
         if (fifthItem == null) {
           break missingId;
         }
         PairLabelBinding binding_fifthItem = PairLabelBinding.bindSecondary(fifthItem);

         id = R.id.title_text;
         AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
         if (titleText == null) {
           break missingId;
         }

         // The divider must be present for inflate to succeed, though the constructor does not
         // receive it.
         id = R.id.visual_divider;
         View visualDivider = ViewBindings.findChildViewById(root, id);
         if (visualDivider == null) {
           break missingId;
         }

         // Casting root assumes the layout's top element is a ConstraintLayout; otherwise a
         // ClassCastException is thrown here.
         return new ExpenseRowBinding((ConstraintLayout) root, binding_firstItem, binding_secondItem,
             binding_thirdItem, binding_fourthItem, binding_fifthItem, titleText);
      }
      // Reached only through a break, when id still holds the id whose lookup returned null, so
      // the message names the exact missing view, such as fourth_item.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
