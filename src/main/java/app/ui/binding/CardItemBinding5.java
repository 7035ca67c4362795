package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A policy row: heading, description and a divider. PolicyAdapter looks the views up itself and
 * passes them in, the heading first.
 */
public final class CardItemBinding5 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View divider;

    public CardItemBinding5(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView titleText, @NonNull View divider) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
