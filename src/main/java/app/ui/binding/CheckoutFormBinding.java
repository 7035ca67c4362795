/*
 * Inflates the checkout dialog layout and resolves its child views by id into one object of final
 * fields, so callers reach the form's inputs, labels, buttons and progress bar without repeated
 * lookups. The static inflate method is the only entry point: it inflates the layout, looks up
 * each required view in a fixed order and passes the found views to the private constructor. If
 * any lookup returns null, construction stops and inflate throws a NullPointerException naming the
 * resource id that was not found, so a returned instance always holds every view it was built
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances can only be obtained through inflate, because the constructor is private.
 */
public final class CheckoutFormBinding {
   /**
    * Kept private and exposed only through getRoot, so callers cannot replace the top-level view.
    */
   private final ConstraintLayout rootView;

   public final Button submitButton;

   public final ConstraintLayout contentLayout;

   public final TextInputEditText nameInput;

   public final TextInputEditText emailInput;

   public final TextInputEditText phoneInput;

   public final AppCompatImageButton closeButton;

   public final NestedScrollView scrollView;

   public final ProgressBar progressBar;

   /**
    * The TextInputLayout fields come from their own ids, separate from the TextInputEditText
    * fields above.
    */
   public final TextInputLayout nameLayout;

   public final TextInputLayout emailLayout;

   public final TextInputLayout phoneLayout;

   public final LinearLayout buttonBar;

   public final AppCompatTextView labelOne;

   public final AppCompatTextView labelTwo;

   public final AppCompatTextView labelThree;

   public final AppCompatTextView labelFour;

   /**
    * Stores the views in the order inflate passes them; inflate checks every argument for null
    * first, so none of these fields is null once an instance exists.
    */
   private CheckoutFormBinding(ConstraintLayout rootView, Button submitButton,
       ConstraintLayout contentLayout, TextInputEditText nameInput, TextInputEditText emailInput,
       TextInputEditText phoneInput, AppCompatImageButton closeButton, NestedScrollView scrollView,
       ProgressBar progressBar, TextInputLayout nameLayout, TextInputLayout emailLayout,
       TextInputLayout phoneLayout, LinearLayout buttonBar, AppCompatTextView labelOne,
       AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour) {
      this.rootView = rootView;
      this.submitButton = submitButton;
      this.contentLayout = contentLayout;
      this.nameInput = nameInput;
      this.emailInput = emailInput;
      this.phoneInput = phoneInput;
      this.closeButton = closeButton;
      this.scrollView = scrollView;
      this.progressBar = progressBar;
      this.nameLayout = nameLayout;
      this.emailLayout = emailLayout;
      this.phoneLayout = phoneLayout;
      this.buttonBar = buttonBar;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.labelFour = labelFour;
   }

   /**
    * Returns the same top-level view on every call, the one inflate created and cast.
    */
   public final ConstraintLayout getRoot() {
      return rootView;
   }

