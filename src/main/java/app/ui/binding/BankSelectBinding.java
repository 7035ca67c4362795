/*
 * Groups the bank picker's already-found views behind one object. It does no lookup itself: the
 * caller finds each view and passes it in through the public constructor. The fields are final,
 * and the root is reachable only through getRoot.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

/** The EMI bank picker (R.layout.fragment_bank_select): search field, back button, progress and bank list. */
public final class BankSelectBinding {
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final RelativeLayout searchLayout;
    @NonNull public final AppCompatEditText etBankSearch;
    @NonNull public final AppCompatImageButton subtitleText;
    @NonNull public final ContentLoadingProgressBar progressBar;
    @NonNull public final RecyclerView footerView;

    /**
     * The NonNull annotations are the only guard here; nothing checks the arguments at run time,
     * so a null is stored in the field as given.
     */
    public BankSelectBinding(@NonNull CoordinatorLayout rootView, @NonNull RelativeLayout searchLayout,
            @NonNull AppCompatEditText etBankSearch, @NonNull AppCompatImageButton subtitleText,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView footerView) {
        this.rootView = rootView;
        this.searchLayout = searchLayout;
        this.etBankSearch = etBankSearch;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.footerView = footerView;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
