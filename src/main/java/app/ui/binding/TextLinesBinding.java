/*
 * Inflates the text_lines layout without attaching it and binds three required MaterialTextViews,
 * checked in first, second, third order. The first null lookup breaks out to a throw naming that
 * id. On success the root is cast to LinearLayout and kept together with the three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class TextLinesBinding {
  private final LinearLayout rootView;

  public final MaterialTextView firstText;

  public final MaterialTextView secondText;

  public final MaterialTextView thirdText;

  private TextLinesBinding(LinearLayout rootView, MaterialTextView firstText,
      MaterialTextView secondText, MaterialTextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TextLinesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent supplies layout params only; the caller attaches getRoot() itself.
    View rootView = inflater.inflate(R.layout.text_lines, parent, false);
    int id;
    missingId: {
      // A view under this id that is not a MaterialTextView fails the assignment's cast with
      // ClassCastException.
      id = R.id.firstText_08f5;
      MaterialTextView FirstText = ViewBindings.findChildViewById(rootView, id);
      if (FirstText == null) {
        break missingId;
      }

      id = R.id.secondText_08f6;
      MaterialTextView SecondText = ViewBindings.findChildViewById(rootView, id);
      if (SecondText == null) {
        break missingId;
      }

      id = R.id.thirdText_08f7;
      MaterialTextView ThirdText = ViewBindings.findChildViewById(rootView, id);
      if (ThirdText == null) {
        break missingId;
      }

      return new TextLinesBinding((LinearLayout) rootView, FirstText, SecondText, ThirdText);
    }
    // For example, if secondText_08f6 is absent, id equals that id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