   public static CheckoutFormBinding inflate(LayoutInflater inflater) {
      // Passing a null parent with attachToRoot false means the root gets no layout params from a
      // parent and is not attached anywhere; the caller must add it to a window or container
      // itself.
      View root = inflater.inflate(R.layout.dialog_checkout, null, false);
      // Updated before each lookup, so after a failed check it still holds the id that was
      // missing, which the code after the block uses for the error message.
      int id;
      // Each failed check breaks out of this labeled block, which skips the return and falls
      // through to the throw below.
      missingId: {
         id = R.id.button_submit;
         // findChildViewById returns null when no view with this id exists under root; for
         // example, a layout without button_submit breaks out here with id equal to
         // R.id.button_submit.
         Button buttonSubmit = ViewBindings.findChildViewById(root, id);
         if (buttonSubmit == null) {
           break missingId;
         }

         id = R.id.content_layout;
         ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
         if (contentLayout == null) {
           break missingId;
         }

         // Some lookups, such as this one, only decide whether inflate succeeds: the view must be
         // present, but the constructor is not given a reference to it.
         id = R.id.dialog_container;
         RelativeLayout dialogContainer = ViewBindings.findChildViewById(root, id);
         if (dialogContainer == null) {
           break missingId;
         }

         id = R.id.input_name;
         TextInputEditText inputName = ViewBindings.findChildViewById(root, id);
         if (inputName == null) {
           break missingId;
         }

         id = R.id.input_email;
         TextInputEditText inputEmail = ViewBindings.findChildViewById(root, id);
         if (inputEmail == null) {
           break missingId;
         }

         id = R.id.input_phone;
         TextInputEditText inputPhone = ViewBindings.findChildViewById(root, id);
         if (inputPhone == null) {
           break missingId;
         }

         id = R.id.button_close;
         AppCompatImageButton buttonClose = ViewBindings.findChildViewById(root, id);
         if (buttonClose == null) {
           break missingId;
         }

         id = R.id.scroll_view;
         NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
         if (scrollView == null) {
           break missingId;
         }

         id = R.id.progress_bar;
         ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
         if (progressBar == null) {
           break missingId;
         }

         id = R.id.layout_name;
         TextInputLayout layoutName = ViewBindings.findChildViewById(root, id);
         if (layoutName == null) {
           break missingId;
         }

         id = R.id.layout_email;
         TextInputLayout layoutEmail = ViewBindings.findChildViewById(root, id);
         if (layoutEmail == null) {
           break missingId;
         }

         id = R.id.layout_phone;
         TextInputLayout layoutPhone = ViewBindings.findChildViewById(root, id);
         if (layoutPhone == null) {
           break missingId;
         }

         id = R.id.button_bar;
         LinearLayout buttonBar = ViewBindings.findChildViewById(root, id);
         if (buttonBar == null) {
           break missingId;
         }

         id = R.id.dialog_title;
         AppCompatTextView dialogTitle = ViewBindings.findChildViewById(root, id);
         if (dialogTitle == null) {
           break missingId;
         }

         id = R.id.tv_error;
         AppCompatTextView tvError = ViewBindings.findChildViewById(root, id);
         if (tvError == null) {
           break missingId;
         }

         id = R.id.input_label_one;
         AppCompatTextView inputLabelOne = ViewBindings.findChildViewById(root, id);
         if (inputLabelOne == null) {
           break missingId;
         }

         id = R.id.subtitle_text;
         AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
         if (subtitleText == null) {
           break missingId;
         }

         id = R.id.input_label_two;
         AppCompatTextView inputLabelTwo = ViewBindings.findChildViewById(root, id);
         if (inputLabelTwo == null) {
           break missingId;
         }

         id = R.id.input_label_three;
         AppCompatTextView inputLabelThree = ViewBindings.findChildViewById(root, id);
         if (inputLabelThree == null) {
           break missingId;
         }

         id = R.id.input_label_four;
         AppCompatTextView inputLabelFour = ViewBindings.findChildViewById(root, id);
         if (inputLabelFour == null) {
           break missingId;
         }

         id = R.id.selected_products_count;
         TextView selectedProductsCount = ViewBindings.findChildViewById(root, id);
         if (selectedProductsCount == null) {
           break missingId;
         }

         id = R.id.selected_products_text;
         View selectedProductsText = ViewBindings.findChildViewById(root, id);
         if (selectedProductsText == null) {
           break missingId;
         }

         // The cast assumes the layout's root is a ConstraintLayout and would throw
         // ClassCastException otherwise; arguments follow the constructor's parameter order, so
         // inputLabelOne to inputLabelFour become labelOne to labelFour.
         return new CheckoutFormBinding((ConstraintLayout) root, buttonSubmit, contentLayout,
             inputName, inputEmail, inputPhone, buttonClose, scrollView, progressBar, layoutName,
             layoutEmail, layoutPhone, buttonBar, inputLabelOne, inputLabelTwo, inputLabelThree,
             inputLabelFour);
      }
      // Reached only through a break; if input_email were missing, id would still be
      // R.id.input_email and getResourceName would give its package-qualified name ending in
      // id/input_email.
      String missingId = root.getResources().getResourceName(id);
      // The exception message combines the fixed prefix with that resource name, so the failing
      // view can be identified from the message alone.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
