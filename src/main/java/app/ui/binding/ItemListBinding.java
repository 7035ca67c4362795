/*
 * Inflates the list item layout and exposes its title, its RecyclerView and a footer text view.
 * Inflate checks four ids in order and throws a NullPointerException naming the first one missing,
 * so a binding exists only when all four views are present.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Defines a view data binding.
 */
public final class ItemListBinding {
  public final @NonNull AppCompatTextView titleText;

  public final @NonNull RecyclerView itemList;

  public final @NonNull AppCompatTextView footerText;

  private final @NonNull ConstraintLayout rootView;

  /**
   * The constructor is private, so inflate is the only producer, and its arguments come from
   * successful lookups only.
   */
  private ItemListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull RecyclerView itemList, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.itemList = itemList;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressLint("ResourceType")
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent is used for layout params while attachToRoot is false, so the caller still adds
    // the returned root to a parent.
    View rootView = inflater.inflate(R.layout.item_list, parent, false);
    int id;
    missingId: {
      id = R.id.layout_list;
      // This nested layout is required but not stored. Without it inflate throws before it reaches
      // the title lookup.
      ConstraintLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.list_items;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.txt_count;
      // The footer field is filled from the id for the count text, so code that updates the footer
      // writes to that view.
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and any other root type fails here
      // with a ClassCastException.
      return new ItemListBinding((ConstraintLayout) rootView, titleText, itemList, footerText);
    }
    // id still holds the value from the lookup that broke out, so the message names the failing
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
