/*
 * Inflates the loyalty_screen layout and gathers its required children into public final fields,
 * so callers can reach each one without further lookups. The two-argument inflate walks the
 * children in a fixed nested order and updates id before each lookup. The first null result drops
 * out of the nesting to one shared throw that names that view; the binding is built only when
 * every check passes. Four views (view_03ee, scrollView, contentLayout and separator) are checked
 * for presence but not stored. The three-argument inflate reuses that path and can then attach the
 * root to the given parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.cyrara.app.utils.custom_progress_bar.LoyaltyCustomProgressBar;

import androidx.viewbinding.ViewBindings;

public final class LoyaltyScreenBinding
{

    /**
     * The inflated layout root, cast to ConstraintLayout; getRoot and getRootView both hand out
     * this same instance.
     */
    private final ConstraintLayout rootView;

    /**
     * Backed by R.id.layout, the second view checked.
     */
    public final ConstraintLayout layout;

    /**
     * Found under R.id.progressBar_0316; the cast requires that view to be a
     * LoyaltyCustomProgressBar.
     */
    public final LoyaltyCustomProgressBar progressBar;

    /**
     * Found under R.id.titleText, which is not the ID behind the titleText field, so the two
     * fields refer to different views.
     */
    public final TextView quinaryText;

    /**
     * The Group found under R.id.group_03f7.
     */
    public final Group groupProgressbarAndPointCircle;

    /**
     * Found under R.id.closeButton.
     */
    public final AppCompatImageButton button;

    /**
     * Found under R.id.primaryText_0b1f; the primary through quinary fields are plain TextView
     * references, unlike titleText.
     */
    public final TextView primaryText;

    public final AppCompatImageView avatar;

    public final AppCompatImageView icon;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    /**
     * Found under R.id.quaternaryText.
     */
    public final TextView tvTierUseSuggestion;

    public final ShimmerFrameLayout shimmer;

    public final TabLayout tabLayout;

    /**
     * Found under R.id.titleText_0aa1.
     */
    public final AppCompatTextView titleText;

    public final ViewPager2 viewPager;

    /**
     * Found under R.id.constraintLayout_0296, the first child checked, so a layout without it
     * reports this ID no matter what else is missing.
     */
    public final ConstraintLayout clLoyaltyProgramTop;

    /**
     * Found under R.id.appCompatImageView.
     */
    public final AppCompatImageView ivPendingPointCircle;

    /**
     * Found under R.id.textView_0b22.
     */
    public final TextView tvPointsPending;

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoyaltyScreenBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflation and every child check finish before any attachment, so a layout that fails the
        // checks throws without touching the parent.
        final LoyaltyScreenBinding binding = inflate(layoutInflater, viewGroup);
        // When attachToParent is true, the caller must pass a non-null viewGroup, because addView
        // is called on it directly.
        if (attachToParent) {
            // The root is added after the parent's existing children.
            viewGroup.addView(binding.rootView);
        }
        return binding;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static LoyaltyScreenBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        // The parent is passed only so the inflater can build layout parameters; false leaves the
        // root detached.
        final View view = layoutInflater.inflate(R.layout.loyalty_screen, viewGroup, false);
        // id tracks the ID currently being looked up. Each branch below reassigns it before its
        // lookup, so when a lookup returns null, the throw at the end resolves the name of exactly
        // that view.
        int id = R.id.constraintLayout_0296;

        // Each cast assumes the view under that ID has the named class; a view of another class
        // throws ClassCastException instead of the NullPointerException below.
        final ConstraintLayout clLoyaltyProgramTop = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout_0296);
        if (clLoyaltyProgramTop != null) {

            id = R.id.layout;

            final ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout);
            if (layout != null) {
                id = R.id.progressBar_0316;
                final LoyaltyCustomProgressBar progressBar = (LoyaltyCustomProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar_0316);
                if (progressBar != null) {
                    id = R.id.view_03ee;


                    // view_03ee is required, but its reference is not kept.
                    if (ViewBindings.findChildViewById(view, R.id.view_03ee) != null) {
                        id = R.id.group_03f7;

                        final Group groupProgressbarAndPointCircle = (Group) ViewBindings.findChildViewById(view, R.id.group_03f7);
                        if (groupProgressbarAndPointCircle != null) {

                            id = R.id.closeButton;
                            final AppCompatImageButton button = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.closeButton);
                            if (button != null) {

                                id = R.id.appCompatImageView;
                                final AppCompatImageView ivPendingPointCircle = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.appCompatImageView);
                                if (ivPendingPointCircle != null) {

                                    id = R.id.icon_0531;
                                    final AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon_0531);

                                    if (icon != null) {
                                        id = R.id.avatar_054b;
                                        final AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.avatar_054b);

                                        if (avatar != null) {

                                            id = R.id.scrollView;

                                            // nestedScrollView is fetched and null-checked but not
                                            // passed on, so the scroll container is a required
                                            // view with no field.
                                            final NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                                            if (nestedScrollView != null) {
                                                id = R.id.shimmerLayout;

                                                final ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmerLayout);
                                                if (shimmer != null) {
                                                    id = R.id.tabLayout;

                                                    final TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                                                    if (tabLayout != null) {

                                                        id = R.id.contentLayout;
                                                        // contentLayout is required but not stored.
                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.contentLayout) != null) {
                                                            id = R.id.titleText_0aa1;

                                                            final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.titleText_0aa1);
                                                            if (titleText != null) {
                                                                id = R.id.primaryText_0b1f;
                                                                final TextView primaryText = (TextView) ViewBindings.findChildViewById(view, R.id.primaryText_0b1f);

                                                                if (primaryText != null) {
                                                                    id = R.id.secondaryText_0b21;

                                                                    final TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, R.id.secondaryText_0b21);
                                                                    if (secondaryText != null) {
                                                                        id = R.id.textView_0b22;

                                                                        final TextView tvPointsPending = (TextView) ViewBindings.findChildViewById(view, R.id.textView_0b22);
                                                                        if (tvPointsPending != null) {
                                                                            id = R.id.tertiaryText_0bc8;
                                                                            final TextView tertiaryText = (TextView) ViewBindings.findChildViewById(view, R.id.tertiaryText_0bc8);
                                                                            if (tertiaryText != null) {
                                                                                id = R.id.quaternaryText;

                                                                                final TextView tvTierUseSuggestion = (TextView) ViewBindings.findChildViewById(view, R.id.quaternaryText);
                                                                                if (tvTierUseSuggestion != null) {
                                                                                    id = R.id.titleText;

                                                                                    // Looked up under R.id.titleText, which is distinct
                                                                                    // from the titleText_0aa1 lookup above; swapping the
                                                                                    // two IDs would silently swap which view each field
                                                                                    // holds.
                                                                                    final TextView quinaryText = (TextView) ViewBindings.findChildViewById(view, R.id.titleText);
                                                                                    if (quinaryText != null) {
                                                                                        id = R.id.separator;

                                                                                        // separator, like view_03ee and contentLayout, only
                                                                                        // has to exist.
                                                                                        if (ViewBindings.findChildViewById(view, R.id.separator) != null) {
                                                                                            id = R.id.viewPager;
                                                                                            final ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                                                                                            if (viewPager != null) {
                                                                                                // Arguments follow the constructor's parameter
                                                                                                // order, not the field declaration order. rootView
                                                                                                // comes first, while clLoyaltyProgramTop,
                                                                                                // ivPendingPointCircle and tvPointsPending come last
                                                                                                // even though they were found early.
                                                                                                return new LoyaltyScreenBinding((ConstraintLayout)view,
                                                                                                                            layout,
                                                                                                                            progressBar,
                                                                                                                            groupProgressbarAndPointCircle,
                                                                                                                            button,
                                                                                                                            icon,
                                                                                                                            avatar,
                                                                                                                            shimmer,
                                                                                                                            tabLayout,
                                                                                                                            titleText,
                                                                                                                            primaryText,
                                                                                                                            secondaryText,
                                                                                                                            tertiaryText,
                                                                                                                            tvTierUseSuggestion,
                                                                                                                            quinaryText,
                                                                                                                            viewPager,
                                                                                                                            clLoyaltyProgramTop,
                                                                                                                            ivPendingPointCircle,
                                                                                                                            tvPointsPending);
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
            }
        }

        // Reached whenever any check fails, with id still set to the failing lookup. For example,
        // if the tab layout is absent, every earlier check passed, id was last set to
        // R.id.tabLayout, and the message ends with the full resource name for tabLayout.
        final String resourceName = view.getResources().getResourceName(id);

        // No partial binding is ever returned; a layout that disagrees with this class always ends
        // here.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName).toString());
    }

    /**
     * Private, so the two inflate methods are the only way to obtain a binding; each argument is
     * assigned to the field of the same name.
     */
    private LoyaltyScreenBinding(final ConstraintLayout rootView, final ConstraintLayout layout, final LoyaltyCustomProgressBar progressBar, final Group groupProgressbarAndPointCircle, final AppCompatImageButton button, final AppCompatImageView icon, final AppCompatImageView avatar, final ShimmerFrameLayout shimmer, final TabLayout tabLayout, final AppCompatTextView titleText, final TextView primaryText, final TextView secondaryText, final TextView tertiaryText, final TextView tvTierUseSuggestion, final TextView quinaryText, final ViewPager2 viewPager, final ConstraintLayout clLoyaltyProgramTop, final AppCompatImageView ivPendingPointCircle, final TextView tvPointsPending) {
        this.rootView = rootView;
        this.layout = layout;
        this.progressBar = progressBar;
        this.groupProgressbarAndPointCircle = groupProgressbarAndPointCircle;
        this.button = button;
        this.icon = icon;
        this.avatar = avatar;
        this.shimmer = shimmer;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.tvTierUseSuggestion = tvTierUseSuggestion;
        this.quinaryText = quinaryText;
        this.viewPager = viewPager;
        this.clLoyaltyProgramTop = clLoyaltyProgramTop;
        this.ivPendingPointCircle = ivPendingPointCircle;
        this.tvPointsPending = tvPointsPending;
    }
}
