/*
 * Bottom sheet dialog fragment that shows a view handed in at construction instead of inflating a
 * layout, and reports cancellation to its host. onCreateView returns the stored view,
 * onViewCreated clears the sheet container's background, and onCancel passes a backdrop reason
 * string to dismissPrompt on the host's outer object.
 */
package io.evdezo.prompt2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PromptSheet extends BottomSheetDialogFragment {

    public PromptSheet.Host host;
    public View contentView;

    public PromptSheet(View contentView, PromptSheet.Host h) {
        super();
        this.contentView = contentView;
        this.host = h;
    }

    public interface Host {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The host must be a PromptManager.SheetHost; any other Host implementation makes the cast
        // below throw when the dialog is cancelled.
        super.onCancel(dialog);
        ((PromptManager.SheetHost) host).outer.dismissPrompt("prompt_backdrop,Nudge_backdrop_clicked", true);
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returning empty extras means view model factories receive no defaults from this
        // fragment.
        return CreationExtras.Empty.INSTANCE;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflater and container are ignored; the same view object is returned every time the view
        // is created.
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Make the sheet container transparent so only the content view's own background shows.
        View bottomSheet = io.evdezo.ui.BottomSheetViews.findBottomSheet(this);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


}
