/*
 * Binds an already inflated view whose root is a ConstraintLayout and takes two AppCompatTextViews
 * from it. bind checks five required child ids in order. It keeps two of them and only tests the
 * rest for presence, then throws a NullPointerException that names the first one missing. Unlike
 * the inflate-based bindings, it keeps no reference to the root.
 */
package app.ui.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextPairBinding2 {
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    private TextPairBinding2(
            AppCompatTextView subtitleText,
            AppCompatTextView titleText) {
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public static TextPairBinding2 bind(View view) {
        // The root must be a ConstraintLayout
        ConstraintLayout rootView = (ConstraintLayout) view;
        // id is set before each lookup, so the throw reports the first absent child.
        int id = R.id.divider_08f1;
        if ((LinearLayoutCompat) findChildViewById(view, R.id.divider_08f1) != null) {
            id = R.id.appCompatTextView_0aac;
            if ((AppCompatTextView) findChildViewById(view, R.id.appCompatTextView_0aac) != null) {
                id = R.id.title_0af6;
                // subtitleText is read from title_0af6, and titleText below from submitText; the
                // field names do not follow the ids.
                AppCompatTextView subtitleText = findChildViewById(view, R.id.title_0af6);
                if (subtitleText != null) {
                    id = R.id.footerFourthValue;
                    // footerFourthValue, like divider_08f1 and appCompatTextView_0aac, must be
                    // present with the cast class but is not kept.
                    if ((AppCompatTextView) findChildViewById(view, R.id.footerFourthValue) != null) {
                        id = R.id.submitText;
                        AppCompatTextView titleText = findChildViewById(view, R.id.submitText);
                        if (titleText != null) {
                            return new TextPairBinding2(subtitleText, titleText);
                        }
                    }
                }
            }
        }
        // The message ends in the resource name of the recorded id, for example id/submitText when
        // only that child is missing.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
