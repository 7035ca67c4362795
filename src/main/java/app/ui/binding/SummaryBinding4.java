package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding of an included layout that ListScreenBinding4 binds by its root view (no caller reads a
 * child of it there), and of an insurance option row, whose views InsuranceOptionAdapter reads.
 */
public final class SummaryBinding4 {
    @NonNull
    public final View rootView;

    /** The views of an insurance option row (item_insurance_option, InsuranceOptionAdapter); null when bound by root only. */
    public final View view;
    public final View extra;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    private SummaryBinding4(@NonNull View rootView) {
        this(rootView, null, null, null, null, null, null, 0);
    }

    /** An insurance option row: group, image, and its four texts in layout order; variant is unused. */
    public SummaryBinding4(@NonNull View rootView, View view, View extra, TextView firstText,
            TextView secondText, TextView thirdText, TextView fourthText, int variant) {
        this.rootView = rootView;
        this.view = view;
        this.extra = extra;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryBinding4 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SummaryBinding4(rootView);
    }
}
