package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.activity.p_2;

/**
 * Keeps only the root. The four text views are required at inflate time, but no reference to them
 * is kept, so callers must look them up again.
 */
public final class LinearRowBinding
{

    private final LinearLayoutCompat rootView;


    @NonNull
    public final LinearLayoutCompat getRoot() {
        return getRootView();
    }

    public final LinearLayoutCompat getRootView() {
        return this.rootView;
    }

    @NonNull
    public static LinearRowBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        // Not attached to viewGroup; the caller adds the root itself.
        final View view = layoutInflater.inflate(2131558772, viewGroup, false);
        // id is set before each lookup so the exception names the first missing view.
        int id = 2131364312;

        final AppCompatTextView firstText = (AppCompatTextView) p_2.h(view, 2131364312);
        if (firstText != null) {
            id = 2131364488;

            final AppCompatTextView secondText = (AppCompatTextView) p_2.h(view, 2131364488);
            if (secondText != null) {

                id = 2131364637;
                final AppCompatTextView thirdText = (AppCompatTextView) p_2.h(view, 2131364637);
                if (thirdText != null) {

                    id = 2131364780;
                    final AppCompatTextView fourthText = (AppCompatTextView) p_2.h(view, 2131364780);

                    if (fourthText != null) {
                        // The root must be a LinearLayoutCompat or this cast throws
                        // ClassCastException.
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
