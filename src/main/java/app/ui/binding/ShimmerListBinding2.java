/*
 * Inflates a list layout holding a RecyclerView, a ShimmerFrameLayout, buttons and texts, checks
 * each required child by ID in a fixed order, and builds a binding whose public final fields
 * expose the views. A nested view is wrapped by OtpVerifyBinding.bind and kept as headerBinding,
 * while three skeleton views are passed to PassengerListener.bind and the results are dropped.
 * Several containers and an icon are checked only for presence. The first missing ID aborts
 * inflate with an exception naming it, and getRoot returns the detached ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShimmerListBinding2 {
  /**
   * Layout root returned by getRoot; inflate casts the inflated view to ConstraintLayout, so the
   * layout's outer element must be one.
   */
  private final ConstraintLayout rootView;

  /**
   * The three buttons are filled by position: primaryButton from ID primaryButton_01cc,
   * secondaryButton from ID actionButton and tertiaryButton from ID tertiaryButton_01f7, each held
   * in inflate under a local with yet another name.
   */
  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final MaterialButton tertiaryButton;

  public final ConstraintLayout headerLayout;

  /**
   * Filled from the view with ID formLayout.
   */
  public final ConstraintLayout bodyLayout;

  public final ShapeableImageView avatarImage;

  /**
   * A binding produced by OtpVerifyBinding.bind over the view with ID headerBinding_0704, rather
   * than a raw View.
   */
  public final OtpVerifyBinding headerBinding;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView descriptionText;

  public final TextView captionView;

  /**
   * Filled from the view with ID dateLabel.
   */
  public final AppCompatTextView actionText;

  public final TextView footerView;

  private ShimmerListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton tertiaryButton, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout bodyLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull OtpVerifyBinding headerBinding, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView descriptionText,
      @NonNull TextView captionView, @NonNull AppCompatTextView actionText,
      @NonNull TextView footerView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.avatarImage = avatarImage;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.captionView = captionView;
    this.actionText = actionText;
    this.footerView = footerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params and the caller attaches
    // getRoot.
    View root = inflater.inflate(R.layout.shimmer_list_2_2, parent, false);
    int id;
    // A break from any step skips construction and falls to the throw, with id holding the failed
    // lookup.
    missingId: {
      id = R.id.primaryButton_01cc;
      MaterialButton actionButton = ViewBindings.findChildViewById(root, R.id.primaryButton_01cc);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton centerPrimaryButton = ViewBindings.findChildViewById(root, R.id.actionButton);
      if (centerPrimaryButton == null) {
        break missingId;
      }

      id = R.id.tertiaryButton_01f7;
      MaterialButton centerSecondaryButton = ViewBindings.findChildViewById(root, R.id.tertiaryButton_01f7);
      if (centerSecondaryButton == null) {
        break missingId;
      }

      id = R.id.headerLayout_0295;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(root, R.id.headerLayout_0295);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.formLayout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(root, R.id.formLayout);
      if (bodyLayout == null) {
        break missingId;
      }

      // center, innerLayout, iconImage and scrollView are required but not stored, so these
      // lookups only make inflation fail when the layout lacks them.
      id = R.id.center;
      ConstraintLayout center = ViewBindings.findChildViewById(root, R.id.center);
      if (center == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(root, R.id.innerLayout);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.avatarImage_04f2;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(root, R.id.avatarImage_04f2);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iconImage_0551;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(root, R.id.iconImage_0551);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView headerContainer = ViewBindings.findChildViewById(root, R.id.scrollView);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerBinding_0704;
      View header = ViewBindings.findChildViewById(root, R.id.headerBinding_0704);
      if (header == null) {
        break missingId;
      }

      // Runs only after the headerBinding_0704 view was found; anything OtpVerifyBinding.bind
      // throws propagates out of inflate before the recyclerView check.
      OtpVerifyBinding headerBinding = OtpVerifyBinding.bind(header);

      id = R.id.recyclerView_076c;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView_076c);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(root, R.id.shimmerLayout);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.headerRow;
      View skeletonTitle = ViewBindings.findChildViewById(root, R.id.headerRow);
      if (skeletonTitle == null) {
        break missingId;
      }

      // The return value of PassengerListener.bind is discarded; the same call is made on
      // skeletonSubtitle and skeletonBadge once each is found.
      PassengerListener.bind(skeletonTitle);

      id = R.id.skeletonSubtitle;
      View skeletonSubtitle = ViewBindings.findChildViewById(root, R.id.skeletonSubtitle);
      if (skeletonSubtitle == null) {
        break missingId;
      }

      PassengerListener.bind(skeletonSubtitle);

      id = R.id.skeletonBadge;
      View skeletonBadge = ViewBindings.findChildViewById(root, R.id.skeletonBadge);
      if (skeletonBadge == null) {
        break missingId;
      }

      PassengerListener.bind(skeletonBadge);

      id = R.id.titleText_0966;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, R.id.titleText_0966);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText_0967;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, R.id.subtitleText_0967);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(root, R.id.descriptionText);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.captionView;
      TextView captionView = ViewBindings.findChildViewById(root, R.id.captionView);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      AppCompatTextView actionText = ViewBindings.findChildViewById(root, R.id.dateLabel);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.footerView_0bc9;
      TextView footerView = ViewBindings.findChildViewById(root, R.id.footerView_0bc9);
      if (footerView == null) {
        break missingId;
      }

      // The view with ID view_0c4f is the last required check and is not stored; a layout without
      // it fails only after every other view has been found.
      id = R.id.view_0c4f;
      View v = ViewBindings.findChildViewById(root, R.id.view_0c4f);
      if (v == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root differs. Arguments are positional,
      // so locals map to fields by order, not by name.
      return new ShimmerListBinding2((ConstraintLayout) root, actionButton, centerPrimaryButton,
          centerSecondaryButton, headerLayout, bodyLayout, avatarImage,
          headerBinding, recyclerView, shimmerLayout, titleText, subtitleText, descriptionText,
          captionView, actionText, footerView);
    }
    // Resolves id to its resource name for the message; for example, a missing view_0c4f is
    // reported by that name rather than as a number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
