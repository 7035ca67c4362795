/*
 * Checks that a view hierarchy contains fifteen required children and keeps eleven of its text
 * views as text1 to text11. The bind method looks up each ID in a fixed order inside a labeled
 * block and stops at the first missing one, reporting its resource name in a NullPointerException.
 * The remaining views are only required to exist. The binding keeps no reference to the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextGroupBinding {
  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text10;

  @NonNull
  public final AppCompatTextView text11;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text3;

  @NonNull
  public final AppCompatTextView text4;

  @NonNull
  public final AppCompatTextView text5;

  @NonNull
  public final AppCompatTextView text6;

  @NonNull
  public final AppCompatTextView text7;

  @NonNull
  public final AppCompatTextView text8;

  @NonNull
  public final AppCompatTextView text9;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup succeeded.
   */
  private TextGroupBinding(@NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
      @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4,
      @NonNull AppCompatTextView text5, @NonNull AppCompatTextView text6,
      @NonNull AppCompatTextView text7, @NonNull AppCompatTextView text8,
      @NonNull AppCompatTextView text9, @NonNull AppCompatTextView text10,
      @NonNull AppCompatTextView text11) {
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
  }

  @NonNull
  public static TextGroupBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being looked up, so after a break it names the missing view. The assignment
    // target's type also acts as a check: a view of another class throws ClassCastException
    // instead of breaking out.
    missingId: {
      id = R.id.assignCardsButton;
      // The ConstraintLayout, image view and divider found by this method must be present, but the
      // binding does not keep them.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.assignCardsIcon;
      AppCompatImageView flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.text10;
      // Field numbers do not follow the IDs: R.id.text10 becomes text1, R.id.text5 text2,
      // R.id.text6 text3 and R.id.text8 text4.
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text5;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text6;
      AppCompatTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text8;
      AppCompatTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.importExportTopRow;
      // R.id.importExportTopRow becomes text5, and later R.id.textView18 and R.id.textView19
      // become text10 and text11.
      AppCompatTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text9;
      AppCompatTextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.promptDebressingDescription;
      AppCompatTextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.promptDebressingTitle;
      AppCompatTextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.resetAssignCardsButton;
      AppCompatTextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.rightPromptResettingButton;
      // R.id.rightPromptResettingButton is the only text view that must exist but is not stored.
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.textView18;
      AppCompatTextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.textView19;
      AppCompatTextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.dividerView_0c3f;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout; any other class throws
      // ClassCastException even when every child was found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      return new TextGroupBinding(text1, text2, text3, text4, text5,
          text6, text7, text8, text9, text10, text11);
    }
    // Reached only through a break; getResourceName turns the recorded ID into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
