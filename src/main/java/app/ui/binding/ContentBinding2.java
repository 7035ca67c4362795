/*
 * Inflates the content_2_2 layout and exposes its views as typed final fields, so callers use them
 * without their own findViewById calls. The static inflate method builds the view tree, then
 * checks a fixed list of IDs in order inside a labeled block, stopping at the first one that is
 * absent. Views kept as fields are held in locals and passed to the private constructor in one
 * call. The others are only checked for presence, and for type where a cast is written. A failed
 * lookup leaves the block early, and the ID it failed on becomes the exception message. getRoot
 * returns the CoordinatorLayout root, which inflate never attaches to the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds view references and nothing else. Every field is final and set once in the constructor, so
 * a binding always describes the tree it was inflated with. Inflating again gives a new tree and a
 * new binding, and fields of an older binding still point at the older views.
 */
public final class ContentBinding2 {
   /**
    * Typed as CoordinatorLayout because inflate casts the inflated view to that type. It is
    * private, so callers reach it only through getRoot.
    */
   private final CoordinatorLayout rootView;

   /**
    * Filled from the view with ID timeStatusChip, not from an ID that matches this field's name. A
    * layout change must keep that ID on a MaterialButton, or inflate fails.
    */
   @NonNull
   public final MaterialButton actionButton;

   /**
    * Unlike actionButton, this field's name matches its ID, secondaryButton, so renaming the ID in
    * the layout also means renaming the lookup in inflate.
    */
   @NonNull
   public final MaterialButton secondaryButton;

   /**
    * Typed as AppCompatButton rather than MaterialButton. The assignment in inflate checks the
    * type, so a view of another button class under this ID throws ClassCastException.
    */
   @NonNull
   public final AppCompatButton appCompatButton;

   @NonNull
   public final MaterialButton btnDecline;

   @NonNull
   public final MaterialButton btnPay;

   @NonNull
   public final MaterialButton btnProceedToActivation;

   @NonNull
   public final MaterialButton btnRetry;

   @NonNull
   public final ConstraintLayout clAnchorMarker;

   @NonNull
   public final ConstraintLayout clPayMethod;

   @NonNull
   public final ConstraintLayout clPayMethodBottom;

   @NonNull
   public final ConstraintLayout clPayMethodTop;

   @NonNull
   public final ConstraintLayout clTop;

   @NonNull
   public final ConstraintLayout clWallet;

   /**
    * An AppCompatTextView, unlike the plain TextView fields lower down, so the view under tvTitle
    * must be that class or a subclass of it.
    */
   @NonNull
   public final AppCompatTextView tvTitle;

   /**
    * Filled from the view with ID closeButton, so the field name and its ID do not match.
    */
   @NonNull
   public final AppCompatImageButton imageButton;

   @NonNull
   public final AppCompatImageButton secondImageButton;

   @NonNull
   public final AppCompatImageView imageView;

   /**
    * This and the two circular variants are ShapeableImageView fields, each found under the ID
    * that shares its name. No shape is set by this class.
    */
   @NonNull
   public final ShapeableImageView ivProfilePicture;

   @NonNull
   public final ShapeableImageView ivProfilePictureCircular;

   @NonNull
   public final ShapeableImageView ivProfilePictureCircularDoc;

   /**
    * Filled from the NestedScrollView with ID scrollView_0662, not from an ID named main.
    */
   @NonNull
   public final NestedScrollView main;

   /**
    * Filled from the ProgressBar with ID progressBar, so the field name and its ID do not match.
    */
   @NonNull
   public final ProgressBar nagivationView;

   /**
    * This class sets neither an adapter nor a layout manager on this list or on the other two
    * RecyclerView fields. Callers do that after inflate returns.
    */
   @NonNull
   public final RecyclerView rvMealCategories;

   @NonNull
   public final RecyclerView rvOrderItems;

   @NonNull
   public final RecyclerView rvWach;

   /**
    * Filled from the view with ID shimmerLayout. This class never starts or stops the shimmer.
    */
   @NonNull
   public final ShimmerFrameLayout shimmer;

   /**
    * Declared as plain TextView, so the view under tvAmount may be any TextView subclass,
    * including an AppCompatTextView. The checked assignment in inflate only requires TextView.
    */
   @NonNull
   public final TextView tvAmount;

   @NonNull
   public final TextView tvAmount2;

