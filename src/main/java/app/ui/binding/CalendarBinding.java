package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.p_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.kizitonwose.calendarview.CalendarView;

/**
 * Holds the views of the layout inflated in inflate. inflate either returns with every public
 * field set or throws, so no field is ever null.
 */
public final class CalendarBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageButton imageButton;
    @NonNull
    public final AppCompatTextView titleView;

    private CalendarBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton button,
            @NonNull CalendarView calendarView,
            @NonNull AppCompatImageButton imageButton,
            @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.button = button;
        this.calendarView = calendarView;
        this.imageButton = imageButton;
        this.titleView = titleView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies LayoutParams. The caller must add
        // getRoot() to a container itself.
        View rootView = inflater.inflate(2131558574, parent, false);
        // bindingId is set before each lookup. When a lookup returns null, the message thrown
        // below names exactly that ID.
        int bindingId = 2131362270;
        MaterialButton button = (MaterialButton) p_2.h(rootView, bindingId);

        if (button != null) {
            bindingId = 2131362358;
            CalendarView calendarView = (CalendarView) p_2.h(rootView, bindingId);

            if (calendarView != null) {
                bindingId = 2131362579;
                // This view and several later ones are only required to exist. They are checked
                // but not kept in the binding.
                RelativeLayout relativeLayout1 = (RelativeLayout) p_2.h(rootView,
                        bindingId);

                if (relativeLayout1 != null) {
                    bindingId = 2131362663;
                    if (p_2.h(rootView, bindingId) != null) {
                        bindingId = 2131362848;
                        RelativeLayout headerView = (RelativeLayout) p_2
                                .h(rootView, bindingId);

                        if (headerView != null) {
                            bindingId = 2131363025;
                            AppCompatImageButton imageButton = (AppCompatImageButton) p_2
                                    .h(rootView, bindingId);

                            if (imageButton != null) {
                                bindingId = 2131363206;
                                // The cast runs before the null check, so a view of another type
                                // throws ClassCastException instead of being reported as missing.
                                if ((LinearLayoutCompat) p_2.h(rootView,
                                        bindingId) != null) {
                                    bindingId = 2131363891;
                                    if (p_2.h(rootView, bindingId) != null) {
                                        bindingId = 2131364095;
                                        if ((AppCompatTextView) p_2
                                                .h(rootView, bindingId) != null) {
                                            bindingId = 2131364103;
                                            AppCompatTextView titleView = (AppCompatTextView) p_2
                                                    .h(rootView, bindingId);

                                            if (titleView != null) {
                                                // The layout root must be a RelativeLayout, or this
                                                // cast throws ClassCastException.
                                                return new CalendarBinding(
                                                        (RelativeLayout) rootView,
                                                        button,
                                                        calendarView,
                                                        imageButton,
                                                        titleView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, with bindingId still holding that lookup's ID.
        // If several views are missing, only the first in chain order is named.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources()
                        .getResourceName(bindingId)));
    }
}
