/*
 * Inflates the main_screen_3 layout and binds its child views to public final fields. inflate is
 * the only way to get an instance. It looks up every required ID in a fixed order and stops at the
 * first one not found, throwing a NullPointerException that names it. Otherwise it passes every
 * found view to the private constructor. Two children are wrapped in nested bindings,
 * FormLayoutBinding and NavigationDrawerBinding, before being stored, and several IDs are checked
 * for presence only and not kept.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds one inflated main_screen_3 tree. Every field is set once in the constructor, and inflate
 * calls the constructor only after all lookups succeed, so none of the fields is null.
 */
public final class MainScreenBinding3 {
  /**
   * Kept private and exposed through getRoot; it is the same object inflate received from the
   * inflater, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the view with ID formLayout, not from an ID named after the field. The name-to-ID
   * pairing exists only in inflate, so check there before renaming or reusing a field.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutSearch;

  /**
   * A nested binding made by FormLayoutBinding.bind from the view with ID summaryBinding, so the
   * children of that view are reached through this object.
   */
  @NonNull
  public final FormLayoutBinding layoutToolbar;

  @NonNull
  public final ConstraintLayout viewBackground;

  /**
   * Bound to the view with ID footer and typed only as View, so any widget class under that ID is
   * accepted.
   */
  @NonNull
  public final View viewDividerSearch;

  /**
   * Found under ID closeButton. The lookup result is assigned to this type, so a view of another
   * class there makes inflate throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final TextView tvFormTitle;

  @NonNull
  public final TextView tvFormSubtitle;

  /**
   * A nested NavigationDrawerBinding made from the view with ID toolbar_072d.
   */
  @NonNull
  public final NavigationDrawerBinding layoutEmptyState;

  /**
   * The three list fields come from IDs ratingList, firstList and bottomList, in that order.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RecyclerView rvGridBooks;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ConstraintLayout footerAdd;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvRatingHeader;

  @NonNull
  public final TextView tvReviewerCount;

  @NonNull
  public final TextView tvPages;

  @NonNull
  public final TextView tv4th;

  @NonNull
  public final ConstraintLayout layoutForm;

  @NonNull
  public final TextView contributorsHeader;

  @NonNull
  public final TextView authorsChip;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final TextView publisherChip;

  @NonNull
  public final TextView isbnChip;

  @NonNull
  public final TextView languageChip;

  @NonNull
  public final TextView formatChip;

  /**
   * Chip fields do not follow their IDs one to one: chip1 comes from valueText_09f1, chip6 from
   * summaryText and chip7 from captionText_0a53, and there is no chip15.
   */
  @NonNull
  public final TextView chip1;

  @NonNull
  public final TextView chip2;

  @NonNull
  public final TextView chip3;

  @NonNull
  public final TextView chip4;

  @NonNull
  public final TextView chip5;

  @NonNull
  public final TextView chip6;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final TextView chip7;

  @NonNull
  public final TextView chip8;

  @NonNull
  public final TextView chip9;

  @NonNull
  public final TextView chip10;

  @NonNull
  public final TextView chip11;

  @NonNull
  public final TextView chip12;

  @NonNull
  public final TextView chip13;

  @NonNull
  public final TextView chip14;

  /**
   * The only text field typed as AppCompatTextView, so the view with ID dateLabel must be that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatTextView labelPublicationDate;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView chip16;

  @NonNull
  public final TextView chip17;

  @NonNull
  public final TextView chip18;

  @NonNull
  public final TextView chip19;

  @NonNull
  public final TextView chip20;

  @NonNull
  public final TextView chip21;

  @NonNull
  public final TextView chip22;

  @NonNull
  public final TextView chip23;

  @NonNull
  public final TextView chip24;

  @NonNull
  public final TextView chip25;

  /**
   * tvBookTitle and tvDate come from IDs emptyText and sectionText.
   */
  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvDate;

  /**
   * Bound to ID topDivider, the last ID inflate looks up.
   */
  @NonNull
  public final View viewDividerFooter;

