/*
 * Inflates one checkout form layout and collects typed references to its child views and to nested
 * bindings, so callers can reach them without their own ID lookups. The static inflate method is
 * the only way to build an instance. It inflates the layout unattached and then checks a fixed
 * sequence of IDs one at a time, keeping a running missingId that always names the lookup in
 * progress. If every lookup succeeds, the private constructor copies each kept view or binding
 * into a final field. Otherwise control falls out of the nested checks and a NullPointerException
 * names the first absent ID, and no instance is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

/**
 * Holds one reference per kept view, and each field is final and assigned only by the private
 * constructor, so an instance points at the same views for its whole lifetime. Some views that
 * inflate requires have no field here, such as checkBox, container, rememberForgot and several
 * plain View IDs. Those views must still exist in the layout, because inflate fails without them
 * even though it discards them after the check.
 */
public final class CheckoutFormBinding2 {
    /**
     * Nested StatusBinding2 built from the view with ID bottomSheetView, not from an ID named
     * after this field. If that ID is renamed in the layout, the lookup in inflate must change
     * with it. The binding is created as soon as the view is found, so a later missing view makes
     * inflate throw and this binding is never returned.
     */
    public final StatusBinding2 headerBinding;

    /**
     * Widget with ID countryCodePicker. Inflate casts the found view to CountryCodePicker before
     * testing it for null. A view of another class under that ID therefore raises
     * ClassCastException instead of the missing-view NullPointerException.
     */
    public final CountryCodePicker countryCodePicker;

    /**
     * ConstraintLayout with ID formLayout, a child of the root and a different view from
     * rootLayout. Both fields have the same type, so take care not to confuse them. The root is
     * kept private and reached only through getRootLayout.
     */
    public final ConstraintLayout formLayout;

    /**
     * Nested FormLayoutBinding made from the view with ID summaryBinding. Only the binding is
     * stored, not the view it was made from, so the views inside are reached through this object's
     * own fields.
     */
    public final FormLayoutBinding summaryBinding;

    /**
     * View with ID dividerView. It is kept as a plain View with no cast, so any view class under
     * that ID is accepted and only its absence makes inflate fail.
     */
    public final View dividerView;

    /**
     * Edit field with ID firstNameInput, cast to AppCompatEditText. This binding holds no copy of
     * the entered text, so reading the current value means asking the view each time.
     */
    public final AppCompatEditText firstNameInput;

    /**
     * Edit field with ID lastNameInput, looked up directly after firstNameInput. If both are
     * absent, the error names only firstNameInput, because the failed check for it skips every
     * later lookup.
     */
    public final AppCompatEditText lastNameInput;

    /**
     * Field with ID countryDropdown, typed as AutoCompleteTextView. The cast accepts that class or
     * any subclass, so the layout may declare either the framework widget or an AppCompat variant
     * of it.
     */
    public final AutoCompleteTextView countryDropdown;

    /**
     * Nested PlayerListBinding made from the view with ID phoneBinding. As with the other nested
     * bindings, the source view is not kept separately. It is a different object from phoneLayout,
     * which is a TextInputLayout found under its own ID.
     */
    public final PlayerListBinding phoneBinding;

    /**
     * Image button found under the ID closeButton, not under an ID matching this field's name. It
     * is cast to AppCompatImageButton, so a layout change that gives closeButton a different view
     * class makes inflate throw ClassCastException.
     */
    public final AppCompatImageButton backButton;

    /**
     * ShapeableImageView found under the ID avatarImage_051c. The cast requires that class or a
     * subclass at runtime.
     */
    public final ShapeableImageView avatarImage;

    /**
     * ConstraintLayout with ID buttonContainer. It is looked up just after the presence-only check
     * on the rememberForgot LinearLayout, so a missing rememberForgot is reported before this
     * container is tried.
     */
    public final ConstraintLayout buttonContainer;

    /**
     * NestedScrollView found under the ID scrollView_0662. Only the reference is held, and this
     * class never changes scroll position.
     */
    public final NestedScrollView scrollView;

    /**
     * First of three ValuePickerBinding instances, made from the views with IDs optionOneBinding,
     * optionTwoBinding and optionThreeBinding in that order. Each ID maps to its same-named field
     * one to one. Swapping two of these IDs in the layout compiles and inflates without error but
     * silently swaps which field holds which picker.
     */
    public final ValuePickerBinding optionOneBinding;

    /**
     * Second ValuePickerBinding, made from the view with ID optionTwoBinding. It is built only
     * after optionOneBinding has been found and bound.
     */
    public final ValuePickerBinding optionTwoBinding;

    /**
     * Third ValuePickerBinding, made from the view with ID optionThreeBinding. It is the last
     * nested binding created before the plain view lookups resume.
     */
    public final ValuePickerBinding optionThreeBinding;

    /**
     * ContentLoadingProgressBar found under the ID progressBar_06d9. This class neither shows nor
     * hides it; it only holds the reference.
     */
    public final ContentLoadingProgressBar loadingBar;

    /**
     * First of four MaterialRadioButton fields, with IDs radioOne through radioFour, each looked
     * up on its own before the two RadioGroups. This class does not record which group holds which
     * button; that comes only from the layout nesting.
     */
    public final MaterialRadioButton radioOne;

    /**
     * MaterialRadioButton with ID radioTwo, checked right after radioOne.
     */
    public final MaterialRadioButton radioTwo;

    /**
     * MaterialRadioButton with ID radioThree, checked right after radioTwo.
     */
    public final MaterialRadioButton radioThree;

    /**
     * MaterialRadioButton with ID radioFour, the last button looked up before groupOne.
     */
    public final MaterialRadioButton radioFour;

    /**
     * RadioGroup with ID groupOne. It is found by searching the whole inflated tree, just as the
     * buttons are, so the buttons are reachable both through these fields and as children of the
     * group.
     */
    public final RadioGroup groupOne;

    /**
     * RadioGroup with ID groupTwo. After it, inflate requires a ConstraintLayout with ID
     * constraint, which gets no field, before the lists are looked up.
     */
    public final RadioGroup groupTwo;

    /**
     * First of five RecyclerView fields, with IDs listOne through listFive, each looked up in that
     * order. No adapter or layout manager is set in this class; it only collects the references.
     */
    public final RecyclerView listOne;

    /**
     * RecyclerView with ID listTwo.
     */
    public final RecyclerView listTwo;

    /**
     * RecyclerView with ID listThree.
     */
    public final RecyclerView listThree;

    /**
     * RecyclerView with ID listFour.
     */
    public final RecyclerView listFour;

