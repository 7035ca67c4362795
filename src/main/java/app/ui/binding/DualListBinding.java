package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.p_2;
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

   /**
    * Inflates with no parent, so the root's layout_ attributes are not applied. The root must be a
    * ConstraintLayout, or the final cast throws ClassCastException.
    */
   public static DualListBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(2131558647, null, false);
      // id always holds the view about to be looked up, so the exception names the first one that
      // is absent.
      int id = 2131362579;
      RelativeLayout header = (RelativeLayout) p_2.h(root, 2131362579);
      if (header != null) {
         id = 2131362944;
         ImageView helpIcon = (ImageView) p_2.h(root, 2131362944);
         if (helpIcon != null) {
            id = 2131363019;
            AppCompatImageButton backButton = (AppCompatImageButton) p_2.h(root, 2131363019);
            if (backButton != null) {
               id = 2131363430;
               NestedScrollView scrollView = (NestedScrollView) p_2.h(root, 2131363430);
               if (scrollView != null) {
                  id = 2131363437;
                  LinearLayoutCompat noResultLayout = (LinearLayoutCompat) p_2.h(root, 2131363437);
                  if (noResultLayout != null) {
                     id = 2131363696;
                     RecyclerView rvDiscount = (RecyclerView) p_2.h(root, 2131363696);
                     if (rvDiscount != null) {
                        id = 2131363742;
                        RecyclerView rvProduct = (RecyclerView) p_2.h(root, 2131363742);
                        if (rvProduct != null) {
                           id = 2131363804;
                           ShimmerFrameLayout shimmer = (ShimmerFrameLayout) p_2.h(root, 2131363804);
                           if (shimmer != null) {
                              id = 2131364052;
                              // The statistics label views, header, help icon, scroll view and
                              // title are only checked for presence and are not stored.
                              LinearLayout statisticsLabelContainer = (LinearLayout) p_2.h(root, 2131364052);
                              if (statisticsLabelContainer != null) {
                                 id = 2131364559;
                                 TextView statisticsLabel = (TextView) p_2.h(root, 2131364559);
                                 if (statisticsLabel != null) {
                                    id = 2131364819;
                                    TextView subtitle = (TextView) p_2.h(root, 2131364819);
                                    if (subtitle != null) {
                                       id = 2131364933;
                                       View title = p_2.h(root, 2131364933);
                                       if (title != null) {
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

      // This is reached only after a null lookup. The message carries the resource name of id, and
      // getResourceName throws Resources.NotFoundException if the id has none.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
