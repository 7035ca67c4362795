// Stand-in for io.evdezo.ui.BottomSheetViews (in-app prompt SDK UI, not served by any registry).
// findBottomSheet only: the Material bottom-sheet container of a shown sheet dialog, or null.
package io.evdezo.ui;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class BottomSheetViews {
    private BottomSheetViews() {
    }

    public static View findBottomSheet(BottomSheetDialogFragment fragment) {
        Dialog dialog = fragment.getDialog();
        return dialog == null ? null : dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
    }
}
