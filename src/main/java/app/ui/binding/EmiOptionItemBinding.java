package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of R.layout.item_emi_option, one EMI bank row: the bank's logo and name and the
 * separator under the row. EmiOptionAdapter looks the views up and passes them in.
 */
public final class EmiOptionItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View badge;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final TextView bankName;

  public EmiOptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull View badge,
      @NonNull ImageView bankLogo, @NonNull TextView bankName) {
    this.rootView = rootView;
    this.badge = badge;
    this.bankLogo = bankLogo;
    this.bankName = bankName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
