package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * An advert row: its banner image. AdvertAdapter looks it up itself and passes it in; kind is the
 * layout variant it passes.
 */
public final class ItemAdvertBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView appBannerImageView;

    public final int kind;

    public ItemAdvertBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView appBannerImageView, int kind) {
        this.rootView = rootView;
        this.appBannerImageView = appBannerImageView;
        this.kind = kind;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