   @NonNull
   public final AppCompatTextView tvDescription;

   @NonNull
   public final AppCompatTextView tvDescription2;

   /**
    * Filled from the view with ID titleText_0962, so the numbering of the tvDescription fields
    * does not follow their IDs.
    */
   @NonNull
   public final AppCompatTextView tvDescription3;

   /**
    * Filled from the view with ID subtitleText_0967, not from an ID named tvDescription4.
    */
   @NonNull
   public final AppCompatTextView tvDescription4;

   @NonNull
   public final AppCompatTextView tvDescription5;

   /**
    * Each of the six tvKilometers fields is found under the ID of the same name and only has to be
    * a TextView.
    */
   @NonNull
   public final TextView tvKilometers;

   @NonNull
   public final TextView tvKilometers1;

   @NonNull
   public final TextView tvKilometers2;

   @NonNull
   public final TextView tvKilometers3;

   @NonNull
   public final TextView tvKilometers4;

   @NonNull
   public final TextView tvKilometers5;

   /**
    * Unlike tvLottery1 through tvLottery9, which are plain TextView, this one must be an
    * AppCompatTextView. A plain TextView under this ID throws ClassCastException in inflate, not
    * the missing-view exception.
    */
   @NonNull
   public final AppCompatTextView tvLottery;

   @NonNull
   public final TextView tvLottery1;

   @NonNull
   public final TextView tvLottery2;

   @NonNull
   public final TextView tvLottery3;

   @NonNull
   public final TextView tvLottery4;

   @NonNull
   public final TextView tvLottery5;

   @NonNull
   public final TextView tvLottery6;

   @NonNull
   public final TextView tvLottery7;

   @NonNull
   public final TextView tvLottery8;

   @NonNull
   public final TextView tvLottery9;

   @NonNull
   public final TextView tvRating;

   @NonNull
   public final TextView tvSale;

   @NonNull
   public final TextView tvStatus;

   @NonNull
   public final TextView tvStatus1;

   /**
    * Last field in both the field list and the constructor order. It is filled from the ID tvTime.
    */
   @NonNull
   public final TextView tvTime;

