/*
 * Binds one of several drawer-related layouts through a single class and records which one in
 * kind. bind checks a drawer header row of avatar, title, subtitle, menu and logout views and
 * stores them as kind 5 under a ConstraintLayout root. The six-argument constructor instead wraps
 * a drawer screen as kind 3, fills bottomNav and navDrawer, and reuses the generic fields for
 * other views. titleText and subtitleText are typed Object, so callers must cast them according to
 * kind, and each root accessor is an unchecked cast that must match the root's real type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class NavigationDrawerBinding {
    private final ViewGroup rootView;

    public final int kind;
    public final View header;

    public final Object titleText;

    public final Object subtitleText;

    public final View bodyView;

    public final View footerView;

    /** Set only by the drawer-screen constructor; null in the kinded form. */
    public final BottomNavigationView bottomNav;

    public final NavigationView navDrawer;

    /**
     * Delegates to asDrawerLayout, so it throws ClassCastException for roots that are not a
     * DrawerLayout, such as the ConstraintLayout stored by bind.
     */
    public DrawerLayout getRoot() {
        return asDrawerLayout();
    }

    public DrawerLayout asDrawerLayout() {
        return (androidx.drawerlayout.widget.DrawerLayout) rootView;

    }

    public CoordinatorLayout asCoordinatorLayout() {
        // All branches perform the same cast; kind does not affect the result.
        switch (kind) {
            case 1: return (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView; 
            case 2: return (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView; 
            default: {
                return (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;

            }
        }
    }

    public ConstraintLayout asConstraintLayout() {
        // Same cast for every kind, including 4.
        switch (kind) {
            case 4: return (androidx.constraintlayout.widget.ConstraintLayout) rootView; default: {
                return (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            }
        }
    }

    /**
     * Kinded form: kind is whatever the caller passes, and nothing checks it against the root
     * type.
     */
    public NavigationDrawerBinding(ViewGroup rootView, View header,
            Object titleText, Object subtitleText, View bodyView, View footerView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.bottomNav = null;
        this.navDrawer = null;
    }

    public NavigationDrawerBinding(DrawerLayout rootView, BottomNavigationView bottomNav,
            DrawerLayout drawerLayout, FragmentContainerView contentFragment,
            NavigationView navDrawer, NavigationView footerView) {
        // Fixed kind for this form. header holds contentFragment, titleText holds the inner
        // drawerLayout, bodyView and navDrawer hold the same NavigationView, and subtitleText
        // stays null.
        this.kind = 3;
        this.rootView = rootView;
        this.header = contentFragment;
        this.titleText = drawerLayout;
        this.subtitleText = null;
        this.bodyView = navDrawer;
        this.footerView = footerView;
        this.bottomNav = bottomNav;
        this.navDrawer = navDrawer;
    }

    public static NavigationDrawerBinding bind(View root) {
        int view;
        missingId: {
            // view holds the id being tried, so the exception below names the first of the five
            // ids that is missing.
            view = R.id.drawer_avatar;
            ImageView header = ViewBindings.findChildViewById(root, view);

            if (header == null) break missingId;

            view = R.id.drawer_title;
            AppCompatTextView title = ViewBindings.findChildViewById(root, view);

            if (title == null) break missingId;

            view = R.id.drawer_subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(root, view);

            if (subtitle == null) break missingId;

            view = R.id.drawer_menu;
            AppCompatTextView menu = ViewBindings.findChildViewById(root, view);

            if (menu == null) break missingId;

            view = R.id.drawer_logout_button;
            AppCompatTextView footer = ViewBindings.findChildViewById(root, view);

            if (footer == null) break missingId;

            // The result has a ConstraintLayout root and kind 5; of the root accessors, only
            // asConstraintLayout returns it without a ClassCastException.
            return new NavigationDrawerBinding((androidx.constraintlayout.widget.ConstraintLayout) root, header, title, subtitle, menu, footer, 5);
        }
        String missingId = root.getResources().getResourceName(view);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
