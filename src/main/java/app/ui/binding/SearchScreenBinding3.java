/*
 * Inflates search_screen_3 without a parent and checks six IDs in order, keeping only the close
 * button and the list. The first ID not found is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the detached root plus btnBack from ID closeButton and recyclerView from ID
 * recyclerView_07af.
 */
public final class SearchScreenBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final RecyclerView recyclerView;

  private SearchScreenBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root takes no LayoutParams from a parent and is not attached; the
    // caller adds it.
    View rootView = inflater.inflate(R.layout.search_screen_3, null, false);
    // Every required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each step sets id first, so a break leaves the failing ID in it for the code after the
    // block.
    missingId: {
      id = R.id.container;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recyclerView_07af;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // contentLayout, titleText and divider must exist but are not kept; titleText need only be
      // some TextView.
      id = R.id.contentLayout;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.titleText;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.divider;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new SearchScreenBinding3((ConstraintLayout) rootView, btnBack, recyclerView);
    }
    // For a missing closeButton, the message carries its full resource name, ending in
    // id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
