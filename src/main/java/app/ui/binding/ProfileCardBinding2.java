/*
 * Inflates the profile_card_2 layout and binds eight required child views (text views, an image
 * and a divider) plus the ConstraintLayout root into final fields. inflate looks each view up in
 * turn, aborts at the first one absent, and reports its resource name in a NullPointerException.
 * The object is built only once all eight are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileCardBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final TextView detail;

  @NonNull
  public final View divider;

  /**
   * label is read from the sectionNote id and value from the titleText id, so field names and
   * layout ids do not line up one to one.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView value;

  /**
   * Private, so instances come only from inflate, which has already checked every view for null.
   */
  private ProfileCardBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull AppCompatTextView caption, @NonNull TextView detail, @NonNull View divider,
      @NonNull TextView label, @NonNull ShapeableImageView profileImage,
      @NonNull TextView subtitle, @NonNull TextView value) {
    this.rootView = rootView;
    this.badge = badge;
    this.caption = caption;
    this.detail = detail;
    this.divider = divider;
    this.label = label;
    this.profileImage = profileImage;
    this.subtitle = subtitle;
    this.value = value;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The view is inflated detached from parent (attachToRoot false); parent only shapes its
    // layout params, and the caller attaches getRoot().
    View rootView = inflater.inflate(R.layout.profile_card_2, parent, false);
    int id;
    // Lookups run in a different order from the constructor's parameters; the order only decides
    // which missing view is reported when several are absent.
    missingId: {
      id = R.id.badge;
      TextView badge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.profileImage_07d8;
      ShapeableImageView profileImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.divider_0840;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.sectionNote;
      TextView label = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.subtitle_0b33;
      TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.titleText_0b6f;
      TextView value = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.caption_0c07;
      AppCompatTextView caption = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ProfileCardBinding2((ConstraintLayout) rootView, badge, caption, detail, divider,
          label, profileImage, subtitle, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
