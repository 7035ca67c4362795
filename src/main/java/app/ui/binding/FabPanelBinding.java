package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Keeps the four floating action buttons and two text views but not the root, so this class offers
 * no getRoot.
 */
public final class FabPanelBinding {

    public final FloatingActionButton fabPrimary;
    public final FloatingActionButton fabSecondary;
    public final FloatingActionButton fabTertiary;
    public final FloatingActionButton fabQuaternary;
    public final AppCompatTextView labelText;
    public final AppCompatTextView captionText;

    private FabPanelBinding(@NonNull FloatingActionButton fabPrimary,
                            @NonNull FloatingActionButton fabSecondary,
                            @NonNull FloatingActionButton fabTertiary,
                            @NonNull FloatingActionButton fabQuaternary,
                            @NonNull AppCompatTextView labelText,
                            @NonNull AppCompatTextView captionText) {
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.fabTertiary = fabTertiary;
        this.fabQuaternary = fabQuaternary;
        this.labelText = labelText;
        this.captionText = captionText;
    }

    @NonNull
    public static FabPanelBinding bind(@NonNull View rootView) {
        // The six ids are tried in order, and id always holds the one just tried. A break
        // therefore reports the first missing view, and later ids are never looked up.
        int id;
        missingId:
        {
            id = 2131362720;
            FloatingActionButton fabPrimary = (FloatingActionButton) androidx.activity.p_2.h(rootView, id);
            if (fabPrimary == null) break missingId;

            id = 2131362721;
            FloatingActionButton fabSecondary = (FloatingActionButton) androidx.activity.p_2.h(rootView, id);
            if (fabSecondary == null) break missingId;

            id = 2131362722;
            FloatingActionButton fabTertiary = (FloatingActionButton) androidx.activity.p_2.h(rootView, id);
            if (fabTertiary == null) break missingId;

            id = 2131362723;
            FloatingActionButton fabQuaternary = (FloatingActionButton) androidx.activity.p_2.h(rootView, id);
            if (fabQuaternary == null) break missingId;

            id = 2131364217;
            AppCompatTextView labelText = (AppCompatTextView) androidx.activity.p_2.h(rootView, id);
            if (labelText == null) break missingId;

            id = 2131364238;
            AppCompatTextView captionText = (AppCompatTextView) androidx.activity.p_2.h(rootView, id);
            if (captionText == null) break missingId;

            // The root must be a ConstraintLayout even though it is not kept.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            return new FabPanelBinding(
                    fabPrimary,
                    fabSecondary,
                    fabTertiary,
                    fabQuaternary,
                    labelText,
                    captionText
            );
        }

        // Reached only by a break; the exception message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
