/*
 * Inflates the expandable_list layout without attaching it and checks eight required children in a
 * fixed order. It keeps five of them and the root in public final fields. The first null lookup
 * breaks out of the labeled block to a throw that names that id by resource name. The child under
 * headerBinding_0237 is wrapped by FabPanelBinding.bind and stored as headerBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.cyrara.app.view.base.NonScrollingExpandableListView;

public final class ExpandableListBinding {
  private final ConstraintLayout rootView;

  public final FabPanelBinding headerBinding;

  public final NonScrollingExpandableListView expandableList;

  public final AppCompatImageButton actionButton;

  public final NestedScrollView scrollView;

  public final TextView emptyText;

  private ExpandableListBinding(ConstraintLayout rootView,
      FabPanelBinding headerBinding, NonScrollingExpandableListView expandableList,
      AppCompatImageButton actionButton, NestedScrollView scrollView, TextView emptyText) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.expandableList = expandableList;
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.emptyText = emptyText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ExpandableListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params and the caller must add
    // getRoot() to a container itself.
    View rootView = inflater.inflate(R.layout.expandable_list, parent, false);
    int id;
    missingId: {
      id = R.id.headerBinding_0237;
      View HeaderView = ViewBindings.findChildViewById(rootView, id);
      if (HeaderView == null) {
        break missingId;
      }
      FabPanelBinding headerBinding = FabPanelBinding.bind(HeaderView);

      // container, contentLayout and divider are checked for presence only; no field keeps them.
      id = R.id.container;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.expandableList;
      NonScrollingExpandableListView ListNVS = ViewBindings.findChildViewById(rootView, id);
      if (ListNVS == null) {
        break missingId;
      }

      // This view is stored as actionButton although it is looked up under closeButton. emptyText
      // below likewise comes from the titleText id.
      id = R.id.closeButton;
      AppCompatImageButton ActionButton = ViewBindings.findChildViewById(rootView, id);
      if (ActionButton == null) {
        break missingId;
      }

      id = R.id.scrollView_0689;
      NestedScrollView ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView TextEmpty = ViewBindings.findChildViewById(rootView, id);
      if (TextEmpty == null) {
        break missingId;
      }

      id = R.id.divider;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new ExpandableListBinding((ConstraintLayout) rootView, headerBinding, ListNVS,
          ActionButton, ScrollView, TextEmpty);
    }
    // id holds the last id assigned before the break. For example, it is R.id.divider if every
    // earlier lookup passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
