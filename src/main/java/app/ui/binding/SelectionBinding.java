/*
 * Holds view references for two layouts under shared field names, with layoutVariant telling which
 * constructor filled them. Neither constructor looks anything up; callers pass finished views. The
 * fields use broad or nullable types so that one name can hold different widgets, for example a
 * Button in variant 1 and a ShapeableImageView in variant 0 for avatarImage. No factory method is
 * declared here, so every instance is built from views the caller already holds.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding with two layout variants.
 */
public final class SelectionBinding {

  /** Which of the two layouts this binding was built from. */
  public final int layoutVariant;

  /**
   * Both constructors require a ConstraintLayout root, so getRoot returns it with no cast.
   */
  @NonNull private final ConstraintLayout rootLayout;

  @Nullable public final ConstraintLayout secondaryLayout;

  /**
   * avatarImage and logoImage receive Buttons in variant 1 and image views in variant 0, hence the
   * View type.
   */
  @Nullable public final View avatarImage;

  @Nullable public final View logoImage;

  @Nullable public final ProgressBar loadingBar;

  /**
   * optionGroup, firstOption and secondOption are a RadioGroup and two RadioButtons in variant 0.
   * In variant 1 they are an AppCompatEditText, an AppCompatImageButton and a LinearLayoutCompat.
   * Check layoutVariant before casting any of them.
   */
  @Nullable public final View optionGroup;

  @Nullable public final View firstOption;

  @Nullable public final View secondOption;

  /**
   * ViewGroup covers both the LinearLayout of variant 1 and the RecyclerView of variant 0.
   */
  @Nullable public final ViewGroup listView;

  @Nullable public final AppCompatTextView titleText;
  @Nullable public final AppCompatTextView subtitleText;
  @Nullable public final AppCompatTextView detailText;
  @Nullable public final AppCompatTextView footerText;
  @Nullable public final AppCompatTextView actionText;
  /**
   * badgeText is a plain TextView in variant 1 and an AppCompatTextView in variant 0.
   */
  @Nullable public final TextView badgeText;

  @Nullable public final View divider;

  /**
   * Variant 1 constructor. Its parameter order differs from the variant 0 constructor, for
   * instance secondaryLayout comes fourth here and second there. Arguments of shared types such as
   * AppCompatTextView must therefore be matched by position with care.
   */
  public SelectionBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull Button avatarImage,
      @NonNull Button logoImage,
      @NonNull ConstraintLayout secondaryLayout,
      @NonNull AppCompatEditText optionGroup,
      @NonNull AppCompatImageButton firstOption,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText,
      @NonNull LinearLayoutCompat secondOption,
      @NonNull ProgressBar loadingBar,
      @NonNull LinearLayout listView,
      @NonNull AppCompatTextView detailText,
      @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView actionText,
      @NonNull TextView badgeText,
      @NonNull View divider) {
    // The value 1 is set by the constructor declared first. The number tracks the parameter types,
    // not the declaration order.
    this.layoutVariant = 1;
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.logoImage = logoImage;
    this.secondaryLayout = secondaryLayout;
    this.optionGroup = optionGroup;
    this.firstOption = firstOption;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondOption = secondOption;
    this.loadingBar = loadingBar;
    this.listView = listView;
    this.detailText = detailText;
    this.footerText = footerText;
    this.actionText = actionText;
    this.badgeText = badgeText;
    this.divider = divider;
  }

  /**
   * Variant 0 constructor. Its options are real radio widgets and its list is a RecyclerView.
   */
  public SelectionBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout secondaryLayout,
      @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView logoImage,
      @NonNull ProgressBar loadingBar,
      @NonNull RadioGroup optionGroup,
      @NonNull RadioButton firstOption,
      @NonNull RadioButton secondOption,
      @NonNull RecyclerView listView,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView detailText,
      @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView actionText,
      @NonNull AppCompatTextView badgeText,
      @NonNull View divider) {
    this.layoutVariant = 0;
    this.rootLayout = rootLayout;
    this.secondaryLayout = secondaryLayout;
    this.avatarImage = avatarImage;
    this.logoImage = logoImage;
    this.loadingBar = loadingBar;
    this.optionGroup = optionGroup;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.actionText = actionText;
    this.badgeText = badgeText;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
