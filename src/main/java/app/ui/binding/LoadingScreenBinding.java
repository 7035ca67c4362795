/*
 * Inflates the loading screen layout and gathers its buttons, texts, list, shimmer container and
 * three nested pager-indicator bindings into one object. Inflate walks a fixed sequence of ids
 * inside a labelled block, and any null lookup jumps to a single throw that reports the id in use
 * at that moment. Several views are looked up only to require their presence and are never stored.
 * The three included sections are found as plain views and wrapped with PagerIndicatorBinding.bind
 * as soon as each is confirmed present.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Defines a view data binding.
 */
public final class LoadingScreenBinding {
  /**
   * The widget fields are final and are set only by the private constructor after every required
   * lookup has succeeded.
   */
  public final @NonNull Button positiveButton;

  public final @NonNull Button negativeButton;

  public final @NonNull MaterialButton actionButton;

  public final @NonNull ImageView iconView;

  public final @NonNull AppCompatImageButton closeButton;

  public final @NonNull AppCompatTextView titleText;

  public final @NonNull RecyclerView itemList;

  public final @NonNull ShimmerFrameLayout shimmerLayout;

  public final @NonNull AppCompatTextView bodyText;

  public final @NonNull AppCompatTextView subtitleText;

  public final @NonNull AppCompatTextView captionText;

  public final @NonNull TextView counterText;

  public final @NonNull AppCompatTextView leftText;

  public final @NonNull AppCompatTextView rightText;

  public final @NonNull AppCompatTextView footerText;

  public final @NonNull View dividerView;

  private final @NonNull ConstraintLayout rootView;

  /**
   * The three nested bindings are declared after rootView and are filled from the included views
   * with ids headerRow, layout_header and layout_first_section.
   */
  public final @NonNull PagerIndicatorBinding headerRow;

  public final @NonNull PagerIndicatorBinding topRow;

  public final @NonNull PagerIndicatorBinding bottomRow;

  /**
   * The parameters carouselTopRow and carouselBottomRow are stored as topRow and bottomRow. They
   * are positional and share a type with headerRow, so their order in the call from inflate
   * decides which section each field holds.
   */
  private LoadingScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button positiveButton,
      @NonNull Button negativeButton, @NonNull MaterialButton actionButton,
      @NonNull ImageView iconView, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatTextView titleText, @NonNull RecyclerView itemList,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull PagerIndicatorBinding headerRow,
      @NonNull PagerIndicatorBinding carouselTopRow, @NonNull PagerIndicatorBinding carouselBottomRow,
      @NonNull AppCompatTextView bodyText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView captionText, @NonNull TextView counterText,
      @NonNull AppCompatTextView leftText, @NonNull AppCompatTextView rightText,
      @NonNull AppCompatTextView footerText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.itemList = itemList;
    this.shimmerLayout = shimmerLayout;
    this.headerRow = headerRow;
    this.topRow = carouselTopRow;
    this.bottomRow = carouselBottomRow;
    this.bodyText = bodyText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.counterText = counterText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.footerText = footerText;
    this.dividerView = dividerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressLint("ResourceType")
  public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent supplies layout params only, because attachToRoot is false, and the caller
    // attaches the root.
    View rootView = inflater.inflate(R.layout.loading_screen, parent, false);
    int id;
    missingId: {
      id = R.id.button_positive;
      // Each lookup first assigns id, so a break leaves id pointing at the view that was not
      // found. When several are missing, only the earliest one in this sequence is reported.
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.button_negative;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.button_toolbar_action;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.action_close;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pop_up_separator_view;
      // The separator, the progress bar and the main container that follow are required for
      // inflate to succeed but are not passed to the constructor.
      AppCompatImageView separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.itemList;
      // Because the result is generic, a view with this id that is not a RecyclerView causes a
      // ClassCastException instead of the missing-id message.
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.loading_shimmer;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.headerRow;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Bound right after its null check, so bind only ever receives a view that exists. Any
      // exception bind throws propagates out of inflate unchanged.
      PagerIndicatorBinding headerRow = PagerIndicatorBinding.bind(headerView);

      id = R.id.layout_header;
      View carouselTopView = ViewBindings.findChildViewById(rootView, id);
      if (carouselTopView == null) {
        break missingId;
      }
      // This header layout becomes the topRow field, which does not match its id.
      PagerIndicatorBinding carouselTopRow = PagerIndicatorBinding.bind(carouselTopView);

      id = R.id.layout_first_section;
      View carouselBottomView = ViewBindings.findChildViewById(rootView, id);
      if (carouselBottomView == null) {
        break missingId;
      }
      // The first-section layout becomes bottomRow.
      PagerIndicatorBinding carouselBottomRow = PagerIndicatorBinding.bind(carouselBottomView);

      id = R.id.overlay_pop_up;
      // The overlay container is another presence-only check.
      ConstraintLayout popUp = ViewBindings.findChildViewById(rootView, id);
      if (popUp == null) {
        break missingId;
      }

      id = R.id.text_overlay;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.input_search;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.policyTextSix;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.statisticsLabel;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.counterLabel;
      // The counter and person labels are required to exist and to have a text view type, but
      // neither is kept.
      AppCompatTextView counterLabel = ViewBindings.findChildViewById(rootView, id);
      if (counterLabel == null) {
        break missingId;
      }

      id = R.id.image_person_to_the_left;
      AppCompatTextView personLabel = ViewBindings.findChildViewById(rootView, id);
      if (personLabel == null) {
        break missingId;
      }

      id = R.id.image_arrow_foward;
      AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.text_executing;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.view_scroll_bar;
      View scrollBarView = ViewBindings.findChildViewById(rootView, id);
      // The scroll bar view and the separator line are presence-only. The divider looked up next
      // is the only one of these trailing views that is stored.
      if (scrollBarView == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.dividerView_0c8a;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. The argument order must follow
      // the constructor exactly, or the positional pager bindings end up in the wrong fields.
      return new LoadingScreenBinding((ConstraintLayout) rootView, positiveButton, negativeButton,
          actionButton, iconView, closeButton, titleText, itemList, shimmerLayout, headerRow, carouselTopRow,
          carouselBottomRow, bodyText, subtitleText, captionText, counterText, leftText, rightText,
          footerText, dividerView);
    }
    // The id named in the message is the one from the lookup that failed, given in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
