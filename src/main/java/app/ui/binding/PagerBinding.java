/*
 * Inflates the pager layout and binds it by id, checking 34 required views in a fixed, nested
 * order before any binding is built. Twenty-seven of them become public fields: five
 * ConstraintLayout cards, a CircleIndicator3, three ShapeableImageViews, seventeen text labels and
 * a ViewPager2. The other seven are only checked for presence: two Guidelines, the offline image,
 * pageIntro0, pagePermission, textLabel6b and textLabel15b. The first absent view ends the chain
 * and its resource name goes into a NullPointerException, so a partly bound layout never reaches
 * the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;

import me.relex.circleindicator.CircleIndicator3;

public final class PagerBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from id cardOne. It is the first lookup, so a layout lacking it fails before any other
     * view is searched.
     */
    @NonNull
    public final ConstraintLayout cardOne;

    /**
     * Bound from id middlePanel. Field names here follow their order in the binding, not their
     * ids, so check the id used in inflate before changing a field.
     */
    @NonNull
    public final ConstraintLayout cardTwo;

    /**
     * Bound from id slideTwoLayout.
     */
    @NonNull
    public final ConstraintLayout cardThree;

    /**
     * Bound from id bottomPanel, the last card looked up before the two guidelines.
     */
    @NonNull
    public final ConstraintLayout cardFour;

    /**
     * Bound from id pageIndicator; it is searched only after both guidelines, contentCenterF and
     * contentCenterE, were found.
     */
    @NonNull
    public final CircleIndicator3 pageIndicator;

    /**
     * Bound from id imageOne.
     */
    @NonNull
    public final ShapeableImageView imageOne;

    /**
     * Bound from id imageTwo; it is looked up after the offline image view passes its presence
     * check.
     */
    @NonNull
    public final ShapeableImageView imageTwo;

    /**
     * Bound from id imageThree, the last image looked up.
     */
    @NonNull
    public final ShapeableImageView imageThree;

    /**
     * Bound from id content. It is declared after the images but looked up only after pageIntro0
     * and pagePermission both exist.
     */
    @NonNull
    public final ConstraintLayout cardFive;

    /**
     * Bound from id subtitleText_091b, the first of the seventeen labels.
     */
    @NonNull
    public final AppCompatTextView labelOne;

    /**
     * Bound from id textLabel3.
     */
    @NonNull
    public final AppCompatTextView labelTwo;

    /**
     * Bound from id addressText.
     */
    @NonNull
    public final AppCompatTextView labelThree;

    /**
     * Bound from id textLabel5.
     */
    @NonNull
    public final AppCompatTextView labelFour;

    /**
     * Bound from id subtitleText_09f0, not from the view with id labelFive, which fills
     * labelFourteen.
     */
    @NonNull
    public final AppCompatTextView labelFive;

    /**
     * Bound from id permissionAlertFailed; it is looked up only after textLabel6b exists.
     */
    @NonNull
    public final AppCompatTextView labelSix;

    /**
     * Bound from id reviewTextThree.
     */
    @NonNull
    public final AppCompatTextView labelSeven;

    /**
     * Bound from id titleText_0a56.
     */
    @NonNull
    public final AppCompatTextView labelEight;

    /**
     * Bound from id subtitleText without a suffix, which is distinct from subtitleText_091b,
     * subtitleText_09f0 and subtitleText_0bfa.
     */
    @NonNull
    public final AppCompatTextView labelNine;

    /**
     * Bound from id textLabel16; it is looked up only after textLabel15b exists.
     */
    @NonNull
    public final AppCompatTextView labelTen;

    /**
     * Bound from id textLabel17.
     */
    @NonNull
    public final AppCompatTextView labelEleven;

    /**
     * Bound from id sectionNote.
     */
    @NonNull
    public final AppCompatTextView labelTwelve;

    /**
     * Bound from id textLabel19.
     */
    @NonNull
    public final AppCompatTextView labelThirteen;

    /**
     * Bound from id labelFive, despite the field name.
     */
    @NonNull
    public final AppCompatTextView labelFourteen;

    /**
     * Bound from id permissionAlertText, a different view from permissionAlertFailed in labelSix.
     */
    @NonNull
    public final AppCompatTextView labelFifteen;

    /**
     * Bound from id textLabel25.
     */
    @NonNull
    public final AppCompatTextView labelSixteen;

    /**
     * Bound from id subtitleText_0bfa, the last text view checked.
     */
    @NonNull
    public final AppCompatTextView labelSeventeen;

    /**
     * Bound from id viewPager, the last of all 34 lookups.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * Private, so only inflate builds a binding, and only after all 34 lookups succeed. Arguments
     * are positional and many share a type: six ConstraintLayouts counting the root, three image
     * views and seventeen text views. Reordering two of them in the call or in this list still
     * compiles but binds the wrong view to a field.
     */
    private PagerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardOne,
            @NonNull ConstraintLayout cardTwo,
            @NonNull ConstraintLayout cardThree,
            @NonNull ConstraintLayout cardFour,
            @NonNull CircleIndicator3 pageIndicator,
            @NonNull ShapeableImageView imageOne,
            @NonNull ShapeableImageView imageTwo,
            @NonNull ShapeableImageView imageThree,
            @NonNull ConstraintLayout cardFive,
            @NonNull AppCompatTextView labelOne,
            @NonNull AppCompatTextView labelTwo,
            @NonNull AppCompatTextView labelThree,
            @NonNull AppCompatTextView labelFour,
            @NonNull AppCompatTextView labelFive,
            @NonNull AppCompatTextView labelSix,
            @NonNull AppCompatTextView labelSeven,
            @NonNull AppCompatTextView labelEight,
            @NonNull AppCompatTextView labelNine,
            @NonNull AppCompatTextView labelTen,
            @NonNull AppCompatTextView labelEleven,
            @NonNull AppCompatTextView labelTwelve,
            @NonNull AppCompatTextView labelThirteen,
            @NonNull AppCompatTextView labelFourteen,
            @NonNull AppCompatTextView labelFifteen,
            @NonNull AppCompatTextView labelSixteen,
            @NonNull AppCompatTextView labelSeventeen,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.pageIndicator = pageIndicator;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.cardFive = cardFive;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.labelFifteen = labelFifteen;
        this.labelSixteen = labelSixteen;
        this.labelSeventeen = labelSeventeen;
        this.pager = pager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent is false, so parent only supplies layout params and the caller attaches
     * getRoot itself. Each check is nested inside the previous success, and id always holds the id
     * of the latest lookup. For example, if every view up to textLabel5 is present but
     * subtitleText_09f0 is absent, control falls out with id equal to R.id.subtitleText_09f0. The
     * message then ends in id/subtitleText_09f0, and no later view is searched.
     */
    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.pager, parent, false);
        int id = R.id.cardOne;
        ConstraintLayout cardOne = ViewBindings.findChildViewById(rootView, id);

        if (cardOne != null) {
            id = R.id.middlePanel;
            ConstraintLayout cardTwo = ViewBindings.findChildViewById(rootView, id);

            if (cardTwo != null) {
                id = R.id.slideTwoLayout;
                ConstraintLayout cardThree = ViewBindings.findChildViewById(rootView, id);

                if (cardThree != null) {
                    id = R.id.bottomPanel;
                    ConstraintLayout cardFour = ViewBindings.findChildViewById(rootView, id);

                    if (cardFour != null) {
                        id = R.id.contentCenterF;
                        // The two Guidelines, contentCenterF and contentCenterE, must exist but
                        // are not stored.
                        if ((Guideline) ViewBindings.findChildViewById(rootView, id) != null) {
                            id = R.id.contentCenterE;
                            if ((Guideline) ViewBindings.findChildViewById(rootView, id) != null) {
                                id = R.id.pageIndicator;
                                CircleIndicator3 pageIndicator = ViewBindings.findChildViewById(rootView, id);

                                if (pageIndicator != null) {
                                    id = R.id.imageOne;
                                    ShapeableImageView imageOne = ViewBindings.findChildViewById(rootView, id);

                                    if (imageOne != null) {
                                        id = R.id.offline;
                                        // offline, an image view, is required but not stored; if
                                        // it is absent, the chain fails before imageTwo is
                                        // searched.
                                        if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) != null) {
                                            id = R.id.imageTwo;
                                            ShapeableImageView imageTwo = ViewBindings.findChildViewById(rootView, id);

                                            if (imageTwo != null) {
                                                id = R.id.imageThree;
                                                ShapeableImageView imageThree = ViewBindings.findChildViewById(rootView, id);

                                                if (imageThree != null) {
                                                    id = R.id.pageIntro0;
                                                    // pageIntro0 and pagePermission are required
                                                    // LinearLayoutCompat views that are not stored; both
                                                    // come before the content card.
                                                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) != null) {
                                                        id = R.id.pagePermission;
                                                        if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) != null) {
                                                            id = R.id.content;
                                                            ConstraintLayout cardFive = ViewBindings.findChildViewById(rootView, id);

                                                            if (cardFive != null) {
                                                                id = R.id.subtitleText_091b;
                                                                AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);

                                                                if (labelOne != null) {
                                                                    id = R.id.textLabel3;
                                                                    AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);

                                                                    if (labelTwo != null) {
                                                                        id = R.id.addressText;
                                                                        AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);

                                                                        if (labelThree != null) {
                                                                            id = R.id.textLabel5;
                                                                            AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);

                                                                            if (labelFour != null) {
                                                                                id = R.id.subtitleText_09f0;
                                                                                AppCompatTextView labelFive = ViewBindings.findChildViewById(rootView, id);

                                                                                if (labelFive != null) {
                                                                                    id = R.id.textLabel6b;
                                                                                    // textLabel6b is a presence check only, placed
                                                                                    // between labelFive and labelSix.
                                                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                                        id = R.id.permissionAlertFailed;
                                                                                        AppCompatTextView labelSix = ViewBindings.findChildViewById(rootView, id);

                                                                                        if (labelSix != null) {
                                                                                            id = R.id.reviewTextThree;
                                                                                            AppCompatTextView labelSeven = ViewBindings.findChildViewById(rootView, id);

                                                                                            if (labelSeven != null) {
                                                                                                id = R.id.titleText_0a56;
                                                                                                AppCompatTextView labelEight = ViewBindings.findChildViewById(rootView, id);

                                                                                                if (labelEight != null) {
                                                                                                    id = R.id.subtitleText;
                                                                                                    AppCompatTextView labelNine = ViewBindings.findChildViewById(rootView, id);

                                                                                                    if (labelNine != null) {
                                                                                                        id = R.id.textLabel15b;
                                                                                                        // textLabel15b is a presence check only, placed
                                                                                                        // between labelNine and labelTen.
                                                                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                                                            id = R.id.textLabel16;
                                                                                                            AppCompatTextView labelTen = ViewBindings.findChildViewById(rootView, id);

                                                                                                            if (labelTen != null) {
                                                                                                                id = R.id.textLabel17;
                                                                                                                AppCompatTextView labelEleven = ViewBindings.findChildViewById(rootView, id);

                                                                                                                if (labelEleven != null) {
                                                                                                                    id = R.id.sectionNote;
                                                                                                                    AppCompatTextView labelTwelve = ViewBindings.findChildViewById(rootView, id);

                                                                                                                    if (labelTwelve != null) {
                                                                                                                        id = R.id.textLabel19;
                                                                                                                        AppCompatTextView labelThirteen = ViewBindings.findChildViewById(rootView, id);

                                                                                                                        if (labelThirteen != null) {
                                                                                                                            id = R.id.labelFive;
                                                                                                                            // The id here is labelFive, yet it fills the
                                                                                                                            // labelFourteen field; the labelFive field came from
                                                                                                                            // subtitleText_09f0.
                                                                                                                            AppCompatTextView labelFourteen = ViewBindings.findChildViewById(rootView, id);

                                                                                                                            if (labelFourteen != null) {
                                                                                                                                id = R.id.permissionAlertText;
                                                                                                                                AppCompatTextView labelFifteen = ViewBindings.findChildViewById(rootView, id);

                                                                                                                                if (labelFifteen != null) {
                                                                                                                                    id = R.id.textLabel25;
                                                                                                                                    AppCompatTextView labelSixteen = ViewBindings.findChildViewById(rootView, id);

                                                                                                                                    if (labelSixteen != null) {
                                                                                                                                        id = R.id.subtitleText_0bfa;
                                                                                                                                        AppCompatTextView labelSeventeen = ViewBindings.findChildViewById(rootView, id);

                                                                                                                                        if (labelSeventeen != null) {
                                                                                                                                            id = R.id.viewPager;
                                                                                                                                            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);

                                                                                                                                            if (pager != null) {
                                                                                                                                                // If the layout root is not a ConstraintLayout, this
                                                                                                                                                // cast throws ClassCastException, even after every
                                                                                                                                                // child was found.
                                                                                                                                                return new PagerBinding(
                                                                                                                                                        (ConstraintLayout) rootView,
                                                                                                                                                        cardOne,
                                                                                                                                                        cardTwo,
                                                                                                                                                        cardThree,
                                                                                                                                                        cardFour,
                                                                                                                                                        pageIndicator,
                                                                                                                                                        imageOne,
                                                                                                                                                        imageTwo,
                                                                                                                                                        imageThree,
                                                                                                                                                        cardFive,
                                                                                                                                                        labelOne,
                                                                                                                                                        labelTwo,
                                                                                                                                                        labelThree,
                                                                                                                                                        labelFour,
                                                                                                                                                        labelFive,
                                                                                                                                                        labelSix,
                                                                                                                                                        labelSeven,
                                                                                                                                                        labelEight,
                                                                                                                                                        labelNine,
                                                                                                                                                        labelTen,
                                                                                                                                                        labelEleven,
                                                                                                                                                        labelTwelve,
                                                                                                                                                        labelThirteen,
                                                                                                                                                        labelFourteen,
                                                                                                                                                        labelFifteen,
                                                                                                                                                        labelSixteen,
                                                                                                                                                        labelSeventeen,
                                                                                                                                                        pager);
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

        // Reached only when a lookup returned null. getResourceName turns id into its
        // package:type/entry name, so the message names the first missing view in the order above.
        String placeholder = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(placeholder));
    }
}
