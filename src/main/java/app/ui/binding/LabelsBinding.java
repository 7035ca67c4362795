/*
 * Checks a labels layout for thirteen descendant views and keeps seven of the labels. The root is
 * cast first. Each lookup then records its ID before searching, so a null result can be reported
 * by name at the single exit after the nested chain. The other six views, which are the row, the
 * labels text and four extra labels, must exist but are not stored. No root reference is kept, so
 * the binding offers no getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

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

   public static LabelsBinding bind(View view) {
      // The root must be a ConstraintLayout
      ConstraintLayout root = (ConstraintLayout)view;
      int id = R.id.labelsRow;
      // Lookups search below view, so labelsRow must be a descendant of the root, not the root
      // itself.
      ConstraintLayout labelsRow = ViewBindings.findChildViewById(view, R.id.labelsRow);
      if (labelsRow != null) {
         id = R.id.labels;
         TextView labels = ViewBindings.findChildViewById(view, R.id.labels);
         if (labels != null) {
            id = R.id.firstLabel;
            AppCompatTextView firstLabel = ViewBindings.findChildViewById(view, R.id.firstLabel);
            if (firstLabel != null) {
               id = R.id.secondLabel;
               AppCompatTextView secondLabel = ViewBindings.findChildViewById(view, R.id.secondLabel);
               if (secondLabel != null) {
                  id = R.id.summaryValueTwo;
                  // summaryValueTwo is required here and held as extraFirstLabel, but it is not
                  // passed to the constructor.
                  AppCompatTextView extraFirstLabel = ViewBindings.findChildViewById(view, R.id.summaryValueTwo);
                  if (extraFirstLabel != null) {
                     id = R.id.thirdLabel_0b49;
                     // The ID thirdLabel_0b49 supplies the thirdLabel field.
                     AppCompatTextView thirdLabel = ViewBindings.findChildViewById(view, R.id.thirdLabel_0b49);
                     if (thirdLabel != null) {
                        id = R.id.fourthLabel;
                        AppCompatTextView fourthLabel = ViewBindings.findChildViewById(view, R.id.fourthLabel);
                        if (fourthLabel != null) {
                           id = R.id.extraSecondLabel;
                           AppCompatTextView extraSecondLabel = ViewBindings.findChildViewById(view, R.id.extraSecondLabel);
                           if (extraSecondLabel != null) {
                              id = R.id.tvStatus1;
                              // tvStatus1 is checked as extraThirdLabel; the order of these checks
                              // fixes which ID is reported when several views are missing.
                              AppCompatTextView extraThirdLabel = ViewBindings.findChildViewById(view, R.id.tvStatus1);
                              if (extraThirdLabel != null) {
                                 id = R.id.fifthLabel;
                                 AppCompatTextView fifthLabel = ViewBindings.findChildViewById(view, R.id.fifthLabel);
                                 if (fifthLabel != null) {
                                    id = R.id.sixthLabel;
                                    AppCompatTextView sixthLabel = ViewBindings.findChildViewById(view, R.id.sixthLabel);
                                    if (sixthLabel != null) {
                                       id = R.id.extraFourthLabel;
                                       AppCompatTextView extraFourthLabel = ViewBindings.findChildViewById(view, R.id.extraFourthLabel);
                                       if (extraFourthLabel != null) {
                                          id = R.id.seventhLabel;
                                          AppCompatTextView seventhLabel = ViewBindings.findChildViewById(view, R.id.seventhLabel);
                                          if (seventhLabel != null) {
                                             // Constructor arguments run in field order, from
                                             // first to seventh.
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

      // For example, if fifthLabel is absent, id was last set to R.id.fifthLabel and the message
      // ends in id/fifthLabel.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
