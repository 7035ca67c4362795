/*
 * Inflates the detail_3 layout and wraps the views it needs in one immutable holder, so callers
 * reach them as typed fields instead of looking them up by ID. The static inflate method creates
 * the view tree detached from any parent. It then looks up every required child in a fixed order,
 * and several child views are turned into nested bindings. The first missing ID stops the process
 * with a NullPointerException that names that ID. Only when every lookup succeeds does the private
 * constructor run, and getRoot then returns the tree's top view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;

/**
 * Instances come only from inflate, because the constructor is private, so every non-null field
 * has already been checked to exist in the inflated tree.
 */
public final class DetailBinding3 {
  /**
   * Kept private and exposed through getRoot, which lets callers attach or return the whole tree
   * without reaching its inner layout type directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the resource ID coverImage_013d, not by a name matching the field, so renaming
   * the field does not change which view it holds.
   */
  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final ConstraintLayout indicator1;

  /**
   * A nested binding built from the child whose ID is summaryBinding, so its own fields reach
   * views inside that sub-layout.
   */
  @NonNull
  public final FormLayoutBinding layoutBottom;

  /**
   * Built by hand inside inflate from four text children of the priceBlock view, rather than
   * through a bind call.
   */
  @NonNull
  public final StatusRowBinding priceBlock;

  /**
   * Holds the view with ID closeButton; the field name and the layout ID differ.
   */
  @NonNull
  public final AppCompatImageButton productClose;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ActionButtonBinding sectionCard3;

  /**
   * A nested binding for the child whose ID is includedView, not sectionCard4.
   */
  @NonNull
  public final StatusBinding2 sectionCard4;

  /**
   * Holds the view with ID progressBar_06d9.
   */
  @NonNull
  public final ContentLoadingProgressBar subjectProgress;

  @NonNull
  public final RecyclerView subjectRecycler;

  /**
   * Holds the view with ID shimmerLayout.
   */
  @NonNull
  public final ShimmerFrameLayout subjectShimmer;

  /**
   * Holds the LinearLayout whose ID is contentLayout.
   */
  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final AppCompatTextView text10;

  @NonNull
  public final AppCompatTextView text5;

  @NonNull
  public final AppCompatTextView text6;

  @NonNull
  public final AppCompatTextView text7;

  @NonNull
  public final AppCompatTextView text8;

  @NonNull
  public final AppCompatTextView text9;

  @NonNull
  public final AppCompatTextView textView17;

  @NonNull
  public final AppCompatTextView textView18;

  @NonNull
  public final AppCompatTextView textView19;

