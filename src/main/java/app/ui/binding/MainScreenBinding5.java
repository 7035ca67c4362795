/*
 * Inflates main_screen_5 against an optional parent and gathers the header, price rows, lists and
 * loading shimmer that callers drive into one holder. inflate walks a long chain of required
 * lookups. It wraps the first four row views in PriceFormatter bindings, runs
 * PlaceholderRowBinding.bind on the next six, and stops at the first absent view with a
 * NullPointerException naming it. Only part of the views it checks end up in fields; the rest must
 * exist but are not exposed. Instances come only from inflate because the constructor is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class MainScreenBinding5 {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageButton backButton;

  /**
   * Built by PriceFormatter.bind from the view under R.id.firstRow; the next three fields follow
   * the same pattern for secondRow, thirdRow and fourthRow.
   */
  @NonNull
  public final PriceFormatter firstRow;

  @NonNull
  public final PriceFormatter secondRow;

  @NonNull
  public final PriceFormatter thirdRow;

  @NonNull
  public final PriceFormatter fourthRow;

  /**
   * Bound from R.id.itemList_07a3, while secondItemList comes from R.id.secondItemList, so the two
   * lists are distinct views.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RecyclerView secondItemList;

  /**
   * Bound from R.id.shimmerLayout. ProfileBinding uses an id of the same name, but each lookup
   * searches only the tree it was given.
   */
  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  @NonNull
  public final TextView subtitleText;

  /**
   * Taken from R.id.titleText_0b64, not from R.id.titleText, which is looked up too but only
   * checked for presence.
   */
  @NonNull
  public final TextView titleText;

  private MainScreenBinding5(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull AppCompatImageButton backButton,
      @NonNull PriceFormatter firstRow, @NonNull PriceFormatter secondRow,
      @NonNull PriceFormatter thirdRow, @NonNull PriceFormatter fourthRow,
      @NonNull RecyclerView itemList, @NonNull RecyclerView secondItemList,
      @NonNull ShimmerFrameLayout loadingShimmer, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.itemList = itemList;
    this.secondItemList = secondItemList;
    this.loadingShimmer = loadingShimmer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent lets the inflater build LayoutParams from the root's layout_ attributes, but
    // attachToRoot false leaves the view detached, so the caller adds getRoot() itself. A null
    // parent drops those attributes.
    View rootView = inflater.inflate(R.layout.main_screen_5, parent, false);
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Any break from this labeled block lands on the throw below; reaching the return means every
    // lookup found its view.
    missingId: {
      id = R.id.actionButton_01f8;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // collapsing, container, description, descriptionPanel, scrollView and progressBar_06a4 are
      // required here but not stored. Removing any of them from the layout makes inflate throw
      // even though no field refers to them.
      id = R.id.collapsing;
      ConstraintLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.backButton_0457;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayoutCompat description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionPanel;
      LinearLayoutCompat descriptionPanel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPanel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView listPanel = ViewBindings.findChildViewById(rootView, id);
      if (listPanel == null) {
        break missingId;
      }

      id = R.id.progressBar_06a4;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Each row is first found as a plain View, then handed to PriceFormatter.bind. A missing row
      // breaks before bind is reached, so this path never passes null to bind.
      id = R.id.firstRow;
      View row1 = ViewBindings.findChildViewById(rootView, id);
      PriceFormatter firstRow;
      if (row1 != null) {
        firstRow = PriceFormatter.bind(row1);
      } else {
        break missingId;
      }

      id = R.id.secondRow;
      View row2 = ViewBindings.findChildViewById(rootView, id);
      PriceFormatter secondRow;
      if (row2 != null) {
        secondRow = PriceFormatter.bind(row2);
      } else {
        break missingId;
      }

      id = R.id.thirdRow;
      View row3 = ViewBindings.findChildViewById(rootView, id);
      PriceFormatter thirdRow;
      if (row3 != null) {
        thirdRow = PriceFormatter.bind(row3);
      } else {
        break missingId;
      }

      id = R.id.fourthRow;
      View row4 = ViewBindings.findChildViewById(rootView, id);
      PriceFormatter fourthRow;
      if (row4 != null) {
        fourthRow = PriceFormatter.bind(row4);
      } else {
        break missingId;
      }

      // Rows five through ten must also exist. PlaceholderRowBinding.bind runs on each of them,
      // but the binding it returns is not assigned anywhere.
      id = R.id.row5_0726;
      View row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 != null) {
        PlaceholderRowBinding.bind(row5);
      } else {
        break missingId;
      }

      id = R.id.row6;
      View row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 != null) {
        PlaceholderRowBinding.bind(row6);
      } else {
        break missingId;
      }

      id = R.id.row7;
      View row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 != null) {
        PlaceholderRowBinding.bind(row7);
      } else {
        break missingId;
      }

      id = R.id.row8;
      View row8 = ViewBindings.findChildViewById(rootView, id);
      if (row8 != null) {
        PlaceholderRowBinding.bind(row8);
      } else {
        break missingId;
      }

      id = R.id.row9;
      View row9 = ViewBindings.findChildViewById(rootView, id);
      if (row9 != null) {
        PlaceholderRowBinding.bind(row9);
      } else {
        break missingId;
      }

      id = R.id.row10;
      View row10 = ViewBindings.findChildViewById(rootView, id);
      if (row10 != null) {
        PlaceholderRowBinding.bind(row10);
      } else {
        break missingId;
      }

      id = R.id.itemList_07a3;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.secondItemList;
      RecyclerView secondItemList = ViewBindings.findChildViewById(rootView, id);
      if (secondItemList == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmer == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout titlePanel = ViewBindings.findChildViewById(rootView, id);
      if (titlePanel == null) {
        break missingId;
      }

      id = R.id.subtitleText_0b61;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.subtitleExtraText_0b62;
      TextView subtitleExtraText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleExtraText == null) {
        break missingId;
      }

      id = R.id.titleText_0b64;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleExtraText_0b65;
      TextView titleExtraText = ViewBindings.findChildViewById(rootView, id);
      if (titleExtraText == null) {
        break missingId;
      }

      // The plain titleText id is distinct from titleText_0b64 above, and both must exist in the
      // layout.
      id = R.id.titleText;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.detailText_0c0a;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.detailTextSecondary;
      TextView detailTextSecondary = ViewBindings.findChildViewById(rootView, id);
      if (detailTextSecondary == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast requires main_screen_5 to have a CoordinatorLayout at its top; otherwise a
      // ClassCastException escapes after every lookup has passed.
      return new MainScreenBinding5((CoordinatorLayout) rootView, actionButton, backButton,
          firstRow, secondRow, thirdRow, fourthRow, itemList, secondItemList, loadingShimmer,
          subtitleText, titleText);
    }
    // id holds the last lookup tried. A layout lacking row7 is reported by row7's resource name,
    // and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
