/*
 * Binds the hotel net banking screen, checking each required child before building the object.
 * inflate creates R.layout.detail_2 and delegates to bind, which finds the progress bar, close
 * button, two included layouts, two texts and five region views in a fixed order and throws on the
 * first one missing. The two includes are turned into their own bindings as soon as they are
 * found. The five region views travel to the private constructor as an array whose order decides
 * which field each one fills.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The hotel net banking screen (R.layout.detail_2). infoBinding is the status block StatusBinding2
 * binds (title, divider, primary button); headerBinding is read only for its root.
 */
public final class DetailBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ConstraintLayout closeButton;

    @NonNull
    public final HeaderLayoutBinding headerBinding;

    @NonNull
    public final StatusBinding2 infoBinding;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView footerText;

    /** The NIFT block (PK) and the bank list (elsewhere); the screen shows one or the other. */
    @NonNull
    public final View tvNiftHeader, niftPaymentLogo, tvNiftPaymentRedirect, tvBanks, bankList;

    /**
     * regionViews needs at least five entries in the order tvNiftHeader, niftPaymentLogo,
     * tvNiftPaymentRedirect, tvBanks, bankList; bind's regionIds fixes that order, and changing
     * one side without the other puts views in the wrong fields without any error.
     */
    private DetailBinding2(
            @NonNull ConstraintLayout rootView, @NonNull ProgressBar progress, @NonNull ConstraintLayout
            closeButton, @NonNull HeaderLayoutBinding headerBinding, @NonNull StatusBinding2
            infoBinding, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView footerText,
            @NonNull View[] regionViews) {
        this.rootView = rootView;
        this.progress = progress;
        this.closeButton = closeButton;
        this.headerBinding = headerBinding;
        this.infoBinding = infoBinding;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.tvNiftHeader = regionViews[0];
        this.niftPaymentLogo = regionViews[1];
        this.tvNiftPaymentRedirect = regionViews[2];
        this.tvBanks = regionViews[3];
        this.bankList = regionViews[4];
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Always passes false, so the returned root is not added to parent and the caller attaches
        // it.
        return inflate(inflater, parent, false);
    }

    @NonNull
    private static DetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_2, parent, false);
        if (attachToParent) {
            // parent must be non-null on this branch, as addView on null throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be called directly on a detail_2 root inflated elsewhere; rootView must be a
     * ConstraintLayout for the final cast.
     */
    @NonNull
    public static DetailBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) break missingId;
            id = R.id.closeButton;
            ConstraintLayout closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;
            id = R.id.headerBinding;
            View headerBindingView = ViewBindings.findChildViewById(rootView, id);
            if (headerBindingView == null) break missingId;
            // The include's root is bound right away, before later children are checked, so this
            // nested binding is built even when a later lookup then fails.
            HeaderLayoutBinding headerBinding = HeaderLayoutBinding.bind(headerBindingView);
            id = R.id.infoBinding;
            View infoBindingView = ViewBindings.findChildViewById(rootView, id);
            if (infoBindingView == null) break missingId;
            StatusBinding2 infoBinding = StatusBinding2.bind(infoBindingView);
            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;
            id = R.id.footerText;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) break missingId;
            // The five region ids share one loop; their order must match the constructor's reading
            // of regionViews.
            int[] regionIds = {R.id.tvNiftHeader, R.id.niftPaymentLogo, R.id.tvNiftPaymentRedirect,
                    R.id.tvBanks, R.id.bankList};
            View[] regionViews = new View[regionIds.length];
            for (int i = 0; i < regionIds.length; i++) {
                // id is updated before each lookup, so if tvBanks is missing the loop stops at i =
                // 3 with id = R.id.tvBanks and the message names it.
                id = regionIds[i];
                regionViews[i] = ViewBindings.findChildViewById(rootView, id);
                if (regionViews[i] == null) break missingId;
            }
            return new DetailBinding2(
                    (ConstraintLayout) rootView, progress, closeButton, headerBinding, infoBinding,
                    subtitleText, footerText, regionViews);
        }
        // id holds the last id tried, which is the missing one, and getResourceName gives its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
