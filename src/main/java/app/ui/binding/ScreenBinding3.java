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

/**
 * Binding over one inflated layout: the root plus every child the screen code reads. All fields
 * are set once in the constructor, and an instance exists only when inflate found every required
 * child.
 */
public final class ScreenBinding3 {
   /**
    * Private, with getRoot as the only accessor; its type requires the layout's top-level view to
    * be a ConstraintLayout.
    */
   private final ConstraintLayout rootView;

   public final View firstView;

   public final View secondView;

   public final AppCompatImageButton closeButton;

   public final ShapeableImageView imageView;

   public final ConstraintLayout contentContainer;

   /**
    * The three included sections share one binding type, so each one wraps a different child view
    * with the same inner structure.
    */
   public final IncludedLayoutBinding firstIncluded;

   public final IncludedLayoutBinding secondIncluded;

   public final IncludedLayoutBinding thirdIncluded;

   public final RecyclerView firstList;

   public final AppCompatTextView firstText;

   public final AppCompatTextView secondText;

   public final RecyclerView secondList;

   public final AppCompatTextView thirdText;

   public final AppCompatTextView fourthText;

   public final TextView firstLabel;

   public final TextView secondLabel;

   public final AppCompatTextView fifthText;

   public final AppCompatTextView sixthText;

   public final TextView thirdLabel;

   public final TextView fourthLabel;

   public final AppCompatTextView seventhText;

   public final AppCompatTextView eighthText;

   public final AppCompatTextView ninthText;

   public final AppCompatTextView tenthText;

   public final AppCompatTextView eleventhText;

   public final TextView fifthLabel;

   public final AppCompatTextView twelfthText;

   public final AppCompatTextView thirteenthText;

   public final AppCompatTextView fourteenthText;

   public final AppCompatTextView fifteenthText;

   public final AppCompatTextView sixteenthText;

   public final TextView sixthLabel;

   public final TextView seventhLabel;

   /**
    * These fields are typed as plain View, so a child of any view class satisfies them; inflate
    * rejects only a null result.
    */
   public final View thirdView;

   public final View fourthView;

   public final View fifthView;

   public final View sixthView;

   public final View seventhView;

