/*
 * Inflates a pager screen and exposes two images, a menu button, a list, a title and a ViewPager2.
 * inflate checks nine children in layout order and throws with the resource name of the first one
 * missing. Three of them, a RelativeLayout, a LinearLayout and a plain View, are only presence
 * checks and are not kept. On success the root, cast to ConstraintLayout, and the six kept views
 * go to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  private PagerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull ImageView thumbnailImage, @NonNull AppCompatImageButton menuButton,
      @NonNull RecyclerView listView, @NonNull TextView titleText, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.thumbnailImage = thumbnailImage;
    this.menuButton = menuButton;
    this.listView = listView;
    this.titleText = titleText;
    this.pager = pager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToParent false: parent only supplies layout parameters, and the caller adds the root.
    View rootView = inflater.inflate(R.layout.pager_screen, parent, false);
    int id;
    missingId: {
      // Checked for presence only; the local is never used afterwards.
      id = R.id.container;
      RelativeLayout leadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (leadingLayout == null) {
        break missingId;
      }

      id = R.id.avatarImage_04d4;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // The button found under this ID is exposed as menuButton.
      id = R.id.closeButton;
      AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.listView_078b;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Presence check only; the layout must contain it, but the binding does not keep it.
      id = R.id.contentLayout;
      LinearLayout radioBar = ViewBindings.findChildViewById(rootView, id);
      if (radioBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Also a presence check only, with no reference kept.
      id = R.id.divider;
      View vRadioOption = ViewBindings.findChildViewById(rootView, id);
      if (vRadioOption == null) {
        break missingId;
      }

      // Looked up last, so a layout missing several views reports whichever of them comes first in
      // this order, not this one.
      id = R.id.viewPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all nine lookups
      // have succeeded.
      return new PagerScreenBinding((ConstraintLayout) rootView, avatarImage, thumbnailImage,
          menuButton, listView, titleText, pager);
    }
    // For example, if only the list is absent, id still holds R.id.listView_078b and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
