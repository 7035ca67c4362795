/*
 * Checks that an existing view tree holds the fifteen child views of a paged intro screen with a
 * page indicator, and wraps its ConstraintLayout root, which getRoot returns. Unlike the
 * inflate-based bindings in this package, bind creates nothing: the caller supplies a view already
 * built elsewhere. Lookups run in a fixed order in a labeled block; the first null breaks out and
 * the exception reports that view's resource name through the shared id.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

public final class PagerIndicatorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private; bind is the only caller.
   */
  private PagerIndicatorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be the root of the expected layout; bind neither attaches nor detaches
   * it.
   */
  @NonNull
  public static PagerIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Guidelines are checked like any other view, so removing one from the layout makes bind
      // throw.
      id = R.id.contentCenterF;
      Guideline contentCenterF = ViewBindings.findChildViewById(rootView, id);
      if (contentCenterF == null) {
        break missingId;
      }

      id = R.id.contentCenterE;
      Guideline contentCenterE = ViewBindings.findChildViewById(rootView, id);
      if (contentCenterE == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The local named login holds R.id.offline; IntroPagerBinding checks both the login and
      // offline ids, this binding only offline.
      id = R.id.offline;
      AppCompatImageView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.pageIntro0;
      LinearLayoutCompat pageIntro0 = ViewBindings.findChildViewById(rootView, id);
      if (pageIntro0 == null) {
        break missingId;
      }

      id = R.id.pageIntro1;
      LinearLayoutCompat pageIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (pageIntro1 == null) {
        break missingId;
      }

      id = R.id.pageIntro2;
      LinearLayoutCompat pageIntro2 = ViewBindings.findChildViewById(rootView, id);
      if (pageIntro2 == null) {
        break missingId;
      }

      id = R.id.titleText_0a56;
      // From here the local names do not follow the ids; what bind checks is each id and the
      // AppCompatTextView type.
      AppCompatTextView permissionAlert4CalP000 = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlert4CalP000 == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView permissionAlert4CalP010 = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlert4CalP010 == null) {
        break missingId;
      }

      id = R.id.textLabel15b;
      AppCompatTextView permissionAlert4CalP020 = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlert4CalP020 == null) {
        break missingId;
      }

      id = R.id.sectionNote;
      AppCompatTextView permissionAlertNotnP120 = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlertNotnP120 == null) {
        break missingId;
      }

      id = R.id.permissionAlertText;
      AppCompatTextView permissionAlertNotnP122 = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlertNotnP122 == null) {
        break missingId;
      }

      id = R.id.textLabel25;
      AppCompatTextView permissionAlertNotnP121 = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlertNotnP121 == null) {
        break missingId;
      }

      // subtitleText_0bfa and the unsuffixed subtitleText above are different ids; both must be
      // present.
      id = R.id.subtitleText_0bfa;
      AppCompatTextView permissionAlertOvrlP220 = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlertOvrlP220 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root's class is first tested here, so a root that is not a ConstraintLayout passes
      // every lookup and then throws ClassCastException.
      return new PagerIndicatorBinding((ConstraintLayout) rootView);
    }
    // Reached only via a break; id identifies the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
