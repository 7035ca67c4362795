/*
 * Binds the inflated flight_bank_transfer layout to typed fields: the root, a back button, a
 * progress bar, and two nested groups, Status and Header, each of which looks up its own views
 * beneath its included layout's root. inflate builds the tree, attaches it if asked, then resolves
 * every view through find, so a missing or wrongly typed view fails at binding time rather than at
 * first use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.cyrara.app.R;

/**
 * The flight bank transfer screen (R.layout.flight_bank_transfer), as FlightBankTransferFragment uses it: the back
 * button, the price sheet (status), the slip panel (header) and the progress bar.
 */
public final class FlightBankTransferBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton backButton;

    public final Status status;

    public final Header header;

    public final ProgressBar progressBar;

    private FlightBankTransferBinding(ConstraintLayout rootView, MaterialButton backButton, Status status,
            Header header, ProgressBar progressBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.status = status;
        this.header = header;
        this.progressBar = progressBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FlightBankTransferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params while
        // attachToParent alone decides whether addView is called; with attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.flight_bank_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Arguments are resolved left to right, so the first missing id (backButton before status,
        // header and progressBar) is the one named in the exception.
        return new FlightBankTransferBinding((ConstraintLayout) root, find(root, R.id.backButton),
                new Status(find(root, R.id.status)), new Header(find(root, R.id.header)), find(root, R.id.progressBar));
    }

    /** A missing view throws NullPointerException naming its resource. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // findChildViewById searches the children of root, not root itself.
        View view = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The cast is unchecked: T is inferred from the call site, so a view of the wrong class
        // throws ClassCastException where the result is assigned, not here.
        return (T) view;
    }

    /** The price sheet: currency, amount, travellers, the deals line and Continue. */
    public static final class Status {
        private final ConstraintLayout rootView;
        public final TextView titleText;
        public final TextView subtitleText;
        public final TextView detailText;
        public final TextView divider;
        public final Button primaryButton;

        /**
         * Each lookup searches only the status include's subtree, so these ids need to be unique
         * there, not across the whole screen.
         */
        Status(ConstraintLayout rootView) {
            this.rootView = rootView;
            titleText = find(rootView, R.id.titleText);
            subtitleText = find(rootView, R.id.subtitleText);
            detailText = find(rootView, R.id.detailText);
            divider = find(rootView, R.id.divider);
            primaryButton = find(rootView, R.id.primaryButton);
        }

        public ConstraintLayout getRoot() {
            return rootView;
        }
    }

    /** The slip panel: upload prompts and button, the slip's preview with its remove button, and the terms. */
    public static final class Header {
        private final ConstraintLayout rootView;
        public final ImageView icon;
        public final ImageView avatar;
        public final ImageView ivUploadIcon;
        public final TextView tvUploadProof;
        public final TextView tvPaymentConfirmationScreenshot;
        public final TextView tvFileExtension;
        public final UploadButton btnUploadPhoto;
        public final TextView subtitle;

        Header(ConstraintLayout rootView) {
            this.rootView = rootView;
            icon = find(rootView, R.id.icon);
            avatar = find(rootView, R.id.avatar);
            ivUploadIcon = find(rootView, R.id.ivUploadIcon);
            tvUploadProof = find(rootView, R.id.tvUploadProof);
            tvPaymentConfirmationScreenshot = find(rootView, R.id.tvPaymentConfirmationScreenshot);
            tvFileExtension = find(rootView, R.id.tvFileExtension);
            // The upload button is an included layout whose root is itself the MaterialButton, so
            // it is wrapped rather than searched into.
            btnUploadPhoto = new UploadButton(find(rootView, R.id.btnUploadPhoto));
            subtitle = find(rootView, R.id.subtitle);
        }

        public ConstraintLayout getRoot() {
            return rootView;
        }
    }

    /** The included upload button. */
    public static final class UploadButton {
        private final MaterialButton rootView;

        /**
         * Holds only the button; no child views are looked up.
         */
        UploadButton(MaterialButton rootView) {
            this.rootView = rootView;
        }

        public MaterialButton getRoot() {
            return rootView;
        }
    }
}