    /**
     * RecyclerView with ID listFive, the last list looked up before phoneLayout.
     */
    public final RecyclerView listFive;

    /**
     * TextInputLayout with ID phoneLayout. It is separate from the phoneBinding field, which holds
     * a nested binding made from a different ID.
     */
    public final TextInputLayout phoneLayout;

    /**
     * AppCompatTextView with ID titleLabel. It is reached only after a run of presence-only checks
     * covering groupTitleText through textView_08ab, contentLayout and constraintLayout_08ec.
     * Removing any of those views makes inflate fail before this label is tried.
     */
    public final AppCompatTextView titleLabel;

    /**
     * AppCompatTextView with ID subtitleLabel. It is not the same view as noteText, which comes
     * from the ID subtitleText.
     */
    public final AppCompatTextView subtitleLabel;

    /**
     * View with ID errorText, typed as TextView, so any TextView subclass in the layout passes the
     * cast.
     */
    public final TextView errorText;

    /**
     * TextView found under the ID hintText_0999 rather than an ID equal to the field name.
     */
    public final TextView hintText;

    /**
     * AppCompatTextView with ID captionLabel. It is looked up between the presence-only checks for
     * appCompatTextView_09a9 and appCompatTextView_09b0.
     */
    public final AppCompatTextView captionLabel;

    /**
     * TextView with ID helperText. It and counterText are consecutive lookups, so when both are
     * absent only helperText is reported.
     */
    public final TextView helperText;

    /**
     * TextView with ID counterText. This class sets no text on it and only holds the reference.
     */
    public final TextView counterText;

    /**
     * First of three AppCompatTextView action labels, with IDs actionLabelOne, actionLabelTwo and
     * actionLabelThree, looked up in that order. Each is stored in the field of the matching name.
     */
    public final AppCompatTextView actionLabelOne;

    /**
     * AppCompatTextView with ID actionLabelTwo.
     */
    public final AppCompatTextView actionLabelTwo;

    /**
     * AppCompatTextView with ID actionLabelThree. It is the last action label before the lookup
     * that fills noteText.
     */
    public final AppCompatTextView actionLabelThree;

    /**
     * TextView found under the ID subtitleText, so a search of the layout for this field's name
     * will not find the view. It is distinct from subtitleLabel.
     */
    public final TextView noteText;

    /**
     * First of seven AppCompatTextView labels looked up back to back, priceLabel through
     * couponLabel, each under an ID equal to its field name. This class never sets their text.
     */
    public final AppCompatTextView priceLabel;

    /**
     * AppCompatTextView with ID totalLabel.
     */
    public final AppCompatTextView totalLabel;

    /**
     * AppCompatTextView with ID subtotalLabel.
     */
    public final AppCompatTextView subtotalLabel;

    /**
     * AppCompatTextView with ID taxLabel.
     */
    public final AppCompatTextView taxLabel;

    /**
     * AppCompatTextView with ID shippingLabel.
     */
    public final AppCompatTextView shippingLabel;

    /**
     * AppCompatTextView with ID feeLabel.
     */
    public final AppCompatTextView feeLabel;

    /**
     * AppCompatTextView with ID couponLabel, the last of the run that starts at priceLabel.
     */
    public final AppCompatTextView couponLabel;

    /**
     * AppCompatTextView with ID badgeLabel. Because it is typed as AppCompatTextView, a plain
     * framework TextView object under this ID fails the cast.
     */
    public final AppCompatTextView badgeLabel;

    /**
     * AppCompatTextView with ID statusLabel.
     */
    public final AppCompatTextView statusLabel;

    /**
     * AppCompatTextView with ID dateLabel. Three presence-only TextView checks, textView_0b55,
     * textView_0b5a and textView_0b72, run between it and timeLabel.
     */
    public final AppCompatTextView dateLabel;

    /**
     * AppCompatTextView with ID timeLabel.
     */
    public final AppCompatTextView timeLabel;

    /**
     * AppCompatTextView with ID summaryLabel. It is a text view and has nothing to do with the
     * nested summaryBinding field.
     */
    public final AppCompatTextView summaryLabel;

    /**
     * TextView with ID warningText.
     */
    public final TextView warningText;

    /**
     * TextView with ID infoText. After it come the presence-only checks on titleText,
     * appCompatTextView_0bed and four uncast plain View IDs, and only then are the dividers looked
     * up.
     */
    public final TextView infoText;

    /**
     * First of five plain View dividers. This one is found under the ID topDivider_0c74, and the
     * others use IDs equal to their field names. None is cast, so any view class is accepted and
     * only absence fails.
     */
    public final View topDivider;

    /**
     * View with ID middleDivider.
     */
    public final View middleDivider;

    /**
     * View with ID bottomDivider.
     */
    public final View bottomDivider;

    /**
     * View with ID sideDivider.
     */
    public final View sideDivider;

    /**
     * View with ID footerDivider, the last lookup in inflate. Only when it is found is an instance
     * built.
     */
    public final View footerDivider;

