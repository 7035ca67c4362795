/*
 * Holds the review sheet's root and seven child views, all supplied by the code that found them;
 * there is no inflate or bind, and no lookup or check happens here.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * The passenger review sheet (layout footer, PaxReviewBottomSheetFragment), built by the sheet
 * from the views it looks up.
 */
public final class PaxReviewSheetBinding {
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final MaterialButton confirmButton;
    @NonNull public final MaterialButton saveButton;
    @NonNull public final AppCompatImageButton closeButton;
    @NonNull public final RecyclerView paxList;
    @NonNull public final AppCompatTextView fareBreakupTitle;
    @NonNull public final AppCompatTextView sourceDestination;
    @NonNull public final AppCompatTextView title;

    /**
     * The NonNull annotations are not enforced at runtime, so a null argument is stored as given
     * and shows up only when a caller uses that field.
     */
    public PaxReviewSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton confirmButton,
            @NonNull MaterialButton saveButton, @NonNull AppCompatImageButton closeButton,
            @NonNull RecyclerView paxList, @NonNull AppCompatTextView fareBreakupTitle,
            @NonNull AppCompatTextView sourceDestination, @NonNull AppCompatTextView title) {
        // Each argument is kept as the same object, so changes made through a field act on the
        // live view in the sheet.
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.paxList = paxList;
        this.fareBreakupTitle = fareBreakupTitle;
        this.sourceDestination = sourceDestination;
        this.title = title;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
