/*
 * One holder type for two different layouts, told apart by variant. inflate builds the
 * item_tier_settings row through the nine-argument constructor (variant 0), filling the icon, four
 * texts, divider, earn-more text and view. bind wraps a section view through the seven-argument
 * constructor (variant 1), filling btnNext, divider and three texts. Fields that belong to the
 * other form are null, so check variant before reading primaryButton, btnNext, secondaryView,
 * tvEarnMoreCoin or view. LoadingStateBinding calls bind on its included status subtree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusBinding2 {

    private final ConstraintLayout root;

    /**
     * Holds titleText_0942 in the bind form and tvTierTitle in the inflate form.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    /**
     * Holds tvTierName in the inflate form and is null in the bind form.
     */
    public final TextView secondaryView;

    /**
     * Non-null in both forms, but of different kinds: the sectionLabel text view from bind, or the
     * tierDivider view from inflate.
     */
    @NonNull
    public final View divider;

    /**
     * Holds the ivTier image in the inflate form and is null in the bind form.
     */
    public final AppCompatImageView primaryButton;

    /** The bind form's button; null in the tier row form. */
    public final Button btnNext;

    public final TextView tvEarnMoreCoin;

    public final View view;

    /** Indica qual construtor criou o binding. */
    public final int variant;

    /**
     * Sets variant to 1. The fields used only by the tier row are set to null, including
     * secondaryView, so the ConstraintLayout passed for it is not stored.
     */
    public StatusBinding2(
        @NonNull ConstraintLayout root,
        @NonNull Button primaryButton,
        @NonNull ConstraintLayout secondaryView,
        TextView titleText,
        @NonNull AppCompatTextView divider,
        TextView subtitleText,
        TextView detailText
    ) {
        this.variant = 1;
        this.root = root;
        this.btnNext = primaryButton;
        this.primaryButton = null;
        this.secondaryView = null;
        this.tvEarnMoreCoin = null;
        this.view = null;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * Every argument is required and stored. btnNext is the only field left null.
     */
    public StatusBinding2(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatImageView primaryButton,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView detailText,
        @NonNull TextView secondaryView,
        @NonNull View divider,
        @NonNull TextView tvEarnMoreCoin,
        @NonNull View view
    ) {
        this.variant = 0;
        this.root = root;
        this.primaryButton = primaryButton;
        this.btnNext = null;
        this.tvEarnMoreCoin = tvEarnMoreCoin;
        this.view = view;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.secondaryView = secondaryView;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /** The tier row of the loyalty tiers list. */
    @NonNull
    public static StatusBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and then added by hand when attachToParent is true, so
        // parent must be non-null in that case. The row is added before its children are checked,
        // so a missing id throws after the row is already in parent.
        View rootView = inflater.inflate(R.layout.item_tier_settings, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Declared outside the labeled block so that its last value is still readable at the throw
        // below.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that was
        // searched. Only a full run reaches the return. For example, if tvTierDetail is absent,
        // the break leaves id equal to R.id.tvTierDetail, and that is the name in the message.
        missingId: {
            id = R.id.ivTier;
            AppCompatImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;
            id = R.id.tvTierTitle;
            TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.tvTierSubtitle;
            TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) break missingId;
            id = R.id.tvTierDetail;
            TextView detail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (detail == null) break missingId;
            id = R.id.tvTierName;
            TextView name = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (name == null) break missingId;
            id = R.id.tierDivider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;
            id = R.id.tvEarnMoreCoin;
            TextView earnMore = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (earnMore == null) break missingId;
            id = R.id.view;
            View view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (view == null) break missingId;
            // The cast requires the row root to be a ConstraintLayout. name, from tvTierName, goes
            // to the secondaryView field.
            return new StatusBinding2((ConstraintLayout) rootView, icon, title, subtitle, detail, name,
                    divider, earnMore, view);
        }
        // Reached only by a break, so id is always the id that was not found.
        throw missingId(rootView, id);
    }

    public static StatusBinding2 bind(View rootView) {
        // sectionButton is checked before the root is cast. The button becomes btnNext.
        int id = R.id.sectionButton;
        Button container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sectionButton);
        if (container == null) {
            throw missingId(rootView, id);
        }
        // The cast comes after sectionButton is found, so a missing sectionButton is reported even
        // when the root is not a ConstraintLayout.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        id = R.id.titleText_0942;
        TextView text6 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleText_0942);
        if (text6 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.sectionLabel;
        // sectionLabel is stored in the divider field.
        AppCompatTextView divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sectionLabel);
        if (divider == null) {
            throw missingId(rootView, id);
        }

        id = R.id.sectionNote;
        TextView text7 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sectionNote);
        if (text7 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.sectionFooter;
        TextView text8 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sectionFooter);
        if (text8 == null) {
            throw missingId(rootView, id);
        }

        // text6, text7 and text8 become titleText, subtitleText and detailText. layout fills both
        // the root and the secondaryView parameter.
        return new StatusBinding2(layout, container, layout, text6, divider, text7, text8);
    }

    private static NullPointerException missingId(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
