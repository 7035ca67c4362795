/*
 * Inflates the summary layout under a parent without attaching it, and binds four row containers
 * and eleven text views. inflate checks eighteen child ids in a fixed order: a guideline, an info
 * layout, five rows and the eleven texts. It stops at the first missing one with a
 * NullPointerException that names it. The guideline, the info layout and the fifth row must exist
 * but are not kept; the private constructor receives the fifteen kept views plus the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class SummaryBinding2 {
    /**
     * The inflated root, cast to ConstraintLayout; getRoot returns it so the caller can attach it.
     */
    private final ConstraintLayout rootView;

    /**
     * Each row field holds the view with the matching numbered id, so rowOne is R.id.row1 and
     * rowFour is R.id.row4; row5 has no field.
     */
    public final LinearLayoutCompat rowFour;
    public final LinearLayoutCompat rowOne;
    public final LinearLayoutCompat rowThree;
    public final LinearLayoutCompat rowTwo;

    public final AppCompatTextView textEight;
    public final AppCompatTextView textEleven;
    public final AppCompatTextView textFive;
    public final AppCompatTextView textFour;
    public final AppCompatTextView textNine;
    public final AppCompatTextView textOne;
    public final AppCompatTextView textSeven;
    public final AppCompatTextView textSix;
    public final AppCompatTextView textTen;
    public final AppCompatTextView textThree;
    public final AppCompatTextView textTwo;

    /**
     * The four rows share one type and the eleven texts share another, so swapping two arguments
     * still compiles; the call in inflate must list them in exactly this order.
     */
    private SummaryBinding2(ConstraintLayout rootView, LinearLayoutCompat rowOne,
            LinearLayoutCompat rowTwo,
            LinearLayoutCompat rowThree, LinearLayoutCompat rowFour, AppCompatTextView textOne,
            AppCompatTextView textTwo,
            AppCompatTextView textThree, AppCompatTextView textFour, AppCompatTextView textFive,
            AppCompatTextView textSix,
            AppCompatTextView textSeven, AppCompatTextView textEight, AppCompatTextView textNine,
            AppCompatTextView textTen,
            AppCompatTextView textEleven) {
        // Each parameter goes to the field of the same name; nothing is checked here because
        // inflate has already found every view.
        this.rootView = rootView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
    }

    /**
     * parent only supplies layout parameters to the root; with attachToRoot false, the returned
     * view is not yet inside parent.
     */
    public static app.ui.binding.SummaryBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.summary, parent, false);

        // id holds the id of each lookup before it runs, so a null result leaves it naming the
        // missing view when control falls through to the throw. Example: if every row and textOne
        // to textSix are found but textSeven is not, id is R.id.textSeven and the message ends
        // with textSeven's full resource name.
        int id = R.id.centralHorizontalGuideline;
        // The guideline and infoLayout are only checked for presence; a different view class under
        // either id makes the cast throw ClassCastException instead.
        if ((Guideline) ViewBindings.findChildViewById(root, R.id.centralHorizontalGuideline) != null) {
            id = R.id.infoLayout;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.infoLayout) != null) {
                id = R.id.row1;
                LinearLayoutCompat rowOne = ViewBindings.findChildViewById(root, R.id.row1);
                if (rowOne != null) {
                    id = R.id.row2;
                    LinearLayoutCompat rowTwo = ViewBindings.findChildViewById(root, R.id.row2);
                    if (rowTwo != null) {
                        id = R.id.row3;
                        LinearLayoutCompat rowThree = ViewBindings.findChildViewById(root, R.id.row3);
                        if (rowThree != null) {
                            id = R.id.row4;
                            LinearLayoutCompat rowFour = ViewBindings.findChildViewById(root, R.id.row4);
                            if (rowFour != null) {
                                id = R.id.row5;
                                // row5 must exist for inflate to succeed, yet no field keeps it.
                                if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.row5) != null) {
                                    id = R.id.textOne;
                                    // The eleven text lookups follow their numbering from textOne
                                    // to textEleven, so a layout missing several texts reports the
                                    // lowest-numbered one.
                                    AppCompatTextView textOne = ViewBindings.findChildViewById(root, R.id.textOne);
                                    if (textOne != null) {
                                        id = R.id.textTwo;
                                        AppCompatTextView textTwo = ViewBindings.findChildViewById(root, R.id.textTwo);
                                        if (textTwo != null) {
                                            id = R.id.textThree;
                                            AppCompatTextView textThree = ViewBindings.findChildViewById(root, R.id.textThree);
                                            if (textThree != null) {
                                                id = R.id.textFour;
                                                AppCompatTextView textFour = ViewBindings.findChildViewById(root, R.id.textFour);
                                                if (textFour != null) {
                                                    id = R.id.textFive;
                                                    AppCompatTextView textFive = ViewBindings.findChildViewById(root, R.id.textFive);
                                                    if (textFive != null) {
                                                        id = R.id.textSix;
                                                        AppCompatTextView textSix = ViewBindings.findChildViewById(root, R.id.textSix);
                                                        if (textSix != null) {
                                                            id = R.id.textSeven;
                                                            AppCompatTextView textSeven = ViewBindings.findChildViewById(root, R.id.textSeven);
                                                            if (textSeven != null) {
                                                                id = R.id.textEight;
                                                                AppCompatTextView textEight = ViewBindings.findChildViewById(root, R.id.textEight);
                                                                if (textEight != null) {
                                                                    id = R.id.textNine;
                                                                    AppCompatTextView textNine = ViewBindings.findChildViewById(root, R.id.textNine);
                                                                    if (textNine != null) {
                                                                        id = R.id.textTen;
                                                                        AppCompatTextView textTen = ViewBindings.findChildViewById(root, R.id.textTen);
                                                                        if (textTen != null) {
                                                                            id = R.id.textEleven;
                                                                            AppCompatTextView textEleven = ViewBindings.findChildViewById(root, R.id.textEleven);
                                                                            if (textEleven != null) {
                                                                                // Reached only after all eighteen lookups succeed;
                                                                                // the ConstraintLayout cast of root comes last, so a
                                                                                // root of another type surfaces as
                                                                                // ClassCastException.
                                                                                return new app.ui.binding.SummaryBinding2(
                                                                                        (ConstraintLayout) root,
                                                                                        rowOne,
                                                                                        rowTwo,
                                                                                        rowThree,
                                                                                        rowFour,
                                                                                        textOne,
                                                                                        textTwo,
                                                                                        textThree,
                                                                                        textFour,
                                                                                        textFive,
                                                                                        textSix,
                                                                                        textSeven,
                                                                                        textEight,
                                                                                        textNine,
                                                                                        textTen,
                                                                                        textEleven);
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
        // getResourceName expands id into its full package:type/entry form for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
