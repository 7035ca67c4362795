/*
 * Inflates the main_screen_4 layout, checks that 23 views exist under its CoordinatorLayout root,
 * and exposes 18 of them as final fields alongside the root. A caller runs inflate once, then
 * reads the fields and getRoot. Nothing is changed after construction, so the holder keeps no
 * mutable state. The lookups run in a fixed order inside a labeled block, and the first one that
 * fails aborts construction with an exception naming that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.RangeSlider;

public final class MainScreenBinding4 {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from the view with id R.id.button, not from an id named after the field.
   */
  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final AppCompatTextView folderNameHint;

  /**
   * Filled from the view with id R.id.container, which must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout fullScreenLoading;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final AppCompatEditText inputFolder;

  @NonNull
  public final AppCompatEditText inputPath;

  @NonNull
  public final AppCompatImageButton menuCloseBtn;

  @NonNull
  public final AppCompatImageButton menuPencilBtn;

  @NonNull
  public final AppCompatImageButton menuSearchBtn;

  @NonNull
  public final LinearLayoutCompat controlsLayout;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final RecyclerView thirdRecycler;

  @NonNull
  public final RecyclerView fourthRecycler;

  @NonNull
  public final RecyclerView fifthRecycler;

  @NonNull
  public final RecyclerView sixthRecycler;

  @NonNull
  public final RecyclerView seventhRecycler;

  @NonNull
  public final AppCompatTextView returnText;

  /**
   * The parameter order must match the argument order in inflate exactly; many neighbouring
   * parameters share a type, so a swap still compiles and binds the wrong view to a field.
   */
  private MainScreenBinding4(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton fab, @NonNull AppCompatTextView folderNameHint,
      @NonNull RelativeLayout fullScreenLoading, @NonNull AppCompatEditText inputField,
      @NonNull AppCompatEditText inputFolder, @NonNull AppCompatEditText inputPath,
      @NonNull AppCompatImageButton menuCloseBtn, @NonNull AppCompatImageButton menuPencilBtn,
      @NonNull AppCompatImageButton menuSearchBtn, @NonNull LinearLayoutCompat controlsLayout,
      @NonNull RecyclerView firstRecycler, @NonNull RecyclerView secondRecycler,
      @NonNull RecyclerView thirdRecycler, @NonNull RecyclerView fourthRecycler,
      @NonNull RecyclerView fifthRecycler, @NonNull RecyclerView sixthRecycler,
      @NonNull RecyclerView seventhRecycler, @NonNull AppCompatTextView returnText) {
    this.rootView = rootView;
    this.fab = fab;
    this.folderNameHint = folderNameHint;
    this.fullScreenLoading = fullScreenLoading;
    this.inputField = inputField;
    this.inputFolder = inputFolder;
    this.inputPath = inputPath;
    this.menuCloseBtn = menuCloseBtn;
    this.menuPencilBtn = menuPencilBtn;
    this.menuSearchBtn = menuSearchBtn;
    this.controlsLayout = controlsLayout;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.thirdRecycler = thirdRecycler;
    this.fourthRecycler = fourthRecycler;
    this.fifthRecycler = fifthRecycler;
    this.sixthRecycler = sixthRecycler;
    this.seventhRecycler = seventhRecycler;
    this.returnText = returnText;
  }

  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is used only to resolve the root's layout params; attachToRoot is false, so the root
    // is not added to parent and the caller must attach it. A null parent is allowed, and then
    // those params are dropped.
    View rootView = inflater.inflate(R.layout.main_screen_4, parent, false);
    // Each required view is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button;
      // findChildViewById searches below rootView and returns the type chosen by the assignment,
      // so a view that has this id but a different class fails with ClassCastException instead of
      // returning null.
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.folderNameHint;
      AppCompatTextView folderNameHint = ViewBindings.findChildViewById(rootView, id);
      if (folderNameHint == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout fullScreenLoading = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenLoading == null) {
        break missingId;
      }

      id = R.id.inputField;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.inputFolder;
      AppCompatEditText inputFolder = ViewBindings.findChildViewById(rootView, id);
      if (inputFolder == null) {
        break missingId;
      }

      id = R.id.inputPath;
      AppCompatEditText inputPath = ViewBindings.findChildViewById(rootView, id);
      if (inputPath == null) {
        break missingId;
      }

      id = R.id.menuCloseBtn;
      AppCompatImageButton menuCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuCloseBtn == null) {
        break missingId;
      }

      id = R.id.menuPencilBtn;
      AppCompatImageButton menuPencilBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuPencilBtn == null) {
        break missingId;
      }

      id = R.id.menuSearchBtn;
      AppCompatImageButton menuSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuSearchBtn == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      LinearLayoutCompat controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      // The RangeSlider with id R.id.footerRow is required but not kept; because of the cast, a
      // view of another class under this id also throws.
      id = R.id.footerRow;
      if ((RangeSlider) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.firstRecycler;
      RecyclerView firstRecycler = ViewBindings.findChildViewById(rootView, id);
      if (firstRecycler == null) {
        break missingId;
      }

      id = R.id.secondRecycler;
      RecyclerView secondRecycler = ViewBindings.findChildViewById(rootView, id);
      if (secondRecycler == null) {
        break missingId;
      }

      id = R.id.thirdRecycler;
      RecyclerView thirdRecycler = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecycler == null) {
        break missingId;
      }

      // Checked between the third and fourth recyclers only for presence; it gets no field, so
      // callers cannot reach it through this holder.
      id = R.id.recyclerView_0778;
      if ((RecyclerView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.fourthRecycler;
      RecyclerView fourthRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fourthRecycler == null) {
        break missingId;
      }

      id = R.id.fifthRecycler;
      RecyclerView fifthRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fifthRecycler == null) {
        break missingId;
      }

      id = R.id.sixthRecycler;
      RecyclerView sixthRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sixthRecycler == null) {
        break missingId;
      }

      id = R.id.seventhRecycler;
      RecyclerView seventhRecycler = ViewBindings.findChildViewById(rootView, id);
      if (seventhRecycler == null) {
        break missingId;
      }

      // These three text views are required but discarded, so removing any of them from the layout
      // breaks inflate even though nothing here reads them.
      id = R.id.primaryText_0aa2;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.secondaryText_0aa8;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.appCompatTextView_0ac4;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.returnText;
      AppCompatTextView returnText = ViewBindings.findChildViewById(rootView, id);
      if (returnText == null) {
        break missingId;
      }

      // The root element of main_screen_4 must be a CoordinatorLayout; this cast throws otherwise,
      // and it runs only after all lookups have passed.
      return new MainScreenBinding4((CoordinatorLayout) rootView, fab, folderNameHint,
          fullScreenLoading, inputField, inputFolder, inputPath, menuCloseBtn, menuPencilBtn,
          menuSearchBtn, controlsLayout, firstRecycler, secondRecycler, thirdRecycler,
          fourthRecycler, fifthRecycler, sixthRecycler, seventhRecycler, returnText);
    }
    // id is reassigned before each lookup, so here it names the view that failed. For example, a
    // layout lacking both inputPath and returnText yields a message naming inputPath, because
    // inputPath is checked first. getResourceName returns the qualified form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
