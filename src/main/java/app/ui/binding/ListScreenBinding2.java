/*
 * Inflates the list screen under a given parent, checks eighteen descendant views in a fixed
 * order, and keeps seven of them plus the CoordinatorLayout root. One descendant is an included
 * layout, which is handed to StatusBinding2.bind and exposed as includedLayout. Each lookup writes
 * its ID to id before searching, so any null result falls through the nested chain to one exit
 * that names the missing view. Header parts, help icons, five text views and the bottom view are
 * required but not stored, so they must stay in the layout even though no field refers to them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ListScreenBinding2 {
   private final CoordinatorLayout rootView;
   /**
    * Holds the view with ID container_02ba; R.id.container is a different view, the RelativeLayout
    * checked second.
    */
   public final ConstraintLayout container;
   public final AppCompatImageButton backButton;
   public final NestedScrollView scrollView;
   /**
    * Built from the includedView child rather than looked up as a field view directly.
    */
   public final StatusBinding2 includedLayout;
   public final ContentLoadingProgressBar progressBar;
   public final RecyclerView recyclerView;
   public final ShimmerFrameLayout shimmerLayout;

   private ListScreenBinding2(CoordinatorLayout rootView, ConstraintLayout container, AppCompatImageButton backButton, NestedScrollView scrollView, StatusBinding2 includedLayout, ContentLoadingProgressBar progressBar, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
      this.rootView = rootView;
      this.container = container;
      this.backButton = backButton;
      this.scrollView = scrollView;
      this.includedLayout = includedLayout;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.shimmerLayout = shimmerLayout;
   }

   public CoordinatorLayout getRoot() {
      return this.rootView;
   }

   public static ListScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
      // parent supplies layout parameters for the root, but attachToRoot false leaves the root
      // unattached, so the caller must add getRoot() itself.
      View root = inflater.inflate(R.layout.list_screen_2, parent, false);
      // findChildViewById searches only below root and returns null when nothing matches, which
      // sends control straight to the exit.
      int id = R.id.container_02ba;
      ConstraintLayout container = ViewBindings.findChildViewById(root, R.id.container_02ba);
      if (container != null) {
         id = R.id.container;
         // headerCard and the views up to helpIconBackground are checked only for presence.
         RelativeLayout headerCard = ViewBindings.findChildViewById(root, R.id.container);
         if (headerCard != null) {
            id = R.id.headerView1;
            View headerView1 = ViewBindings.findChildViewById(root, R.id.headerView1);
            if (headerView1 != null) {
               id = R.id.headerView2;
               View headerView2 = ViewBindings.findChildViewById(root, R.id.headerView2);
               if (headerView2 != null) {
                  id = R.id.helpIcon_047b;
                  ImageView helpIcon = ViewBindings.findChildViewById(root, R.id.helpIcon_047b);
                  if (helpIcon != null) {
                     id = R.id.helpIconBackground;
                     ImageView helpIconBackground = ViewBindings.findChildViewById(root, R.id.helpIconBackground);
                     if (helpIconBackground != null) {
                        id = R.id.closeButton;
                        // closeButton is exposed as backButton.
                        AppCompatImageButton back = ViewBindings.findChildViewById(root, R.id.closeButton);
                        if (back != null) {
                           id = R.id.scrollView_0665;
                           NestedScrollView scrollView = ViewBindings.findChildViewById(root, R.id.scrollView_0665);
                           if (scrollView != null) {
                              id = R.id.includedView;
                              View loadingStateLayout = ViewBindings.findChildViewById(root, R.id.includedView);
                              if (loadingStateLayout != null) {
                                 // Binding happens as soon as the included view is found, before
                                 // progressBar is looked up, so anything StatusBinding2.bind
                                 // throws surfaces ahead of later missing-view errors.
                                 StatusBinding2 binding_includedLayout = StatusBinding2.bind(loadingStateLayout);
                                 id = R.id.progressBar_06de;
                                 ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.progressBar_06de);
                                 if (progressBar != null) {
                                    // recyclerView_07cf and progressBar_06de above supply the
                                    // recyclerView and progressBar fields.
                                    id = R.id.recyclerView_07cf;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView_07cf);
                                    if (recyclerView != null) {
                                       id = R.id.shimmerLayout;
                                       ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(root, R.id.shimmerLayout);
                                       if (shimmerLayout != null) {
                                          id = R.id.firstText_0892;
                                          // The five text views from firstText_0892 to
                                          // footerText_0bee are required only; local names such as
                                          // fourthText for titleText do not match their IDs.
                                          TextView firstText = ViewBindings.findChildViewById(root, R.id.firstText_0892);
                                          if (firstText != null) {
                                             id = R.id.secondText_08aa;
                                             TextView secondText = ViewBindings.findChildViewById(root, R.id.secondText_08aa);
                                             if (secondText != null) {
                                                id = R.id.thirdText;
                                                TextView thirdText = ViewBindings.findChildViewById(root, R.id.thirdText);
                                                if (thirdText != null) {
                                                   id = R.id.titleText;
                                                   TextView fourthText = ViewBindings.findChildViewById(root, R.id.titleText);
                                                   if (fourthText != null) {
                                                      id = R.id.footerText_0bee;
                                                      TextView fifthText = ViewBindings.findChildViewById(root, R.id.footerText_0bee);
                                                      if (fifthText != null) {
                                                         id = R.id.bottomView_0c57;
                                                         View bottomView = ViewBindings.findChildViewById(root, R.id.bottomView_0c57);
                                                         if (bottomView != null) {
                                                            // The root is cast to CoordinatorLayout, matching
                                                            // the getRoot() type; a layout with another top
                                                            // element throws ClassCastException here.
                                                            return new ListScreenBinding2((CoordinatorLayout) root, container, back, scrollView, binding_includedLayout, progressBar, recyclerView, shimmerLayout);
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // For example, with recyclerView_07cf absent, id stays R.id.recyclerView_07cf, and
      // getResourceName returns a package:type/entry name ending in id/recyclerView_07cf.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