   /**
    * Private, so inflate is the only way to build a binding. It stores each argument unchanged and
    * checks nothing itself, relying on inflate having rejected every null first. The arguments are
    * positional and many share a type, such as the MaterialButton and TextView ones, so two
    * swapped arguments in the call from inflate still compile and bind the wrong views.
    */
   private ContentBinding2(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton actionButton,
       @NonNull MaterialButton secondaryButton, @NonNull AppCompatButton appCompatButton,
       @NonNull MaterialButton btnDecline, @NonNull MaterialButton btnPay,
       @NonNull MaterialButton btnProceedToActivation, @NonNull MaterialButton btnRetry,
       @NonNull ConstraintLayout clAnchorMarker, @NonNull ConstraintLayout clPayMethod,
       @NonNull ConstraintLayout clPayMethodBottom, @NonNull ConstraintLayout clPayMethodTop,
       @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clWallet,
       @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageButton imageButton,
       @NonNull AppCompatImageButton secondImageButton, @NonNull AppCompatImageView imageView,
       @NonNull ShapeableImageView ivProfilePicture,
       @NonNull ShapeableImageView ivProfilePictureCircular,
       @NonNull ShapeableImageView ivProfilePictureCircularDoc, @NonNull NestedScrollView main,
       @NonNull ProgressBar nagivationView, @NonNull RecyclerView rvMealCategories,
       @NonNull RecyclerView rvOrderItems, @NonNull RecyclerView rvWach,
       @NonNull ShimmerFrameLayout shimmer, @NonNull TextView tvAmount, @NonNull TextView tvAmount2,
       @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvDescription2,
       @NonNull AppCompatTextView tvDescription3, @NonNull AppCompatTextView tvDescription4,
       @NonNull AppCompatTextView tvDescription5, @NonNull TextView tvKilometers,
       @NonNull TextView tvKilometers1, @NonNull TextView tvKilometers2,
       @NonNull TextView tvKilometers3, @NonNull TextView tvKilometers4,
       @NonNull TextView tvKilometers5,
       @NonNull AppCompatTextView tvLottery, @NonNull TextView tvLottery1,
       @NonNull TextView tvLottery2, @NonNull TextView tvLottery3, @NonNull TextView tvLottery4,
       @NonNull TextView tvLottery5, @NonNull TextView tvLottery6, @NonNull TextView tvLottery7,
       @NonNull TextView tvLottery8, @NonNull TextView tvLottery9, @NonNull TextView tvRating,
       @NonNull TextView tvSale, @NonNull TextView tvStatus,
       @NonNull TextView tvStatus1, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.appCompatButton = appCompatButton;
    this.btnDecline = btnDecline;
    this.btnPay = btnPay;
    this.btnProceedToActivation = btnProceedToActivation;
    this.btnRetry = btnRetry;
    this.clAnchorMarker = clAnchorMarker;
    this.clPayMethod = clPayMethod;
    this.clPayMethodBottom = clPayMethodBottom;
    this.clPayMethodTop = clPayMethodTop;
    this.clTop = clTop;
    this.clWallet = clWallet;
    this.tvTitle = tvTitle;
    this.imageButton = imageButton;
    this.secondImageButton = secondImageButton;
    this.imageView = imageView;
    this.ivProfilePicture = ivProfilePicture;
    this.ivProfilePictureCircular = ivProfilePictureCircular;
    this.ivProfilePictureCircularDoc = ivProfilePictureCircularDoc;
    this.main = main;
    this.nagivationView = nagivationView;
    this.rvMealCategories = rvMealCategories;
    this.rvOrderItems = rvOrderItems;
    this.rvWach = rvWach;
    this.shimmer = shimmer;
    this.tvAmount = tvAmount;
    this.tvAmount2 = tvAmount2;
    this.tvDescription = tvDescription;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvDescription4 = tvDescription4;
    this.tvDescription5 = tvDescription5;
    this.tvKilometers = tvKilometers;
    this.tvKilometers1 = tvKilometers1;
    this.tvKilometers2 = tvKilometers2;
    this.tvKilometers3 = tvKilometers3;
    this.tvKilometers4 = tvKilometers4;
    this.tvKilometers5 = tvKilometers5;
    this.tvLottery = tvLottery;
    this.tvLottery1 = tvLottery1;
    this.tvLottery2 = tvLottery2;
    this.tvLottery3 = tvLottery3;
    this.tvLottery4 = tvLottery4;
    this.tvLottery5 = tvLottery5;
    this.tvLottery6 = tvLottery6;
    this.tvLottery7 = tvLottery7;
    this.tvLottery8 = tvLottery8;
    this.tvLottery9 = tvLottery9;
    this.tvRating = tvRating;
    this.tvSale = tvSale;
    this.tvStatus = tvStatus;
    this.tvStatus1 = tvStatus1;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same CoordinatorLayout on every call. Inflate passes false for attachToRoot, so
   * this view has no parent yet. The caller must add it to a container, or set it as an activity's
   * or fragment's content, before it is shown.
   */
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh view tree on each call, so two calls give two independent bindings. The parent
   * is used only to create the root's layout parameters for that container; with a null parent,
   * the root's layout attributes from XML are ignored. On success every public field is non-null.
   * A missing ID throws NullPointerException, and a view of the wrong type throws
   * ClassCastException.
   */
  @NonNull
  public static ContentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, inflate returns the inflated view itself rather than the parent. If
    // it returned the parent, the final cast to CoordinatorLayout would be applied to the
    // container instead of this layout's root.
    View rootView = inflater.inflate(R.layout.content_2_2, parent, false);
    // Holds the ID of the lookup in progress. When a check breaks out of the block below, it still
    // names the ID that was absent, and that ID is what the error message reports.
    int id;
    // Any break jumps past the return to the error path, so reaching the return means every check
    // passed. Checks run in a fixed order and stop at the first failure, so only one missing ID is
    // reported even when several are absent.
    missingId: {
      // Every view with an ID must be present, including those not kept as fields.
      id = R.id.textView;
      // The cast is checked at run time. If a view with this ID exists but is not a
      // LinearLayoutCompat, a ClassCastException leaves inflate instead of the missing-view
      // exception. The found view is then dropped, since only its presence and type matter.
      if ((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.subtitleSection;
      if ((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      // No cast here, so a view of any type satisfies this check; only its presence is required.
      if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.primaryTextSection;
      if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.text;
      if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.emailText;
      if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.imageViewBg;
      if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.frameImage;
      if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.afterSection;
      if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.text2;
      // Like tvSubtitle and primaryTextSection, text2 and inlineCheckbox are checked without a
      // cast, so a change to their view class in the layout does not affect inflate.
      if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.inlineCheckbox;
      if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.text3;
      if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.captionTopText;
      if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.timeStatusChip;
      // Assigning to a MaterialButton local adds the same run-time type check as an explicit cast.
      // The local keeps the view until the constructor call at the end of the block.
      MaterialButton actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.appCompatButton;
      AppCompatButton appCompatButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appCompatButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      // cancelButton must exist and be an AppCompatButton, but it is not kept. Callers that need
      // it must look it up themselves under the root.
      if ((AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      MaterialButton btnDecline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.btnPay;
      MaterialButton btnPay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnProceedToActivation;
      MaterialButton btnProceedToActivation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnProceedToActivation == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.clAnchorMarker;
      ConstraintLayout clAnchorMarker = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clAnchorMarker == null) {
        break missingId;
      }

      id = R.id.clPayMethod;
      ConstraintLayout clPayMethod = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clPayMethod == null) {
        break missingId;
      }

      id = R.id.clPayMethodBottom;
      ConstraintLayout clPayMethodBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clPayMethodBottom == null) {
        break missingId;
      }

      id = R.id.clPayMethodTop;
      ConstraintLayout clPayMethodTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clPayMethodTop == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clWallet;
      ConstraintLayout clWallet = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clWallet == null) {
        break missingId;
      }

      // The two ConstraintLayout checks here and the two RelativeLayout checks after them only
      // guard presence and type. None of these four views becomes a field.
      id = R.id.container_02d9;
      if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.constraintLayout_02e4;
      if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.container;
      if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.relativeLayout_0315;
      if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.dividerSecondary;
      // dividerSecondary, view_033f and dividerThird are checked without a cast, so each may be a
      // plain View or any subclass.
      if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.view_033f;
      if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.dividerThird;
      if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.appCompatTextView_03c3;
      if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton imageButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.secondImageButton;
      AppCompatImageButton secondImageButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondImageButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivProfilePicture;
      ShapeableImageView ivProfilePicture = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = R.id.ivProfilePictureCircular;
      ShapeableImageView ivProfilePictureCircular = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePictureCircular == null) {
        break missingId;
      }

      id = R.id.ivProfilePictureCircularDoc;
      ShapeableImageView ivProfilePictureCircularDoc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePictureCircularDoc == null) {
        break missingId;
      }

      id = R.id.imageBefore;
      // imageBefore must be a ShapeableImageView, but sideImage below only needs to be an
      // ImageView, which a ShapeableImageView would also satisfy.
      if ((ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.sideImage;
      if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.scrollView_0662;
      NestedScrollView main = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat_0690;
      if ((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar nagivationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nagivationView == null) {
        break missingId;
      }

      id = R.id.includedView;
      // Kept as an untyped View because it is only passed to the included layout's own binding and
      // is not stored here.
      View includedView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      // The returned binding is not stored, so callers cannot reach the included layout's views
      // through this class. Any exception thrown by bind leaves inflate directly and never reaches
      // the missing-ID path below.
      IncludedLayoutBinding.bind(includedView);

      id = R.id.rvMealCategories;
      RecyclerView rvMealCategories = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvMealCategories == null) {
        break missingId;
      }

      id = R.id.rvOrderItems;
      RecyclerView rvOrderItems = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvOrderItems == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat_075e;
      if ((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.rvWach;
      RecyclerView rvWach = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvWach == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat_0761;
      if ((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      if ((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.statusChipLayout;
      if ((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmount2;
      TextView tvAmount2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAmount2 == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescription2;
      AppCompatTextView tvDescription2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.titleText_0962;
      AppCompatTextView tvDescription3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // A missing titleText_0962 is reported by that ID, even though the field it fills is
      // tvDescription3, so the error message names the layout ID rather than the field.
      if (tvDescription3 == null) {
        break missingId;
      }

      id = R.id.nameLabelText;
      if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.subtitleText_0967;
      AppCompatTextView tvDescription4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDescription4 == null) {
        break missingId;
      }

      id = R.id.InfoText;
      // InfoText starts with a capital letter. Resource IDs are case-sensitive, so the layout must
      // use exactly this spelling.
      if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.textView_097d;
      if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvDescription5;
      AppCompatTextView tvDescription5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDescription5 == null) {
        break missingId;
      }

      id = R.id.tvKilometers;
      TextView tvKilometers = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvKilometers == null) {
        break missingId;
      }

      id = R.id.tvKilometers1;
      TextView tvKilometers1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvKilometers1 == null) {
        break missingId;
      }

      id = R.id.tvKilometers2;
      TextView tvKilometers2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvKilometers2 == null) {
        break missingId;
      }

      id = R.id.tvKilometers3;
      TextView tvKilometers3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvKilometers3 == null) {
        break missingId;
      }

      id = R.id.tvKilometers4;
      TextView tvKilometers4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvKilometers4 == null) {
        break missingId;
      }

      id = R.id.tvKilometers5;
      TextView tvKilometers5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvKilometers5 == null) {
        break missingId;
      }

      id = R.id.tvLottery;
      AppCompatTextView tvLottery = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLottery == null) {
        break missingId;
      }

      id = R.id.tvLottery1;
      TextView tvLottery1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLottery1 == null) {
        break missingId;
      }

      id = R.id.tvLottery2;
      TextView tvLottery2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLottery2 == null) {
        break missingId;
      }

      id = R.id.tvLottery3;
      TextView tvLottery3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLottery3 == null) {
        break missingId;
      }

