/*
 * Inflates the filter panel layout and collects its required widgets into one object of final
 * fields, so callers reach each view without repeated lookups. The static inflate method is the
 * only way to build an instance, because the constructor is private. Inflate looks up each id in a
 * fixed order, and the first id it cannot find stops the process with a NullPointerException that
 * names that resource. Callers use getRoot to get the view tree and read the public fields for
 * individual widgets.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Defines a view data binding.
 */
public final class FilterPanelBinding {
  /**
   * Each public widget field is final and is set once by the private constructor, and inflate only
   * calls that constructor after every lookup returned non-null, so an existing binding holds no
   * null widget.
   */
  public final @NonNull MaterialButton saveButton;

  public final @NonNull Button cancelButton;

  /**
   * The check box fields are declared in the order One, Three, Five, Four, Two, but the
   * constructor takes them as One to Five, and inflate fills them from five different ids in that
   * same One to Five order.
   */
  public final @NonNull AppCompatCheckBox checkBoxOne;

  public final @NonNull AppCompatCheckBox checkBoxThree;

  public final @NonNull AppCompatCheckBox checkBoxFive;

  public final @NonNull AppCompatCheckBox checkBoxFour;

  public final @NonNull AppCompatCheckBox checkBoxTwo;

  public final @NonNull LinearLayoutCompat ratingRow;

  public final @NonNull AppCompatImageButton clearButton;

  public final @NonNull LinearLayoutCompat sortRow;

  public final @NonNull LinearLayoutCompat priceRow;

  public final @NonNull LinearLayoutCompat typeRow;

  public final @NonNull LinearLayoutCompat locationRow;

  public final @NonNull LinearLayoutCompat sizeRow;

  public final @NonNull RecyclerView primaryList;

  public final @NonNull RecyclerView secondaryList;

  public final @NonNull AppCompatTextView titleText;

  public final @NonNull MaterialTextView subtitleText;

  public final @NonNull AppCompatTextView captionText;

  public final @NonNull MaterialTextView valueText;

  public final @NonNull MaterialTextView labelText;

  public final @NonNull MaterialTextView hintText;

  public final @NonNull AppCompatTextView countText;

  public final @NonNull MaterialTextView footerText;

  public final @NonNull AppCompatTextView statusText;

  public final @NonNull AppCompatTextView detailText;

  public final @NonNull MaterialTextView totalText;

  /**
   * Kept private and exposed only through getRoot, so callers cannot swap the root of a binding
   * that is already built.
   */
  private final @NonNull CoordinatorLayout rootView;

