/*
 * Binds the bank transfer screen and two nested sub-layouts in one pass. inflate builds the tree,
 * optionally attaches it, then checks ids in a fixed order: the close button, then the proof
 * panel, handed to BankTransferProofBinding.bind, then the status include, handed to
 * StatusBinding2.bind, then the progress bar. A missing id breaks out to one exception that names
 * it. A nested bind can also throw for ids inside its own panel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The hotel/bus bank transfer screen (R.layout.bank_transfer), as BankTransferFragment uses it:
 * the close button, the proof panel, the price sheet and the progress bar.
 */
public final class BankTransferBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final BankTransferProofBinding header;
    @NonNull
    public final StatusBinding2 status;
    @NonNull
    public final ProgressBar progressBar;

    private BankTransferBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton closeButton, @NonNull BankTransferProofBinding header,
            @NonNull StatusBinding2 status, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.header = header;
        this.status = status;
        this.progressBar = progressBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root pointing at this layout's own root, which the lookups
        // below need; attaching happens separately.
        View root = inflater.inflate(R.layout.bank_transfer, parent, false);
        if (attachToParent) {
            // Attaching happens before the lookups, so if one of them fails, the view already
            // added stays in parent.
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.closeButton;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(root, id);
            if (closeButton == null) break missingId;
            id = R.id.proofLayout;
            View proofView = ViewBindings.findChildViewById(root, id);
            if (proofView == null) break missingId;
            // The proof panel is bound as soon as it is found, so a missing id inside it is
            // reported before statusInclude and progressBar are checked.
            BankTransferProofBinding header = BankTransferProofBinding.bind(proofView);
            id = R.id.statusInclude;
            View statusView = ViewBindings.findChildViewById(root, id);
            if (statusView == null) break missingId;
            StatusBinding2 status = StatusBinding2.bind(statusView);
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) break missingId;
            // root must be a ConstraintLayout; the cast fails otherwise, even when every view was
            // found.
            return new BankTransferBinding((ConstraintLayout) root, closeButton, header, status,
                    progressBar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
