/*
 * Checks that a supplied view tree, expected to be rooted at a ConstraintLayout, contains every
 * child view this intro screen requires, and fails fast with the resource name of the first view
 * it cannot find. The static bind method is the only entry point. Lookups run in a fixed order
 * inside one labeled block, and the shared id variable always holds the id of the lookup being
 * tried, so the code after the block can report exactly which view was absent.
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

public final class IntroPagerBinding {
  /**
   * Private, so instances come only from bind.
   */
  private IntroPagerBinding() {
  }

  @NonNull
  public static IntroPagerBinding bind(@NonNull View rootView) {
    // Each lookup assigns this before searching, so whenever a break happens it names the view
    // that just failed.
    int id;
    // Labeled block: a break skips the return and falls through to the error path below, while
    // reaching the end returns normally.
    missingId: {
      id = R.id.content_01ae;
      // Returns null when no view under rootView has this id; a view of the wrong class under the
      // id throws ClassCastException at this assignment instead of taking the missing-view path.
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      id = R.id.login;
      AppCompatImageView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.offline;
      AppCompatImageView offline = ViewBindings.findChildViewById(rootView, id);
      if (offline == null) {
        break missingId;
      }

      id = R.id.online;
      AppCompatImageView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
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

      id = R.id.pagePermission;
      LinearLayoutCompat pagePermission = ViewBindings.findChildViewById(rootView, id);
      if (pagePermission == null) {
        break missingId;
      }

      // From here on the local names and the id names differ; the layout contract is the id and
      // the type, so R.id.content must resolve to a ConstraintLayout.
      id = R.id.content;
      ConstraintLayout permissionAlertActive = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlertActive == null) {
        break missingId;
      }

      id = R.id.permissionAlertFailed;
      AppCompatTextView permissionAlertFailed = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlertFailed == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView permissionAlertIdle = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlertIdle == null) {
        break missingId;
      }

      id = R.id.sectionNote;
      AppCompatTextView permissionAlertSuccess = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlertSuccess == null) {
        break missingId;
      }

      id = R.id.permissionAlertText;
      AppCompatTextView permissionAlertText = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlertText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Reached only when all seventeen lookups returned a view.
      return new IntroPagerBinding();
    }
    // getResourceName yields the package-qualified form, so a missing pager is reported with a
    // name ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view surfaces to callers as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
