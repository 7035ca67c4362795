/*
 * Holds the views of three different layouts in one set of loosely typed fields, with variant
 * recording which constructor filled them (0, 1 or 2). The same field holds a different widget
 * class in each variant, so the getters cast it back, and each getter succeeds only for the
 * variants whose stored class matches its cast. The static bind method looks up children of a
 * ConstraintLayout root by ID and passes them to the variant-1 constructor.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding2 {
  // Which of the three layouts this binding was built from (0, 1 or 2).
  public final int variant;

  /**
   * Declared as ViewGroup because variant 0 passes a LinearLayoutCompat and variants 1 and 2 pass
   * a ConstraintLayout; getRoot and getConstraintRoot cast it back.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final EditText etNote;

  /**
   * The view fields use the widest type the variants share; llAwardedBy, for example, holds a
   * RelativeLayout in variant 0, a Button in variant 2 and a MaterialButton in variant 1.
   */
  @NonNull
  public final View llAwardedBy;

  @NonNull
  public final View llEditText;

  @NonNull
  public final View llWhoAwarded;

  @NonNull
  public final View rlRange;

  @NonNull
  public final View rvFlowCalendar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final View tvAwardedBy;

  @NonNull
  public final View tvBalanceBefore;

  @NonNull
  public final View tvPending;

  @NonNull
  public final EditText tvReason;

  /**
   * Variant 0 is the only one for which getRoot succeeds; getConstraintRoot and every variant-2
   * getter throw ClassCastException on what it stores.
   */
  public FormBinding2(@NonNull LinearLayoutCompat rootView, @NonNull RelativeLayout llAwardedBy,
      @NonNull AppCompatEditText etNote, @NonNull AppCompatEditText tvReason,
      @NonNull RelativeLayout llEditText, @NonNull AppCompatImageButton tvAwardedBy,
      @NonNull AppCompatImageButton tvBalanceBefore, @NonNull AppCompatImageButton tvPending,
      @NonNull LinearLayoutCompat llWhoAwarded, @NonNull RecyclerView rlRange,
      @NonNull RelativeLayout rvFlowCalendar, @NonNull TextView tvAmount) {
    this.variant = 0;
    this.rootView = rootView;
    this.llAwardedBy = llAwardedBy;
    this.etNote = etNote;
    this.tvReason = tvReason;
    this.llEditText = llEditText;
    this.tvAwardedBy = tvAwardedBy;
    this.tvBalanceBefore = tvBalanceBefore;
    this.tvPending = tvPending;
    this.llWhoAwarded = llWhoAwarded;
    this.rlRange = rlRange;
    this.rvFlowCalendar = rvFlowCalendar;
    this.tvAmount = tvAmount;
  }

  /**
   * Variant 2's stored classes match every getter from getActionView to getTitleView. Its
   * parameters come in a different order from the other constructors, so callers must follow this
   * signature by position.
   */
  public FormBinding2(@NonNull ConstraintLayout rootView, @NonNull Button llAwardedBy,
      @NonNull LinearLayoutCompat llWhoAwarded, @NonNull LinearLayoutCompat llEditText,
      @NonNull LinearLayoutCompat rvFlowCalendar, @NonNull AutoCompleteTextView etNote,
      @NonNull AutoCompleteTextView tvReason, @NonNull TextInputLayout tvAwardedBy,
      @NonNull TextInputLayout tvBalanceBefore, @NonNull TextView tvAmount,
      @NonNull TextView tvPending, @NonNull TextView rlRange) {
    this.variant = 2;
    this.rootView = rootView;
    this.llAwardedBy = llAwardedBy;
    this.llWhoAwarded = llWhoAwarded;
    this.llEditText = llEditText;
    this.rvFlowCalendar = rvFlowCalendar;
    this.etNote = etNote;
    this.tvReason = tvReason;
    this.tvAwardedBy = tvAwardedBy;
    this.tvBalanceBefore = tvBalanceBefore;
    this.tvAmount = tvAmount;
    this.tvPending = tvPending;
    this.rlRange = rlRange;
  }

  /**
   * MaterialButton is a Button, so getActionView works for this variant, but etNote and tvReason
   * hold AppCompatEditText, so getInputOne and getInputTwo throw ClassCastException.
   */
  public FormBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialButton llAwardedBy,
      @NonNull AppCompatEditText etNote, @NonNull AppCompatEditText tvReason,
      @NonNull AppCompatEditText llEditText, @NonNull ImageView rvFlowCalendar,
      @NonNull AppCompatTextView tvAwardedBy, @NonNull AppCompatTextView tvBalanceBefore,
      @NonNull TextView tvAmount, @NonNull TextView tvPending,
      @NonNull ProgressBar llWhoAwarded, @NonNull View rlRange) {
    this.variant = 1;
    this.rootView = rootView;
    this.llAwardedBy = llAwardedBy;
    this.etNote = etNote;
    this.tvReason = tvReason;
    this.llEditText = llEditText;
    this.rvFlowCalendar = rvFlowCalendar;
    this.tvAwardedBy = tvAwardedBy;
    this.tvBalanceBefore = tvBalanceBefore;
    this.tvAmount = tvAmount;
    this.tvPending = tvPending;
    this.llWhoAwarded = llWhoAwarded;
    this.rlRange = rlRange;
  }

  /** Variant 2 (region and currency form) names of its views. */
  public final Button getActionView() {
    // Works for variants 1 and 2; variant 0 stores a RelativeLayout here, so the cast throws.
    return (Button) llAwardedBy;
  }

  public final AutoCompleteTextView getInputOne() {
    // Only variant 2 stores an AutoCompleteTextView here; the other variants store
    // AppCompatEditText.
    return (AutoCompleteTextView) etNote;
  }

  public final AutoCompleteTextView getInputTwo() {
    return (AutoCompleteTextView) tvReason;
  }

  public final TextView getLabelTwo() {
    // Variant 0 stores an AppCompatImageButton here, so only variants 1 and 2 pass this cast.
    return (TextView) tvPending;
  }

  public final TextView getTitleView() {
    // Variant 0 stores a RecyclerView here, so the cast throws; in variant 1 the result depends on
    // the class of the view bind found under chb_title.
    return (TextView) rlRange;
  }

  @NonNull
  public final ConstraintLayout getConstraintRoot() {
    // Both branches cast alike, so the result depends only on the root's class: variants 1 and 2
    // return it, and variant 0 throws ClassCastException.
    switch (variant) {
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public final LinearLayoutCompat getRoot() {
    // Succeeds only for variant 0.
    return (LinearLayoutCompat) rootView;
  }

  /**
   * Binds the hotel booking change dialog (change_hotel_booking) as variant 1.
   */
  @NonNull
  public static FormBinding2 bind(@NonNull View root) {
    // Arguments follow the variant-1 constructor's order, so chb_submit becomes llAwardedBy,
    // chb_first_name etNote, chb_last_name tvReason, chb_remarks llEditText, chb_close
    // rvFlowCalendar and chb_title rlRange; a root that is not a ConstraintLayout fails the first
    // cast.
    return new FormBinding2((ConstraintLayout) root, (MaterialButton) root.findViewById(R.id.chb_submit),
        (AppCompatEditText) root.findViewById(R.id.chb_first_name), (AppCompatEditText) root.findViewById(R.id.chb_last_name),
        (AppCompatEditText) root.findViewById(R.id.chb_remarks), (ImageView) root.findViewById(R.id.chb_close),
        (AppCompatTextView) root.findViewById(R.id.chb_first_name_label), (AppCompatTextView) root.findViewById(R.id.chb_last_name_label),
        (TextView) root.findViewById(R.id.chb_remarks_label), (TextView) root.findViewById(R.id.chb_note),
        (ProgressBar) root.findViewById(R.id.chb_progress), root.findViewById(R.id.chb_title));
  }
}
