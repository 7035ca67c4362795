/*
 * Binds an existing ConstraintLayout tree, rather than inflating one, and collects five of its
 * text views. Bind requires eight ids to be present, keeps only five of them, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Defines a view data binding.
 */
public final class SummaryBinding3 {
  public final @NonNull TextView firstText;

  public final @NonNull TextView secondText;

  public final @NonNull TextView thirdText;

  public final @NonNull TextView fourthText;

  public final @NonNull TextView fifthText;

  private final @NonNull ConstraintLayout rootView;

  /**
   * The constructor is private, so bind is the only way to build an instance.
   */
  private SummaryBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding3 bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with a
    // ClassCastException before any id is checked.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    int id;
    // On a break, id keeps the value of the failed lookup, so the message after the block names
    // that resource.
    missingId: {
      id = R.id.text_separator;
      // The separator text and the slider label are only checked for presence. If either is
      // absent, bind throws before it collects any of the stored text views.
      TextView separatorText = ViewBindings.findChildViewById(rootView, id);
      if (separatorText == null) {
        break missingId;
      }

      id = R.id.label_slider;
      TextView sliderText = ViewBindings.findChildViewById(rootView, id);
      if (sliderText == null) {
        break missingId;
      }

      id = R.id.text_version_number;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.text_build_number;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.value_amount;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.text_latitude;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.label_slider_fourth;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.text_longitude;
      // The last lookup accepts any View type and is not stored. It only makes bind fail when that
      // id is missing.
      View sixthView = ViewBindings.findChildViewById(rootView, id);
      if (sixthView == null) {
        break missingId;
      }

      // The five stored views are exactly the ones from the third through seventh lookups, passed
      // in the same order.
      return new SummaryBinding3(layout, firstText, secondText, thirdText,
          fourthText, fifthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
