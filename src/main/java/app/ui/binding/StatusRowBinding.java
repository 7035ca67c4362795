/*
 * Binds an existing view tree, whose root must be a ConstraintLayout, to four required children.
 * bind checks each child in turn and throws a NullPointerException naming the first missing
 * resource. The public constructor also lets callers build an instance directly from views they
 * already hold.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusRowBinding {
  public static StatusRowBinding bind(@NonNull View viewRoot) {
    int i = R.id.divider_08f1;
    // The child under the divider id is fetched as a LinearLayoutCompat but stored in the divider
    // field as a plain View.
    LinearLayoutCompat linearLayoutCompat = androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, i);
    if (linearLayoutCompat == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(viewRoot.getResources().getResourceName(i)));
    }
    i = R.id.title_0af6;
    AppCompatTextView title = androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, i);
    if (title == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(viewRoot.getResources().getResourceName(i)));
    }
    i = R.id.valueText_0af7;
    AppCompatTextView valueText = androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, i);
    if (valueText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(viewRoot.getResources().getResourceName(i)));
    }
    i = R.id.footerFourthValue;
    AppCompatTextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(viewRoot, i);
    if (statusText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(viewRoot.getResources().getResourceName(i)));
    }
    // The root cast throws ClassCastException for any other root type; valueText and statusText
    // are stored as TextView although they are looked up as AppCompatTextView.
    return new StatusRowBinding((ConstraintLayout) viewRoot, linearLayoutCompat, title,
            valueText, statusText);
  }
  private final ConstraintLayout rootLayout;
  public final View divider;
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView statusText;
  public StatusRowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View divider, @NonNull AppCompatTextView title, @NonNull TextView valueText,
      @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.title = title;
    this.valueText = valueText;
    this.statusText = statusText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
