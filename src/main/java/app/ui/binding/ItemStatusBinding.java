package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * A feature ad row: its image. FeatureAdsAdapter looks it up itself and passes it in; kind is the
 * layout variant it passes.
 */
public final class ItemStatusBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    public final int kind;

    public ItemStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imageView, int kind) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.kind = kind;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
