/*
 * Collects the eight views of the proof panel from a given subtree, as BankTransferBinding does
 * for its proofLayout. bind checks each id in turn and stops at the first missing one, throwing a
 * NullPointerException with its resource name. Only when all are present does it cast the root and
 * build the binding. Several fields have names that differ from their layout ids, so the id read
 * in bind, not the field name, tells which view a field holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * The proof panel of the bank transfer screen (proofLayout in R.layout.bank_transfer): the upload
 * prompt and button, the uploaded slip's preview with its remove control, and the terms line.
 */
public final class BankTransferProofBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Holds the view with id proofPreview.
     */
    @NonNull
    public final ImageView icon;
    /**
     * Holds the view with id proofRemove.
     */
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView ivUploadIcon;
    @NonNull
    public final TextView tvUploadProof;
    @NonNull
    public final TextView tvPaymentConfirmationScreenshot;
    @NonNull
    public final TextView tvFileExtension;
    @NonNull
    public final MaterialButton btnUploadPhoto;
    /**
     * Holds the view with id proofTerms.
     */
    @NonNull
    public final TextView subtitle;

    private BankTransferProofBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView avatar, @NonNull ImageView ivUploadIcon,
            @NonNull TextView tvUploadProof, @NonNull TextView tvPaymentConfirmationScreenshot,
            @NonNull TextView tvFileExtension, @NonNull MaterialButton btnUploadPhoto,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.avatar = avatar;
        this.ivUploadIcon = ivUploadIcon;
        this.tvUploadProof = tvUploadProof;
        this.tvPaymentConfirmationScreenshot = tvPaymentConfirmationScreenshot;
        this.tvFileExtension = tvFileExtension;
        this.btnUploadPhoto = btnUploadPhoto;
        this.subtitle = subtitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankTransferProofBinding bind(@NonNull View root) {
        // id always holds the last id tried, so after a break it is the one that was missing.
        int id;
        missingId: {
            // For example, if proofPreview and proofRemove exist but ivUploadIcon does not, id
            // holds ivUploadIcon's value at the break and the exception names it.
            id = R.id.proofPreview;
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon == null) break missingId;
            id = R.id.proofRemove;
            ImageView avatar = ViewBindings.findChildViewById(root, id);
            if (avatar == null) break missingId;
            id = R.id.ivUploadIcon;
            ImageView ivUploadIcon = ViewBindings.findChildViewById(root, id);
            if (ivUploadIcon == null) break missingId;
            id = R.id.tvUploadProof;
            TextView tvUploadProof = ViewBindings.findChildViewById(root, id);
            if (tvUploadProof == null) break missingId;
            id = R.id.tvPaymentConfirmationScreenshot;
            TextView tvPaymentConfirmationScreenshot = ViewBindings.findChildViewById(root, id);
            if (tvPaymentConfirmationScreenshot == null) break missingId;
            id = R.id.tvFileExtension;
            TextView tvFileExtension = ViewBindings.findChildViewById(root, id);
            if (tvFileExtension == null) break missingId;
            id = R.id.btnUploadPhoto;
            MaterialButton btnUploadPhoto = ViewBindings.findChildViewById(root, id);
            if (btnUploadPhoto == null) break missingId;
            id = R.id.proofTerms;
            TextView subtitle = ViewBindings.findChildViewById(root, id);
            if (subtitle == null) break missingId;
            // The given root must itself be a ConstraintLayout; a panel with another root type
            // throws ClassCastException here.
            return new BankTransferProofBinding((ConstraintLayout) root, icon, avatar, ivUploadIcon,
                    tvUploadProof, tvPaymentConfirmationScreenshot, tvFileExtension, btnUploadPhoto,
                    subtitle);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