    /**
     * The inflated root itself, not a child found by ID. It is private and exposed through
     * getRootLayout. Inflate casts it to ConstraintLayout only at the final return, so the
     * layout's top-level element must be a ConstraintLayout or a subclass.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Private, so inflate is the only way to create an instance. It performs no null checks of its
     * own and relies on inflate having tested every argument before the call. The argument order
     * must match the call in inflate exactly. Many parameters share a type, such as the
     * AppCompatTextView labels or the View dividers, so a swapped pair still compiles but stores
     * the wrong view in each field.
     */
    private CheckoutFormBinding2(ConstraintLayout rootLayout, StatusBinding2 headerBinding, CountryCodePicker countryCodePicker, ConstraintLayout formLayout, FormLayoutBinding summaryBinding, View dividerView, AppCompatEditText firstNameInput, AppCompatEditText lastNameInput, AutoCompleteTextView countryDropdown, PlayerListBinding phoneBinding, AppCompatImageButton backButton, ShapeableImageView avatarImage, ConstraintLayout buttonContainer, NestedScrollView scrollView, ValuePickerBinding optionOneBinding, ValuePickerBinding optionTwoBinding, ValuePickerBinding optionThreeBinding, ContentLoadingProgressBar loadingBar, MaterialRadioButton radioOne, MaterialRadioButton radioTwo, MaterialRadioButton radioThree, MaterialRadioButton radioFour, RadioGroup groupOne, RadioGroup groupTwo, RecyclerView listOne, RecyclerView listTwo, RecyclerView listThree, RecyclerView listFour, RecyclerView listFive, TextInputLayout phoneLayout, AppCompatTextView titleLabel, AppCompatTextView subtitleLabel, TextView errorText, TextView hintText, AppCompatTextView captionLabel, TextView helperText, TextView counterText, AppCompatTextView actionLabelOne, AppCompatTextView actionLabelTwo, AppCompatTextView actionLabelThree, TextView noteText, AppCompatTextView priceLabel, AppCompatTextView totalLabel, AppCompatTextView subtotalLabel, AppCompatTextView taxLabel, AppCompatTextView shippingLabel, AppCompatTextView feeLabel, AppCompatTextView couponLabel, AppCompatTextView badgeLabel, AppCompatTextView statusLabel, AppCompatTextView dateLabel, AppCompatTextView timeLabel, AppCompatTextView summaryLabel, TextView warningText, TextView infoText, View topDivider, View middleDivider, View bottomDivider, View sideDivider, View footerDivider) {
        // The root is assigned first, but the order of these assignments has no effect because
        // each one writes a separate final field and none reads another.
        this.rootLayout = rootLayout;
        // The nested bindings, headerBinding, summaryBinding, phoneBinding and the three option
        // bindings, are stored as the objects already built in inflate. Nothing is bound again
        // here.
        this.headerBinding = headerBinding;
        this.countryCodePicker = countryCodePicker;
        this.formLayout = formLayout;
        this.summaryBinding = summaryBinding;
        this.dividerView = dividerView;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.countryDropdown = countryDropdown;
        this.phoneBinding = phoneBinding;
        this.backButton = backButton;
        this.avatarImage = avatarImage;
        this.buttonContainer = buttonContainer;
        this.scrollView = scrollView;
        // These three picker bindings keep the one-to-one order of their IDs. Putting them in a
        // different order in the argument list would assign them to the wrong fields.
        this.optionOneBinding = optionOneBinding;
        this.optionTwoBinding = optionTwoBinding;
        this.optionThreeBinding = optionThreeBinding;
        this.loadingBar = loadingBar;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.listFour = listFour;
        this.listFive = listFive;
        this.phoneLayout = phoneLayout;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.errorText = errorText;
        this.hintText = hintText;
        this.captionLabel = captionLabel;
        this.helperText = helperText;
        this.counterText = counterText;
        this.actionLabelOne = actionLabelOne;
        this.actionLabelTwo = actionLabelTwo;
        this.actionLabelThree = actionLabelThree;
        this.noteText = noteText;
        this.priceLabel = priceLabel;
        this.totalLabel = totalLabel;
        this.subtotalLabel = subtotalLabel;
        this.taxLabel = taxLabel;
        this.shippingLabel = shippingLabel;
        this.feeLabel = feeLabel;
        this.couponLabel = couponLabel;
        this.badgeLabel = badgeLabel;
        this.statusLabel = statusLabel;
        this.dateLabel = dateLabel;
        this.timeLabel = timeLabel;
        this.summaryLabel = summaryLabel;
        this.warningText = warningText;
        this.infoText = infoText;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.sideDivider = sideDivider;
        this.footerDivider = footerDivider;
    }

