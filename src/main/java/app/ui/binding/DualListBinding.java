/*
 * Inflates the two-list layout and checks, one ID at a time, that twelve child views exist, then
 * keeps five of them plus the root. Each lookup sets id before it searches, so when a lookup fails
 * the nested chain falls through to a single exit that reports exactly that ID. The header, help
 * icon, scroll view, labels and similar views are required but not stored. Removing them from the
 * layout therefore breaks inflate even though no field refers to them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the two-list screen. Both RecyclerViews, the noResultLayout and the shimmer layout are non-null
 * once inflate returns.
 */
public final class DualListBinding {
   private final ConstraintLayout rootView;
   public final AppCompatImageButton backButton;
   public final LinearLayoutCompat noResultLayout;
   public final RecyclerView rvDiscount;
   public final RecyclerView rvProduct;
   public final ShimmerFrameLayout shimmer;

   private DualListBinding(ConstraintLayout rootView, AppCompatImageButton backButton, LinearLayoutCompat noResultLayout, RecyclerView rvDiscount, RecyclerView rvProduct, ShimmerFrameLayout shimmer) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.noResultLayout = noResultLayout;
      this.rvDiscount = rvDiscount;
      this.rvProduct = rvProduct;
      this.shimmer = shimmer;
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static DualListBinding inflate(LayoutInflater inflater) {
      // With a null parent and attachToRoot false, the inflated root is returned detached, and the
      // caller adds getRoot() to its own hierarchy.
      View root = inflater.inflate(R.layout.dual_list_2, null, false);
      int id = R.id.container;
      RelativeLayout header = ViewBindings.findChildViewById(root, R.id.container);
      if (header != null) {
         id = R.id.helpIcon;
         ImageView helpIcon = ViewBindings.findChildViewById(root, R.id.helpIcon);
         if (helpIcon != null) {
            id = R.id.closeButton;
            // The view with ID closeButton is the one exposed as backButton.
            AppCompatImageButton backButton = ViewBindings.findChildViewById(root, R.id.closeButton);
            if (backButton != null) {
               id = R.id.scrollView;
               NestedScrollView scrollView = ViewBindings.findChildViewById(root, R.id.scrollView);
               if (scrollView != null) {
                  id = R.id.container_066d;
                  // container_066d is exposed as noResultLayout, and firstList and secondList
                  // below become rvDiscount and rvProduct.
                  LinearLayoutCompat noResultLayout = ViewBindings.findChildViewById(root, R.id.container_066d);
                  if (noResultLayout != null) {
                     id = R.id.firstList;
                     RecyclerView rvDiscount = ViewBindings.findChildViewById(root, R.id.firstList);
                     if (rvDiscount != null) {
                        id = R.id.secondList;
                        RecyclerView rvProduct = ViewBindings.findChildViewById(root, R.id.secondList);
                        if (rvProduct != null) {
                           id = R.id.shimmerLayout;
                           ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(root, R.id.shimmerLayout);
                           if (shimmer != null) {
                              id = R.id.contentLayout;
                              LinearLayout statisticsLabelContainer = ViewBindings.findChildViewById(root, R.id.contentLayout);
                              if (statisticsLabelContainer != null) {
                                 id = R.id.statisticsLabel;
                                 TextView statisticsLabel = ViewBindings.findChildViewById(root, R.id.statisticsLabel);
                                 if (statisticsLabel != null) {
                                    id = R.id.titleText;
                                    TextView subtitle = ViewBindings.findChildViewById(root, R.id.titleText);
                                    if (subtitle != null) {
                                       id = R.id.divider;
                                       // The local named title holds the view with ID divider, and
                                       // subtitle above holds titleText; both are checked only for
                                       // presence.
                                       View title = ViewBindings.findChildViewById(root, R.id.divider);
                                       if (title != null) {
                                          // The root is cast to ConstraintLayout, so the layout's
                                          // top element must be one, or this throws
                                          // ClassCastException after all lookups pass.
                                          return new DualListBinding((ConstraintLayout) root, backButton, noResultLayout, rvDiscount, rvProduct, shimmer);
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

      // Reached only when a lookup returned null. For example, a missing secondList leaves id at
      // R.id.secondList, and the message ends in id/secondList.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
