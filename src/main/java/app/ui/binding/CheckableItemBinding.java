/*
 * Inflates the checkable_item layout and holds typed references to its checkbox and its two text
 * views. inflate looks up the three children in a fixed order. It builds the binding only when all
 * three are found. Otherwise it throws a NullPointerException whose message carries the resource
 * name of the lookup that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for two-line row with checkbox.
 */
public final class CheckableItemBinding {

  @NonNull private final LinearLayoutCompat rootLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private CheckableItemBinding(
      @NonNull LinearLayoutCompat rootLayout,
      @NonNull CheckBox checkBox,
      @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public static CheckableItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters, and the caller has to add
    // getRoot() to a view hierarchy itself.
    View root = inflater.inflate(R.layout.checkable_item, parent, false);
    // missingId is reassigned before each nested lookup. When a check fails, control drops out of
    // the nesting with missingId still holding the ID that was not found. For example, a missing
    // primaryText leaves missingId at R.id.primaryText.
    int missingId = R.id.checkBox_0271;
    CheckBox checkBox = ViewBindings.findChildViewById(root, missingId);
    if (checkBox != null) {
      missingId = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(root, missingId);
      if (primaryText != null) {
        missingId = R.id.secondaryText_0c23;
        TextView secondaryText = ViewBindings.findChildViewById(root, missingId);
        if (secondaryText != null) {
          // The root cast requires the layout's root element to be a LinearLayoutCompat.
          return new CheckableItemBinding((LinearLayoutCompat) root, checkBox, primaryText, secondaryText);
        }
      }
    }
    String name = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }
}
