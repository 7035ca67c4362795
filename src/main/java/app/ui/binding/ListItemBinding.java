/*
 * Binds either of two row layouts into one holder, and which fields are filled depends on the
 * factory that made it. inflate creates an item_emi_tenure view and fills titleText and indicator.
 * bind takes a view the caller already has, requires eleven child ids and fills contentLayout,
 * recyclerView and titleText. Both paths set id before each lookup, so a missing child is reported
 * by resource name through NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding {
    /**
     * Set only by bind, from id contentLayout_028c; null for rows made by inflate.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Set only by bind and null for rows made by inflate, so check which form you hold before
     * attaching an adapter.
     */
    public final RecyclerView recyclerView;
    
    /**
     * Non-null in both forms: inflate reads it from id tv_tenure and bind from id timeText.
     */
    public final TextView titleText;
    public final ConstraintLayout rootLayout;

    /** The divider under an EMI tenure row; null in the detail row form. */
    public final View indicator;

    /**
     * Used only by bind.
     */
    private ListItemBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
            RecyclerView recyclerView, TextView titleText) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.indicator = null;
    }

    /**
     * Used only by inflate; contentLayout and recyclerView stay null.
     */
    private ListItemBinding(ConstraintLayout rootView, TextView titleText, View indicator) {
        this.rootLayout = rootView;
        this.contentLayout = null;
        this.recyclerView = null;
        this.titleText = titleText;
        this.indicator = indicator;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /** An EMI tenure row: its text and the divider under it. */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so the caller adds getRoot() to parent. The later cast requires
        // the layout's top element to be a ConstraintLayout.
        View rootView = inflater.inflate(R.layout.item_emi_tenure, parent, false);
        int id;
        missingId: {
            id = R.id.tv_tenure;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            return new ListItemBinding((ConstraintLayout) rootView, titleText, indicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Expects a view that is already inflated. The ConstraintLayout cast runs before any lookup,
     * so a root of another type throws ClassCastException instead of the missing-id message.
     */
    public static ListItemBinding bind(View rootView) {
        int id;
        missingId: {
            ConstraintLayout rootLayout = (ConstraintLayout) rootView; 
            id = R.id.contentLayout_028c;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // constraintLayout, primaryAction, sideImage, textView_086b, textView_2, textView_3,
            // textView_4 and listView must be present and of the local's type for bind to succeed.
            id = R.id.constraintLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.primaryAction;
            ConstraintLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
            if (sideLayout == null) {
                break missingId;
            }

            id = R.id.sideImage;
            ImageView sideImage = ViewBindings.findChildViewById(rootView, id);
            if (sideImage == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textView_086b;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView_2;
            TextView textView_2 = ViewBindings.findChildViewById(rootView, id);
            if (textView_2 == null) {
                break missingId;
            }

            id = R.id.textView_3;
            TextView textView_3 = ViewBindings.findChildViewById(rootView, id);
            if (textView_3 == null) {
                break missingId;
            }

            // In the bind form, titleText comes from this id.
            id = R.id.timeText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.textView_4;
            TextView textView_4 = ViewBindings.findChildViewById(rootView, id);
            if (textView_4 == null) {
                break missingId;
            }

            id = R.id.listView;
            TextView textView_5 = ViewBindings.findChildViewById(rootView, id);
            if (textView_5 == null) {
                break missingId;
            }

            return new ListItemBinding(rootLayout, contentLayout, recyclerView,
                    titleText);
        }
        // Only a break reaches this point, and id still holds the failing lookup; for example, the
        // message ends in id/sideImage when that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
