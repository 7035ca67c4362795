/*
 * Wraps the item header layout, whose one required child is a header text view, together with an
 * integer variant. Inflate sets variant to 1, and getRoot returns the same root whatever its
 * value.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Defines a view data binding.
 */
public final class ItemHeaderBinding {
  public final int variant;

  public final @NonNull View separatorView;

  private final @NonNull ConstraintLayout rootView;

  /**
   * The constructor is public, unlike the other bindings, so code can build one from views it
   * already has. getView then only works if separatorView is an AppCompatTextView.
   */
  public ItemHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View separatorView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.separatorView = separatorView;
  }

  /** The header text of the inflated form. */
  @NonNull
  public AppCompatTextView getView() {
    // The cast is always valid for bindings made by inflate, which passes an AppCompatTextView,
    // but a view of another type passed to the public constructor makes this throw a
    // ClassCastException.
    return (AppCompatTextView) separatorView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Both branches return the same field, so variant never changes the result.
    switch (variant) {
      case 0: return this.rootView;
      default: return this.rootView;
    }
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent only provides layout params and is not attached, so the caller adds the returned
    // root to the parent.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    AppCompatTextView separatorView = ViewBindings.findChildViewById(root, R.id.text_header);
    if (separatorView == null) {
    	int id = R.id.text_header;
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The variant is fixed at 1 here, and the cast requires the layout root to be a
    // ConstraintLayout.
    return new ItemHeaderBinding((ConstraintLayout) root, separatorView, 1);
  }
}
