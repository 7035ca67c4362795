package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes the seven labels only. There is no getRoot, so callers must keep their own reference to
 * the bound view.
 */
public final class LabelsBinding {
   public final AppCompatTextView firstLabel;
   public final AppCompatTextView secondLabel;
   public final AppCompatTextView thirdLabel;
   public final AppCompatTextView fourthLabel;
   public final AppCompatTextView fifthLabel;
   public final AppCompatTextView sixthLabel;
   public final AppCompatTextView seventhLabel;

   private LabelsBinding(AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel, AppCompatTextView fourthLabel, AppCompatTextView fifthLabel, AppCompatTextView sixthLabel, AppCompatTextView seventhLabel) {
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.thirdLabel = thirdLabel;
      this.fourthLabel = fourthLabel;
      this.fifthLabel = fifthLabel;
      this.sixthLabel = sixthLabel;
      this.seventhLabel = seventhLabel;
   }

   /**
    * The cast runs before any lookup, so a view that is not a ConstraintLayout fails with
    * ClassCastException rather than the missing-view message.
    */
   public static LabelsBinding bind(View view) {
      // The root must be a ConstraintLayout
      ConstraintLayout root = (ConstraintLayout)view;
      // id tracks the view about to be looked up, so the exception names the first one absent. Any
      // new lookup needs its own id assignment placed just before it.
      int id = 2131363600;
      ConstraintLayout labelsRow = (ConstraintLayout) p_2.h(view, 2131363600);
      if (labelsRow != null) {
         id = 2131364005;
         TextView labels = (TextView) p_2.h(view, 2131364005);
         if (labels != null) {
            id = 2131364276;
            AppCompatTextView firstLabel = (AppCompatTextView) p_2.h(view, 2131364276);
            if (firstLabel != null) {
               id = 2131364279;
               AppCompatTextView secondLabel = (AppCompatTextView) p_2.h(view, 2131364279);
               if (secondLabel != null) {
                  id = 2131364680;
                  // The extra labels, labelsRow and labels must exist but are not passed to the
                  // constructor. As a result, field order differs from lookup order: thirdLabel is
                  // the sixth lookup.
                  AppCompatTextView extraFirstLabel = (AppCompatTextView) p_2.h(view, 2131364680);
                  if (extraFirstLabel != null) {
                     id = 2131364681;
                     AppCompatTextView thirdLabel = (AppCompatTextView) p_2.h(view, 2131364681);
                     if (thirdLabel != null) {
                        id = 2131364682;
                        AppCompatTextView fourthLabel = (AppCompatTextView) p_2.h(view, 2131364682);
                        if (fourthLabel != null) {
                           id = 2131364685;
                           AppCompatTextView extraSecondLabel = (AppCompatTextView) p_2.h(view, 2131364685);
                           if (extraSecondLabel != null) {
                              id = 2131364822;
                              AppCompatTextView extraThirdLabel = (AppCompatTextView) p_2.h(view, 2131364822);
                              if (extraThirdLabel != null) {
                                 id = 2131364823;
                                 AppCompatTextView fifthLabel = (AppCompatTextView) p_2.h(view, 2131364823);
                                 if (fifthLabel != null) {
                                    id = 2131364825;
                                    AppCompatTextView sixthLabel = (AppCompatTextView) p_2.h(view, 2131364825);
                                    if (sixthLabel != null) {
                                       id = 2131364826;
                                       AppCompatTextView extraFourthLabel = (AppCompatTextView) p_2.h(view, 2131364826);
                                       if (extraFourthLabel != null) {
                                          id = 2131364827;
                                          AppCompatTextView seventhLabel = (AppCompatTextView) p_2.h(view, 2131364827);
                                          if (seventhLabel != null) {
                                             return new LabelsBinding(firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel);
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

      // This is reached only after a null lookup. getResourceName converts id to its resource
      // name, or throws Resources.NotFoundException if it has none.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
