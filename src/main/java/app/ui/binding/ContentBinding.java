/*
 * Inflates the content_2 layout with no parent, checks that each required view is present, and
 * wraps the views callers use in one immutable holder. The constructor is private, so inflate is
 * the only way to get an instance. inflate looks views up one by one and binds the toolbar view
 * through RootBinding. It then either returns the filled binding or throws, naming the first view
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds a nested binding built by RootBinding.bind from the view found under
   * R.id.toolbar_01c7, not the view itself.
   */
  @NonNull
  public final RootBinding toolbar;

  /**
   * This is read from R.id.closeButton, so the field name and the id differ.
   */
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView list;

  private ContentBinding(@NonNull ConstraintLayout rootView, @NonNull RootBinding toolbar,
      @NonNull AppCompatImageButton backButton, @NonNull ImageView avatar,
      @NonNull ProgressBar progress, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.avatar = avatar;
    this.progress = progress;
    this.list = list;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater gives the root no LayoutParams from its layout_ attributes
    // and attaches nothing, so the caller must add getRoot() to a container itself.
    View rootView = inflater.inflate(R.layout.content_2, null, false);
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Every failed check breaks out of this labeled block to the throw after it. The success path
    // returns from inside, so the throw is reached only through break.
    missingId: {
      id = R.id.toolbar_01c7;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      RootBinding binding_toolbar;
      if (toolbar != null) {
        binding_toolbar = RootBinding.bind(toolbar);
      } else {
        break missingId;
      }

      // The layout must also contain container, contentLayout, titleText and divider for inflate
      // to succeed; they are checked here but the binding holds none of them.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.avatar_055f;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout titlePanel = ViewBindings.findChildViewById(rootView, id);
      if (titlePanel == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires content_2's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ContentBinding((ConstraintLayout) rootView, binding_toolbar, backButton, avatar,
          progress, list);
    }
    // id still holds the lookup that failed. If closeButton is absent, the message ends with its
    // full resource name in package:id/closeButton form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
