/*
 * Inflates the login form, confirms nineteen required child views exist, and exposes ten of them
 * plus the root as final fields for the screen's code to wire up. Each lookup assigns the shared
 * id first and breaks out of the labeled block on null, so the NullPointerException thrown after
 * the block names the first absent view. Local names often differ from both the field names and
 * the ids, for instance the submit button is held in a local called email, so the positional
 * constructor call is what ties each id to its field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonBar;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Filled from R.id.submitButton_01bc via the local named email.
   */
  @NonNull
  public final MaterialButton submitButton;

  /**
   * Bound to R.id.emailInput_038b.
   */
  @NonNull
  public final TextInputEditText emailInput;

  /**
   * Bound to R.id.passwordInput; the view under that id must be an AppCompatEditText or a
   * subclass.
   */
  @NonNull
  public final AppCompatEditText passwordInput;

  /**
   * Bound to R.id.clearButton, held in inflate as the local passwordReveal.
   */
  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Parameters follow field order and inflate passes them positionally; titleText, messageText and
   * footerText share one type, so reordering either side swaps them without a compile error.
   */
  private LoginFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonBar, @NonNull RelativeLayout contentLayout,
      @NonNull MaterialButton submitButton, @NonNull TextInputEditText emailInput,
      @NonNull AppCompatEditText passwordInput, @NonNull AppCompatImageButton clearButton,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.contentLayout = contentLayout;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.clearButton = clearButton;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller must attach getRoot(); parent only shapes layout
    // params.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    int id;
    missingId: {
      id = R.id.buttonBar;
      LinearLayoutCompat buttonBar = ViewBindings.findChildViewById(root, id);
      if (buttonBar == null) {
        break missingId;
      }

      // buttonBar1 is a separate id from buttonBar and must also exist; only buttonBar becomes a
      // field.
      id = R.id.buttonBar1;
      LinearLayoutCompat buttonBar1 = ViewBindings.findChildViewById(root, id);
      if (buttonBar1 == null) {
        break missingId;
      }

      id = R.id.contentLayout_01eb;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.submitButton_01bc;
      MaterialButton email = ViewBindings.findChildViewById(root, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout background = ViewBindings.findChildViewById(root, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.emailLayout_035d;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(root, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailInput_038b;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(root, id);
      if (emailEditText == null) {
        break missingId;
      }

      // The unsuffixed R.id.emailLayout is read into passwordLayout and is distinct from
      // emailLayout_035d above; both ids must be present in the layout.
      id = R.id.emailLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(root, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      AppCompatEditText passwordEditText = ViewBindings.findChildViewById(root, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatImageButton passwordReveal = ViewBindings.findChildViewById(root, id);
      if (passwordReveal == null) {
        break missingId;
      }

      id = R.id.headerImage;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(root, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.formLayout_0591;
      LinearLayoutCompat formLayout = ViewBindings.findChildViewById(root, id);
      if (formLayout == null) {
        break missingId;
      }

      // Same id name as the progress bar in LoadingToolbarBinding.
      id = R.id.progressBar_06d9;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.registrationContainer;
      LinearLayoutCompat progressLayout = ViewBindings.findChildViewById(root, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The three text fields use suffixed ids; a view carrying plain titleText or messageText
      // would not match them.
      id = R.id.titleText_09d2;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText_0a31;
      AppCompatTextView messageText = ViewBindings.findChildViewById(root, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.footerText_0a6d;
      AppCompatTextView footerText = ViewBindings.findChildViewById(root, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.helpFooter;
      AppCompatTextView helpFooter = ViewBindings.findChildViewById(root, id);
      if (helpFooter == null) {
        break missingId;
      }

      id = R.id.warningFooter;
      // Typed as TextView, so any TextView subclass under this id passes.
      TextView warningFooter = ViewBindings.findChildViewById(root, id);
      if (warningFooter == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly; the cast requires a
      // ConstraintLayout root.
      return new LoginFormBinding((ConstraintLayout) root, buttonBar, contentLayout, email,
          emailEditText, passwordEditText, passwordReveal, progressBar, titleText, messageText,
          footerText);
    }
    // id still holds the failed lookup, so the message names that view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