   /**
    * Private so that instances come only from inflate. Parameters are matched by position, and
    * many neighbours share a type, so swapping two TextView or View arguments in the call still
    * compiles but binds the wrong widgets.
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
      // Plain stores with no checks; the non-null guarantee comes from inflate, not from here.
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
      // attachToRoot is false, so the returned view is not added to viewGroup and the caller must
      // attach it; viewGroup only supplies layout params for the root.
      final View root = layoutInflater.inflate(2131558571, viewGroup, false);
      // i is reassigned before every lookup, so when the chain stops it holds the id that failed.
      // For example, if the first two checks pass and the third lookup gives null, i is 2131362612
      // and that name is reported. Children after the first missing one are never checked.
      int i = 2131362466;
      // Presence-only check: no field keeps this child, yet removing it from the layout makes
      // inflate throw.
      if ((ConstraintLayout) androidx.activity.p_2.h(root, 2131362466) != null) {
         i = 2131362579;
         // Also required but not stored.
         if ((RelativeLayout) androidx.activity.p_2.h(root, 2131362579) != null) {
            i = 2131362612;
            final View firstView = androidx.activity.p_2.h(root, 2131362612);
            if (firstView != null) {
               i = 2131362615;
               final View secondView = androidx.activity.p_2.h(root, 2131362615);
               if (secondView != null) {
                  i = 2131363019;
                  // The cast runs before the null test, so a child of a different class throws
                  // ClassCastException instead of the missing-view error.
                  final AppCompatImageButton closeButton = (AppCompatImageButton) androidx.activity.p_2.h(root, 2131363019);
                  if (closeButton != null) {
                     i = 2131363100;
                     final ShapeableImageView imageView = (ShapeableImageView) androidx.activity.p_2.h(root, 2131363100);
                     if (imageView != null) {
                        i = 2131363226;
                        final ConstraintLayout contentContainer = (ConstraintLayout) androidx.activity.p_2.h(root, 2131363226);
                        if (contentContainer != null) {
                           i = 2131363448;
                           final View firstIncludedView = androidx.activity.p_2.h(root, 2131363448);
                           if (firstIncludedView != null) {
                              // bind runs as soon as its view is found, so anything it throws
                              // surfaces before the remaining children are checked.
                              final IncludedLayoutBinding firstIncluded = IncludedLayoutBinding.bind(firstIncludedView);
                              i = 2131363449;
                              final View secondIncludedView = androidx.activity.p_2.h(root, 2131363449);
                              if (secondIncludedView != null) {
                                 final IncludedLayoutBinding secondIncluded = IncludedLayoutBinding.bind(secondIncludedView);
                                 i = 2131363450;
                                 final View thirdIncludedView = androidx.activity.p_2.h(root, 2131363450);
                                 if (thirdIncludedView != null) {
                                    final IncludedLayoutBinding thirdIncluded = IncludedLayoutBinding.bind(thirdIncludedView);
                                    i = 2131363651;
                                    // Presence-only, like the first two checks.
                                    if ((ConstraintLayout) androidx.activity.p_2.h(root, 2131363651) != null) {
                                       i = 2131363683;
                                       final RecyclerView firstList = (RecyclerView) androidx.activity.p_2.h(root, 2131363683);
                                       if (firstList != null) {
                                          i = 2131363686;
                                          final AppCompatTextView firstText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131363686);
                                          if (firstText != null) {
                                          i = 2131363719;
                                          final AppCompatTextView secondText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131363719);
                                          if (secondText != null) {
                                          i = 2131363750;
                                          final RecyclerView secondList = (RecyclerView) androidx.activity.p_2.h(root, 2131363750);
                                          if (secondList != null) {
                                          i = 2131363976;
                                          // This TextView, the next three and the LinearLayout
                                          // after them are required but not stored.
                                          if ((TextView) androidx.activity.p_2.h(root, 2131363976) != null) {
                                          i = 2131363991;
                                          if ((TextView) androidx.activity.p_2.h(root, 2131363991) != null) {
                                          i = 2131364004;
                                          if ((TextView) androidx.activity.p_2.h(root, 2131364004) != null) {
                                          i = 2131364005;
                                          if ((TextView) androidx.activity.p_2.h(root, 2131364005) != null) {
                                          i = 2131364052;
                                          if ((LinearLayout) androidx.activity.p_2.h(root, 2131364052) != null) {
                                          i = 2131364225;
                                          final AppCompatTextView thirdText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364225);
                                          if (thirdText != null) {
                                          i = 2131364242;
                                          // Two more presence-only TextViews.
                                          if ((TextView) androidx.activity.p_2.h(root, 2131364242) != null) {
                                          i = 2131364249;
                                          if ((TextView) androidx.activity.p_2.h(root, 2131364249) != null) {
                                          i = 2131364257;
                                          final AppCompatTextView fourthText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364257);
                                          if (fourthText != null) {
                                          i = 2131364363;
                                          final TextView firstLabel = (TextView) androidx.activity.p_2.h(root, 2131364363);
                                          if (firstLabel != null) {
                                          i = 2131364364;
                                          final TextView secondLabel = (TextView) androidx.activity.p_2.h(root, 2131364364);
                                          if (secondLabel != null) {
                                          i = 2131364386;
                                          final AppCompatTextView fifthText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364386);
                                          if (fifthText != null) {
                                          i = 2131364387;
                                          final AppCompatTextView sixthText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364387);
                                          if (sixthText != null) {
                                          i = 2131364424;
                                          final TextView thirdLabel = (TextView) androidx.activity.p_2.h(root, 2131364424);
                                          if (thirdLabel != null) {
                                          i = 2131364451;
                                          final TextView fourthLabel = (TextView) androidx.activity.p_2.h(root, 2131364451);
                                          if (fourthLabel != null) {
                                          i = 2131364456;
                                          final AppCompatTextView seventhText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364456);
                                          if (seventhText != null) {
                                          i = 2131364476;
                                          final AppCompatTextView eighthText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364476);
                                          if (eighthText != null) {
                                          i = 2131364477;
                                          final AppCompatTextView ninthText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364477);
                                          if (ninthText != null) {
                                          i = 2131364489;
                                          final AppCompatTextView tenthText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364489);
                                          if (tenthText != null) {
                                          i = 2131364490;
                                          final AppCompatTextView eleventhText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364490);
                                          if (eleventhText != null) {
                                          i = 2131364549;
                                          final TextView fifthLabel = (TextView) androidx.activity.p_2.h(root, 2131364549);
                                          if (fifthLabel != null) {
                                          i = 2131364566;
                                          final AppCompatTextView twelfthText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364566);
                                          if (twelfthText != null) {
                                          i = 2131364583;
                                          final AppCompatTextView thirteenthText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364583);
                                          if (thirteenthText != null) {
                                          i = 2131364584;
                                          final AppCompatTextView fourteenthText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364584);
                                          if (fourteenthText != null) {
                                          i = 2131364769;
                                          final AppCompatTextView fifteenthText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364769);
                                          if (fifteenthText != null) {
                                          i = 2131364770;
                                          final AppCompatTextView sixteenthText = (AppCompatTextView) androidx.activity.p_2.h(root, 2131364770);
                                          if (sixteenthText != null) {
                                          i = 2131364775;
                                          final TextView sixthLabel = (TextView) androidx.activity.p_2.h(root, 2131364775);
                                          if (sixthLabel != null) {
                                          i = 2131364776;
                                          final TextView seventhLabel = (TextView) androidx.activity.p_2.h(root, 2131364776);
                                          if (seventhLabel != null) {
                                          i = 2131364819;
                                          // Presence-only; the four untyped lookups after it are
                                          // too.
                                          if ((TextView) androidx.activity.p_2.h(root, 2131364819) != null) {
                                          i = 2131364933;
                                          // No cast here, so any view class with this id passes.
                                          if (androidx.activity.p_2.h(root, 2131364933) != null) {
                                          i = 2131364944;
                                          if (androidx.activity.p_2.h(root, 2131364944) != null) {
                                          i = 2131364946;
                                          if (androidx.activity.p_2.h(root, 2131364946) != null) {
                                          i = 2131364947;
                                          if (androidx.activity.p_2.h(root, 2131364947) != null) {
                                          i = 2131364980;
                                          final View thirdView = androidx.activity.p_2.h(root, 2131364980);
                                          if (thirdView != null) {
                                          i = 2131364983;
                                          final View fourthView = androidx.activity.p_2.h(root, 2131364983);
                                          if (fourthView != null) {
                                          i = 2131364984;
                                          final View fifthView = androidx.activity.p_2.h(root, 2131364984);
                                          if (fifthView != null) {
                                          i = 2131364989;
                                          final View sixthView = androidx.activity.p_2.h(root, 2131364989);
                                          if (sixthView != null) {
                                          i = 2131364999;
                                          final View seventhView = androidx.activity.p_2.h(root, 2131364999);
                                          if (seventhView != null) {
                                          // The root cast means the inflated top-level view must
                                          // be a ConstraintLayout, or this throws
                                          // ClassCastException after every child check has already
                                          // passed. Arguments must follow the constructor's
                                          // parameter order exactly.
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
      // Reached only when some lookup gave null. getResourceName throws
      // Resources.NotFoundException if i has no resource name.
      final String missingId = root.getResources().getResourceName(i);
      // Failure is always an exception, never a null return, so callers need no null check on the
      // result; the inflated view is discarded.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Returns the view created by inflate; this is the view to attach, not a child.
    */
   public final ConstraintLayout getRoot() {
      return this.rootView;
   }
}
