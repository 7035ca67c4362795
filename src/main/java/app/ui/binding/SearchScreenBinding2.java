/*
 * Inflates the search_screen_2 layout with no parent and checks twenty children in a fixed order.
 * It keeps fifteen of them and the root in public final fields, covering an input, two image
 * buttons, a progress bar and three RecyclerViews. A null lookup breaks out of the labeled block
 * to a throw naming the last id assigned. The ids constraintLayout_029a, container, view_036b,
 * appCompatImageView_054f and view_062b are verified but not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class SearchScreenBinding2 {
  /**
   * Typed LinearLayoutCompat because inflate casts the inflated top view to it; any other root
   * class fails at that cast.
   */
  private final LinearLayoutCompat rootView;

  /**
   * Holds the view under constraintLayout_029b, not 029a.
   */
  public final ConstraintLayout constraintLayout;

  /**
   * dividerView and overlayView are typed View, so any view class under their ids is accepted.
   */
  public final View dividerView;

  /**
   * Looked up under R.id.queryInput.
   */
  public final AppCompatEditText searchInput;

  /**
   * Holds the view found under R.id.toolbar.
   */
  public final RelativeLayout relativeLayout;

  public final HorizontalScrollView horizontalScrollView;

  public final AppCompatImageButton backButton;

  public final AppCompatImageButton clearButton;

  public final NestedScrollView scrollView;

  public final ContentLoadingProgressBar progressBar;

  public final View overlayView;

  public final RecyclerView recentList;

  public final RecyclerView resultList;

  public final RecyclerView suggestionList;

  /**
   * emptyMessage and emptyTitle hold the views under empty_message and empty_title.
   */
  public final MaterialTextView emptyMessage;

  public final MaterialTextView emptyTitle;

  private SearchScreenBinding2(LinearLayoutCompat rootView,
      ConstraintLayout constraintLayout, View dividerView, AppCompatEditText searchInput,
      RelativeLayout relativeLayout, HorizontalScrollView horizontalScrollView,
      AppCompatImageButton backButton, AppCompatImageButton clearButton,
      NestedScrollView scrollView, ContentLoadingProgressBar progressBar, View overlayView,
      RecyclerView recentList, RecyclerView resultList, RecyclerView suggestionList,
      MaterialTextView emptyMessage, MaterialTextView emptyTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.dividerView = dividerView;
    this.searchInput = searchInput;
    this.relativeLayout = relativeLayout;
    this.horizontalScrollView = horizontalScrollView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.overlayView = overlayView;
    this.recentList = recentList;
    this.resultList = resultList;
    this.suggestionList = suggestionList;
    this.emptyMessage = emptyMessage;
    this.emptyTitle = emptyTitle;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container. Its own layout_ attributes
   * therefore have no effect until the caller adds it to a parent with params.
   */
  public static SearchScreenBinding2 inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.search_screen_2, null, false);
    int id;
    missingId: {
      id = R.id.constraintLayout_029a;
      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.constraintLayout_029b;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.container;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.dividerView_032b;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Plain-View presence check; the result is discarded.
      id = R.id.view_036b;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.queryInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // back_button and clear_button become backButton and clearButton. A view of another class
      // under either id throws ClassCastException at the assignment.
      id = R.id.back_button;
      AppCompatImageButton BtnBack = ViewBindings.findChildViewById(rootView, id);
      if (BtnBack == null) {
        break missingId;
      }

      id = R.id.clear_button;
      AppCompatImageButton BtnClear = ViewBindings.findChildViewById(rootView, id);
      if (BtnClear == null) {
        break missingId;
      }

      id = R.id.appCompatImageView_054f;
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.view_062b;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.scrollView_0662;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.progressBar_06d9;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The three RecyclerViews are kept as recent, result, suggestion, matching the constructor's
      // parameter order.
      id = R.id.recentList;
      RecyclerView RvRecent = ViewBindings.findChildViewById(rootView, id);
      if (RvRecent == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView RvResults = ViewBindings.findChildViewById(rootView, id);
      if (RvResults == null) {
        break missingId;
      }

      id = R.id.suggestionList;
      RecyclerView RvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (RvSuggestions == null) {
        break missingId;
      }

      id = R.id.empty_message;
      MaterialTextView TvMessage = ViewBindings.findChildViewById(rootView, id);
      if (TvMessage == null) {
        break missingId;
      }

      // This is the last check. If only empty_title is missing, id equals R.id.empty_title at the
      // throw.
      id = R.id.empty_title;
      MaterialTextView TvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (TvNoResults == null) {
        break missingId;
      }

      // Arguments must follow the constructor order. Several share a type, so a swap would compile
      // yet bind the wrong view.
      return new SearchScreenBinding2((LinearLayoutCompat) rootView, constraintLayout,
          dividerView, searchInput, relativeLayout, horizontalScrollView, BtnBack, BtnClear,
          scrollView, progressBar, overlayView, RvRecent, RvResults, RvSuggestions, TvMessage,
          TvNoResults);
    }
    // getResourceName returns the full package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
