/*
 * Holds a ConstraintLayout root and a subtitle text, plus one of two optional views chosen by the
 * constructor that built it. The variant 0 constructor stores a RecyclerView and leaves labelView
 * null. The variant 1 constructor stores a second text in labelView and leaves listView null.
 * inflate only ever builds variant 0, requiring both the list and the subtitle and throwing with
 * the resource name of the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemBinding {
  // Distinguishes the layouts that share this binding class.
  public final int variant;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView subtitleText;

  public final RecyclerView listView;

  /** The second text of the two-text form; null in the list form. */
  public final AppCompatTextView labelView;

  /**
   * Variant 1: the second text is kept in labelView. Parameter order differs from the variant-0
   * constructor, and the two overloads are told apart by argument types.
   */
  public RecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView labelView) {
    this.variant = 1;
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.listView = null;
    this.labelView = labelView;
  }

  public RecyclerItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView,
      @NonNull AppCompatTextView subtitleText) {
    // Each constructor fixes the variant itself rather than taking it as a parameter, so variant
    // always agrees with which of listView and labelView is set.
    this.variant = 0;
    this.rootView = rootView;
    this.listView = listView;
    this.labelView = null;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Both branches return the same root; variant only matters for which optional view is
    // non-null.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static RecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Not attached to parent; the caller adds the root.
    View rootView = inflater.inflate(R.layout.recycler_item_2, parent, false);
    int id;
    missingId: {
      id = R.id.listView_07a7;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.subtitleText_0b71;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Passing a RecyclerView second selects the variant 0 overload; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new RecyclerItemBinding((ConstraintLayout) rootView, listView, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
