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

import androidx.activity.p_2;

/**
 * Binds the loyalty screen layout. Every listed child must exist; the first one missing ends
 * inflation with an exception naming it.
 */
public final class LoyaltyScreenBinding
{

    private final ConstraintLayout rootView;

    public final ConstraintLayout layout;

    public final LoyaltyCustomProgressBar progressBar;

    public final TextView quinaryText;

    public final Group groupProgressbarAndPointCircle;

    public final AppCompatImageButton button;

    public final TextView primaryText;

    public final AppCompatImageView avatar;

    public final AppCompatImageView icon;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    public final TextView tvTierUseSuggestion;

    public final ShimmerFrameLayout shimmer;

    public final TabLayout tabLayout;

    public final AppCompatTextView titleText;

    public final ViewPager2 viewPager;

    public final ConstraintLayout clLoyaltyProgramTop;

    public final AppCompatImageView ivPendingPointCircle;

    public final TextView tvPointsPending;

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoyaltyScreenBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        final LoyaltyScreenBinding binding = inflate(layoutInflater, viewGroup);
        if (attachToParent) {
            viewGroup.addView(binding.rootView);
        }
        return binding;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static LoyaltyScreenBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        // attachToRoot is false, so the new view is not added to viewGroup. viewGroup may be null
        // and only supplies layout parameters, so the caller must add getRootView() itself.
        final View view = layoutInflater.inflate(2131558639, viewGroup, false);
        // id is set before each lookup so the throw below reports the lookup that failed. Keep
        // that order when adding, removing or reordering steps.
        int id = 2131362454;

        // Checked for presence only; this view is not kept in the binding.
        final ConstraintLayout clLoyaltyProgramTop = (ConstraintLayout) p_2.h(view, 2131362454);
        if (clLoyaltyProgramTop != null) {

            id = 2131362471;

            final ConstraintLayout layout = (ConstraintLayout) p_2.h(view, 2131362471);
            if (layout != null) {
                id = 2131362582;
                final LoyaltyCustomProgressBar progressBar = (LoyaltyCustomProgressBar) p_2.h(view, 2131362582);
                if (progressBar != null) {
                    id = 2131362798;


                    // Presence check only; no reference is kept.
                    if (p_2.h(view, 2131362798) != null) {
                        id = 2131362807;

                        final Group groupProgressbarAndPointCircle = (Group) p_2.h(view, 2131362807);
                        if (groupProgressbarAndPointCircle != null) {

                            id = 2131363019;
                            final AppCompatImageButton button = (AppCompatImageButton) p_2.h(view, 2131363019);
                            if (button != null) {

                                id = 2131363088;
                                // Required but dropped after the check. The avatar and icon fields
                                // come from other lookups.
                                final AppCompatImageView ivPendingPointCircle = (AppCompatImageView) p_2.h(view, 2131363088);
                                if (ivPendingPointCircle != null) {

                                    id = 2131363121;
                                    final AppCompatImageView icon = (AppCompatImageView) p_2.h(view, 2131363121);

                                    if (icon != null) {
                                        id = 2131363147;
                                        final AppCompatImageView avatar = (AppCompatImageView) p_2.h(view, 2131363147);

                                        if (avatar != null) {

                                            id = 2131363430;

                                            // Required but not kept.
                                            final NestedScrollView nestedScrollView = (NestedScrollView) p_2.h(view, 2131363430);
                                            if (nestedScrollView != null) {
                                                id = 2131363804;

                                                final ShimmerFrameLayout shimmer = (ShimmerFrameLayout) p_2.h(view, 2131363804);
                                                if (shimmer != null) {
                                                    id = 2131363917;

                                                    final TabLayout tabLayout = (TabLayout) p_2.h(view, 2131363917);
                                                    if (tabLayout != null) {

                                                        id = 2131364052;
                                                        // Presence check only; the result is discarded.
                                                        if ((ConstraintLayout) p_2.h(view, 2131364052) != null) {
                                                            id = 2131364513;

                                                            final AppCompatTextView titleText = (AppCompatTextView) p_2.h(view, 2131364513);
                                                            if (titleText != null) {
                                                                id = 2131364639;
                                                                final TextView primaryText = (TextView) p_2.h(view, 2131364639);

                                                                if (primaryText != null) {
                                                                    id = 2131364641;

                                                                    final TextView secondaryText = (TextView) p_2.h(view, 2131364641);
                                                                    if (secondaryText != null) {
                                                                        id = 2131364642;

                                                                        // Required but not kept; tertiaryText comes from a
                                                                        // different lookup.
                                                                        final TextView tvPointsPending = (TextView) p_2.h(view, 2131364642);
                                                                        if (tvPointsPending != null) {
                                                                            id = 2131364808;
                                                                            final TextView tertiaryText = (TextView) p_2.h(view, 2131364808);
                                                                            if (tertiaryText != null) {
                                                                                id = 2131364813;

                                                                                final TextView tvTierUseSuggestion = (TextView) p_2.h(view, 2131364813);
                                                                                if (tvTierUseSuggestion != null) {
                                                                                    id = 2131364819;

                                                                                    final TextView quinaryText = (TextView) p_2.h(view, 2131364819);
                                                                                    if (quinaryText != null) {
                                                                                        id = 2131364926;

                                                                                        // Presence check only; the result is discarded.
                                                                                        if (p_2.h(view, 2131364926) != null) {
                                                                                            id = 2131364991;
                                                                                            final ViewPager2 viewPager = (ViewPager2) p_2.h(view, 2131364991);
                                                                                            if (viewPager != null) {
                                                                                                // The inflated root is cast to ConstraintLayout, so
                                                                                                // a root of another type throws ClassCastException
                                                                                                // instead of the missing-view error. Arguments
                                                                                                // follow the constructor's parameter order, not the
                                                                                                // field declaration order, so keep them aligned when
                                                                                                // editing either.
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

        // Reached only when a lookup returned null, with id set to that lookup's ID.
        // getResourceName throws Resources.NotFoundException if id is not a known resource.
        final String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName).toString());
    }

    /**
     * Private, so instances come only from inflate, which has checked every argument for null
     * first.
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
