/*
 * Binds an existing view tree to its title and subtitle text views after checking that four
 * children exist. The container and tvTime views are looked up only as presence checks and are not
 * kept. The first missing view stops bind with a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    private TitleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static TitleBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id still holds the identifier just searched for, which is what the
        // message after the block reports.
        missingId: {
            id = R.id.container_017f;
            ConstraintLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {break missingId;}
            id = R.id.titleText_0942;
            AppCompatTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {break missingId;}
            id = R.id.subtitleText_0965;
            AppCompatTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {break missingId;}
            id = R.id.tvTime;
            AppCompatTextView divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {break missingId;}
            // Casting rootView throws ClassCastException when the passed view is not a
            // ConstraintLayout.
            return new TitleBinding ((ConstraintLayout) rootView,
                    titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
