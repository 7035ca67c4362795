/*
 * Groups the four views of the tenure picker into one object. Unlike the other bindings, it does
 * no inflation and no lookup, so the caller must find each view and pass it in.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/** The EMI tenure picker (R.layout.progress_list): header, close button and the tenure list. */
public final class TenureSelectBinding {
    @NonNull public final CoordinatorLayout coordinatorRoot;
    @NonNull public final RelativeLayout header;
    @NonNull public final AppCompatImageButton titleText;
    @NonNull public final RecyclerView listView;

    /**
     * Stores the arguments exactly as given; nothing here checks them against the layout.
     */
    public TenureSelectBinding(@NonNull CoordinatorLayout coordinatorRoot, @NonNull RelativeLayout header,
            @NonNull AppCompatImageButton titleText, @NonNull RecyclerView listView) {
        this.coordinatorRoot = coordinatorRoot;
        this.header = header;
        this.titleText = titleText;
        this.listView = listView;
    }
}