      id = R.id.tvLottery4;
      TextView tvLottery4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLottery4 == null) {
        break missingId;
      }

      id = R.id.tvLottery5;
      TextView tvLottery5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLottery5 == null) {
        break missingId;
      }

      id = R.id.tvLottery6;
      TextView tvLottery6 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLottery6 == null) {
        break missingId;
      }

      // buttonTextView is checked between tvLottery6 and tvLottery7. With both absent, the missing
      // buttonTextView is the one reported, because checks stop at the first failure.
      id = R.id.buttonTextView;
      if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvLottery7;
      TextView tvLottery7 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLottery7 == null) {
        break missingId;
      }

      id = R.id.tvLottery8;
      TextView tvLottery8 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLottery8 == null) {
        break missingId;
      }

      id = R.id.tvLottery9;
      TextView tvLottery9 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLottery9 == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvSale;
      TextView tvSale = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.footerTextView1;
      // From footerTextView1 down to topTitleText, the checks alternate between IDs kept as fields
      // and IDs only verified, so adding a field means inserting its lookup in this sequence and
      // adding it to the constructor call.
      if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.captionDetailText;
      if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.title2Text;
      if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.stateText;
      if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.actionRowsTitleInfoText;
      if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.headerTextView0;
      if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.titleText;
      if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvStatus1;
      TextView tvStatus1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.value4Text;
      if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.pill3Text;
      if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.appCompatTextView_0c20;
      if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.topTitleText;
      if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Reached only when no break ran, so every argument is non-null. The root is the one view
      // checked by cast rather than by lookup. If the layout's top element is not a
      // CoordinatorLayout, ClassCastException is thrown here, after every child check has already
      // passed. The argument order must match the constructor's parameter order.
      return new ContentBinding2((CoordinatorLayout) rootView, actionButton, secondaryButton,
          appCompatButton, btnDecline, btnPay, btnProceedToActivation, btnRetry, clAnchorMarker,
          clPayMethod, clPayMethodBottom, clPayMethodTop, clTop, clWallet, tvTitle, imageButton,
          secondImageButton, imageView, ivProfilePicture, ivProfilePictureCircular,
          ivProfilePictureCircularDoc, main, nagivationView, rvMealCategories, rvOrderItems, rvWach,
          shimmer, tvAmount, tvAmount2, tvDescription, tvDescription2, tvDescription3,
          tvDescription4, tvDescription5, tvKilometers, tvKilometers1, tvKilometers2, tvKilometers3,
          tvKilometers4, tvKilometers5, tvLottery, tvLottery1, tvLottery2,
          tvLottery3, tvLottery4, tvLottery5, tvLottery6, tvLottery7, tvLottery8, tvLottery9,
          tvRating, tvSale, tvStatus, tvStatus1, tvTime);
    }
    // Reached only through a break, with id still holding the failing ID. getResourceName returns
    // the full name in package:type/entry form, so a missing btnPay gives a message ending in
    // id/btnPay. If the ID is not a known resource, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate never returns a binding with an absent
    // view, so callers need no null check on the result or its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
