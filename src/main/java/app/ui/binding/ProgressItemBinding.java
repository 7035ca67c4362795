/*
 * Inflates a progress item and exposes its progress bar, message text and title text. inflate
 * looks up all three in that order and throws with the resource name of the first one missing.
 * Otherwise it passes the root, cast to ConstraintLayout, with the three views to the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private ProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Not attached to parent; parent only provides layout parameters.
    View rootView = inflater.inflate(R.layout.progress_item, parent, false);
    int id;
    missingId: {
      // The order matters only for error reporting: if both the bar and the title are absent, the
      // message names the bar's ID.
      id = R.id.progressBar_06f2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.titleText_098a;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ProgressItemBinding((ConstraintLayout) rootView, progressBar, messageText,
          titleText);
    }
    // id still holds the ID of the failed lookup when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
