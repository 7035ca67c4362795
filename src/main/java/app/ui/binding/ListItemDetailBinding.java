/*
 * Inflates the detail list row and exposes nine child views plus the root, which appears twice, as
 * rootView behind getRoot and as the public container field. inflate creates the root, casts it,
 * then resolves each child id in order; the first one that is absent ends the labeled block and is
 * reported by resource name in a NullPointerException. All fields are set once in the private
 * constructor and are never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ListItemDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; both come from the one inflated root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ConstraintLayout section;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView actionText;

  private ListItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon,
      @NonNull ShapeableImageView avatar, @NonNull ConstraintLayout section,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.avatar = avatar;
    this.section = section;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.captionText = captionText;
    this.actionText = actionText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller adds getRoot() to a parent; parent, when given, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.list_item_detail, parent, false);
    int id;
    missingId: {
      // The cast runs before any lookup, so a layout whose root is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view message.
      ConstraintLayout container = (ConstraintLayout) root;

      id = R.id.icon_0501;
      AppCompatImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      // The avatar is found under R.id.image, the same id name ItemCardBinding uses for its image.
      id = R.id.image;
      ShapeableImageView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.section;
      ConstraintLayout section = ViewBindings.findChildViewById(root, id);
      if (section == null) {
        break missingId;
      }

      // Suffixed ids such as titleText_0917 are separate resources from unsuffixed ones like
      // titleText; renaming one in the layout leaves the other untouched.
      id = R.id.titleText_0917;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText_09ca;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.valueText_09cb;
      AppCompatTextView valueText = ViewBindings.findChildViewById(root, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.labelText_09cc;
      AppCompatTextView labelText = ViewBindings.findChildViewById(root, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.captionText_09d0;
      AppCompatTextView captionText = ViewBindings.findChildViewById(root, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.actionText_0b08;
      AppCompatTextView actionText = ViewBindings.findChildViewById(root, id);
      if (actionText == null) {
        break missingId;
      }

      // root is cast again here; it is the same object already held as container.
      return new ListItemDetailBinding((ConstraintLayout) root, container, icon, avatar, section,
          titleText, subtitleText, valueText, labelText, captionText, actionText);
    }
    // Only reached by a break, with id still holding the failed lookup's id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