  /**
   * Arguments are positional and many share a type: the check boxes, the six rows and several text
   * views. Swapping two of them in the call from inflate still compiles and silently binds a field
   * to the wrong widget.
   */
  private FilterPanelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton saveButton, @NonNull Button cancelButton,
      @NonNull AppCompatCheckBox checkBoxOne, @NonNull AppCompatCheckBox checkBoxTwo,
      @NonNull AppCompatCheckBox checkBoxThree, @NonNull AppCompatCheckBox checkBoxFour,
      @NonNull AppCompatCheckBox checkBoxFive, @NonNull LinearLayoutCompat ratingRow,
      @NonNull AppCompatImageButton clearButton, @NonNull LinearLayoutCompat sortRow,
      @NonNull LinearLayoutCompat priceRow, @NonNull LinearLayoutCompat typeRow,
      @NonNull LinearLayoutCompat locationRow, @NonNull LinearLayoutCompat sizeRow,
      @NonNull RecyclerView primaryList, @NonNull RecyclerView secondaryList,
      @NonNull AppCompatTextView titleText, @NonNull MaterialTextView subtitleText,
      @NonNull AppCompatTextView captionText, @NonNull MaterialTextView valueText,
      @NonNull MaterialTextView labelText, @NonNull MaterialTextView hintText,
      @NonNull AppCompatTextView countText, @NonNull MaterialTextView footerText,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView detailText,
      @NonNull MaterialTextView totalText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.checkBoxThree = checkBoxThree;
    this.checkBoxFour = checkBoxFour;
    this.checkBoxFive = checkBoxFive;
    this.ratingRow = ratingRow;
    this.clearButton = clearButton;
    this.sortRow = sortRow;
    this.priceRow = priceRow;
    this.typeRow = typeRow;
    this.locationRow = locationRow;
    this.sizeRow = sizeRow;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.countText = countText;
    this.footerText = footerText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.totalText = totalText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout from the inflated layout, which is the view a caller attaches
    // or sets as content.
    return rootView;
  }

  @NonNull
  @SuppressLint("ResourceType")
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null root with attachToRoot false means the layout root gets no parent layout
    // params, and the caller must add or set the returned tree itself.
    View rootView = inflater.inflate(R.layout.filter_panel, null, false);
    // Set before each lookup, so when a lookup fails it still holds the id that failed, and the
    // message after the block names that id.
    int id;
    // The labelled block works like a single exit: any missing view breaks out to the throw below,
    // and only a full pass reaches the return.
    missingId: {
      id = R.id.action_save;
      // findChildViewById is generic, so assigning its result to a MaterialButton adds a cast. If
      // the view with this id has another type, the result is a ClassCastException, not the
      // missing-id error.
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.check_action_compact;
      AppCompatCheckBox checkBoxOne = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOne == null) {
        break missingId;
      }

      id = R.id.check_action_hide;
      AppCompatCheckBox checkBoxTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTwo == null) {
        break missingId;
      }

      id = R.id.check_action_mark_all_read;
      AppCompatCheckBox checkBoxThree = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxThree == null) {
        break missingId;
      }

      id = R.id.check_action_refresh;
      AppCompatCheckBox checkBoxFour = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFour == null) {
        break missingId;
      }

      id = R.id.check_action_share;
      AppCompatCheckBox checkBoxFive = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFive == null) {
        break missingId;
      }

      // This row is only checked for presence. A layout without it makes inflate throw, even
      // though the binding keeps no field for it.
      id = R.id.controls_row;
      RelativeLayout controlsRow = ViewBindings.findChildViewById(rootView, id);
      if (controlsRow == null) {
        break missingId;
      }

      id = R.id.rating_row;
      LinearLayoutCompat ratingRow = ViewBindings.findChildViewById(rootView, id);
      if (ratingRow == null) {
        break missingId;
      }

      id = R.id.action_close;
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.sort_row;
      LinearLayoutCompat sortRow = ViewBindings.findChildViewById(rootView, id);
      if (sortRow == null) {
        break missingId;
      }

      id = R.id.price_row;
      LinearLayoutCompat priceRow = ViewBindings.findChildViewById(rootView, id);
      if (priceRow == null) {
        break missingId;
      }

      id = R.id.type_row;
      LinearLayoutCompat typeRow = ViewBindings.findChildViewById(rootView, id);
      if (typeRow == null) {
        break missingId;
      }

      // The short and long list rows, like the controls row, are required but are not stored in
      // the binding.
      id = R.id.short_list_row;
      LinearLayoutCompat shortListRow = ViewBindings.findChildViewById(rootView, id);
      if (shortListRow == null) {
        break missingId;
      }

      id = R.id.long_list_row;
      LinearLayoutCompat longListRow = ViewBindings.findChildViewById(rootView, id);
      if (longListRow == null) {
        break missingId;
      }

      id = R.id.location_row;
      LinearLayoutCompat locationRow = ViewBindings.findChildViewById(rootView, id);
      if (locationRow == null) {
        break missingId;
      }

      id = R.id.size_row;
      LinearLayoutCompat sizeRow = ViewBindings.findChildViewById(rootView, id);
      if (sizeRow == null) {
        break missingId;
      }

      // The save row is another presence-only check. Lookups run in this fixed order, so if
      // several ids are missing, only the first one in the sequence is reported.
      id = R.id.save_row;
      LinearLayoutCompat saveRow = ViewBindings.findChildViewById(rootView, id);
      if (saveRow == null) {
        break missingId;
      }

      id = R.id.list_primary;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.list_secondary;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.title_menu;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.value_text;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.text_min;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.text_max;
      MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.filter_counter;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.link;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.input_search;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.label_slider_fifth;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.text_summary;
      MaterialTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The progress text and the separator view at the end are also required but not kept. A
      // layout that lacks either fails here after every earlier lookup has already succeeded.
      id = R.id.text_executing;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the layout root is a CoordinatorLayout.
      // The order of the arguments must match the constructor's parameter list exactly.
      return new FilterPanelBinding((CoordinatorLayout) rootView, saveButton, cancelButton,
          checkBoxOne, checkBoxTwo, checkBoxThree, checkBoxFour, checkBoxFive, ratingRow, clearButton,
          sortRow, priceRow, typeRow, locationRow, sizeRow, primaryList, secondaryList,
          titleText, subtitleText, captionText, valueText, labelText, hintText, countText,
          footerText, statusText, detailText, totalText);
    }
    // The label and this local String share a name without clashing, because Java keeps labels
    // separate from variables. getResourceName returns the package:type/entry form of the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // It throws NullPointerException rather than returning null, so callers never get a binding
    // with some widgets missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
