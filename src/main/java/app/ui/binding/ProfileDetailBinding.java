/*
 * Inflates the profile_detail layout and binds its required views to public final fields,
 * including two included sub-layouts that are exposed as their own binding objects. inflate finds
 * each id in order inside a labeled block. Each include root is wrapped with HeaderBinding.bind or
 * StatusBinding2.bind as soon as it is found, before later ids are checked. The first absent id
 * breaks out of the block and is reported through a NullPointerException carrying its resource
 * name. The private constructor receives the sixteen collected references only when every lookup
 * succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the HeaderBinding that bind produced from the view with id headerInclude, not that view
   * itself.
   */
  @NonNull
  public final HeaderBinding headerInclude;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final ShapeableImageView coverView;

  @NonNull
  public final ShapeableImageView thumbView;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Holds the StatusBinding2 that bind produced from the view with id statusInclude.
   */
  @NonNull
  public final StatusBinding2 footerInclude;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView handleView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final AppCompatTextView followersView;

  @NonNull
  public final AppCompatTextView followingView;

  @NonNull
  public final AppCompatTextView postsView;

  @NonNull
  public final AppCompatTextView websiteView;

  private ProfileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull HeaderBinding headerInclude,
      @NonNull AppCompatImageButton menuButton, @NonNull ShapeableImageView avatarView,
      @NonNull ShapeableImageView coverView, @NonNull ShapeableImageView thumbView,
      @NonNull ProgressBar loadingBar, @NonNull StatusBinding2 footerInclude,
      @NonNull AppCompatTextView nameView, @NonNull AppCompatTextView handleView,
      @NonNull TextView tagView, @NonNull AppCompatTextView followersView,
      @NonNull AppCompatTextView followingView, @NonNull AppCompatTextView postsView,
      @NonNull AppCompatTextView websiteView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerInclude = headerInclude;
    this.menuButton = menuButton;
    this.avatarView = avatarView;
    this.coverView = coverView;
    this.thumbView = thumbView;
    this.loadingBar = loadingBar;
    this.footerInclude = footerInclude;
    this.nameView = nameView;
    this.handleView = handleView;
    this.tagView = tagView;
    this.followersView = followersView;
    this.followingView = followingView;
    this.postsView = postsView;
    this.websiteView = websiteView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false: parent, if given, only supplies layout parameters for the root, and
    // the caller attaches getRoot itself.
    View root = inflater.inflate(R.layout.profile_detail, parent, false);
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      // Read as a plain View, so the included layout's top element may be any View class; the
      // typed wrapping is left to HeaderBinding.bind.
      View headerInclude = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (headerInclude == null) {
        break missingId;
      }
      // bind runs as soon as the include is found, so any exception it raises surfaces before the
      // remaining ids are checked, and it has already run even when a later id turns out to be
      // missing.
      HeaderBinding binding_headerInclude = HeaderBinding.bind(headerInclude);

      id = R.id.headerContainer;
      RelativeLayout headerContainer = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.menuButton;
      AppCompatImageButton menuButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ShapeableImageView avatarView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.coverView;
      ShapeableImageView coverView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.thumbView;
      ShapeableImageView thumbView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (thumbView == null) {
        break missingId;
      }

      id = R.id.bodyScroll;
      NestedScrollView bodyScroll = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (bodyScroll == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The statusInclude id feeds the footerInclude field; the local keeps the field's name.
      id = R.id.statusInclude;
      View footerInclude = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (footerInclude == null) {
        break missingId;
      }
      // Uses the same timing as the header: the view is wrapped at once, ahead of the remaining
      // lookups.
      StatusBinding2 binding_footerInclude = StatusBinding2.bind(footerInclude);

      id = R.id.profileContainer;
      LinearLayout profileContainer = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.nameView;
      AppCompatTextView nameView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.handleView;
      AppCompatTextView handleView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (handleView == null) {
        break missingId;
      }

      id = R.id.tagView;
      // Declared as a plain TextView, unlike the AppCompatTextView fields around it; the layout's
      // view must be a TextView or a subclass, or the assignment throws ClassCastException.
      TextView tagView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.followersView;
      AppCompatTextView followersView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (followersView == null) {
        break missingId;
      }

      id = R.id.followingView;
      AppCompatTextView followingView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (followingView == null) {
        break missingId;
      }

      id = R.id.permissionLabel;
      TextView permissionLabel = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (permissionLabel == null) {
        break missingId;
      }

      id = R.id.postsView;
      AppCompatTextView postsView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (postsView == null) {
        break missingId;
      }

      id = R.id.websiteView;
      AppCompatTextView websiteView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (websiteView == null) {
        break missingId;
      }

      id = R.id.infoGroup;
      View infoGroup = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (infoGroup == null) {
        break missingId;
      }

      // Passes the two binding objects rather than the include views; the cast of root throws
      // ClassCastException unless the top element is a ConstraintLayout.
      return new ProfileDetailBinding((ConstraintLayout) root, contentLayout,
          binding_headerInclude, menuButton, avatarView, coverView, thumbView, loadingBar,
          binding_footerInclude, nameView, handleView, tagView, followersView, followingView,
          postsView, websiteView);
    }
    // With followingView absent, for instance, id stays R.id.followingView and the message ends
    // with its package:id/followingView name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
