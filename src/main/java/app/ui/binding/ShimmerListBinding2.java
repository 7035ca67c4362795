package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for a layout with a shimmer placeholder and a list. One child is exposed as a nested
 * binding rather than as a view.
 */
public final class ShimmerListBinding2 {
  private final ConstraintLayout rootView;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final MaterialButton tertiaryButton;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final ShapeableImageView avatarImage;

  /**
   * Nested binding built from the header child view. It is not a view itself.
   */
  public final OtpVerifyBinding headerBinding;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView descriptionText;

  public final TextView captionView;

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
    // attachToRoot is false, so parent only supplies layout parameters and the caller attaches the
    // root.
    View root = inflater.inflate(2131558654, parent, false);
    int id;
    // id is set before each test, so on break it holds the first id, in this order, whose lookup
    // returned null.
    missingId: {
      id = 2131362252;
      MaterialButton actionButton = (MaterialButton) p_2.h(root, 2131362252);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362285;
      MaterialButton centerPrimaryButton = (MaterialButton) p_2.h(root, 2131362285);
      if (centerPrimaryButton == null) {
        break missingId;
      }

      id = 2131362295;
      MaterialButton centerSecondaryButton = (MaterialButton) p_2.h(root, 2131362295);
      if (centerSecondaryButton == null) {
        break missingId;
      }

      id = 2131362453;
      ConstraintLayout headerLayout = (ConstraintLayout) p_2.h(root, 2131362453);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362470;
      ConstraintLayout bodyLayout = (ConstraintLayout) p_2.h(root, 2131362470);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131362486;
      ConstraintLayout center = (ConstraintLayout) p_2.h(root, 2131362486);
      if (center == null) {
        break missingId;
      }

      id = 2131362526;
      ConstraintLayout innerLayout = (ConstraintLayout) p_2.h(root, 2131362526);
      if (innerLayout == null) {
        break missingId;
      }

      id = 2131363058;
      ShapeableImageView avatarImage = (ShapeableImageView) p_2.h(root, 2131363058);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131363153;
      AppCompatImageView iconImage = (AppCompatImageView) p_2.h(root, 2131363153);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363430;
      NestedScrollView headerContainer = (NestedScrollView) p_2.h(root, 2131363430);
      if (headerContainer == null) {
        break missingId;
      }

      id = 2131363588;
      View header = p_2.h(root, 2131363588);
      if (header == null) {
        break missingId;
      }

      // Called only after the null check, so bind never receives null. Any exception it throws
      // propagates out of inflate without this method's message.
      OtpVerifyBinding headerBinding = OtpVerifyBinding.bind(header);

      id = 2131363692;
      RecyclerView recyclerView = (RecyclerView) p_2.h(root, 2131363692);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363804;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) p_2.h(root, 2131363804);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = 2131363813;
      View skeletonTitle = p_2.h(root, 2131363813);
      if (skeletonTitle == null) {
        break missingId;
      }

      // Result is not kept. Called only once skeletonTitle is known to be non-null.
      PassengerListener.bind(skeletonTitle);

      id = 2131363814;
      View skeletonSubtitle = p_2.h(root, 2131363814);
      if (skeletonSubtitle == null) {
        break missingId;
      }

      // Same as the call above, for the second skeleton child.
      PassengerListener.bind(skeletonSubtitle);

      id = 2131363815;
      View skeletonBadge = p_2.h(root, 2131363815);
      if (skeletonBadge == null) {
        break missingId;
      }

      // Same as the call above, for the third skeleton child.
      PassengerListener.bind(skeletonBadge);

      id = 2131364198;
      AppCompatTextView titleText = (AppCompatTextView) p_2.h(root, 2131364198);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364199;
      AppCompatTextView subtitleText = (AppCompatTextView) p_2.h(root, 2131364199);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364202;
      AppCompatTextView descriptionText = (AppCompatTextView) p_2.h(root, 2131364202);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131364307;
      TextView captionView = (TextView) p_2.h(root, 2131364307);
      if (captionView == null) {
        break missingId;
      }

      id = 2131364637;
      AppCompatTextView actionText = (AppCompatTextView) p_2.h(root, 2131364637);
      if (actionText == null) {
        break missingId;
      }

      id = 2131364809;
      TextView footerView = (TextView) p_2.h(root, 2131364809);
      if (footerView == null) {
        break missingId;
      }

      id = 2131364943;
      // Checked for presence only. No field holds this view.
      View v = p_2.h(root, 2131364943);
      if (v == null) {
        break missingId;
      }

      // Arguments are positional. actionButton is stored as primaryButton, centerPrimaryButton as
      // secondaryButton, and centerSecondaryButton as tertiaryButton. The cast throws
      // ClassCastException if root is not a ConstraintLayout.
      return new ShimmerListBinding2((ConstraintLayout) root, actionButton, centerPrimaryButton,
          centerSecondaryButton, headerLayout, bodyLayout, avatarImage,
          headerBinding, recyclerView, shimmerLayout, titleText, subtitleText, descriptionText,
          captionView, actionText, footerView);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
