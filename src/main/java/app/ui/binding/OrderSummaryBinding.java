/*
 * Inflates the order_summary layout and binds its required children to public final fields.
 * inflate is the only factory. It looks up each id in turn inside a labeled block, and when all
 * eighteen references are gathered it hands them to the private constructor in parameter order. A
 * missing id breaks out of the block, and the code after the block turns the last id tried into a
 * resource name for a NullPointerException. Several fields are filled from ids with different
 * names; these are noted at their lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class OrderSummaryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView itemsView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView priceView;

  @NonNull
  public final AppCompatTextView quantityView;

  @NonNull
  public final AppCompatTextView totalView;

  @NonNull
  public final AppCompatTextView dateView;

  @NonNull
  public final AppCompatTextView codeView;

  @NonNull
  public final AppCompatTextView noteView;

  @NonNull
  public final AppCompatTextView addressView;

  @NonNull
  public final AppCompatTextView phoneView;

  @NonNull
  public final AppCompatTextView emailView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView statusView;

  /**
   * inflate passes the arguments by position, so two views of the same type given in swapped order
   * would still compile but bind the wrong widgets.
   */
  private OrderSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ConstraintLayout bodyLayout, @NonNull ImageView iconView,
      @NonNull RecyclerView itemsView, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView priceView,
      @NonNull AppCompatTextView quantityView, @NonNull AppCompatTextView totalView,
      @NonNull AppCompatTextView dateView, @NonNull AppCompatTextView codeView,
      @NonNull AppCompatTextView noteView, @NonNull AppCompatTextView addressView,
      @NonNull AppCompatTextView phoneView, @NonNull AppCompatTextView emailView,
      @NonNull AppCompatTextView nameView, @NonNull AppCompatTextView statusView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bodyLayout = bodyLayout;
    this.iconView = iconView;
    this.itemsView = itemsView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.quantityView = quantityView;
    this.totalView = totalView;
    this.dateView = dateView;
    this.codeView = codeView;
    this.noteView = noteView;
    this.addressView = addressView;
    this.phoneView = phoneView;
    this.emailView = emailView;
    this.nameView = nameView;
    this.statusView = statusView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Not attached to parent (attachToRoot is false); a non-null parent lends only layout
    // parameters, and the caller decides when to add getRoot to a hierarchy.
    View root = inflater.inflate(R.layout.order_summary, parent, false);
    int id;
    // Every lookup below follows one pattern: set id, search, then break on null, so id always
    // names the view that failed.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      // A nested ConstraintLayout found beneath root; it is a different view from rootView, which
      // is the inflated top element itself.
      ConstraintLayout bodyLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // This view must exist for inflate to succeed; a layout without it fails here with
      // footerInclude in the message.
      id = R.id.footerInclude;
      View footerInclude = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (footerInclude == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.itemsView;
      RecyclerView itemsView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (itemsView == null) {
        break missingId;
      }

      // Ids prefixed with order fill the plain-named fields: orderTitleView goes to titleView, and
      // the subtitle, date and status lookups below do the same.
      id = R.id.orderTitleView;
      AppCompatTextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.orderSubtitleView;
      AppCompatTextView subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.priceView;
      AppCompatTextView priceView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.quantityView;
      AppCompatTextView quantityView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (quantityView == null) {
        break missingId;
      }

      id = R.id.totalView;
      AppCompatTextView totalView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.orderDateView;
      AppCompatTextView dateView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.codeView;
      AppCompatTextView codeView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.noteView;
      AppCompatTextView noteView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (noteView == null) {
        break missingId;
      }

      // The amountView id fills addressView; on the next lookups countView fills phoneView and
      // footerView fills nameView, and callers see only the field names.
      id = R.id.amountView;
      AppCompatTextView addressView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.countView;
      AppCompatTextView phoneView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.emailView;
      AppCompatTextView emailView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.footerView;
      AppCompatTextView nameView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.orderStatusView;
      AppCompatTextView statusView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (statusView == null) {
        break missingId;
      }

      // Casting root to ConstraintLayout throws ClassCastException if the layout's top element is
      // another class.
      return new OrderSummaryBinding((ConstraintLayout) root, actionButton, bodyLayout, iconView,
          itemsView, titleView, subtitleView, priceView, quantityView, totalView, dateView, codeView,
          noteView, addressView, phoneView, emailView, nameView, statusView);
    }
    // Reached only after a break; for example, if itemsView is absent, id still holds
    // R.id.itemsView and the message ends with its package:id/itemsView name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