  /**
   * Private, so inflate is the only caller. The parameter order must match the argument list at
   * the end of inflate exactly. Many adjacent parameters share the TextView type, so a swap would
   * still compile while pairing fields with the wrong views.
   */
  private MainScreenBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutSearch,
      @NonNull FormLayoutBinding layoutToolbar, @NonNull ConstraintLayout viewBackground,
      @NonNull View viewDividerSearch, @NonNull AppCompatImageButton btnBack,
      @NonNull TextView tvFormTitle, @NonNull TextView tvFormSubtitle,
      @NonNull NavigationDrawerBinding layoutEmptyState, @NonNull RecyclerView recyclerList,
      @NonNull RecyclerView rvGridBooks, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ConstraintLayout footerAdd,
      @NonNull TextView tvCurrency, @NonNull TextView tvRatingHeader,
      @NonNull TextView tvReviewerCount, @NonNull TextView tvPages, @NonNull TextView tv4th,
      @NonNull ConstraintLayout layoutForm, @NonNull TextView contributorsHeader,
      @NonNull TextView authorsChip, @NonNull TextView categoryLabel,
      @NonNull TextView publisherChip, @NonNull TextView isbnChip, @NonNull TextView languageChip,
      @NonNull TextView formatChip, @NonNull TextView chip1, @NonNull TextView chip2,
      @NonNull TextView chip3, @NonNull TextView chip4, @NonNull TextView chip5,
      @NonNull TextView chip6, @NonNull TextView descTitle, @NonNull TextView chip7,
      @NonNull TextView chip8, @NonNull TextView chip9, @NonNull TextView chip10,
      @NonNull TextView chip11, @NonNull TextView chip12, @NonNull TextView chip13,
      @NonNull TextView chip14, @NonNull AppCompatTextView labelPublicationDate,
      @NonNull TextView tvAuthor, @NonNull TextView chip16, @NonNull TextView chip17,
      @NonNull TextView chip18, @NonNull TextView chip19, @NonNull TextView chip20,
      @NonNull TextView chip21, @NonNull TextView chip22, @NonNull TextView chip23,
      @NonNull TextView chip24, @NonNull TextView chip25, @NonNull TextView tvBookTitle,
      @NonNull TextView tvDate, @NonNull View viewDividerFooter) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutSearch = layoutSearch;
    this.layoutToolbar = layoutToolbar;
    this.viewBackground = viewBackground;
    this.viewDividerSearch = viewDividerSearch;
    this.btnBack = btnBack;
    this.tvFormTitle = tvFormTitle;
    this.tvFormSubtitle = tvFormSubtitle;
    this.layoutEmptyState = layoutEmptyState;
    this.recyclerList = recyclerList;
    this.rvGridBooks = rvGridBooks;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.footerAdd = footerAdd;
    this.tvCurrency = tvCurrency;
    this.tvRatingHeader = tvRatingHeader;
    this.tvReviewerCount = tvReviewerCount;
    this.tvPages = tvPages;
    this.tv4th = tv4th;
    this.layoutForm = layoutForm;
    this.contributorsHeader = contributorsHeader;
    this.authorsChip = authorsChip;
    this.categoryLabel = categoryLabel;
    this.publisherChip = publisherChip;
    this.isbnChip = isbnChip;
    this.languageChip = languageChip;
    this.formatChip = formatChip;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chip5 = chip5;
    this.chip6 = chip6;
    this.descTitle = descTitle;
    this.chip7 = chip7;
    this.chip8 = chip8;
    this.chip9 = chip9;
    this.chip10 = chip10;
    this.chip11 = chip11;
    this.chip12 = chip12;
    this.chip13 = chip13;
    this.chip14 = chip14;
    this.labelPublicationDate = labelPublicationDate;
    this.tvAuthor = tvAuthor;
    this.chip16 = chip16;
    this.chip17 = chip17;
    this.chip18 = chip18;
    this.chip19 = chip19;
    this.chip20 = chip20;
    this.chip21 = chip21;
    this.chip22 = chip22;
    this.chip23 = chip23;
    this.chip24 = chip24;
    this.chip25 = chip25;
    this.tvBookTitle = tvBookTitle;
    this.tvDate = tvDate;
    this.viewDividerFooter = viewDividerFooter;
  }

  /**
   * Returns the inflated root. inflate does not attach it to parent, so the caller must add it to
   * a view tree itself.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the binding for a fresh main_screen_3 tree, or throws NullPointerException if any
   * required ID is absent; parent may be null.
   */
  @NonNull
  public static MainScreenBinding3 inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // With attachToRoot false, parent only supplies LayoutParams for the root, and the root stays
    // detached from it.
    View rootView = inflater.inflate(R.layout.main_screen_3, parent, false);
    // Every required child is looked up in turn; the first missing one is reported below.
    int id;
    // Every failed check leaves the block with break while id still holds the ID just tried, which
    // the code after the block turns into the error message. A successful run returns from inside
    // the block and never reaches that code.
    missingId: {
      // id is assigned before each lookup, not after, so that on a break it names the view that
      // was missing rather than the previous one.
      id = R.id.formLayout;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Presence-only check: the result is compared with null and dropped. The layout must still
      // contain this ConstraintLayout even though no field keeps it.
      id = R.id.constraintLayout_02b8;
      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.summaryBinding;
      // Looked up as a plain View because it is handed to FormLayoutBinding.bind rather than
      // stored directly.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // bind runs only after the null check above, so it is never given null.
      FormLayoutBinding binding_layoutToolbar = FormLayoutBinding.bind(layoutToolbar);

      id = R.id.container;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      ConstraintLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // Untyped check: without a cast, any View with ID dividerView satisfies it.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.footer;
      View viewDividerSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerSearch == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Must be a LinearLayoutCompat; it is checked and not kept.
      id = R.id.name;
      if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvFormTitle;
      TextView tvFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormTitle == null) {
        break missingId;
      }

      id = R.id.includedView;
      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvFormSubtitle;
      TextView tvFormSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_072d;
      View layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }
      // Wrapped right after its null check, in the same way as the toolbar binding above.
      NavigationDrawerBinding binding_layoutEmptyState = NavigationDrawerBinding.bind(layoutEmptyState);

      id = R.id.ratingList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.firstList;
      RecyclerView rvGridBooks = ViewBindings.findChildViewById(rootView, id);
      if (rvGridBooks == null) {
        break missingId;
      }

      // The field recyclerView is bound to ID bottomList, while SearchScreenBinding3 has a field
      // of the same name bound to recyclerView_07af.
      id = R.id.bottomList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // A second ShimmerFrameLayout, separate from shimmerLayout, must exist under this ID but is
      // not kept.
      id = R.id.shimmerFrameLayout_07eb;
      if ((ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.footerAdd;
      ConstraintLayout footerAdd = ViewBindings.findChildViewById(rootView, id);
      if (footerAdd == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      // tvRatingHeader and tvReviewerCount come from IDs countText and counterText_089d.
      id = R.id.countText;
      TextView tvRatingHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingHeader == null) {
        break missingId;
      }

      id = R.id.counterText_089d;
      TextView tvReviewerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewerCount == null) {
        break missingId;
      }

      id = R.id.tvPages;
      TextView tvPages = ViewBindings.findChildViewById(rootView, id);
      if (tvPages == null) {
        break missingId;
      }

      // tv4th is bound to ID commentsValue.
      id = R.id.commentsValue;
      TextView tv4th = ViewBindings.findChildViewById(rootView, id);
      if (tv4th == null) {
        break missingId;
      }

      // The LinearLayout with ID contentLayout is required but not stored.
      id = R.id.contentLayout;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.layoutForm;
      ConstraintLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.extraInfoText;
      TextView contributorsHeader = ViewBindings.findChildViewById(rootView, id);
      if (contributorsHeader == null) {
        break missingId;
      }

      // Checked as AppCompatTextView, so a plain TextView under this ID would fail the cast with
      // ClassCastException.
      id = R.id.appCompatTextView_09a9;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // authorsChip, categoryLabel, publisherChip, isbnChip, languageChip and formatChip come from
      // IDs topText, categoryLabel, headerText, titleView, subtitleText_09c3 and detailText, in
      // that order.
      id = R.id.topText;
      TextView authorsChip = ViewBindings.findChildViewById(rootView, id);
      if (authorsChip == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView publisherChip = ViewBindings.findChildViewById(rootView, id);
      if (publisherChip == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView isbnChip = ViewBindings.findChildViewById(rootView, id);
      if (isbnChip == null) {
        break missingId;
      }

      id = R.id.subtitleText_09c3;
      TextView languageChip = ViewBindings.findChildViewById(rootView, id);
      if (languageChip == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView formatChip = ViewBindings.findChildViewById(rootView, id);
      if (formatChip == null) {
        break missingId;
      }

      id = R.id.valueText_09f1;
      TextView chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip2;
      TextView chip2 = ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.chip3;
      TextView chip3 = ViewBindings.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip4;
      TextView chip4 = ViewBindings.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.chip5;
      TextView chip5 = ViewBindings.findChildViewById(rootView, id);
      if (chip5 == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView chip6 = ViewBindings.findChildViewById(rootView, id);
      if (chip6 == null) {
        break missingId;
      }

      // descTitle, from ID statusText, sits between chip6 and chip7 in both the lookup order and
      // the constructor parameter list.
      id = R.id.statusText;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.captionText_0a53;
      TextView chip7 = ViewBindings.findChildViewById(rootView, id);
      if (chip7 == null) {
        break missingId;
      }

      id = R.id.chip8;
      TextView chip8 = ViewBindings.findChildViewById(rootView, id);
      if (chip8 == null) {
        break missingId;
      }

      id = R.id.chip9;
      TextView chip9 = ViewBindings.findChildViewById(rootView, id);
      if (chip9 == null) {
        break missingId;
      }

      id = R.id.chip10;
      TextView chip10 = ViewBindings.findChildViewById(rootView, id);
      if (chip10 == null) {
        break missingId;
      }

      id = R.id.chip11;
      TextView chip11 = ViewBindings.findChildViewById(rootView, id);
      if (chip11 == null) {
        break missingId;
      }

      id = R.id.chip12;
      TextView chip12 = ViewBindings.findChildViewById(rootView, id);
      if (chip12 == null) {
        break missingId;
      }

      id = R.id.chip13;
      TextView chip13 = ViewBindings.findChildViewById(rootView, id);
      if (chip13 == null) {
        break missingId;
      }

      id = R.id.chip14;
      TextView chip14 = ViewBindings.findChildViewById(rootView, id);
      if (chip14 == null) {
        break missingId;
      }

      // If dateLabel exists but is a plain TextView, the cast on assignment throws
      // ClassCastException rather than the missing-view NullPointerException.
      id = R.id.dateLabel;
      AppCompatTextView labelPublicationDate = ViewBindings.findChildViewById(rootView, id);
      if (labelPublicationDate == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.chip16;
      TextView chip16 = ViewBindings.findChildViewById(rootView, id);
      if (chip16 == null) {
        break missingId;
      }

      // Presence-only TextView check. The next field, chip17, comes from hintText_0b7b.
      id = R.id.textView_0b6b;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.hintText_0b7b;
      TextView chip17 = ViewBindings.findChildViewById(rootView, id);
      if (chip17 == null) {
        break missingId;
      }

      id = R.id.infoText_0baf;
      TextView chip18 = ViewBindings.findChildViewById(rootView, id);
      if (chip18 == null) {
        break missingId;
      }

      id = R.id.noteText_0bb0;
      TextView chip19 = ViewBindings.findChildViewById(rootView, id);
      if (chip19 == null) {
        break missingId;
      }

      id = R.id.chip20;
      TextView chip20 = ViewBindings.findChildViewById(rootView, id);
      if (chip20 == null) {
        break missingId;
      }

      id = R.id.textView_0bb2;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.chip21;
      TextView chip21 = ViewBindings.findChildViewById(rootView, id);
      if (chip21 == null) {
        break missingId;
      }

      // Required as AppCompatTextView here, while SearchScreenBinding3 checks the same ID,
      // titleText, only as a TextView.
      id = R.id.titleText;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // chip22 and chip23 come from IDs tvStatus1 and resultText.
      id = R.id.tvStatus1;
      TextView chip22 = ViewBindings.findChildViewById(rootView, id);
      if (chip22 == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView chip23 = ViewBindings.findChildViewById(rootView, id);
      if (chip23 == null) {
        break missingId;
      }

      id = R.id.chip24;
      TextView chip24 = ViewBindings.findChildViewById(rootView, id);
      if (chip24 == null) {
        break missingId;
      }

      id = R.id.chip25;
      TextView chip25 = ViewBindings.findChildViewById(rootView, id);
      if (chip25 == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.sectionText;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // divider and view_0c4e are checked untyped and then dropped; only topDivider below is kept.
      id = R.id.divider;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.view_0c4e;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The final lookup; getting past it means every required view was found.
      id = R.id.topDivider;
      View viewDividerFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerFooter == null) {
        break missingId;
      }

      // The cast of rootView assumes the layout root is a ConstraintLayout and throws
      // ClassCastException otherwise. The arguments follow the constructor parameter order.
      return new MainScreenBinding3((ConstraintLayout) rootView, layoutHeader, layoutSearch,
          binding_layoutToolbar, viewBackground, viewDividerSearch, btnBack, tvFormTitle,
          tvFormSubtitle, binding_layoutEmptyState, recyclerList, rvGridBooks, recyclerView,
          shimmerLayout, footerAdd, tvCurrency, tvRatingHeader, tvReviewerCount, tvPages,
          tv4th, layoutForm, contributorsHeader, authorsChip, categoryLabel, publisherChip,
          isbnChip, languageChip, formatChip, chip1, chip2, chip3, chip4, chip5, chip6, descTitle,
          chip7, chip8, chip9, chip10, chip11, chip12, chip13, chip14, labelPublicationDate,
          tvAuthor, chip16, chip17, chip18, chip19, chip20, chip21, chip22, chip23, chip24,
          chip25, tvBookTitle, tvDate, viewDividerFooter);
    }
    // Reached only by a break. getResourceName turns the int ID into its full resource name, so a
    // missing footer view gives a message whose name ends in id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, so inflate never returns a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
