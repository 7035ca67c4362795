/*
 * Inflates the shimmer_list_2 layout without a parent and exposes nineteen of its child views,
 * besides the ConstraintLayout root, as final fields. inflate checks forty-seven required ids in
 * one fixed order, with each lookup inside the success branch of the previous one, so the binding
 * is built only when all of them are present, and the first missing id is named in the exception.
 * The other twenty-eight found views only prove that the layout has the expected shape. Three
 * included layouts are passed to PairLabelBinding.bindPrimary or EmptyStateBinding.bind as they
 * are found, and their results are not kept. Field names often differ from the ids they come from,
 * so match fields to the layout by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.cyrara.app.view.base.NonScrollingExpandableListView;

public final class ShimmerListBinding {
    private final ConstraintLayout root;

    /**
     * Button found under R.id.content_01ae, the very first id inflate checks, so a layout without
     * it reports that id no matter what else is missing.
     */
    public final Button btBookNow;

    /**
     * ConstraintLayout from R.id.contentLayout_0291; the ids checked after it, R.id.header1Layout,
     * R.id.header2Layout and R.id.headerContainer, are also ConstraintLayouts but are only
     * checked.
     */
    public final ConstraintLayout clCopy;

    /**
     * The NonScrollingExpandableListView under R.id.expandableList; a view of any other type under
     * that id makes the assignment in inflate throw ClassCastException.
     */
    public final NonScrollingExpandableListView elvFaq;

    /**
     * AppCompatImageButton from R.id.closeButton, checked after the ImageView under R.id.helpIcon.
     */
    public final AppCompatImageButton closeButton;

    /**
     * A ShapeableImageView, found under R.id.avatarImage_0509.
     */
    public final ShapeableImageView headerLayout;

    /**
     * ConstraintLayout from R.id.headerLayout_0603; the R.id.rowLayout_0604 layout checked right
     * after it is not kept.
     */
    public final ConstraintLayout mainLayout;

    /**
     * LinearLayoutCompat from R.id.container_066d, looked up after the scroll view that is
     * required but not kept.
     */
    public final LinearLayoutCompat noResultLayout;

    /**
     * RecyclerView from R.id.recyclerView_0789; the binding hands it over as found, with no
     * adapter or layout manager set in this class.
     */
    public final RecyclerView recyclerView;

    /**
     * ShimmerFrameLayout from R.id.shimmerLayout, looked up right after the R.id.shimmerItem1
     * include has been bound, so that bind call has already run when this lookup happens.
     */
    public final ShimmerFrameLayout shimmer;

    /**
     * Comes from R.id.titleView. The separate R.id.titleText is also required but goes into a
     * local that is not kept, so this field never refers to it.
     */
    public final AppCompatTextView titleText;

    /**
     * AppCompatTextView under R.id.actionView.
     */
    public final AppCompatTextView tvCouponCopy;

    /**
     * From R.id.pointsText; a second id, R.id.pointsText_0a1d, is required later but not kept, so
     * keep the two apart when editing the layout.
     */
    public final AppCompatTextView priceText;

    /**
     * From R.id.dateText_09c6.
     */
    public final AppCompatTextView dateText;

    /**
     * From R.id.dayText, read right after the third pair text.
     */
    public final AppCompatTextView dayText;

    /**
     * From R.id.nameText_0a6b; the R.id.labelText_0a6c text right after it is only checked.
     */
    public final AppCompatTextView tvFaq;

    /**
     * From R.id.footerText_0bbf, found after the plain TextView under R.id.statisticsLabel.
     */
    public final AppCompatTextView statusText;

    /**
     * From R.id.amountText, the last text kept before the two empty-state includes.
     */
    public final AppCompatTextView amountText;

    /**
     * Plain View from R.id.divider_0c46. R.id.divider itself is a different view that inflate
     * requires but drops, so code using this field does not touch it.
     */
    public final View divider;

    /**
     * Plain View from R.id.bottomDivider_0c48, second to last in the lookup order; only
     * R.id.dividerEnd follows it.
     */
    public final View bottomDivider;

    /**
     * Private; inflate passes its twenty kept views by position in field order, with the cast root
     * first. Adding a field means inserting the argument at the same position in both this
     * signature and the call in inflate, because many parameters share the AppCompatTextView type
     * and a misplaced argument would still compile.
     */
    private ShimmerListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btBookNow,
            @NonNull ConstraintLayout clCopy, @NonNull NonScrollingExpandableListView elvFaq,
            @NonNull AppCompatImageButton closeButton, @NonNull ShapeableImageView headerLayout,
            @NonNull ConstraintLayout mainLayout, @NonNull LinearLayoutCompat noResultLayout,
            @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmer,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView tvCouponCopy,
            @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView dayText, @NonNull AppCompatTextView tvFaq,
            @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView amountText,
            @NonNull View divider, @NonNull View bottomDivider) {
        this.root = rootView;
        this.btBookNow = btBookNow;
        this.clCopy = clCopy;
        this.elvFaq = elvFaq;
        this.closeButton = closeButton;
        this.headerLayout = headerLayout;
        this.mainLayout = mainLayout;
        this.noResultLayout = noResultLayout;
        this.recyclerView = recyclerView;
        this.shimmer = shimmer;
        this.titleText = titleText;
        this.tvCouponCopy = tvCouponCopy;
        this.priceText = priceText;
        this.dateText = dateText;
        this.dayText = dayText;
        this.tvFaq = tvFaq;
        this.statusText = statusText;
        this.amountText = amountText;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Returns the root that inflate cast to ConstraintLayout; it is detached, so the caller must
     * add it to a container.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Unlike the other inflate methods in this package, this one takes no parent, so the result
     * cannot pick up layout params from a container at inflation time.
     */
    @NonNull
    public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are not turned into LayoutParams at
        // inflation, so whoever adds the view supplies them.
        View view = inflater.inflate(R.layout.shimmer_list_2, null, false);
        // Every required child view must exist; otherwise the id of the first missing one is reported.
        int i = R.id.content_01ae;
        // i is updated before every lookup, so when a branch fails it still holds the id that
        // returned null; e.g. if both R.id.pair2Text and R.id.dividerEnd are absent, the message
        // names R.id.pair2Text because it is checked earlier.
        Button btBookNow = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.content_01ae);
        if (btBookNow != null) {
            i = R.id.alertMsgText;
            // Required only for presence, as are R.id.header1Layout, R.id.header2Layout,
            // R.id.headerContainer and the RelativeLayout under R.id.container that follow clCopy.
            TextView alertMsgText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.alertMsgText);
            if (alertMsgText != null) {
                i = R.id.contentLayout_0291;
                ConstraintLayout clCopy = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.contentLayout_0291);
                if (clCopy != null) {
                    i = R.id.header1Layout;
                    ConstraintLayout header1Layout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header1Layout);
                    if (header1Layout != null) {
                        i = R.id.header2Layout;
                        ConstraintLayout header2Layout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header2Layout);
                        if (header2Layout != null) {
                            i = R.id.headerContainer;
                            ConstraintLayout headerContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.headerContainer);
                            if (headerContainer != null) {
                                i = R.id.container;
                                RelativeLayout headerBar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.container);
                                if (headerBar != null) {
                                    i = R.id.expandableList;
                                    // If the view under R.id.expandableList is not a
                                    // NonScrollingExpandableListView, this assignment throws
                                    // ClassCastException instead of reaching the missing-view
                                    // exception.
                                    NonScrollingExpandableListView elvFaq = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.expandableList);
                                    if (elvFaq != null) {
                                        i = R.id.secondListView;
                                        // The second list view has to exist for inflate to
                                        // succeed, but callers can reach only the first through
                                        // elvFaq.
                                        NonScrollingExpandableListView secondListView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.secondListView);
                                        if (secondListView != null) {
                                            i = R.id.helpIcon;
                                            // The ImageView under R.id.helpIcon is held in a local
                                            // and dropped; only its presence matters.
                                            ImageView listViewBg = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.helpIcon);
                                            if (listViewBg != null) {
                                                i = R.id.closeButton;
                                                AppCompatImageButton closeButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.closeButton);
                                                if (closeButton != null) {
                                                    i = R.id.avatarImage_0509;
                                                    ShapeableImageView headerLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.avatarImage_0509);
                                                    if (headerLayout != null) {
                                                        i = R.id.avatarWrapper;
                                                        // Typed the same as headerLayout and looked up next
                                                        // to it, but it is not stored; only headerLayout is
                                                        // exposed.
                                                        ShapeableImageView avatarWrapper = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.avatarWrapper);
                                                        if (avatarWrapper != null) {
                                                            i = R.id.headerLayout_0603;
                                                            ConstraintLayout mainLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.headerLayout_0603);
                                                            if (mainLayout != null) {
                                                                i = R.id.rowLayout_0604;
                                                                ConstraintLayout rowLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rowLayout_0604);
                                                                if (rowLayout != null) {
                                                                    i = R.id.scrollView;
                                                                    // The NestedScrollView under R.id.scrollView is
                                                                    // required but kept only in a local.
                                                                    NestedScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.scrollView);
                                                                    if (scrollView != null) {
                                                                        i = R.id.container_066d;
                                                                        LinearLayoutCompat noResultLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.container_066d);
                                                                        if (noResultLayout != null) {
                                                                            i = R.id.recyclerView_0789;
                                                                            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recyclerView_0789);
                                                                            if (recyclerView != null) {
                                                                                i = R.id.shimmerItem1;
                                                                                // R.id.shimmerItem1 is an include: it is found as a
                                                                                // plain View and then handed to
                                                                                // PairLabelBinding.bindPrimary.
                                                                                View shimmerItem1 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.shimmerItem1);
                                                                                if (shimmerItem1 != null) {
                                                                                    // Runs immediately, before the remaining lookups,
                                                                                    // and its return value is not kept; an exception
                                                                                    // from it propagates out of inflate ahead of any
                                                                                    // missing-view error for later ids.
                                                                                    PairLabelBinding.bindPrimary(shimmerItem1);
                                                                                    i = R.id.shimmerLayout;
                                                                                    ShimmerFrameLayout shimmer = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.shimmerLayout);
                                                                                    if (shimmer != null) {
                                                                                        i = R.id.contentLayout;
                                                                                        // Checked only for presence; the shimmer content is
                                                                                        // exposed through shimmer, not through this
                                                                                        // layout.
                                                                                        LinearLayout shimmerMainLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.contentLayout);
                                                                                        if (shimmerMainLayout != null) {
                                                                                            i = R.id.titleView;
                                                                                            AppCompatTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleView);
                                                                                            if (titleText != null) {
                                                                                                i = R.id.pair1Text;
                                                                                                // From here the text lookups alternate between kept
                                                                                                // and unkept views. titleText, tvCouponCopy,
                                                                                                // priceText and dateText become fields, while the
                                                                                                // pair texts between them only have to exist.
                                                                                                AppCompatTextView pair1Text = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pair1Text);
                                                                                                if (pair1Text != null) {
                                                                                                    i = R.id.actionView;
                                                                                                    AppCompatTextView tvCouponCopy = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.actionView);
                                                                                                    if (tvCouponCopy != null) {
                                                                                                        i = R.id.pair1ValueText;
                                                                                                        AppCompatTextView pair1ValueText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pair1ValueText);
                                                                                                        if (pair1ValueText != null) {
                                                                                                            i = R.id.pointsText;
                                                                                                            AppCompatTextView priceText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pointsText);
                                                                                                            if (priceText != null) {
                                                                                                                i = R.id.pair2Text;
                                                                                                                AppCompatTextView pair2Text = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pair2Text);
                                                                                                                if (pair2Text != null) {
                                                                                                                    i = R.id.dateText_09c6;
                                                                                                                    AppCompatTextView dateText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dateText_09c6);
                                                                                                                    if (dateText != null) {
                                                                                                                        // The alternation continues past dateText:
                                                                                                                        // pair3Text, pointsText, labelText and the
                                                                                                                        // R.id.statisticsLabel TextView are only checked,
                                                                                                                        // while dayText, tvFaq, statusText and amountText
                                                                                                                        // are kept.
                                                                                                                        i = R.id.pair3Text;
                                                                                                                        AppCompatTextView pair3Text = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pair3Text);
                                                                                                                        if (pair3Text != null) {
                                                                                                                            i = R.id.dayText;
                                                                                                                            AppCompatTextView dayText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dayText);
                                                                                                                            if (dayText != null) {
                                                                                                                                i = R.id.pointsText_0a1d;
                                                                                                                                AppCompatTextView pointsText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pointsText_0a1d);
                                                                                                                                if (pointsText != null) {
                                                                                                                                    i = R.id.nameText_0a6b;
                                                                                                                                    AppCompatTextView tvFaq = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nameText_0a6b);
                                                                                                                                    if (tvFaq != null) {
                                                                                                                                        i = R.id.labelText_0a6c;
                                                                                                                                        AppCompatTextView labelText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.labelText_0a6c);
                                                                                                                                        if (labelText != null) {
                                                                                                                                            i = R.id.statisticsLabel;
                                                                                                                                            // Declared as a plain TextView, so any TextView
                                                                                                                                            // subclass in the layout satisfies it, whereas the
                                                                                                                                            // neighbouring lookups need an AppCompatTextView or
                                                                                                                                            // a subclass of it.
                                                                                                                                            TextView alertDetailText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.statisticsLabel);
                                                                                                                                            if (alertDetailText != null) {
                                                                                                                                                i = R.id.footerText_0bbf;
                                                                                                                                                AppCompatTextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.footerText_0bbf);
                                                                                                                                                if (statusText != null) {
                                                                                                                                                    i = R.id.amountText;
                                                                                                                                                    AppCompatTextView amountText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.amountText);
                                                                                                                                                    if (amountText != null) {
                                                                                                                                                        i = R.id.emptyView1;
                                                                                                                                                        // The two empty-state includes, R.id.emptyView1 and
                                                                                                                                                        // R.id.emptyView2, are each bound with
                                                                                                                                                        // EmptyStateBinding.bind as soon as they are found,
                                                                                                                                                        // so the first is bound even if the second then
                                                                                                                                                        // turns out to be missing.
                                                                                                                                                        View emptyView1 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.emptyView1);
                                                                                                                                                        if (emptyView1 != null) {
                                                                                                                                                            // The returned binding is not stored, so this
                                                                                                                                                            // binding offers no field for either empty-state
                                                                                                                                                            // include.
                                                                                                                                                            EmptyStateBinding.bind(emptyView1);
                                                                                                                                                            i = R.id.emptyView2;
                                                                                                                                                            View emptyView2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.emptyView2);
                                                                                                                                                            if (emptyView2 != null) {
                                                                                                                                                                EmptyStateBinding.bind(emptyView2);
                                                                                                                                                                i = R.id.affectedMsgText;
                                                                                                                                                                // R.id.affectedMsgText, R.id.titleText,
                                                                                                                                                                // R.id.avatarText and R.id.refillText close the text
                                                                                                                                                                // lookups; all four are required and none is kept.
                                                                                                                                                                AppCompatTextView affectedMsgText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.affectedMsgText);
                                                                                                                                                                if (affectedMsgText != null) {
                                                                                                                                                                    i = R.id.titleText;
                                                                                                                                                                    TextView footerNoteText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleText);
                                                                                                                                                                    if (footerNoteText != null) {
                                                                                                                                                                        i = R.id.avatarText;
                                                                                                                                                                        AppCompatTextView avatarText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.avatarText);
                                                                                                                                                                        if (avatarText != null) {
                                                                                                                                                                            i = R.id.refillText;
                                                                                                                                                                            AppCompatTextView refillText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.refillText);
                                                                                                                                                                            if (refillText != null) {
                                                                                                                                                                                i = R.id.divider;
                                                                                                                                                                                // Five divider Views are required in the order
                                                                                                                                                                                // R.id.divider, R.id.divider_0c46,
                                                                                                                                                                                // R.id.dividerMiddle, R.id.bottomDivider_0c48 and
                                                                                                                                                                                // R.id.dividerEnd; only the second and fourth become
                                                                                                                                                                                // fields.
                                                                                                                                                                                View dividerStart = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.divider);
                                                                                                                                                                                if (dividerStart != null) {
                                                                                                                                                                                    i = R.id.divider_0c46;
                                                                                                                                                                                    View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.divider_0c46);
                                                                                                                                                                                    if (divider != null) {
                                                                                                                                                                                        i = R.id.dividerMiddle;
                                                                                                                                                                                        View dividerMiddle = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dividerMiddle);
                                                                                                                                                                                        if (dividerMiddle != null) {
                                                                                                                                                                                            i = R.id.bottomDivider_0c48;
                                                                                                                                                                                            View bottomDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomDivider_0c48);
                                                                                                                                                                                            if (bottomDivider != null) {
                                                                                                                                                                                                i = R.id.dividerEnd;
                                                                                                                                                                                                // The last lookup; reaching its success branch means
                                                                                                                                                                                                // all forty-seven ids were found.
                                                                                                                                                                                                View dividerEnd = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dividerEnd);
                                                                                                                                                                                                if (dividerEnd != null) {
                                                                                                                                                                                                    // Arguments follow field order; the root is cast
                                                                                                                                                                                                    // only now, so a layout whose root is not a
                                                                                                                                                                                                    // ConstraintLayout passes every lookup and then
                                                                                                                                                                                                    // fails with ClassCastException.
                                                                                                                                                                                                    return new ShimmerListBinding((ConstraintLayout) view, btBookNow, clCopy, elvFaq, closeButton, headerLayout, mainLayout, noResultLayout, recyclerView, shimmer, titleText, tvCouponCopy, priceText, dateText, dayText, tvFaq, statusText, amountText, divider, bottomDivider);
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
                }
            }
        }

        // Reached when any lookup returned null; getResourceName formats i as package:id/name,
        // e.g. "...:id/dividerEnd" when only the final divider is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
