/*
 * Inflates the card item layout detached from any parent, looks up each required child by ID, and
 * passes the found views to a private constructor so callers reach them through public final
 * fields. inflate is the only way to get an instance, and getRoot returns the inflated
 * ConstraintLayout for the caller to attach. Every lookup is required: the first ID that resolves
 * to no view stops the search and throws an exception naming that ID. Some containers and chips
 * are looked up only so that their absence fails inflation; they are not kept as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardItemBinding2 {
  /**
   * The inflated layout root, kept private and exposed through getRoot; inflate casts to this
   * type, so the layout's top element must be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final View divider;

  public final ShapeableImageView avatarImage;

  public final ShapeableImageView thumbnailImage;

  /**
   * Filled from the view with ID content, not from an ID that matches the field name.
   */
  public final ConstraintLayout contentLayout;

  public final View separator;

  public final AppCompatTextView labelText;

  public final AppCompatTextView valueText;

  public final AppCompatTextView dateText;

  public final AppCompatTextView timeText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView countText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView actionText;

  public final AppCompatTextView badgeText;

  public final AppCompatTextView hintText;

  public final AppCompatTextView footerText;

  /**
   * Private so that instances come only from inflate, where every argument has already been
   * checked for null; the body only stores the references.
   */
  private CardItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull View divider, @NonNull ShapeableImageView avatarImage,
      @NonNull ShapeableImageView thumbnailImage, @NonNull ConstraintLayout contentLayout,
      @NonNull View separator, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView badgeText,
      @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.avatarImage = avatarImage;
    this.thumbnailImage = thumbnailImage;
    this.contentLayout = contentLayout;
    this.separator = separator;
    this.labelText = labelText;
    this.valueText = valueText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.countText = countText;
    this.statusText = statusText;
    this.actionText = actionText;
    this.badgeText = badgeText;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params and the view comes back
    // detached; the caller must add getRoot to a container itself.
    View root = inflater.inflate(R.layout.card_item_2_2, parent, false);
    // Holds the ID of the lookup in progress; each step sets it before searching, so a break
    // leaves the failing ID here for the error message.
    int id;
    // Labeled block: any break skips the construction at the end and falls through to the throw
    // below, so the first missing view wins. For example, if titleText_01cb is present but
    // timeStatusChip is absent, id is timeStatusChip when the block exits.
    missingId: {
      id = R.id.titleText_01cb;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, R.id.titleText_01cb);
      if (titleText == null) {
        break missingId;
      }

      // Required but not stored; this lookup exists only to make inflation fail when the layout
      // lacks the view, and the same holds for imageContainer, iconStatusChip, bottomContainer,
      // timeLayout and secondaryButtonsContainer.
      id = R.id.timeStatusChip;
      AppCompatTextView timeStatusChip = ViewBindings.findChildViewById(root, R.id.timeStatusChip);
      if (timeStatusChip == null) {
        break missingId;
      }

      id = R.id.subtitleText_01f4;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, R.id.subtitleText_01f4);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider_0240;
      View divider = ViewBindings.findChildViewById(root, R.id.divider_0240);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(root, R.id.imageContainer);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(root, R.id.avatarImage);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.thumbnailImage_04e4;
      ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(root, R.id.thumbnailImage_04e4);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.iconStatusChip;
      ShapeableImageView iconStatusChip = ViewBindings.findChildViewById(root, R.id.iconStatusChip);
      if (iconStatusChip == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, R.id.content);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.separator_06c7;
      View separator = ViewBindings.findChildViewById(root, R.id.separator_06c7);
      if (separator == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(root, R.id.bottomContainer);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(root, R.id.labelText);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(root, R.id.valueText);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(root, R.id.dateText);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.subtitleText_0967;
      // The local is named timeText but the ID is subtitleText_0967; this pairing decides which
      // view the timeText field exposes, so renaming that ID in the layout means changing this
      // lookup.
      AppCompatTextView timeText = ViewBindings.findChildViewById(root, R.id.subtitleText_0967);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      AppCompatTextView timeLayout = ViewBindings.findChildViewById(root, R.id.timeLayout);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(root, R.id.priceText);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.countText_096c;
      AppCompatTextView countText = ViewBindings.findChildViewById(root, R.id.countText_096c);
      if (countText == null) {
        break missingId;
      }

      id = R.id.statusText_096e;
      AppCompatTextView statusText = ViewBindings.findChildViewById(root, R.id.statusText_096e);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.actionText;
      AppCompatTextView actionText = ViewBindings.findChildViewById(root, R.id.actionText);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.badgeText;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(root, R.id.badgeText);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.hintText_0b2e;
      AppCompatTextView hintText = ViewBindings.findChildViewById(root, R.id.hintText_0b2e);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.secondaryButtonsContainer;
      LinearLayout secondaryButtonsContainer = ViewBindings.findChildViewById(root, R.id.secondaryButtonsContainer);
      if (secondaryButtonsContainer == null) {
        break missingId;
      }

      id = R.id.footerText_0b85;
      AppCompatTextView footerText = ViewBindings.findChildViewById(root, R.id.footerText_0b85);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the cast throws ClassCastException
      // if the layout's root element is not a ConstraintLayout.
      return new CardItemBinding2((ConstraintLayout) root, titleText, subtitleText, divider,
          avatarImage, thumbnailImage, contentLayout, separator, labelText, valueText, dateText,
          timeText, priceText, countText, statusText, actionText, badgeText, hintText, footerText);
    }
    // Turns the numeric ID into its package:type/name form for the message; getResourceName throws
    // Resources.NotFoundException instead if these resources do not know the ID.
    String missingId = root.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, raised during
    // inflate rather than later, when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
