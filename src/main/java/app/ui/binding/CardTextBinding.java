/*
 * Wraps an already-inflated card view whose root is a ConstraintLayout and exposes five of its
 * text views as final fields. bind checks a fixed list of child ids in order and throws a
 * NullPointerException naming the first id it cannot find; only after every check passes does it
 * call the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardTextBinding {
    /**
     * Same object that was passed to bind, cast to ConstraintLayout, and handed out only through
     * getRoot.
     */
    private final ConstraintLayout rootView;

    public final TextView firstText;
    public final TextView secondText;
    public final AppCompatTextView thirdText;
    public final TextView fourthText;
    public final AppCompatTextView fifthText;

    /**
     * Private, so an instance exists only after bind has found every required child.
     */
    private CardTextBinding(ConstraintLayout constraintLayout, TextView textView,
            TextView textView2, AppCompatTextView appCompatTextView, TextView textView3,
            AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = appCompatTextView;
        this.fourthText = textView3;
        this.fifthText = appCompatTextView2;
    }

    /**
     * Each lookup first stores its id in i, so a null result drops out of the nested ifs to the
     * throw with i still naming that view. For example, if image, textLayout and firstText exist
     * but secondText does not, i holds the secondText id and the message ends with its full
     * resource name.
     */
    public static app.ui.binding.CardTextBinding bind(View view) {
        int i = R.id.image;
        // image and textLayout must be present for bind to succeed, but no field keeps them.
        if (((ShapeableImageView) ViewBindings.findChildViewById(view, R.id.image)) != null) {
            i = R.id.textLayout;
            if (((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.textLayout)) != null) {
                i = R.id.firstText;
                TextView textView = ViewBindings.findChildViewById(view, R.id.firstText);
                if (textView != null) {
                    i = R.id.secondText;
                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.secondText);
                    if (textView2 != null) {
                        i = R.id.thirdText;
                        AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, R.id.thirdText);
                        if (appCompatTextView != null) {
                            i = R.id.fourthText;
                            TextView textView3 = ViewBindings.findChildViewById(view, R.id.fourthText);
                            if (textView3 != null) {
                                i = R.id.fifthText;
                                AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(view, R.id.fifthText);
                                if (appCompatTextView2 != null) {
                                    // The root cast runs only after all seven lookups succeed, so
                                    // a root of another type throws ClassCastException here rather
                                    // than the missing-view error.
                                    return new app.ui.binding.CardTextBinding((ConstraintLayout) view, textView, textView2, appCompatTextView, textView3,
                                            appCompatTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
