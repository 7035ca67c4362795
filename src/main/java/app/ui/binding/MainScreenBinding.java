/*
 * Holds references to a screen's views and is built by one of two public constructors, one for a
 * ConstraintLayout root and one for a CoordinatorLayout root. No lookups happen here: the caller
 * supplies every view. Each constructor assigns all fourteen fields, but with different view
 * types, so what a field holds depends on which constructor created the object.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class MainScreenBinding {
    /**
     * Typed as ViewGroup because it stores either root type; each getter casts it to one of the
     * two.
     */
    private final ViewGroup rootView;

    public final View actionView;
    public final View badgeView;
    public final View bottomView;
    public final ConstraintLayout contentLayout;
    public final ProgressBar loadingIndicator;
    
    /**
     * Declared as Object because it receives a Button from the first constructor and a
     * StatusBinding2 from the second; callers must know which one it holds before casting.
     */
    public final Object contentView;
    public final View footerView;
    public final View cardView;
    public final AppCompatTextView subtitleText;
    public final TextView titleText;
    public final View iconView;
    public final View headerView;
    public final AppCompatImageButton menuButton;

    public MainScreenBinding(ConstraintLayout constraintLayout, Button button,
            ConstraintLayout constraintLayout2, AppCompatImageButton appCompatImageButton2,
            ProgressBar progressBar, AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3,
            AppCompatTextView appCompatTextView4, TextView textView,
            View view, View view2, View view3,
            View view4) {

        this.rootView = constraintLayout;
        this.contentView = button;
        this.contentLayout = constraintLayout2;
        this.menuButton = appCompatImageButton2;
        this.loadingIndicator = progressBar;
        this.subtitleText = appCompatTextView;
        this.headerView = appCompatTextView2;
        this.bottomView = appCompatTextView3;
        this.footerView = appCompatTextView4;
        this.titleText = textView;
        this.cardView = view;
        this.badgeView = view2;
        this.iconView = view3;
        this.actionView = view4;

    }

    /**
     * Field names do not follow parameter names here: scrollView goes to headerView,
     * searchResultsList to footerView, logoText to titleText, the titleText parameter to cardView,
     * and shopCountText to subtitleText.
     */
    public MainScreenBinding(CoordinatorLayout rootView,
            StatusBinding2 loadingState,
            AppCompatImageButton menuButton,
            NestedScrollView scrollView,
            ConstraintLayout contentLayout,
            ProgressBar loadingIndicator,
            ContentLoadingProgressBar contentProgress,
            RecyclerView searchResultsList,
            TextView logoText,
            TextView titleText,
            TextView subtitleText,
            TextView warningText,
            TextView shopNameText,
            AppCompatTextView shopCountText) {
        this.rootView = rootView;
        this.contentView = loadingState;
        this.menuButton = menuButton;
        this.headerView = scrollView;
        this.contentLayout = contentLayout;
        this.loadingIndicator = loadingIndicator;
        this.bottomView = contentProgress;
        this.footerView = searchResultsList;
        this.titleText = logoText;
        this.cardView = titleText;
        this.badgeView = subtitleText;
        this.iconView = warningText;
        this.actionView = shopNameText;
        this.subtitleText = shopCountText;
    }

    /**
     * Valid only on an instance made with the ConstraintLayout constructor; on one made with the
     * CoordinatorLayout constructor the cast throws ClassCastException.
     */
    public final ConstraintLayout getConstraintRoot() {
        return (ConstraintLayout) rootView;
    }

    /**
     * The reverse of getConstraintRoot: valid only when the second constructor built this object.
     */
    public final CoordinatorLayout getCoordinatorRoot() {
        return (CoordinatorLayout) rootView;
    }
}
