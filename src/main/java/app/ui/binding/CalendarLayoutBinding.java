/*
 * Inflates a calendar screen layout and gathers its views into one immutable holder. The static
 * inflate method looks up each required child by resource ID in a fixed order. It stops at the
 * first one not found and throws with that ID's resource name; if all are found, it passes them to
 * the private constructor. Callers reach the views through the public final fields. They must
 * attach the tree returned by getRoot themselves, since inflate builds it without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.kizitonwose.calendarview.CalendarView;

public final class CalendarLayoutBinding {
    /**
     * Top of the inflated tree: the same object as the View that inflate built, cast to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final MaterialButton confirmButton;

    public final CalendarView calendarView;

    public final View divider;

    public final AppCompatImageButton backButton;

    public final LinearLayoutCompat headerLayout;

    public final LinearLayoutCompat weekLayout;

    public final View separator;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView dateText;

    /**
     * Private so that instances come only from inflate, which has already checked every argument
     * for null.
     */
    private CalendarLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton confirmButton, @NonNull CalendarView calendarView,
            @NonNull View divider, @NonNull AppCompatImageButton backButton,
            @NonNull LinearLayoutCompat headerLayout, @NonNull LinearLayoutCompat weekLayout,
            @NonNull View separator, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView dateText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.calendarView = calendarView;
        this.divider = divider;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.weekLayout = weekLayout;
        this.separator = separator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root comes back detached and without
        // layout params from a parent, so the caller must add getRoot to a hierarchy.
        View root = inflater.inflate(R.layout.calendar_layout_2, null, false);
        // id is set before each lookup, so when a lookup fails and the block is left, id still
        // holds the ID that was not found.
        int id = R.id.confirm_button;
        // Breaking out of this labeled block skips the constructor call and falls through to the
        // error path below. Only the first missing view in check order is reported: if both
        // divider and titleText are absent, only divider is named.
        missingId: {
            MaterialButton confirmButton = ViewBindings.findChildViewById(root, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(root, id);
            if (calendarView == null) {
                break missingId;
            }

            // Required container, only checked for presence.
            id = R.id.container;
            RelativeLayout confirmContainer = ViewBindings.findChildViewById(root, id);
            if (confirmContainer == null) {
                break missingId;
            }

            id = R.id.divider_0367;
            View divider = ViewBindings.findChildViewById(root, id);
            if (divider == null) {
                break missingId;
            }

            // Required container, only checked for presence.
            id = R.id.headerView;
            RelativeLayout headerContainer = ViewBindings.findChildViewById(root, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.imageButton;
            AppCompatImageButton backButton = ViewBindings.findChildViewById(root, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayoutCompat headerLayout = ViewBindings.findChildViewById(root, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.week_layout;
            LinearLayoutCompat weekLayout = ViewBindings.findChildViewById(root, id);
            if (weekLayout == null) {
                break missingId;
            }

            id = R.id.separator_0833;
            View separator = ViewBindings.findChildViewById(root, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.titleText_08ff;
            AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText_0902;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.titleView_0907;
            AppCompatTextView dateText = ViewBindings.findChildViewById(root, id);
            if (dateText == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a RelativeLayout, and the two
            // containers found above are not passed on.
            return new CalendarLayoutBinding((RelativeLayout) root, confirmButton, calendarView,
                    divider, backButton, headerLayout, weekLayout, separator, titleText, subtitleText,
                    dateText);
        }
        // getResourceName gives the full package:type/entry name of the failing ID, so the message
        // names the missing view rather than a bare number.
        String missingId =
                root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
