/*
 * Holds the views of two alternative layouts in one set of final fields. It does no lookup or
 * inflation of its own: callers pass views they have already found. The first constructor
 * describes a form rooted in a NestedScrollView. The second describes a RelativeLayout-rooted form
 * whose iconView is a CalendarView. Which constructor ran decides which typed getter can succeed,
 * because each getter is only a cast of a stored field.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.kizitonwose.calendarview.CalendarView;

public final class CalendarBinding2 {

    /**
     * Typed ViewGroup so that either root form fits; getRelativeLayout and getScrollView cast it
     * on every call.
     */
    private final ViewGroup root;

    /**
     * Throws ClassCastException when the binding was built by the NestedScrollView constructor.
     */
    public final RelativeLayout getRelativeLayout() {
        return (RelativeLayout) root;
    }

    /** The calendar, which the RelativeLayout form holds in iconView. */
    public final CalendarView getCalendarView() {
        // The cast succeeds only when iconView holds a CalendarView or null.
        return (CalendarView) iconView;
    }

    public final MaterialButton actionButton;

    /**
     * Typed View because the first constructor stores an ImageView here and the second a
     * CalendarView.
     */
    public final View iconView;

    public final RelativeLayout headerLayout;

    public final View nextButton;

    /**
     * The first constructor stores an AppCompatImageView here and the second a RelativeLayout, so
     * cast to the type your constructor passed.
     */
    public final View prevButton;

    public final View weekHeader;

    public final LinearLayoutCompat leftPanel;

    public final LinearLayoutCompat rightPanel;

    public final View dayBadge;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView captionText;

    /**
     * Holds a ViewPager2 from the first constructor or a TextView from the second.
     */
    public final View footerView;

    /**
     * Throws ClassCastException when the binding was built by the RelativeLayout constructor.
     */
    public final NestedScrollView getScrollView() {
        return (NestedScrollView) root;
    }

    public CalendarBinding2(NestedScrollView root, MaterialButton actionButton, RelativeLayout headerLayout, ImageView iconView, LinearLayoutCompat leftPanel, LinearLayoutCompat rightPanel, AppCompatImageView prevButton, AppCompatImageView nextButton, AppCompatImageView dayBadge, ContentLoadingProgressBar weekHeader, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView captionText, ViewPager2 footerView) {
        this.root = root;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.dayBadge = dayBadge;
        this.weekHeader = weekHeader;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footerView = footerView;
    }

    /**
     * Parameters come in a different order from the first constructor (iconView is third,
     * prevButton sixth), so match arguments by name and type, not by position.
     */
    public CalendarBinding2(RelativeLayout root, MaterialButton actionButton, CalendarView iconView, RelativeLayout headerLayout, View nextButton, RelativeLayout prevButton, View weekHeader, LinearLayoutCompat leftPanel, LinearLayoutCompat rightPanel, View dayBadge, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView captionText, TextView footerView) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.weekHeader = weekHeader;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.dayBadge = dayBadge;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footerView = footerView;
    }
}
