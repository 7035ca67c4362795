/*
 * Inflates the calendar_2 layout and binds its views by id, checking ten required views in a fixed
 * order before any binding is built. The first lookup that finds nothing ends the chain, and its
 * id names the view in the thrown NullPointerException. Only the button, calendar, image button
 * and title view become fields. Container, divider_0367, headerView, week_layout, separator_0833
 * and titleText_08ff are only checked for presence and then dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.kizitonwose.calendarview.CalendarView;

public final class CalendarBinding {
    @NonNull
    public final MaterialButton button;
    /**
     * Bound from id calendarView_0236.
     */
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageButton imageButton;
    /**
     * Holds the view with id titleView_0907; the view with id titleText_08ff is only checked for
     * presence, not stored.
     */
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

    /**
     * attachToParent is false, so parent only supplies layout params and the caller must add
     * getRoot to a parent itself. bindingId always holds the id last looked up, so a failed check
     * names exactly that view. For example, a missing calendar gives a message ending in
     * id/calendarView_0236.
     */
    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.calendar_2, parent, false);
        int bindingId = R.id.button;
        // A later view is searched only after every earlier one was found, so only the first
        // missing view is ever reported.
        MaterialButton button = ViewBindings.findChildViewById(rootView, bindingId);

        if (button != null) {
            bindingId = R.id.calendarView_0236;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, bindingId);

            if (calendarView != null) {
                bindingId = R.id.container;
                RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView,
                        bindingId);

                if (relativeLayout1 != null) {
                    bindingId = R.id.divider_0367;
                    if (ViewBindings.findChildViewById(rootView, bindingId) != null) {
                        bindingId = R.id.headerView;
                        RelativeLayout headerView = (RelativeLayout) ViewBindings
                                .findChildViewById(rootView, bindingId);

                        if (headerView != null) {
                            bindingId = R.id.imageButton;
                            AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings
                                    .findChildViewById(rootView, bindingId);

                            if (imageButton != null) {
                                bindingId = R.id.week_layout;
                                if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView,
                                        bindingId) != null) {
                                    bindingId = R.id.separator_0833;
                                    if (ViewBindings.findChildViewById(rootView, bindingId) != null) {
                                        bindingId = R.id.titleText_08ff;
                                        if ((AppCompatTextView) ViewBindings
                                                .findChildViewById(rootView, bindingId) != null) {
                                            bindingId = R.id.titleView_0907;
                                            AppCompatTextView titleView = (AppCompatTextView) ViewBindings
                                                    .findChildViewById(rootView, bindingId);

                                            if (titleView != null) {
                                                // The layout root must itself be a RelativeLayout,
                                                // or this cast throws ClassCastException even though
                                                // every child was found.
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

        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources()
                        .getResourceName(bindingId)));
    }
}
