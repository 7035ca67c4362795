/*
 * Holds view references for three different layouts under one set of field names, and
 * layoutVariant records which constructor filled them. The constructors do no lookups; they store
 * views their caller supplies. The fields are typed View, TextView or Object so that one name can
 * carry a different widget per variant. For example, primaryButton is a Button in variant 0, an
 * ExtendedFloatingActionButton in variant 1 and a MaterialButton in variant 2. inflate is the only
 * factory declared here, and it builds variant 2 from the detail_screen layout. Callers read
 * layoutVariant before casting any field back to a concrete widget type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cyrara.app.view.base.NonScrollingExpandableListView;

/**
 * View binding with three layout variants.
 */
public final class DetailScreenBinding {

  /**
   * This is the root of whichever layout was bound. The constructor parameter types make it a
   * CoordinatorLayout in variants 0 and 1 and a ConstraintLayout in variant 2.
   */
  @NonNull private final ViewGroup rootGroup;

  @NonNull public final AppCompatImageButton menuButton;

  /**
   * Declared as Button because all three variants pass a Button subclass: a Button, an
   * ExtendedFloatingActionButton and a MaterialButton.
   */
  @NonNull public final Button primaryButton;

  /**
   * Declared as View because it holds a Button in variant 0, a TextView in variant 1 and a
   * ConstraintLayout in variant 2.
   */
  @NonNull public final View secondaryButton;

  /**
   * rowOne, rowTwo and rowThree are views in variant 0 and variant 2, with rowThree being a
   * ContentLoadingProgressBar in variant 0. In variant 1 all three are TextViews.
   */
  @NonNull public final View rowOne;

  @NonNull public final View rowTwo;

  @NonNull public final View rowThree;

  @NonNull public final View shimmerLayout;

  @NonNull public final View cardView;

  /**
   * listView is a RecyclerView in variants 0 and 2 but a TextView in variant 1. Casting it without
   * checking layoutVariant therefore risks a ClassCastException.
   */
  @NonNull public final View listView;

  /**
   * imageView receives an ImageView in variants 0 and 1 and a LinearLayoutCompat in variant 2.
   */
  @NonNull public final View imageView;

  @NonNull public final TextView contentText;

  @NonNull public final View bodyText;

  /**
   * Typed TextView because it receives a MaterialButton in variants 0 and 2 and a plain TextView
   * in variant 1, and MaterialButton is a TextView subclass.
   */
  @NonNull public final TextView headerText;

  /**
   * These four fields are AppCompatTextView in every variant, so they can be used without a cast
   * whatever layoutVariant is.
   */
  @NonNull public final AppCompatTextView titleText;
  @NonNull public final AppCompatTextView primaryText;
  @NonNull public final AppCompatTextView secondaryText;
  @NonNull public final AppCompatTextView tertiaryText;

  /**
   * These are typed Object because their values range from nested bindings to plain views. Variant
   * 0 passes a ViewWrapper and ConstraintRootBinding instances. Variant 2 passes
   * SummaryPanelBinding instances. Variant 1 passes views such as a RangeSlider, a LinearLayout
   * and a SwitchMaterial. Callers have to test layoutVariant and then cast.
   */
  @NonNull public final Object placeholderOne;
  @NonNull public final Object placeholderTwo;
  @NonNull public final Object placeholderThree;
  @NonNull public final Object placeholderFour;
  @NonNull public final Object placeholderFive;
  @NonNull public final Object footerRow;
  @NonNull public final Object spacer;
  @NonNull public final Object switchControl;

  /** Which of the three layouts this binding was built from. */
  public final int layoutVariant;

