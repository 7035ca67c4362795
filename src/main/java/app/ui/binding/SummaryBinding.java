package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Has no fields: both bind methods only check that the required views exist and return an empty
 * instance.
 */
public final class SummaryBinding {

    /**
     * Checks one layout's eight required views in a fixed order; the first missing id goes into
     * the exception. None of the found views is kept.
     */
    public static SummaryBinding bindPrimary(View rootView) {
        int id;
        id = 2131363050;
        ShapeableImageView coverImage = (ShapeableImageView)androidx.activity.p_2.h(rootView, 2131363050);
        if (coverImage != null) {
            id = 2131363257;
            LinearLayoutCompat summaryPanel = (LinearLayoutCompat)androidx.activity.p_2.h(rootView, 2131363257);
            if (summaryPanel != null) {
                id = 2131363949;
                TextView metaItem1 = (TextView)androidx.activity.p_2.h(rootView, 2131363949);
                if (metaItem1 != null) {
                    id = 2131363953;
                    TextView metaItem2 = (TextView)androidx.activity.p_2.h(rootView, 2131363953);
                    if (metaItem2 != null) {
                        id = 2131364438;
                        AppCompatTextView titleText = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364438);
                        if (titleText != null) {
                            id = 2131364451;
                            AppCompatTextView subtitleText = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364451);
                            if (subtitleText != null) {
                                id = 2131364546;
                                TextView chipStatus = (TextView)androidx.activity.p_2.h(rootView, 2131364546);
                                if (chipStatus != null) {
                                    id = 2131364550;
                                    TextView statusText = (TextView)androidx.activity.p_2.h(rootView, 2131364550);
                                    if (statusText != null) {
                                        // The cast result is unused, but it still throws
                                        // ClassCastException if rootView is not a
                                        // ConstraintLayout.
                                        ConstraintLayout root = (ConstraintLayout)rootView;
                                        return new SummaryBinding();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Checks a different layout; it shares the title and subtitle ids with bindPrimary, so a view
     * with one of those ids must exist in both layouts.
     */
    public static SummaryBinding bindSecondary(View rootView) {
        int id;
        id = 2131363100;
        ShapeableImageView iconImage = (ShapeableImageView)androidx.activity.p_2.h(rootView, 2131363100);
        if (iconImage != null) {
            id = 2131363284;
            LinearLayoutCompat dragHandle = (LinearLayoutCompat)androidx.activity.p_2.h(rootView, 2131363284);
            if (dragHandle != null) {
                id = 2131363305;
                LinearLayoutCompat richLayout = (LinearLayoutCompat)androidx.activity.p_2.h(rootView, 2131363305);
                if (richLayout != null) {
                    id = 2131363330;
                    ConstraintLayout content = (ConstraintLayout)androidx.activity.p_2.h(rootView, 2131363330);
                    if (content != null) {
                        id = 2131364164;
                        AppCompatTextView meta1 = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364164);
                        if (meta1 != null) {
                            id = 2131364165;
                            AppCompatTextView meta2 = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364165);
                            if (meta2 != null) {
                                id = 2131364438;
                                AppCompatTextView titleText = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364438);
                                if (titleText != null) {
                                    id = 2131364451;
                                    AppCompatTextView subtitleText = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364451);
                                    if (subtitleText != null) {
                                        id = 2131364658;
                                        AppCompatTextView extra2 = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364658);
                                        if (extra2 != null) {
                                            id = 2131364778;
                                            AppCompatTextView extra3 = (AppCompatTextView)androidx.activity.p_2.h(rootView, 2131364778);
                                            if (extra3 != null) {
                                                // As in bindPrimary, the cast only checks the root
                                                // type; its result is unused.
                                                ConstraintLayout root = (ConstraintLayout)rootView;
                                                return new SummaryBinding();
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
        // Reached only when a lookup returned null; id names the first missing view.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
