/*
 * Binds an already-inflated panel view to typed references for its five text views. bind looks up
 * each required child by ID in a fixed order and stops at the first one that is absent, throwing
 * with that ID's resource name. On success it wraps the root, cast to ConstraintLayout, together
 * with the five TextViews in a new binding. Several children are only checked for presence and are
 * not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class DetailPanelBinding {
  /**
   * Kept private; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView valueText;

  private DetailPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText,
      @NonNull TextView labelText, @NonNull TextView noteText, @NonNull TextView statusText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.labelText = labelText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.valueText = valueText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must already be inflated; this method inflates and attaches nothing, it
   * only looks up children by ID.
   */
  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so when the block is left by a break it names the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw below; the return at its end is the only normal exit.
    missingId: {
      id = R.id.card_019f;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The cast runs after the first lookup, so a root of another type fails with
      // ClassCastException only once the card has been found.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.startGuideline;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.dateText_08fa;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.labelText_0940;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.noteText_0a1f;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.statusText_0909;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.valueText_0bba;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // These last three lookups only prove that the views exist; their results are never passed
      // to the constructor.
      id = R.id.vDetailBadge;
      View vDetailBadge = ViewBindings.findChildViewById(rootView, id);
      if (vDetailBadge == null) {
        break missingId;
      }

      id = R.id.panelDividerTwo;
      View vDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDetailDivider == null) {
        break missingId;
      }

      id = R.id.panelDividerThree;
      View vDetailTail = ViewBindings.findChildViewById(rootView, id);
      if (vDetailTail == null) {
        break missingId;
      }

      return new DetailPanelBinding(root, dateText, labelText, noteText, statusText, valueText);
    }
    // For example, if only noteText is absent, id still holds R.id.noteText_0a1f here, and the
    // message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