  /**
   * Variant 0 constructor. It stores each argument unchecked, so non-nullness depends on callers
   * honouring the annotations. Some arguments land in fields whose names do not describe them. For
   * example, the ContentLoadingProgressBar goes to rowThree and the NestedScrollView to cardView.
   */
  public DetailScreenBinding(
      @NonNull CoordinatorLayout rootGroup,
      @NonNull Button primaryButton,
      @NonNull MaterialButton headerText,
      @NonNull Button secondaryButton,
      @NonNull RelativeLayout bodyText,
      @NonNull ImageView imageView,
      @NonNull AppCompatImageButton menuButton,
      @NonNull AppCompatTextView titleText,
      @NonNull LinearLayoutCompat rowOne,
      @NonNull ContentLoadingProgressBar rowThree,
      @NonNull RecyclerView listView,
      @NonNull NestedScrollView cardView,
      @NonNull ViewWrapper placeholderOne,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ConstraintRootBinding placeholderTwo,
      @NonNull ConstraintRootBinding placeholderThree,
      @NonNull ConstraintRootBinding placeholderFour,
      @NonNull ConstraintRootBinding placeholderFive,
      @NonNull ConstraintRootBinding footerRow,
      @NonNull ConstraintRootBinding spacer,
      @NonNull ConstraintRootBinding switchControl,
      @NonNull LinearLayoutCompat rowTwo,
      @NonNull AppCompatTextView primaryText,
      @NonNull TextView contentText,
      @NonNull AppCompatTextView secondaryText,
      @NonNull AppCompatTextView tertiaryText) {
    // Variant 0 tags the field types listed in this constructor's signature. Callers read it
    // before casting the View- and Object-typed fields.
    this.layoutVariant = 0;
    this.rootGroup = rootGroup;
    this.primaryButton = primaryButton;
    this.headerText = headerText;
    this.secondaryButton = secondaryButton;
    this.bodyText = bodyText;
    this.imageView = imageView;
    this.menuButton = menuButton;
    this.titleText = titleText;
    this.rowOne = rowOne;
    this.rowThree = rowThree;
    this.listView = listView;
    this.cardView = cardView;
    this.placeholderOne = placeholderOne;
    this.shimmerLayout = shimmerLayout;
    this.placeholderTwo = placeholderTwo;
    this.placeholderThree = placeholderThree;
    this.placeholderFour = placeholderFour;
    this.placeholderFive = placeholderFive;
    this.footerRow = footerRow;
    this.spacer = spacer;
    this.switchControl = switchControl;
    this.rowTwo = rowTwo;
    this.primaryText = primaryText;
    this.contentText = contentText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  /**
   * Variant 1 constructor. Most slots receive plain TextViews, including the three rows, listView,
   * cardView and the first two placeholders. imageView, placeholderThree and placeholderFour get
   * ImageViews, and placeholderFive gets a NonScrollingExpandableListView.
   */
  public DetailScreenBinding(
      @NonNull CoordinatorLayout rootGroup,
      @NonNull ExtendedFloatingActionButton primaryButton,
      @NonNull TextView contentText,
      @NonNull TextView secondaryButton,
      @NonNull TextView headerText,
      @NonNull TextView bodyText,
      @NonNull TextView rowOne,
      @NonNull TextView rowTwo,
      @NonNull TextView rowThree,
      @NonNull TextView listView,
      @NonNull TextView cardView,
      @NonNull TextView placeholderOne,
      @NonNull TextView shimmerLayout,
      @NonNull TextView placeholderTwo,
      @NonNull AppCompatTextView titleText,
      @NonNull ImageView imageView,
      @NonNull ImageView placeholderThree,
      @NonNull ImageView placeholderFour,
      @NonNull NonScrollingExpandableListView placeholderFive,
      @NonNull AppCompatImageButton menuButton,
      @NonNull RangeSlider footerRow,
      @NonNull LinearLayout spacer,
      @NonNull SwitchMaterial switchControl,
      @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText,
      @NonNull AppCompatTextView tertiaryText) {
    this.layoutVariant = 1;
    this.rootGroup = rootGroup;
    this.primaryButton = primaryButton;
    this.contentText = contentText;
    this.secondaryButton = secondaryButton;
    this.headerText = headerText;
    this.bodyText = bodyText;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.listView = listView;
    this.cardView = cardView;
    this.placeholderOne = placeholderOne;
    this.shimmerLayout = shimmerLayout;
    this.placeholderTwo = placeholderTwo;
    this.titleText = titleText;
    this.imageView = imageView;
    this.placeholderThree = placeholderThree;
    this.placeholderFour = placeholderFour;
    this.placeholderFive = placeholderFive;
    this.menuButton = menuButton;
    this.footerRow = footerRow;
    this.spacer = spacer;
    this.switchControl = switchControl;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  /**
   * Variant 2 constructor, and the one inflate calls. Its root is a ConstraintLayout, and
   * placeholderOne through placeholderFive take SummaryPanelBinding instances rather than views.
   * Note that headerText comes before primaryButton in its parameter order.
   */
  public DetailScreenBinding(
      @NonNull ConstraintLayout rootGroup,
      @NonNull MaterialButton headerText,
      @NonNull MaterialButton primaryButton,
      @NonNull ConstraintLayout secondaryButton,
      @NonNull AppCompatImageView bodyText,
      @NonNull AppCompatImageButton menuButton,
      @NonNull LinearLayoutCompat rowOne,
      @NonNull LinearLayoutCompat rowTwo,
      @NonNull LinearLayoutCompat imageView,
      @NonNull LinearLayoutCompat rowThree,
      @NonNull ConstraintLayout cardView,
      @NonNull RecyclerView listView,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull SummaryPanelBinding placeholderOne,
      @NonNull SummaryPanelBinding placeholderTwo,
      @NonNull SummaryPanelBinding placeholderThree,
      @NonNull SummaryPanelBinding placeholderFour,
      @NonNull SummaryPanelBinding placeholderFive,
      @NonNull LinearLayoutCompat footerRow,
      @NonNull View spacer,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText,
      @NonNull AppCompatTextView tertiaryText,
      @NonNull AppCompatTextView switchControl,
      @NonNull TextView contentText) {
    this.layoutVariant = 2;
    this.rootGroup = rootGroup;
    this.headerText = headerText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.bodyText = bodyText;
    this.menuButton = menuButton;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.imageView = imageView;
    this.rowThree = rowThree;
    this.cardView = cardView;
    this.listView = listView;
    this.shimmerLayout = shimmerLayout;
    this.placeholderOne = placeholderOne;
    this.placeholderTwo = placeholderTwo;
    this.placeholderThree = placeholderThree;
    this.placeholderFour = placeholderFour;
    this.placeholderFive = placeholderFive;
    this.footerRow = footerRow;
    this.spacer = spacer;
    this.titleText = titleText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.switchControl = switchControl;
    this.contentText = contentText;
  }

  /**
   * Both switch branches perform the same cast, so layoutVariant does not change the result. The
   * cast matches the CoordinatorLayout root that the variant 0 and 1 constructors accept.
   */
  @NonNull
  public CoordinatorLayout getCoordinatorRoot() {
    switch (layoutVariant) {
      case 0:
        return (CoordinatorLayout) rootGroup;
      default:
        return (CoordinatorLayout) rootGroup;
    }
  }

  /**
   * The cast matches the ConstraintLayout root accepted by the variant 2 constructor, which is the
   * variant that inflate produces.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return (ConstraintLayout) rootGroup;
  }

  /**
   * Inflates the bookings list screen and builds variant 2 over it.
   */
  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed straight to LayoutInflater, which adds the inflated view to parent
    // when it is true.
    View root = inflater.inflate(R.layout.detail_screen, parent, attachToParent);
    // Unlike the other bindings in this package, these lookups use findViewById with no
    // missing-view check. The arguments follow the variant 2 parameter order. Each
    // SummaryPanelBinding.bind call wraps the view found under one placeholder ID.
    return new DetailScreenBinding((ConstraintLayout) root,
        root.findViewById(R.id.ds_headerText), root.findViewById(R.id.ds_primaryButton),
        root.findViewById(R.id.ds_secondaryButton), root.findViewById(R.id.ds_bodyText),
        root.findViewById(R.id.ds_menuButton), root.findViewById(R.id.ds_rowOne),
        root.findViewById(R.id.ds_rowTwo), root.findViewById(R.id.ds_imageView),
        root.findViewById(R.id.ds_rowThree), root.findViewById(R.id.ds_cardView),
        root.findViewById(R.id.ds_listView), root.findViewById(R.id.ds_shimmerLayout),
        SummaryPanelBinding.bind(root.findViewById(R.id.ds_placeholderOne)),
        SummaryPanelBinding.bind(root.findViewById(R.id.ds_placeholderTwo)),
        SummaryPanelBinding.bind(root.findViewById(R.id.ds_placeholderThree)),
        SummaryPanelBinding.bind(root.findViewById(R.id.ds_placeholderFour)),
        SummaryPanelBinding.bind(root.findViewById(R.id.ds_placeholderFive)),
        root.findViewById(R.id.ds_footerRow), root.findViewById(R.id.ds_spacer),
        root.findViewById(R.id.ds_titleText), root.findViewById(R.id.ds_primaryText),
        root.findViewById(R.id.ds_secondaryText), root.findViewById(R.id.ds_tertiaryText),
        root.findViewById(R.id.ds_switchControl), root.findViewById(R.id.ds_contentText));
  }
}
