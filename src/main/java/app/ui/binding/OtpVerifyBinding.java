/*
 * Holds typed references to the views of one verification layout, so callers read fields instead
 * of repeating id lookups. The static bind method walks the given root's children in a fixed
 * order, null-checking each lookup inside a labeled block; a miss breaks out with that view's id
 * still in the local variable. When every lookup passes, the five row children are already wrapped
 * by ImageRowBinding.bind and the private constructor stores everything in final fields. On a
 * miss, the id is turned into its resource name and thrown as a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class OtpVerifyBinding {
  /**
   * Public and final, so callers can read the root directly as well as through getRoot; it is the
   * same object bind received, cast to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final Button confirmButton;

  public final EditText codeInput;

  /**
   * Each slot field wraps a child row view in its own ImageRowBinding, so the row's inner views
   * are reached through that nested holder rather than through fields here.
   */
  public final ImageRowBinding firstSlot;

  public final ImageRowBinding secondSlot;

  public final ImageRowBinding thirdSlot;

  public final ImageRowBinding fourthSlot;

  public final ImageRowBinding fifthSlot;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView timerText;

  public final TextView resendText;

  public final TextView messageText;

  public final ProgressBar progressBar;

  private OtpVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull EditText codeInput, @NonNull ImageRowBinding firstSlot,
      @NonNull ImageRowBinding secondSlot, @NonNull ImageRowBinding thirdSlot,
      @NonNull ImageRowBinding fourthSlot, @NonNull ImageRowBinding fifthSlot,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timerText,
      @NonNull TextView resendText, @NonNull TextView messageText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.codeInput = codeInput;
    this.firstSlot = firstSlot;
    this.secondSlot = secondSlot;
    this.thirdSlot = thirdSlot;
    this.fourthSlot = fourthSlot;
    this.fifthSlot = fifthSlot;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timerText = timerText;
    this.resendText = resendText;
    this.messageText = messageText;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      // The id is written to the shared local before each lookup so that, when a check breaks out,
      // it names exactly the view that was missing. A view found under this id but of another
      // class fails at the assignment with ClassCastException, since the lookup's result type is
      // inferred from the variable.
      id = R.id.confirmButton_0213;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.contentLayout_05e2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.firstSlot;
      View firstSlot = ViewBindings.findChildViewById(rootView, id);
      if (firstSlot == null) {
        break missingId;
      }
      // Wrapped only after the null check passes; anything ImageRowBinding.bind throws is not
      // caught and leaves this method directly, without the missing-id message.
      ImageRowBinding binding_firstSlot = ImageRowBinding.bind(firstSlot);

      id = R.id.secondSlot;
      View secondSlot = ViewBindings.findChildViewById(rootView, id);
      if (secondSlot == null) {
        break missingId;
      }
      ImageRowBinding binding_secondSlot = ImageRowBinding.bind(secondSlot);

      id = R.id.thirdSlot;
      View thirdSlot = ViewBindings.findChildViewById(rootView, id);
      if (thirdSlot == null) {
        break missingId;
      }
      ImageRowBinding binding_thirdSlot = ImageRowBinding.bind(thirdSlot);

      id = R.id.fourthSlot;
      View fourthSlot = ViewBindings.findChildViewById(rootView, id);
      if (fourthSlot == null) {
        break missingId;
      }
      ImageRowBinding binding_fourthSlot = ImageRowBinding.bind(fourthSlot);

      id = R.id.fifthSlot;
      View fifthSlot = ViewBindings.findChildViewById(rootView, id);
      if (fifthSlot == null) {
        break missingId;
      }
      ImageRowBinding binding_fifthSlot = ImageRowBinding.bind(fifthSlot);

      id = R.id.titleText_0b40;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText_0b41;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.resendText;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.messageText_0b44;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.progressBar_0c2f;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only if all lookups above returned non-null views, which is what makes the
      // @NonNull constructor parameters hold.
      return new OtpVerifyBinding((ConstraintLayout) rootView, confirmButton, codeInput,
          binding_firstSlot, binding_secondSlot, binding_thirdSlot, binding_fourthSlot,
          binding_fifthSlot, titleText, subtitleText, timerText, resendText, messageText,
          progressBar);
    }
    // Example: if codeInput is absent, id still holds R.id.codeInput at the break, so the message
    // ends with that id's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
