/*
 * Wraps two layout shapes behind one class and records which one in variant. bind checks an
 * existing tree for two ids and builds variant 2 with a ConstraintLayout root. inflate builds
 * variant 0 from value_picker_2 with a LinearLayoutCompat root, and the three-argument constructor
 * gives variant 1. The two fields are typed View because each form stores different widget classes
 * in them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.paulrybitskyi.valuepicker.ValuePickerView;

public final class ValuePickerBinding {
  // Tells which layout this binding was created for.
  public final int variant;

  private final ViewGroup rootView;

  /**
   * In the bind form this holds a ShapeableImageView and valuePicker holds an AppCompatTextView.
   * In the inflate form they hold a TextView and a ValuePickerView.
   */
  public final View titleText;

  public final View valuePicker;

  public static ValuePickerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.titleText_047d;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.valuePicker;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ValuePickerBinding((ConstraintLayout) rootView, imageView, textView, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ValuePickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent only supplies layout params; the caller attaches getRoot() itself.
    View rootView = inflater.inflate(R.layout.value_picker_2, parent, false);
    int id;
    missingId: {
      id = R.id.titleText_09a0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valuePicker_0c3a;
      ValuePickerView valuePicker = ViewBindings.findChildViewById(rootView, id);
      if (valuePicker == null) {
        break missingId;
      }

      return new ValuePickerBinding((LinearLayoutCompat) rootView, titleText, valuePicker, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Both branches cast to ConstraintLayout, so this works only for roots that are one, as from
   * bind or the three-argument constructor. getRoot returns the root uncast for every variant.
   */
  public ConstraintLayout getRootLayout() {
    switch (variant) {
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /** The product row form: an icon and a title under a ConstraintLayout root. */
  public ValuePickerBinding(ConstraintLayout rootView, View iconView, View titleView) {
    this(rootView, iconView, titleView, 1);
  }

  public ValuePickerBinding(ViewGroup rootView, View titleText, View valuePicker, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.titleText = titleText;
    this.valuePicker = valuePicker;
  }

  public ViewGroup getRoot() {
    return rootView;
  }
}
