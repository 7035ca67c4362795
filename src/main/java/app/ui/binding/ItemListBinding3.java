/*
 * Inflates the item_list layout and gathers its required child views into public final fields, so
 * callers reach each view without looking it up again. The static inflate method is the only way
 * to build an instance. It inflates the layout and looks up each id in a fixed order inside a
 * labeled block. Only when every id is found does it pass the views to the private constructor.
 * The first id that cannot be found ends the block and becomes a NullPointerException naming that
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemListBinding3 {
  /**
   * Private, and reachable only through getRoot, which returns the same ConstraintLayout that
   * inflate cast from the inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView dateView;

  @NonNull
  public final AppCompatTextView amountView;

  @NonNull
  public final AppCompatTextView statusView;

  @NonNull
  public final AppCompatTextView countView;

  @NonNull
  public final AppCompatTextView labelView;

  @NonNull
  public final AppCompatTextView footerView;

  @NonNull
  public final TextView emptyView;

  /**
   * Private so that instances come only from inflate, where every argument is a view already found
   * in the same inflated tree.
   */
  private ItemListBinding3(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView,
      @NonNull AppCompatTextView dateView, @NonNull AppCompatTextView amountView,
      @NonNull AppCompatTextView statusView, @NonNull AppCompatTextView countView,
      @NonNull AppCompatTextView labelView, @NonNull AppCompatTextView footerView,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.amountView = amountView;
    this.statusView = statusView;
    this.countView = countView;
    this.labelView = labelView;
    this.footerView = footerView;
    this.emptyView = emptyView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the view is not added to parent; parent, when given, only supplies
    // layout parameters for the root element, and with a null parent those root layout attributes
    // are not applied.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // findChildViewById searches beneath root for the id; its generic result is cast to the
      // declared type on assignment, so a view of another class throws ClassCastException here
      // instead of giving null.
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      AppCompatTextView subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.dateView;
      AppCompatTextView dateView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.amountView;
      AppCompatTextView amountView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.statusView;
      AppCompatTextView statusView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.countView;
      AppCompatTextView countView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.labelView;
      AppCompatTextView labelView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.footerView;
      AppCompatTextView footerView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (emptyView == null) {
        break missingId;
      }

      // Required like the others: when it is absent, inflate throws even though the ten earlier
      // views were found.
      id = R.id.progressBar;
      View progressBar = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other class throws
      // ClassCastException.
      return new ItemListBinding3((ConstraintLayout) root, recyclerView, titleView, subtitleView,
          dateView, amountView, statusView, countView, labelView, footerView, emptyView);
    }
    // getResourceName gives the full package:type/entry name, so a missing titleView yields a
    // message ending in id/titleView.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