    // Inflates the layout and looks up every required child view; the first missing one is reported by its resource name.
    public static CheckoutFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false for attachToRoot means the returned view is not added to parent. When
        // parent is non-null it is used only to generate LayoutParams from the root's layout
        // attributes; when it is null, those attributes are not turned into LayoutParams. Either
        // way, the caller must attach getRootLayout to a view hierarchy itself.
        View root = inflater.inflate(R.layout.checkout_form_2, parent, false);
        // missingId is always set to an ID just before that ID is looked up. When any null test
        // fails, control skips every deeper block and reaches the error at the end with missingId
        // still holding the failed ID. For example, if the layout lacks bottomSheetView, the first
        // test fails at once and the message names bottomSheetView.
        int missingId = R.id.bottomSheetView;
        // Kept as a plain View with no cast, because the view is only handed to
        // StatusBinding2.bind rather than stored.
        View headerView = ViewBindings.findChildViewById(root, R.id.bottomSheetView);
        if (headerView != null) {
            // The nested bind runs as soon as the view is found and before the next lookup.
            // Nothing here catches exceptions, so any exception thrown by StatusBinding2.bind
            // leaves inflate unchanged and is not turned into the missing-view message.
            StatusBinding2 headerBinding = StatusBinding2.bind(headerView);
            missingId = R.id.countryCodePicker;
            // The cast is applied before the null test. A null result casts without error and
            // falls to the missing-view path, but a non-null view of another class throws
            // ClassCastException here.
            CountryCodePicker countryCodePicker = (CountryCodePicker)ViewBindings.findChildViewById(root, R.id.countryCodePicker);
            if (countryCodePicker != null) {
                // The checkBox lookup is a required presence check whose result is thrown away.
                // Deleting checkBox from the layout makes inflate fail even though no field refers
                // to it.
                missingId = R.id.checkBox;
                // The CheckBox cast still runs on the found view, so the view under checkBox must
                // really be a CheckBox or a subclass, even though it is not kept.
                if ((CheckBox)ViewBindings.findChildViewById(root, R.id.checkBox) != null) {
                    missingId = R.id.constraintLayout_02a2;
                    // Presence-only check on the ConstraintLayout with ID constraintLayout_02a2.
                    // It must exist, and must be a ConstraintLayout, for the lookups nested below
                    // to run.
                    if ((ConstraintLayout)ViewBindings.findChildViewById(root, R.id.constraintLayout_02a2) != null) {
                        missingId = R.id.formLayout;
                        ConstraintLayout formLayout = (ConstraintLayout)ViewBindings.findChildViewById(root, R.id.formLayout);
                        // formLayout is the first container whose reference is kept. The earlier
                        // ConstraintLayout check did not keep its view.
                        if (formLayout != null) {
                            missingId = R.id.summaryBinding;
                            // Found as a plain View because only FormLayoutBinding.bind consumes
                            // it.
                            View summaryView = ViewBindings.findChildViewById(root, R.id.summaryBinding);
                            if (summaryView != null) {
                                // Like the header binding, this nested binding exists only if
                                // every later lookup also succeeds. Otherwise it is dropped along
                                // with the inflated tree when the exception propagates.
                                FormLayoutBinding summaryBinding = FormLayoutBinding.bind(summaryView);
                                missingId = R.id.container;
                                // Presence-only check that requires a RelativeLayout with ID
                                // container. A different layout class under that ID throws
                                // ClassCastException rather than the missing-view error.
                                if ((RelativeLayout)ViewBindings.findChildViewById(root, R.id.container) != null) {
                                    missingId = R.id.dividerView;
                                    // Unlike container, dividerView is kept. No cast is needed
                                    // because the field type is View.
                                    View dividerView = ViewBindings.findChildViewById(root, R.id.dividerView);
                                    if (dividerView != null) {
                                        missingId = R.id.secondView;
                                        // Presence-only check on secondView with no cast, so any
                                        // view class satisfies it and only absence fails.
                                        if (ViewBindings.findChildViewById(root, R.id.secondView) != null) {
                                            missingId = R.id.firstNameInput;
                                            // If the layout lacks firstNameInput, every check
                                            // through secondView has already passed, missingId was
                                            // just set to firstNameInput, and the null test fails.
                                            // The thrown message then ends with the resource name
                                            // of firstNameInput, in the form
                                            // package:id/firstNameInput.
                                            AppCompatEditText firstNameInput = (AppCompatEditText)ViewBindings.findChildViewById(root, R.id.firstNameInput);
                                            if (firstNameInput != null) {
                                                missingId = R.id.lastNameInput;
                                                // Looked up with its own findChildViewById call.
                                                // Each lookup searches the tree again; no result
                                                // from one lookup is reused by the next.
                                                AppCompatEditText lastNameInput = (AppCompatEditText)ViewBindings.findChildViewById(root, R.id.lastNameInput);
                                                if (lastNameInput != null) {
                                                    missingId = R.id.countryDropdown;
                                                    // An AutoCompleteTextView subclass such as the
                                                    // AppCompat variant passes this cast, because the
                                                    // cast only checks against the declared class.
                                                    AutoCompleteTextView countryDropdown = (AutoCompleteTextView)ViewBindings.findChildViewById(root, R.id.countryDropdown);
                                                    if (countryDropdown != null) {
                                                        missingId = R.id.phoneBinding;
                                                        // Found as a plain View and passed to
                                                        // PlayerListBinding.bind. Only the resulting binding
                                                        // is kept.
                                                        View phoneView = ViewBindings.findChildViewById(root, R.id.phoneBinding);
                                                        if (phoneView != null) {
                                                            PlayerListBinding phoneBinding = PlayerListBinding.bind(phoneView);
                                                            // missingId is set to closeButton rather than a name
                                                            // matching backButton, so a failure at this step
                                                            // reports closeButton.
                                                            missingId = R.id.closeButton;
                                                            AppCompatImageButton backButton = (AppCompatImageButton)ViewBindings.findChildViewById(root, R.id.closeButton);
                                                            if (backButton != null) {
                                                                missingId = R.id.avatarImage_051c;
                                                                // The ID avatarImage_051c is the one that appears in
                                                                // the error message if this view is absent.
                                                                ShapeableImageView avatarImage = (ShapeableImageView)ViewBindings.findChildViewById(root, R.id.avatarImage_051c);
                                                                if (avatarImage != null) {
                                                                    missingId = R.id.constraintLayout_058e;
                                                                    // Presence-only check on constraintLayout_058e. Its
                                                                    // view is not stored, but it must be a
                                                                    // ConstraintLayout.
                                                                    if ((ConstraintLayout)ViewBindings.findChildViewById(root, R.id.constraintLayout_058e) != null) {
                                                                        missingId = R.id.rememberForgot;
                                                                        // Presence-only check requiring a LinearLayout with
                                                                        // ID rememberForgot.
                                                                        if ((LinearLayout)ViewBindings.findChildViewById(root, R.id.rememberForgot) != null) {
                                                                            missingId = R.id.buttonContainer;
                                                                            ConstraintLayout buttonContainer = (ConstraintLayout)ViewBindings.findChildViewById(root, R.id.buttonContainer);
                                                                            if (buttonContainer != null) {
                                                                                missingId = R.id.constraintLayout_059b;
                                                                                // Presence-only check on constraintLayout_059b. It
                                                                                // comes right after buttonContainer, so when
                                                                                // buttonContainer is absent this ID is never looked
                                                                                // up.
                                                                                if ((ConstraintLayout)ViewBindings.findChildViewById(root, R.id.constraintLayout_059b) != null) {
                                                                                    missingId = R.id.scrollView_0662;
                                                                                    // Stored as the scrollView field even though the ID
                                                                                    // carries a suffix the field name does not.
                                                                                    NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(root, R.id.scrollView_0662);
                                                                                    if (scrollView != null) {
                                                                                        missingId = R.id.optionOneBinding;
                                                                                        // From here, three views with IDs optionOneBinding,
                                                                                        // optionTwoBinding and optionThreeBinding are each
                                                                                        // found as a plain View and turned into a separate
                                                                                        // ValuePickerBinding right away.
                                                                                        View optionOneView = ViewBindings.findChildViewById(root, R.id.optionOneBinding);
                                                                                        if (optionOneView != null) {
                                                                                            // First picker binding. It is built before
                                                                                            // optionTwoBinding is looked up, so an exception
                                                                                            // thrown by this bind hides whether later views are
                                                                                            // present.
                                                                                            ValuePickerBinding optionOneBinding = ValuePickerBinding.bind(optionOneView);
                                                                                            missingId = R.id.optionTwoBinding;
                                                                                            View optionTwoView = ViewBindings.findChildViewById(root, R.id.optionTwoBinding);
                                                                                            if (optionTwoView != null) {
                                                                                                // Second picker binding, created only after the
                                                                                                // first has been built without throwing.
                                                                                                ValuePickerBinding optionTwoBinding = ValuePickerBinding.bind(optionTwoView);
                                                                                                missingId = R.id.optionThreeBinding;
                                                                                                View optionThreeView = ViewBindings.findChildViewById(root, R.id.optionThreeBinding);
                                                                                                if (optionThreeView != null) {
                                                                                                    // Third picker binding. After it, lookups return to
                                                                                                    // directly kept widgets.
                                                                                                    ValuePickerBinding optionThreeBinding = ValuePickerBinding.bind(optionThreeView);
                                                                                                    missingId = R.id.progressBar_06d9;
                                                                                                    // Cast to ContentLoadingProgressBar. A framework
                                                                                                    // ProgressBar under this ID would fail the cast,
                                                                                                    // because the kept type is the AndroidX subclass.
                                                                                                    ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar)ViewBindings.findChildViewById(root, R.id.progressBar_06d9);
                                                                                                    if (loadingBar != null) {
                                                                                                        // The four radio buttons are each looked up
                                                                                                        // separately from the whole tree, not through their
                                                                                                        // groups, so the order of buttons within the groups
                                                                                                        // does not affect which field gets which button.
                                                                                                        missingId = R.id.radioOne;
                                                                                                        MaterialRadioButton radioOne = (MaterialRadioButton)ViewBindings.findChildViewById(root, R.id.radioOne);
                                                                                                        if (radioOne != null) {
                                                                                                            missingId = R.id.radioTwo;
                                                                                                            MaterialRadioButton radioTwo = (MaterialRadioButton)ViewBindings.findChildViewById(root, R.id.radioTwo);
                                                                                                            if (radioTwo != null) {
                                                                                                                missingId = R.id.radioThree;
                                                                                                                MaterialRadioButton radioThree = (MaterialRadioButton)ViewBindings.findChildViewById(root, R.id.radioThree);
                                                                                                                if (radioThree != null) {
                                                                                                                    missingId = R.id.radioFour;
                                                                                                                    // The fourth button's lookup is the last before the
                                                                                                                    // groups. If only radioFour is missing, the error
                                                                                                                    // names radioFour even when both groups are present.
                                                                                                                    MaterialRadioButton radioFour = (MaterialRadioButton)ViewBindings.findChildViewById(root, R.id.radioFour);
                                                                                                                    if (radioFour != null) {
                                                                                                                        missingId = R.id.groupOne;
                                                                                                                        // Group lookups come after all four buttons. A
                                                                                                                        // missing group is reported only when every button
                                                                                                                        // was found.
                                                                                                                        RadioGroup groupOne = (RadioGroup)ViewBindings.findChildViewById(root, R.id.groupOne);
                                                                                                                        if (groupOne != null) {
                                                                                                                            missingId = R.id.groupTwo;
                                                                                                                            RadioGroup groupTwo = (RadioGroup)ViewBindings.findChildViewById(root, R.id.groupTwo);
                                                                                                                            if (groupTwo != null) {
                                                                                                                                // The ConstraintLayout with ID constraint is
                                                                                                                                // required but not kept. It gates every lookup from
                                                                                                                                // listOne onward.
                                                                                                                                missingId = R.id.constraint;
                                                                                                                                if ((ConstraintLayout)ViewBindings.findChildViewById(root, R.id.constraint) != null) {
                                                                                                                                    missingId = R.id.listOne;
                                                                                                                                    // The five RecyclerView lookups run in the order
                                                                                                                                    // listOne to listFive. With listTwo and listFour
                                                                                                                                    // both missing, the error names listTwo only.
                                                                                                                                    RecyclerView listOne = (RecyclerView)ViewBindings.findChildViewById(root, R.id.listOne);
                                                                                                                                    if (listOne != null) {
                                                                                                                                        missingId = R.id.listTwo;
                                                                                                                                        RecyclerView listTwo = (RecyclerView)ViewBindings.findChildViewById(root, R.id.listTwo);
                                                                                                                                        if (listTwo != null) {
                                                                                                                                            missingId = R.id.listThree;
                                                                                                                                            RecyclerView listThree = (RecyclerView)ViewBindings.findChildViewById(root, R.id.listThree);
                                                                                                                                            if (listThree != null) {
                                                                                                                                                missingId = R.id.listFour;
                                                                                                                                                RecyclerView listFour = (RecyclerView)ViewBindings.findChildViewById(root, R.id.listFour);
                                                                                                                                                if (listFour != null) {
                                                                                                                                                    missingId = R.id.listFive;
                                                                                                                                                    // listFive is the last list. A non-RecyclerView
                                                                                                                                                    // under this ID throws ClassCastException at this
                                                                                                                                                    // cast.
                                                                                                                                                    RecyclerView listFive = (RecyclerView)ViewBindings.findChildViewById(root, R.id.listFive);
                                                                                                                                                    if (listFive != null) {
                                                                                                                                                        missingId = R.id.phoneLayout;
                                                                                                                                                        // phoneLayout must be a TextInputLayout. Its edit
                                                                                                                                                        // child, if any, is not looked up by this class.
                                                                                                                                                        TextInputLayout phoneLayout = (TextInputLayout)ViewBindings.findChildViewById(root, R.id.phoneLayout);
                                                                                                                                                        if (phoneLayout != null) {
                                                                                                                                                            missingId = R.id.groupTitleText;
                                                                                                                                                            // Start of eight presence-only TextView checks,
                                                                                                                                                            // groupTitleText, pill1Text, labels and the five
                                                                                                                                                            // textView IDs from textView_08a6 through
                                                                                                                                                            // textView_08ab. Each must exist as a TextView, and
                                                                                                                                                            // none is stored.
                                                                                                                                                            if ((TextView)ViewBindings.findChildViewById(root, R.id.groupTitleText) != null) {
                                                                                                                                                                missingId = R.id.pill1Text;
                                                                                                                                                                if ((TextView)ViewBindings.findChildViewById(root, R.id.pill1Text) != null) {
                                                                                                                                                                    missingId = R.id.labels;
                                                                                                                                                                    // The ID here is literally labels, and it is checked
                                                                                                                                                                    // like the other discarded TextViews.
                                                                                                                                                                    if ((TextView)ViewBindings.findChildViewById(root, R.id.labels) != null) {
                                                                                                                                                                        missingId = R.id.textView_08a6;
                                                                                                                                                                        // Each of these suffixed TextView IDs is reported by
                                                                                                                                                                        // its full resource name, suffix included, if it is
                                                                                                                                                                        // absent.
                                                                                                                                                                        if ((TextView)ViewBindings.findChildViewById(root, R.id.textView_08a6) != null) {
                                                                                                                                                                            missingId = R.id.textView_08a7;
                                                                                                                                                                            if ((TextView)ViewBindings.findChildViewById(root, R.id.textView_08a7) != null) {
                                                                                                                                                                                missingId = R.id.textView_08a8;
                                                                                                                                                                                if ((TextView)ViewBindings.findChildViewById(root, R.id.textView_08a8) != null) {
                                                                                                                                                                                    missingId = R.id.textView_08a9;
                                                                                                                                                                                    if ((TextView)ViewBindings.findChildViewById(root, R.id.textView_08a9) != null) {
                                                                                                                                                                                        missingId = R.id.textView_08ab;
                                                                                                                                                                                        // Last TextView of the presence-only run. A missing
                                                                                                                                                                                        // textView_08ab is reported only if all seven before
                                                                                                                                                                                        // it were found.
                                                                                                                                                                                        if ((TextView)ViewBindings.findChildViewById(root, R.id.textView_08ab) != null) {
                                                                                                                                                                                            missingId = R.id.contentLayout;
                                                                                                                                                                                            // Presence-only check requiring a LinearLayout with
                                                                                                                                                                                            // ID contentLayout.
                                                                                                                                                                                            if ((LinearLayout)ViewBindings.findChildViewById(root, R.id.contentLayout) != null) {
                                                                                                                                                                                                missingId = R.id.constraintLayout_08ec;
                                                                                                                                                                                                // Presence-only check on constraintLayout_08ec. This
                                                                                                                                                                                                // is the last container check before titleLabel.
                                                                                                                                                                                                if ((ConstraintLayout)ViewBindings.findChildViewById(root, R.id.constraintLayout_08ec) != null) {
                                                                                                                                                                                                    missingId = R.id.titleLabel;
                                                                                                                                                                                                    // The cast to AppCompatTextView is stricter than the
                                                                                                                                                                                                    // TextView casts just above. A plain framework
                                                                                                                                                                                                    // TextView object here throws ClassCastException.
                                                                                                                                                                                                    AppCompatTextView titleLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.titleLabel);
                                                                                                                                                                                                    if (titleLabel != null) {
                                                                                                                                                                                                        missingId = R.id.textView_091d;
                                                                                                                                                                                                        // Two presence-only TextView checks, textView_091d
                                                                                                                                                                                                        // and textView_094a, sit between titleLabel and
                                                                                                                                                                                                        // subtitleLabel.
                                                                                                                                                                                                        if ((TextView)ViewBindings.findChildViewById(root, R.id.textView_091d) != null) {
                                                                                                                                                                                                            missingId = R.id.textView_094a;
                                                                                                                                                                                                            if ((TextView)ViewBindings.findChildViewById(root, R.id.textView_094a) != null) {
                                                                                                                                                                                                                missingId = R.id.subtitleLabel;
                                                                                                                                                                                                                // subtitleLabel is kept, while the later lookup of
                                                                                                                                                                                                                // subtitleText goes into the noteText field. The two
                                                                                                                                                                                                                // are separate IDs.
                                                                                                                                                                                                                AppCompatTextView subtitleLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.subtitleLabel);
                                                                                                                                                                                                                if (subtitleLabel != null) {
                                                                                                                                                                                                                    missingId = R.id.errorText;
                                                                                                                                                                                                                    // errorText is typed as TextView, so this cast
                                                                                                                                                                                                                    // accepts both framework and AppCompat text views.
                                                                                                                                                                                                                    TextView errorText = (TextView)ViewBindings.findChildViewById(root, R.id.errorText);
                                                                                                                                                                                                                    if (errorText != null) {
                                                                                                                                                                                                                        missingId = R.id.hintText_0999;
                                                                                                                                                                                                                        // The reported ID on failure is hintText_0999, the
                                                                                                                                                                                                                        // same name used in this lookup.
                                                                                                                                                                                                                        TextView hintText = (TextView)ViewBindings.findChildViewById(root, R.id.hintText_0999);
                                                                                                                                                                                                                        if (hintText != null) {
                                                                                                                                                                                                                            missingId = R.id.expandedText;
                                                                                                                                                                                                                            // Presence-only checks follow for expandedText and
                                                                                                                                                                                                                            // appCompatTextView_09a9, both of which must be
                                                                                                                                                                                                                            // AppCompatTextView or a subclass.
                                                                                                                                                                                                                            if ((AppCompatTextView)ViewBindings.findChildViewById(root, R.id.expandedText) != null) {
                                                                                                                                                                                                                                missingId = R.id.appCompatTextView_09a9;
                                                                                                                                                                                                                                if ((AppCompatTextView)ViewBindings.findChildViewById(root, R.id.appCompatTextView_09a9) != null) {
                                                                                                                                                                                                                                    missingId = R.id.captionLabel;
                                                                                                                                                                                                                                    // captionLabel is kept, between two discarded
                                                                                                                                                                                                                                    // AppCompatTextView checks.
                                                                                                                                                                                                                                    AppCompatTextView captionLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.captionLabel);
                                                                                                                                                                                                                                    if (captionLabel != null) {
                                                                                                                                                                                                                                        missingId = R.id.appCompatTextView_09b0;
                                                                                                                                                                                                                                        // Presence-only check on appCompatTextView_09b0,
                                                                                                                                                                                                                                        // requiring an AppCompatTextView.
                                                                                                                                                                                                                                        if ((AppCompatTextView)ViewBindings.findChildViewById(root, R.id.appCompatTextView_09b0) != null) {
                                                                                                                                                                                                                                            missingId = R.id.helperText;
                                                                                                                                                                                                                                            TextView helperText = (TextView)ViewBindings.findChildViewById(root, R.id.helperText);
                                                                                                                                                                                                                                            if (helperText != null) {
                                                                                                                                                                                                                                                missingId = R.id.counterText;
                                                                                                                                                                                                                                                // counterText follows helperText directly, with
                                                                                                                                                                                                                                                // nothing checked between them.
                                                                                                                                                                                                                                                TextView counterText = (TextView)ViewBindings.findChildViewById(root, R.id.counterText);
                                                                                                                                                                                                                                                if (counterText != null) {
                                                                                                                                                                                                                                                    missingId = R.id.actionLabelOne;
                                                                                                                                                                                                                                                    // The three action labels are cast to
                                                                                                                                                                                                                                                    // AppCompatTextView and kept under matching field
                                                                                                                                                                                                                                                    // names.
                                                                                                                                                                                                                                                    AppCompatTextView actionLabelOne = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.actionLabelOne);
                                                                                                                                                                                                                                                    if (actionLabelOne != null) {
                                                                                                                                                                                                                                                        missingId = R.id.actionLabelTwo;
                                                                                                                                                                                                                                                        AppCompatTextView actionLabelTwo = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.actionLabelTwo);
                                                                                                                                                                                                                                                        if (actionLabelTwo != null) {
                                                                                                                                                                                                                                                            missingId = R.id.actionLabelThree;
                                                                                                                                                                                                                                                            AppCompatTextView actionLabelThree = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.actionLabelThree);
                                                                                                                                                                                                                                                            if (actionLabelThree != null) {
                                                                                                                                                                                                                                                                missingId = R.id.subtitleText;
                                                                                                                                                                                                                                                                // The ID used is subtitleText while the variable and
                                                                                                                                                                                                                                                                // field are noteText, so a failure here reports
                                                                                                                                                                                                                                                                // subtitleText.
                                                                                                                                                                                                                                                                TextView noteText = (TextView)ViewBindings.findChildViewById(root, R.id.subtitleText);
                                                                                                                                                                                                                                                                if (noteText != null) {
                                                                                                                                                                                                                                                                    missingId = R.id.priceLabel;
                                                                                                                                                                                                                                                                    // Start of seven kept AppCompatTextView labels,
                                                                                                                                                                                                                                                                    // priceLabel through couponLabel, each under an ID
                                                                                                                                                                                                                                                                    // equal to its name. If both taxLabel and feeLabel
                                                                                                                                                                                                                                                                    // are missing, only taxLabel is reported.
                                                                                                                                                                                                                                                                    AppCompatTextView priceLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.priceLabel);
                                                                                                                                                                                                                                                                    if (priceLabel != null) {
                                                                                                                                                                                                                                                                        missingId = R.id.totalLabel;
                                                                                                                                                                                                                                                                        AppCompatTextView totalLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.totalLabel);
                                                                                                                                                                                                                                                                        if (totalLabel != null) {
                                                                                                                                                                                                                                                                            missingId = R.id.subtotalLabel;
                                                                                                                                                                                                                                                                            AppCompatTextView subtotalLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.subtotalLabel);
                                                                                                                                                                                                                                                                            if (subtotalLabel != null) {
                                                                                                                                                                                                                                                                                missingId = R.id.taxLabel;
                                                                                                                                                                                                                                                                                AppCompatTextView taxLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.taxLabel);
                                                                                                                                                                                                                                                                                if (taxLabel != null) {
                                                                                                                                                                                                                                                                                    missingId = R.id.shippingLabel;
                                                                                                                                                                                                                                                                                    AppCompatTextView shippingLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.shippingLabel);
                                                                                                                                                                                                                                                                                    if (shippingLabel != null) {
                                                                                                                                                                                                                                                                                        missingId = R.id.feeLabel;
                                                                                                                                                                                                                                                                                        AppCompatTextView feeLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.feeLabel);
                                                                                                                                                                                                                                                                                        if (feeLabel != null) {
                                                                                                                                                                                                                                                                                            missingId = R.id.couponLabel;
                                                                                                                                                                                                                                                                                            AppCompatTextView couponLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.couponLabel);
                                                                                                                                                                                                                                                                                            // couponLabel closes that run of seven. badgeLabel,
                                                                                                                                                                                                                                                                                            // statusLabel and dateLabel follow under their own
                                                                                                                                                                                                                                                                                            // IDs.
                                                                                                                                                                                                                                                                                            if (couponLabel != null) {
                                                                                                                                                                                                                                                                                                missingId = R.id.badgeLabel;
                                                                                                                                                                                                                                                                                                AppCompatTextView badgeLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.badgeLabel);
                                                                                                                                                                                                                                                                                                if (badgeLabel != null) {
                                                                                                                                                                                                                                                                                                    missingId = R.id.statusLabel;
                                                                                                                                                                                                                                                                                                    AppCompatTextView statusLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.statusLabel);
                                                                                                                                                                                                                                                                                                    if (statusLabel != null) {
                                                                                                                                                                                                                                                                                                        missingId = R.id.dateLabel;
                                                                                                                                                                                                                                                                                                        AppCompatTextView dateLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.dateLabel);
                                                                                                                                                                                                                                                                                                        if (dateLabel != null) {
                                                                                                                                                                                                                                                                                                            missingId = R.id.textView_0b55;
                                                                                                                                                                                                                                                                                                            // Three presence-only TextView checks,
                                                                                                                                                                                                                                                                                                            // textView_0b55, textView_0b5a and textView_0b72,
                                                                                                                                                                                                                                                                                                            // gate timeLabel and everything after it.
                                                                                                                                                                                                                                                                                                            if ((TextView)ViewBindings.findChildViewById(root, R.id.textView_0b55) != null) {
                                                                                                                                                                                                                                                                                                                missingId = R.id.textView_0b5a;
                                                                                                                                                                                                                                                                                                                if ((TextView)ViewBindings.findChildViewById(root, R.id.textView_0b5a) != null) {
                                                                                                                                                                                                                                                                                                                    missingId = R.id.textView_0b72;
                                                                                                                                                                                                                                                                                                                    if ((TextView)ViewBindings.findChildViewById(root, R.id.textView_0b72) != null) {
                                                                                                                                                                                                                                                                                                                        missingId = R.id.timeLabel;
                                                                                                                                                                                                                                                                                                                        // timeLabel is kept. It is the first kept view after
                                                                                                                                                                                                                                                                                                                        // those three discarded checks.
                                                                                                                                                                                                                                                                                                                        AppCompatTextView timeLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.timeLabel);
                                                                                                                                                                                                                                                                                                                        if (timeLabel != null) {
                                                                                                                                                                                                                                                                                                                            missingId = R.id.summaryLabel;
                                                                                                                                                                                                                                                                                                                            // summaryLabel is a text view found by its own ID.
                                                                                                                                                                                                                                                                                                                            // It is unrelated to the nested summaryBinding built
                                                                                                                                                                                                                                                                                                                            // much earlier.
                                                                                                                                                                                                                                                                                                                            AppCompatTextView summaryLabel = (AppCompatTextView)ViewBindings.findChildViewById(root, R.id.summaryLabel);
                                                                                                                                                                                                                                                                                                                            if (summaryLabel != null) {
                                                                                                                                                                                                                                                                                                                                missingId = R.id.warningText;
                                                                                                                                                                                                                                                                                                                                TextView warningText = (TextView)ViewBindings.findChildViewById(root, R.id.warningText);
                                                                                                                                                                                                                                                                                                                                if (warningText != null) {
                                                                                                                                                                                                                                                                                                                                    missingId = R.id.infoText;
                                                                                                                                                                                                                                                                                                                                    // infoText is the last TextView field. After it,
                                                                                                                                                                                                                                                                                                                                    // inflate checks only views it discards, and then
                                                                                                                                                                                                                                                                                                                                    // the dividers.
                                                                                                                                                                                                                                                                                                                                    TextView infoText = (TextView)ViewBindings.findChildViewById(root, R.id.infoText);
                                                                                                                                                                                                                                                                                                                                    if (infoText != null) {
                                                                                                                                                                                                                                                                                                                                        missingId = R.id.titleText;
                                                                                                                                                                                                                                                                                                                                        // Presence-only check on titleText, a different ID
                                                                                                                                                                                                                                                                                                                                        // from the kept titleLabel.
                                                                                                                                                                                                                                                                                                                                        if ((TextView)ViewBindings.findChildViewById(root, R.id.titleText) != null) {
                                                                                                                                                                                                                                                                                                                                            missingId = R.id.appCompatTextView_0bed;
                                                                                                                                                                                                                                                                                                                                            // Presence-only check requiring an AppCompatTextView
                                                                                                                                                                                                                                                                                                                                            // with ID appCompatTextView_0bed.
                                                                                                                                                                                                                                                                                                                                            if ((AppCompatTextView)ViewBindings.findChildViewById(root, R.id.appCompatTextView_0bed) != null) {
                                                                                                                                                                                                                                                                                                                                                missingId = R.id.divider;
                                                                                                                                                                                                                                                                                                                                                // Four uncast presence checks follow, divider,
                                                                                                                                                                                                                                                                                                                                                // space3, view_0c55 and view_0c5b, and then a fifth,
                                                                                                                                                                                                                                                                                                                                                // view_0c6a. Any view class satisfies them, but each
                                                                                                                                                                                                                                                                                                                                                // must exist.
                                                                                                                                                                                                                                                                                                                                                if (ViewBindings.findChildViewById(root, R.id.divider) != null) {
                                                                                                                                                                                                                                                                                                                                                    missingId = R.id.space3;
                                                                                                                                                                                                                                                                                                                                                    if (ViewBindings.findChildViewById(root, R.id.space3) != null) {
                                                                                                                                                                                                                                                                                                                                                        missingId = R.id.view_0c55;
                                                                                                                                                                                                                                                                                                                                                        if (ViewBindings.findChildViewById(root, R.id.view_0c55) != null) {
                                                                                                                                                                                                                                                                                                                                                            missingId = R.id.view_0c5b;
                                                                                                                                                                                                                                                                                                                                                            if (ViewBindings.findChildViewById(root, R.id.view_0c5b) != null) {
                                                                                                                                                                                                                                                                                                                                                                missingId = R.id.view_0c6a;
                                                                                                                                                                                                                                                                                                                                                                // view_0c6a is the last discarded check. Everything
                                                                                                                                                                                                                                                                                                                                                                // after it is kept.
                                                                                                                                                                                                                                                                                                                                                                if (ViewBindings.findChildViewById(root, R.id.view_0c6a) != null) {
                                                                                                                                                                                                                                                                                                                                                                    missingId = R.id.topDivider_0c74;
                                                                                                                                                                                                                                                                                                                                                                    // Stored as topDivider, while a failure reports
                                                                                                                                                                                                                                                                                                                                                                    // topDivider_0c74, the ID actually used.
                                                                                                                                                                                                                                                                                                                                                                    View topDivider = ViewBindings.findChildViewById(root, R.id.topDivider_0c74);
                                                                                                                                                                                                                                                                                                                                                                    if (topDivider != null) {
                                                                                                                                                                                                                                                                                                                                                                        missingId = R.id.middleDivider;
                                                                                                                                                                                                                                                                                                                                                                        // middleDivider, bottomDivider, sideDivider and
                                                                                                                                                                                                                                                                                                                                                                        // footerDivider use IDs equal to their field names
                                                                                                                                                                                                                                                                                                                                                                        // and are kept as plain View with no cast.
                                                                                                                                                                                                                                                                                                                                                                        View middleDivider = ViewBindings.findChildViewById(root, R.id.middleDivider);
                                                                                                                                                                                                                                                                                                                                                                        if (middleDivider != null) {
                                                                                                                                                                                                                                                                                                                                                                            missingId = R.id.bottomDivider;
                                                                                                                                                                                                                                                                                                                                                                            View bottomDivider = ViewBindings.findChildViewById(root, R.id.bottomDivider);
                                                                                                                                                                                                                                                                                                                                                                            if (bottomDivider != null) {
                                                                                                                                                                                                                                                                                                                                                                                missingId = R.id.sideDivider;
                                                                                                                                                                                                                                                                                                                                                                                View sideDivider = ViewBindings.findChildViewById(root, R.id.sideDivider);
                                                                                                                                                                                                                                                                                                                                                                                if (sideDivider != null) {
                                                                                                                                                                                                                                                                                                                                                                                    missingId = R.id.footerDivider;
                                                                                                                                                                                                                                                                                                                                                                                    // footerDivider is the final lookup. Only when it is
                                                                                                                                                                                                                                                                                                                                                                                    // found is an instance built; every other path ends
                                                                                                                                                                                                                                                                                                                                                                                    // at the exception below.
                                                                                                                                                                                                                                                                                                                                                                                    View footerDivider = ViewBindings.findChildViewById(root, R.id.footerDivider);
                                                                                                                                                                                                                                                                                                                                                                                    if (footerDivider != null) {
                                                                                                                                                                                                                                                                                                                                                                                        // The root cast happens only here, after every child
                                                                                                                                                                                                                                                                                                                                                                                        // lookup has passed, so a root of the wrong class
                                                                                                                                                                                                                                                                                                                                                                                        // gets through all the checks and then throws
                                                                                                                                                                                                                                                                                                                                                                                        // ClassCastException. The argument order follows the
                                                                                                                                                                                                                                                                                                                                                                                        // constructor's parameter list.
                                                                                                                                                                                                                                                                                                                                                                                        return new CheckoutFormBinding2((ConstraintLayout)root, headerBinding, countryCodePicker, formLayout, summaryBinding, dividerView, firstNameInput, lastNameInput, countryDropdown, phoneBinding, backButton, avatarImage, buttonContainer, scrollView, optionOneBinding, optionTwoBinding, optionThreeBinding, loadingBar, radioOne, radioTwo, radioThree, radioFour, groupOne, groupTwo, listOne, listTwo, listThree, listFour, listFive, phoneLayout, titleLabel, subtitleLabel, errorText, hintText, captionLabel, helperText, counterText, actionLabelOne, actionLabelTwo, actionLabelThree, noteText, priceLabel, totalLabel, subtotalLabel, taxLabel, shippingLabel, feeLabel, couponLabel, badgeLabel, statusLabel, dateLabel, timeLabel, summaryLabel, warningText, infoText, topDivider, middleDivider, bottomDivider, sideDivider, footerDivider);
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

        // getResourceName turns the integer ID into its full name in the form package:id/entry,
        // for example package:id/listTwo when listTwo was the failed lookup. missingId always
        // holds one of the R.id values assigned above, never an uninitialised value, because it is
        // set before the first lookup.
        String resourceName = root.getResources().getResourceName(missingId);
        // A missing view ends inflate with this exception rather than a null return, so callers
        // never receive a partly filled binding. The message is the fixed prefix joined to the
        // resource name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the inflated root given to the constructor, the same object on every call. Inflate
     * did not attach it to any parent, so this is the view a caller must pass to setContentView,
     * addView or an equivalent before anything is shown.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
