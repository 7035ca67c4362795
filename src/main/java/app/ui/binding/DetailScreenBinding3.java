/*
 * Holds typed references to the views of a detail screen whose root is either a LinearLayoutCompat
 * or a CoordinatorLayout. Each of the two public constructors takes one root type with its own set
 * of child widget types, and both fill the same sixteen fields, some declared as plain View or
 * TextView so that both sets fit. inflate builds only the LinearLayoutCompat form, checks each
 * required child in order and throws with the resource name of the first one missing. The two root
 * getters cast the stored root, so callers must use the one matching the form that was built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class DetailScreenBinding3 {
  // The root's concrete type depends on the layout that was bound.
  @NonNull
  private final ViewGroup rootView;

  /**
   * Holds a TextView in the LinearLayoutCompat form and a SwitchMaterial, itself a TextView
   * subclass, in the CoordinatorLayout form.
   */
  @NonNull
  public final TextView badgeText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Declared as View because the LinearLayoutCompat form passes a TextView here and the
   * CoordinatorLayout form passes a RangeSlider.
   */
  @NonNull
  public final View footerText;

  /**
   * A TextView in the LinearLayoutCompat form and a RecyclerView in the CoordinatorLayout form,
   * hence the View type.
   */
  @NonNull
  public final View listView;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * A ConstraintLayout in one form and an ExtendedFloatingActionButton in the other.
   */
  @NonNull
  public final View primaryAction;

  @NonNull
  public final AppCompatTextView ratingText;

  /**
   * An ImageView in the LinearLayoutCompat form and a RelativeLayout in the CoordinatorLayout
   * form.
   */
  @NonNull
  public final View sliderView;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * A TimelineView in the LinearLayoutCompat form and an AppCompatImageButton in the
   * CoordinatorLayout form.
   */
  @NonNull
  public final View switchView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Used by inflate; its parameter order follows the lookup order in inflate, not the order in
   * which the fields are declared.
   */
  public DetailScreenBinding3(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout primaryAction, @NonNull ImageView sliderView,
      @NonNull TimelineView switchView, @NonNull AppCompatTextView captionText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView subtitleText,
      @NonNull TextView timeText, @NonNull AppCompatTextView titleText,
      @NonNull TextView locationText, @NonNull AppCompatTextView priceText,
      @NonNull TextView nameText, @NonNull TextView descriptionText, @NonNull TextView footerText,
      @NonNull AppCompatTextView ratingText, @NonNull TextView listView,
      @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.primaryAction = primaryAction;
    this.sliderView = sliderView;
    this.switchView = switchView;
    this.captionText = captionText;
    this.dateText = dateText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.locationText = locationText;
    this.priceText = priceText;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.ratingText = ratingText;
    this.listView = listView;
    this.badgeText = badgeText;
  }

  /**
   * inflate never calls this overload, so the CoordinatorLayout form can only come from a caller
   * that has already located each of these children.
   */
  public DetailScreenBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton primaryAction, @NonNull TextView timeText,
      @NonNull TextView locationText, @NonNull TextView nameText,
      @NonNull TextView descriptionText, @NonNull AppCompatTextView captionText,
      @NonNull RelativeLayout sliderView, @NonNull AppCompatImageButton switchView,
      @NonNull RangeSlider footerText, @NonNull RecyclerView listView,
      @NonNull SwitchMaterial badgeText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView ratingText) {
    this.rootView = rootView;
    this.primaryAction = primaryAction;
    this.timeText = timeText;
    this.locationText = locationText;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.captionText = captionText;
    this.sliderView = sliderView;
    this.switchView = switchView;
    this.footerText = footerText;
    this.listView = listView;
    this.badgeText = badgeText;
    this.dateText = dateText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.priceText = priceText;
    this.ratingText = ratingText;
  }

  @NonNull
  public static DetailScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated with attachToParent false, so parent only supplies layout parameters and the caller
    // must add the root itself.
    View rootView = inflater.inflate(R.layout.detail_screen_3_2, parent, false);
    int id;
    missingId: {
      // Local names differ from the fields they end up in: by constructor position, backdropLayout
      // becomes primaryAction, backdropImage becomes sliderView and badgeView becomes switchView.
      id = R.id.primaryAction;
      ConstraintLayout backdropLayout = ViewBindings.findChildViewById(rootView, id);
      if (backdropLayout == null) {
        break missingId;
      }

      id = R.id.sliderView;
      ImageView backdropImage = ViewBindings.findChildViewById(rootView, id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.switchView;
      TimelineView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.captionText_0924;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.dateText_0925;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.subtitleText_0926;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleText_09b8;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.priceText_0a2b;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.nameText_0a2d;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.descriptionText_0a97;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.footerText_0a98;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.listView;
      TextView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The cast assumes this layout's root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here, after every child has been found.
      return new DetailScreenBinding3((LinearLayoutCompat) rootView, backdropLayout, backdropImage,
          badgeView, captionText, dateText, subtitleText, timeText, titleText, locationText,
          priceText, nameText, descriptionText, footerText, ratingText, listView, badgeText);
    }
    // id names the last lookup attempted, so the message identifies the first child that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayoutCompat getLinearRoot() {
    // Throws ClassCastException if the binding was built with a CoordinatorLayout root.
    return (LinearLayoutCompat) rootView;
  }

  @NonNull
  public CoordinatorLayout getCoordinatorRoot() {
    // Throws ClassCastException for a binding built by inflate, whose root is a
    // LinearLayoutCompat.
    return (CoordinatorLayout) rootView;
  }
}
