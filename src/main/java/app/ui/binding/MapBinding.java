/*
 * Inflates the map layout and exposes its title, back button, subtitle, MapView, progress bar and
 * item list. inflate checks eight required views in order, including an input field and an info
 * panel it does not store, and throws on the first one that is absent. The private constructor
 * leaves inflate as the only factory.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

import androidx.viewbinding.ViewBindings;

public final class MapBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final TextView subtitleText;

  /**
   * The binding only locates this view. Per the Maps SDK, the host must still forward lifecycle
   * calls such as onCreate and onResume to this MapView for it to show a map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView itemList;

  private MapBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageButton backButton, @NonNull TextView subtitleText,
      @NonNull MapView mapView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.backButton = backButton;
    this.subtitleText = subtitleText;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.itemList = itemList;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot false keeps the view out of parent, which only supplies LayoutParams; the
    // caller adds getRoot() to the hierarchy.
    View rootView = inflater.inflate(R.layout.map, parent, false);
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.titleText_020e;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // inputField and infoPanel_08d3 must be present for inflate to succeed, though the binding
      // holds neither.
      id = R.id.inputField_0383;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // backButton is read from R.id.closeButton, the same id ContentBinding uses for its own back
      // button.
      id = R.id.closeButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.subtitleText_05f4;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.mapView_0609;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progressBar_06dd;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.infoPanel_08d3;
      LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast fails if the map layout's root is
      // not a ConstraintLayout.
      return new MapBinding((ConstraintLayout) rootView, titleText, backButton, subtitleText,
          mapView, progressBar, itemList);
    }
    // The message is built from the id of the first missing view, for example mapView_0609 when
    // the MapView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
