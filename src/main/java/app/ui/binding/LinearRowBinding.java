/*
 * Inflates the linear_row layout, checks that four text children are present, then wraps only the
 * root LinearLayoutCompat. The children are looked up so that a mismatched layout fails early, but
 * they are not kept, so callers must find them again from the root. A missing child ends in a
 * NullPointerException that names that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

public final class LinearRowBinding
{

    private final LinearLayoutCompat rootView;


    @NonNull
    public final LinearLayoutCompat getRoot() {
        // Delegates to getRootView, so both accessors return the same root instance.
        return getRootView();
    }

    public final LinearLayoutCompat getRootView() {
        return this.rootView;
    }

    @NonNull
    public static LinearRowBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        // Passing false leaves the new view detached: the parent, if any, only supplies layout
        // parameters, and the caller must add the root itself.
        final View view = layoutInflater.inflate(R.layout.linear_row, viewGroup, false);
        // id always holds the ID being checked, so when a lookup fails, the shared throw below
        // reports exactly that view.
        int id = R.id.firstText;

        final AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.firstText);
        if (firstText != null) {
            id = R.id.secondText;

            final AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.secondText);
            if (secondText != null) {

                id = R.id.dateLabel;
                final AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dateLabel);
                if (thirdText != null) {

                    id = R.id.fourthText;
                    final AppCompatTextView fourthText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.fourthText);

                    if (fourthText != null) {
                        // The cast requires the layout's root to be a LinearLayoutCompat; any
                        // other root class throws ClassCastException here.
                        return new LinearRowBinding((LinearLayoutCompat)view);
                    }
                }
            }
        }

        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName).toString());
    }

    private LinearRowBinding(@NonNull final LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }
}
