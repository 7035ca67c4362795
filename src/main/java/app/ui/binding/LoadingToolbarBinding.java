/*
 * Inflates the loading toolbar layout, verifies that twelve child views exist, and keeps three of
 * them: the close button, a nested StatusBinding2 wrapping the included view, and the progress
 * bar. Lookups run in layout order within a labeled block; a missing one breaks out and the shared
 * id names it in the thrown NullPointerException. The nested binding is built from the included
 * view in the middle of the sequence, so any exception it raises escapes before the later ids are
 * checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

public final class LoadingToolbarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton button;

  /**
   * Wraps an included layout rather than a single view; its members come from StatusBinding2.bind.
   */
  @NonNull
  public final StatusBinding2 toolbar;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private LoadingToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton button, @NonNull StatusBinding2 toolbar,
      @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false; the caller attaches getRoot() and parent only supplies layout params.
    View root = inflater.inflate(R.layout.loading_toolbar, parent, false);
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout background = ViewBindings.findChildViewById(root, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iconAudio;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(root, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      AppCompatImageView leftBoldLine = ViewBindings.findChildViewById(root, id);
      if (leftBoldLine == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton button = ViewBindings.findChildViewById(root, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView rightBoldLine = ViewBindings.findChildViewById(root, id);
      if (rightBoldLine == null) {
        break missingId;
      }

      id = R.id.includedView;
      // Looked up as a plain View, since only its presence is tested here before it is handed to
      // StatusBinding2.
      View toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups; whatever StatusBinding2.bind raises propagates out of
      // inflate unchanged.
      StatusBinding2 binding2 = StatusBinding2.bind(toolbar);

      // Same id name as the progress bar LoginFormBinding resolves.
      id = R.id.progressBar_06d9;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout subtitleContainer = ViewBindings.findChildViewById(root, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.text4;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      // Typed as plain TextView, so any TextView subclass under R.id.titleText passes.
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText_0c22;
      AppCompatTextView topBoldLine = ViewBindings.findChildViewById(root, id);
      if (topBoldLine == null) {
        break missingId;
      }

      id = R.id.divider;
      // Plain View type, so any view class carrying R.id.divider satisfies the check.
      View topDivider = ViewBindings.findChildViewById(root, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; only the three kept views go to the
      // constructor.
      return new LoadingToolbarBinding((ConstraintLayout) root, button, binding2, progressBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
