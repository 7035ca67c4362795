/*
 * Binds the loading_state layout, whether freshly inflated or already existing, into a holder with
 * a back button, an icon, a nested status binding, a progress bar and a message text. inflate only
 * inflates and then delegates to bind, so both paths run the same checks. bind requires twelve
 * child ids in order and throws on the first one that is missing. Five of them are stored; the
 * other seven are looked up only to require their presence. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

public final class LoadingStateBinding {

    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final StatusBinding2 statusBinding;

    /**
     * Filled from progressBar_06d9. bind rejects a missing one, so the field is set whenever bind
     * built the instance.
     */
    public final ContentLoadingProgressBar loadingBar;

    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Private, so instances come only from bind, after every lookup has passed.
     */
    private LoadingStateBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatImageButton backButton,
        @NonNull AppCompatImageView iconView,
        @NonNull StatusBinding2 statusBinding,
        ContentLoadingProgressBar loadingBar,
        @NonNull AppCompatTextView messageText
    ) {
        this.root = root;
        this.backButton = backButton;
        this.iconView = iconView;
        this.statusBinding = statusBinding;
        this.loadingBar = loadingBar;
        this.messageText = messageText;
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the caller attaches getRoot(). parent only shapes the root's
        // layout params.
        return bind(inflater.inflate(R.layout.loading_state, parent, false));
    }

    @NonNull
    public static LoadingStateBinding bind(@NonNull View root) {
        int id = R.id.container;
        RelativeLayout toolbar = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.container);
        if (toolbar == null) {
            throw missingId(root, id);
        }

        id = R.id.iconAudio;
        AppCompatImageView iconAudio = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.iconAudio);
        if (iconAudio == null) {
            throw missingId(root, id);
        }

        id = R.id.avatarImage;
        // The local is named iconVideo but is found by avatarImage. It is only required, not
        // stored.
        AppCompatImageView iconVideo = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.avatarImage);
        if (iconVideo == null) {
            throw missingId(root, id);
        }

        id = R.id.closeButton;
        AppCompatImageButton backButton = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.closeButton);
        if (backButton == null) {
            throw missingId(root, id);
        }

        id = R.id.iconView;
        AppCompatImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.iconView);
        if (iconView == null) {
            throw missingId(root, id);
        }

        id = R.id.includedView;
        View statusView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.includedView);
        if (statusView == null) {
            throw missingId(root, id);
        }
        // StatusBinding2.bind needs sectionButton, titleText_0942, sectionLabel, sectionNote and
        // sectionFooter under this subtree, and casts the subtree's root to ConstraintLayout. Any
        // failure there propagates out of this bind, naming that id.
        StatusBinding2 statusBinding = StatusBinding2.bind(statusView);

        id = R.id.progressBar_06d9;
        ContentLoadingProgressBar progress = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.progressBar_06d9);
        if (progress == null) {
            throw missingId(root, id);
        }

        id = R.id.contentLayout;
        LinearLayout markerView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.contentLayout);
        if (markerView == null) {
            throw missingId(root, id);
        }

        id = R.id.text4;
        AppCompatTextView text4 = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.text4);
        if (text4 == null) {
            throw missingId(root, id);
        }

        id = R.id.titleText;
        TextView text5 = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.titleText);
        if (text5 == null) {
            throw missingId(root, id);
        }

        id = R.id.messageText_0c22;
        AppCompatTextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.messageText_0c22);
        if (messageText == null) {
            throw missingId(root, id);
        }

        id = R.id.divider;
        View view = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.divider);
        if (view == null) {
            throw missingId(root, id);
        }

        // The cast requires the view given to bind to be a ConstraintLayout. The progress local
        // goes into loadingBar.
        return new LoadingStateBinding(
            (ConstraintLayout) root,
            backButton,
            iconView,
            statusBinding,
            progress,
            messageText
        );
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same message format as the other bindings. getResourceName resolves the int id to its full
     * resource name.
     */
    private static NullPointerException missingId(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
