package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * variant records which constructor ran: 1 for the one bind uses, 0 for the other. Fields are
 * typed as View because the two constructors accept different view types for the same roles.
 */
public final class StatusBinding2 {

    private final ConstraintLayout root;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    @NonNull
    public final View secondaryView;

    @NonNull
    public final View divider;

    @NonNull
    public final View primaryButton;

    /** Indica qual construtor criou o binding. */
    public final int variant;

    /**
     * variant is always 1 here. secondaryView must be a ConstraintLayout and divider an
     * AppCompatTextView.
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
        this.primaryButton = primaryButton;
        this.secondaryView = secondaryView;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * variant is always 0 here. primaryButton is an image view rather than a Button.
     */
    public StatusBinding2(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatImageView primaryButton,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView detailText,
        @NonNull TextView secondaryView,
        @NonNull View divider
    ) {
        this.variant = 0;
        this.root = root;
        this.primaryButton = primaryButton;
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

    /**
     * rootView must be a ConstraintLayout. That cast runs only after the button check, so a
     * missing button is reported before a wrong root type.
     */
    public static StatusBinding2 bind(View rootView) {
        int id = 2131362298;
        Button container = (Button) androidx.activity.p_2.h(rootView, 2131362298);
        if (container == null) {
            throw missingId(rootView, id);
        }
        ConstraintLayout layout = (ConstraintLayout) rootView;
        id = 2131364162;
        TextView text6 = (TextView) androidx.activity.p_2.h(rootView, 2131364162);
        if (text6 == null) {
            throw missingId(rootView, id);
        }

        id = 2131364322;
        AppCompatTextView divider = (AppCompatTextView) androidx.activity.p_2.h(rootView, 2131364322);
        if (divider == null) {
            throw missingId(rootView, id);
        }

        id = 2131364658;
        TextView text7 = (TextView) androidx.activity.p_2.h(rootView, 2131364658);
        if (text7 == null) {
            throw missingId(rootView, id);
        }

        id = 2131364792;
        TextView text8 = (TextView) androidx.activity.p_2.h(rootView, 2131364792);
        if (text8 == null) {
            throw missingId(rootView, id);
        }

        // The root is passed twice, so secondaryView and getRoot() are the same view. The three
        // text views become title, subtitle and detail in the order they were checked.
        return new StatusBinding2(layout, container, layout, text6, divider, text7, text8);
    }

    private static NullPointerException missingId(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
