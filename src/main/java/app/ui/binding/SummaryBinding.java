/*
 * Checks that a given view tree contains a fixed set of child views, using one of two static
 * checks whose id sets differ. Neither method inflates anything; the caller supplies rootView.
 * Both walk nested null checks, updating id before each lookup, and a null lookup ends at a throw
 * naming that id. On success both return a new SummaryBinding, which declares no fields, so the
 * result carries no view references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class SummaryBinding {

    /**
     * Checks eight ids in order: coverImage, pageIntro0, metaItem1, metaItem2, titleText_0a56,
     * subtitleText, footerText and policyTextSix.
     */
    public static SummaryBinding bindPrimary(View rootView) {
        // Holds the id being tried, so the throw can report it.
        int id;
        id = R.id.coverImage;
        ShapeableImageView coverImage = (ShapeableImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.coverImage);
        if (coverImage != null) {
            id = R.id.pageIntro0;
            // pageIntro0 must be a LinearLayoutCompat and the metaItem ids TextViews; a different
            // class throws ClassCastException rather than the missing-id error.
            LinearLayoutCompat summaryPanel = (LinearLayoutCompat)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pageIntro0);
            if (summaryPanel != null) {
                id = R.id.metaItem1;
                TextView metaItem1 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.metaItem1);
                if (metaItem1 != null) {
                    id = R.id.metaItem2;
                    TextView metaItem2 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.metaItem2);
                    if (metaItem2 != null) {
                        id = R.id.titleText_0a56;
                        AppCompatTextView titleText = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleText_0a56);
                        if (titleText != null) {
                            id = R.id.subtitleText;
                            AppCompatTextView subtitleText = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subtitleText);
                            if (subtitleText != null) {
                                id = R.id.footerText;
                                TextView chipStatus = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.footerText);
                                if (chipStatus != null) {
                                    id = R.id.policyTextSix;
                                    TextView statusText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.policyTextSix);
                                    if (statusText != null) {
                                        // Throws ClassCastException when rootView is not a
                                        // ConstraintLayout; it runs only after all eight ids have
                                        // been found.
                                        ConstraintLayout root = (ConstraintLayout)rootView;
                                        // Reached only when every lookup above succeeded.
                                        return new SummaryBinding();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a tree missing R.id.metaItem2 passes the first three checks and leaves id
        // at metaItem2, so that name is reported here.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Checks ten ids: avatarImage_051c, dragHandle, richLayout, content, textLabel3, meta2,
     * titleText_0a56, subtitleText, sectionNote and textLabel25. It shares only titleText_0a56 and
     * subtitleText with bindPrimary.
     */
    public static SummaryBinding bindSecondary(View rootView) {
        int id;
        id = R.id.avatarImage_051c;
        ShapeableImageView iconImage = (ShapeableImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.avatarImage_051c);
        if (iconImage != null) {
            // dragHandle and richLayout must both be LinearLayoutCompat and content a
            // ConstraintLayout; a different class throws ClassCastException rather than the
            // missing-id error.
            id = R.id.dragHandle;
            LinearLayoutCompat dragHandle = (LinearLayoutCompat)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dragHandle);
            if (dragHandle != null) {
                id = R.id.richLayout;
                LinearLayoutCompat richLayout = (LinearLayoutCompat)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.richLayout);
                if (richLayout != null) {
                    id = R.id.content;
                    ConstraintLayout content = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content);
                    if (content != null) {
                        id = R.id.textLabel3;
                        AppCompatTextView meta1 = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textLabel3);
                        if (meta1 != null) {
                            id = R.id.meta2;
                            AppCompatTextView meta2 = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.meta2);
                            if (meta2 != null) {
                                id = R.id.titleText_0a56;
                                AppCompatTextView titleText = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleText_0a56);
                                if (titleText != null) {
                                    id = R.id.subtitleText;
                                    AppCompatTextView subtitleText = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subtitleText);
                                    if (subtitleText != null) {
                                        id = R.id.sectionNote;
                                        AppCompatTextView extra2 = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sectionNote);
                                        if (extra2 != null) {
                                            id = R.id.textLabel25;
                                            AppCompatTextView extra3 = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textLabel25);
                                            if (extra3 != null) {
                                                // As in bindPrimary, the root cast runs last, so a
                                                // missing id is reported before a wrong root class.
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
        // Same exit as in bindPrimary; id names whichever of the ten lookups first returned null.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
