/*
 * Inflates the screen_3 layout and exposes typed references to its children, including three
 * nested bindings built from included layouts. inflate walks one long chain of lookups under the
 * root. Before each lookup it stores that child's id in i, and the first null result drops out of
 * the chain to a single throw that names i. Several children are looked up only to prove they
 * exist and are not kept. The rest are passed by position to the private constructor, so the order
 * of arguments must match the order of the fields they fill. Field names are ordinal and do not
 * follow the layout ids, so each field's comment gives the id it comes from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ScreenBinding3 {
   /**
    * Root of the inflated layout, cast from the View the inflater returned; reachable only through
    * getRoot.
    */
   private final ConstraintLayout rootView;

   /**
    * Filled from the child with id dividerView.
    */
   public final View firstView;

   /**
    * Filled from the child with id secondView.
    */
   public final View secondView;

   /**
    * From closeButton; the layout must declare an AppCompatImageButton or a subclass there, or the
    * cast in inflate fails.
    */
   public final AppCompatImageButton closeButton;

   /**
    * From avatarImage_051c.
    */
   public final ShapeableImageView imageView;

   /**
    * From buttonContainer, a ConstraintLayout separate from the root.
    */
   public final ConstraintLayout contentContainer;

   /**
    * Result of IncludedLayoutBinding.bind on the view with id optionOneBinding; secondIncluded and
    * thirdIncluded come from optionTwoBinding and optionThreeBinding in that order.
    */
   public final IncludedLayoutBinding firstIncluded;

   public final IncludedLayoutBinding secondIncluded;

   public final IncludedLayoutBinding thirdIncluded;

   /**
    * From listTwo.
    */
   public final RecyclerView firstList;

   /**
    * From listThree, cast to AppCompatTextView.
    */
   public final AppCompatTextView firstText;

   /**
    * From listSecond.
    */
   public final AppCompatTextView secondText;

   /**
    * From listFour.
    */
   public final RecyclerView secondList;

   /**
    * From subtitleLabel.
    */
   public final AppCompatTextView thirdText;

   /**
    * From expandedText.
    */
   public final AppCompatTextView fourthText;

   /**
    * From helperText; this field and secondLabel (from counterText) are plain TextViews, not
    * AppCompatTextViews.
    */
   public final TextView firstLabel;

   public final TextView secondLabel;

   /**
    * From actionLabelOne; sixthText follows from actionLabelTwo.
    */
   public final AppCompatTextView fifthText;

   public final AppCompatTextView sixthText;

   /**
    * From footerSecondValue.
    */
   public final TextView thirdLabel;

   /**
    * From subtitleText, a different id from the subtitleLabel behind thirdText.
    */
   public final TextView fourthLabel;

   /**
    * seventhText through eleventhText come, in order, from priceLabel, subtotalLabel, taxLabel,
    * shippingLabel and feeLabel.
    */
   public final AppCompatTextView seventhText;

   public final AppCompatTextView eighthText;

   public final AppCompatTextView ninthText;

   public final AppCompatTextView tenthText;

   public final AppCompatTextView eleventhText;

   /**
    * From valueText_0ac5.
    */
   public final TextView fifthLabel;

   /**
    * twelfthText through sixteenthText come, in order, from couponLabel, badgeLabel, statusLabel,
    * timeLabel and summaryLabel.
    */
   public final AppCompatTextView twelfthText;

   public final AppCompatTextView thirteenthText;

   public final AppCompatTextView fourteenthText;

   public final AppCompatTextView fifteenthText;

   public final AppCompatTextView sixteenthText;

   /**
    * From warningText; seventhLabel follows from infoText.
    */
   public final TextView sixthLabel;

   public final TextView seventhLabel;

   /**
    * thirdView through seventhView come, in order, from topDivider_0c74, middleDivider,
    * bottomDivider, sideDivider and footerDivider, all typed only as View.
    */
   public final View thirdView;

   public final View fourthView;

   public final View fifthView;

   public final View sixthView;

   public final View seventhView;

   /**
    * Private, so an instance exists only after inflate has checked every argument against null;
    * arguments are positional, so swapping two of the same type would still compile but bind the
    * wrong views to the fields.
    */
   private ScreenBinding3(
           ConstraintLayout rootView,
           View firstView,
           View secondView,
           AppCompatImageButton closeButton,
           ShapeableImageView imageView,
           ConstraintLayout contentContainer,
           IncludedLayoutBinding firstIncluded,
           IncludedLayoutBinding secondIncluded,
           IncludedLayoutBinding thirdIncluded,
           RecyclerView firstList,
           AppCompatTextView firstText,
           AppCompatTextView secondText,
           RecyclerView secondList,
           AppCompatTextView thirdText,
           AppCompatTextView fourthText,
           TextView firstLabel,
           TextView secondLabel,
           AppCompatTextView fifthText,
           AppCompatTextView sixthText,
           TextView thirdLabel,
           TextView fourthLabel,
           AppCompatTextView seventhText,
           AppCompatTextView eighthText,
           AppCompatTextView ninthText,
           AppCompatTextView tenthText,
           AppCompatTextView eleventhText,
           TextView fifthLabel,
           AppCompatTextView twelfthText,
           AppCompatTextView thirteenthText,
           AppCompatTextView fourteenthText,
           AppCompatTextView fifteenthText,
           AppCompatTextView sixteenthText,
           TextView sixthLabel,
           TextView seventhLabel,
           View thirdView,
           View fourthView,
           View fifthView,
           View sixthView,
           View seventhView
   ) {
      this.rootView = rootView;
      this.firstView = firstView;
      this.secondView = secondView;
      this.closeButton = closeButton;
      this.imageView = imageView;
      this.contentContainer = contentContainer;
      this.firstIncluded = firstIncluded;
      this.secondIncluded = secondIncluded;
      this.thirdIncluded = thirdIncluded;
      this.firstList = firstList;
      this.firstText = firstText;
      this.secondText = secondText;
      this.secondList = secondList;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.fifthText = fifthText;
      this.sixthText = sixthText;
      this.thirdLabel = thirdLabel;
      this.fourthLabel = fourthLabel;
      this.seventhText = seventhText;
      this.eighthText = eighthText;
      this.ninthText = ninthText;
      this.tenthText = tenthText;
      this.eleventhText = eleventhText;
      this.fifthLabel = fifthLabel;
      this.twelfthText = twelfthText;
      this.thirteenthText = thirteenthText;
      this.fourteenthText = fourteenthText;
      this.fifteenthText = fifteenthText;
      this.sixteenthText = sixteenthText;
      this.sixthLabel = sixthLabel;
      this.seventhLabel = seventhLabel;
      this.thirdView = thirdView;
      this.fourthView = fourthView;
      this.fifthView = fifthView;
      this.sixthView = sixthView;
      this.seventhView = seventhView;
   }

   // Every required child must be present; i tracks the id reported when one is missing.
   public static ScreenBinding3 inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
      // attachToRoot is false: viewGroup can inform the layout parameters, but the new view is not
      // added to it, so the caller must attach getRoot().
      final View root = layoutInflater.inflate(R.layout.screen_3, viewGroup, false);
      // constraintLayout_02a2 is the first required child; i starts on its id so that a failure at
      // this first step is reported correctly.
      int i = R.id.constraintLayout_02a2;
      if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.constraintLayout_02a2) != null) {
         i = R.id.container;
         // container must be present and is cast to RelativeLayout, but no reference to it is
         // kept.
         if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.container) != null) {
            i = R.id.dividerView;
            final View firstView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.dividerView);
            if (firstView != null) {
               i = R.id.secondView;
               final View secondView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.secondView);
               if (secondView != null) {
                  i = R.id.closeButton;
                  final AppCompatImageButton closeButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.closeButton);
                  if (closeButton != null) {
                     i = R.id.avatarImage_051c;
                     final ShapeableImageView imageView = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.avatarImage_051c);
                     if (imageView != null) {
                        i = R.id.buttonContainer;
                        final ConstraintLayout contentContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.buttonContainer);
                        if (contentContainer != null) {
                           i = R.id.optionOneBinding;
                           // The included layout's root view is found first, and bind is called
                           // only once that view is known to be non-null.
                           final View firstIncludedView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.optionOneBinding);
                           if (firstIncludedView != null) {
                              // bind runs partway through the chain, so its result is discarded if
                              // any later lookup fails.
                              final IncludedLayoutBinding firstIncluded = IncludedLayoutBinding.bind(firstIncludedView);
                              i = R.id.optionTwoBinding;
                              final View secondIncludedView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.optionTwoBinding);
                              if (secondIncludedView != null) {
                                 final IncludedLayoutBinding secondIncluded = IncludedLayoutBinding.bind(secondIncludedView);
                                 i = R.id.optionThreeBinding;
                                 final View thirdIncludedView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.optionThreeBinding);
                                 if (thirdIncludedView != null) {
                                    final IncludedLayoutBinding thirdIncluded = IncludedLayoutBinding.bind(thirdIncludedView);
                                    // constraint is another presence-only check before the list
                                    // views are fetched.
                                    i = R.id.constraint;
                                    if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.constraint) != null) {
                                       i = R.id.listTwo;
                                       final RecyclerView firstList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.listTwo);
                                       if (firstList != null) {
                                          i = R.id.listThree;
                                          final AppCompatTextView firstText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.listThree);
                                          if (firstText != null) {
                                          // The indentation stops growing here, but each if still
                                          // nests inside the one before it; the run of closing
                                          // braces after the return must stay matched to these
                                          // ifs.
                                          i = R.id.listSecond;
                                          final AppCompatTextView secondText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.listSecond);
                                          if (secondText != null) {
                                          i = R.id.listFour;
                                          final RecyclerView secondList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.listFour);
                                          if (secondList != null) {
                                          i = R.id.groupTitleText;
                                          // groupTitleText, pill1Text, textView_08a4, labels and
                                          // contentLayout are presence-only checks, and none of
                                          // them reaches the constructor.
                                          if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.groupTitleText) != null) {
                                          i = R.id.pill1Text;
                                          if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.pill1Text) != null) {
                                          i = R.id.textView_08a4;
                                          if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.textView_08a4) != null) {
                                          i = R.id.labels;
                                          if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.labels) != null) {
                                          i = R.id.contentLayout;
                                          if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.contentLayout) != null) {
                                          i = R.id.subtitleLabel;
                                          final AppCompatTextView thirdText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.subtitleLabel);
                                          if (thirdText != null) {
                                          i = R.id.errorText;
                                          // errorText and hintText_0999 are likewise required but
                                          // not kept.
                                          if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.errorText) != null) {
                                          i = R.id.hintText_0999;
                                          if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.hintText_0999) != null) {
                                          i = R.id.expandedText;
                                          final AppCompatTextView fourthText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.expandedText);
                                          if (fourthText != null) {
                                          i = R.id.helperText;
                                          final TextView firstLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.helperText);
                                          if (firstLabel != null) {
                                          i = R.id.counterText;
                                          final TextView secondLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.counterText);
                                          if (secondLabel != null) {
                                          i = R.id.actionLabelOne;
                                          final AppCompatTextView fifthText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.actionLabelOne);
                                          if (fifthText != null) {
                                          i = R.id.actionLabelTwo;
                                          final AppCompatTextView sixthText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.actionLabelTwo);
                                          if (sixthText != null) {
                                          i = R.id.footerSecondValue;
                                          final TextView thirdLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.footerSecondValue);
                                          if (thirdLabel != null) {
                                          i = R.id.subtitleText;
                                          // subtitleText is looked up separately from
                                          // subtitleLabel above, and both must exist.
                                          final TextView fourthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.subtitleText);
                                          if (fourthLabel != null) {
                                          i = R.id.priceLabel;
                                          final AppCompatTextView seventhText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.priceLabel);
                                          if (seventhText != null) {
                                          i = R.id.subtotalLabel;
                                          final AppCompatTextView eighthText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.subtotalLabel);
                                          if (eighthText != null) {
                                          i = R.id.taxLabel;
                                          final AppCompatTextView ninthText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.taxLabel);
                                          if (ninthText != null) {
                                          i = R.id.shippingLabel;
                                          final AppCompatTextView tenthText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.shippingLabel);
                                          if (tenthText != null) {
                                          i = R.id.feeLabel;
                                          final AppCompatTextView eleventhText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.feeLabel);
                                          if (eleventhText != null) {
                                          i = R.id.valueText_0ac5;
                                          final TextView fifthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.valueText_0ac5);
                                          if (fifthLabel != null) {
                                          i = R.id.couponLabel;
                                          final AppCompatTextView twelfthText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.couponLabel);
                                          if (twelfthText != null) {
                                          i = R.id.badgeLabel;
                                          final AppCompatTextView thirteenthText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.badgeLabel);
                                          if (thirteenthText != null) {
                                          i = R.id.statusLabel;
                                          final AppCompatTextView fourteenthText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.statusLabel);
                                          if (fourteenthText != null) {
                                          i = R.id.timeLabel;
                                          final AppCompatTextView fifteenthText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.timeLabel);
                                          if (fifteenthText != null) {
                                          i = R.id.summaryLabel;
                                          final AppCompatTextView sixteenthText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.summaryLabel);
                                          if (sixteenthText != null) {
                                          i = R.id.warningText;
                                          final TextView sixthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.warningText);
                                          if (sixthLabel != null) {
                                          i = R.id.infoText;
                                          final TextView seventhLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.infoText);
                                          if (seventhLabel != null) {
                                          // titleText, divider, space3, view_0c52 and
                                          // dividerView_0c53 are required but discarded; the last
                                          // four are tested as plain View with no cast.
                                          i = R.id.titleText;
                                          if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.titleText) != null) {
                                          i = R.id.divider;
                                          if (androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.divider) != null) {
                                          i = R.id.space3;
                                          if (androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.space3) != null) {
                                          i = R.id.view_0c52;
                                          if (androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.view_0c52) != null) {
                                          i = R.id.dividerView_0c53;
                                          if (androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.dividerView_0c53) != null) {
                                          i = R.id.topDivider_0c74;
                                          // The five views fetched from here on are stored as
                                          // plain View and fill thirdView through seventhView.
                                          final View thirdView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.topDivider_0c74);
                                          if (thirdView != null) {
                                          i = R.id.middleDivider;
                                          final View fourthView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.middleDivider);
                                          if (fourthView != null) {
                                          i = R.id.bottomDivider;
                                          final View fifthView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.bottomDivider);
                                          if (fifthView != null) {
                                          i = R.id.sideDivider;
                                          final View sixthView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.sideDivider);
                                          if (sixthView != null) {
                                          i = R.id.footerDivider;
                                          final View seventhView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.footerDivider);
                                          if (seventhView != null) {
                                          // Reached only when every lookup in the chain returned
                                          // non-null; the root cast requires the top element of
                                          // screen_3 to be a ConstraintLayout, or a
                                          // ClassCastException is thrown here.
                                          return new ScreenBinding3((ConstraintLayout) root,
                                             firstView, secondView, closeButton, imageView, contentContainer,
                                             firstIncluded, secondIncluded, thirdIncluded, firstList, firstText,
                                             secondText, secondList, thirdText, fourthText, firstLabel, secondLabel,
                                             fifthText, sixthText, thirdLabel, fourthLabel, seventhText, eighthText,
                                             ninthText, tenthText, eleventhText, fifthLabel, twelfthText,
                                             thirteenthText, fourteenthText, fifteenthText, sixteenthText,
                                             sixthLabel, seventhLabel, thirdView, fourthView, fifthView, sixthView,
                                             seventhView);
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
      // Every failed check falls through the closing braces to this line, with i still holding the
      // id set just before that check; for example, if avatarImage_051c and footerDivider are both
      // missing, the chain stops at avatarImage_051c, and only that name appears in the message,
      // in the form package:id/avatarImage_051c.
      final String missingId = root.getResources().getResourceName(i);
      // Throwing here means inflate never returns a binding with a null field.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Returns the same root instance on every call; it is attached to a parent only if the caller
    * has added it.
    */
   public final ConstraintLayout getRoot() {
      return this.rootView;
   }
}
