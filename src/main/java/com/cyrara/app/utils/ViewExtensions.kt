/*
 * Receiver-style extension functions that the screens call. Most of them forward their receiver
 * and arguments to a single ViewUtils function, and many differently named functions forward to
 * the same one. Changing a ViewUtils function therefore changes every function here that calls it.
 * A few run their own code: the navigation bar colour, the soft-input mode, email validation, the
 * all-caps filter, whitespace stripping and the OK dialog. None of them keeps state.
 */
package com.cyrara.app.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.InputFilter
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.view.handlers.ClickHandler
import app.view.handlers.ConfirmClickHandler
import com.google.android.material.textfield.TextInputLayout

// The receiver forms of the ViewUtils helpers, as the screens call them.

fun View.hide() = ViewUtils.hide(this)

/**
 * Makes the same ViewUtils.hide call as hide.
 */
fun View.gone() = ViewUtils.hide(this)

fun View.show() = ViewUtils.show(this)

/**
 * Makes the same ViewUtils.show call as show.
 */
fun View.visible() = ViewUtils.show(this)

fun View.invisible() = ViewUtils.makeInvisible(this)

/**
 * This function and the next three all call ViewUtils.setVisibility, passing the list and the
 * value unchanged.
 */
fun List<View?>.setVisibility(visibility: Int) = ViewUtils.setVisibility(this, visibility)

fun List<View?>.changeVisibility(visibility: Int) = ViewUtils.setVisibility(this, visibility)

fun List<View?>.showView(visibility: Int) = ViewUtils.setVisibility(this, visibility)

fun List<View?>.setVisibilityAll(visibility: Int) = ViewUtils.setVisibility(this, visibility)

fun List<View?>.setViewsEnabled(enabled: Boolean) = ViewUtils.setViewsEnabled(this, enabled)

/**
 * This function and the next five all call ViewUtils.setButtonEnabled, whatever their names.
 */
fun View.setButtonEnabled(enabled: Boolean) = ViewUtils.setButtonEnabled(this, enabled)

fun View.setEnabledState(enabled: Boolean) = ViewUtils.setButtonEnabled(this, enabled)

fun View.enable(enabled: Boolean) = ViewUtils.setButtonEnabled(this, enabled)

fun View.setViewEnabled(enabled: Boolean) = ViewUtils.setButtonEnabled(this, enabled)

fun View.applyClickEnabledState(enabled: Boolean) = ViewUtils.setButtonEnabled(this, enabled)

fun View.setButtonState(enabled: Boolean) = ViewUtils.setButtonEnabled(this, enabled)

/**
 * The receiver is the dp value, as in 8f.dpToPx(resources).
 */
fun Float.dpToPx(resources: Resources): Int = ViewUtils.dpToPx(this, resources)

fun TextView.setTextColorRes(colorRes: Int) = ViewUtils.setTextColorRes(this, colorRes)

fun TextView.setSeeMoreText(text: String?, more: String) = ViewUtils.setExpandableText(this, text, more)

fun TextView.setConditionValid(context: Context) = ViewUtils.setConditionMet(this, context)

fun TextView.setConditionInvalid(context: Context) = ViewUtils.setConditionFailed(this, context)

fun TextView.setConditionNeutral(context: Context) = ViewUtils.setConditionDefault(this, context)

fun View.selectCardView(drawableRes: Int) = ViewUtils.setBackgroundResource(this, drawableRes)

/**
 * The receiver string becomes the first argument of ViewUtils.setCurrency, and bindChips makes the
 * same call.
 */
fun String.setupInputFields(views: List<TextView?>) = ViewUtils.setCurrency(this, views)

fun String.bindChips(views: List<TextView?>) = ViewUtils.setCurrency(this, views)

// Status bar, insets and keyboard

fun Activity.setStatusBarColor(colorRes: Int) = ViewUtils.setStatusBarColor(this, colorRes)

/**
 * Makes the same call as setStatusBarColor, as does setStatusBarColorRes.
 */
fun Activity.statusBarColor(colorRes: Int) = ViewUtils.setStatusBarColor(this, colorRes)

fun Activity.setStatusBarColorRes(colorRes: Int) = ViewUtils.setStatusBarColor(this, colorRes)

/**
 * Resolves colorRes through ContextCompat and sets it as the window's navigation bar colour.
 */
fun Activity.hideNavBar(colorRes: Int) {
    window.navigationBarColor = androidx.core.content.ContextCompat.getColor(this, colorRes)
}

/**
 * This function and the next eight, together with applyWindowInsets above, all call
 * ViewUtils.applyWindowInsets with the view and the activity.
 */
fun View.applyWindowInsets(activity: Activity) = ViewUtils.applyWindowInsets(this, activity)

fun View.applyInsets(activity: Activity) = ViewUtils.applyWindowInsets(this, activity)

fun View.setupForActivity(activity: Activity) = ViewUtils.applyWindowInsets(this, activity)

fun View.setupToolbar(activity: Activity) = ViewUtils.applyWindowInsets(this, activity)

fun View.setupLayout(activity: Activity) = ViewUtils.applyWindowInsets(this, activity)

fun View.setBookingStatusBarColor(activity: Activity) = ViewUtils.applyWindowInsets(this, activity)

fun View.applyRootWindowPadding(activity: Activity) = ViewUtils.applyWindowInsets(this, activity)

fun View.applyEdgeToEdge(activity: Activity) = ViewUtils.applyWindowInsets(this, activity)

