package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the list screen layout. inflate only calls the constructor after every required view was
 * found, so every field is non-null once it returns.
 */
public final class ListScreenBinding2 {
   private final CoordinatorLayout rootView;
   public final ConstraintLayout container;
   public final AppCompatImageButton backButton;
   public final NestedScrollView scrollView;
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

   /**
    * The root is not attached to parent. parent only supplies layout parameters, so the caller
    * must add getRoot() to the hierarchy. The root must be a CoordinatorLayout, or the final cast
    * throws ClassCastException.
    */
   public static ListScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
      View root = inflater.inflate(2131558579, parent, false);
      // id is set before each lookup, so on the first null result it still names the missing view.
      // Keep each assignment paired with its lookup when adding or reordering views.
      int id = 2131362490;
      ConstraintLayout container = (ConstraintLayout) p_2.h(root, 2131362490);
      if (container != null) {
         id = 2131362579;
         // The header, help and text views found below are not stored, but the layout must still
         // contain them or inflation fails.
         RelativeLayout headerCard = (RelativeLayout) p_2.h(root, 2131362579);
         if (headerCard != null) {
            id = 2131362586;
            View headerView1 = p_2.h(root, 2131362586);
            if (headerView1 != null) {
               id = 2131362587;
               View headerView2 = p_2.h(root, 2131362587);
               if (headerView2 != null) {
                  id = 2131362939;
                  ImageView helpIcon = (ImageView) p_2.h(root, 2131362939);
                  if (helpIcon != null) {
                     id = 2131362942;
                     ImageView helpIconBackground = (ImageView) p_2.h(root, 2131362942);
                     if (helpIconBackground != null) {
                        id = 2131363019;
                        AppCompatImageButton back = (AppCompatImageButton) p_2.h(root, 2131363019);
                        if (back != null) {
                           id = 2131363429;
                           NestedScrollView scrollView = (NestedScrollView) p_2.h(root, 2131363429);
                           if (scrollView != null) {
                              id = 2131363533;
                              View loadingStateLayout = p_2.h(root, 2131363533);
                              if (loadingStateLayout != null) {
                                 // The included layout is bound as soon as its root is found, so
                                 // any exception from binding it surfaces before the later views
                                 // are checked.
                                 StatusBinding2 binding_includedLayout = StatusBinding2.bind(loadingStateLayout);
                                 id = 2131363550;
                                 ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) p_2.h(root, 2131363550);
                                 if (progressBar != null) {
                                    id = 2131363791;
                                    RecyclerView recyclerView = (RecyclerView) p_2.h(root, 2131363791);
                                    if (recyclerView != null) {
                                       id = 2131363804;
                                       ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) p_2.h(root, 2131363804);
                                       if (shimmerLayout != null) {
                                          id = 2131363986;
                                          TextView firstText = (TextView) p_2.h(root, 2131363986);
                                          if (firstText != null) {
                                             id = 2131364010;
                                             TextView secondText = (TextView) p_2.h(root, 2131364010);
                                             if (secondText != null) {
                                                id = 2131364012;
                                                TextView thirdText = (TextView) p_2.h(root, 2131364012);
                                                if (thirdText != null) {
                                                   id = 2131364819;
                                                   TextView fourthText = (TextView) p_2.h(root, 2131364819);
                                                   if (fourthText != null) {
                                                      id = 2131364846;
                                                      TextView fifthText = (TextView) p_2.h(root, 2131364846);
                                                      if (fifthText != null) {
                                                         id = 2131364951;
                                                         View bottomView = p_2.h(root, 2131364951);
                                                         if (bottomView != null) {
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

      // This is reached only when a lookup returned null. getResourceName turns id into its
      // resource name for the message, and throws Resources.NotFoundException instead if the id
      // has no name.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
