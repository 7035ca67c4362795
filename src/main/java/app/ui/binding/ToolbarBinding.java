/*
 * Inflates the toolbar layout, whose root must be a CoordinatorLayout, and gathers three text
 * buttons, seven icon buttons, a list and three text views for callers. inflate checks sixteen
 * views in a fixed order, stores fourteen of them, and throws a NullPointerException naming the
 * first one it cannot find. The private constructor makes inflate the only way to build one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Comes from the generic R.id.button id rather than an id named for this field.
   */
  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final AppCompatImageButton addButton;

  @NonNull
  public final AppCompatImageButton copyButton;

  @NonNull
  public final AppCompatImageButton deleteButton;

  @NonNull
  public final AppCompatImageButton editButton;

  @NonNull
  public final AppCompatImageButton moreButton;

  @NonNull
  public final AppCompatImageButton openButton;

  @NonNull
  public final AppCompatImageButton shareButton;

  /**
   * Bound from R.id.list_0765.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView nameText;

  /**
   * Bound from R.id.detailText_098b, while statusText below comes from R.id.statusText_0a78.
   */
  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView statusText;

  private ToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton tertiaryButton, @NonNull AppCompatImageButton addButton,
      @NonNull AppCompatImageButton copyButton, @NonNull AppCompatImageButton deleteButton,
      @NonNull AppCompatImageButton editButton, @NonNull AppCompatImageButton moreButton,
      @NonNull AppCompatImageButton openButton, @NonNull AppCompatImageButton shareButton,
      @NonNull RecyclerView list, @NonNull TextView nameText, @NonNull TextView detailText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.addButton = addButton;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.moreButton = moreButton;
    this.openButton = openButton;
    this.shareButton = shareButton;
    this.list = list;
    this.nameText = nameText;
    this.detailText = detailText;
    this.statusText = statusText;
  }

  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot false means parent only shapes the LayoutParams, and the caller must add
    // getRoot() to it. Passing null drops the root's layout_ attributes.
    View rootView = inflater.inflate(R.layout.toolbar, parent, false);
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The labeled block turns each missing view into a jump to the throw. The last statement
    // inside returns, so control leaves the block downward only through break.
    missingId: {
      id = R.id.primaryButton_01ce;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiaryButton;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      // container and search are required but not kept in fields; deleting either from the layout
      // makes inflate throw.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Order matters only for reporting. With several views missing, the earliest in this
      // sequence is the one named, for example addButton before shareButton.
      id = R.id.addButton;
      AppCompatImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.copyButton;
      AppCompatImageButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      AppCompatImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.moreButton;
      AppCompatImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.openButton;
      AppCompatImageButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      AppCompatImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.list_0765;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.detailText_098b;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.statusText_0a78;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout, the type getRoot returns.
      return new ToolbarBinding((CoordinatorLayout) rootView, primaryButton, secondaryButton,
          tertiaryButton, addButton, copyButton, deleteButton, editButton, moreButton, openButton,
          shareButton, list, nameText, detailText, statusText);
    }
    // id names the failed lookup, and getResourceName turns it into package:id/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