fun View.adjustForSystemBars(activity: Activity) = ViewUtils.applyWindowInsets(this, activity)

fun View.adjustFont(activity: Activity) = ViewUtils.applyWindowInsets(this, activity)

/**
 * This function and the next four all call ViewUtils.translucent.
 */
fun View.fullscreen(activity: Activity) = ViewUtils.translucent(this, activity)

fun View.setupStatusBar(activity: Activity) = ViewUtils.translucent(this, activity)

fun View.removeStatusBar(activity: Activity) = ViewUtils.translucent(this, activity)

fun View.makeStatusBarTransparent(activity: Activity) = ViewUtils.translucent(this, activity)

fun View.setAnimatedWindowInsetListener(activity: Activity) = ViewUtils.translucent(this, activity)

/**
 * This function and the next four all call ViewUtils.setupUI.
 */
fun View.setupUI(activity: Activity) = ViewUtils.setupUI(this, activity)

fun View.setupKeyboardDismissal(activity: Activity) = ViewUtils.setupUI(this, activity)

fun View.hideKeyboardOnTouchOutside(activity: Activity) = ViewUtils.setupUI(this, activity)

fun View.hideKeyboardOnTouch(activity: Activity) = ViewUtils.setupUI(this, activity)

fun View.hideSoftKeyboard(activity: Activity) = ViewUtils.setupUI(this, activity)

/**
 * The receiver view is not used. Only the activity window's soft-input mode changes, and it
 * replaces any mode set before.
 */
fun View.addSoftInputMode(activity: Activity) {
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

fun Fragment.hideKeyboard() = ViewUtils.hideKeyboard(this)

fun Fragment.showKeyboard() = ViewUtils.showKeyboard(this)

// Form fields

fun EditText.hasText(): Boolean = ViewUtils.hasText(this)

fun EditText.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches()

/**
 * Runs the same check as isValidEmail.
 */
fun EditText.isValidated(): Boolean = isValidEmail()

fun EditText.applyAllCaps() {
    // Appends to the existing filters, so length limits and other filters stay in force. Calling
    // it twice adds a second AllCaps.
    filters = filters + InputFilter.AllCaps()
}

/**
 * \s matches spaces, tabs and line breaks anywhere in the string, so "12 34\n5" becomes "12345".
 */
fun String.trimWhiteSpaces(): String = replace(Regex("\\s"), "")

fun TextInputLayout.setErrorOnTextLayout(error: String?) = ViewUtils.setError(this, error)

/**
 * Makes the same call as setErrorOnTextLayout.
 */
fun TextInputLayout.setInputError(error: String?) = ViewUtils.setError(this, error)

// Selections

fun <T> T.toggleSelection(list: MutableCollection<T>) = ViewUtils.addOrRemoveCollection(this, list)

/**
 * The receiver is the collection the items go into.
 */
fun <T> MutableCollection<T>.addAllItems(items: Collection<T>) = ViewUtils.mergeInto(this, items)

// Navigation: back pops this graph; with nothing left the activity ends

fun NavController.navigateBack(activity: Activity) = ViewUtils.navigateBack(this, activity)

/**
 * This function and the next four, together with navigateBack, all call ViewUtils.navigateBack.
 * Because it takes an Activity, it adds an overload and leaves NavController's own popBackStack()
 * untouched.
 */
fun NavController.popBackStack(activity: Activity) = ViewUtils.navigateBack(this, activity)

fun NavController.popBackStackOrFinish(activity: Activity) = ViewUtils.navigateBack(this, activity)

fun NavController.closeFragment(activity: Activity) = ViewUtils.navigateBack(this, activity)

fun NavController.closeDetail(activity: Activity) = ViewUtils.navigateBack(this, activity)

fun NavController.navigateToNextScreen(activity: Activity) = ViewUtils.navigateBack(this, activity)

/**
 * Five functions call ViewUtils.navigateUp. Because they take an Activity, they don't clash with
 * NavController's own navigateUp().
 */
fun NavController.navigateUp(activity: Activity) = ViewUtils.navigateUp(this, activity)

fun NavController.navigateUpOrThrow(activity: Activity) = ViewUtils.navigateUp(this, activity)

fun NavController.navigationUp(activity: Activity) = ViewUtils.navigateUp(this, activity)

fun NavController.navigateUpSafely(activity: Activity) = ViewUtils.navigateUp(this, activity)

fun NavController.navigateUpOrFinish(activity: Activity) = ViewUtils.navigateUp(this, activity)

/**
 * This function and the next two all call ViewUtils.navigateToHome.
 */
fun NavController.backToMain(activity: Activity) = ViewUtils.navigateToHome(this, activity)

fun NavController.popToRoot(activity: Activity) = ViewUtils.navigateToHome(this, activity)

fun NavController.navigateToStart(activity: Activity) = ViewUtils.navigateToHome(this, activity)

// Dialogs

fun Context.showDialog(title: String?, message: String?, handler: ClickHandler) {
    // Builds the framework AlertDialog with OK as the only button, and OK calls the handler's
    // onSearchClick. Dismissing the dialog with back or a tap outside it doesn't call the handler.
    android.app.AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> handler.onSearchClick() }
        .show()
}

/**
 * Unlike showDialog above, this goes through ViewUtils.showDialog and accepts a null handler.
 */
fun Context.showConfirmDialog(title: String?, message: String?, positive: String?, handler: ConfirmClickHandler?) =
    ViewUtils.showDialog(this, title, message, positive, handler)
