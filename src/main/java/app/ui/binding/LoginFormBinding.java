package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.p_2;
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

/**
 * Field names differ from the lookup names: submitButton holds the MaterialButton found as email,
 * emailInput holds emailEditText, passwordInput holds passwordEditText and clearButton holds
 * passwordReveal.
 */
public final class LoginFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final AppCompatEditText passwordInput;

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

  /**
   * Inflates without attaching to parent, so the caller must add getRoot(). The first required
   * view that comes back null ends the method with a NullPointerException naming it.
   */
  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(2131558635, parent, false);
    int id;
    // Lookups are not in ascending id order. The order written here decides which missing view
    // gets reported when several are absent.
    missingId: {
      id = 2131362203;
      LinearLayoutCompat buttonBar = (LinearLayoutCompat) p_2.h(root, id);
      if (buttonBar == null) {
        break missingId;
      }

      // This view and the others not passed to the constructor, such as emailLayout,
      // passwordLayout, headerImage and the footers, are only checked for presence.
      id = 2131362206;
      LinearLayoutCompat buttonBar1 = (LinearLayoutCompat) p_2.h(root, id);
      if (buttonBar1 == null) {
        break missingId;
      }

      id = 2131362283;
      RelativeLayout contentLayout = (RelativeLayout) p_2.h(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362236;
      MaterialButton email = (MaterialButton) p_2.h(root, id);
      if (email == null) {
        break missingId;
      }

      id = 2131362579;
      RelativeLayout background = (RelativeLayout) p_2.h(root, id);
      if (background == null) {
        break missingId;
      }

      id = 2131362653;
      TextInputLayout emailLayout = (TextInputLayout) p_2.h(root, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = 2131362699;
      TextInputEditText emailEditText = (TextInputEditText) p_2.h(root, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = 2131362700;
      TextInputLayout passwordLayout = (TextInputLayout) p_2.h(root, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = 2131362672;
      AppCompatEditText passwordEditText = (AppCompatEditText) p_2.h(root, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = 2131362908;
      AppCompatImageButton passwordReveal = (AppCompatImageButton) p_2.h(root, id);
      if (passwordReveal == null) {
        break missingId;
      }

      id = 2131363097;
      AppCompatImageView headerImage = (AppCompatImageView) p_2.h(root, id);
      if (headerImage == null) {
        break missingId;
      }

      id = 2131363217;
      LinearLayoutCompat formLayout = (LinearLayoutCompat) p_2.h(root, id);
      if (formLayout == null) {
        break missingId;
      }

      id = 2131363545;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) p_2.h(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364059;
      LinearLayoutCompat progressLayout = (LinearLayoutCompat) p_2.h(root, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = 2131364306;
      AppCompatTextView titleText = (AppCompatTextView) p_2.h(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364401;
      AppCompatTextView messageText = (AppCompatTextView) p_2.h(root, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131364461;
      AppCompatTextView footerText = (AppCompatTextView) p_2.h(root, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131364510;
      AppCompatTextView helpFooter = (AppCompatTextView) p_2.h(root, id);
      if (helpFooter == null) {
        break missingId;
      }

      id = 2131364773;
      TextView warningFooter = (TextView) p_2.h(root, id);
      if (warningFooter == null) {
        break missingId;
      }

      // Arguments bind by position. titleText, messageText and footerText share one type, so a
      // reordering would compile and silently swap fields. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LoginFormBinding((ConstraintLayout) root, buttonBar, contentLayout, email,
          emailEditText, passwordEditText, passwordReveal, progressBar, titleText, messageText,
          footerText);
    }
    // id is still the value set before the failed lookup, so the message names that view, and
    // getResourceName throws if id has no entry.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
