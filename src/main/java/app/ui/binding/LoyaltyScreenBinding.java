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

    public final Group group;

    public final AppCompatImageButton button;

    public final TextView primaryText;

    public final AppCompatImageView avatar;

    public final AppCompatImageView icon;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    public final TextView quaternaryText;

    public final ShimmerFrameLayout shimmerLayout;

    public final TabLayout tabLayout;

    public final AppCompatTextView titleText;

    public final ViewPager2 viewPager;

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
        final ConstraintLayout constraintLayout = (ConstraintLayout) p_2.h(view, 2131362454);
        if (constraintLayout != null) {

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

                        final Group group = (Group) p_2.h(view, 2131362807);
                        if (group != null) {

                            id = 2131363019;
                            final AppCompatImageButton button = (AppCompatImageButton) p_2.h(view, 2131363019);
                            if (button != null) {

                                id = 2131363088;
                                // Required but dropped after the check. The avatar and icon fields
                                // come from other lookups.
                                final AppCompatImageView appCompatImageView = (AppCompatImageView) p_2.h(view, 2131363088);
                                if (appCompatImageView != null) {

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

                                                final ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) p_2.h(view, 2131363804);
                                                if (shimmerLayout != null) {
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
                                                                        final TextView textView = (TextView) p_2.h(view, 2131364642);
                                                                        if (textView != null) {
                                                                            id = 2131364808;
                                                                            final TextView tertiaryText = (TextView) p_2.h(view, 2131364808);
                                                                            if (tertiaryText != null) {
                                                                                id = 2131364813;

                                                                                final TextView quaternaryText = (TextView) p_2.h(view, 2131364813);
                                                                                if (quaternaryText != null) {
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
                                                                                                                            group,
                                                                                                                            button,
                                                                                                                            icon,
                                                                                                                            avatar,
                                                                                                                            shimmerLayout,
                                                                                                                            tabLayout,
                                                                                                                            titleText,
                                                                                                                            primaryText,
                                                                                                                            secondaryText,
                                                                                                                            tertiaryText,
                                                                                                                            quaternaryText,
                                                                                                                            quinaryText,
                                                                                                                            viewPager);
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
    private LoyaltyScreenBinding(final ConstraintLayout rootView, final ConstraintLayout layout, final LoyaltyCustomProgressBar progressBar, final Group group, final AppCompatImageButton button, final AppCompatImageView icon, final AppCompatImageView avatar, final ShimmerFrameLayout shimmerLayout, final TabLayout tabLayout, final AppCompatTextView titleText, final TextView primaryText, final TextView secondaryText, final TextView tertiaryText, final TextView quaternaryText, final TextView quinaryText, final ViewPager2 viewPager) {
        this.rootView = rootView;
        this.layout = layout;
        this.progressBar = progressBar;
        this.group = group;
        this.button = button;
        this.icon = icon;
        this.avatar = avatar;
        this.shimmerLayout = shimmerLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
        this.quinaryText = quinaryText;
        this.viewPager = viewPager;
    }
}