  /**
   * Stores the references exactly as given, with no checks of its own; inflate has already
   * confirmed that each one was found.
   */
  private DetailBinding3(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView coverImage,
      @NonNull ConstraintLayout indicator1, @NonNull FormLayoutBinding layoutBottom,
      @NonNull StatusRowBinding priceBlock, @NonNull AppCompatImageButton productClose,
      @NonNull NestedScrollView scrollView,
      @NonNull ActionButtonBinding sectionCard3, @NonNull StatusBinding2 sectionCard4,
      @NonNull ContentLoadingProgressBar subjectProgress, @NonNull RecyclerView subjectRecycler,
      @NonNull ShimmerFrameLayout subjectShimmer,
      @NonNull LinearLayout tagsLayout, @NonNull AppCompatTextView text10,
      @NonNull AppCompatTextView text5, @NonNull AppCompatTextView text6,
      @NonNull AppCompatTextView text7, @NonNull AppCompatTextView text8,
      @NonNull AppCompatTextView text9, @NonNull AppCompatTextView textView17,
      @NonNull AppCompatTextView textView18, @NonNull AppCompatTextView textView19) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.indicator1 = indicator1;
    this.layoutBottom = layoutBottom;
    this.priceBlock = priceBlock;
    this.productClose = productClose;
    this.scrollView = scrollView;
    this.sectionCard3 = sectionCard3;
    this.sectionCard4 = sectionCard4;
    this.subjectProgress = subjectProgress;
    this.subjectRecycler = subjectRecycler;
    this.subjectShimmer = subjectShimmer;
    this.tagsLayout = tagsLayout;
    this.text10 = text10;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
  }

  /**
   * Returns the same root view that inflate cast to ConstraintLayout, so it is the top of the
   * inflated detail_3 tree.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException if any required view is absent, and ClassCastException if the
   * layout root or the priceBlock view is not a ConstraintLayout. A null parent is accepted,
   * because the parent is only used for layout parameters.
   */
  @NonNull
  public static DetailBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Passing false creates layout parameters from parent but leaves the view unattached, so the
    // caller decides when to add getRoot to a container.
    View rootView = inflater.inflate(R.layout.detail_3, parent, false);
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the error at its end, skipping the
    // constructor call. Whatever value id holds at that moment decides which resource name appears
    // in the message.
    missingId: {
      id = R.id.coverImage_013d;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.coverText;
      AppCompatTextView coverText = ViewBindings.findChildViewById(rootView, id);
      if (coverText == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      View detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }
      DetailLayoutBinding.bind(detailLayout);

      id = R.id.indicator1;
      ConstraintLayout indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      Chip indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.indicator3;
      Chip indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.indicator4;
      CardView indicator4 = ViewBindings.findChildViewById(rootView, id);
      if (indicator4 == null) {
        break missingId;
      }

      id = R.id.indicator5;
      ConstraintLayout indicator5 = ViewBindings.findChildViewById(rootView, id);
      if (indicator5 == null) {
        break missingId;
      }

      id = R.id.indicator6;
      ConstraintLayout indicator6 = ViewBindings.findChildViewById(rootView, id);
      if (indicator6 == null) {
        break missingId;
      }

      id = R.id.summaryBinding;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Binding happens as soon as the child is found, before the remaining lookups run.
      FormLayoutBinding binding_layoutBottom = FormLayoutBinding.bind(layoutBottom);

      id = R.id.container;
      // Looked up only to confirm it exists; the result is not passed to the constructor.
      RelativeLayout lootboxSheetCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lootboxSheetCurrency == null) {
        break missingId;
      }

      id = R.id.priceBlock;
      View pricsBlock = ViewBindings.findChildViewById(rootView, id);
      if (pricsBlock == null) {
        break missingId;
      }
      // Stays null unless all four child lookups succeed, so the null check after the inner block
      // tells success from an early break.
      StatusRowBinding binding_pricsBlock = null;
      int childId;
      // Searches inside pricsBlock rather than rootView, and records the attempted ID in childId
      // so a missing child can be reported separately from the outer id.
      missingChildId: {
        childId = R.id.firstText;
        TextView firstPriceText = ViewBindings.findChildViewById(pricsBlock, childId);
        if (firstPriceText == null) {
          break missingChildId;
        }

        childId = R.id.subtitleText;
        AppCompatTextView secondPriceText = ViewBindings.findChildViewById(pricsBlock, childId);
        if (secondPriceText == null) {
          break missingChildId;
        }

        childId = R.id.footerText;
        TextView thirdPriceText = ViewBindings.findChildViewById(pricsBlock, childId);
        if (thirdPriceText == null) {
          break missingChildId;
        }

        childId = R.id.fourthPriceText;
        TextView fourthPriceText = ViewBindings.findChildViewById(pricsBlock, childId);
        if (fourthPriceText == null) {
          break missingChildId;
        }

        // Casts the priceBlock view itself to ConstraintLayout to serve as the nested binding's
        // root; any other view type would throw here.
        binding_pricsBlock = new StatusRowBinding((ConstraintLayout) pricsBlock, firstPriceText,
            secondPriceText, thirdPriceText, fourthPriceText);
      }
      // A missing price child throws right here with the child's name, because reusing break
      // missingId would report the outer id, which still holds priceBlock.
      if (binding_pricsBlock == null) {
        String missingChildName = pricsBlock.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingChildName));
      }

      id = R.id.closeButton;
      AppCompatImageButton productClose = ViewBindings.findChildViewById(rootView, id);
      if (productClose == null) {
        break missingId;
      }

      // Checked for presence only and then dropped, like the other lookups whose results never
      // reach the constructor.
      id = R.id.productSpinnerWrapper;
      LinearLayoutCompat productSpinnerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productSpinnerWrapper == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sectionCard3;
      View sectionCard3 = ViewBindings.findChildViewById(rootView, id);
      if (sectionCard3 == null) {
        break missingId;
      }
      ActionButtonBinding binding_sectionCard3 = ActionButtonBinding.bind(sectionCard3);

      id = R.id.includedView;
      View sectionCard4 = ViewBindings.findChildViewById(rootView, id);
      if (sectionCard4 == null) {
        break missingId;
      }
      StatusBinding2 binding_sectionCard4 = StatusBinding2.bind(sectionCard4);

      id = R.id.progressBar_06d9;
      ContentLoadingProgressBar subjectProgress = ViewBindings.findChildViewById(rootView, id);
      if (subjectProgress == null) {
        break missingId;
      }

      id = R.id.subjectRecycler;
      RecyclerView subjectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subjectRecycler == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout subjectShimmer = ViewBindings.findChildViewById(rootView, id);
      if (subjectShimmer == null) {
        break missingId;
      }

      id = R.id.subjectTitle;
      AppCompatTextView subjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (subjectTitle == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.text10;
      AppCompatTextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text5;
      AppCompatTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      AppCompatTextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      AppCompatTextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text8;
      AppCompatTextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.text9;
      AppCompatTextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      // Each of these cast-and-compare checks only enforces that the view exists; nothing from it
      // is kept.
      id = R.id.promptDebressingDescription;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.textView17;
      AppCompatTextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.resetAssignCardsButton;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.rightPromptResettingButton;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.textView18;
      AppCompatTextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      AppCompatTextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // The views from titleText down to view5 are required as well, though none of them becomes a
      // field. Removing any of them from the layout still makes inflate throw.
      id = R.id.titleText;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.divider;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded. The root cast assumes detail_3's top
      // element is a ConstraintLayout.
      return new DetailBinding3((ConstraintLayout) rootView, coverImage, indicator1,
          binding_layoutBottom, binding_pricsBlock, productClose, scrollView,
          binding_sectionCard3, binding_sectionCard4, subjectProgress, subjectRecycler,
          subjectShimmer, tagsLayout, text10, text5, text6, text7, text8, text9, textView17,
          textView18, textView19);
    }
    // Runs only after a break. For example, if every view up to text6 exists but text7 does not,
    // id holds R.id.text7. The message then ends with the name that getResourceName returns, in
    // package:type/entry form, ending in id/text7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
